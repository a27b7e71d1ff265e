// Stand-in for liblinphone 3.x call parameters (see LinphoneCore; the misspelt setter is the
// name the code calls).
package org.linphone.core;

public interface LinphoneCallParams {
    boolean getVideoEnabled();
    void setVideoEnabled(boolean enabled);
    void setMediaEnctyption(LinphoneCore.MediaEncryption encryption);
}
