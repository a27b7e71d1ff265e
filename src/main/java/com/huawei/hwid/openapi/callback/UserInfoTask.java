/*
 * Runnable that requests the user info of one account on behalf of an AuthController. When run
 * while the owner is still clickable, it queues a login record and sends a user-info request whose
 * UserInfoResponseHandler wraps this task; handleFailure resets the owner only when the failed
 * flag from construction is true.
 */
package com.huawei.hwid.openapi.callback;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;

import java.util.HashMap;

class UserInfoTask
    implements Runnable
{

    /**
     * failed decides whether handleFailure resets the owner.
     */
    public UserInfoTask(AuthController owner, String accountName, boolean failed)
    {
        this.owner = owner;
        params = null;
        this.accountName = accountName;
        this.failed = failed;
    }

    @Override
    public void run()
    {
        // Once a click has cleared the owner's clickable flag, this run does nothing, so no
        // request is sent.
        if(owner.clickable)
        {
            LoginRecord record = new LoginRecord(owner.activity.getApplicationContext(), "106");
            ReportManager.getInstance().addRecord(owner.activity.getApplicationContext(), record);
            HwIdLogger.debug(AuthController.TAG, (new StringBuilder()).append("===").append(LogSanitizer.mask(ApplicationContext.getInstance().getExtras())).toString());
            // The handler receives this task, so it can reach handleFailure and the owner; -1 and
            // the shared extras are passed through unchanged.
            OpenHwID.userInfoRequest(owner.activity, new UserInfoResponseHandler(this), accountName, -1, ApplicationContext.getInstance().getExtras());
        }
    }

    final void handleFailure()
    {
        HwIdLogger.debug(AuthController.TAG, (new StringBuilder()).append("come in check*********Fail:").append(failed).toString());
        if(failed)
            owner.resetState();
    }

    private String accountName;
    HashMap params;
    boolean failed;
    final AuthController owner;
}
