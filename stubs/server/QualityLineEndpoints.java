// Stand-in for the app's server: a project's quality line (its stages and tasks, task state,
// inspections and their photos), style and material choice, the fee list and the maintenance list.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routes: user/quality_details, user/process, user/hold_show, User/select_process,
 * User/set_status, user/up_time, user/inspected_show, user/inspected_single, user/acceptance_all,
 * user/inspected_ok, user/inspected_img, user/show_inspected_img, user/show_inspected_img_all,
 * user/select_inspected_img, user/delete_inspected_img; User/select_style, User/add_style,
 * Material/furniture_info, Material/furniture_info_user, Material/furniture_save,
 * Usergoods/userSelectAll, Material/select_goods; User/fees_list_category, User/fees_list,
 * User/select_fees_list, User/set_fees_list_status, User/delete_fees_list;
 * material/Maintenance_type, material/show_Maintenance, material/add_Maintenance,
 * material/del_Maintenance, material/maintain_notice_trem, material/maintain_notice_list.
 * <p>
 * The stages and tasks, styles, fee categories and maintenance sets come from data.json
 * (quality_line, styles, fee_categories, maintenance). "userid" names the owner (whose project,
 * see ProjectEndpoints, is meant). Tables: "task_state" {project_id, task_id, status (0 not
 * started, 1 started, 2 done and waiting for the owner, 3 accepted; a material task is 3 once
 * confirmed), plan_start_time, plan_end_time, start_time, end_time, check_time (seconds)},
 * "check_item" {project_id, task_id, task_item_id, status ("1" the owner accepted it)},
 * "inspected_img" {project_id, task_id, task_item_id, img_path, status ("1" chosen)},
 * "furniture_choice" {project_id, task_id, f_id, t_ids}, "fees" {project_id, process_category,
 * name, price, quantity, amount}, "maintenance" {project_id, sets_id, sets_name, category_id,
 * category_name, company_name, manager, mobile, notice, warranty_start_time, warranty_end_time,
 * image}, "maintain_notice" {maintain_id, term_id, notice}.
 */
class QualityLineEndpoints {

    /**
     * Serves the owner's quality-line requests once register has bound each route to its handler;
     * most handlers find the project through ProjectEndpoints.projectOf by userid and usually fail
     * with NO_PROJECT when there is none. Stage, task, style, fee-category and maintenance
     * definitions come from the server's data lists, while per-project state lives in store
     * tables. putState creates a task_state row with status "0" on its first write and merges
     * later changes; setStatus, acceptAll, inspectedOk and saveFurniture advance that status, and
     * refresh then writes the current task (the first not yet "3") into the project. Saving or
     * deleting a fee recomputes project_amount and resets accept_status to "0".
     */
    private final StandInServer server;
    private final RecordStore store;
    private final ProjectEndpoints projects;
    private final Gson gson = new Gson();

    QualityLineEndpoints(StandInServer server, ProjectEndpoints projects) {
        this.server = server;
        this.store = server.store();
        this.projects = projects;
    }

    void register() {
        server.route("user/quality_details", this::stages);
        server.route("user/process", this::process);
        server.route("user/hold_show", this::hold);
        server.route("User/select_process", this::progress);
        server.route("User/set_status", this::setStatus);
        server.route("user/up_time", this::planTime);
        server.route("user/inspected_show", this::inspection);
        server.route("user/inspected_single", this::checkItem);
        server.route("user/acceptance_all", this::acceptAll);
        server.route("user/inspected_ok", this::inspectedOk);
        server.route("user/inspected_img", this::uploadImages);
        server.route("user/show_inspected_img", this::images);
        server.route("user/show_inspected_img_all", this::images);
        server.route("user/select_inspected_img", this::chooseImages);
        server.route("user/delete_inspected_img", this::deleteImage);
        server.route("User/select_style", this::style);
        server.route("User/add_style", this::setStyle);
        server.route("Material/furniture_info", r -> Reply.ok(furniture(r.get("task_id"))));
        server.route("Material/furniture_info_user", this::chosenFurniture);
        server.route("Material/furniture_save", this::saveFurniture);
        server.route("Usergoods/userSelectAll", this::materialList);
        server.route("Material/select_goods", this::goods);
        server.route("User/fees_list_category", r -> Reply.ok(server.dataList("fee_categories")));
        server.route("User/fees_list", this::saveFee);
        server.route("User/select_fees_list", this::fees);
        server.route("User/set_fees_list_status", this::feesSeen);
        server.route("User/delete_fees_list", this::deleteFee);
        server.route("material/Maintenance_type", r -> maintenanceTypes());
        server.route("material/show_Maintenance", this::maintenance);
        server.route("material/add_Maintenance", this::saveMaintenance);
        server.route("material/del_Maintenance", this::deleteMaintenance);
        server.route("material/maintain_notice_trem", this::noticeTerms);
        server.route("material/maintain_notice_list", this::setNotice);
    }

    // ------------------------------------------------------------------ stages and tasks

    /** QualityDetailsModel list: {id, title, photo} of each stage. */
    private Reply stages(Request r) {
        if (projects.projectOf(r.get("userid")) == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> stage : server.dataList("quality_line")) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("id", text(stage.get("id")));
            s.put("title", text(stage.get("title")));
            s.put("photo", text(stage.get("photo")));
            out.add(s);
        }
        return Reply.ok(out);
    }

    /** c_id = a stage: its tasks as ProcessModel, with the project's state. */
    private Reply process(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> stage : server.dataList("quality_line")) {
            if (text(stage.get("id")).equals(r.get("c_id"))) {
                for (Map<String, Object> task : StartEndpoints.children(stage, "tasks")) {
                    out.add(taskView(server, text(project.get("id")), stage, task));
                }
            }
        }
        return Reply.ok(out);
    }

    /** HoldModel: the project's task states (t_list) and accepted check items (i_list). */
    private Reply hold(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        List<Map<String, Object>> tasks = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : store.findBy("task_state", "project_id", projectId)) {
            s.put("user_id", text(project.get("user_id")));
            tasks.add(s);
        }
        Map<String, Object> h = new LinkedHashMap<String, Object>();
        h.put("userid", text(project.get("user_id")));
        h.put("t_list", tasks);
        h.put("i_list", store.findBy("check_item", "project_id", projectId));
        h.put("o_list", new ArrayList<Object>());
        h.put("s_list", new ArrayList<Object>());
        return Reply.ok(h);
    }

    /**
     * ConstructionProgressModel list: the current task (the first not finished) and the ones
     * after it, four at most; the last four when all are finished.
     */
    private Reply progress(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        List<Map<String, Object>[]> all = tasks(server);
        int from = Math.min(current(server, projectId, all), Math.max(0, all.size() - 4));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = from; i < all.size() && out.size() < 4; i++) {
            Map<String, Object> stage = all.get(i)[0];
            Map<String, Object> task = all.get(i)[1];
            Map<String, Object> state = state(server, projectId, text(task.get("id")));
            String start = text(state.get("start_time"));
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("task_id", text(task.get("id")));
            p.put("name", text(task.get("name")));
            p.put("type", text(task.get("type")));
            p.put("category_id", text(stage.get("id")));
            p.put("photo", text(stage.get("photo")));
            p.put("start_time", start.isEmpty() ? "0" : start);
            out.add(p);
        }
        return Reply.ok(out);
    }

    /**
     * task_id: the task moves on: 0 → 1 (started now), 1 → 2 (done now; the owner gets a "check"
     * notice); at 2 the owner is reminded again. An accepted task (3) stays.
     */
    private Reply setStatus(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        if ("1".equals(text(project.get("status")))) {
            return Reply.fail("项目已竣工");
        }
        String projectId = text(project.get("id"));
        String taskId = text(task[1].get("id"));
        String status = status(server, projectId, taskId);
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        String message;
        if ("0".equals(status)) {
            change.put("status", "1");
            change.put("start_time", String.valueOf(ProjectEndpoints.now()));
            message = "已开始";
        } else if ("1".equals(status)) {
            change.put("status", "2");
            change.put("end_time", String.valueOf(ProjectEndpoints.now()));
            message = "已完成，等待业主验收";
        } else if ("2".equals(status)) {
            message = "已提醒业主验收";
        } else {
            return Reply.fail("该环节已验收");
        }
        putState(projectId, taskId, change);
        if (!"0".equals(status)) {
            notifyOwner(project, text(task[1].get("name")) + "已完成，请验收", taskId);
        }
        refresh(server, projects, project);
        return Reply.ok(message);
    }

    /** task_id, plan_start_time, plan_end_time (seconds, "0" unset): UserModel {ts}. */
    private Reply planTime(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        long start = toLong(r.get("plan_start_time"));
        long end = toLong(r.get("plan_end_time"));
        if (start > 0 && end > 0 && end < start) {
            return Reply.fail("完成时间不能早于开始时间");
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("plan_start_time", start > 0 ? String.valueOf(start) : "");
        change.put("plan_end_time", end > 0 ? String.valueOf(end) : "");
        putState(text(project.get("id")), text(task[1].get("id")), change);
        Map<String, Object> ts = new LinkedHashMap<String, Object>();
        ts.put("ts", "时间设置成功");
        return Reply.ok(ts);
    }

    // ------------------------------------------------------------------ inspections

    /**
     * i_id = a task: InspectedShowModel {name, status, startTime and endTime (the planned ones,
     * in milliseconds), stand_step, check_step, photo_data (per check item: the chosen photos'
     * count and first one, and whether the owner accepted it), locale_step}.
     */
    private Reply inspection(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("i_id"));
        if (project == null || task == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        String taskId = text(task[1].get("id"));
        Map<String, Object> state = state(server, projectId, taskId);
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("name", text(task[1].get("name")));
        v.put("status", status(server, projectId, taskId));
        v.put("startTime", millis(state.get("plan_start_time")));
        v.put("endTime", millis(state.get("plan_end_time")));
        v.put("stand_step", steps(task[1], "stand_step", taskId));
        v.put("check_step", steps(task[1], "check_step", taskId));
        List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> step : StartEndpoints.children(task[1], "check_step")) {
            String item = text(step.get("id"));
            List<Map<String, Object>> chosen = store.find("inspected_img", chosen(projectId, item));
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("id", item);
            p.put("task_id", taskId);
            p.put("task_item_id", item);
            p.put("description", text(step.get("description")));
            p.put("status", itemStatus(projectId, item));
            p.put("photo_count", String.valueOf(chosen.size()));
            p.put("photo", chosen.isEmpty() ? "" : text(chosen.get(0).get("img_path")));
            photos.add(p);
        }
        v.put("photo_data", photos);
        List<Map<String, Object>> locale = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> step : StartEndpoints.children(task[1], "locale_step")) {
            Map<String, Object> p = new LinkedHashMap<String, Object>(step);
            p.put("task_id", taskId);
            p.put("task_item_id", text(step.get("id")));
            p.put("status", itemStatus(projectId, text(step.get("id"))));
            locale.add(p);
        }
        v.put("locale_step", locale);
        return Reply.ok(v);
    }

    /** task_id, task_item_id, status: the owner accepts ("1") or takes back one check item. */
    private Reply checkItem(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null || !hasItem(task[1], r.get("task_item_id"))) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String status = "1".equals(r.get("status")) ? "1" : "0";
        putItem(text(project.get("id")), text(task[1].get("id")), r.get("task_item_id"), status);
        return Reply.ok("1".equals(status) ? "已确认该项" : "已取消确认");
    }

    /** task_id, list = [{"task_item_id":..},..]: the owner accepts the items and the whole task (3). */
    private Reply acceptAll(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        String taskId = text(task[1].get("id"));
        String status = status(server, projectId, taskId);
        if ("0".equals(status)) {
            return Reply.fail("项目未开始");
        }
        if ("3".equals(status)) {
            return Reply.fail("该环节已验收");
        }
        for (Map<String, Object> item : jsonList(r.get("list"))) {
            String id = text(item.get("task_item_id"));
            if (hasItem(task[1], id)) {
                putItem(projectId, taskId, id, "1");
            }
        }
        accept(project, taskId);
        return Reply.ok("验收成功");
    }

    /**
     * list = a HoldModel {userid (the owner), t_list [{task_id, status}], i_list [{task_item_id,
     * status}]}: the states it names are stored; status "2" from the owner accepts the task.
     */
    private Reply inspectedOk(Request r) {
        Map<String, Object> hold;
        try {
            hold = gson.fromJson(r.get("list", "{}"), new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            hold = null;
        }
        Map<String, Object> project = hold == null ? null : projects.projectOf(text(hold.get("userid")));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        for (Map<String, Object> t : listOf(hold.get("t_list"))) {
            Map<String, Object>[] task = task(server, text(t.get("task_id")));
            if (task == null) {
                continue;
            }
            for (Map<String, Object> i : listOf(hold.get("i_list"))) {
                if (hasItem(task[1], text(i.get("task_item_id")))) {
                    putItem(projectId, text(task[1].get("id")), text(i.get("task_item_id")), text(i.get("status")));
                }
            }
            if ("2".equals(text(t.get("status")))) {
                accept(project, text(task[1].get("id")));
            }
        }
        Map<String, Object> ts = new LinkedHashMap<String, Object>();
        ts.put("ts", "提交成功");
        return Reply.ok(ts);
    }

    /** task_id, task_item_id, the files tx_img: stored as photos of a started task (20 at most). */
    private Reply uploadImages(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null || !hasItem(task[1], r.get("task_item_id"))) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        if ("0".equals(status(server, projectId, text(task[1].get("id"))))) {
            return Reply.fail("项目未开始，不能上传图片");
        }
        List<String> files = r.files("tx_img");
        if (files.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        if (store.count("inspected_img", ProjectEndpoints.both("project_id", projectId, "task_item_id", r.get("task_item_id")))
                + files.size() > 20) {
            return Reply.fail("项目经理最多只能拍20张照片!");
        }
        Map<String, Object> last = null;
        for (String url : files) {
            Map<String, Object> img = new LinkedHashMap<String, Object>();
            img.put("project_id", projectId);
            img.put("task_id", text(task[1].get("id")));
            img.put("task_item_id", r.get("task_item_id"));
            img.put("img_path", url);
            img.put("status", "0");
            last = store.insert("inspected_img", img);
        }
        return Reply.ok(last);
    }

    /** task_item_id: InspectedShowImgModel list, the item's photos. */
    private Reply images(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        return Reply.ok(store.find("inspected_img",
                ProjectEndpoints.both("project_id", project.get("id"), "task_item_id", r.get("task_item_id"))));
    }

    /** select_id = [{"id":..},..], task_item_id: those photos are the ones shown for the item. */
    private Reply chooseImages(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        final Set<String> ids = new LinkedHashSet<String>();
        for (Map<String, Object> m : jsonList(r.get("select_id"))) {
            ids.add(text(m.get("id")));
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择照片");
        }
        RecordStore.Filter item = ProjectEndpoints.both("project_id", project.get("id"), "task_item_id", r.get("task_item_id"));
        for (Map<String, Object> img : store.find("inspected_img", item)) {
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("status", ids.contains(text(img.get("id"))) ? "1" : "0");
            store.update("inspected_img", RecordStore.fieldIs("id", img.get("id")), change);
        }
        return Reply.ok("提交成功");
    }

    /** id: one photo of the owner's project. */
    private Reply deleteImage(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null
                || store.delete("inspected_img", ProjectEndpoints.both("project_id", project.get("id"), "id", r.get("id"))) == 0) {
            return Reply.fail("图片不存在");
        }
        return Reply.ok("删除成功");
    }

    // ------------------------------------------------------------------ style and materials

    /** CurrentStyleModel {style: the project's style id, style_list: every style}. */
    private Reply style(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        Map<String, Object> s = new LinkedHashMap<String, Object>();
        s.put("style", text(project.get("style")));
        s.put("style_list", server.dataList("styles"));
        return Reply.ok(s);
    }

    /** style_id: the owner's project takes the style. */
    private Reply setStyle(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        for (Map<String, Object> style : server.dataList("styles")) {
            if (text(style.get("id")).equals(r.get("style_id"))) {
                Map<String, Object> change = new LinkedHashMap<String, Object>();
                change.put("style", r.get("style_id"));
                projects.update(project, change);
                return Reply.ok("装修风格已设置为" + text(style.get("style_name")));
            }
        }
        return Reply.fail("没有这种装修风格");
    }

    /** The material templates (MaterialModel) of a material task. */
    private List<Map<String, Object>> furniture(String taskId) {
        Map<String, Object>[] task = task(server, taskId);
        return task == null ? new ArrayList<Map<String, Object>>() : StartEndpoints.children(task[1], "furniture");
    }

    /**
     * userid, task_id: the chosen materials as MaterialModel, each type group of the template
     * holding the chosen types (t_value "1", with the template's categories).
     */
    private Reply chosenFurniture(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> choice : store.find("furniture_choice",
                ProjectEndpoints.both("project_id", project.get("id"), "task_id", r.get("task_id")))) {
            Map<String, Object> template = template(r.get("task_id"), text(choice.get("f_id")));
            if (template == null) {
                continue;
            }
            Set<String> chosen = tIds(choice);
            Map<String, Object> m = new LinkedHashMap<String, Object>(template);
            List<List<Map<String, Object>>> groups = new ArrayList<List<Map<String, Object>>>();
            for (List<Map<String, Object>> group : typeGroups(template)) {
                List<Map<String, Object>> g = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> type : group) {
                    if (chosen.contains(text(type.get("t_id")))) {
                        Map<String, Object> t = new LinkedHashMap<String, Object>(type);
                        t.put("t_value", "1");
                        g.add(t);
                    }
                }
                groups.add(g);
            }
            m.put("type", groups);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /**
     * userid, task_id, furniture_info = [MaterialSaveModel]: the chosen types (t_id) of each
     * material replace the earlier choice; the task counts as done (3) once anything is chosen.
     */
    private Reply saveFurniture(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        Map<String, Object>[] task = task(server, r.get("task_id"));
        if (project == null || task == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        String projectId = text(project.get("id"));
        String taskId = text(task[1].get("id"));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : jsonList(r.get("furniture_info"))) {
            String fId = text(m.get("f_id"));
            Map<String, Object> template = template(taskId, fId);
            if (template == null) {
                return Reply.fail("没有这种材料");
            }
            List<String> tIds = new ArrayList<String>();
            for (Map<String, Object> t : listOf(m.get("type"))) {
                if (inTemplate(template, text(t.get("t_id")))) {
                    tIds.add(text(t.get("t_id")));
                }
            }
            if (!tIds.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("project_id", projectId);
                row.put("task_id", taskId);
                row.put("f_id", fId);
                row.put("t_ids", join(tIds));
                rows.add(row);
            }
        }
        store.delete("furniture_choice", ProjectEndpoints.both("project_id", projectId, "task_id", taskId));
        for (Map<String, Object> row : rows) {
            store.insert("furniture_choice", row);
        }
        if (!rows.isEmpty()) {
            Map<String, Object> change = new LinkedHashMap<String, Object>();
            change.put("status", "3");
            putState(projectId, taskId, change);
            refresh(server, projects, project);
        }
        return Reply.ok("保存成功");
    }

    /** MaterialListModel: the chosen materials {f_name, description: the chosen types} by kind. */
    private Reply materialList(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        Map<String, Object> lists = new LinkedHashMap<String, Object>();
        for (String kind : new String[]{"furniture", "appliance", "bathroom"}) {
            lists.put(kind, new ArrayList<Map<String, Object>>());
        }
        for (Map<String, Object> choice : store.findBy("furniture_choice", "project_id", project.get("id"))) {
            Map<String, Object> template = template(text(choice.get("task_id")), text(choice.get("f_id")));
            if (template == null) {
                continue;
            }
            Set<String> chosen = tIds(choice);
            List<String> names = new ArrayList<String>();
            for (List<Map<String, Object>> group : typeGroups(template)) {
                for (Map<String, Object> type : group) {
                    if (chosen.contains(text(type.get("t_id")))) {
                        names.add(text(type.get("t_name")));
                    }
                }
            }
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("f_name", text(template.get("f_name")));
            info.put("description", join(names));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) lists.get(text(template.get("kind")));
            (list == null ? (List<Map<String, Object>>) lists.get("furniture") : list).add(info);
        }
        return Reply.ok(lists);
    }

    /** field (a material's name), page from 1: MaterialsDispalyModel list of the "goods" whose name has it. */
    private Reply goods(Request r) {
        final String field = r.get("field").trim();
        List<Map<String, Object>> found = store.find("goods", new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> g) {
                return field.isEmpty() || text(g.get("name")).contains(field) || text(g.get("goods_name")).contains(field);
            }
        });
        int page = Math.max(1, StartEndpoints.toInt(r.get("page"), 1));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * 10; i < found.size() && out.size() < 10; i++) {
            Map<String, Object> g = found.get(i);
            Map<String, Object> v = new LinkedHashMap<String, Object>();
            v.put("id", text(g.get("id")));
            v.put("name", RecordStore.text(g, "name", text(g.get("goods_name"))));
            v.put("thumb", RecordStore.text(g, "thumb", text(g.get("image"))));
            v.put("price", text(g.get("price")));
            v.put("sales", text(g.get("sales")).isEmpty() ? "0" : text(g.get("sales")));
            out.add(v);
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ fees

    /**
     * type "1" adds, "2" changes list_id; project_id, process_category (a fee category), name,
     * price, quantity, amount (price × quantity). The owner is to look again (accept_status "0").
     */
    private Reply saveFee(Request r) {
        Map<String, Object> project = projects.project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        if (category(r.get("process_category")) == null) {
            return Reply.fail("请选择类别");
        }
        if (r.get("name").trim().isEmpty()) {
            return Reply.fail("请输入清单名称");
        }
        BigDecimal price, quantity, amount;
        try {
            price = new BigDecimal(r.get("price").trim());
            quantity = new BigDecimal(r.get("quantity").trim());
            amount = new BigDecimal(r.get("amount").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("请输入单价和数量");
        }
        if (price.signum() <= 0 || quantity.signum() <= 0 || amount.compareTo(price.multiply(quantity)) != 0) {
            return Reply.fail("金额有误");
        }
        Map<String, Object> fee = new LinkedHashMap<String, Object>();
        fee.put("project_id", text(project.get("id")));
        fee.put("process_category", r.get("process_category"));
        fee.put("name", r.get("name").trim());
        fee.put("price", price.toPlainString());
        fee.put("quantity", quantity.toPlainString());
        fee.put("amount", amount.toPlainString());
        if ("2".equals(r.get("type"))) {
            if (store.update("fees", ProjectEndpoints.both("project_id", project.get("id"), "id", r.get("list_id")), fee) == 0) {
                return Reply.fail("清单不存在");
            }
        } else {
            store.insert("fees", fee);
        }
        feesChanged(project);
        return Reply.ok("2".equals(r.get("type")) ? "修改成功" : "添加成功");
    }

    /**
     * ExpenseModel {fees_list: category → ExpenseListModel list, amount {project_amount: the sum,
     * accept_status}, process_category [{process_category, process}]}.
     */
    private Reply fees(Request r) {
        Map<String, Object> project = projects.project(r.get("project_id"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        Map<String, Object> byCategory = new LinkedHashMap<String, Object>();
        List<Map<String, Object>> categories = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : server.dataList("fee_categories")) {
            String id = text(c.get("id"));
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> fee : store.find("fees", ProjectEndpoints.both("project_id", project.get("id"), "process_category", id))) {
                fee.put("list_id", text(fee.get("id")));
                items.add(fee);
            }
            if (!items.isEmpty()) {
                byCategory.put(id, items);
            }
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("process_category", id);
            g.put("process", text(c.get("process")));
            categories.add(g);
        }
        Map<String, Object> amount = new LinkedHashMap<String, Object>();
        amount.put("project_amount", sum(text(project.get("id"))));
        amount.put("accept_status", "1".equals(text(project.get("accept_status"))) ? "1" : "0");
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("fees_list", byCategory);
        v.put("amount", amount);
        v.put("process_category", categories);
        return Reply.ok(v);
    }

    /** userid (the owner), project_id: the owner has seen the fee list. */
    private Reply feesSeen(Request r) {
        Map<String, Object> project = projects.project(r.get("project_id"));
        if (project == null || !r.get("userid").equals(text(project.get("user_id")))) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("accept_status", "1");
        projects.update(project, change);
        return Reply.ok("已确认费用清单");
    }

    /** project_id, list_id. */
    private Reply deleteFee(Request r) {
        Map<String, Object> project = projects.project(r.get("project_id"));
        if (project == null
                || store.delete("fees", ProjectEndpoints.both("project_id", project.get("id"), "id", r.get("list_id"))) == 0) {
            return Reply.fail("清单不存在");
        }
        feesChanged(project);
        return Reply.ok("删除成功");
    }

    /** The project's budget is the fees' sum, and the owner is to look at the list again. */
    private void feesChanged(Map<String, Object> project) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("project_amount", sum(text(project.get("id"))));
        change.put("accept_status", "0");
        projects.update(project, change);
    }

    private String sum(String projectId) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> fee : store.findBy("fees", "project_id", projectId)) {
            total = total.add(new BigDecimal(text(fee.get("amount"))));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private Map<String, Object> category(String id) {
        for (Map<String, Object> c : server.dataList("fee_categories")) {
            if (text(c.get("id")).equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ maintenance

    /** ShowMaintenanceGroupModel {category [{pid, id, name}], sets [{id, name, child: []}]}. */
    private Reply maintenanceTypes() {
        Map<String, Object> data = maintenanceData();
        List<Map<String, Object>> sets = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : StartEndpoints.children(data, "sets")) {
            Map<String, Object> set = new LinkedHashMap<String, Object>(s);
            set.put("child", new ArrayList<Object>());
            sets.add(set);
        }
        Map<String, Object> v = new LinkedHashMap<String, Object>();
        v.put("category", StartEndpoints.children(data, "category"));
        v.put("sets", sets);
        return Reply.ok(v);
    }

    /** userid (the owner), sets_id: ShowMaintenanceChildModel list. */
    private Reply maintenance(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : store.find("maintenance", ProjectEndpoints.both("project_id", project.get("id"), "sets_id", r.get("sets_id")))) {
            out.add(maintenanceView(m));
        }
        return Reply.ok(out);
    }

    /**
     * userid, type "1" adds (list_id empty) or "2" changes list_id; sets_id, sets_name,
     * category_id, category_name, company_name, manager, mobile, notice ("2" remind), the
     * warranty's start and end (seconds, "0" unset; the end not before the start) and image[]
     * (files, or the addresses of photos already stored).
     */
    private Reply saveMaintenance(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null) {
            project = projects.project(r.get("project_id"));
        }
        if (project == null) {
            return Reply.fail(ProjectEndpoints.NO_PROJECT);
        }
        Map<String, Object> set = null;
        for (Map<String, Object> s : StartEndpoints.children(maintenanceData(), "sets")) {
            if (text(s.get("id")).equals(r.get("sets_id"))) {
                set = s;
            }
        }
        if (set == null) {
            return Reply.fail("请选择维保清单分类");
        }
        if (r.get("category_name").trim().isEmpty()) {
            return Reply.fail("请填写名称");
        }
        long start = toLong(r.get("warranty_start_time"));
        long end = toLong(r.get("warranty_end_time"));
        if (end > 0 && end < start) {
            return Reply.fail("结束时间不能小于开始时间！");
        }
        if ("2".equals(r.get("notice")) && end <= 0) {
            return Reply.fail("请先设置时间");
        }
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("project_id", text(project.get("id")));
        m.put("sets_id", text(set.get("id")));
        m.put("sets_name", text(set.get("name")));
        m.put("category_id", r.get("category_id", "0"));
        m.put("category_name", r.get("category_name").trim());
        m.put("company_name", r.get("company_name").trim());
        m.put("manager", r.get("manager").trim());
        m.put("mobile", r.get("mobile").trim());
        m.put("notice", "2".equals(r.get("notice")) ? "2" : "1");
        m.put("warranty_start_time", start > 0 ? String.valueOf(start) : "0");
        m.put("warranty_end_time", end > 0 ? String.valueOf(end) : "0");
        m.put("image", join(r.files("image[]").isEmpty() ? splitUrls(r.get("image[]")) : r.files("image[]")));
        if ("2".equals(r.get("type"))) {
            if (store.update("maintenance", ProjectEndpoints.both("project_id", project.get("id"), "id", r.get("list_id")), m) == 0) {
                return Reply.fail("维保清单不存在");
            }
            return Reply.ok("修改成功");
        }
        store.insert("maintenance", m);
        return Reply.ok("添加成功");
    }

    /** userid (the owner), list_id. */
    private Reply deleteMaintenance(Request r) {
        Map<String, Object> project = projects.projectOf(r.get("userid"));
        if (project == null
                || store.delete("maintenance", ProjectEndpoints.both("project_id", project.get("id"), "id", r.get("list_id"))) == 0) {
            return Reply.fail("维保清单不存在");
        }
        store.delete("maintain_notice", RecordStore.fieldIs("maintain_id", r.get("list_id")));
        return Reply.ok("删除成功");
    }

    /** maintain_id: MaintainNoticeModel list, a reminder term each, with whether it is on. */
    private Reply noticeTerms(Request r) {
        Map<String, Object> m = store.first("maintenance", "id", r.get("maintain_id"));
        if (m == null) {
            return Reply.fail("维保清单不存在");
        }
        Map<String, Object> project = projects.project(text(m.get("project_id")));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> term : StartEndpoints.children(maintenanceData(), "terms")) {
            Map<String, Object> on = store.first("maintain_notice", "key", r.get("maintain_id") + "/" + text(term.get("id")));
            Map<String, Object> v = new LinkedHashMap<String, Object>();
            v.put("id", text(term.get("id")));
            v.put("maintain_id", r.get("maintain_id"));
            v.put("term", text(term.get("term")));
            v.put("description", text(term.get("description")));
            v.put("project_name", project == null ? "" : text(project.get("project_name")));
            v.put("time", text(m.get("warranty_end_time")));
            v.put("notice", on == null ? "0" : text(on.get("notice")));
            out.add(v);
        }
        return Reply.ok(out);
    }

    /** maintain_id, term_id, notice ("1" on). */
    private Reply setNotice(Request r) {
        if (store.first("maintenance", "id", r.get("maintain_id")) == null) {
            return Reply.fail("维保清单不存在");
        }
        String key = r.get("maintain_id") + "/" + r.get("term_id");
        store.delete("maintain_notice", RecordStore.fieldIs("key", key));
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("key", key);
        n.put("maintain_id", r.get("maintain_id"));
        n.put("term_id", r.get("term_id"));
        n.put("notice", "1".equals(r.get("notice")) ? "1" : "0");
        store.insert("maintain_notice", n);
        return Reply.ok("设置成功");
    }

    private Map<String, Object> maintenanceView(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<String, Object>(m);
        List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
        for (String url : splitUrls(text(m.get("image")))) {
            Map<String, Object> i = new LinkedHashMap<String, Object>();
            i.put("image", url);
            images.add(i);
        }
        v.put("image", images);
        return v;
    }

    private Map<String, Object> maintenanceData() {
        List<Map<String, Object>> list = server.dataList("maintenance");
        return list.isEmpty() ? new LinkedHashMap<String, Object>() : list.get(0);
    }

    // ------------------------------------------------------------------ the project's progress

    /** Every task in order, as {stage, task}. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>[]> tasks(StandInServer server) {
        List<Map<String, Object>[]> out = new ArrayList<Map<String, Object>[]>();
        for (Map<String, Object> stage : server.dataList("quality_line")) {
            for (Map<String, Object> task : StartEndpoints.children(stage, "tasks")) {
                out.add(new Map[]{stage, task});
            }
        }
        return out;
    }

    static Map<String, Object>[] task(StandInServer server, String taskId) {
        for (Map<String, Object>[] t : tasks(server)) {
            if (text(t[1].get("id")).equals(taskId)) {
                return t;
            }
        }
        return null;
    }

    /** The index of the first task not finished (the last one when all are). */
    static int current(StandInServer server, String projectId, List<Map<String, Object>[]> all) {
        for (int i = 0; i < all.size(); i++) {
            if (!"3".equals(status(server, projectId, text(all.get(i)[1].get("id"))))) {
                return i;
            }
        }
        return Math.max(0, all.size() - 1);
    }

    static Map<String, Object> state(StandInServer server, String projectId, String taskId) {
        Map<String, Object> s = null;
        for (Map<String, Object> row : server.store().find("task_state", ProjectEndpoints.both("project_id", projectId, "task_id", taskId))) {
            s = row;
        }
        return s == null ? new LinkedHashMap<String, Object>() : s;
    }

    static String status(StandInServer server, String projectId, String taskId) {
        String s = text(state(server, projectId, taskId).get("status"));
        return s.isEmpty() ? "0" : s;
    }

    /** The current task as ProjectDetialsModel's process (ProcessModel: task_name, times in seconds). */
    static Map<String, Object> currentProcess(StandInServer server, String projectId) {
        List<Map<String, Object>[]> all = tasks(server);
        if (all.isEmpty()) {
            return new LinkedHashMap<String, Object>();
        }
        Map<String, Object>[] t = all.get(current(server, projectId, all));
        Map<String, Object> p = taskView(server, projectId, t[0], t[1]);
        p.put("task_name", text(t[1].get("name")));
        return p;
    }

    /** Writes the current task into the project (see ProjectEndpoints.refreshProgress). */
    static void refresh(StandInServer server, ProjectEndpoints projects, Map<String, Object> project) {
        List<Map<String, Object>[]> all = tasks(server);
        Map<String, Object>[] t = all.isEmpty() ? null : all.get(current(server, text(project.get("id")), all));
        projects.refreshProgress(project, t == null ? null : t[1], t == null ? null : t[0]);
    }

    /** A task as ProcessModel reads it, with the project's state. */
    private static Map<String, Object> taskView(StandInServer server, String projectId, Map<String, Object> stage, Map<String, Object> task) {
        String taskId = text(task.get("id"));
        Map<String, Object> state = state(server, projectId, taskId);
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("id", taskId);
        p.put("task_id", taskId);
        p.put("name", text(task.get("name")));
        p.put("type", text(task.get("type")));
        p.put("category_id", text(stage.get("id")));
        p.put("photo", text(stage.get("photo")));
        p.put("status", status(server, projectId, taskId));
        for (String f : new String[]{"start_time", "end_time", "plan_start_time", "plan_end_time", "check_time"}) {
            p.put(f, text(state.get(f)));
        }
        return p;
    }

    private void putState(String projectId, String taskId, Map<String, Object> change) {
        RecordStore.Filter f = ProjectEndpoints.both("project_id", projectId, "task_id", taskId);
        if (store.update("task_state", f, change) == 0) {
            Map<String, Object> s = new LinkedHashMap<String, Object>();
            s.put("project_id", projectId);
            s.put("task_id", taskId);
            s.put("status", "0");
            s.putAll(change);
            store.insert("task_state", s);
        }
    }

    /** The owner accepts the task: 3, checked now. */
    private void accept(Map<String, Object> project, String taskId) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("status", "3");
        change.put("check_time", String.valueOf(ProjectEndpoints.now()));
        putState(text(project.get("id")), taskId, change);
        refresh(server, projects, project);
    }

    private void notifyOwner(Map<String, Object> project, String summary, String taskId) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("calltype", "check");
        data.put("task_id", taskId);
        data.put("userid", text(project.get("user_id")));
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("receive_id", text(project.get("user_id")));
        n.put("body", summary);
        n.put("data", gson.toJson(data));
        ProjectEndpoints.notice(server, n);
    }

    private String itemStatus(String projectId, String itemId) {
        Map<String, Object> s = null;
        for (Map<String, Object> row : store.find("check_item", ProjectEndpoints.both("project_id", projectId, "task_item_id", itemId))) {
            s = row;
        }
        return s != null && "1".equals(text(s.get("status"))) ? "1" : "0";
    }

    private void putItem(String projectId, String taskId, String itemId, String status) {
        Map<String, Object> change = new LinkedHashMap<String, Object>();
        change.put("status", status);
        if (store.update("check_item", ProjectEndpoints.both("project_id", projectId, "task_item_id", itemId), change) == 0) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("project_id", projectId);
            row.put("task_id", taskId);
            row.put("task_item_id", itemId);
            row.put("status", status);
            store.insert("check_item", row);
        }
    }

    private static boolean hasItem(Map<String, Object> task, String itemId) {
        for (String key : new String[]{"check_step", "locale_step", "stand_step"}) {
            for (Map<String, Object> step : StartEndpoints.children(task, key)) {
                if (text(step.get("id")).equals(itemId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RecordStore.Filter chosen(final String projectId, final String itemId) {
        return new RecordStore.Filter() {
            @Override
            public boolean test(Map<String, Object> img) {
                return text(img.get("project_id")).equals(projectId) && text(img.get("task_item_id")).equals(itemId)
                        && "1".equals(text(img.get("status")));
            }
        };
    }

    private static List<Map<String, Object>> steps(Map<String, Object> task, String key, String taskId) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> step : StartEndpoints.children(task, key)) {
            Map<String, Object> s = new LinkedHashMap<String, Object>(step);
            s.put("task_id", taskId);
            out.add(s);
        }
        return out;
    }

    private Map<String, Object> template(String taskId, String fId) {
        for (Map<String, Object> m : furniture(taskId)) {
            if (text(m.get("f_id")).equals(fId)) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<List<Map<String, Object>>> typeGroups(Map<String, Object> template) {
        List<List<Map<String, Object>>> out = new ArrayList<List<Map<String, Object>>>();
        if (template.get("type") instanceof List) {
            for (Object g : (List<Object>) template.get("type")) {
                out.add(listOf(g));
            }
        }
        return out;
    }

    private static boolean inTemplate(Map<String, Object> template, String tId) {
        for (List<Map<String, Object>> group : typeGroups(template)) {
            for (Map<String, Object> type : group) {
                if (text(type.get("t_id")).equals(tId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Set<String> tIds(Map<String, Object> choice) {
        return new LinkedHashSet<String>(splitUrls(text(choice.get("t_ids"))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> listOf(Object o) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        if (o instanceof List) {
            for (Object x : (List<Object>) o) {
                if (x instanceof Map) {
                    out.add((Map<String, Object>) x);
                }
            }
        }
        return out;
    }

    private List<Map<String, Object>> jsonList(String json) {
        try {
            return listOf(gson.fromJson(json, List.class));
        } catch (RuntimeException e) {
            return new ArrayList<Map<String, Object>>();
        }
    }

    private static List<String> splitUrls(String joined) {
        List<String> out = new ArrayList<String>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    private static String join(List<String> parts) {
        StringBuilder s = new StringBuilder();
        for (String p : parts) {
            s.append(s.length() == 0 ? "" : ",").append(p);
        }
        return s.toString();
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Seconds as text → milliseconds as text ("" when unset). */
    private static String millis(Object seconds) {
        long s = toLong(text(seconds));
        return s > 0 ? String.valueOf(s * 1000) : "";
    }

    private static String text(Object o) {
        return RecordStore.text(o);
    }
}
