/*
 * Serializable record of a process step that keeps its values as strings, plus a nested
 * DetailsRootModel list in i_list. Most getters return the stored string, but the five time
 * getters turn a whole-number string into milliseconds and getType turns its string into an int,
 * each falling back to 0 when the value is missing. equals matches by this id against the other
 * object's task id or against the object itself.
 */
package com.landelin.ygtool.model.qualityline;

import com.landelin.ygtool.db.model.NewsRecord;

import java.io.Serializable;
import java.util.List;

public class ProcessModel implements Serializable{
    /**
     * Starts false and is touched only by isNews and setNews.
     */
    private boolean isNews = false;
    private String category_id;
    private String name;
    private String type;
    private String flag;
    private String design_flag;
    private String manager_flag;
    private String owner_flag;
    private String worker_flag;
    private String status;
    private String id;
    private String photo;
    private String img_path;
    /**
     * The time fields hold whole-number strings that the getters treat as seconds and multiply by
     * 1000.
     */
    private String plan_start_time;
    private String plan_end_time;
    private String start_time;
    private String end_time;
    private String check_time;
    private String task_id;
    private String task_name;
    private List<DetailsRootModel> i_list;

    public boolean isNews() {
        return isNews;
    }

    public void setNews(boolean news) {
        isNews = news;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    /**
     * Null or empty gives 0; otherwise the string is parsed and scaled, so "120" becomes 120000, a
     * non-numeric value throws NumberFormatException, and values above Long.MAX_VALUE / 1000 wrap
     * around silently.
     */
    public long getPlan_start_time() {
        return plan_start_time != null && !plan_start_time.isEmpty() ? Long.parseLong(plan_start_time) * 1000 : 0;
    }

    /**
     * Stores the raw string; parsing happens only when the getter runs, so bad input fails there
     * rather than here.
     */
    public void setPlan_start_time(String plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    /**
     * Same rule as getPlan_start_time: null or empty gives 0, otherwise seconds times 1000.
     */
    public long getPlan_end_time() {
        return plan_end_time != null && !plan_end_time.isEmpty() ? Long.parseLong(plan_end_time) * 1000 : 0;
    }

    public void setPlan_end_time(String plan_end_time) {
        this.plan_end_time = plan_end_time;
    }

    /**
     * Same seconds-to-milliseconds rule, with 0 for a missing value.
     */
    public long getStart_time() {
        return start_time != null && !start_time.isEmpty() ? Long.parseLong(start_time) * 1000 : 0;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Same seconds-to-milliseconds rule, with 0 for a missing value.
     */
    public long getEnd_time() {
        return end_time != null && !end_time.isEmpty() ? Long.parseLong(end_time) * 1000 : 0;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<DetailsRootModel> getI_list() {
        return i_list;
    }

    public void setI_list(List<DetailsRootModel> i_list) {
        this.i_list = i_list;
    }

    /**
     * Same seconds-to-milliseconds rule, with 0 for a missing value.
     */
    public long getCheck_time() {
        return check_time != null && !check_time.isEmpty() ? Long.parseLong(check_time) * 1000 : 0;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    /**
     * True only for status "2"; a null status gives false because equals is called on the
     * constant.
     */
    public boolean isCheck(){
        return "2".equals(status);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Treats null, empty and the literal text "null" as 0; otherwise parses, so "3" gives 3 and
     * "abc" throws NumberFormatException.
     */
    public int getType() {
        return type != null && !"null".equals(type) && !type.isEmpty() ?  Integer.parseInt(type) : 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOwner_flag() {
        return owner_flag;
    }

    public void setOwner_flag(String owner_flag) {
        this.owner_flag = owner_flag;
    }

    public String getManager_flag() {
        return manager_flag;
    }

    public void setManager_flag(String manager_flag) {
        this.manager_flag = manager_flag;
    }

    public String getDesign_flag() {
        return design_flag;
    }

    public void setDesign_flag(String design_flag) {
        this.design_flag = design_flag;
    }

    public String getWorker_flag() {
        return worker_flag;
    }

    public void setWorker_flag(String worker_flag) {
        this.worker_flag = worker_flag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Equality rests on this id alone; any object other than a ProcessModel or NewsRecord is
     * compared directly with id, so equals("15") is true when id is "15", and a null id throws
     * NullPointerException for every argument.
     */
    @Override
    public boolean equals(Object obj) {
        // Compares this id with the other model's task_id, not its id, so two models with
        // different ids can still be equal.
        if (obj instanceof ProcessModel)
            return id.equals(((ProcessModel) obj).getTask_id());
        else if (obj instanceof NewsRecord){
            // A NewsRecord matches when its getTaskId value equals this id.
            return id.equals(((NewsRecord) obj).getTaskId());
        }
        else
            return id.equals(obj);
    }
}
