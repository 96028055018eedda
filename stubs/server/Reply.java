// Stand-in for the app's server: the reply envelope that the app's net layer reads.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One reply, always sent with HTTP 200:
 * success {"result":"ok","response":…,"msg":"…"};
 * failure {"result":"fail","error":"text","response":"text"}. On failure "response" is the error
 * text, never an object: the app's error handling reads an object there as a token check
 * ({"info":"error_token"}) and then shows no message. A failure carries no "msg", because the app
 * shows "msg" before "error".
 */
public class Reply {

    private final Map<String, Object> envelope = new LinkedHashMap<String, Object>();
    private String raw;

    private Reply() {
    }

    /** Success with a response (an object, a list or a text) and a message ("" for none). */
    public static Reply ok(Object response, String msg) {
        Reply r = new Reply();
        r.envelope.put("result", "ok");
        r.envelope.put("response", response == null ? "" : response);
        r.envelope.put("msg", msg == null ? "" : msg);
        return r;
    }

    /** Success with no message. */
    public static Reply ok(Object response) {
        return ok(response, "");
    }

    /** Failure with the text the app shows (callers compare some texts exactly). */
    public static Reply fail(String error) {
        Reply r = new Reply();
        r.envelope.put("result", "fail");
        r.envelope.put("error", error);
        r.envelope.put("response", error);
        return r;
    }

    /** The "you signed in elsewhere" failure: response {"info":"error_token"}. */
    public static Reply tokenExpired(String error) {
        Reply r = fail(error);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("info", "error_token");
        r.envelope.put("response", info);
        return r;
    }

    /** A body sent as it is, without the envelope (for a request the app reads unparsed, e.g. XML). */
    public static Reply raw(String body) {
        Reply r = ok(body);
        r.raw = body;
        return r;
    }

    /** The body of a {@link #raw} reply, else null. */
    public String raw() {
        return raw;
    }

    public boolean isOk() {
        return "ok".equals(envelope.get("result"));
    }

    public Map<String, Object> envelope() {
        return envelope;
    }
}
