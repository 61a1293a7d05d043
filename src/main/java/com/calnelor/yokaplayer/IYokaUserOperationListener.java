/*
 * Single callback reporting that a user no-interaction timeout was reached, with its length.
 */
package com.calnelor.yokaplayer;

public interface IYokaUserOperationListener {
    /**
     * 用户没有操作
     */
    void onUserNoInteractionTimeOut(long noInteractionTimeMn);
}
