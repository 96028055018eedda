// Stand-in for the app's server: contacts between users (find a user, add, delete) and the key of
// a video call's channel. (Binding to a project or a company: ProjectEndpoints.)
package server;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes: user/user_details, User/add_contacts, user/delete_contacts, Alpush/MediaChannelKey.
 * <p>
 * Tables (as AccountEndpoints reads them): "contacts" {userid, bind_user_id} (read both ways),
 * "bind" {company_id, userid, bind_type} (a company's staff; a staff user may also carry the
 * company in company_id).
 */
class ContactEndpoints {

    /** The name the channel keys are made for. */
    static final String VENDOR_KEY = "stand-in-vendor-key";

    private final StandInServer server;
    private final RecordStore store;

    ContactEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("user/user_details", this::userDetails);
        server.route("User/add_contacts", this::addContacts);
        server.route("user/delete_contacts", this::deleteContacts);
        server.route("Alpush/MediaChannelKey", this::channelKey);
    }

    private static final String[] ROLES = {"", "业主", "项目经理", "设计师", "工人", "材料商", "装修公司"};

    /**
     * The user of u_id (a user id), else of name (a phone; AddUserActivity's scan sends a user id
     * there), as others see it (ProjectEndpoints.userView). type, when it is a role ("1".."6"), is
     * the role the caller looks for.
     */
    private Reply userDetails(Request r) {
        String id = r.get("u_id").trim();
        String name = r.get("name").trim();
        Map<String, Object> user = !id.isEmpty() ? store.user(id) : store.first("user", "username", name);
        if (user == null && id.isEmpty()) {
            user = store.user(name);
        }
        if (user == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String type = r.get("type").trim();
        if (type.matches("[1-6]") && !type.equals(RecordStore.text(user.get("type")))) {
            return Reply.fail("该用户不是" + ROLES[Integer.parseInt(type)]);
        }
        return Reply.ok(ProjectEndpoints.userView(user));
    }

    /** userid and bind_user_id become contacts (once). */
    private Reply addContacts(Request r) {
        return link(r.get("userid"), r.get("bind_user_id"), "添加成功");
    }

    private Reply link(String userId, String otherId, String done) {
        Map<String, Object> user = store.user(userId);
        Map<String, Object> other = store.user(otherId);
        if (user == null || other == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String a = RecordStore.text(user.get("userid"));
        String b = RecordStore.text(other.get("userid"));
        if (a.equals(b)) {
            return Reply.fail("您不能添加自己为好友");
        }
        if (store.count("contacts", between(a, b)) == 0) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("userid", a);
            row.put("bind_user_id", b);
            store.insert("contacts", row);
        }
        return Reply.ok(done);
    }

    /**
     * Ends what links userid and bind_user_id (a child account stands for its main account): their
     * contact and a company's binding, either way round, and a staff user's company_id.
     */
    private Reply deleteContacts(Request r) {
        final String a = mainId(r.get("userid"));
        final String b = mainId(r.get("bind_user_id"));
        int gone = store.delete("contacts", between(a, b));
        gone += store.delete("bind", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> row) {
                String company = RecordStore.text(row.get("company_id"));
                String staff = RecordStore.text(row.get("userid"));
                return company.equals(a) && staff.equals(b) || company.equals(b) && staff.equals(a);
            }
        });
        Map<String, Object> clear = new LinkedHashMap<String, Object>();
        clear.put("company_id", "");
        gone += store.update("user", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> u) {
                String id = RecordStore.text(u.get("userid"));
                String company = RecordStore.text(u.get("company_id"));
                return id.equals(b) && company.equals(a) || id.equals(a) && company.equals(b);
            }
        }, clear);
        return gone == 0 ? Reply.fail("该联系人不存在") : Reply.ok("删除成功");
    }

    /** DynamicKey for a user (uid) to join a channel: the channel, the vendor key and a key made for both. */
    private Reply channelKey(Request r) {
        String channel = r.get("channel").trim();
        if (channel.isEmpty() || store.user(r.get("uid")) == null) {
            return Reply.fail("无法加入通话");
        }
        Map<String, Object> key = new LinkedHashMap<String, Object>();
        key.put("vendorKey", VENDOR_KEY);
        key.put("channelName", channel);
        key.put("DynamicKey", sha1(VENDOR_KEY + ":" + channel + ":" + r.get("uid") + ":" + System.currentTimeMillis()));
        return Reply.ok(key);
    }

    // ------------------------------------------------------------------ helpers

    /** The main account's userid of a user id (a child's is its parent's; the id itself when unknown). */
    private String mainId(String id) {
        Map<String, Object> u = store.user(id);
        return u == null ? (id == null ? "" : id.trim()) : RecordStore.text(u.get("userid"));
    }

    /** The contact of a and b, either way round. */
    static RecordStore.Filter between(final String a, final String b) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> c) {
                String u = RecordStore.text(c.get("userid"));
                String v = RecordStore.text(c.get("bind_user_id"));
                return u.equals(a) && v.equals(b) || u.equals(b) && v.equals(a);
            }
        };
    }

    private static String sha1(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
