// Stand-in for the QQ Connect result callback (the stand-in SDK only calls onCancel).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
