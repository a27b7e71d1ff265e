/*
 * Main tab screen that swaps four lazily created fragments (home, visit door, inquiry, personal
 * center) in one container through addFragmentToStack, which hides the last shown fragment and
 * adds or shows the next. onCreate inflates the layout, sets up the image loader, registers the
 * tab listener and then checks the home tab, runs the update check and prompts for GPS; onResume
 * refreshes the unread message count and the pending order banner and consumes notification extras
 * carried on the intent. Push alerts reach handleApnMessage, which shows a dialog and routes to a
 * screen chosen from the JSON in the "uri" extra. The homePageSelect and isNeedForceUpdate fields
 * are shared between tab switching, network callbacks and back key handling.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DealingOrderCount;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.service.apn.ShowAlertEvnet;
import com.sylevo.cp365.ui.fragment.HomeFirstPageFragment;
import com.sylevo.cp365.ui.fragment.HomeRegisterExpertFragment;
import com.sylevo.cp365.ui.fragment.InquiryFragment;
import com.sylevo.cp365.ui.fragment.PersonalCenterFragment;
import com.sylevo.cp365.ui.fragment.ReadyToDoorFragment;
import com.sylevo.cp365.ui.fragment.VisitDoorFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.MGPatchDownloadUtil;
import com.sylevo.cp365.util.StringUtil;

import java.io.File;
import java.util.HashMap;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

/**
 * Implements the home fragment's banner callback by jumping to the visit door tab, and
 * BaseActivity.Freash by reloading the unread message count.
 */
public class MainActivityOld extends BaseActivity implements HomeFirstPageFragment.OnBannarSelectListener, BaseActivity.Freash {

    public static final String TAG = LogUtils.makeLogTag(MainActivityOld.class);

    /**
     * APP_NAME is a compile-time string constant, so it is inlined here and already has its value
     * even though it is declared further down the class.
     */
    private static final File WHISPER_EXT_DIR = new File(Environment.getExternalStorageDirectory() + "/" + MainActivityOld.APP_NAME);
    /**
     * Disc cache folder for the image loader; getImageLoaderCacheDir creates it on first use.
     */
    private static final File WHISPER_EXT_DIR_PIC_CACHE = new File(WHISPER_EXT_DIR, ".imageloaderCache");

    @Bind(R.id.maintab_rgroup)
    RadioGroup mGroup;

    @Bind(R.id.maintab_rbtn_home)
    RadioButton rbtn_home;

    @Bind(R.id.maintab_rbtn_todoor)
    RadioButton rbtn_todoor;

    @Bind(R.id.maintab_rbtn_inquiry)
    RadioButton btn_inquiry;

    @Bind(R.id.maintab_rbtn_mine)
    RadioButton rbtn_mine;

    @Bind(R.id.iv_message)
    ImageView iv_message;

    @Bind(R.id.iv_message_new)
    ImageView iv_message_new;

    @Bind(R.id.tv_message_number)
    TextView tv_message_number;

    @Bind(R.id.rl_message)
    RelativeLayout rl_message;

    @Bind(R.id.rl_message_number)
    RelativeLayout rl_message_number;

    @Bind(R.id.ll_message)
    LinearLayout ll_message;

    @Bind(R.id.message_info)
    TextView tvMessageInfo;

    /**
     * Pending counts copied from the last getDealingNum response (svNumInquiry here, svNum below);
     * both stay empty until a response arrives while the home tab is selected.
     */
    String numInquiry = "";

    String num = "";
    /**
     * Routes from the banner using the stored counts. When both counts are non-empty and not "0",
     * or when numInquiry is empty or "0", it opens the order list on tab 1. Otherwise it opens the
     * online ask list. Example: numInquiry "2" with num "0" opens the ask list; numInquiry "0"
     * with num "3" opens the order list.
     */
    @OnClick(R.id.ll_message)
    void onMessageClick() {
        if (!TextUtils.isEmpty(numInquiry) && !numInquiry.equals("0") && (!TextUtils.isEmpty(num) && !num.equals("0"))) {
            startActivity(MyOrderListActivity.getOrderListIntent(MainActivityOld.this, 1));

        } else if (TextUtils.isEmpty(numInquiry) || numInquiry.equals("0")) {
            // 只有上门
            startActivity(MyOrderListActivity.getOrderListIntent(MainActivityOld.this, 1));
        } else {
            // 只有在线
            startActivity(MyOnlineAskListActivity.getAskListIntent(MainActivityOld.this));
        }
    }

    /**
     * Hides the banner and clears the app-wide flag, so later getDealingNum calls hide the banner
     * instead of showing it until the next onCreate sets the flag back to true.
     */
    @OnClick(R.id.close)
    void onMessageClose() {
        if (ll_message != null) {
            ll_message.setVisibility(View.GONE);
            CaiboApp.getInstance().setShowDealingNum(false);
        }
    }

    /**
     * Request code 1000 is the case handled in onActivityResult, which copies the chosen location
     * into the app singleton.
     */
    @OnClick(R.id.main_location_tv)
    void jumpToChangeCity() {
        startActivityForResult(new Intent(this, MGBaiduMapActivity.class), 1000);
    }

    @Bind(R.id.main_location_tv)
    TextView locationTv;

    @Bind(R.id.main_title_tv)
    TextView titleTv;

    /**
     * Each tab fragment is created on first selection and kept, so switching tabs hides and shows
     * the same instance and keeps its state.
     */
    HomeFirstPageFragment homeFragment;
    ReadyToDoorFragment readyToDoorFragment;
    VisitDoorFragment visitDoorFragment;
    PersonalCenterFragment personalCenterFragment;
    InquiryFragment inquiryFragment;
    HomeRegisterExpertFragment homeRegisterExpertFragment;

    @Bind(R.id.update_img)
    ImageView updateImg;
    /**
     * Fragment currently visible in main_content; addFragmentToStack hides it before showing
     * another and skips the transaction when asked to show it again.
     */
    Fragment lastshowFragment;
    /**
     * True only while the home tab is selected; onResume uses it to decide whether to fetch
     * pending orders, and the fetch callback rechecks it because the tab may change while the
     * request is running.
     */
    private boolean homePageSelect = true;
    public static final String APP_NAME = "doctorcareforuser";
    /**
     * Last unread message count returned by getMessageNoticeNo.
     */
    private String number = "";
    /**
     * Starts empty and is filled from the current account in onResume; freash uses whatever value
     * it holds at that moment.
     */
    private String userId = "";
    String city = "";
    String city_code = "";
    String province = "";
    private String addressDetail = "";
    /**
     * The dealing banner flag is set to true before any tab is checked, because checking the home
     * tab below calls getDealingNum, which shows nothing while the flag is false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        CaiboApp.getInstance().setShowDealingNum(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        checkPatch();
        Uri.parse("file:///res/assets/ql_ic_launcher.png");
        new FileProvider();
        // The image loader is a process-wide singleton, so it is configured only on the first
        // creation of this activity in the process.
        if (!ImageLoader.getInstance().isInited()) {
            initImageLoader(MainActivityOld.this, null);
        }
        locationTv.setText(CaiboApp.getInstance().city);

        // The update badge is hidden only when the stored "hasupdate" flag is true and
        // "key_isnewanswer" is not "0" (it reads "1" when unset). For example, after a type 9
        // notification stores "0", the badge stays visible even when no update exists.
        if (CaiboSetting.getBooleanAttr(this, "hasupdate") && !CaiboSetting.getStringAttr(this, "key_isnewanswer", "1").equals("0")) {
            updateImg.setVisibility(View.GONE);
        } else {
            updateImg.setVisibility(View.VISIBLE);
        }
        // The listener is registered before any tab is checked, so the first setChecked below
        // already loads the home fragment.
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every branch sets the title, shows or hides the location label and makes its
                // fragment visible. Only the home branch refreshes the pending order banner; the
                // other branches hide it.
                switch (checkedId) {
                    case R.id.maintab_rbtn_home:
                        homePageSelect = true;
                        invalidateOptionsMenu();
                        titleTv.setText(getResources().getString(R.string.home_title));
                        // The location label reappears only when it holds a city, so an empty city
                        // never leaves a blank clickable label on the home tab.
                        if(!TextUtils.isEmpty(locationTv.getText().toString())){
                            locationTv.setVisibility(View.VISIBLE);
                        }
                        if (homeFragment == null) {
                            homeFragment = new HomeFirstPageFragment();
                        }
                        addFragmentToStack(homeFragment);

                        getDealingNum();
                        break;
                    case R.id.maintab_rbtn_todoor:
                        homePageSelect = false;
                        invalidateOptionsMenu();
                        titleTv.setText(getResources().getString(R.string.todoor));
                        ll_message.setVisibility(View.GONE);
                        locationTv.setVisibility(View.INVISIBLE);
                        if (visitDoorFragment == null) {
                            visitDoorFragment = new VisitDoorFragment();
                        }
                        addFragmentToStack(visitDoorFragment);

                        break;
                    case R.id.maintab_rbtn_inquiry:
                        homePageSelect = false;
                        ll_message.setVisibility(View.GONE);
                        invalidateOptionsMenu();
                        titleTv.setText(getResources().getString(R.string.inquiry));
                        locationTv.setVisibility(View.INVISIBLE);
                        if (inquiryFragment == null) {
                            inquiryFragment = new InquiryFragment();
                        }
                        addFragmentToStack(inquiryFragment);
                        break;
                    case R.id.maintab_rbtn_mine:
                        homePageSelect = false;
                        ll_message.setVisibility(View.GONE);
                        invalidateOptionsMenu();

                        titleTv.setText(getResources().getString(R.string.label_personal));
                        locationTv.setVisibility(View.INVISIBLE);
                        if (personalCenterFragment == null) {
                            personalCenterFragment = new PersonalCenterFragment();
                        }
                        addFragmentToStack(personalCenterFragment);
                        break;
                }
            }
        });
        // Runs the listener for the home tab. A "FragmentId" extra of "1" then moves to the
        // personal tab. A "type" extra of "order_payment" checks home again, and because it runs
        // last it wins if both extras are present.
        rbtn_home.setChecked(true);
        String fragmentId = getIntent().getStringExtra("FragmentId");
        if (!StringUtil.checkNull(fragmentId) && fragmentId.equals("1")) {
            rbtn_mine.setChecked(true);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("type")) && "order_payment".equals(getIntent().getStringExtra("type"))) {
            rbtn_home.setChecked(true);
        }
        // The message icon opens the message center for a logged-in user; otherwise it opens the
        // login screen.
        rl_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    Intent in = new Intent(MainActivityOld.this, MessageCenterActivity.class);
                    startActivity(in);
                    dismissMessageNofity();
                } else {
                    Intent intent = new Intent(MainActivityOld.this, MGNewLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        doUpdate();

        // After the update check starts, the user is asked to turn on location services when
        // isOPen reports them off.
        if (!isOPen(this)) showOpenGps(this);
    }

    /**
     * Handles the response only when its code is "0000"; any other code shows the server message
     * as a toast. A count of "0" shows the plain icon and any other value shows the new-message
     * icon, while the number badge is hidden in both branches. Values up to two characters are
     * shown as they are, and longer ones are capped, e.g. "7" shows "7" and "120" shows "99+". The
     * empty error override swallows network failures.
     */
    private void getMessageNoticeNo(String userId) {
        bindObservable(mAppClient.getMessageNoticeNo(userId), new Action1<MessageNoticeNo>() {
            @Override
            public void call(MessageNoticeNo noticeNo) {
                if (noticeNo.getCode().equals("0000")) {
                    number = noticeNo.getData();
                    if ("0".equals(number)) {
                        rl_message_number.setVisibility(View.GONE);
                        iv_message.setVisibility(View.VISIBLE);
                        iv_message_new.setVisibility(View.GONE);
                    } else {
                        iv_message.setVisibility(View.GONE);
                        iv_message_new.setVisibility(View.VISIBLE);
                        rl_message_number.setVisibility(View.GONE);
                    }
                    if (number == null || number.length() <= 2) {
                        tv_message_number.setText(number);
                    } else {
                        tv_message_number.setText("99+");
                    }
                } else {
                    showToast(noticeNo.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * True while the forced update dialog is up; onKeyDown then consumes the back key so the
     * dialog cannot be escaped.
     */
    boolean isNeedForceUpdate = false;

    //检查修复补丁
    void checkPatch() {
        new MGPatchDownloadUtil(this).checkPatch();
    }

    /**
     * Acts only when the response code is "0000", and then branches on getIsUpdate. "0" means no
     * update: the badge follows key_isnewanswer and "hasupdate" is stored as true. "2" shows a
     * non-cancelable dialog whose only button downloads the package and ends the process. Any
     * other value stores "hasupdate" as false, shows the badge and offers an optional dialog with
     * a later button.
     */
    void doUpdate() {
        isNeedForceUpdate = false;
        bindObservable(mAppClient.getUpdate("2.180"), new Action1<UpdateData>() {
            @Override
            public void call(final UpdateData updateData) {
                if (updateData.getCode().equals("0000")) {
                    if (updateData != null) {
                        if (updateData.getIsUpdate().equals("0")) {
                            if (!CaiboSetting.getStringAttr(MainActivityOld.this, "key_isnewanswer", "1").equals("0")) {
                                updateImg.setVisibility(View.GONE);
                            } else {
                                updateImg.setVisibility(View.VISIBLE);
                            }
                            CaiboSetting.setBooleanAttr(MainActivityOld.this, "hasupdate", true);
                        } else if (updateData.getIsUpdate().equals("2")) {
                            isNeedForceUpdate = true;
                            // The message lists the installed version name, then the new version
                            // when one is given, then numbered notes. For example, two info lines
                            // become "1.first\n2.second\n".
                            StringBuilder b = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName() + ",发现新版本");
                            if (!TextUtils.isEmpty(updateData.getVersion())) {
                                b.append(":").append(updateData.getVersion());
                            }
                            b.append("\n");
                            if (updateData.getInfo() != null) {
                                int index = 0;
                                for (UpdateData.UpdateInfo info : updateData.getInfo()) {
                                    b.append(++index).append(".");
                                    b.append(info.getLine()).append("\n");
                                }
                            }

                            new AlertDialog.Builder(MainActivityOld.this).setTitle("软件更新").setMessage(b.toString()).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isNeedForceUpdate = false;
                                    // The saved file name is the text after the last '/' of the
                                    // download address; for an address ending in /a.apk the file
                                    // is a.apk in the public "sylevo" folder.
                                    String name = updateData.getAdd().substring(updateData.getAdd().lastIndexOf("/") + 1);
                                    File folder = Environment.getExternalStoragePublicDirectory("sylevo");
                                    File downloadfile = new File(folder, name);
                                    // Deletes a file left from an earlier download before the new
                                    // request writes to the same path.
                                    if (downloadfile.exists()) {
                                        downloadfile.delete();
                                    }

                                    DownloadManager downloader = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    //创建下载请求
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateData.getAdd()));
                                    request.setDestinationInExternalPublicDir("sylevo", name);
                                    // The package archive MIME type lets the completed download be
                                    // opened as an installer, and the notification stays visible
                                    // after completion so the user can tap it.
                                    request.setMimeType("application/vnd.android.package-archive");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    //将下载请求放入队列
                                    downloader.enqueue(request);
                                    // The process ends right after the request is queued; the
                                    // download itself runs in the system DownloadManager service
                                    // and continues without the app.
                                    finish();
                                    System.exit(0);
                                }
                            }).setCancelable(false).show();
                        } else {
                            CaiboSetting.setBooleanAttr(MainActivityOld.this, "hasupdate", false);
                            updateImg.setVisibility(View.VISIBLE);
                            StringBuilder b = new StringBuilder("当前版本:" + CaiboApp.getInstance().getVersionName() + ",发现新版本");
                            if (!TextUtils.isEmpty(updateData.getVersion())) {
                                b.append(":").append(updateData.getVersion());
                            }
                            b.append(",是否更新?").append("\n");
                            if (updateData.getInfo() != null) {
                                int index = 0;
                                for (UpdateData.UpdateInfo info : updateData.getInfo()) {
                                    b.append(++index).append(".");
                                    b.append(info.getLine()).append("\n");
                                }
                            }

                            // Same download steps as the forced branch, but the app keeps running,
                            // and the dialog can be dismissed with the later button.
                            new AlertDialog.Builder(MainActivityOld.this).setTitle("软件更新").setMessage(b.toString()).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String name = updateData.getAdd().substring(updateData.getAdd().lastIndexOf("/") + 1);
                                    File folder = Environment.getExternalStoragePublicDirectory("sylevo");
                                    File downloadfile = new File(folder, name);
                                    if (downloadfile.exists()) {
                                        downloadfile.delete();
                                    }

                                    DownloadManager downloader = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                                    //创建下载请求
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateData.getAdd()));
                                    request.setDestinationInExternalPublicDir("sylevo", name);
                                    request.setMimeType("application/vnd.android.package-archive");
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                    //将下载请求放入队列
                                    downloader.enqueue(request);
                                }
                            }).setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        }
                    } else {
                        showToast("检测失败");
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
            }
        });

    }
    /**
     * Replacing the stored intent lets onResume, which runs after this, read the new "FragmentId"
     * or notification extras rather than the ones from launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void initMap() {
        LogUtils.LOGD(TAG, "initMap");
    }

    /**
     * Shows one fragment in main_content and hides the previous one in a single transaction. A
     * fragment is added on first use and only shown afterwards, so its view and state survive tab
     * switches. Asking again for the fragment already shown returns before any transaction is
     * made.
     */
    private void addFragmentToStack(Fragment fragment) {
        if (lastshowFragment != null && lastshowFragment == fragment) {
            return;
        }
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (lastshowFragment != null) {
            tran.hide(lastshowFragment);
        }
        if (!fragment.isAdded()) {
            LogUtils.LOGD(TAG, "add fragment " + fragment);
            tran.add(R.id.main_content, fragment);
        } else {
            LogUtils.LOGD(TAG, "show fragment " + fragment);
            tran.show(fragment);
        }
        lastshowFragment = fragment;
        tran.commit();
    }

    /**
     * Only successful results with request code 1000 from jumpToChangeCity are used. The picked
     * location is copied into the app singleton; coordinates are stored as strings, and a missing
     * extra gives "0.0". The label is then updated and the home list reloaded for the new city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000: {
                    CaiboApp.getInstance().city = data.getStringExtra("city");
                    CaiboApp.getInstance().longitude = String.valueOf(data.getDoubleExtra("Lon", 0));
                    CaiboApp.getInstance().latitude = String.valueOf(data.getDoubleExtra("Lan", 0));
                    CaiboApp.getInstance().setCityCode(data.getStringExtra("city_code"));
                    CaiboApp.getInstance().addressDetail = data.getStringExtra("Address");
                    CaiboApp.getInstance().province = data.getStringExtra("province");
                    CaiboApp.getInstance().district = data.getStringExtra("district");
                    locationTv.setText(CaiboApp.getInstance().city);
                    if (homeFragment != null) {
                        homeFragment.initRecyclerView();
                    }
                }
            }
        }
    }

    /**
     * Static, so the time of the last back press survives recreation of the activity within the
     * same process.
     */
    private static long DOUBLE_CLICK_TIME = 0;

    /**
     * With a forced update pending, back is consumed and does nothing. Otherwise a press more than
     * 2000 ms after the stored time shows a toast and restarts the window, and a press inside the
     * window exits the process. Example: a press at 10000 ms shows the toast, a press at 11500 ms
     * exits, and a press at 12500 ms would show the toast again. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isNeedForceUpdate){
                return true;
            }else{
                if ((System.currentTimeMillis() - DOUBLE_CLICK_TIME) > 2000) {
                    showToast(getString(R.string.double_click_exit));
                    DOUBLE_CLICK_TIME = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Push alert events carry the notification intent, which is routed like one opened from the
     * notification.
     */
    public void onEventMainThread(ShowAlertEvnet event) {
        handleApnMessage(event.getIntent());
    }
    /**
     * Reloads the home list and banner data, but only once the home fragment has been created.
     */
    public void onEventMainThread(FreshHomeListEvent event) {
        if (homeFragment != null) {
            homeFragment.initRecyclerView();
            homeFragment.getBannerData();
        }
    }

    /**
     * Without a "message" extra nothing happens. Otherwise the packet is acknowledged through
     * ServiceManager, the notification sound is played and the player is released when it
     * finishes. A missing or empty "uri" gives a plain alert; a non-empty one is JSON that decides
     * the dialog's actions. The msgid variable reads the same "message" key as message.
     */
    private void handleApnMessage(final Intent intent) {
        final String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String packetId = intent.getStringExtra("packetId");
        String from = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("message");
        String createTime = intent.getStringExtra("createTime");


        final String uri = intent.getStringExtra("uri");

        if (message == null) {
            return;
        }
        ServiceManager serviceManager = new ServiceManager(this);
        serviceManager.feedBack(packetId, from);
        MediaPlayer player = MediaPlayer.create(this, Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notifyaudio));
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();

        if (uri == null || uri.length() == 0) {
            showAlert(message, title);
        } else {
            Gson gson = new Gson();
            // Gson turns JSON numbers in an untyped map into Double, which is why orderType is
            // compared with "1.0", "0.0" and "9.0"; the plain "9" only matches when the value was
            // sent as a string.
            final HashMap<String, Object> params = gson.fromJson(uri, HashMap.class);

            // Reports the message to the server by its msg_id; a missing msg_id is sent as the
            // text "null" because of the string concatenation, and the response is ignored.
            AppClient.getInstance().bindObservable(AppClient.getInstance().getUpdateMessageForNotify(params.get("msg_id")+""), MainActivityOld.this, new Action1<FeedBackData>() {
                @Override
                public void call(FeedBackData bcate) {

                }
            }, new ErrorAction(MainActivityOld.this));
            // For msg_type "system002" or "system003" the user is logged out at once, before the
            // dialog appears; both dialog buttons then lead to login.
            if (params.get("msg_type")!=null){
                String msg_type = params.get("msg_type").toString();
                if (msg_type.equals("system002") ||msg_type.equals("system003")){
                    CaiboApp.getInstance().doMGLogout();
                }
            }
            // The dialog is built on currActivity so it appears over whichever screen is currently
            // in front.
            AlertDialog.Builder builder = new AlertDialog.Builder(currActivity).setTitle(
                            TextUtils.isEmpty(title) ? "" : title).setMessage(message)
                            .setPositiveButton(R.string.common_confirm,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();

                                            // The JSON is parsed again inside the handler; a
                                            // missing key becomes an empty string so the
                                            // comparisons below never see null.
                                            HashMap<String, Object> params = new Gson().fromJson(uri, HashMap.class);
                                            String orderType = "";
                                            if (params.get("orderType") != null) {
                                                orderType = params.get("orderType").toString();
                                            }
                                            String msg_id = "";
                                            if (params.get("msg_id") != null) {
                                                msg_id = params.get("msg_id").toString();
                                            }
                                            String msg_type = "";
                                            if (params.get("msg_type") != null) {
                                                msg_type = params.get("msg_type").toString();
                                            }
                                            String orderId = "";
                                            if (params.get("orderId") != null) {
                                                orderId = params.get("orderId").toString();
                                            }
                                            // 进药品配送详情
                                            if (msg_type.equals("patient010")
                                                    || msg_type.equals("patient011")) {
                                                Intent intent = new Intent(MainActivityOld.this,
                                                        MedicineDeliverDetailActivity.class);
                                                intent.putExtra("orderid", orderId);
                                                startActivity(intent);
                                            } else if (orderType.equals("1.0")) {
                                                if (orderId.length() > 0)
                                                    getDetailInfo(orderId, orderType);
                                            } else if (orderType.equals("0.0")) {
                                                Intent intent = MyOnlineAskListActivity.getAskListIntent(MainActivityOld.this);
                                                startActivity(intent);
                                            } else if (orderType.equals("9.0") || orderType.equals("9")) {
                                                // Storing "0" keeps the update badge visible in
                                                // onCreate and onResume until the key changes again.
                                                CaiboSetting.setStringAttr(MainActivityOld.this, "key_isnewanswer", "0");
                                                updateImg.setVisibility(View.VISIBLE);
                                                for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                                                    boolean isPersonalCenter = getSupportFragmentManager().getFragments().get(i) instanceof PersonalCenterFragment;
                                                }

                                                Intent intent = MyOnlineAskListActivity.getAskListIntent(MainActivityOld.this);
                                                startActivity(intent);
                                            } else {
                                                if (msg_type.equals("system002") || msg_type.equals("system003")) {
                                                    Intent intent = new Intent(MainActivityOld.this, MGNewLoginActivity.class);
                                                    startActivity(intent);
                                                } else if (msg_type.equals("system004")) {
                                                    Intent intent = MyOnlineAskListActivity.getAskListIntent(MainActivityOld.this);
                                                    startActivity(intent);
                                                } else if (msg_type.equals("patient012")) {
                                                    if (isLogin()) {
                                                        Intent intent = new Intent(MainActivityOld.this, PedometerActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }
                                            }
                                        }
                                    });
            // 点取消 先关闭对话框 再跳转页面
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    HashMap<String, Object> params = new Gson().fromJson(uri, HashMap.class);
                    if (params.get("msg_type")!=null){
                        String msg_type = params.get("msg_type").toString();
                        if (msg_type.equals("system002") ||msg_type.equals("system003")){
                            Intent intent = new Intent(MainActivityOld.this, MGNewLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Shows a progress dialog and, for orderType "1.0", loads the appointment details, then closes
     * the dialog when they arrive. roleType picks the screen: "001" and "006" open
     * OrderDetailActivity, "002" the nurse details, "003" the registration order, and "004" or
     * "005" HyOrderNewActivity. Any other roleType opens nothing. A code other than "0000" shows
     * the server message. For "0.0" the dialog is just closed.
     */
    private void getDetailInfo(final String orderid, final String ordertype) {
        showDialog("获取定单详情");
        if (ordertype.equals("1.0")) {
            bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"),
                    new Action1<MakeAppointmentDetailData>() {
                        @Override
                        public void call(MakeAppointmentDetailData data) {
                            closeDialog();
                            if (data.getCode().equals("0000")) {
                                String roleType = data.getData().getRoleType();
                                if (roleType.equals("003")) {
                                    Intent intent = new Intent(getApplicationContext(),
                                            MGRegistrationOrderActivity.class);
                                    intent.putExtra("orderid" , orderid);
                                    startActivity(intent);
                                } else if (roleType.equals("001")) {
                                    Intent intent = new Intent(MainActivityOld.this, OrderDetailActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                } else if (roleType.equals("002")) {
                                    Intent intent = new Intent(MainActivityOld.this, NurseOrderDetailActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                } else if (roleType.equals("004") || roleType.equals("005")) {
                                    Intent intent = new Intent(MainActivityOld.this, HyOrderNewActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                } else if (roleType.equals("006")) {
                                    Intent intent = new Intent(MainActivityOld.this, OrderDetailActivity.class);
                                    intent.putExtra("orderid", orderid);
                                    startActivity(intent);
                                }
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    }, new ErrorAction(this));
        } else if (ordertype.equals("0.0")) {
            closeDialog();
        }
    }

    /**
     * 初始化universal-imageloader
     *
     * @param ctx
     * @param options
     */
    private void initImageLoader(Context ctx, DisplayImageOptions options) {
        if (options == null) {
            options = buildImageOptions(ctx);
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
                .threadPoolSize(5)
                .defaultDisplayImageOptions(options)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(30 * 1024 * 1024)
                .discCache(new UnlimitedDiscCache(getImageLoaderCacheDir()))
                .build();
        ImageLoader.getInstance().init(config);
    }

    private File getImageLoaderCacheDir() {
        File dir = WHISPER_EXT_DIR_PIC_CACHE;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The same placeholder is shown while loading, for an empty address and on failure. Images are
     * cached on disc only and rotated according to their EXIF data.
     */
    private DisplayImageOptions buildImageOptions(Context ctx) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_default_for_list1)
                .showImageForEmptyUri(R.drawable.ic_default_for_list1)
                .showImageOnFail(R.drawable.ic_default_for_list1)
                .considerExifParams(true)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Called from the home fragment's banner. It shows the visit door fragment directly and then
     * checks its tab. The tab listener then sets the title label and hides the banner, and its
     * addFragmentToStack call returns early because that fragment is already shown.
     */
    @Override
    public void onBannarSelect() {
        homePageSelect = false;
        invalidateOptionsMenu();
        getSupportActionBar().setTitle(getResources().getString(R.string.todoor));
        if (visitDoorFragment == null) {
            visitDoorFragment = new VisitDoorFragment();
        }
        addFragmentToStack(visitDoorFragment);
        rbtn_todoor.setChecked(true);
    }

    /**
     * Reloads the unread count with the stored userId, which is empty until onResume has seen a
     * logged-in account.
     */
    @Override
    public void freash() {
        if (userId != null) {
            getMessageNoticeNo(userId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void showMessageNofity(String number) {
        if (RelativeLayout.GONE == rl_message_number.getVisibility()) {
            rl_message_number.setVisibility(View.VISIBLE);
        }
    }

    private void dismissMessageNofity() {
        rl_message_number.getVisibility();
    }

    /**
     * Each return to this screen fetches the server config, reloads the unread count for a
     * logged-in user and, on the home tab, the pending orders. It then reapplies the update badge
     * rule and consumes intent extras. "FragmentId" "1" selects the personal tab and is reset to
     * "0" so the next resume does not switch again. A notification intent is handled once, then
     * formNotification is set to false to stop repeat dialogs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppClient.getInstance().getServerConfig();
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
            getMessageNoticeNo(userId);
        }
        if (homePageSelect) getDealingNum();

        if (CaiboSetting.getBooleanAttr(this, "hasupdate") && !CaiboSetting.getStringAttr(this, "key_isnewanswer", "1").equals("0")) {
            updateImg.setVisibility(View.GONE);
        } else {
            updateImg.setVisibility(View.VISIBLE);
        }

        Intent intent1 = getIntent();
        if (intent1 != null && intent1.getStringExtra("FragmentId") != null && intent1.getStringExtra("FragmentId").equals("1")) {
            mGroup.check(R.id.maintab_rbtn_mine);
            intent1.putExtra("FragmentId", "0");
        } else if (intent1 != null && intent1.hasExtra("message") && intent1.hasExtra("title") && intent1.hasExtra("uri") && intent1.hasExtra("formNotification") && intent1.getBooleanExtra("formNotification", false)) {
            handleApnMessage(intent1);
            intent1.putExtra("formNotification", false);
        }
    }

    /**
     * Requests pending counts only for a logged-in user while the banner flag is set; otherwise
     * the banner is hidden. The response is applied only if the home tab is still selected, and an
     * error hides the banner.
     */
    protected void getDealingNum() {
        if (CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().isShowDealingNum()) {
            bindObservable(mAppClient.getDealingOrderCount(CaiboApp.getInstance().getCurrentAccount().userId),
                    new Action1<DealingOrderCount>() {
                        @Override
                        public void call(DealingOrderCount count) {
                            if (homePageSelect) {
                                numInquiry = count.svData.svNumInquiry;
                                num = count.svData.svNum;
                                // When either count is empty the banner is left as it was. Both
                                // "0" hides it. Otherwise the text shows svNum, or svNumInquiry
                                // when svNum is "0". Example: svNum "0" with svNumInquiry "3"
                                // shows 3, and svNum "2" with svNumInquiry "5" shows 2.
                                if (!TextUtils.isEmpty(numInquiry) && !TextUtils.isEmpty(num)) {
                                    if (count.svData.svNum.equals("0") && count.svData.svNumInquiry.equals("0")) {
                                        ll_message.setVisibility(View.GONE);
                                    } else {
                                        ll_message.setVisibility(View.VISIBLE);
                                        if (count.svData.svNum.equals("0")) {
                                            tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", count.svData.svNumInquiry));
                                        } else {
                                            tvMessageInfo.setText(String.format("您当前有%s个待处理的预约，点击查看", count.svData.svNum));
                                        }
                                    }
                                }
                            } else {
                                ll_message.setVisibility(View.GONE);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            ll_message.setVisibility(View.GONE);
                        }
                    });
        } else {
            ll_message.setVisibility(View.GONE);
        }
    }
}
