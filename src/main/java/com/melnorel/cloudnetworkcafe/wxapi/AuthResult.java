/*
 * Parses the raw map of an authorization result into its status and the result_code value found in
 * the result string; a null map or null result leaves the missing fields null.
 */
package com.melnorel.cloudnetworkcafe.wxapi;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus（"9000" 为成功），以及 result 里 "key=value&..." 形式的 result_code
 * （"200" 为授权成功）。removeBrackets 去掉值两边的引号。
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair split on & is checked; if result_code appears more than once, the last one
        // wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                // E.g. a value of "200" in quotes becomes 200; the length check keeps a lone quote
                // character as it is.
                if (removeBrackets && resultCode.length() >= 2 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
