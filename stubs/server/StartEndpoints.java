// Stand-in for the app's server: the reference data the app loads at start (areas, measuring-tool
// lists, where a location is) and the lists of the home screen (adverts, work orders).
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * user/get_area, Material/stuff_orders, Material/stuff_translation, user/select_address,
 * Material/get_goods_address (from data.json); user/index_advert (alias user/head_advert) and
 * company/show_work_order (from the records "advert" and "order").
 */
class StartEndpoints {

    private final StandInServer server;

    StartEndpoints(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.route("user/get_area", r -> Reply.ok(areas()));
        server.route("Material/stuff_orders", r -> Reply.ok(pick(server.dataList("stuff_orders"), "type", "content")));
        server.route("Material/stuff_translation", r -> Reply.ok(pick(server.dataList("stuff_translation"), "english", "chinese")));
        server.route("user/select_address", this::selectAddress);
        server.route("Material/get_goods_address", this::goodsAddress);
        server.route("user/index_advert", this::adverts);
        server.route("user/head_advert", this::adverts);
        server.route("company/show_work_order", this::workOrders);
    }

    // ------------------------------------------------------------------ areas

    /** Provinces as ProvinceModel reads them: {id,name,city:[{id,name,county:[{id,name}]}]}. */
    private List<Map<String, Object>> areas() {
        List<Map<String, Object>> provinces = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : server.dataList("provinces")) {
            List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : children(p, "city")) {
                Map<String, Object> city = idName(c);
                city.put("county", idNames(children(c, "county")));
                cities.add(city);
            }
            Map<String, Object> province = idName(p);
            province.put("city", cities);
            provinces.add(province);
        }
        return provinces;
    }

    /**
     * "lat,lng" → the nearest city of data.json (and its nearest district) as MyAddressModel:
     * {province,province_id,city,city_id,district,district_id,address}.
     */
    private Reply selectAddress(Request r) {
        double lat, lng;
        try {
            String[] parts = r.get("location").split(",");
            lat = Double.parseDouble(parts[0].trim());
            lng = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return Reply.fail("定位信息有误");
        }
        Map<String, Object> bestProvince = null, bestCity = null;
        double best = Double.MAX_VALUE;
        for (Map<String, Object> p : server.dataList("provinces")) {
            for (Map<String, Object> c : children(p, "city")) {
                double d = distance(c, lat, lng);
                if (d < best) {
                    best = d;
                    bestProvince = p;
                    bestCity = c;
                }
            }
        }
        if (bestCity == null) {
            return Reply.fail("没有找到所在城市");
        }
        Map<String, Object> bestDistrict = null;
        best = Double.MAX_VALUE;
        for (Map<String, Object> d : children(bestCity, "county")) {
            double dist = distance(d, lat, lng);
            if (dist < best) {
                best = dist;
                bestDistrict = d;
            }
        }
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("province", RecordStore.text(bestProvince.get("name")));
        a.put("province_id", RecordStore.text(bestProvince.get("id")));
        a.put("city", RecordStore.text(bestCity.get("name")));
        a.put("city_id", RecordStore.text(bestCity.get("id")));
        a.put("district", bestDistrict == null ? "" : RecordStore.text(bestDistrict.get("name")));
        a.put("district_id", bestDistrict == null ? "" : RecordStore.text(bestDistrict.get("id")));
        a.put("address", a.get("province") + "" + a.get("city") + a.get("district"));
        return Reply.ok(a);
    }

    /** GoodsAddressModel: {city:[every city {id,name}], district:[the districts of the request's city]}. */
    private Reply goodsAddress(Request r) {
        String cityId = r.cityId();
        List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> districts = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : server.dataList("provinces")) {
            for (Map<String, Object> c : children(p, "city")) {
                cities.add(idName(c));
                if (RecordStore.text(c.get("id")).equals(cityId)) {
                    districts.addAll(idNames(children(c, "county")));
                }
            }
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("city", cities);
        reply.put("district", districts);
        return Reply.ok(reply);
    }

    // ------------------------------------------------------------------ home lists

    /**
     * NewsModel list: the "advert" records whose type equals the posted type ("1" home, "2"
     * recommended, "3" mall; a record without type counts as "1") and, when the record names a
     * user_type, whose user_type equals the posted one.
     */
    private Reply adverts(Request r) {
        final String type = r.get("type", "1");
        final String userType = r.get("user_type", "");
        return Reply.ok(server.store().find("advert", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> a) {
                String t = RecordStore.text(a.get("type"));
                String ut = RecordStore.text(a.get("user_type"));
                return (t.isEmpty() ? "1" : t).equals(type)
                        && (ut.isEmpty() || userType.isEmpty() || ut.equals(userType));
            }
        }));
    }

    /**
     * OrderModel list: the "order" records of user_id (as user_id, owner_id, company_id,
     * manager_id, designer_id or worker_id, or as a worker of it in "project_worker"), narrowed
     * by part_id (manager_id or designer_id), is_finish ("0" open, "1" finished; an order without
     * it is open) and pro_name (part of project_name); page counts from 0, page_num per page (10).
     */
    private Reply workOrders(Request r) {
        final String user = r.get("user_id");
        final String part = r.get("part_id", "");
        final String finished = r.get("is_finish", "");
        final String name = r.get("pro_name", "");
        List<Map<String, Object>> orders = server.store().find("order", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> o) {
                boolean mine = false;
                for (String f : new String[]{"user_id", "owner_id", "company_id", "manager_id", "designer_id", "worker_id"}) {
                    mine |= !user.isEmpty() && user.equals(RecordStore.text(o.get(f)));
                }
                mine |= !user.isEmpty() && server.store().count("project_worker",
                        ProjectEndpoints.both("project_id", o.get("id"), "worker_id", user)) > 0;
                String isFinish = RecordStore.text(o.get("is_finish"));
                return mine
                        && (part.isEmpty() || part.equals(RecordStore.text(o.get("manager_id")))
                        || part.equals(RecordStore.text(o.get("designer_id"))))
                        && (finished.isEmpty() || finished.equals(isFinish.isEmpty() ? "0" : isFinish))
                        && (name.isEmpty() || RecordStore.text(o.get("project_name")).contains(name));
            }
        });
        int page = toInt(r.get("page"), 0);
        int size = toInt(r.get("page_num"), 10);
        int from = Math.max(0, page) * Math.max(1, size);
        return Reply.ok(from >= orders.size()
                ? new ArrayList<Map<String, Object>>()
                : new ArrayList<Map<String, Object>>(orders.subList(from, Math.min(orders.size(), from + size))));
    }

    // ------------------------------------------------------------------ helpers

    private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (String k : keys) {
                m.put(k, RecordStore.text(row.get(k)));
            }
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> node, String key) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        Object list = node.get(key);
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }

    private static Map<String, Object> idName(Map<String, Object> node) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", RecordStore.text(node.get("id")));
        m.put("name", RecordStore.text(node.get("name")));
        return m;
    }

    private static List<Map<String, Object>> idNames(List<Map<String, Object>> nodes) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> n : nodes) {
            out.add(idName(n));
        }
        return out;
    }

    /** Squared distance in degrees, longitude scaled by cos(latitude); MAX when node has no lat/lng. */
    private static double distance(Map<String, Object> node, double lat, double lng) {
        if (!(node.get("lat") instanceof Number) || !(node.get("lng") instanceof Number)) {
            return Double.MAX_VALUE;
        }
        double dLat = ((Number) node.get("lat")).doubleValue() - lat;
        double dLng = (((Number) node.get("lng")).doubleValue() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
