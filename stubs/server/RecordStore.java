// Stand-in for the app's server: the in-memory record store behind StandInServer.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of records, each a table name → list of maps, kept in insertion order. Every record has
 * an "id" (a per-table counter, as a string) unless the caller gave one. Reads hand out copies, so
 * a caller can't change the store by accident. All methods are thread-safe.
 */
public class RecordStore {

    /** A test on one record. */
    public interface Filter {
        boolean test(Map<String, Object> record);
    }

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();
    private final Map<String, Integer> counters = new HashMap<String, Integer>();

    /** Adds a copy of record (with an "id" when it has none) and returns a copy of what was stored. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> record) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        String id = record.get("id") == null ? null : String.valueOf(record.get("id"));
        if (id == null || id.isEmpty()) {
            id = nextId(table);
        } else {
            bumpCounter(table, id);
        }
        row.put("id", id);
        for (Map.Entry<String, Object> e : record.entrySet()) {
            if (!"id".equals(e.getKey())) {
                row.put(e.getKey(), e.getValue());
            }
        }
        rows(table).add(row);
        return new LinkedHashMap<String, Object>(row);
    }

    /** The next free id of a table ("1", "2", …; ids of users start at 10001 to look like user ids). */
    public synchronized String nextId(String table) {
        Integer n = counters.get(table);
        int next = (n == null ? ("user".equals(table) ? 10000 : 0) : n) + 1;
        counters.put(table, next);
        return String.valueOf(next);
    }

    private void bumpCounter(String table, String id) {
        try {
            int n = Integer.parseInt(id);
            Integer c = counters.get(table);
            if (c == null || c < n) {
                counters.put(table, n);
            }
        } catch (NumberFormatException ignored) {
            // a non-numeric id does not move the counter
        }
    }

    /** Copies of every record of a table that pass the filter (all when filter is null). */
    public synchronized List<Map<String, Object>> find(String table, Filter filter) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows(table)) {
            if (filter == null || filter.test(row)) {
                out.add(new LinkedHashMap<String, Object>(row));
            }
        }
        return out;
    }

    /** Copies of the records whose field equals value (compared as text). */
    public List<Map<String, Object>> findBy(String table, String field, Object value) {
        return find(table, fieldIs(field, value));
    }

    /** A user by childId, else by userid; null for an empty id. */
    public Map<String, Object> user(Object id) {
        String s = text(id).trim();
        if (s.isEmpty()) {
            return null;
        }
        Map<String, Object> u = first("user", "childId", s);
        return u != null ? u : first("user", "userid", s);
    }

    /** A copy of the first record whose field equals value, or null. */
    public Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = findBy(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** How many records pass the filter. */
    public synchronized int count(String table, Filter filter) {
        int n = 0;
        for (Map<String, Object> row : rows(table)) {
            if (filter == null || filter.test(row)) {
                n++;
            }
        }
        return n;
    }

    /** Puts changes into every record that passes the filter; returns how many changed. */
    public synchronized int update(String table, Filter filter, Map<String, Object> changes) {
        int n = 0;
        for (Map<String, Object> row : rows(table)) {
            if (filter.test(row)) {
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (!"id".equals(e.getKey())) {
                        row.put(e.getKey(), e.getValue());
                    }
                }
                n++;
            }
        }
        return n;
    }

    /** Removes every record that passes the filter; returns how many went. */
    public synchronized int delete(String table, Filter filter) {
        int before = rows(table).size();
        List<Map<String, Object>> keep = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows(table)) {
            if (!filter.test(row)) {
                keep.add(row);
            }
        }
        tables.put(table, keep);
        return before - keep.size();
    }

    /** Empties every table. */
    public synchronized void clear() {
        tables.clear();
        counters.clear();
    }

    /** A filter: record.get(field), as text, equals value as text. */
    public static Filter fieldIs(final String field, final Object value) {
        return new Filter() {
            @Override
            public boolean test(Map<String, Object> record) {
                return text(record.get(field)).equals(text(value));
            }
        };
    }

    /** The text of row's field where row has one (not empty), else otherwise. */
    public static String text(Map<String, Object> row, String field, String otherwise) {
        return row == null || text(row.get(field)).isEmpty() ? otherwise : text(row.get(field));
    }

    /** A value as text: null → "", a whole Double (Gson reads numbers so) → "12", else toString. */
    public static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)
                && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<Map<String, Object>>();
            tables.put(table, rows);
        }
        return rows;
    }
}
