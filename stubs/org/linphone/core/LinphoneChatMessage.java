// Stand-in for a liblinphone 3.x chat message (see LinphoneCore). getFrom() is only printed.
package org.linphone.core;

public interface LinphoneChatMessage {
    enum State {Delivered}

    interface StateListener {
        void onLinphoneChatMessageStateChanged(LinphoneChatMessage msg, State state);
    }

    Object getFrom();
    String getText();
    long getTime();
    String getCustomHeader(String name);
    void addCustomHeader(String name, String value);
}
