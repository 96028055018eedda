package com.landelin.ygtool.sdk.net;

/**
 * 接口请求回调。
 * <p>
 * BaseAsyncTask calls it on the main thread once a request is over: onTaskSuccess or onTaskFail
 * first, then always onTaskFinished with the request code that the RequestConfig carried.
 */
public interface ProcotolCallBack {

    /**
     * The server answered with HTTP 200 and result "ok" (or, for a raw or envelope-less reply,
     * just HTTP 200). {@link BaseModel#getResponse()} holds the parsed "response".
     */
    void onTaskSuccess(BaseModel model);

    /**
     * Anything else: a "fail" result, another HTTP status, or an IO/parse error (its text is in
     * {@link BaseModel#getError()}).
     */
    void onTaskFail(BaseModel model);

    /**
     * Called after onTaskSuccess/onTaskFail, every time.
     *
     * @param requestCode the request code of the finished request (null when none was set)
     */
    void onTaskFinished(String requestCode);
}
