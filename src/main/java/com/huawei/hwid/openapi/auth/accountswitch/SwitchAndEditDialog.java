/*
 * Shows the sub-account chooser in switch mode or the editing view in edit mode, and drives
 * sub-account login from it. The constructor either posts the callback's cached accounts or
 * fetches them through AllSubAcctHandler. goIntoAccount chains SubAcctLoginRequest,
 * GoIntoAccountHandler, fetchGameAcctInfo and GameAcctInfoHandler. The handlers and listeners in
 * this package read and write this dialog's package-private fields directly. Each network step is
 * paired with a begin and end LoginRecord event, so reporting follows the request flow.
 */
package com.huawei.hwid.openapi.auth.accountswitch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.openapi.OpenHwID;
import com.huawei.hwid.openapi.auth.AuthDialogHelper;
import com.huawei.hwid.openapi.model.SubAccount;
import com.huawei.hwid.openapi.net.RequestManager;
import com.huawei.hwid.openapi.out.OutReturn;
import com.huawei.hwid.openapi.quicklogin.ApplicationContext;
import com.huawei.hwid.openapi.quicklogin.datatype.LoginRecord;
import com.huawei.hwid.openapi.quicklogin.ui.widget.LoadingDialog;
import com.huawei.hwid.openapi.quicklogin.util.ResourceUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.HwIdLogger;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.report.ReportManager;
import com.huawei.hwid.openapi.request.subacct.GetAllSubAcctRequest;
import com.huawei.hwid.openapi.request.subacct.GetGameAcctUserInfoRequest;
import com.huawei.hwid.openapi.request.subacct.SubAcctLoginRequest;

import java.util.HashMap;

public class SwitchAndEditDialog extends BaseDialog {
    /**
     * Shown during network steps; goIntoAccount replaces it, and the handlers hide or dismiss
     * whichever instance is current.
     */
    LoadingDialog progressDialog = null;

    ListView subAcctList = null;

    RelativeLayout footerLayout = null;

    ImageView dividerLine = null;

    ImageView settingButton = null;

    ImageView addButton = null;

    ImageView addButtonHidden = null;

    ImageView backButton = null;

    private TextView switchText = null;

    /**
     * Built from accountInfo's "userName" and "userID" in initDefaultAccount.
     */
    SubAccount defaultAccount = null;

    /**
     * Receives message 0 whose object is a map with the account list under "list", sent by the
     * constructor or AllSubAcctHandler.
     */
    Handler accountListHandler = null;

    /**
     * True for switch mode; it picks the title, back-arrow visibility, row markers and the name
     * length limit.
     */
    boolean isSwitch = true;

    /**
     * Row index drawn with the on radio button in switch mode.
     */
    int selectedIndex = 0;

    int lastIndex = 0;

    /**
     * Holds the cached sub-account list and shows the next dialog or message.
     */
    AuthDialogHelper callback = null;

    SubAcctAdapter adapter = null;

    /**
     * Builds the dialog in switch mode (pick a sub-account to log in) or edit mode. The account
     * list is filled when message 0 reaches accountListHandler, either at once from the helper's
     * cached sub-accounts or after the server fetch.
     */
    public SwitchAndEditDialog(Activity activity, AuthDialogHelper callback, boolean isSwitch) {
        super(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        requestWindowFeature(1);
        setContentView(ResourceUtil.getLayoutId(activity, "xh_switch_edit_dialog"));
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL; the listener is only enabled when the
        // device can report orientation.
        orientationListener = new OrientationListener(this, activity, 3);
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        this.isSwitch = isSwitch;
        this.callback = callback;
        accountListHandler = new AccountListHandler(this);
        progressDialog = new LoadingDialog(activity, null);
        progressDialog.requestWindowFeature(1);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getResources().getString((ResourceUtil.getStringId(activity, "xh_is_loading"))));
        // Has to run before the fetch: fetchSubAccounts reads "userID" from accountInfo, which
        // initDefaultAccount reads only after calling super.initUserInfo().
        initDefaultAccount();
        // An empty cache triggers the loading dialog plus a server fetch. Otherwise the cached
        // list is posted in the same "list" map that AllSubAcctHandler sends, and no request is
        // made.
        if (callback.getSubAccounts().isEmpty()) {
            progressDialog.show();
            fetchSubAccounts();
        } else {
            HashMap map = new HashMap<>();
            map.put("list", callback.getSubAccounts());
            accountListHandler.sendMessage(accountListHandler.obtainMessage(0, map));
        }
    }

    /**
     * Caps the list height so long lists scroll. Up to 3 accounts in landscape, or 5 in portrait,
     * keep WRAP_CONTENT (-2) and set the divider from the game login setting; more accounts get a
     * fixed height. Does nothing while subAcctList or dividerLine is null.
     */
    void adjustListHeight(Context context) {
        ViewGroup.LayoutParams lp;
        float scale;
        if (subAcctList != null && dividerLine != null) {
            // Orientation 2 is ORIENTATION_LANDSCAPE and 1 below is ORIENTATION_PORTRAIT; any
            // other value leaves the layout unchanged.
            if (context.getResources().getConfiguration().orientation == 2) {
                lp = subAcctList.getLayoutParams();
                scale = context.getResources().getDisplayMetrics().density;
                int height = -2;
                // A null list counts as short; with more accounts than the limit the divider's
                // visibility is left as it was.
                if (callback.getSubAccounts() == null || callback.getSubAccounts().size() <= 3) {
                    if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                        dividerLine.setVisibility(0);
                    } else {
                        dividerLine.setVisibility(8);
                    }
                } else {
                    // Converts 150 dp to pixels: density 2.0 gives 300.5, which the int cast cuts
                    // to 300.
                    height = (int) (scale * 150 + 0.5f);
                }
                lp.height = height;
                subAcctList.setLayoutParams(lp);
            } else if (context.getResources().getConfiguration().orientation == 1) {
                lp = subAcctList.getLayoutParams();
                scale = context.getResources().getDisplayMetrics().density;
                int height = -2;
                if (callback.getSubAccounts() == null || callback.getSubAccounts().size() <= 5) {
                    if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
                        dividerLine.setVisibility(0);
                    } else {
                        dividerLine.setVisibility(8);
                    }
                } else {
                    // 250 dp at density 1.5 gives 375.5, so 375 pixels.
                    height = (int) (scale * 250 + 0.5f);
                }
                lp.height = height;
                subAcctList.setLayoutParams(lp);
            }
        }
    }

    private void initDefaultAccount() {
        super.initUserInfo();
        HwIdLogger.info("SwitchAndEditActivity",
                new StringBuilder().append("come into SwitchAndEditActivity isSwitch:").append(isSwitch).append(",defaultUser:").append(accountInfo == null ? "" : LogSanitizer.mask(accountInfo.toString(), true)).toString());
        defaultAccount = new SubAccount();
        defaultAccount.setName((String) accountInfo.get("userName"));
        defaultAccount.setUserId((String) accountInfo.get("userID"));
    }

    /**
     * In switch mode Back cannot close the dialog and only shows a prompt to pick a sub-account;
     * in edit mode it returns to a fresh switch-mode dialog.
     */
    @Override
    public void onBackPressed() {
        HwIdLogger.info("SwitchAndEditActivity", "onBackPressed,isSwitch:" + isSwitch);
        if (isSwitch) {
            callback.showMessage(ResourceUtil.getStringId(activity, "xh_select_subaccount_login"));
        } else {
            dismiss();
            callback.showDialog(new SwitchAndEditDialog(activity, callback, true));
        }
    }

    /**
     * Wires every view and listener. Both add buttons share AddAccountTouchListener, and the
     * hidden one starts GONE. The footer is shown and made touchable only when the game login
     * button is enabled, and the back arrow is shown only in edit mode.
     */
    final void initViews() {
        setContentView(ResourceUtil.getLayoutId(activity, "xh_switch_edit_dialog"));
        addButton = (ImageView) findViewById(ResourceUtil.getId(activity, "setting_plus"));
        addButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "xh_ic_add"));
        addButton.setOnTouchListener(new AddAccountTouchListener(this, addButton));
        addButtonHidden = (ImageView) findViewById(ResourceUtil.getId(activity, "setting_plus_hind"));
        addButtonHidden.setBackgroundResource(ResourceUtil.getDrawableId(activity, "xh_ic_add"));
        addButtonHidden.setOnTouchListener(new AddAccountTouchListener(this, addButtonHidden));
        addButtonHidden.setVisibility(View.GONE);
        footerLayout = (RelativeLayout) findViewById(ResourceUtil.getId(activity, "switch_footer2"));
        if (ApplicationContext.getInstance().isGameLoginButtonEnabled()) {
            footerLayout.setVisibility(View.VISIBLE);
            footerLayout.setOnTouchListener(new FooterTouchListener2(this));
        }
        dividerLine = (ImageView) findViewById(ResourceUtil.getId(activity, "divide_line1_switch"));
        switchText = (TextView) findViewById(ResourceUtil.getId(activity, "text_switch"));
        switchText.setText(ResourceUtil.getStringId(activity, (isSwitch ? "xh_switch_user" : "xh_edit_user")));
        backButton = (ImageView) findViewById(ResourceUtil.getId(activity, "xh_back"));
        backButton.setVisibility(isSwitch ? View.GONE : View.VISIBLE);
        backButton.setOnTouchListener(new BackTouchListener(this));
        settingButton = (ImageView) findViewById(ResourceUtil.getId(activity, "setting"));
        settingButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "xh_setting"));
        settingButton.setOnTouchListener(new SettingTouchListener(this));
        subAcctList = (ListView) findViewById(ResourceUtil.getId(activity, "list_sub_acc"));
        subAcctList.setOnItemClickListener(new SubAcctItemClickListener(this));
    }

    /**
     * Requests all sub-accounts of the current user with the caller's "default" access token;
     * AllSubAcctHandler fills the list or reports failure.
     */
    private void fetchSubAccounts() {
        HwIdLogger.info("SwitchAndEditActivity", "come into getAllSubAcct");
        String callerInfo = ApplicationContext.getInstance().getCallerInfo();
        String userID = (String) accountInfo.get("userID");
        RequestManager.execute(activity, (new GetAllSubAcctRequest((OpenHwID
                .getAccessToken(activity, callerInfo, "default", null)), userID, callerInfo)), new AllSubAcctHandler(SwitchAndEditDialog.this));
    }

    /**
     * Begins the "106" event that reportGameAcctLogin ends when GameAcctInfoHandler gets the
     * reply.
     */
    final void fetchGameAcctInfo(String accessToken) {
        HwIdLogger.info("SwitchAndEditActivity", "come into getGameAcctUserInfo");
        LoginRecord loginRecord = new LoginRecord(activity.getApplicationContext(), "106");
        ReportManager.getInstance().onEventBegin(activity.getApplicationContext(), loginRecord);
        RequestManager.execute(activity, (new GetGameAcctUserInfoRequest(accessToken)), new GameAcctInfoHandler(SwitchAndEditDialog.this, accessToken));
    }

    /**
     * Closes the "106" event. A null bundle records a fixed error code with "no_user", and success
     * records an empty code with the given name. Any other reply records its return code and
     * "err_info".
     */
    void reportGameAcctLogin(Bundle bundle, String userName) {
        LoginRecord loginRecord = new LoginRecord(activity.getApplicationContext(), "106");
        loginRecord.setTimestamp(System.currentTimeMillis());
        if (bundle == null) {
            loginRecord.setErrorCode("0123456789");
            loginRecord.setUserName("no_user");
            loginRecord.setResultInfo("error");
        } else if (OutReturn.isRequestSuccess(bundle)) {
            loginRecord.setTimestamp(System.currentTimeMillis());
            loginRecord.setErrorCode("");
            loginRecord.setUserName(userName);
            loginRecord.setResultInfo("success");
        } else {
            loginRecord.setErrorCode(String.valueOf(OutReturn.getRetCode(bundle)));
            loginRecord.setUserName("no_user");
            loginRecord.setResultInfo(bundle.getString("err_info"));
        }
        ReportManager.getInstance().onEventEnd(activity.getApplicationContext(), loginRecord);
    }

    /**
     * Opens a fresh loading dialog. With useCurrentToken true it fetches user info with the
     * current default token and starts no "121" event. Otherwise it begins the "121" event and
     * logs in as the account, sending its account id and this app's package name, with
     * GoIntoAccountHandler taking the reply.
     */
    void goIntoAccount(SubAccount account, boolean useCurrentToken) {
        HwIdLogger.info("SwitchAndEditActivity", "come into goIntoThisAccount");
        progressDialog = new LoadingDialog(activity, null);
        progressDialog.requestWindowFeature(1);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getResources().getString(
                (ResourceUtil.getStringId(activity, "xh_is_loading"))));
        progressDialog.show();
        String callerInfo = ApplicationContext.getInstance().getCallerInfo();
        if (useCurrentToken) {
            fetchGameAcctInfo((OpenHwID
                    .getAccessToken(activity, callerInfo, "default", null)));
        } else {
            LoginRecord loginRecord = new LoginRecord(activity.getApplicationContext(), "121");
            ReportManager.getInstance().onEventBegin(activity.getApplicationContext(), loginRecord);
            String userID = (String) accountInfo.get("userID");
            (new SubAcctLoginRequest()).send(activity.getApplicationContext(), (OpenHwID
                    .getAccessToken(activity, callerInfo, "default", null)), userID, callerInfo, (account
                    .getAccountId()), (activity.getPackageName()), new GoIntoAccountHandler(this, account));
        }
    }

    /**
     * Closes the "121" event. Unlike reportGameAcctLogin, a failed reply still records the
     * account's name, and only a null message uses "no_user".
     */
    void reportGoIntoAccount(SubAccount account, Bundle message) {
        LoginRecord loginRecord = new LoginRecord(activity.getApplicationContext(), "121");
        loginRecord.setTimestamp(System.currentTimeMillis());
        if (message == null) {
            loginRecord.setErrorCode("0123456789");
            loginRecord.setUserName("no_user");
            loginRecord.setResultInfo("error");
        } else if (OutReturn.isRequestSuccess(message)) {
            loginRecord.setErrorCode("");
            loginRecord.setUserName(account.getName());
            loginRecord.setResultInfo("success");
        } else {
            loginRecord.setErrorCode(String.valueOf(OutReturn.getRetCode(message)));
            loginRecord.setUserName(account.getName());
            loginRecord.setResultInfo(message.getString("err_info"));
        }
        ReportManager.getInstance().onEventEnd(activity.getApplicationContext(), loginRecord);
    }

    // Shortens long names; the switch list leaves room for fewer characters.
    protected String abbreviateName(String name) {
        // Null or blank names come back unchanged. The limit is 8 in switch mode and 12 otherwise,
        // so "PlayerNumberOne" becomes "PlayerNu..." or "PlayerNumber...".
        if (name != null && !"".equals(name.trim())) {
            int maxLength = 12;
            if (isSwitch) {
                maxLength = 8;
            }
            if (name.length() > maxLength) {
                name = name.substring(0, maxLength) + "...";
            }
        }
        return name;
    }


}
