// Stand-in for the app's server: sign-in (codes, register, login, password reset, worker login) and
// what the home and me tabs read about a user (init data, counts, contacts, company staff).
package server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes: Material/send_message, user/register (alias user/regist), user/login,
 * user/forget_password, Worker/login, user/initdata, user/count_user, User/atten (alias
 * user/linkman_all), user/manager_designer.
 * <p>
 * Tables: "user" (one per phone: userid = childId, type, username = name = phone = the phone,
 * password, token, encryption, lastlogintime, impassword, nickname, headimg, balance, …),
 * "contacts" {userid, bind_user_id} (read both ways), "bind" {company_id, userid} (company staff;
 * a user whose company_id is the company counts too). count_user also counts "room_record"
 * {userid}, "collection" {userid}, "order" (see StartEndpoints), "material_order" {company_id} and
 * "goods" {userid}.
 */
class AccountEndpoints {

    /** The text the login screen compares to offer the password reset. */
    static final String WRONG_PASSWORD = "密码错误，找回或重置密码";
    static final String NO_SUCH_USER = "该用户不存在";
    static final String WRONG_CODE = "验证码错误";

    /** Fields that never leave the server. */
    private static final Set<String> SECRET = set("password", "pay_password", "channel", "param", "device_id", "app_version", "register_time");
    /** The fields of a user as others see it (contacts, staff lists). */
    private static final String[] PUBLIC = {"userid", "childId", "type", "username", "name", "nickname", "phone",
            "telephone", "headimg", "sex", "address", "introduce", "company_id", "score"};

    private final StandInServer server;
    private final RecordStore store;
    private final SecureRandom random = new SecureRandom();

    AccountEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("Material/send_message", this::sendMessage);
        server.route("user/register", this::regist);
        server.route("user/regist", this::regist);
        server.route("user/login", this::login);
        server.route("user/forget_password", this::forgetPassword);
        server.route("Worker/login", this::workerLogin);
        server.route("user/initdata", this::initData);
        server.route("user/count_user", this::countUser);
        server.route("User/atten", this::contacts);
        server.route("user/linkman_all", this::contacts);
        server.route("user/manager_designer", this::managerDesigner);
    }

    // ------------------------------------------------------------------ sign-in

    /** parameter is JSON {"recnum":phone,…}; type "1" register (phone must be new), "2" reset (must exist). */
    private Reply sendMessage(Request r) {
        String phone;
        try {
            Map<?, ?> p = new Gson().fromJson(r.get("parameter", "{}"), Map.class);
            phone = p == null ? "" : RecordStore.text(p.get("recnum")).trim();
        } catch (RuntimeException e) {
            phone = "";
        }
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        String type = r.get("type");
        if ("1".equals(type) && userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if ("2".equals(type) && userByPhone(phone) == null) {
            return Reply.fail(NO_SUCH_USER);
        }
        server.putCode(phone, String.format("%06d", random.nextInt(1000000)));
        return Reply.ok("验证码已发送");
    }

    private Reply regist(Request r) {
        String phone = r.get("username").trim();
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (r.get("password").isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!server.codeMatches(phone, r.get("receive_code"))) {
            return Reply.fail(WRONG_CODE);
        }
        if (userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        Map<String, Object> user = newUser(phone, roleOrOwner(r.get("type")), r.get("password"));
        user.put("channel", r.get("channel", ""));
        user.put("param", r.get("param", ""));
        user.put("device_id", r.get("device_id", ""));
        user.put("app_version", r.get("app_version", ""));
        user.put("register_time", r.get("time", ""));
        user = store.insert("user", user);
        return Reply.ok(view(signIn(user)), "注册成功");
    }

    private Reply login(Request r) {
        Map<String, Object> user = userByPhone(r.get("username").trim());
        if (user == null) {
            return Reply.fail(NO_SUCH_USER);
        }
        String stored = RecordStore.text(user.get("password"));
        if (stored.isEmpty() || !stored.equals(r.get("password"))) {
            return Reply.fail(WRONG_PASSWORD);
        }
        return Reply.ok(view(signIn(user)), "登录成功");
    }

    private Reply forgetPassword(Request r) {
        String phone = r.get("username").trim();
        if (userByPhone(phone) == null) {
            return Reply.fail(NO_SUCH_USER);
        }
        if (!server.codeMatches(phone, r.get("receive_code"))) {
            return Reply.fail(WRONG_CODE);
        }
        if (r.get("pwd").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("password", r.get("pwd"));
        store.update("user", RecordStore.fieldIs("username", phone), change);
        return Reply.ok("密码修改成功");
    }

    /** mobile + check_msg: signs the phone's user in, making a worker (type 4) the first time. */
    private Reply workerLogin(Request r) {
        String phone = r.get("mobile").trim();
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (!server.codeMatches(phone, r.get("check_msg"))) {
            return Reply.fail(WRONG_CODE);
        }
        Map<String, Object> user = userByPhone(phone);
        if (user == null) {
            user = store.insert("user", newUser(phone, "4", ""));
        }
        return Reply.ok(view(signIn(user)), "登录成功");
    }

    // ------------------------------------------------------------------ the user

    /** The user of userid (a childId or userid), with "ts": the greeting the start screen shows. */
    private Reply initData(Request r) {
        Map<String, Object> user = userById(r.get("userid"));
        if (user == null) {
            return Reply.fail(NO_SUCH_USER);
        }
        Map<String, Object> reply = view(user);
        reply.put("ts", "欢迎回来，" + RecordStore.text(user.get("nickname")));
        return Reply.ok(reply);
    }

    /**
     * The me tab's counts. goods = the first menu's count, record = the second's, per type: owner
     * room records / collections; foreman and designer room records / their orders; worker orders
     * / 0; supplier material orders / goods; company staff / goods. Plus balance, deposit, score,
     * professionalStatus of the user.
     */
    private Reply countUser(Request r) {
        Map<String, Object> user = userById(r.get("userid"));
        if (user == null) {
            return Reply.fail(NO_SUCH_USER);
        }
        String id = RecordStore.text(user.get("userid"));
        String type = RecordStore.text(user.get("type"));
        int rooms = store.count("room_record", RecordStore.fieldIs("userid", id));
        int goods = store.count("goods", RecordStore.fieldIs("userid", id));
        int orders = store.count("order", ordersOf(id));
        int first, second;
        if ("1".equals(type)) {
            first = rooms;
            second = store.count("collection", RecordStore.fieldIs("userid", id));
        } else if ("2".equals(type) || "3".equals(type)) {
            first = rooms;
            second = orders;
        } else if ("4".equals(type)) {
            first = orders;
            second = 0;
        } else if ("5".equals(type)) {
            first = store.count("material_order", RecordStore.fieldIs("company_id", id));
            second = goods;
        } else {
            first = staff(id).size();
            second = goods;
        }
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("userid", id);
        c.put("childId", RecordStore.text(user.get("childId")));
        c.put("goods", String.valueOf(first));
        c.put("record", String.valueOf(second));
        c.put("balance", RecordStore.text(user.get("balance")));
        c.put("deposit", RecordStore.text(user.get("deposit")));
        c.put("score", RecordStore.text(user.get("score")));
        c.put("professionalStatus", RecordStore.text(user.get("professionalStatus")));
        return Reply.ok(c);
    }

    /** UserModel list: the users that "contacts" links to uid, either way round. */
    private Reply contacts(Request r) {
        Map<String, Object> user = userById(r.get("uid"));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (user == null) {
            return Reply.ok(out);
        }
        String id = RecordStore.text(user.get("userid"));
        Set<String> ids = new LinkedHashSet<String>();
        for (Map<String, Object> c : store.find("contacts", null)) {
            if (id.equals(RecordStore.text(c.get("userid")))) {
                ids.add(RecordStore.text(c.get("bind_user_id")));
            } else if (id.equals(RecordStore.text(c.get("bind_user_id")))) {
                ids.add(RecordStore.text(c.get("userid")));
            }
        }
        for (String other : ids) {
            Map<String, Object> u = userById(other);
            if (u != null) {
                out.add(publicView(u));
            }
        }
        return Reply.ok(out);
    }

    /**
     * ManagerDesignerModel: the company's foremen (type 2) and designers (type 3). The model's
     * fields are spelled "Manager" and "Designer"; the lowercase keys are sent too.
     */
    private Reply managerDesigner(Request r) {
        List<Map<String, Object>> managers = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> designers = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> u : staff(r.get("company_id"))) {
            String type = RecordStore.text(u.get("type"));
            if ("2".equals(type)) {
                managers.add(publicView(u));
            } else if ("3".equals(type)) {
                designers.add(publicView(u));
            }
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("Manager", managers);
        m.put("Designer", designers);
        m.put("manager", managers);
        m.put("designer", designers);
        return Reply.ok(m);
    }

    // ------------------------------------------------------------------ signed requests

    /** The routes that sign in or register: they check no user's token. */
    private static final Set<String> SIGN_IN = set("material/send_message", "user/register", "user/regist",
            "user/login", "user/forget_password", "worker/login");

    /**
     * True when a request is signed (self_id) by a user who has signed in again since, elsewhere:
     * its "token" is Base64 of m + the sorted self_id, version and timestamp + m, lowercased, where
     * m = md5(token + childId + lastlogintime + encryption) of the user's last sign-in. A user who
     * never signed in (no token), an unknown self_id and the sign-in routes are not checked.
     */
    boolean staleToken(Request r) {
        Map<String, Object> user = SIGN_IN.contains(r.route.toLowerCase()) ? null : userById(r.get("self_id"));
        String token = user == null ? "" : RecordStore.text(user.get("token"));
        if (token.isEmpty()) {
            return false;
        }
        String signed;
        try {
            signed = new String(Base64.getDecoder().decode(r.get("token").replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return true;
        }
        return !signed.startsWith(md5(token + RecordStore.text(user.get("childId"))
                + RecordStore.text(user.get("lastlogintime")) + RecordStore.text(user.get("encryption"))));
    }

    private static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", b & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    Map<String, Object> addUser(String phone, String password, String type) {
        return view(store.insert("user", newUser(phone, roleOrOwner(type), password == null ? "" : password)));
    }

    private Map<String, Object> newUser(String phone, String type, String password) {
        String id = store.nextId("user");
        Map<String, Object> u = new LinkedHashMap<String, Object>();
        u.put("id", id);
        u.put("userid", id);
        u.put("childId", id);
        u.put("type", type);
        u.put("username", phone);
        u.put("name", phone);
        u.put("phone", phone);
        u.put("telephone", phone);
        u.put("nickname", phone);
        u.put("password", password);
        u.put("encryption", hex(8));
        u.put("impassword", hex(6));
        u.put("headimg", "");
        u.put("sex", "0");
        u.put("address", "");
        u.put("introduce", "");
        u.put("balance", "0.00");
        u.put("deposit", "0.00");
        u.put("score", "0");
        u.put("owner_id", "1".equals(type) ? id : "");
        u.put("professionalStatus", "0");
        u.put("businessid", "");
        u.put("company_id", "");
        return u;
    }

    /** A new random token and lastlogintime for the user; returns the stored user. */
    private Map<String, Object> signIn(Map<String, Object> user) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("token", hex(16));
        change.put("lastlogintime", String.valueOf(System.currentTimeMillis() / 1000));
        store.update("user", RecordStore.fieldIs("id", user.get("id")), change);
        return store.first("user", "id", user.get("id"));
    }

    Map<String, Object> userByPhone(String phone) {
        return phone.isEmpty() ? null : store.first("user", "username", phone);
    }

    /** By childId, else by userid. */
    Map<String, Object> userById(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        Map<String, Object> u = store.first("user", "childId", id);
        return u != null ? u : store.first("user", "userid", id);
    }

    /** The users bound to a company ("bind" rows, or their own company_id). */
    private List<Map<String, Object>> staff(String companyId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (companyId.isEmpty()) {
            return out;
        }
        Set<String> ids = new LinkedHashSet<String>();
        for (Map<String, Object> b : store.findBy("bind", "company_id", companyId)) {
            ids.add(RecordStore.text(b.get("userid")));
        }
        for (Map<String, Object> u : store.findBy("user", "company_id", companyId)) {
            ids.add(RecordStore.text(u.get("userid")));
        }
        for (String id : ids) {
            Map<String, Object> u = userById(id);
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    private static RecordStore.Filter ordersOf(final String id) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> o) {
                for (String f : new String[]{"user_id", "owner_id", "company_id", "manager_id", "designer_id", "worker_id"}) {
                    if (id.equals(RecordStore.text(o.get(f)))) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /** Roles 1..6 as posted; anything else (a visitor's -1) registers an owner. */
    private static String roleOrOwner(String type) {
        return type != null && type.matches("[1-6]") ? type : "1";
    }

    /** The user as UserModel reads it, without the secret fields. */
    static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : user.entrySet()) {
            if (!SECRET.contains(e.getKey()) && !"id".equals(e.getKey())) {
                v.put(e.getKey(), e.getValue());
            }
        }
        return v;
    }

    static Map<String, Object> publicView(Map<String, Object> user) {
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (String k : PUBLIC) {
            v.put(k, RecordStore.text(user.get(k)));
        }
        return v;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static Set<String> set(String... values) {
        Set<String> s = new LinkedHashSet<String>();
        for (String v : values) {
            s.add(v);
        }
        return s;
    }
}
