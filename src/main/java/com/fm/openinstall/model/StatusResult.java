/*
 * Holds the outcome of an operation as an integer code and a message, with shared negative
 * constants for error kinds; toString renders it as "code=<code>,msg=<message>".
 */
package com.fm.openinstall.model;

/**
 * 操作结果：结果码与描述信息
 */
public class StatusResult {
    public static int ERROR_UNKNOWN = -1;
    public static int ERROR_NETWORK = -2;
    public static int ERROR_TIMEOUT = -3;
    public static int ERROR_PARSE = -4;
    public static int ERROR_CANCELLED = -5;
    public static int ERROR_INVALID_PARAM = -10;
    public static int ERROR_PERMISSION = -11;
    public static int ERROR_SERVER = -12;
    /**
     * 结果码
     */
    private  int code;
    /**
     * 描述|错误信息
     */
    private String message;

    /**
     * Leaves code at 0 and message null.
     */
    public StatusResult() {
        super();
    }

    public StatusResult(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }


    /**
     * 获取结果码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取描述信息
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A null message is printed as "null".
        return "code=" + getCode() + ",msg=" + getMessage();
    }

}
