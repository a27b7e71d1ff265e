package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;

/**
 * Stores the sample user's session as a login does, for the screens behind the login; lets the
 * main thread and the request threads run.
 */
final class LoggedIn {
    private LoggedIn() {
    }

    static void as(Context context) {
        Account account = new Account();
        account.userId = "10001";
        account.userName = "13800000000";
        account.userMobile = "13800000000";
        account.nickName = "Sample User";
        account.userType = "0";
        account.userAccountStatus = "0";
        account.userStatus = "0";
        account.userSex = "0";
        account.height = "170";
        account.weight = "60";
        new AccountManager(context).addAccount(account);
        CaiboSetting.setStringAttr(context, "userid", account.userId);
    }

    static void settle(long millis) {
        com.sylevo.cp365.LaunchChain.settle(millis);
    }
}
