// Stand-in for the app's server: a designer's material albums and photos, product memos and the
// site address book.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: User/user_material_category, User/add_material_category, User/del_material_category,
 * User/material_category_edit, User/user_material_list, User/user_material_add,
 * User/user_material_edit, User/user_material_delete; user/designer_notes_category_list,
 * user/add_designer_notes_category, user/del_designer_notes_category, user/designer_notes_list,
 * user/designer_notes_detail, user/designer_notes_add, user/designer_notes_edit,
 * user/designer_notes_delete; Material/show_work_address_list, Material/add_address_list,
 * Material/del_address_list.
 * <p>
 * Tables: "material_category" {user_id, name}, "material" {user_id, category_id, image, title,
 * addtime}, "notes_category" {user_id, name}, "notes" {user_id, category_id, title, tip, image,
 * create_time}, "work_address" {user_id, type, name, telephone, image}. Times are in seconds.
 * The app names the owner of these records by its owner_id, which only an owner's account has;
 * a blank owner is the user who signs the request (self_id), as that user's userid. Deleting a
 * photo or a memo needs the signer to own it.
 */
class DesignerEndpoints {

    private final StandInServer server;
    private final RecordStore store;

    DesignerEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("User/user_material_category", r -> Reply.ok(albums(owner(r, "user_id"))));
        server.route("User/add_material_category", this::addAlbum);
        server.route("User/del_material_category", this::deleteAlbum);
        server.route("User/material_category_edit", this::renameAlbum);
        server.route("User/user_material_list", r -> Reply.ok(
                store.find("material", both("user_id", owner(r, "user_id"), "category_id", r.get("category_id")))));
        server.route("User/user_material_add", this::addMaterial);
        server.route("User/user_material_edit", this::editMaterial);
        server.route("User/user_material_delete", r -> deleted(store.delete("material",
                both("id", r.get("id"), "user_id", owner(r, ""))), "素材不存在"));
        server.route("user/designer_notes_category_list", r -> Reply.ok(
                store.findBy("notes_category", "user_id", owner(r, "user_id"))));
        server.route("user/add_designer_notes_category", this::addNotesCategory);
        server.route("user/del_designer_notes_category", this::deleteNotesCategory);
        server.route("user/designer_notes_list", r -> Reply.ok(store.findBy("notes", "category_id", r.get("category_id"))));
        server.route("user/designer_notes_detail", r -> Reply.ok(store.findBy("notes", "id", r.get("id"))));
        server.route("user/designer_notes_add", r -> saveNote(r, null));
        server.route("user/designer_notes_edit", r -> saveNote(r, store.first("notes", "id", r.get("id"))));
        server.route("user/designer_notes_delete", r -> deleted(store.delete("notes",
                both("id", r.get("id"), "user_id", owner(r, ""))), "备忘不存在"));
        server.route("Material/show_work_address_list", r -> Reply.ok(
                store.find("work_address", both("user_id", owner(r, "userid"), "type", r.get("category")))));
        server.route("Material/add_address_list", this::saveAddress);
        server.route("Material/del_address_list", r -> deleted(store.delete("work_address",
                both("id", r.get("list_id"), "user_id", owner(r, "userid"))), "联系人不存在"));
    }

    // ------------------------------------------------------------------ albums and photos

    /** PhotoAlbunModel: {id, name, image = the newest photo's, "" when empty}. */
    private List<Map<String, Object>> albums(String owner) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : store.findBy("material_category", "user_id", owner)) {
            List<Map<String, Object>> photos = store.findBy("material", "category_id", c.get("id"));
            c.put("image", photos.isEmpty() ? "" : photos.get(photos.size() - 1).get("image"));
            out.add(c);
        }
        return out;
    }

    private Reply addAlbum(Request r) {
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写分类名");
        }
        store.insert("material_category", record("user_id", owner(r, "user_id"), "name", name));
        return Reply.ok("添加成功");
    }

    private Reply renameAlbum(Request r) {
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写分类名");
        }
        int n = store.update("material_category", both("id", r.get("category_id"), "user_id", owner(r, "user_id")),
                record("name", name));
        return n == 0 ? Reply.fail("分类不存在") : Reply.ok("修改成功");
    }

    /** Deletes the album and the photos in it. */
    private Reply deleteAlbum(Request r) {
        String id = r.get("category_id");
        if (store.delete("material_category", both("id", id, "user_id", owner(r, "user_id"))) == 0) {
            return Reply.fail("分类不存在");
        }
        store.delete("material", RecordStore.fieldIs("category_id", id));
        return Reply.ok("删除成功");
    }

    /** material_info = {"user_id","category_id"}; one photo per file under "image[]". */
    private Reply addMaterial(Request r) {
        Map<?, ?> info = json(r.get("material_info"));
        String owner = text(info.get("user_id"));
        if (owner.isEmpty()) {
            owner = owner(r, "");
        }
        String category = text(info.get("category_id"));
        if (store.count("material_category", both("id", category, "user_id", owner)) == 0) {
            return Reply.fail("分类不存在");
        }
        List<String> images = r.files("image[]");
        if (images.isEmpty()) {
            return Reply.fail("没有选择图片");
        }
        for (String image : images) {
            store.insert("material", record("user_id", owner, "category_id", category, "image", image,
                    "title", "", "addtime", now()));
        }
        return Reply.ok("上传成功");
    }

    /** material_info = {"category_id","title"} (each optional); a new file under "image" replaces the photo. */
    private Reply editMaterial(Request r) {
        Map<String, Object> photo = store.first("material", "id", r.get("id"));
        if (photo == null) {
            return Reply.fail("素材不存在");
        }
        Map<?, ?> info = json(r.get("material_info"));
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        String category = text(info.get("category_id"));
        if (!category.isEmpty()) {
            if (store.count("material_category", both("id", category, "user_id", photo.get("user_id"))) == 0) {
                return Reply.fail("分类不存在");
            }
            change.put("category_id", category);
        }
        if (info.containsKey("title")) {
            change.put("title", text(info.get("title")));
        }
        if (!r.files("image").isEmpty()) {
            change.put("image", r.files("image").get(0));
        }
        store.update("material", RecordStore.fieldIs("id", photo.get("id")), change);
        return Reply.ok("修改成功");
    }

    // ------------------------------------------------------------------ memos

    private Reply addNotesCategory(Request r) {
        String name = r.get("name").trim();
        if (name.isEmpty()) {
            return Reply.fail("请填写分类名");
        }
        store.insert("notes_category", record("user_id", owner(r, "user_id"), "name", name));
        return Reply.ok("添加成功");
    }

    /** Deletes the category and its memos. */
    private Reply deleteNotesCategory(Request r) {
        String id = r.get("category_id");
        if (store.delete("notes_category", both("id", id, "user_id", owner(r, "user_id"))) == 0) {
            return Reply.fail("分类不存在");
        }
        store.delete("notes", RecordStore.fieldIs("category_id", id));
        return Reply.ok("删除成功");
    }

    /** Adds a memo (note null) or changes it; title, tip and a picture (a file, or the URL it has) are needed. */
    private Reply saveNote(Request r, Map<String, Object> note) {
        if (r.params.containsKey("id") && note == null) {
            return Reply.fail("备忘不存在");
        }
        String owner = owner(r, "user_id");
        String category = r.get("category_id");
        if (store.count("notes_category", both("id", category, "user_id", owner)) == 0) {
            return Reply.fail("分类不存在");
        }
        if (r.get("title").trim().isEmpty() || r.get("tip").trim().isEmpty()) {
            return Reply.fail("请填写标题和备忘内容");
        }
        String image = r.files("image").isEmpty() ? r.get("image") : r.files("image").get(0);
        if (image.isEmpty()) {
            return Reply.fail("请上传图片");
        }
        Map<String, Object> values = record("user_id", owner, "category_id", category, "title", r.get("title"),
                "tip", r.get("tip"), "image", image);
        if (note == null) {
            values.put("create_time", String.valueOf(now()));
            store.insert("notes", values);
            return Reply.ok("添加成功");
        }
        store.update("notes", RecordStore.fieldIs("id", note.get("id")), values);
        return Reply.ok("修改成功");
    }

    // ------------------------------------------------------------------ address book

    /** type "1" adds a contact, "2" changes contact list_id; img_tx is a new picture (a file) or the URL it has. */
    private Reply saveAddress(Request r) {
        String name = r.get("name").trim();
        String phone = r.get("telephone").trim();
        if (name.isEmpty() || phone.isEmpty()) {
            return Reply.fail("请填写联系人信息");
        }
        String owner = owner(r, "userid");
        String image = r.files("img_tx").isEmpty() ? r.get("img_tx") : r.files("img_tx").get(0);
        Map<String, Object> values = record("user_id", owner, "type", r.get("category"), "name", name,
                "telephone", phone, "image", image);
        if ("2".equals(r.get("type"))) {
            int n = store.update("work_address", both("id", r.get("list_id"), "user_id", owner), values);
            return n == 0 ? Reply.fail("联系人不存在") : Reply.ok("修改成功");
        }
        store.insert("work_address", values);
        return Reply.ok("添加成功");
    }

    // ------------------------------------------------------------------ helpers

    /** The field's value, else the userid of the user who signs the request (self_id is a childId). */
    private String owner(Request r, String field) {
        String id = field.isEmpty() ? "" : r.get(field, "");
        if (!id.isEmpty()) {
            return id;
        }
        Map<String, Object> user = store.first("user", "childId", r.get("self_id"));
        return user == null ? r.get("self_id") : text(user.get("userid"));
    }

    private static Reply deleted(int count, String missing) {
        return count == 0 ? Reply.fail(missing) : Reply.ok("删除成功");
    }

    private static RecordStore.Filter both(String f1, Object v1, String f2, Object v2) {
        RecordStore.Filter a = RecordStore.fieldIs(f1, v1);
        RecordStore.Filter b = RecordStore.fieldIs(f2, v2);
        return rec -> a.test(rec) && b.test(rec);
    }

    private static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static Map<?, ?> json(String text) {
        try {
            Map<?, ?> m = new Gson().fromJson(text, Map.class);
            return m == null ? new LinkedHashMap<String, Object>() : m;
        } catch (RuntimeException e) {
            return new LinkedHashMap<String, Object>();
        }
    }

    private static String text(Object value) {
        return RecordStore.text(value);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
