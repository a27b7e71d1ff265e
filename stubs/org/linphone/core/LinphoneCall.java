// Stand-in for a liblinphone 3.x call (see LinphoneCore).
package org.linphone.core;

public interface LinphoneCall {
    enum State {IncomingReceived}

    State getState();
    LinphoneCallParams getRemoteParams();
}
