// Stand-in for the CCB payment SDK's pay styles (see CcbPayPlatform).
package com.ccb.ccbnetpay.platform;

public class Platform {
    public enum PayStyle {APP_PAY}
}
