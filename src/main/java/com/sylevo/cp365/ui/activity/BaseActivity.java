/*
 * Gives every screen its shared setup. onCreate builds the Dagger component, injects mAppClient
 * and mAccountManager, and registers with EventBus only when the screen has onEvent methods. Both
 * setContentView overloads then bind views, pick up the toolbar and tune the pull-to-refresh frame
 * if the layout has one. Requests go through bindObservable into one CompositeSubscription, which
 * onDestroy unsubscribes along with the dialogs and the EventBus registration. The rest are
 * helpers for toasts, progress dialogs, calls, chat, location, keyboard and unit conversion.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.customview.MDProgressNdfGifDialog;
import com.sylevo.cp365.dialog.CallGuideDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.dialog.SaveCallDialog;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;
import com.sylevo.cp365.di.component.ActivityComponent;
import com.sylevo.cp365.di.component.DaggerActivityComponent;
import com.sylevo.cp365.di.module.ActivityModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens: injected AppClient and AccountManager, ButterKnife binding in
 * setContentView, the toolbar_actionbar Toolbar as support action bar, EventBus registration for
 * screens with onEvent methods, request binding, toasts, progress and prompt dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Refreshes the screen's data.
     */
    public interface Freash {
        void freash();
    }

    /**
     * The screen most recently created or resumed; onDestroy clears it only while it still points
     * at the screen being destroyed.
     */
    public static Activity currActivity;

    @Inject
    public AppClient mAppClient;
    @Inject
    public AccountManager mAccountManager;
    /**
     * Built in onCreate from the app component and an ActivityModule for this screen; the injected
     * fields are null until that has run.
     */
    ActivityComponent mComponent;

    /**
     * 视图容器
     */
    LinearLayout ll_loading;
    /**
     * This and mPtrFrameLayout are optional views that stay null when the layout lacks their id,
     * so every use checks for null first.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    PtrFrameLayout mPtrFrameLayout;
    private Toolbar mActionBarToolbar;

    /**
     * Filled in onCreate; dip2px, getDensityBySP and getScreenHeight read these and need onCreate
     * to have run first.
     */
    public DisplayMetrics dm;
    float density;

    /**
     * One reused Toast, so a new message replaces the one on screen instead of queuing behind it.
     */
    private Toast mToast;
    private MDProgressNdfGifDialog mDialog;
    private MDProgressNdfGifDialog mImageLogoDialog;
    private MDProgressNdfGifDialog mNdfDialog;
    private CallGuideDialog callGuideDialog;
    /**
     * Holds every subscription made by bindObservable so onDestroy can cancel them all at once.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currActivity = this;
        dm = getResources().getDisplayMetrics();
        density = dm.density;
        // Injection happens before any subclass code after super.onCreate, so screens may use
        // mAppClient and mAccountManager right away.
        mComponent = DaggerActivityComponent.builder()
                .appComponent(CaiboApp.getInstance().getComponent())
                .activityModule(new ActivityModule(this))
                .build();
        mComponent.inject(this);
        // Screens with no public one-argument onEvent method are never registered, and onDestroy
        // checks isRegistered before unregistering.
        if (hasEventMethods(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus 2 refuses a subscriber without public onEvent* methods.
     */
    public static boolean hasEventMethods(Object subscriber) {
        // getMethods lists public methods only, inherited ones included; any public method whose
        // name starts with onEvent and that takes exactly one parameter counts.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent") && method.getParameterTypes().length == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        currActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy so no event or request result reaches a screen that is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mCompositeSubscription.unsubscribe();
        closeDialog();
        closeNdfDialog();
        closeImageLogoDialog();
        // Another screen may already have resumed and taken the slot; the check keeps that
        // reference.
        if (currActivity == this) {
            currActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding runs after super.setContentView because the views only exist once the layout is
        // inflated.
        super.setContentView(layoutResID);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    private void afterSetContentView() {
        // Fills the fields marked for binding, these base fields included, from the layout just
        // set.
        ButterKnife.bind(this);
        getactionBarToolbar();
        if (mPtrFrameLayout != null) {
            // A resistance of 1.7 makes the pull feel heavier, and a ratio of 1.2 means the header
            // must be pulled to 1.2 times its height to start a refresh.
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            // With pull-to-refresh off, the refresh starts when the finger is released, not when
            // the distance is reached; the header stays visible while refreshing.
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
        }
    }

    /**
     * The layout's toolbar_actionbar, set as support action bar the first time; null when the
     * layout has none.
     */
    public Toolbar getactionBarToolbar() {
        // Looked up on every call until a Toolbar is found, then cached; a missing view or one of
        // another type fails the instanceof check and leaves the field null.
        if (mActionBarToolbar == null) {
            View view = findViewById(R.id.toolbar_actionbar);
            if (view instanceof Toolbar) {
                mActionBarToolbar = (Toolbar) view;
                setSupportActionBar(mActionBarToolbar);
            }
        }
        return mActionBarToolbar;
    }

    /**
     * A null observable counts as not logged in: errorAction gets an Exception with the message
     * "您还未登录" and nothing is subscribed.
     */
    public <T> void bindObservable(final Observable<T> observable, final Action1<T> nextAction, final Action1<Throwable> errorAction) {
        if (observable == null) {
            errorAction.call(new Exception("您还未登录"));
        } else {
            // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so
            // a fresh one is made first.
            if (mCompositeSubscription.isUnsubscribed()) {
                mCompositeSubscription = new CompositeSubscription();
            }
            // The work runs on a new thread and results come back on the main thread; errors are
            // routed through handleNetworkError, which by default just calls errorAction.
            mCompositeSubscription.add(AppObservable.bindActivity(this, observable).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                @Override
                public void call(T t) {
                    nextAction.call(t);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleNetworkError(throwable, observable, nextAction, errorAction);
                }
            }));
        }
    }

    /**
     * Where a failed request's error goes; screens may override it to retry the observable.
     */
    public <T> void handleNetworkError(Throwable t, Observable<T> ob, Action1<T> action, Action1<Throwable> errorAction) {
        errorAction.call(t);
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The Toast is made from the first message, and setText updates it on later calls;
            // null or empty messages show nothing.
            if (mToast == null) {
                mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        }
    }

    public void showDialog() {
        showDialog("");
    }

    public void showDialog(String msg) {
        // A dialog shown for a finishing screen could outlive its window, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        // One dialog object is reused; later calls just swap its text, and this one may be
        // cancelled by back or an outside touch.
        if (mDialog == null) {
            mDialog = new MDProgressNdfGifDialog(this, msg);
        } else {
            mDialog.setDialogStr(msg);
        }
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Shows the layout's loading container if it has one; layouts without include_ll_loading do
     * nothing here or in closeLoading.
     */
    protected void showLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    protected void closeLoading() {
        if (ll_loading != null) {
            ll_loading.setVisibility(View.GONE);
        }
    }

    public void showImageLogoDialog() {
        if (mImageLogoDialog == null) {
            mImageLogoDialog = new MDProgressNdfGifDialog(this, "");
        }
        mImageLogoDialog.show();
    }

    public void closeImageLogoDialog() {
        if (mImageLogoDialog != null && mImageLogoDialog.isShowing()) {
            mImageLogoDialog.dismiss();
        }
    }

    /**
     * Unlike showDialog, this dialog cannot be cancelled by the user, so closeNdfDialog or
     * onDestroy must dismiss it.
     */
    public void showNdfDialog(String msg) {
        if (mNdfDialog == null) {
            mNdfDialog = new MDProgressNdfGifDialog(this, msg);
            mNdfDialog.setCancelable(false);
        } else {
            mNdfDialog.setDialogStr(msg);
        }
        mNdfDialog.show();
    }

    /**
     * Only updates an existing dialog; before the first showNdfDialog it does nothing.
     */
    public void setNdfDialogStr(String msg) {
        if (mNdfDialog != null) {
            mNdfDialog.setDialogStr(msg);
        }
    }

    public void closeNdfDialog() {
        if (mNdfDialog != null && mNdfDialog.isShowing()) {
            mNdfDialog.dismiss();
        }
    }

    public void showAlert(String msg, String title) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).show();
    }

    /**
     * The closed red packet; opening it shows the voucher amount and its end date.
     */
    public void showRedPacketDialog(final String price, final String endDate) {
        new VoucherRedPacketDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... args) {
                // Code 0 from the closed packet means it was opened; the next dialog gets the
                // price and "有效期至" followed by the end date, or nothing after it when endDate is
                // null.
                if (code == 0) {
                    new RegisterRedPacketDialog(BaseActivity.this, new IRespCallBack() {
                        @Override
                        public boolean callback(int code, Object... args) {
                            return true;
                        }
                    }, price, "有效期至" + (endDate == null ? "" : endDate)).show();
                }
                return true;
            }
        }).show();
    }

    /**
     * Lets the user confirm or change the number to call from, then calls the server.
     */
    public void showDailDialog(String mobile, final String serverMobile, final String orderId) {
        new SaveCallDialog(this, new IRespCallBack() {
            @Override
            public boolean callback(int code, Object... args) {
                // Code 0 with a non-null first argument is the confirmed number; its spaces are
                // stripped, so "12 34" becomes "1234".
                if (code == 0 && args.length > 0 && args[0] != null) {
                    getSaveCall(args[0].toString().replace(" ", ""), serverMobile, orderId);
                }
                return true;
            }
        }, mobile == null ? "" : mobile).show();
    }

    /**
     * On a first call ("1") the call guide comes first; later calls dial at once.
     */
    public void showDailDialog(final String mobile, final String serverMobile, final String orderId, String isFirstCall) {
        // Only the exact string "1" counts as a first call; null or any other value dials straight
        // away, without the number dialog.
        if ("1".equals(isFirstCall)) {
            // Kept in a field so its own callback can dismiss it after opening the number dialog.
            callGuideDialog = new CallGuideDialog(this, new IRespCallBack() {
                @Override
                public boolean callback(int code, Object... args) {
                    if (code == 0) {
                        showDailDialog(mobile, serverMobile, orderId);
                        callGuideDialog.dismiss();
                    }
                    return true;
                }
            });
            callGuideDialog.show();
        } else {
            getSaveCall(mobile, serverMobile, orderId);
        }
    }

    /**
     * Opens the dialer with the server's number.
     */
    public void getSaveCall(String mobile, String serverMobile, String orderId) {
        // Null or empty serverMobile shows a toast and opens nothing.
        if (TextUtils.isEmpty(serverMobile)) {
            showToast("暂无联系电话");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serverMobile));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True when GPS or network location is on.
     */
    public boolean isOPen(Context context) {
        // Returns false when there is no location service; otherwise true if either the GPS or the
        // network provider is on.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks the user to turn location on and opens the system setting on consent.
     */
    public void showOpenGps(final Context context) {
        // The dialog and the settings screen both use the given context; cancel just closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("定位服务未开启，是否前往设置开启？")
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.common_cancle, null)
                .show();
    }

    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public static boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public String getUserId_2() {
        return CaiboApp.getInstance().getUserId_2();
    }

    public String getHeadImgUrl() {
        Account account = CaiboApp.getInstance().getCurrentAccount();
        // Empty string when no account is signed in or it has no head picture URL.
        return account == null || account.userHeadPicUrl == null ? "" : account.userHeadPicUrl;
    }

    /**
     * The name of the escort role (role type "003").
     */
    public static String getPeizhen() {
        return "陪诊员";
    }

    /**
     * Opens the IM chat with the person; the caller has saved that person through
     * CaiboSetting.setObject.
     */
    public void startTimChat(String userId, String name, String headUrl) {
        startChat(userId, name, headUrl, null);
    }

    /**
     * Opens an IM private-message chat ("1"), which needs no saved person.
     */
    public void startTimChatSx(String userId, String name, String headUrl) {
        startChat(userId, name, headUrl, "1");
    }

    private void startChat(String userId, String name, String headUrl, String chatType) {
        // The head URL and name are saved under these two keys before the chat opens, which reads
        // them back.
        CaiboSetting.setStringAttr(this, "mey_mheadurl", headUrl);
        CaiboSetting.setStringAttr(this, "mey_musername", name);
        // "type" 1 is a one-to-one chat.
        if (chatType == null) {
            // A null chatType uses the navToChat overload without a type; startTimChatSx passes
            // "1".
            com.sylevo.cp365.tim.ChatActivity.navToChat(this, userId, 1);
        } else {
            com.sylevo.cp365.tim.ChatActivity.navToChat(this, userId, 1, chatType);
        }
    }

    /**
     * Logs the user in to the IM service.
     */
    public void connnectTim() {
        // Logs in as getUserId_2 with the app's access token; success does nothing, and a failure
        // shows the error text as a toast.
        V2TIMManager.getInstance().login(getUserId_2(), CaiboApp.getInstance().getAccesstoken(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }
        });
    }

    public boolean isKeyBoradOpen() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // On API 30 and up the IME insets of the decor view tell whether the keyboard shows;
        // insets are null before the view is attached, which gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        // Older versions fall back to InputMethodManager.isActive().
        return imm.isActive();
    }

    public void showOrhideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard: hides it when shown, shows it when hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so no focused view is needed; hideKeyBoadr uses the
        // token of the view passed in.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void hideKeyBoadr(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.0 gives 20.5, which
        // becomes 20, and 10.3 dp gives 21.1, which becomes 21.
        return (int) (dpValue * density + 0.5F);
    }

    protected int getDensityBySP(int unit) {
        // Truncates rather than rounds: 15 sp at scaledDensity 2.5 gives 37.5, which becomes 37.
        return (int) (unit * dm.scaledDensity);
    }

    /**
     * The screen height in dp.
     */
    public int getScreenHeight() {
        // E.g. 1920 px at density 3.0 gives 640.
        return (int) (dm.heightPixels / dm.density);
    }

    public void doMobClick(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public void doMobClicks(String eventId, java.util.Map<String, String> map) {
        MobclickAgent.onEvent(this, eventId, map);
    }
}
