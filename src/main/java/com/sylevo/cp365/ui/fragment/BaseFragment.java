/*
 * A base fragment for the app's screens. onCreate builds a Dagger component and injects AppClient
 * and AccountManager. onViewCreated reads screen metrics, binds the optional views and sets up the
 * pull-to-refresh header when the layout has one. Rx subscriptions made through bindObservable are
 * collected in one CompositeSubscription, which onDetach cancels. The class also offers helpers
 * for toasts, a progress dialog, a loading panel, starting activities, unit conversions, a
 * Gson-backed cache, and reading bundled home data on a background thread.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.PreHomeData;
import com.sylevo.cp365.customview.MDProgressGifDialog;
import com.sylevo.cp365.customview.PtrHeaderView;
import com.sylevo.cp365.di.component.DaggerFragmentComponent;
import com.sylevo.cp365.di.component.FragmentComponent;
import com.sylevo.cp365.di.module.FragmentModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.AccountManager;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.InputStream;

import javax.inject.Inject;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.sylevo.cp365.util.LogUtils.LOGD;
import static com.sylevo.cp365.util.LogUtils.LOGI;
import static com.sylevo.cp365.util.LogUtils.makeLogTag;

public class BaseFragment extends Fragment {
    /**
     * Uses the runtime subclass's simple name, so lifecycle logs name the concrete fragment.
     */
    private final String LIFE = this.getClass().getSimpleName();
    private Toast mToast;
    private MDProgressGifDialog mDialog;

    private static final String TAG = makeLogTag(BaseFragment.class);
    /**
     * dm and density are set in initDensity during onViewCreated. Before that, dm is null and
     * density is 0, so the unit helpers below depend on that call.
     */
    public DisplayMetrics dm;
    /**
     * Filled from the host activity's title in onCreate.
     */
    private String pageName;
    /**
     * 视图容器
     */
    LinearLayout ll_loading;
    /**
     * Filled by BaseFragment$$ViewBinder, and null when the layout lacks the id; this class only
     * binds it.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * When the layout has it, onViewCreated configures it and attaches a PtrHeaderView.
     */
    PtrFrameLayout mPtrFrameLayout;

    float density;
    /**
     * Filled by mComponent.inject in onCreate, so it is null until that call.
     */
    @Inject
    public AppClient mAppClient;
    @Inject
    public AccountManager mAccountManager;
    FragmentComponent mComponent;

    HtmlFontUtil mFontUtil;
    /**
     * Collects the subscriptions made by bindObservable so that onDetach can cancel them together.
     */
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Starts empty and is replaced when a DataThread finishes parsing the bundled data.
     */
    PreHomeData homeData=new PreHomeData();
    /**
     * An unsubscribed CompositeSubscription at once cancels anything added to it. Creating a new
     * one here keeps bindObservable working after onDetach.
     */
    public CompositeSubscription getmCompositeSubscription() {
        if (mCompositeSubscription==null) {
            mCompositeSubscription=new CompositeSubscription();
        }else if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription=new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    /**
     * A null observable is treated as "not logged in": errorAction gets an exception and nothing
     * is subscribed. Otherwise the work runs on a new thread, results arrive on the main thread,
     * and the subscription is added to the composite.
     */
    public <T> void bindObservable(Observable<T> observable, final Action1<T> nextAction, final Action1<Throwable> errorAction) {
        if (observable==null) {
            errorAction.call(new Exception("您还未登录"));
        } else {
            getmCompositeSubscription().add(AppObservable.bindActivity(getActivity(), observable).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
                @Override
                public void call(T t) {
                    nextAction.call(t);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    errorAction.call(throwable);
                }
            }));
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels every pending subscription. A later bindObservable call gets a new composite
        // through the getter.
        if (mCompositeSubscription!=null) {
            mCompositeSubscription.unsubscribe();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGD(LIFE, "mylife:  onCreate ");
        // The component combines the application component with a FragmentModule for this
        // fragment. inject then fills the @Inject fields, so subclasses can use them once
        // super.onCreate returns.
        mComponent = DaggerFragmentComponent.builder()
                .appComponent(CaiboApp.getInstance().getComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
        mComponent.inject(this);

        // Requires an attached activity with a non-null title.
        pageName = getActivity().getTitle().toString();
    }
    @Override
    public void onResume() {
        super.onResume();
        LOGD(LIFE, "mylife:  onResume ");
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before super.onPause, using the decor view's window token, so it
        // does not stay open over the next screen.
        hideKeyboard();
        super.onPause();
    }

    protected void doMobClick(String eventId, String label) {
        MobclickAgent.onEvent(getActivity(), eventId, label);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Metrics are read before binding, so subclasses can use dip2px and the other helpers as
        // soon as the views exist.
        initDensity();
        ButterKnife.bind(this, view);
        if (mPtrFrameLayout != null) {
            // The pull has resistance 1.7, and the pull must reach 1.2 times the header height to
            // refresh. The header takes 200 ms to close and stays 1000 ms before closing.
            // pullToRefresh false fires on release, and the header stays shown while refreshing.
            mPtrFrameLayout.setResistance(1.7f);
            mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
            mPtrFrameLayout.setDurationToClose(200);
            mPtrFrameLayout.setDurationToCloseHeader(1000);
            mPtrFrameLayout.setPullToRefresh(false);
            mPtrFrameLayout.setKeepHeaderWhenRefresh(true);
            // header
            final PtrHeaderView header = new PtrHeaderView(this.getActivity());
            mPtrFrameLayout.setHeaderView(header);
            mPtrFrameLayout.addPtrUIHandler(header);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A single Toast is reused, so a new message replaces the one on screen instead of queueing.
     * Null or empty text is ignored.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        }
    }


    /**
     * Returns quietly when detached. The dialog is created once, then reused, and the user can
     * cancel it by back or by touching outside.
     */
    public void showDialog(String msg) {
        if (getActivity() == null) {
            LOGI(TAG, "getActivity = null");
            return;
        }
        if (mDialog == null) {
            mDialog = new MDProgressGifDialog(getActivity());
        }
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * EventBus 2 refuses a subscriber without public onEvent* methods.
     */
    public void registerEventBus() {
        if (com.sylevo.cp365.ui.activity.BaseActivity.hasEventMethods(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    /**
     * Defers to the application's login state.
     */
    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public void showAlert(String msg, String title) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                }).show();
    }

    public void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Does nothing when the layout has no include_ll_loading view.
     */
    protected void showLoading() {
        /*
         * 跳转到loading
		 */
        if (ll_loading != null){
            ll_loading.setVisibility(View.VISIBLE);
        }
    }

    protected void closeLoading() {
        /*
         * 取消跳转到loading
		 */
        if (ll_loading != null){
            ll_loading.setVisibility(View.GONE);
        }
    }

    public void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化屏幕尺寸
     */
    private void initDensity() {
        dm = getResources().getDisplayMetrics();
        mFontUtil = new HtmlFontUtil();

        density = dm.density;

    }

    /**
     * Rounds half up. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5F);
    }

    /**
     * Truncates without rounding. For example, 15 at scaledDensity 2.6 gives 39.
     */
    protected int getDensityBySP(int unit) {
        return (int) (unit * dm.scaledDensity);
    }

    /**
     * Integer division makes the factor a whole number. For example, a width of 1080 px gives 3,
     * so 14 becomes 42; widths under 320 px give 0.
     */
    public float getTextsizeOfSp(float unit) {
        int screenWidth = dm.widthPixels;
        int appCount = screenWidth / 320;
        return unit * appCount;

    }

    /**
     * For example, 42 px at scaledDensity 3 gives 14.5, which truncates to 14 sp.
     */
    public int px2sp(float pxValue) {
        return (int) (pxValue / dm.scaledDensity + 0.5f);
    }

    public int sp2px(float spValue) {
        return (int) (spValue * dm.scaledDensity + 0.5f);
    }


    /**
     * A null or empty key, or null data, throws before anything is written. Otherwise the Gson
     * JSON string is stored in ACache under the key.
     */
    protected void saveToCache(String key , Object data) throws Exception {
        if (key == null || key.isEmpty()){
            throw new Exception("Invalid Key");
        }

        if (data == null){
            throw new Exception("Invalid data");
        }

        Gson gson = new Gson();
        ACache.get(getActivity()).put(key, gson.toJson(data));
    }

    /**
     * Returns null when nothing is stored under the key. Malformed JSON makes Gson throw.
     */
    protected <T> T loadFromCache(String key, Class<T> clz){
        String json = ACache.get(getActivity()).getAsString(key);
        if (json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, clz);
    }

    /**
     * Each call starts a new thread. homeData changes only when that thread finishes, so a read
     * made right after this call still sees the previous value.
     */
    public void getPreHomeData(){
        DataThread dataThread = new DataThread();
        dataThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGD(LIFE, "mylife:  onDestroy ");
    }

    /**
     * Returns "" when there is no current account or its userId is null.
     */
    public String getUserId(){
        String userId = "";
        if(CaiboApp.getInstance().getCurrentAccount() != null){
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        return userId!=null?userId:"";
    }

    /**
     * Parses the raw homepredata resource into a PreHomeData. homeData is assigned before the log
     * line reads hot service entry 1, so if that entry is missing, the exception is caught and the
     * parsed data is kept.
     */
    class DataThread extends Thread{
        @Override
        public void run() {
            Gson gson=new Gson();
            InputStream inputStream = getActivity().getResources().openRawResource(R.raw.homepredata);
            try {
                homeData = gson.fromJson(StringUtil.readTextFromStream(inputStream), PreHomeData.class);
                Log.i("cacleData","!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"+homeData.getHomeData().getHotService().get(1).getDescrip());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the height in dp rather than pixels. For example, 1920 px at density 3.0 gives 640.
     */
    public int getScreenHeight(){
        int screenHeight = CaiboApp.getInstance().getResources().getDisplayMetrics().heightPixels;
        float density = CaiboApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (screenHeight / density);
    }

}
