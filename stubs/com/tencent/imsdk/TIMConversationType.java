// Stand-in for the old Tencent IM conversation kind, which the push receivers put into the chat
// screen's Intent.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
