// Part of the Tencent IM stand-in: told of incoming messages (none arrive here) and revokes.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}
    public void onRecvMessageRevoked(String msgID) {}
}
