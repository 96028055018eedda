package com.landelin.ygtool.activity.old.pay;

/**
 * 支付宝支付结果，解析PayTask.pay返回的字符串，
 * 如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between the braces after key={, braces inside it included; "" when key is absent.
     */
    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        int start = -1;
        int from = 0;
        while (from < content.length()) {
            int index = content.indexOf(prefix, from);
            if (index == -1) {
                return "";
            }
            // Only a key at the start or right after ";" counts, so "result" does not match
            // inside "resultStatus".
            if (index == 0 || content.charAt(index - 1) == ';') {
                start = index + prefix.length();
                break;
            }
            from = index + 1;
        }
        if (start == -1) {
            return "";
        }
        int depth = 1;
        for (int i = start; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    return content.substring(start, i);
                }
            }
        }
        return content.substring(start);
    }

    /**
     * 结果码，"9000"为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
