// Stand-in for the app's server: construction projects (an owner's project, its people, address,
// photo and end), binding users, the notices that carry bind requests, and a project's workers.
package server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes: User/project_details, user/set_project_address, user/upload_project,
 * user/project_bind_record, User/delete_bind, User/project_end, User/report_project,
 * user/bind_orders, user/bind_company, User/notice_defined, Worker/show_worker,
 * Worker/bind_worker, Worker/unbind_worker. (company/show_work_order, in StartEndpoints, lists
 * the projects: they are records of "order".)
 * <p>
 * Tables: "order" holds the projects, one per owner, made the first time the owner's project is
 * asked for: {id (the project id), user_id = owner_id (the owner), project_name, photo,
 * address_id, address (the address as MyAddressModel reads it), manager_id, designer_id,
 * company_id, status ("1" ended), is_finish, create_date and finished_date (seconds),
 * draw_record_id, company_flag, style, process (the current task's name) and category_id (its
 * stage), project_amount (the fees' sum), accept_status}. "project_business" {project_id, userid}
 * (material suppliers), "notice" {sender, receive_id, body, data, aps, invisible, time},
 * "project_worker" {project_id, manager_id, worker_id, worker_name, mobile, note}. Read: "user", "address" (an
 * address by id), "room_record" (a measuring record by id); written too: "bind" {company_id,
 * userid, bind_type} (company staff) and "contacts" {userid, bind_user_id} (see ContactEndpoints).
 * <p>
 * A notice is stored and, when the IM stand-in (com.alibaba.mobileim.local.LocalIM) runs in the
 * same process, sent to the receiver as an IM message from the system account "1", as the real
 * server does through the IM service: {"header":{"summary":body},"customize":data}.
 */
class ProjectEndpoints {

    static final String NO_PROJECT = "没有找到装修项目";

    private final StandInServer server;
    private final RecordStore store;

    ProjectEndpoints(StandInServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("User/project_details", this::projectDetails);
        server.route("user/set_project_address", this::setAddress);
        server.route("user/upload_project", this::uploadProject);
        server.route("user/project_bind_record", this::bindRecord);
        server.route("User/delete_bind", this::deleteBind);
        server.route("User/project_end", this::endProject);
        server.route("User/report_project", this::reportProject);
        server.route("user/bind_orders", this::bindOrders);
        server.route("user/bind_company", this::bindCompany);
        server.route("User/notice_defined", this::notice);
        server.route("Worker/show_worker", this::showWorkers);
        server.route("Worker/bind_worker", this::bindWorker);
        server.route("Worker/unbind_worker", this::unbindWorker);
    }

    // ------------------------------------------------------------------ the project

    /**
     * userid = the owner. type "1" (the owner's own screen): ProjectDetialsModel, the project made
     * when the owner has none; else ProjectInfoModel {info: the same, process, manager, design,
     * company, business, project_id, ...} for the people who work on it.
     */
    private Reply projectDetails(Request r) {
        String ownerId = r.get("userid");
        Map<String, Object> project = projectOf(ownerId);
        if (project == null) {
            Map<String, Object> owner = store.user(ownerId);
            if (owner == null || !"1".equals(text(owner.get("type")))) {
                return Reply.fail(NO_PROJECT);
            }
            project = newProject(owner);
        }
        Map<String, Object> info = detailsView(project);
        if ("1".equals(r.get("type"))) {
            return Reply.ok(info);
        }
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        for (String k : new String[]{"user_id", "address_id", "draw_record_id", "status", "design_id", "manager_id",
                "company_id", "photo", "company_flag", "project_id", "address", "process", "manager", "design",
                "company", "business"}) {
            v.put(k, info.get(k));
        }
        v.put("style", text(project.get("style")));
        v.put("create_date", text(project.get("create_date")));
        v.put("finished_date", text(project.get("finished_date")));
        v.put("info", info);
        return Reply.ok(v);
    }

    /** project_id, address_id (an "address" record): the project's address. */
    private Reply setAddress(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(NO_PROJECT);
        }
        Map<String, Object> address = store.first("address", "id", r.get("address_id"));
        if (address == null) {
            return Reply.fail("地址不存在");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("address_id", text(address.get("id")));
        change.put("address", address);
        update(project, change);
        return Reply.ok("地址设置成功");
    }

    /** project_id, name, address_id (kept when empty), img (a file; the photo is kept without one). */
    private Reply uploadProject(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(NO_PROJECT);
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("project_name", r.get("name").trim());
        if (!r.get("address_id").isEmpty()) {
            Map<String, Object> address = store.first("address", "id", r.get("address_id"));
            if (address == null) {
                return Reply.fail("地址不存在");
            }
            change.put("address_id", text(address.get("id")));
            change.put("address", address);
        }
        if (!r.files("img").isEmpty()) {
            change.put("photo", r.files("img").get(0));
        }
        update(project, change);
        return Reply.ok("保存成功");
    }

    /** project_id, record_id (a measuring record; empty unbinds it). */
    private Reply bindRecord(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(NO_PROJECT);
        }
        String record = r.get("record_id", "");
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("draw_record_id", record);
        update(project, change);
        return Reply.ok(record.isEmpty() ? "已解除绑定" : "绑定成功");
    }

    /** userid = the owner, project_id, del_id: the bound foreman, designer, company or supplier. */
    private Reply deleteBind(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null || !r.get("userid").equals(text(project.get("user_id")))) {
            return Reply.fail(NO_PROJECT);
        }
        String del = r.get("del_id");
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        for (String f : new String[]{"manager_id", "designer_id", "company_id"}) {
            if (!del.isEmpty() && del.equals(text(project.get(f)))) {
                change.put(f, "");
            }
        }
        int removed = store.delete("project_business", both("project_id", text(project.get("id")), "userid", del));
        if (change.isEmpty() && removed == 0) {
            return Reply.fail("该用户没有绑定到项目");
        }
        update(project, change);
        return Reply.ok("解除绑定成功");
    }

    /** userid = the owner, project_id: the project ends (status "1", finished now). */
    private Reply endProject(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null || !r.get("userid").equals(text(project.get("user_id")))) {
            return Reply.fail(NO_PROJECT);
        }
        if ("1".equals(text(project.get("status")))) {
            return Reply.fail("项目已竣工");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("status", "1");
        change.put("is_finish", "1");
        change.put("finished_date", String.valueOf(now()));
        update(project, change);
        return Reply.ok("项目已竣工");
    }

    /** id = the project, manager_id = its foreman, company_flag "1" reports it to the company, "0" takes it back. */
    private Reply reportProject(Request r) {
        Map<String, Object> project = project(r.get("id"));
        if (project == null || !r.get("manager_id").equals(text(project.get("manager_id")))) {
            return Reply.fail(NO_PROJECT);
        }
        String flag = "1".equals(r.get("company_flag")) ? "1" : "0";
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("company_flag", flag);
        update(project, change);
        return Reply.ok("1".equals(flag) ? "项目已上传" : "已取消上传");
    }

    // ------------------------------------------------------------------ people

    /**
     * owner_id and bind_user_id become contacts; when owner_id is an owner, the owner's project
     * first takes bind_user_id by its role: foreman, designer, company or material supplier.
     */
    private Reply bindOrders(Request r) {
        Map<String, Object> owner = store.user(r.get("owner_id"));
        Map<String, Object> other = store.user(r.get("bind_user_id"));
        if (owner == null || other == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        String a = text(owner.get("userid"));
        String b = text(other.get("userid"));
        if (a.equals(b)) {
            return Reply.fail("您不能绑定自己");
        }
        if ("1".equals(text(owner.get("type")))) {
            Reply bound = bindToProject(owner, other);
            if (!bound.isOk()) {
                return bound;
            }
        }
        if (store.count("contacts", ContactEndpoints.between(a, b)) == 0) {
            Map<String, Object> contact = new LinkedHashMap<String, Object>();
            contact.put("userid", a);
            contact.put("bind_user_id", b);
            store.insert("contacts", contact);
        }
        return Reply.ok("绑定成功");
    }

    /**
     * A company (userid or bind_user_id) takes the other as staff when it is a foreman or
     * designer ("bind", with bind_type: "1" foreman, "2" designer), or is bound to the other's
     * project when that is an owner.
     */
    private Reply bindCompany(Request r) {
        Map<String, Object> a = store.user(r.get("userid"));
        Map<String, Object> b = store.user(r.get("bind_user_id"));
        if (a == null || b == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> company = "6".equals(text(a.get("type"))) ? a : "6".equals(text(b.get("type"))) ? b : null;
        if (company == null) {
            return Reply.fail("没有要绑定的装修公司");
        }
        Map<String, Object> other = company == a ? b : a;
        String type = text(other.get("type"));
        if ("1".equals(type)) {
            return bindToProject(other, company);
        }
        if (!"2".equals(type) && !"3".equals(type)) {
            return Reply.fail("只能绑定项目经理和设计师");
        }
        String companyId = text(company.get("userid"));
        String userId = text(other.get("userid"));
        if (store.count("bind", both("company_id", companyId, "userid", userId)) == 0) {
            Map<String, Object> bind = new LinkedHashMap<String, Object>();
            bind.put("company_id", companyId);
            bind.put("userid", userId);
            bind.put("bind_type", r.get("bind_type"));
            store.insert("bind", bind);
        }
        return Reply.ok("绑定成功");
    }

    private Reply bindToProject(Map<String, Object> owner, Map<String, Object> other) {
        if (!"1".equals(text(owner.get("type")))) {
            return Reply.fail("只能绑定到业主的装修项目");
        }
        Map<String, Object> project = projectOf(text(owner.get("userid")));
        if (project == null) {
            project = newProject(owner);
        }
        if ("1".equals(text(project.get("status")))) {
            return Reply.fail("项目已竣工");
        }
        String otherId = text(other.get("userid"));
        String type = text(other.get("type"));
        String field = "2".equals(type) ? "manager_id" : "3".equals(type) ? "designer_id" : "6".equals(type) ? "company_id" : null;
        if (field != null) {
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put(field, otherId);
            update(project, change);
        } else if ("5".equals(type)) {
            if (store.count("project_business", both("project_id", text(project.get("id")), "userid", otherId)) == 0) {
                Map<String, Object> b = new LinkedHashMap<String, Object>();
                b.put("project_id", text(project.get("id")));
                b.put("userid", otherId);
                store.insert("project_business", b);
            }
        } else {
            return Reply.fail("该用户不能绑定到装修项目");
        }
        return Reply.ok("绑定成功");
    }

    /** receive_id, body (the summary), data (the customize text), aps, invisible; sender = self_id. */
    private Reply notice(Request r) {
        Map<String, Object> to = store.user(r.get("receive_id"));
        if (to == null) {
            return Reply.fail(AccountEndpoints.NO_SUCH_USER);
        }
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("sender", r.get("self_id"));
        n.put("receive_id", text(to.get("userid")));
        n.put("body", r.get("body"));
        n.put("data", r.get("data"));
        n.put("aps", r.get("aps"));
        n.put("invisible", r.get("invisible"));
        notice(server, n);
        return Reply.ok("请求已发送");
    }

    /**
     * Stores a notice {receive_id, body, data, ...} and hands it to the IM stand-in, when it runs
     * in this process, as a message from account "1".
     */
    static void notice(StandInServer server, Map<String, Object> n) {
        n.put("time", String.valueOf(now()));
        server.store().insert("notice", n);
        Map<String, Object> header = new LinkedHashMap<String, Object>();
        header.put("summary", text(n.get("body")));
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        content.put("header", header);
        content.put("customize", text(n.get("data")));
        try {
            Class.forName("com.alibaba.mobileim.local.LocalIM")
                    .getMethod("sendFromServer", String.class, String.class, String.class)
                    .invoke(null, "1", text(n.get("receive_id")), new com.google.gson.Gson().toJson(content));
        } catch (Throwable e) {
            // no IM in this process: the notice stays in "notice"
        }
    }

    // ------------------------------------------------------------------ workers

    /** project_id: WorkerModel list. */
    private Reply showWorkers(Request r) {
        return Reply.ok(store.findBy("project_worker", "project_id", r.get("project_id")));
    }

    /**
     * project_id, manager_id (the foreman), mobile with the code sent to it (check_msg), name,
     * note: the worker of that phone (made a worker account the first time) joins the project.
     */
    private Reply bindWorker(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(NO_PROJECT);
        }
        if (!r.get("manager_id").equals(text(project.get("manager_id")))) {
            return Reply.fail("只有项目经理可以添加工人");
        }
        String phone = r.get("mobile").trim();
        if (!server.codeMatches(phone, r.get("check_msg"))) {
            return Reply.fail(AccountEndpoints.WRONG_CODE);
        }
        Map<String, Object> worker = store.first("user", "username", phone);
        if (worker == null) {
            worker = server.addUser(phone, "", "4");
        }
        String workerId = text(worker.get("userid"));
        if (store.count("project_worker", both("project_id", text(project.get("id")), "worker_id", workerId)) > 0) {
            return Reply.fail("该工人已在项目中");
        }
        Map<String, Object> w = new LinkedHashMap<String, Object>();
        w.put("project_id", text(project.get("id")));
        w.put("manager_id", r.get("manager_id"));
        w.put("worker_id", workerId);
        w.put("worker_name", r.get("name").trim());
        w.put("mobile", phone);
        w.put("note", r.get("note").trim());
        store.insert("project_worker", w);
        return Reply.ok("添加成功");
    }

    /** project_id, manager_id, worker_id. */
    private Reply unbindWorker(Request r) {
        Map<String, Object> project = project(r.get("project_id"));
        if (project == null || !r.get("manager_id").equals(text(project.get("manager_id")))) {
            return Reply.fail(NO_PROJECT);
        }
        if (store.delete("project_worker", both("project_id", r.get("project_id"), "worker_id", r.get("worker_id"))) == 0) {
            return Reply.fail("该工人不在项目中");
        }
        return Reply.ok("解除绑定成功");
    }

    // ------------------------------------------------------------------ for QualityLineEndpoints too

    /** The owner's project ("order" with that owner_id, else user_id), or null. */
    Map<String, Object> projectOf(String ownerId) {
        if (ownerId == null || ownerId.isEmpty()) {
            return null;
        }
        Map<String, Object> p = store.first("order", "owner_id", ownerId);
        return p != null ? p : store.first("order", "user_id", ownerId);
    }

    Map<String, Object> project(String projectId) {
        return projectId == null || projectId.isEmpty() ? null : store.first("order", "id", projectId);
    }

    /** Puts changes into the project and returns it as stored. */
    Map<String, Object> update(Map<String, Object> project, Map<String, Object> changes) {
        if (!changes.isEmpty()) {
            store.update("order", RecordStore.fieldIs("id", project.get("id")), changes);
        }
        return store.first("order", "id", project.get("id"));
    }

    /**
     * Writes the current task (the first one not finished, see QualityLineEndpoints) into the
     * project's process and category_id, as the project lists show them.
     */
    void refreshProgress(Map<String, Object> project, Map<String, Object> task, Map<String, Object> stage) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("process", task == null ? "" : text(task.get("name")));
        change.put("process_id", task == null ? "" : text(task.get("id")));
        change.put("category_id", stage == null ? "" : text(stage.get("id")));
        update(project, change);
    }

    private Map<String, Object> newProject(Map<String, Object> owner) {
        String id = text(owner.get("userid"));
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("user_id", id);
        p.put("owner_id", id);
        p.put("nickname", text(owner.get("nickname")));
        p.put("project_name", "");
        p.put("photo", "");
        p.put("address_id", "");
        p.put("manager_id", "");
        p.put("designer_id", "");
        p.put("company_id", "");
        p.put("status", "0");
        p.put("is_finish", "0");
        p.put("create_date", String.valueOf(now()));
        p.put("finished_date", "");
        p.put("draw_record_id", "");
        p.put("company_flag", "0");
        p.put("style", "");
        p.put("project_amount", "0");
        p.put("accept_status", "0");
        Map<String, Object> project = store.insert("order", p);
        QualityLineEndpoints.refresh(server, this, project);
        return store.first("order", "id", project.get("id"));
    }

    /** The project as ProjectDetialsModel reads it (dates in milliseconds). */
    private Map<String, Object> detailsView(Map<String, Object> project) {
        String projectId = text(project.get("id"));
        Map<String, Object> owner = store.user(text(project.get("user_id")));
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("project_id", projectId);
        v.put("user_id", text(project.get("user_id")));
        v.put("project_name", text(project.get("project_name")));
        v.put("photo", text(project.get("photo")));
        v.put("status", text(project.get("status")).isEmpty() ? "0" : text(project.get("status")));
        v.put("company_flag", text(project.get("company_flag")).isEmpty() ? "0" : text(project.get("company_flag")));
        v.put("create_date", millis(project.get("create_date")));
        v.put("finished_date", millis(project.get("finished_date")));
        v.put("nickname", owner == null ? text(project.get("nickname")) : text(owner.get("nickname")));
        v.put("portrait", owner == null ? "" : text(owner.get("headimg")));
        v.put("name", owner == null ? "" : text(owner.get("username")));
        v.put("address_id", text(project.get("address_id")));
        Map<String, Object> address = new LinkedHashMap<String, Object>();
        if (project.get("address") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> a = (Map<String, Object>) project.get("address");
            address.putAll(a);
        }
        address.put("user_id", text(project.get("user_id")));
        v.put("address", address);
        String[][] roles = {{"manager_id", "manager_id", "manager"}, {"design_id", "designer_id", "design"},
                {"company_id", "company_id", "company"}};
        for (String[] role : roles) {
            Map<String, Object> u = store.user(text(project.get(role[1])));
            v.put(role[0], u == null ? "" : text(u.get("userid")));
            v.put(role[2], u == null ? new LinkedHashMap<String, Object>() : userView(u));
        }
        List<Map<String, Object>> business = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : store.findBy("project_business", "project_id", projectId)) {
            Map<String, Object> u = store.user(text(b.get("userid")));
            if (u != null) {
                business.add(userView(u));
            }
        }
        v.put("business", business);
        String record = text(project.get("draw_record_id"));
        v.put("draw_record_id", record);
        try {
            Map<String, Object> room = server.roomRecord(record);
            if (room != null) {
                v.put("draw_record", room);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        v.put("process", QualityLineEndpoints.currentProcess(server, projectId));
        return v;
    }

    /** A user as UserModel reads it when others see it (mobile = the phone). */
    static Map<String, Object> userView(Map<String, Object> user) {
        Map<String, Object> v = AccountEndpoints.publicView(user);
        v.put("mobile", text(user.get("username")));
        return v;
    }

    static RecordStore.Filter both(final String f1, final Object v1, final String f2, final Object v2) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> record) {
                return text(record.get(f1)).equals(text(v1)) && text(record.get(f2)).equals(text(v2));
            }
        };
    }

    static String text(Object o) {
        return RecordStore.text(o);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds as text → milliseconds (0 when unset). */
    private static long millis(Object seconds) {
        try {
            return Long.parseLong(text(seconds).trim()) * 1000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
