package com.sylevo.cp365.events;

import com.sylevo.cp365.caibodata.UserInfo;

/**
 * The voucher handed out at login; MainActivity shows it.
 */
public class LoginSendVoucherEvent {
    private UserInfo.VoucherData mData;

    public LoginSendVoucherEvent(UserInfo.VoucherData mData) {
        this.mData = mData;
    }

    public UserInfo.VoucherData getmData() {
        return mData;
    }
}
