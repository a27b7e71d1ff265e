// Stand-in for a liblinphone 3.x chat room (see LinphoneCore).
package org.linphone.core;

public interface LinphoneChatRoom {
    LinphoneChatMessage createLinphoneChatMessage(String text);
    void sendMessage(LinphoneChatMessage message, LinphoneChatMessage.StateListener listener);
}
