package com.landelin.ygtool.sdk.net;

import java.util.Map;

/**
 * 接口请求配置
 * <p>
 * One request: its code (echoed back in BaseModel and onTaskFinished), the method ("post" by
 * default, or "get"), the address, the form fields, the files to upload (key → comma-joined local
 * paths) and how to read the "response" of the reply: {@link #setCls} for one object,
 * {@link #setElement} for a list of that element, or {@link #setNeedParse}(false) for the raw body.
 */
public class RequestConfig {

    /** 请求标识 */
    private String requestCode;
    /** 请求方式：post / get */
    private String method = "post";
    /** 请求地址 */
    private String webAddress;
    /** 表单参数 */
    private Map<String, String> data;
    /** 上传文件：参数名 → 以逗号分隔的本地路径 */
    private Map<String, String> files;
    /** 返回对象类型 */
    private Class<?> cls;
    /** 返回列表的元素类型 */
    private Class<?> element;
    /** 是否解析返回数据 */
    private boolean needParse = true;

    public RequestConfig() {
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    public void setFiles(Map<String, String> files) {
        this.files = files;
    }

    public Class<?> getCls() {
        return cls;
    }

    /**
     * The "response" is one object of this class.
     */
    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public Class<?> getElement() {
        return element;
    }

    /**
     * The "response" is a list: it is read into an ArrayList of this class.
     */
    public void setElement(Class<?> element) {
        this.element = element;
    }

    public boolean isNeedParse() {
        return needParse;
    }

    /**
     * false keeps the body as it came, in {@link BaseModel#getResponseData()}.
     */
    public void setNeedParse(boolean needParse) {
        this.needParse = needParse;
    }
}
