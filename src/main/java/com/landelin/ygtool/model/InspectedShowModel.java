/*
 * Inspection details: step lists, photo data, name, status and start and end times. Times are
 * stored as the strings received, and their getters turn them into Long values through toMillis,
 * which never throws and returns 0 for missing or malformed text. The nested types are plain
 * holders for the step lists, and CheckStepModel extends StandStepModel without adding fields.
 */
package com.landelin.ygtool.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 验收详情：标准步骤、远程验收步骤、照片数据、现场验收步骤
 */
public class InspectedShowModel implements Serializable {
    private ArrayList<StandStepModel> stand_step;
    private ArrayList<CheckStepModel> check_step;
    private ArrayList<PhotoDataModel> photo_data;
    /**
     * Kept as raw strings; the setters store text and the getters parse it again on every call.
     */
    private String startTime;
    private String endTime;
    private String name;
    private String status;
    /**
     * locale_step reuses PhotoDataModel rather than a step type, so its entries carry status and
     * photo counts too.
     */
    private ArrayList<PhotoDataModel> locale_step;

    public ArrayList<StandStepModel> getStand_step() {
        return stand_step;
    }

    public ArrayList<CheckStepModel> getCheck_step() {
        return check_step;
    }

    public ArrayList<PhotoDataModel> getPhoto_data() {
        return photo_data;
    }

    /**
     * Converts on each call, so a bad stored value reads as 0 rather than failing.
     */
    public Long getStartTime() {
        return toMillis(startTime);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return toMillis(endTime);
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<PhotoDataModel> getLocale_step() {
        return locale_step;
    }

    /**
     * 没有照片数据时使用的空条目
     */
    public static PhotoDataModel getPhotoDataModel() {
        // Returns a fresh instance on each call with every field null, so callers never share one
        // placeholder.
        return new PhotoDataModel();
    }

    /** 时间（毫秒）：空为 0 */
    private static Long toMillis(String time) {
        // The blank check comes first: null, "" and "   " all return 0 without reaching
        // Long.valueOf.
        if (time == null || time.trim().length() == 0) {
            return 0L;
        }
        try {
            // Parses trimmed base-10 integers: " 1500 " gives 1500, while "12.5" or a value past
            // the Long range throws and falls through to 0.
            return Long.valueOf(time.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 验收步骤
     */
    public static class StandStepModel implements Serializable {
        private String description;
        private String id;
        private String photo;
        private String task_id;

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTask_id() {
            return task_id;
        }
    }

    /**
     * 远程验收步骤
     */
    public static class CheckStepModel extends StandStepModel {
    }

    /**
     * 验收照片数据
     */
    public static class PhotoDataModel implements Serializable {
        private String status;
        private String photo_count;
        private String photo;
        private String name;
        private String description;
        private String id;
        private String task_id;
        private String task_item_id;

        public String getStatus() {
            return status;
        }

        /**
         * Status is the only field of PhotoDataModel with a setter.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhoto_count() {
            return photo_count;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTask_item_id() {
            return task_item_id;
        }
    }
}
