// Stand-in for the app's server: what the me tab's screens post and read (feedback, personal data,
// head image, passwords, delivery addresses, certificates, red envelopes).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: user/feedback, user/up_userdata, user/upload_tximg, user/upload_client, user/upaddress,
 * user/geo_upload, user/up_password, user/set_paypassword; material/show_address, add_address,
 * up_address, upstate_address, del_address; material/show_, add_, edit_, del_certificate and the
 * same for _professional; Material/red_packets_list, material/open_red, material/select_red;
 * user/bound_phone.
 * <p>
 * Tables: "feedback" {userid, content, contact, time}; "address" (MyAddressModel: user_id, name,
 * mobile, province_id, city_id, district_id, province, city, district, address, zipcode, default);
 * "certificate" and "professional" {userid, type, image_url, description}; "red_packet"
 * (RedEnvelopeModel: userid, status "1" unopened / "2" opened / "3" expired, money, order_sn,
 * content, year, month, day). Users are the "user" records of AccountEndpoints (by childId or
 * userid); the pay password is kept on the user as "pay_password".
 */
class MeEndpoints {

    /** The user fields that up_userdata may change. */
    private static final String[] USER_FIELDS = {"nickname", "sex", "name", "introduce", "address", "headimg"};

    private final StandInServer server;
    private final RecordStore store;

    MeEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("user/feedback", this::feedback);
        server.route("user/up_userdata", this::updateUserData);
        server.route("user/upload_tximg", this::headImage);
        server.route("user/upload_client", this::uploadClient);
        server.route("user/upaddress", this::userArea);
        server.route("user/geo_upload", this::geoUpload);
        server.route("user/up_password", this::password);
        server.route("user/set_paypassword", this::payPassword);
        server.route("user/bound_phone", this::bindPhone);
        server.route("material/show_address", this::showAddress);
        server.route("material/add_address", r -> saveAddress(r, false));
        server.route("material/up_address", r -> saveAddress(r, true));
        server.route("material/upstate_address", this::defaultAddress);
        server.route("material/del_address", this::deleteAddress);
        for (final String kind : new String[]{"certificate", "professional"}) {
            server.route("material/show_" + kind, r -> showPhotos(kind, r));
            server.route("material/add_" + kind, r -> addPhotos(kind, r));
            server.route("material/edit_" + kind, r -> editPhoto(kind, r));
            server.route("material/del_" + kind, r -> deletePhoto(kind, r));
        }
        server.route("Material/red_packets_list", this::redPackets);
        server.route("material/open_red", this::openRed);
        server.route("material/select_red", this::selectRed);
    }

    // ------------------------------------------------------------------ feedback, personal data

    private Reply feedback(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if (r.get("content").trim().isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("userid", RecordStore.text(user.get("userid")));
        f.put("content", r.get("content"));
        f.put("contact", r.get("contact"));
        f.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("feedback", f);
        return Reply.ok(ts("感谢您的反馈"));
    }

    /** field (one of USER_FIELDS) = val on the user; only the self-introduction may be emptied. */
    private Reply updateUserData(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String field = r.get("field");
        boolean allowed = false;
        for (String f : USER_FIELDS) {
            allowed |= f.equals(field);
        }
        if (!allowed) {
            return Reply.fail("不能修改" + field);
        }
        if (r.get("val").trim().isEmpty() && !"introduce".equals(field)) {
            return Reply.fail("内容不能为空");
        }
        change(user, field, r.get("val").trim());
        return Reply.ok(ts("修改成功"));
    }

    /** The uploaded tx_img becomes the head image; ts carries its URL. */
    private Reply headImage(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        List<String> files = r.files("tx_img");
        if (files.isEmpty()) {
            return Reply.fail("请选择头像");
        }
        String url = files.get(0);
        change(user, "headimg", url);
        Map<String, Object> reply = ts(url);
        reply.put("headimg", url);
        return Reply.ok(reply);
    }

    /** Tells the IM service of the user's new profile; here it only checks that the user exists. */
    private Reply uploadClient(Request r) {
        return store.first("user", "username", r.get("username")) == null
                ? Reply.fail(AccountEndpoints.NO_SUCH_USER) : Reply.ok("");
    }

    /** The user's area: address text and province, city, county ids. */
    private Reply userArea(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if (r.get("address").trim().isEmpty() || r.get("province").isEmpty()) {
            return Reply.fail("请选择地区");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("address", r.get("address").trim());
        c.put("province_id", r.get("province"));
        c.put("city_id", r.get("city"));
        c.put("district_id", r.get("county"));
        store.update("user", RecordStore.fieldIs("id", user.get("id")), c);
        return Reply.ok("地址修改成功");
    }

    /** location "longitude,latitude" of a service provider (uid), kept as its gps. */
    private Reply geoUpload(Request r) {
        Map<String, Object> user = store.user(r.get("uid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String[] parts = r.get("location").split(",");
        try {
            Double.parseDouble(parts[0]);
            Double.parseDouble(parts[1]);
        } catch (RuntimeException e) {
            return Reply.fail("定位信息有误");
        }
        change(user, "gps", r.get("location"));
        return Reply.ok("位置上传成功");
    }

    // ------------------------------------------------------------------ passwords

    /** password = the old one, repassword = the new one. */
    private Reply password(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String stored = RecordStore.text(user.get("password"));
        if (stored.isEmpty() || !stored.equals(r.get("password"))) {
            return Reply.fail("原密码错误");
        }
        String fresh = r.get("repassword");
        if (fresh.length() < 6 || fresh.length() > 16) {
            return Reply.fail("密码由6-16位字符组成");
        }
        change(user, "password", fresh);
        return Reply.ok("密码修改成功");
    }

    /** Needs the code last sent to username; both passwords equal. */
    private Reply payPassword(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        if (!server.codeMatches(r.get("username").trim(), r.get("receive_code"))) {
            return Reply.fail(AccountEndpoints.WRONG_CODE);
        }
        String pay = r.get("pay_password");
        if (pay.length() < 6 || pay.length() > 16) {
            return Reply.fail("密码由6-16位字符组成");
        }
        if (!pay.equals(r.get("pay_repassword"))) {
            return Reply.fail("两次输入不相同");
        }
        change(user, "pay_password", pay);
        return Reply.ok("支付密码设置成功");
    }

    /** The user's phone (the account name it signs in with) becomes phone, unless another account has it. */
    private Reply bindPhone(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String phone = r.get("phone").trim();
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (!server.codeMatches(phone, r.get("receive_code"))) {
            return Reply.fail(AccountEndpoints.WRONG_CODE);
        }
        Map<String, Object> other = store.first("user", "username", phone);
        if (other != null && !RecordStore.text(other.get("id")).equals(RecordStore.text(user.get("id")))) {
            return Reply.fail("该手机号已被绑定");
        }
        for (String k : new String[]{"username", "name", "phone", "telephone"}) {
            change(user, k, phone);
        }
        return Reply.ok(ts("绑定成功"));
    }

    // ------------------------------------------------------------------ delivery addresses

    /** MyAddressModel list of userid, the default one first. */
    private Reply showAddress(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : store.findBy("address", "user_id", user.get("userid"))) {
            out.add(Boolean.TRUE.equals(a.get("default")) ? 0 : out.size(), a);
        }
        return Reply.ok(out);
    }

    /** add_address, or up_address (edit) with address_id; the area ids must name an area of data.json. */
    private Reply saveAddress(Request r, boolean edit) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> old = null;
        if (edit) {
            old = ownAddress(user, r.get("address_id"));
            if (old == null) {
                return Reply.fail("地址不存在");
            }
        }
        if (r.get("name").trim().isEmpty()) {
            return Reply.fail("请输入收货人姓名");
        }
        if (r.get("mobile").trim().isEmpty()) {
            return Reply.fail("请输入联系电话");
        }
        if (r.get("address").trim().isEmpty()) {
            return Reply.fail("请输入详细地址");
        }
        Map<String, Object> province = node(server.dataList("provinces"), r.get("province_id"));
        Map<String, Object> city = province == null ? null : node(StartEndpoints.children(province, "city"), r.get("city_id"));
        if (city == null) {
            return Reply.fail("请选择所在区域");
        }
        Map<String, Object> district = node(StartEndpoints.children(city, "county"), r.get("district_id"));
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("user_id", RecordStore.text(user.get("userid")));
        a.put("name", r.get("name").trim());
        a.put("consignee", r.get("name").trim());
        a.put("mobile", r.get("mobile").trim());
        a.put("province_id", RecordStore.text(province.get("id")));
        a.put("province", RecordStore.text(province.get("name")));
        a.put("city_id", RecordStore.text(city.get("id")));
        a.put("city", RecordStore.text(city.get("name")));
        a.put("district_id", district == null ? "" : RecordStore.text(district.get("id")));
        a.put("district", district == null ? "" : RecordStore.text(district.get("name")));
        a.put("address", r.get("address").trim());
        a.put("zipcode", r.get("zipcode").trim());
        if (edit) {
            store.update("address", RecordStore.fieldIs("id", old.get("id")), a);
            return Reply.ok(ts("修改成功"));
        }
        a.put("default", Boolean.FALSE);
        store.insert("address", a);
        return Reply.ok(ts("添加成功"));
    }

    /** Turns address_id's default state over; a new default clears the user's other one. */
    private Reply defaultAddress(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        Map<String, Object> a = user == null ? null : ownAddress(user, r.get("address_id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        boolean makeDefault = !Boolean.TRUE.equals(a.get("default"));
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        if (makeDefault) {
            c.put("default", Boolean.FALSE);
            store.update("address", RecordStore.fieldIs("user_id", a.get("user_id")), c);
        }
        c.put("default", makeDefault);
        store.update("address", RecordStore.fieldIs("id", a.get("id")), c);
        return Reply.ok(ts(makeDefault ? "已设为默认地址" : "已取消默认地址"));
    }

    private Reply deleteAddress(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        Map<String, Object> a = user == null ? null : ownAddress(user, r.get("address_id"));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        store.delete("address", RecordStore.fieldIs("id", a.get("id")));
        return Reply.ok(ts("删除成功"));
    }

    private Map<String, Object> ownAddress(Map<String, Object> user, String id) {
        Map<String, Object> a = store.first("address", "id", id);
        return a != null && RecordStore.text(a.get("user_id")).equals(RecordStore.text(user.get("userid"))) ? a : null;
    }

    // ------------------------------------------------------------------ certificates

    /** CompanyCertificationModel list {id, image_url} of userid and type. */
    private Reply showPhotos(String kind, Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : store.findBy(kind, "userid", user.get("userid"))) {
            if (RecordStore.text(p.get("type")).equals(r.get("type"))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", p.get("id"));
                m.put("image_url", p.get("image_url"));
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    /** One record per uploaded KIND_img[] file. */
    private Reply addPhotos(String kind, Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        List<String> files = r.files(kind + "_img[]");
        if (files.isEmpty()) {
            return Reply.fail("请上传图片");
        }
        for (String url : files) {
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("userid", RecordStore.text(user.get("userid")));
            p.put("type", r.get("type"));
            p.put("description", r.get("description"));
            p.put("image_url", url);
            store.insert(kind, p);
        }
        return Reply.ok(ts("上传成功"));
    }

    /** KIND_id's picture becomes the first uploaded file. */
    private Reply editPhoto(String kind, Request r) {
        Map<String, Object> p = ownPhoto(kind, r, kind + "_id");
        if (p == null) {
            return Reply.fail("证书不存在");
        }
        List<String> files = r.files(kind + "_img[]");
        if (files.isEmpty()) {
            return Reply.fail("请上传图片");
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("image_url", files.get(0));
        store.update(kind, RecordStore.fieldIs("id", p.get("id")), c);
        return Reply.ok("修改成功");
    }

    private Reply deletePhoto(String kind, Request r) {
        Map<String, Object> p = ownPhoto(kind, r, kind + "_id");
        if (p == null) {
            return Reply.fail("证书不存在");
        }
        store.delete(kind, RecordStore.fieldIs("id", p.get("id")));
        return Reply.ok("删除成功");
    }

    private Map<String, Object> ownPhoto(String kind, Request r, String idField) {
        Map<String, Object> user = store.user(r.get("userid"));
        Map<String, Object> p = store.first(kind, "id", r.get(idField));
        return user != null && p != null
                && RecordStore.text(p.get("userid")).equals(RecordStore.text(user.get("userid"))) ? p : null;
    }

    // ------------------------------------------------------------------ red envelopes

    /** RedEnvelopeModel list of userid, narrowed by status and type when they are given. */
    private Reply redPackets(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : store.findBy("red_packet", "userid", user.get("userid"))) {
            if ((r.get("status").isEmpty() || r.get("status").equals(RecordStore.text(p.get("status"))))
                    && (r.get("type").isEmpty() || r.get("type").equals(RecordStore.text(p.get("type"))))) {
                out.add(p);
            }
        }
        return Reply.ok(out);
    }

    /** Opens the unopened envelope id of order_sn: its money goes to its user's balance; replies the money. */
    private Reply openRed(Request r) {
        Map<String, Object> p = store.first("red_packet", "id", r.get("id"));
        if (p == null || !RecordStore.text(p.get("order_sn")).equals(r.get("order_sn"))) {
            return Reply.fail("红包不存在");
        }
        String status = RecordStore.text(p.get("status"));
        if ("2".equals(status)) {
            return Reply.fail("红包已领取");
        }
        if (!"1".equals(status)) {
            return Reply.fail("红包已过期");
        }
        String money = RecordStore.text(p.get("money"));
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("status", "2");
        store.update("red_packet", RecordStore.fieldIs("id", p.get("id")), c);
        Map<String, Object> owner = store.user(RecordStore.text(p.get("userid")));
        if (owner != null) {
            BigDecimal balance = amount(RecordStore.text(owner.get("balance"))).add(amount(money));
            change(owner, "balance", balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        return Reply.ok(money);
    }

    /** RedPacketsModel {id, status, money}: userid's envelope of order_sn. */
    private Reply selectRed(Request r) {
        Map<String, Object> user = store.user(r.get("userid"));
        if (user != null) {
            for (Map<String, Object> p : store.findBy("red_packet", "order_sn", r.get("order_sn"))) {
                if (RecordStore.text(p.get("userid")).equals(RecordStore.text(user.get("userid")))) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", p.get("id"));
                    m.put("status", RecordStore.text(p.get("status")));
                    m.put("money", RecordStore.text(p.get("money")));
                    return Reply.ok(m);
                }
            }
        }
        return Reply.fail("没有红包");
    }

    // ------------------------------------------------------------------ helpers

    private void change(Map<String, Object> user, String field, Object value) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put(field, value);
        store.update("user", RecordStore.fieldIs("id", user.get("id")), c);
    }

    /** A UserModel reply that carries only the text the app shows (ts). */
    private static Map<String, Object> ts(String text) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("ts", text);
        return m;
    }

    private static Map<String, Object> node(List<Map<String, Object>> nodes, String id) {
        for (Map<String, Object> n : nodes) {
            if (RecordStore.text(n.get("id")).equals(id)) {
                return n;
            }
        }
        return null;
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
