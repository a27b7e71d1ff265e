// Stand-in for the liblinphone 3.x core (VoIP/SIP; native code, not served). Only the interface
// the app's code calls: there is no SIP service here, so nothing makes a core and callers that
// get none send and answer nothing.
package org.linphone.core;

public interface LinphoneCore {
    enum MediaEncryption {ZRTP}

    LinphoneChatRoom getOrCreateChatRoom(String to);
    boolean isNetworkReachable();
    void terminateCall(LinphoneCall call);
    LinphoneCallParams createDefaultCallParameters();
}
