// Stand-in for Huawei account sign-in (HMS). There is no Huawei account service here, so every
// sign-in result reads as cancelled by the user: a failed task holding ApiException 2012.
package com.huawei.hms.support.account;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthManager {
    public static final int CANCELLED = 2012;

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return new Task<AuthAccount>(null, new ApiException(CANCELLED));
    }
}
