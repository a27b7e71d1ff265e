/*
 * Shows the signed-in user's profile summary, opens the screens reached from it, and lets the user
 * replace their head picture. Each onResume reads the current user id and calls loadUserInfo,
 * whose success callback fills the views and writes name, id-card number and status back to
 * userDatabase. A tap on the head picture opens a full-screen dialog whose buttons go through
 * onClick, which starts the camera or gallery with request code 256 or 153. onActivityResult then
 * decodes the chosen file, shows it and calls uploadHeader, which uploads it, saves the new URL on
 * the profile and reloads.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.CameraUtil;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.o2o.health_care.demander.R;

import java.io.File;

import rx.functions.Action1;

/**
 * Implements View.OnClickListener only for the three buttons of the photo dialog, while the bound
 * views use their own listeners.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener
{

    @Bind(R.id.gototruename_tv)
    TextView gotoTrueNameTv;
    @Bind(R.id.myheader_civ)
    CircleImageView headerIv;
    @Bind(R.id.voicecheckbox)
    CheckBox voiceCheckBox;
    @Bind(R.id.istruename_tv)
    TextView trueNameTv;
    @Bind(R.id.username_tv)
    TextView usernameTv;
    @Bind(R.id.accountmoney_tv)
    TextView accountmoneyTv;
    @Bind(R.id.myaccountfee)
    TextView myAccountFee;

    /**
     * The photo dialog last shown. Each head tap replaces it with a new one, and onClick dismisses
     * whichever is stored here.
     */
    AlertDialog dialog;
    private TextView takePhotoTv;
    private TextView galleryTv;
    private TextView cancelTv;
    /**
     * Set in every onResume before loadUserInfo runs, and reused by uploadHeader.
     */
    String userId;
    boolean messageNotify;
    /**
     * Filled from the server in loadUserInfo, whereas clickFixPWD reads the name from the current
     * account instead.
     */
    String trueName;
    /**
     * Local path of the picked or captured picture, set in onActivityResult just before
     * uploadHeader reads it.
     */
    String headPicPath;
    String headPicUrl;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read before any view exists, and onViewCreated copies it into the check box.
        messageNotify = CaiboSetting.getBoolean(getActivity(), "messagenotify");
        // The loading indicator is shown only here. The first response or error of loadUserInfo
        // closes it, and later reloads do not reopen it.
        showLoading("正在联网, 请稍后。。。");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.activity_personal, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        loadUserInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        voiceCheckBox.setChecked(messageNotify);
        // The check box takes neither focus nor clicks, so the message row's click handler
        // setvoice is the only way to change it, and the stored setting stays in step with what is
        // shown.
        voiceCheckBox.setFocusable(false);
        voiceCheckBox.setClickable(false);
    }

    /**
     * Fetches the profile for userId and applies it only on code "0000". Any other code just
     * closes the loading indicator and leaves the views as they were.
     */
    final void loadUserInfo()
    {
        bindObservable(appClient.getUserInfo(userId),
                new Action1<UserData>()
                {
                    @Override
                    public void call(UserData userData)
                    {

                        closeLoading();
                        if (userData.getCode().equals("0000"))
                        { // 回调成功
                            UserData.UserEntity user = userData.getUser();
                            if (!StringUtil.isEmpty((Object) user.getUserRealName()))
                            {
                                usernameTv.setText(user.getUserRealName());

                            }
                            if (!StringUtil.isEmpty((Object) user.getUserRealName()))
                            {
                                trueName = user.getUserRealName();
                            }

                            // An empty fee hides the label with GONE so it takes no space, while a
                            // value such as 12.5 is shown as "¥ 12.5".
                            if (!StringUtil.isEmpty((Object) user.getUserValidFee()))
                            {
                                myAccountFee.setText("¥ " + user.getUserValidFee() + "");
                                myAccountFee.setVisibility(View.VISIBLE);
                            } else
                            {
                                myAccountFee.setVisibility(View.GONE);
                            }
                            if (!StringUtil.isEmpty((Object) user.getUserHeadPicUrl()))
                            {
                                GlideUtil.loadImage(getActivity(), user.getUserHeadPicUrl(), headerIv, R.drawable.icon_head_default);
                            }
                            // Only statuses "0" and "2" change the verification views, and for any
                            // other status they keep what they showed before. Using INVISIBLE for
                            // "2" hides the link but keeps its space in the layout.
                            if (!StringUtil.isEmpty((Object) user.getUserStatus()) && user.getUserStatus().equals("0"))
                            {
                                trueNameTv.setText("未实名认证");
                                trueNameTv.setVisibility(View.VISIBLE);
                                trueNameTv.setTextColor(getActivity().getResources().getColor(R.color.red));
                                gotoTrueNameTv.setVisibility(View.VISIBLE);
                            } else if ("2".equals(user.getUserStatus()))
                            {
                                trueNameTv.setText("已实名认证");
                                trueNameTv.setVisibility(View.VISIBLE);
                                trueNameTv.setTextColor(getActivity().getResources().getColor(R.color.color_yellow));
                                gotoTrueNameTv.setVisibility(View.INVISIBLE);
                            }
                            // Stored under the current account's id read fresh from CaiboApp
                            // rather than the userId field, and the name is written even when it
                            // is empty.
                            ContentValues values = new ContentValues();
                            values.put("true_name", user.getUserRealName());
                            values.put("userIdCardNo", user.getUserIdCardNo());
                            values.put("userStatus", user.getUserStatus());

                            userDatabase.updateUser(CaiboApp.getInstance().getCurrentAccount().userId, values);

                        }
                    }
                },
                new ErrorAction(getActivity())
                {
                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        closeLoading();
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });

    }

    @OnClick(R.id.myheader_civ)
    void clickHeaderIv()
    {
        // show() comes before setContentView on the window, so the window exists when the layout
        // replaces its default content, and findViewById below only finds the buttons after that.
        dialog = new AlertDialog.Builder(getActivity()).show();
        dialog.getWindow().setContentView(R.layout.photodialog_layout);

        Window window = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // MATCH_PARENT on both sides makes the dialog cover the screen, and since touches outside
        // cannot close it, the three buttons are the way out.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(false);

        takePhotoTv = (TextView) dialog.findViewById(R.id.takephoto);
        galleryTv = (TextView) dialog.findViewById(R.id.gallery);
        cancelTv = (TextView) dialog.findViewById(R.id.photodialog_cancle_btn);

        takePhotoTv.setOnClickListener(this);
        galleryTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @OnClick(R.id.gototruename_tv)
    void clickTrueName()
    {

        openActivity(TrueNameCheckActivity.class);
    }

    @OnClick(R.id.personinfo_rl)
    void clickPersoninfo()
    {

        openActivity(PersonalInfoActivity.class);

    }

    @OnClick(R.id.mynurse_rl)
    void clickMynurse()
    {

        openActivity(MyNurseActivity.class);
    }

    @OnClick(R.id.myhealthy_rl)
    void clickMyHealthy()
    {

        openActivity(MyHealthyActivity.class);
    }

    @OnClick(R.id.customerservice_rl)
    void clickHotLine()
    {


        // The first array entry is the number offered for dialing and the second is the cancel
        // label.
        Util.showDialDialog(getActivity(), "是否拨打医护到家客服？",new String[]{"4000000000", "取消"});
    }

    @OnClick(R.id.aboutus_rl)
    void clickAboutUs()
    {

        openActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.personal_feedback_info)
    void clickFeedBack()
    {

        openActivity(PersonalFeedBackActivity.class);
    }







    @OnClick(R.id.message_rl)
    void setvoice()
    {
        // Toggles the box and stores the new state at once, so the key read in onCreate holds it
        // next time.
        voiceCheckBox.setChecked(!voiceCheckBox.isChecked());
        CaiboSetting.putBoolean(getActivity(), "messagenotify", voiceCheckBox.isChecked());
        Log.i("TAG", "messagenotify = " + voiceCheckBox.isChecked());
    }

    @OnClick(R.id.myaccount_rl)
    void clickMyAccount()
    {
        openActivity(MyAccountActivity.class);
    }

    @OnClick(R.id.fixpassword_rl)
    void clickFixPWD()
    {
        // This local shadows the trueName field, so the name passed on comes from the current
        // account.
        String trueName = CaiboApp.getInstance().getCurrentAccount().trueName;
        Bundle bundle = new Bundle();
        bundle.putString(ChangePassWordActivity.KEY_TRUE_NAME, trueName);
        Intent intent = new Intent(getActivity(), ChangePassWordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.quit_btn)
    void clickQuitBtn()
    {
        new androidx.appcompat.app.AlertDialog.Builder(getActivity()).setTitle(getString(R.string.common_tips)).setMessage("确定退出登录？")
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {


                        // Logout runs first, then the login screen is started from this fragment's
                        // activity.
                        CaiboApp.getInstance().doLogout();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.common_cancle, null).show();
    }

    @OnClick(R.id.ask_tv)
    void clickMyAsk()
    {
        // Both entries open the same list screen, with the ask entry passing 0 and the order entry
        // passing 1.
        startActivity(MyOrderListActivity.createIntent(getActivity(), 0));
    }

    @OnClick(R.id.order_tv)
    void clickMyOrder()
    {
        startActivity(MyOrderListActivity.createIntent(getActivity(), 1));
    }

    /**
     * Makes two chained requests: the file at headPicPath is uploaded, then the returned URL is
     * saved as the head picture with the other three profile values passed empty. On success the
     * server message is toasted and loadUserInfo reloads the profile, while a failure in either
     * step goes to its own ErrorAction and ends the chain.
     */
    private void uploadHeader()
    {
        bindObservable(appClient.uploadHeadPic(userId, headPicPath), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData uploadPicData) {
                headPicUrl = uploadPicData.getUrl();
                bindObservable(appClient.updateUserInfo(userId, headPicUrl, "", "", ""), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        showToast(baseData.getMessage());
                        loadUserInfo();
                    }
                }, new ErrorAction(getActivity()));
            }
        }, new ErrorAction(getActivity()));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        Activity activity = getActivity();
        // Results other than RESULT_OK, such as a cancelled camera or picker, change nothing.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 256:
                    // The camera writes to the path CameraUtil chose when it built the capture
                    // intent, and the file is only used if it exists.
                    String cameraFile = CameraUtil.getCapturePath();
                    File pictureFile = new File(cameraFile);
                    if (pictureFile.exists())
                    {
                        headPicPath = cameraFile;

                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // The first pass only reads the size without allocating pixels, and the
                        // sample is the width divided by 300. For example, a picture 1200 pixels
                        // wide gives 4 and loads at about 300 wide, while anything under 300 wide
                        // gives 0 and falls back to 1.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(cameraFile, opts);
                        float width = (float) opts.outWidth;
                        int sample = (int) (width / 300.0f);
                        opts.inSampleSize = sample > 0 ? sample : 1;
                        opts.inJustDecodeBounds = false;

                        Bitmap bitmap = BitmapFactory.decodeFile(cameraFile, opts);
                        // The local preview appears at once, and the loadUserInfo call after the
                        // upload later loads the server URL into the same view.
                        headerIv.setImageBitmap(bitmap);
                        uploadHeader();
                    }
                    break;
                case 153:

                    if (data != null)
                    {
                        Uri uri = data.getData();
                        // Asks the resolver for the file-path column of the picked image, and if
                        // there are several rows the last path wins.
                        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        String gallaryFile = null;
                        if (cursor.moveToFirst())
                        {
                            do
                            {
                                gallaryFile = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                        // Without a path nothing is shown or uploaded.
                        if (!StringUtil.isEmpty((Object) gallaryFile))
                        {
                            headPicPath = gallaryFile;

                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(gallaryFile, opts);
                            float width = (float) opts.outWidth;
                            int sample = (int) (width / 300.0f);
                            opts.inSampleSize = sample > 0 ? sample : 1;
                            opts.inJustDecodeBounds = false;

                            Bitmap bitmap = BitmapFactory.decodeFile(gallaryFile, opts);
                            headerIv.setImageBitmap(bitmap);
                            uploadHeader();

                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onClick(View v)
    {

        // Ids other than the three dialog buttons return early and leave the dialog open.
        switch (v.getId())
        {

            case R.id.takephoto:
                Intent intent = CameraUtil.getCaptureIntent();
                startActivityForResult(intent, 256);
                break;

            case R.id.gallery:
                // The gallery case has no break and continues into the cancel case, so it also
                // reaches the dismiss below.
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, 153);

            case R.id.photodialog_cancle_btn:

                break;
            default:
                return;

        }

        // Reached by all three buttons: camera and gallery close the dialog once their screen has
        // been started, and cancel just closes it.
        dialog.dismiss();

    }

}
