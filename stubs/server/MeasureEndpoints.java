// Stand-in for the app's server: the measuring tool's room records (量房记录), the drawings they hold
// and the lists its pickers read (room names, components, materials, pipes).
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: user/get_room, user/set_room, user/delete_recode, material/house_draw_edit, user/select_tmp,
 * user/stuff_category, user/select_assembly, user/house_item_get, user/house_item_details,
 * user/material_show, user/select_material, user/stuff_details.
 * <p>
 * Table "room_record" {id, userid, name, address, house_area, json (the drawing as the tool posted
 * it), photo (the uploaded room_img), update_date (unix seconds)}. A record goes out as the app's
 * HistoryOfRoom: record_id = id, and data = the URL of a file served here that holds json (the tool
 * GETs it raw). Reference lists come from data.json: room_types {id,name}, assemblies
 * {id,name,type,flag}, house_items {id,category_id,name,photo,details{…}}, material_kinds
 * {id,name,type}, materials {id,category_id,name,photo}, room_templates {name,house_area,address,json}.
 */
class MeasureEndpoints {

    private final StandInServer server;
    private final RecordStore store;
    private final Gson gson = new Gson();

    MeasureEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("user/get_room", r -> {
            List<Map<String, Object>> rooms = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> room : store.findBy("room_record", "userid", r.get("userid"))) {
                rooms.add(roomRecord(room));
            }
            return Reply.ok(rooms);
        });
        server.route("user/set_room", this::setRoom);
        server.route("user/delete_recode", r -> {
            int n = store.delete("room_record", mine(r.get("userid"), r.get("recode_id")));
            return n == 0 ? Reply.fail("没有这条量房记录") : Reply.ok("删除成功");
        });
        server.route("material/house_draw_edit", this::addRecordToOrder);
        server.route("user/select_tmp", r -> {
            List<Map<String, Object>> templates = new ArrayList<Map<String, Object>>();
            int i = 0;
            for (Map<String, Object> t : server.dataList("room_templates")) {
                t.put("id", "tmp" + (++i));
                Map<String, Object> template = roomRecord(t);
                template.remove("record_id");
                templates.add(template);
            }
            return Reply.ok(templates);
        });
        server.route("user/stuff_category", r -> Reply.ok(server.dataList("room_types")));
        server.route("user/select_assembly", r -> Reply.ok(where(server.dataList("assemblies"), "flag", r.get("flag"))));
        server.route("user/house_item_get", r -> {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> item : where(server.dataList("house_items"), "category_id", r.get("category_id"))) {
                item.remove("details");
                items.add(item);
            }
            return Reply.ok(items);
        });
        server.route("user/house_item_details", r -> itemDetails(r.get("id")));
        server.route("user/material_show", r -> Reply.ok(where(server.dataList("material_kinds"), "type", r.get("type"))));
        server.route("user/select_material", r -> Reply.ok(where(server.dataList("materials"), "category_id", r.get("category_id"))));
        server.route("user/stuff_details", r -> stuffDetails());
    }

    /** The room record with that id as HistoryOfRoom (see roomRecord), or null. */
    Map<String, Object> roomRecord(String id) throws IOException {
        Map<String, Object> room = store.first("room_record", "id", id);
        return room == null || id.isEmpty() ? null : roomRecord(room);
    }

    /**
     * A room record as HistoryOfRoom: its fields but json, record_id = id, and data = the URL of a
     * file of the record (room-{id}.json) that holds json; it is rewritten here and when the record
     * is saved, so its URL always serves the record as it is.
     */
    Map<String, Object> roomRecord(Map<String, Object> room) throws IOException {
        Map<String, Object> out = new LinkedHashMap<String, Object>(room);
        Object j = out.remove("json");
        String json = j == null ? "" : j instanceof String ? (String) j : gson.toJson(j);
        out.put("record_id", RecordStore.text(room.get("id")));
        out.put("data", json.isEmpty() ? null
                : server.writeFile("room-" + RecordStore.text(room.get("id")) + ".json", json.getBytes(StandardCharsets.UTF_8)));
        return out;
    }

    /**
     * userid, name, house_area, address, data (the drawing) and room_img; record_id names the
     * record to change (a project's drawing is saved by whoever works on it; the record keeps its
     * userid), else the user's record is added. Answers the record id.
     */
    private Reply setRoom(Request r) throws IOException {
        String user = r.get("userid");
        if (user.isEmpty()) {
            return Reply.fail("您还未登录，请先登录");
        }
        if (r.get("data").trim().isEmpty()) {
            return Reply.fail("没有量房数据");
        }
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        fields.put("name", r.get("name"));
        fields.put("address", r.get("address"));
        fields.put("house_area", r.get("house_area"));
        fields.put("json", r.get("data"));
        fields.put("photo", r.get("room_img"));
        fields.put("update_date", String.valueOf(System.currentTimeMillis() / 1000));
        String id = r.get("record_id", "");
        if (!id.isEmpty() && store.update("room_record", RecordStore.fieldIs("id", id), fields) > 0) {
            roomRecord(id);
            return Reply.ok(id, "保存成功");
        }
        fields.put("userid", user);
        return Reply.ok(RecordStore.text(store.insert("room_record", fields).get("id")), "保存成功");
    }

    /** order_id, draw_record_id: binds a room record to a material order. */
    private Reply addRecordToOrder(Request r) {
        Map<String, Object> room = store.first("room_record", "id", r.get("draw_record_id"));
        if (room == null) {
            return Reply.fail("没有这条量房记录");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("draw_record_id", RecordStore.text(room.get("id")));
        change.put("draw_record_name", RecordStore.text(room.get("name")));
        int n = store.update("material_order", RecordStore.fieldIs("id", r.get("order_id")), change);
        return n == 0 ? Reply.fail("订单不存在") : Reply.ok("添加成功");
    }

    /** The details of a house item (every value as text), with its id, label and photo. */
    private Reply itemDetails(String id) {
        for (Map<String, Object> item : server.dataList("house_items")) {
            if (RecordStore.text(item.get("id")).equals(id)) {
                Map<String, Object> details = new LinkedHashMap<String, Object>();
                details.put("id", id);
                details.put("label", RecordStore.text(item.get("name")));
                details.put("photo", RecordStore.text(item.get("photo")));
                Object d = item.get("details");
                if (d instanceof Map) {
                    for (Map.Entry<?, ?> e : ((Map<?, ?>) d).entrySet()) {
                        details.put(String.valueOf(e.getKey()), RecordStore.text(e.getValue()));
                    }
                }
                return Reply.ok(details);
            }
        }
        return Reply.fail("没有这个组件");
    }

    /** Materia: c_list = one group per material kind of assemblies flag "2", items {name, value = photo}. */
    private Reply stuffDetails() {
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> kind : where(server.dataList("assemblies"), "flag", "2")) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : where(server.dataList("materials"), "category_id", RecordStore.text(kind.get("id")))) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("name", RecordStore.text(m.get("name")));
                item.put("value", RecordStore.text(m.get("photo")));
                items.add(item);
            }
            Map<String, Object> group = new LinkedHashMap<String, Object>();
            group.put("items", items);
            groups.add(group);
        }
        Map<String, Object> materia = new LinkedHashMap<String, Object>();
        materia.put("c_list", groups);
        return Reply.ok(materia);
    }

    /** The record id of the user's room record. */
    private static RecordStore.Filter mine(final String user, final String id) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> room) {
                return !user.isEmpty() && user.equals(RecordStore.text(room.get("userid")))
                        && RecordStore.text(room.get("id")).equals(id);
            }
        };
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            if (RecordStore.text(row.get(field)).equals(value)) {
                out.add(row);
            }
        }
        return out;
    }
}
