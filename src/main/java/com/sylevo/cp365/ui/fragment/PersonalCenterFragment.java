/*
 * Runs the account page: a profile header, order counts, a message badge, a recommended service
 * and many entry points to other screens. On resume it reads the current account and, for a
 * logged-in user, fires four requests: profile, VIP identity, message counts, and order counts
 * with a recommended service. Their callbacks fill or hide the bound views, and pull-to-refresh
 * reruns the same four. Most click handlers check isLogin and open either their target screen or
 * login. Changing the avatar runs picker or activity result, then uploadPic, updateUserInfo and
 * getUserInfo, with imgPath as the hand-off; the static qrH5Url and recommedCount are shared by
 * all instances.
 */
package com.sylevo.cp365.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.OrderRecommendationData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.caibodata.VipMemberData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.CommonWebActivity;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MessageCenterActivity;
import com.sylevo.cp365.ui.activity.MyAccountActivity;
import com.sylevo.cp365.ui.activity.MyAttentionListActivity;
import com.sylevo.cp365.ui.activity.MyDiscountActivity;
import com.sylevo.cp365.ui.activity.MyHealthyActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.PersonalBonusesActivity;
import com.sylevo.cp365.ui.activity.PersonalFeedBackActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.QrCodeActivity;
import com.sylevo.cp365.ui.activity.SettingActivity;
import com.sylevo.cp365.ui.activity.TzInsuranceListActivity;
import com.sylevo.cp365.ui.activity.VipMemberRightsActivity;
import com.sylevo.cp365.ui.activity.ZXKFActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult for album and camera results. The PictureSelector
     * callbacks used by takePhoto and selectGalleryImage do not go through them.
     */
    public static final int REQEST_CODE_CAMERA = 256;
    public static final int REQEST_CODE_ALBUM = 153;
    /**
     * Static, so the value written by the latest successful getUserInfo is shared by every
     * instance and outlives it; jumpToQrActivity forwards it.
     */
    public static String recommedCount = "";
    TextView tv_true_name;
    TextView nologintv;
    TextView trueNameTv;
    TextView usernameTv;
    TextView tvPerfectInformation;
    TextView tvVipGrade;
    TextView attentionNumTv;
    PtrFrameLayout mPtrFrameLayout;
    ImageView personalReorderImg;
    CircleImageView headerIv;
    TextView tv_message_num;
    TextView wdDfkNumTv;
    TextView wdDfwNumTv;
    TextView wdDpjNumTv;
    TextView personalReorderNameTv;
    TextView personalReorderPriceTv;
    TextView personalReorderPriceOldTv;

    ImageView imgVipGrade;
    RelativeLayout nologin_rl;
    RelativeLayout rl_personal_message;
    LinearLayout llVipMember;
    LinearLayout gotoTrueNameTv;
    LinearLayout personalReorderLl;
    View mycouponsRedDot;
    View personalRecorderView;

    /**
     * Created anew each time showPicDialog runs. onClick dismisses it after the camera or gallery
     * choice, or on cancel.
     */
    AlertDialog photoDialog;

    /**
     * Path of the picked or captured image. It is set before uploadPic, which reads it to build
     * the file to upload.
     */
    String imgPath;
    /**
     * URL returned by the upload, passed on to updateUserInfo as the new head picture.
     */
    String imgUrl;
    /**
     * Unread message count as the server returned it, kept as a string. It is empty until
     * getMessageNoticeNo succeeds, and jumpToMessageCenter passes it to the message center.
     */
    private String number = "";
    /**
     * Current account id, refreshed in onResume and set to the empty string when there is no
     * account. The requests use it, and so does the key of the group welfare flag.
     */
    String userid;
    String userName;
    /**
     * Last head picture URL from the profile, forwarded to the QR, dossier and VIP screens. It
     * keeps its previous value when a profile has none.
     */
    String headPicUrl = "";
    String myBonus = "";
    String userSex;
    /**
     * Fallback address for the online service page, used when the stored onlineKfUrl setting is
     * empty.
     */
    public static final String ONLINE_SERVER = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";
    /**
     * Static like recommedCount. It holds the bonus URL from the profile and is forwarded by both
     * jumpToQrActivity and jumpToMyBonuses.
     */
    public static String qrH5Url = "";
    private TextView mTakePicButton;
    private TextView mGalleryButton;
    private TextView photodialog_cancle_btn;

    /**
     * 测试h5
     */
    private String h5_urlheadTest = "http://192.168.21.160:8082";
    private String h5_urlhead = "http://h5.app.example";

    /**
     * Recommended service to book again. getPushServiceData copies fields into it and jumpReOrder
     * passes it as is, so until that request shows a service it is a freshly constructed entity.
     */
    HotServiceData.DataEntity pageItem = new HotServiceData.DataEntity();

    private LinearLayout ll_servebtn;
    private TextView phone_serve;
    private TextView online_serve;
    AlertDialog serveDialog;
    private TextView servedialog_cancle_btn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_personal, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh reruns the same four requests as onResume, but without onResume's
        // account checks. Only getUserInfo's callbacks call refreshComplete, so the header
        // retracts when the profile request ends, whether it succeeds or fails.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Refresh is allowed only while the content is scrolled to its top, as decided by
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getUserInfo();
                getUserVipIdentityInfo();
                getMessageNoticeNo(userid);
                getPushServiceData();
            }
        });

    }

    /**
     * Delegates to jumpReOrder, which starts booking with pageItem and makes no login check.
     */
    void jumpToReOrder() {
        jumpReOrder();
    }

    /**
     * The order list intent is built with 1 as its second argument, and the nowIndex extra picks
     * the starting position. This handler passes 1, the next two pass 2 and 3, and jumpToMoreOrder
     * sets none. A logged-out user is sent to login directly, which has the same effect as
     * gotoLogin.
     */
    void jumpToDfkOrder() {
        if (isLogin()) {
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            intent.putExtra("nowIndex", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    void jumpToDfwOrder() {
        if (isLogin()) {
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            intent.putExtra("nowIndex", 2);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    void jumpToDpjOrder() {
        if (isLogin()) {
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            intent.putExtra("nowIndex", 3);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    void jumpToMoreOrder() {
        if (isLogin()) {
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    public void jumpToMessageCenter() {
        if (isLogin()) {

            Intent intent = new Intent(getActivity(), MessageCenterActivity.class);

            intent.putExtra("unReadMessageNum", number);
            startActivity(intent);


        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }

    }

    /**
     * Fetches unread counts for uid. On code "0000" it stores the message count, shows the chat
     * count, and drives both the local badge and MainActivity's updateImg. It also pushes the
     * count to the launcher badge and then caps the badge text. Any other code shows the server
     * message as a toast, and errors go to ErrorAction.
     */
    public void getMessageNoticeNo(String uid) {
        bindObservable(mAppClient.getMessageNoticeNo(uid), new Action1<MessageNoticeNo>() {
            @Override
            public void call(MessageNoticeNo messageNoticeNo) {
                if (messageNoticeNo.getCode().equals("0000")) {

                    number = messageNoticeNo.getData();
                    // The host is cast to MainActivity, whose updateImg is toggled together with
                    // this fragment's message badge.
                    MainActivity mainActivity = ((MainActivity) getActivity());
                    // isDigitsOnly rejects signs and separators before parseInt runs. So "3" shows
                    // 3, while "0", "-1" or "" hide the view.
                    if (!TextUtils.isEmpty(messageNoticeNo.getChatCount()) && TextUtils.isDigitsOnly(messageNoticeNo.getChatCount()) && Integer.parseInt(messageNoticeNo.getChatCount()) > 0) {
                        attentionNumTv.setText(messageNoticeNo.getChatCount());
                        attentionNumTv.setVisibility(View.VISIBLE);
                    } else {
                        attentionNumTv.setVisibility(View.GONE);
                    }
                    // Only the exact string "0" hides the badge. Any other value, including one
                    // that fails to parse, makes updateImg visible.
                    if ("0".equals(number)) {
                        tv_message_num.setVisibility(View.GONE);
                        mainActivity.updateImg.setVisibility(View.GONE);
                    } else {
                        mainActivity.updateImg.setVisibility(View.VISIBLE);
                        try {
                            if (number != null) {
                                // A non-numeric count throws here and is caught below.
                                // tv_message_num then keeps its previous visibility and the
                                // launcher badge is skipped.
                                int num = Integer.parseInt(number);
                                tv_message_num.setVisibility(View.VISIBLE);
                                // The launcher badge call is skipped for one manufacturer, matched
                                // by name without regard to case; its result is only logged.
                                if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                    Log.i("PresonalCenter", "********" + ShortcutBadger.applyCount(getContext(), num) + "*********" + num);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                    // A count of up to two characters is shown as given and a longer one is
                    // capped, so "7" shows 7 and "150" shows 99+.
                    if (number == null || number.length() <= 2) {
                        tv_message_num.setText(number);
                    } else {
                        tv_message_num.setText("99+");
                    }
                } else {
                    showToast(messageNoticeNo.getMessage());
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Like the handlers that follow it, this opens its screen through readyGo when the user is
     * logged in and goes to login otherwise.
     */
    void clickMyattention() {
        if (isLogin()) {
            readyGo(MyAttentionListActivity.class);
        } else {
            gotoLogin();
        }
    }

    void clickMyHealthy() {
        if (isLogin()) {
            readyGo(MyHealthyActivity.class);
        } else {
            gotoLogin();
        }

    }

    /**
     * Settings opens without a login check, as jumpToInsurance does.
     */
    void clickSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    void clickMyAccount() {
        if (isLogin()) {
            readyGo(MyAccountActivity.class);
        } else {
            gotoLogin();
        }

    }

    void clickMyCoupons() {
        if (isLogin()) {
            startActivity(new Intent(getActivity(), MyDiscountActivity.class));
        } else {
            gotoLogin();
        }
    }

    void clickTrueName() {
        if (isLogin()) {
            readyGo(PersonalInfoActivity.class);
        } else {
            gotoLogin();
        }
    }

    void clickHeaderIv() {
        if (isLogin()) {
            readyGo(PersonalInfoActivity.class);
        } else {
            gotoLogin();
        }
    }


    /**
     * Opens the camera through PictureSelector with a circular crop and compression. On a result
     * it shows the image in headerIv as a circle-cropped preview, then calls uploadPic; on cancel
     * nothing changes.
     */
    private void takePhoto() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(true)// 是否裁剪
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(855638016)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first returned item is used. The compressed path is taken when
                        // compression produced one, and the original path otherwise.
                        if (result.get(0).isCompressed()) {//压缩后
                            imgPath = result.get(0).getCompressPath();
                        } else {//未压缩，取原图
                            imgPath = result.get(0).getPath();
                        }
                        // The preview is drawn only for a non-empty path, with the default doctor
                        // icon as both placeholder and error image.
                        if (!TextUtils.isEmpty(imgPath)) {
                            Glide.with(getActivity())
                                    .load(imgPath)
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.icon_intell_doctor_default)
                                    .error(R.drawable.icon_intell_doctor_default)
                                    .into(headerIv);
                        }
                        uploadPic();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Same flow as takePhoto, but it starts from the gallery, hides the in-gallery camera button
     * and passes selection mode 1.
     */
    private void selectGalleryImage() {
        final GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(true)    // 是否裁剪
                .isCamera(false)       // 是否显示拍照按钮
                .circleDimmedLayer(true)// 是否圆形裁剪
                .setCropDimmedColor(855638016)// 设置裁剪背景色值
                .setCircleStrokeWidth(5)// 设置圆形裁剪边框粗细
                .rotateEnabled(false)// 裁剪是否可旋转图片
                .selectionMode(1)
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isCompress(true)// 是否压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result.get(0).isCompressed()) {//压缩后
                            imgPath = result.get(0).getCompressPath();
                        } else {
                            imgPath = result.get(0).getPath();
                        }
                        if (!TextUtils.isEmpty(imgPath)) {
                            Glide.with(getActivity())
                                    .load(imgPath)
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.icon_intell_doctor_default)
                                    .error(R.drawable.icon_intell_doctor_default)
                                    .into(headerIv);
                        }

                        uploadPic();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Unlike the other order jumps, this starts the list through the host activity with request
     * code 2341. The result therefore reaches the host activity's onActivityResult.
     */
    void clickMyOrder() {
        if (isLogin()) {
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            getActivity().startActivityForResult(intent, 2341);
        } else {
            gotoLogin();
        }
    }

    void clickFeedBack() {
        if (isLogin()) {
            readyGo(PersonalFeedBackActivity.class);
        } else {
            gotoLogin();
        }
    }

    /**
     * Shows the service dialog stretched to the display width. The callback acts only on type 100:
     * a logged-in user gets the online service screen, using the stored onlineKfUrl or, if that is
     * empty, ONLINE_SERVER. Anyone else goes to login, and the callback returns true in every
     * case.
     */
    void clickHotLine() {

        ShowServerDialog sd = new ShowServerDialog(getActivity(), new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... obj) {
                if (type == 100) {
                    if (isLogin()) {
                        Intent intent = new Intent(getActivity(), ZXKFActivity.class);
                        intent.putExtra("h5_url", !StringUtil.checkNull(CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl")) ? CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl") : ONLINE_SERVER);
                        intent.putExtra("servetitle", "在线客服");
                        startActivity(intent);
                    } else {
                        gotoLogin();
                    }
                }
                return true;
            }
        });
        sd.show();
        // The width is set after show by reading the window's current attributes and writing them
        // back with the full display width.
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = sd.getWindow().getAttributes();
        p.width = d.getWidth();
        sd.getWindow().setAttributes(p);


    }

    public void goToTrueName() {
        if (isLogin()) {
            readyGo(PersonalInfoActivity.class);
        } else {
            gotoLogin();
        }

    }

    /**
     * Does nothing for a logged-in user; the logged-out area only leads to login.
     */
    void whennologin() {
        if (!isLogin()) {
            gotoLogin();
        }
    }

    /**
     * Passes the profile data collected by getUserInfo: head picture, name, bonus URL and
     * recommend count. Until that request succeeds, these hold their initial or previous values.
     */
    void jumpToQrActivity() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), QrCodeActivity.class);
            intent.putExtra("personal_imgurl", headPicUrl);
            intent.putExtra("personal_name", userName);
            intent.putExtra("h5_url", qrH5Url);
            intent.putExtra("recommedCount", recommedCount);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }

    /**
     * Opens the group buy web page with the app's screen height appended as a query parameter. No
     * login check is made.
     */
    void jumpToGroupBuyActivity() {
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", "我的界面");
        map.put("btn_name", "我的拼团");

        Intent intent = new Intent(getActivity(), CommonWebActivity.class);
        intent.putExtra("h5_url", "https://h5.app.example/page/mall/assemble/assembleList.jsp?from=android&screenheight=" + CaiboApp.getInstance().getScreenHeight());
        startActivity(intent);
    }

    void jumpToDangAn() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), DossiersListActviity.class);
            intent.putExtra("picurl", headPicUrl);
            startActivity(intent);
        } else {
            gotoLogin();
        }

    }

    void jumpToInsurance() {
        startActivity(new Intent(getActivity(), TzInsuranceListActivity.class));
    }

    /**
     * Forwards the bonus URL and bonus amount taken from the last profile response.
     */
    void jumpToMyBonuses() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), PersonalBonusesActivity.class);
            intent.putExtra("h5_url", qrH5Url);
            intent.putExtra("myBonus", myBonus);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }

    void perfectInformation() {
        if (isLogin()) {
            readyGo(PersonalInfoActivity.class);
        } else {
            gotoLogin();
        }
    }

    void vipMemberRights() {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), VipMemberRightsActivity.class);
            intent.putExtra("personal_imgurl", headPicUrl);
            startActivity(intent);
        } else {
            gotoLogin();
        }
    }


    /**
     * Shared login fallback for the handlers that need an account.
     */
    private void gotoLogin() {
        startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
    }

    /**
     * Reads the current account each time the page becomes visible. With an account, it sets
     * userid and fires the requests, asking for VIP data only when the id is non-empty. Without
     * one, it clears userid and hides the order counts and the reorder block. The checks below
     * then set the coupon red dot and the logged-in or logged-out header.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
            getUserInfo();
            if (!TextUtils.isEmpty(userid)) {
                getUserVipIdentityInfo();
            } else {
                llVipMember.setVisibility(View.GONE);
            }
            getMessageNoticeNo(userid);
            getPushServiceData();
        } else {
            userid = "";
            wdDfkNumTv.setVisibility(View.GONE);
            wdDfwNumTv.setVisibility(View.GONE);
            wdDpjNumTv.setVisibility(View.GONE);
            personalReorderLl.setVisibility(View.GONE);
            personalRecorderView.setVisibility(View.GONE);
        }
        // The red dot is considered only while the per-user flag, keyed by the prefix plus userid,
        // is true or unset. queryEmployee then decides from employeeFlag.
        if (isLogin() && CaiboSetting.getBooleanAttr(getActivity(), "siShowGroupWelfareNewFlag" + userid, true)) {
            queryEmployee();
        } else {
            mycouponsRedDot.setVisibility(View.GONE);
        }
        // For a logged-out user, the tip is shown and the name, VIP row, prompts and message badge
        // are hidden. The avatar is reset to the default icon.
        if (!isLogin()) {
            nologintv.setVisibility(View.VISIBLE);
            trueNameTv.setVisibility(View.GONE);
            llVipMember.setVisibility(View.GONE);
            tvPerfectInformation.setVisibility(View.GONE);
            gotoTrueNameTv.setVisibility(View.GONE);
            usernameTv.setVisibility(View.GONE);
            headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_intell_doctor_default));
            tv_message_num.setVisibility(View.GONE);
        } else {
            nologintv.setVisibility(View.GONE);
        }

    }

    /**
     * The VIP row is shown, with grade name and logo, only on code "0000". Any other code, or an
     * error, hides it.
     */
    private void getUserVipIdentityInfo() {
        bindObservable(this.mAppClient.userVipIdentityInfo(userid), new Action1<VipMemberData>() {
            @Override
            public void call(VipMemberData data) {
                if (TextUtils.equals("0000", data.getCode())) {
                    llVipMember.setVisibility(View.VISIBLE);
                    tvVipGrade.setText(data.getName());
                    GlideUtil.setNormalImage(getActivity(), data.getLogo(), imgVipGrade, 0, 0);
                } else {
                    llVipMember.setVisibility(View.GONE);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                llVipMember.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads employeeFlag from local settings without a request; only the string "1" shows the
     * coupon red dot.
     */
    private void queryEmployee() {
        if (TextUtils.equals("1", CaiboSetting.getStringAttr(getActivity(), "employeeFlag"))) {
            mycouponsRedDot.setVisibility(View.VISIBLE);
        } else {
            mycouponsRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the profile for userid and ends pull-to-refresh on both success and error. On code
     * "0000" it updates the avatar and name views according to userStatus and copies profile
     * fields into the stored account. It also saves the bonus URL, recommend count and bonus
     * amount for later click handlers.
     */
    private void getUserInfo() {
        bindObservable(mAppClient.getUserInfo(userid), new Action1<UserData>() {
            @Override
            public void call(UserData data) {
                mPtrFrameLayout.refreshComplete();
                if (data.getCode().equals("0000")) {

                    UserData.UserEntity user = data.getUser();
                    // With no head picture URL, the view falls back to the default icon while
                    // headPicUrl keeps its previous value.
                    if (!StringUtil.checkNull(user.getUserHeadPicUrl())) {
                        headPicUrl = user.getUserHeadPicUrl();
                        GlideUtil.setHeadImage(getActivity(), user.getUserHeadPicUrl(), headerIv, R.drawable.icon_intell_doctor_default, -1);
                    } else {
                        headerIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_intell_doctor_default));
                    }
                    // Status "0" shows the perfect-information prompt and removes the name's
                    // compound drawables, "2" hides the prompt, and any other status leaves both
                    // as they were. In the two handled cases the name is the nickname, else the
                    // real name, else a placeholder. The placeholder case leaves userName
                    // unchanged.
                    if (!StringUtil.checkNull(user.getUserStatus()) && user.getUserStatus().equals("0")) {
                        tvPerfectInformation.setVisibility(View.VISIBLE);
                        if (!StringUtil.checkNull(user.getNickName())) {
                            usernameTv.setText(user.getNickName());
                            userName = user.getNickName();
                        } else if (!StringUtil.checkNull(user.getUserRealName())) {
                            usernameTv.setText(user.getUserRealName());
                            userName = user.getUserRealName();
                        } else {
                            usernameTv.setText("[昵称]");
                        }
                        usernameTv.setVisibility(View.VISIBLE);
                        usernameTv.setCompoundDrawables(null, null, null, null);
                    } else if ("2".equals(user.getUserStatus())) {
                        tvPerfectInformation.setVisibility(View.GONE);
                        if (!StringUtil.checkNull(user.getNickName())) {
                            usernameTv.setText(user.getNickName());
                            userName = user.getNickName();
                        } else if (!StringUtil.checkNull(user.getUserRealName())) {
                            usernameTv.setText(user.getUserRealName());
                            userName = user.getUserRealName();
                        } else {
                            usernameTv.setText("[昵称]");
                        }
                        usernameTv.setVisibility(View.VISIBLE);
                    }

                    // Written back under the id of the current account, which is read again here
                    // rather than taken from userid.
                    ContentValues values = new ContentValues();


                    values.put("true_name", user.getUserRealName());
                    values.put("userIdCardNo", user.getUserIdCardNo());
                    values.put("userStatus", user.getUserStatus());
                    values.put("getEquipmentFlag", data.getEquipmentFlag());

                    mAccountManager.updateAccount(CaiboApp.getInstance().getCurrentAccount().userId, values);

                    // These are static fields, so the new values are visible to every instance.
                    qrH5Url = data.getBonusUrl();
                    recommedCount = data.getRecommedCount();
                    myBonus = data.getMyBonus();

                }

            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Shows the photo-source dialog with its own layout, sized to its content, that does not close
     * on an outside touch. All three buttons are routed to this fragment's onClick.
     */
    public void showPicDialog() {
        photoDialog = new android.app.AlertDialog.Builder(getActivity()).show();
        photoDialog.getWindow().setContentView(R.layout.photodialog_layout);
        WindowManager.LayoutParams layoutParams = photoDialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        photoDialog.getWindow().setAttributes(layoutParams);
        photoDialog.setCanceledOnTouchOutside(false);
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
        mTakePicButton.setOnClickListener(this);
        mGalleryButton.setOnClickListener(this);
        photodialog_cancle_btn.setOnClickListener(this);

    }

    /**
     * Same service dialog flow as clickHotLine, but the dialog is created from getContext instead
     * of the activity.
     */
    public void showServeDialog() {
        ShowServerDialog sd = new ShowServerDialog(getContext(), new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... obj) {
                if (type == 100) {
                    if (isLogin()) {
                        Intent intent = new Intent(getActivity(), ZXKFActivity.class);
                        intent.putExtra("h5_url", !StringUtil.checkNull(CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl")) ? CaiboSetting.getStringAttr(getActivity(), "onlineKfUrl") : ONLINE_SERVER);
                        intent.putExtra("servetitle", "在线客服");
                        startActivity(intent);
                    } else {
                        gotoLogin();
                    }
                }
                return true;
            }
        });
        sd.show();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = sd.getWindow().getAttributes();
        p.width = d.getWidth();
        sd.getWindow().setAttributes(p);

    }

    /**
     * Sends the new head picture URL with every other profile argument as the empty string. It
     * then toasts the server message and reloads the profile, so the avatar is redrawn from the
     * server response.
     */
    private void updateUserInfo(String headPic) {
        bindObservable(mAppClient.updateUserInfo(userid, "", "", "", "", headPic, "", "", "", "", "", ""), new Action1<BaseData>() {
            @Override
            public void call(BaseData baseData) {
                showToast(baseData.getMessage());
                getUserInfo();
            }
        }, new ErrorAction(getActivity()));
    }

    /**
     * Uploads the file at imgPath under the UPLOADPIC service name and id. The returned URL is
     * kept in imgUrl and handed to updateUserInfo, chaining upload, profile update and reload.
     */
    private void uploadPic() {
        bindObservable(mAppClient.uploadPicFile(new File(imgPath), UpLoadServiceEnmu.UPLOADPIC.getName(), UpLoadServiceEnmu.UPLOADPIC.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                imgUrl = uploadPicData.getUrl();

                updateUserInfo(imgUrl);
            }
        }, new ErrorAction(getActivity()));
    }

    /**
     * Handles album and camera results started with the request codes above. Any result code other
     * than -1, the value of Activity.RESULT_OK, returns at once. Both cases put a reduced bitmap
     * in headerIv and then upload the full file at imgPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode != -1) {
            return;
        }

        switch (requestCode) {
            case REQEST_CODE_ALBUM:
                String path = null;
                if (data != null) {
                    // Queries the _data column of the returned uri and keeps the value from the
                    // last row. An empty path ends the method without an upload.
                    Cursor cursor = activity.getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
                    if (cursor.moveToFirst()) {
                        do {
                            path = cursor.getString(cursor.getColumnIndex("_data"));
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();
                    if (StringUtil.checkNull(path)) {
                        return;
                    }
                    imgPath = path;
                    BitmapFactory.Options opt = new BitmapFactory.Options();

                    // The first decode reads only the size. The sample factor is the width divided
                    // by 300, truncated, with a floor of 1: 1200 px gives 4 and 250 px gives 1.
                    // The second decode uses that factor.
                    opt.inJustDecodeBounds = true;//只读取图片尺寸

                    BitmapFactory.decodeFile(path, opt);
                    //outWidth和outHeight是读取出的图片尺寸
                    int sample = (int) (opt.outWidth / 300f);
                    opt.inSampleSize = sample > 0 ? sample : 1;
                    opt.inJustDecodeBounds = false;

                    Bitmap originalImage = BitmapFactory.decodeFile(path, opt);
                    headerIv.setImageBitmap(originalImage);
                    uploadPic();

                }
                break;
            case REQEST_CODE_CAMERA:
                // The camera case reads the path kept by CameraUtil and stops when no file exists
                // there.
                String realFilePath = CameraUtil.getRealFilePath();
                if (!new File(realFilePath).exists()) {
                    return;
                }
                imgPath = realFilePath;
                BitmapFactory.Options opt = new BitmapFactory.Options();

                opt.inJustDecodeBounds = true;//只读取图片尺寸

                BitmapFactory.decodeFile(realFilePath, opt);
                //outWidth和outHeight是读取出的图片尺寸
                int sample = (int) (opt.outWidth / 300f);

                opt.inSampleSize = sample > 0 ? sample : 1;

                opt.inJustDecodeBounds = false;
                final Bitmap originalImage = BitmapFactory.decodeFile(realFilePath, opt);
                headerIv.setImageBitmap(originalImage);
                uploadPic();
                break;
        }
    }

    /**
     * Handles the three photo dialog buttons. Taking a photo needs camera, write storage and read
     * storage permissions; with all three, it opens the camera and closes the dialog. Otherwise an
     * explanation dialog comes first, and on confirm (flag 0) all three permissions are requested:
     * the camera opens only if they are granted, and a denial shows a toast. Gallery opens the
     * picker without a permission check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.takephoto:
                if (PermissionUtil.hasPermission(getActivity(), Manifest.permission.CAMERA) && PermissionUtil.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    takePhoto();
                    photoDialog.dismiss();
                } else {
                    // The explanation dialog leaves the photo dialog open, which closes only on
                    // grant, so after a denial the user can still choose again.
                    AlarmDialog dialog = new AlarmDialog(getActivity(), 0, (int flag, Object[] prames) -> {
                        if (flag == 0) {
                            PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    takePhoto();
                                    photoDialog.dismiss();
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    Toast.makeText(getActivity(), "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }
                break;
            case R.id.gallery:
                selectGalleryImage();
                photoDialog.dismiss();
                break;
            case R.id.photodialog_cancle_btn:
                photoDialog.dismiss();
                break;
        }

    }

    /**
     * Hands pageItem to the booking factory, with the host cast to BaseActivity.
     */
    public void jumpReOrder() {
        MGMakeAppoimentActivityFactory.startActivity(((BaseActivity) getActivity()), pageItem);
    }

    /**
     * Loads order counts and the recommended service. On code "0000" with data, each count is
     * shown only when it is non-empty and not "0". The recommended block is shown only when it has
     * a service name, FirSvCode and RoleCode. Null data or an error hides the counts and the
     * block, and any other code leaves the views untouched.
     */
    public void getPushServiceData() {
        bindObservable(this.mAppClient.getOrderRecommendation(), new Action1<OrderRecommendationData>() {
            @Override
            public void call(OrderRecommendationData data) {


                if (data.getCode().equals("0000")) {
                    if (data.getData() != null) {


                        if (!TextUtils.isEmpty(data.getData().getPaymentNum()) && !data.getData().getPaymentNum().equals("0")) {
                            wdDfkNumTv.setText(data.getData().getPaymentNum());
                            wdDfkNumTv.setVisibility(View.VISIBLE);
                        } else {
                            wdDfkNumTv.setVisibility(View.GONE);
                        }


                        if (!TextUtils.isEmpty(data.getData().getServiceNum()) && !data.getData().getServiceNum().equals("0")) {
                            wdDfwNumTv.setText(data.getData().getServiceNum());
                            wdDfwNumTv.setVisibility(View.VISIBLE);
                        } else {
                            wdDfwNumTv.setVisibility(View.GONE);
                        }


                        if (!TextUtils.isEmpty(data.getData().getEvaluateNum()) && !data.getData().getEvaluateNum().equals("0")) {
                            wdDpjNumTv.setText(data.getData().getEvaluateNum());
                            wdDpjNumTv.setVisibility(View.VISIBLE);
                        } else {
                            wdDpjNumTv.setVisibility(View.GONE);
                        }


                        if (data.getData().getRecommendServer() != null && !TextUtils.isEmpty(data.getData().getRecommendServer().getServiceName()) && (!TextUtils.isEmpty(data.getData().getRecommendServer().getFirSvCode()) && !TextUtils.isEmpty(data.getData().getRecommendServer().getRoleCode()))) {

                            GlideUtil.setNormalImage(getActivity(), data.getData().getRecommendServer().getHotServicePic(), personalReorderImg, R.drawable.ic_default_for_list, R.drawable.ic_default_for_list);

                            personalReorderNameTv.setText(data.getData().getRecommendServer().getServiceName());
                            // Prices are shown in whole units by dropping everything after the
                            // first dot, so "128.50" becomes ￥128/次. An empty price hides its
                            // view.
                            if (TextUtils.isEmpty(data.getData().getRecommendServer().getSinglePrice())) {
                                personalReorderPriceTv.setVisibility(View.GONE);
                                personalReorderPriceTv.setText("");
                            } else {
                                personalReorderPriceTv.setVisibility(View.VISIBLE);
                                personalReorderPriceTv.setText("￥" + data.getData().getRecommendServer().getSinglePrice().split("\\.")[0] + "/次");
                            }

                            if (!TextUtils.isEmpty(data.getData().getRecommendServer().getOriginalPrice())) {
                                personalReorderPriceOldTv.setText("￥" + data.getData().getRecommendServer().getOriginalPrice().split("\\.")[0] + "/次");
                                // setFlags replaces the paint flags with strike-through plus
                                // anti-alias, so the original price is drawn struck through.
                                personalReorderPriceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                                personalReorderPriceOldTv.setVisibility(View.VISIBLE);
                            } else {
                                personalReorderPriceOldTv.setText("");
                                personalReorderPriceOldTv.setVisibility(View.GONE);
                            }
                            personalReorderLl.setVisibility(View.VISIBLE);
                            personalRecorderView.setVisibility(View.VISIBLE);
                            // pageItem is overwritten only when the block is shown. When it is
                            // hidden, jumpReOrder still uses the last service stored.
                            pageItem.setFirSvCode(data.getData().getRecommendServer().getFirSvCode());
                            pageItem.setServiceName(data.getData().getRecommendServer().getServiceName());
                            pageItem.setScdSvCode(data.getData().getRecommendServer().getScdSvCode());
                            pageItem.setH5_introduction(data.getData().getRecommendServer().getH5_introduction());
                            pageItem.setHotServicePic(data.getData().getRecommendServer().getHotServicePic());
                            pageItem.setSinglePrice(data.getData().getRecommendServer().getSinglePrice());
                            pageItem.setOriginalPrice(data.getData().getRecommendServer().getOriginalPrice());
                            pageItem.setServiceTime(data.getData().getRecommendServer().getServiceTime());
                            pageItem.setDescrip(data.getData().getRecommendServer().getDescrip());
                            pageItem.setRoleCode(data.getData().getRecommendServer().getRoleCode());
                            pageItem.setWeight(data.getData().getRecommendServer().getHotWeight());


                        } else {
                            //隐藏最近预约服务
                            personalReorderLl.setVisibility(View.GONE);
                            personalRecorderView.setVisibility(View.GONE);
                        }


                    } else {
                        personalReorderLl.setVisibility(View.GONE);
                        personalRecorderView.setVisibility(View.GONE);

                        wdDfkNumTv.setVisibility(View.GONE);
                        wdDfwNumTv.setVisibility(View.GONE);
                        wdDpjNumTv.setVisibility(View.GONE);
                    }

                }


            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                personalReorderLl.setVisibility(View.GONE);
                personalRecorderView.setVisibility(View.GONE);

                wdDfkNumTv.setVisibility(View.GONE);
                wdDfwNumTv.setVisibility(View.GONE);
                wdDpjNumTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields set in onCreateView through the generated binder.
        ButterKnife.unbind(this);
    }
}
