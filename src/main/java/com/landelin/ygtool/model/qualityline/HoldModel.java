package com.landelin.ygtool.model.qualityline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HoldModel implements Serializable {
    /**
     * Starts with four empty ArrayLists so any add method can be called straight away.
     */
    public HoldModel() {
        this(new ArrayList<OList>(), new ArrayList<SList>(), new ArrayList<IList>(), new ArrayList<TList>());
    }

    /**
     * Stores the given lists by reference; a null list makes the matching add method throw
     * NullPointerException, and an unmodifiable list makes it throw UnsupportedOperationException.
     */
    public HoldModel(List<OList> o_list, List<SList> s_list, List<IList> i_list, List<TList> t_list) {
        this.o_list = o_list;
        this.s_list = s_list;
        this.i_list = i_list;
        this.t_list = t_list;
    }

    /**
     * Each getter returns the stored list itself, so edits made through it change this model
     * directly.
     */
    public List<OList> getO_list() {
        return o_list;
    }

    public List<SList> getS_list() {
        return s_list;
    }

    public List<IList> getI_list() {
        return i_list;
    }

    public List<TList> getT_list() {
        return t_list;
    }

    public void setUserId(String userId) {
        userid = userId;
    }

    /**
     * Shortest form uses an empty id and status "1": addTList("42") appends TList("", "42", "1").
     */
    public void addTList(String taskId) {
        addTList("", taskId, "1");
    }

    /**
     * Passes status through unchanged, even null, because TList applies no default of its own.
     */
    public void addTList(String taskId, String status) {
        addTList("", taskId, status);
    }

    /**
     * All TList overloads end here; rows are appended without a duplicate check, so the same
     * taskId added twice gives two rows.
     */
    public void addTList(String id, String taskId, String status) {
        t_list.add(new TList(id, taskId, status));
    }

    /**
     * Default status here is "0", not the "1" used for T rows: addIList("7") appends IList("",
     * "7", "0").
     */
    public void addIList(String taskItemId) {
        addIList("", taskItemId, "0");
    }

    /**
     * A null status still ends up as "0", because the IList constructor replaces it.
     */
    public void addIList(String taskItemId, String status) {
        addIList("", taskItemId, status);
    }

    public void addIList(String id, String taskItemId, String status) {
        i_list.add(new IList(id, taskItemId, status));
    }

    /**
     * Delegates with an empty id; value is passed through with no default applied.
     */
    public void addSList(String optionId, String sub_optionId, String value) {
        addSList("", optionId, sub_optionId, value);
    }

    public void addSList(String id, String optionId, String sub_optionId, String value) {
        s_list.add(new SList(id, optionId, sub_optionId, value));
    }

    /**
     * Delegates with an empty id; status is passed through unchanged.
     */
    public void addOList(String optionId, String status) {
        addOList("", optionId, status);
    }

    public void addOList(String id, String optionId, String status) {
        o_list.add(new OList(id, optionId, status));
    }

    /**
     * Declared after the methods but with no initializers, so the constructors are what give these
     * fields their first values.
     */
    private String userid;
    private List<OList> o_list;
    private List<SList> s_list;
    private List<IList> i_list;
    private List<TList> t_list;

    /**
     * Being non-static, each row holds a hidden reference to its HoldModel, so serializing one row
     * also serializes that whole model, and rows can only be created through an enclosing
     * instance, as the add methods do.
     */
    public class OList implements Serializable{

        private String id;
        private String option_id;
        private String status;

        /**
         * Ignores null so an id already held is kept; any non-null value, including an empty
         * string, replaces it.
         */
        public void setId(String id) {
            if (id != null)
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getOptionId() {
            return option_id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Takes all three values as given, with no defaults.
         */
        public OList(String id, String option_id, String status) {
            this.id = id;
            this.option_id = option_id;
            this.status = status;
        }
    }
    /**
     * Follows the same inner-class rules as OList, keeping its HoldModel reachable when
     * serialized.
     */
    public class SList implements Serializable{

        private String id;
        private String option_id;
        private String sub_option_id;
        private String value;

        public void setId(String id) {
            if (id != null)
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getOption_id() {
            return option_id;
        }

        public String getSub_option_id() {
            return sub_option_id;
        }

        /**
         * Reads the same option_id field as getOption_id.
         */
        public String getOptionId() {
            return option_id;
        }

        public String getValue() {
            return value;
        }

        public SList(String id, String option_id, String sub_option_id, String value) {
            this.id = id;
            this.option_id = option_id;
            this.sub_option_id = sub_option_id;
            this.value = value;
        }
    }
    /**
     * Row keyed by task_item_id whose status is set only in the constructor and is never null
     * after construction.
     */
    public class IList implements Serializable{

        private String id;
        private String task_item_id;
        private String status;
        private String description;

        public String getStatus() {
            return status;
        }

        public void setId(String id) {
            if (id != null)
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getTaskItemId() {
            return task_item_id;
        }

        public IList(String id, String task_item_id, String status) {
            this.id = id;
            this.task_item_id = task_item_id;
            // A null status falls back to "0", so new IList("", "5", null).getStatus() returns
            // "0".
            this.status = status == null ? "0" : status;
        }

        public String getDescription() {
            return description;
        }
    }
    public class TList implements Serializable{

        private String id;
        private String task_id;
        private String status;
        private String plan_start_time;
        private String plan_end_time;
        private String start_time;
        private String end_time;
        private String flag;
        private String check_time;
        private String user_id;

        public String getPlan_start_time() {
            return plan_start_time;
        }

        public void setPlan_start_time(String plan_start_time) {
            this.plan_start_time = plan_start_time;
        }

        public String getPlan_end_time() {
            return plan_end_time;
        }

        public void setPlan_end_time(String plan_end_time) {
            this.plan_end_time = plan_end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getFlag() {
            return flag;
        }

        public String getCheck_time() {
            return check_time;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Null is ignored here too, so an existing id survives a null update.
         */
        public void setId(String id) {
            if (id != null)
                this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getTask_id() {
            return task_id;
        }

        public TList(String id, String task_id, String status) {
            this.id = id;
            this.task_id = task_id;
            this.status = status;
        }
    }
}
