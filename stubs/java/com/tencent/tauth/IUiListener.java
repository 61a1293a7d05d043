/*
 * Stand-in for the QQ open SDK's IUiListener (qqopensdk, not served here): the result of a QQ call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
