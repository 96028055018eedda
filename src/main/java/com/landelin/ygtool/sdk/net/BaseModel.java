/*
 * Holds one decoded server reply: the envelope fields as strings, the parsed response as an
 * untyped Object, the raw body, and the request code copied from the request rather than read from
 * the reply. Getters are public but setters are package-private, so only code in this package
 * fills an instance and callers only read it.
 */
package com.landelin.ygtool.sdk.net;

/**
 * 接口返回数据
 * <p>
 * The reply envelope {"result","response","msg","error","success","error_msg"}, plus the request
 * code of the request it answers and the raw body.
 */
public class BaseModel {

    /** 请求标识（来自 RequestConfig，不来自返回数据） */
    private String requestcode;
    /** "ok" / "fail" */
    private String result;
    /** 返回内容 */
    private Object response;
    /** 提示信息 */
    private String msg;
    /** 错误信息 */
    private String error;
    /** 支付接口："t" 为成功 */
    private String success;
    /** 支付接口的错误信息 */
    private String error_msg;
    /** 原始返回数据 */
    private String responseData;

    public String getRequestcode() {
        return requestcode;
    }

    void setRequestcode(String requestcode) {
        this.requestcode = requestcode;
    }

    public String getResult() {
        return result;
    }

    void setResult(String result) {
        this.result = result;
    }

    public Object getResponse() {
        return response;
    }

    void setResponse(Object response) {
        this.response = response;
    }

    public String getMsg() {
        return msg;
    }

    void setMsg(String msg) {
        this.msg = msg;
    }

    public String getError() {
        return error;
    }

    void setError(String error) {
        this.error = error;
    }

    public String getSuccess() {
        return success;
    }

    void setSuccess(String success) {
        this.success = success;
    }

    public String getError_msg() {
        return error_msg;
    }

    void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getResponseData() {
        return responseData;
    }

    void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        // Leaves out success, error_msg and responseData, so a raw body or a payment error text
        // does not appear in output printed this way.
        return "BaseModel{requestcode=" + requestcode + ", result=" + result + ", msg=" + msg
                + ", error=" + error + ", response=" + response + "}";
    }
}
