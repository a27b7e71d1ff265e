package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MGBaseSubscribeActivity extends BaseActivity implements AudioRecorderManager.AudioRecorderStatusListener, View.OnLayoutChangeListener {
    /**
     * Created with the activity on the main thread, so runnables posted here run on the UI thread.
     */
    public final Handler mHandler = new Handler();
    OrderInfoData orderInfoData = new OrderInfoData();
    protected EditText et_info;
    protected ScrollView sv_root;
    protected TextView my_address_detail;
    LinearLayout llNextBtn;
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    RelativeLayout rl_show_one, rl_show_tow, rl_show_three, rl_show_four;
    ImageView insert_pic_one, insert_pic_tow, insert_pic_three, insert_pic_four;
    TextView tv_medical_certificate;
    ImageView medical_certificate_iv;
    LinearLayout ll_medical_certificate;
    AlertDialog photoDialog;
    /**
     * The key is the picture slot, 0 to 3. In each value list, index 1 holds the local file path.
     */
    private Map<Integer, List<String>> urlMap = new HashMap<Integer, List<String>>();
    private TextView mGalleryButton, mTakePicButton, photodialog_cancle_btn;
    protected String curCityCode;
    protected String role_code = "";
    protected String service_code = "";
    protected String service_a_code = "";
    protected String userid = "";
    private boolean isNotShowPic = true;
    protected Context mContext = this;
    protected RadioGroup mGroup;
    /**
     * The threshold, in pixels of bottom-edge change, that onLayoutChange uses to decide whether
     * the keyboard opened or closed.
     */
    public int keyHeight = 0;//软键盘高度
    protected RelativeLayout rl_text;
    private boolean needHideNextButton = false;
    protected boolean ishasDefaultAddress = false;
    void choosePic() {


        showChoosePicDialog();

    }

    /**
     * The content view is replaced after show(), so the button lookups must come after
     * setContentView. Touches outside do not close the dialog; only cancel or a successful pick
     * does.
     */
    public void showChoosePicDialog() {
        photoDialog = new AlertDialog.Builder(MGBaseSubscribeActivity.this).show();
        photoDialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        photoDialog.getWindow().setAttributes(lp);
        photoDialog.setCanceledOnTouchOutside(false);
        mTakePicButton = (TextView) photoDialog.findViewById(R.id.takephoto);
        mGalleryButton = (TextView) photoDialog.findViewById(R.id.gallery);
        photodialog_cancle_btn = (TextView) photoDialog.findViewById(R.id.photodialog_cancle_btn);
        mGalleryButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The gallery needs both storage permissions. If either is missing,
                        // AlarmDialog explains why first, and the system request is made only when
                        // it reports resultCode 0. On denial the picker dialog stays open so the
                        // user can try again.
                        if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            selectGalleryImage(2);
                            photoDialog.dismiss();
                        } else {
                            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                                @Override
                                public boolean callback(int resultCode, Object... data) {
                                    if (resultCode == 0) {
                                        PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(String[] permissions) {
                                                        selectGalleryImage(2);
                                                        photoDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(String[] permissions) {
                                                        Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE

                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                        );
                                    }
                                    return true;
                                }
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                            alarmDialog.setStr_cancelbtn("再想想");
                            alarmDialog.setStr_okbtn("确定");
                            alarmDialog.show();
                        }
                    }
                });
        mTakePicButton
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taking a photo needs the camera permission as well as both storage
                        // permissions.
                        if (PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.CAMERA) &&
                                PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.hasPermission(MGBaseSubscribeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            takePhoto(2);
                            photoDialog.dismiss();
                        } else {
                            AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, new IRespCallBack() {
                                @Override
                                public boolean callback(int resultCode, Object... data) {
                                    if (resultCode == 0) {
                                        PermissionsUtil.requestPermission(MGBaseSubscribeActivity.this, new PermissionListener() {
                                                    @Override
                                                    public void permissionGranted(String[] permissions) {
                                                        takePhoto(2);
                                                        photoDialog.dismiss();
                                                    }

                                                    @Override
                                                    public void permissionDenied(String[] permissions) {
                                                        Toast.makeText(MGBaseSubscribeActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                , Manifest.permission.CAMERA

                                                , Manifest.permission.WRITE_EXTERNAL_STORAGE

                                                , Manifest.permission.READ_EXTERNAL_STORAGE
                                        );
                                    }
                                    return true;
                                }
                            }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                            alarmDialog.setStr_cancelbtn("再想想");
                            alarmDialog.setStr_okbtn("确定");
                            alarmDialog.show();
                        }
                    }
                });
        photodialog_cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });

    }

    /**
     * isNotShowPic follows whether any slot holds a picture. The icon turns green when one does
     * and grey when none do.
     */
    public void updateImg() {
        if (urlMap.size() > 0) {
            isNotShowPic = false;
        } else {
            isNotShowPic = true;
        }
        if (isNotShowPic) {
            ll_medical_certificate.setVisibility(View.GONE);
            medical_certificate_iv.setImageResource(R.drawable.icon_medical_certificate_grey);
            tv_medical_certificate.setTextColor(getResources().getColor(R.color.text_34));
        } else {
            ll_medical_certificate.setVisibility(View.GONE);
            medical_certificate_iv.setImageResource(R.drawable.icon_medical_certificate_green);
            tv_medical_certificate.setTextColor(getResources().getColor(R.color.text_34));
        }
    }

    /**
     * Slot i is shown only when urlMap has key i. The local file path is read from position 1 of
     * that slot's list, so each list needs at least two entries. skipMemoryCache makes a file
     * replaced at the same path load fresh, and thumbnail(0.1f) shows a tenth-size preview first.
     */
    public void setImgBitmap(ImageView[] imageViews) {
        for (int i = 0; i < imageViews.length; i++) {
            if (urlMap.containsKey(i)) {
                showPicView(i);
                Glide.with(this)
                        .load("file://" + urlMap.get(i).get(1))
                        .priority(Priority.HIGH)
                        .thumbnail(0.1f)
                        .skipMemoryCache(true)
                        .into(imageViews[i]);
            } else {
                showAddView(i);
            }
        }
    }

    /**
     * Only indexes 0 to 3 have views; any other index changes nothing. showAddView below is the
     * inverse.
     */
    public void showPicView(int index) {
        switch (index) {
            case 0:
                rl_show_one.setVisibility(View.VISIBLE);
                insert_pic_one.setVisibility(View.GONE);
                break;
            case 1:
                rl_show_tow.setVisibility(View.VISIBLE);
                insert_pic_tow.setVisibility(View.GONE);
                break;
            case 2:
                rl_show_three.setVisibility(View.VISIBLE);
                insert_pic_three.setVisibility(View.GONE);
                break;
            case 3:
                rl_show_four.setVisibility(View.VISIBLE);
                insert_pic_four.setVisibility(View.GONE);
                break;
        }
    }


    public void showAddView(int index) {
        switch (index) {
            case 0:
                rl_show_one.setVisibility(View.GONE);
                insert_pic_one.setVisibility(View.VISIBLE);
                break;
            case 1:
                rl_show_tow.setVisibility(View.GONE);
                insert_pic_tow.setVisibility(View.VISIBLE);
                break;
            case 2:
                rl_show_three.setVisibility(View.GONE);
                insert_pic_three.setVisibility(View.VISIBLE);
                break;
            case 3:
                rl_show_four.setVisibility(View.GONE);
                insert_pic_four.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Keeps only the digits after the last '/' and then after the last space. For example, "a/b
     * 12:30" becomes "12:30" and then "1230". With no '/', lastIndexOf gives -1 and the whole
     * string is used. A null input throws, and empty input returns "".
     */
    public static String formatTimes(String str4) {
        String str3 = str4.substring(str4.lastIndexOf("/") + 1, str4.length());
        if (str3.contains(" ")) {
            str3 = str3.substring(str3.lastIndexOf(" ") + 1, str3.length());
        }
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < str3.length(); i++) {
            char a = str3.charAt(i);
            System.out.println(a);
            if (Character.isDigit(a)) {

                str.append(a);
            }
        }
        return str.toString();
    }

    /**
     * 监听软键盘状态
     *
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        System.out.println(oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        System.out.println(left + " " + top + " " + right + " " + bottom);
        // A bottom edge that moves up by more than keyHeight is read as the soft keyboard opening.
        // Zero bottoms are skipped because the first layout pass has no earlier size to compare.
        // With keyHeight left at 0, any shrink counts.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // Posting the scroll lets it run after this layout callback returns, so the heights
            // and screen positions read below already reflect the resized window.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rl_text.getVisibility() == View.VISIBLE) {
                        int visiblePartHeight = et_info.getHeight();
                        sv_root.smoothScrollBy(0, visiblePartHeight);
                    } else {
                        // Scrolls so the bottom of rl_text lines up with the bottom of sv_root,
                        // plus 40 px of margin. For example, rl_text ending at 1500 on screen and
                        // sv_root ending at 1200 gives a scroll of 340. The same location array is
                        // reused, so it must be read right after each call.
                        int[] location = new int[2];
                        rl_text.getLocationOnScreen(location);
                        int bottomload = location[1] + rl_text.getHeight();
                        sv_root.getLocationOnScreen(location);
                        int bottam = location[1] + sv_root.getHeight();
                        sv_root.smoothScrollBy(0, bottomload - bottam + 40);
                    }
                }
            }, 1);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!needHideNextButton) {
                        if (mGroup.getVisibility() == View.VISIBLE) {
                            mGroup.setVisibility(View.GONE);
                        }
                        llNextBtn.setVisibility(View.VISIBLE);
                    }
                }
            }, 1);
        }
    }

    /**
     * 获取和设置默认地址
     */
    public void setDefaultAddress() {
        // A null service_a_code is turned into "", so the request never sends null.
        if (TextUtils.isEmpty(service_a_code)) {
            service_a_code = "";
        }
        // On a network error the price is still initialised, so the page can show prices without
        // an address.
        bindObservable(mAppClient.getAddressList(userid, role_code, service_code, service_a_code), new Action1<AddressData>() {
                    @Override
                    public void call(AddressData addressData) {
                        // Only code "0000" is handled. Any other code leaves the list and the
                        // address fields as they are.
                        if (addressData.getCode().equals("0000")) {
                            // The list is replaced, not appended to, so repeated calls do not
                            // duplicate entries.
                            mAddresslist.clear();
                            if (addressData.getData().size() > 0) {
                                mAddresslist.addAll(addressData.getData());
                                ishasDefaultAddress = true;

                                // Entries are checked in list order, testing for a match with the
                                // current address before testing for the default flag. A default
                                // entry that comes before the matching one therefore replaces the
                                // current address. When a match is found first, the current
                                // address is kept and only the price is refreshed.
                                for (int i = 0; i < addressData.getData().size(); i++) {
                                    if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
                                        if (addressData.getData().get(i).getID().equals(orderInfoData.getAddress())) {
                                            initPrice();
                                            return;
                                        } else {
                                            // An entry counts as the default only when its
                                            // ISDEFAULT is exactly "1".
                                            if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                                my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                                orderInfoData.setAddress(mAddresslist.get(i).getID());
                                                orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                                orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                                curCityCode = mAddresslist.get(i).getCITYCODE();
                                                orderInfoData.setCityCode(curCityCode);
                                                initPrice();
                                                return;
                                            } else {
                                                my_address_detail.setHint("请选择服务地址");
                                            }

                                        }
                                    } else {
                                        if (mAddresslist.get(i).getISDEFAULT().equals("1")) {
                                            my_address_detail.setText(mAddresslist.get(i).getADDRESS() + " " + mAddresslist.get(i).getDOORPLATE() + " " + mAddresslist.get(i).getADDRESS_DETAIL());
                                            orderInfoData.setAddress(mAddresslist.get(i).getID());
                                            orderInfoData.setLatitude(mAddresslist.get(i).getLATITUDE());
                                            orderInfoData.setLongitude(mAddresslist.get(i).getLONGITUDE());
                                            curCityCode = mAddresslist.get(i).getCITYCODE();
                                            orderInfoData.setCityCode(curCityCode);
                                            initPrice();
                                            return;
                                        } else {
                                            my_address_detail.setHint("请选择服务地址");
                                        }
                                    }
                                }
                            } else {
                                // An empty list clears an address chosen earlier. In this branch
                                // initPrice is not called and ishasDefaultAddress is not changed.
                                if (!TextUtils.isEmpty(orderInfoData.getAddress())) {
                                    my_address_detail.setText("");
                                    orderInfoData.setAddress("");
                                    orderInfoData.setLatitude("");
                                    orderInfoData.setLongitude("");
                                } else {
                                    ishasDefaultAddress = false;
                                    my_address_detail.setHint("请选择服务地址");
                                    initPrice();
                                }
                            }
                        }
                    }
                }, new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        initPrice();
                    }
                }
        );
    }

}
