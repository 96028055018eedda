/*
 * Plain holder for one NEWS row: user id, type, sub-type, order id and task id. NewsDao copies
 * these strings between ContentValues and cursor columns of the same names.
 */
package com.landelin.ygtool.db.model;

/**
 * NewsRecord 数据库-消息记录
 */
public class NewsRecord {
    /**
     * Each field maps to one NEWS column; _id has no field, so records read back cannot be told
     * apart beyond these values.
     */
    private String userId;
    private String type;
    private String subType;
    /**
     * NewsDao.insert uses this value to delete earlier rows for the same order before writing.
     */
    private String orderId;
    private String taskId;

    /**
     * getUserId 获取用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * setUserId 设置用户ID
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * getType 获取类型
     */
    public String getType() {
        return type;
    }

    /**
     * setType 设置类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * getSubType 获取二级类型
     */
    public String getSubType() {
        return subType;
    }

    /**
     * setSubType 设置二级类型
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * getOrderId 获取订单ID
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * setOrderId 设置订单ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * getTaskId 获取任务ID
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * setTaskId 设置任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
