/*
 * Stand-in for JVerification's VerifyListener (cn.jiguang.sdk:jverification, not served here).
 */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    /** code 6000: content is the login token; any other code: content says what failed. */
    void onResult(int code, String content, String operator);
}
