/*
 * Carries an expense breakdown in three parts: a map from string keys to lists of
 * ExpenseListModel, an AmountBean with the project amount and acceptance status, and a list of
 * ExpenseGroupModel groups. The sample JSON beside amount shows amount and process_category as
 * they arrive, each group with a process_category name, a process string and child rows. All
 * values stay Strings; nothing here parses or totals them.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpenseModel implements Serializable {
    /**
     * The declared type is HashMap, not Map, so any setter caller must pass a HashMap; keys and
     * list contents are not checked.
     */
    private HashMap<String, ArrayList<ExpenseListModel>> fees_list;//二级费用明细列表

    /**
     * In the sample, amount carries project_amount "15000.00" and accept_status "4", both as
     * strings.
     */
    private AmountBean amount;
    /**
     * amount : {"project_amount":"15000.00","accept_status":"4"}
     * process_category : [{"process_category":"水电材料","process":"600.00","child":[{"process_category":"0","process_category_id":"6","process_type":"0","process_time":"2017-02-07","process_unit":"","process_area":"","process_name":"测试","process":"200.00"},{"process_category":"0","process_category_id":"6","process_type":"0","process_time":"2016-10-12","process_unit":"mm","process_area":"面积","process_name":"机会","process":"200.00"},{"process_category":"0","process_category_id":"6","process_type":"0","process_time":"2016-10-12","process_unit":"m","process_area":"","process_name":"起亚","process":"200.00"}]},{"process_category":"拆除工程","process":"800.00","child":[{"process_category":"拆除工程","process_category_id":"10","process_type":"0","process_time":"2016-10-12","process_unit":"mm","process_area":"方法","process_name":"英寸","process":"400.00"},{"process_category":"拆除工程","process_category_id":"10","process_type":"1","process_time":"2016-10-12","process_unit":"","process_area":"","process_name":"ww","process":"400.00"}]},{"process_category":"水电工程","process":"10000.00","child":[{"process_category":"水电工程","process_category_id":"11","process_type":"0","process_time":"2016-10-12","process_unit":"mm","process_area":"方法","process_name":"英寸","process":"400.00"},{"process_category":"水电工程","process_category_id":"11","process_type":"1","process_time":"2016-10-12","process_unit":"","process_area":"","process_name":"ww","process":"400.00"},{"process_category":"水电工程","process_category_id":"11","process_type":"1","process_time":"2016-10-12","process_unit":"","process_area":"","process_name":"资费","process":"1000.00"},{"process_category":"水电工程","process_category_id":"11","process_type":"1","process_time":"2016-10-12","process_unit":"","process_area":"","process_name":"opo","process":"1000.00"},{"process_category":"水电工程","process_category_id":"11","process_type":"1","process_time":"2016-10-12","process_unit":"","process_area":"","process_name":"fv","process":"2000.00"}]}]
     */

    public AmountBean getAmount() {
        return amount;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }


    /**
     * Static nested class, so it can be created without an enclosing ExpenseModel instance.
     */
    public static class AmountBean {
        /**
         * project_amount : 15000.00
         * accept_status : 4
         */

        private String project_amount;
        /**
         * The status is kept as a string code; this class attaches no meaning to its values.
         */
        private String accept_status;

        public String getProject_amount() {
            return project_amount;
        }

        public void setProject_amount(String project_amount) {
            this.project_amount = project_amount;
        }

        public String getAccept_status() {
            return accept_status;
        }

        public void setAccept_status(String accept_status) {
            this.accept_status = accept_status;
        }
    }

    /**
     * Returns the live map itself, so edits made through it change this model.
     */
    public HashMap<String, ArrayList<ExpenseListModel>> getFees_list() {
        return fees_list;
    }

    public void setFees_list(HashMap<String, ArrayList<ExpenseListModel>> fees_list) {
        this.fees_list = fees_list;
    }

    /**
     * Declared after the accessors above but an ordinary instance field like the rest; in the
     * sample, each element is one group object, such as the one named 拆除工程 with two child rows.
     */
    private List<ExpenseGroupModel> process_category;//ListView分组列表

    public List<ExpenseGroupModel> getProcess_category() {
        return process_category;
    }

    public void setProcess_category(List<ExpenseGroupModel> process_category) {
        this.process_category = process_category;
    }
}
