// Part of the Tencent IM stand-in: the result of sending a message (no progress is reported here).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
