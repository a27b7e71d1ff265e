// Stand-in for the CCB payment result callback (see CcbPayPlatform).
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);
    void onFailed(String message);
}
