// Part of the Tencent IM stand-in: the result of an action with no value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();
    void onError(int code, String desc);
}
