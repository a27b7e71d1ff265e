/*
 * Shows the nurse-help home screen: a banner carousel above a vertical list of service groups,
 * each holding a horizontal row of service tiles. onCreate sets the layout and calls initData. On
 * a success code, initData fills bannerImages and helpList, which the adapters share, and attaches
 * a fresh NurseHelpServiceAdapter. That adapter builds an ItemServiceAdapter per group each time a
 * row binds, and tapping a tile opens the order screen with that service's codes. Taps on the
 * toolbar, search and help views all go through onClickEvent, which routes to the intro, order,
 * customer-service, QR-scan or login screens.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.zxing.activity.CaptureActivity;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseHelpServicesBean;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.BannerView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class NurseHelpMainActivity extends BaseActivity {

    /**
     * These five fields are assigned by the activity binder's bind and set back to null by its
     * unbind; they are package-visible so that binder, in the same package, can write them.
     */
    RelativeLayout toolbar;
    ImageView iv_title_back;
    BannerView bannerview;
    TextView btn_search_confirm;
    RecyclerView recyclerview;


    /**
     * Holds one ImageView per banner URL, in the same order as bannerImages, and is handed to the
     * BannerView.
     */
    private List<View> viewList = new ArrayList<>();
    private ArrayList<String> bannerImages = new ArrayList<>();
    /**
     * Service groups backing NurseHelpServiceAdapter. They are replaced in place on a successful
     * fetch, and the adapter reads this list by position.
     */
    private ArrayList<NurseHelpServicesBean.DataBean> helpList = new ArrayList<>();

    /**
     * Set to this activity in onCreate. The tile adapter casts it to Activity to reach the window
     * manager, so it must be assigned before any list row binds.
     */
    private Context mContext;

    /**
     * Single click handler for every view the binder wires: it chooses the action by view id, and
     * an id with no case does nothing.
     */
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_services_process:
                Intent intent = new Intent(mContext, ServiceProductionActivity.class);
                // Passes a title, the isnnedShowTitle flag and a fixed page address as extras to
                // ServiceProductionActivity.
                intent.putExtra("servetitle", "服务简介");
                intent.putExtra("isnnedShowTitle", true);
                intent.putExtra("h5_url", "https://m.careapp.example/images/recovery/nurseHelpService.jpg");
                startActivity(intent);
                break;
            case R.id.et_search:
            case R.id.btn_search_confirm:
                // Tapping the search box or its confirm button opens the order form with all three
                // arguments empty, while a service tile passes its own codes.
                NurseHelpOrderMakeActivity.start(mContext, "", "", "");
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.web_top_kefu:
                // The dialog reports a choice through the callback type. Only type 100 acts: it
                // opens online chat for a logged-in user and the login screen otherwise. The
                // callback returns true for every type.
                final ShowServerDialog dialog = new ShowServerDialog(mContext, new IRespCallBack() {
                    @Override
                    public boolean callback(int t, Object... param) {
                        switch (t) {
                            case 100:
                                if (BaseActivity.isLogin()) {
                                    Intent intent = new Intent(mContext, ZXKFActivity.class);
                                    // Uses the stored onlineKfUrl setting unless
                                    // StringUtil.checkNull reports it missing, in which case a
                                    // fixed chat address is used.
                                    intent.putExtra("h5_url", StringUtil.checkNull(CaiboSetting.getStringAttr(mContext, "onlineKfUrl")) ? "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID" : CaiboSetting.getStringAttr(mContext, "onlineKfUrl"));
                                    intent.putExtra("servetitle", "在线客服");
                                    startActivity(intent);

                                } else {
                                    Intent intent = new Intent(mContext, MGNewLoginActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                // After show, the window attributes are read and written back with the width of
                // the default display, so the dialog spans the screen; the height keeps the
                // dialog's own value.
                dialog.show();
                WindowManager m = getWindowManager();
                Display d = m.getDefaultDisplay();//为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = d.getWidth();    //宽度设置为屏幕宽度
                dialog.getWindow().setAttributes(p);     //设置生效
                break;
            case R.id.search_iv:
                // QR scanning requires a login; a logged-out user is sent to login without any
                // permission check.
                if (isLogin()) {
                    // The scanner opens directly only when camera, write-storage and read-storage
                    // permissions are all already granted.
                    if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Intent skip = new Intent(mContext, CaptureActivity.class);
                        mContext.startActivity(skip);
                    } else {
                        // If any of the three is missing, an explanation dialog comes first. Only
                        // its confirm type, CODE_OK, starts the permission request; the grant
                        // callback opens the scanner and the deny callback shows a short toast.
                        final int CODE_OK = 0; // 确定
                        final AlarmDialog alarmDialog = new AlarmDialog(mContext, 0, (type, param) -> {
                            switch (type) {
                                case CODE_OK:
                                    PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                        @Override
                                        public void permissionGranted(@NonNull String[] permission) {
                                            Intent skip = new Intent(mContext, CaptureActivity.class);
                                            mContext.startActivity(skip);
                                        }

                                        @Override
                                        public void permissionDenied(@NonNull String[] permission) {
                                            Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }, "", "为了能够正确识别二维码，请赋予相机拍照和文件存储权限。");
                        alarmDialog.setStr_cancelbtn("再想想");
                        alarmDialog.setStr_okbtn("确定");
                        alarmDialog.show();
                    }
                } else {
                    startActivity(new Intent(mContext, MGNewLoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_nurse_help_main);

        mContext = NurseHelpMainActivity.this;
        // initData runs after mContext is set, because the adapters it attaches use mContext when
        // rows bind and when tiles are tapped.
        initData();
    }

    private void initData() {
        // Requests the service data for getUserId_2 with an empty second argument. The error
        // callback is empty, so a failed request leaves the screen without a banner or a list.
        bindObservable(mAppClient.getNurseHelpService(getUserId_2(), ""),
                base -> {

                    // Nothing on screen changes unless the response code equals the string 0000.
                    if (TextUtils.equals("0000", base.getCode())) {
                        //banner
                        if (base.getBannerPic() != null && !base.getBannerPic().isEmpty()) {
                            bannerImages.clear();
                            bannerImages.addAll(base.getBannerPic());
                            initBanners();
                        }

                        //service list
                        helpList.clear();
                        // getData must be non-null here, since addAll throws on a null collection.
                        helpList.addAll(base.getData());

                        // Each success attaches a new layout manager and adapter instead of
                        // notifying an existing one. The adapter reads helpList directly, so the
                        // data is copied in first.
                        recyclerview.setLayoutManager(new LinearLayoutManager(this));
                        NurseHelpServiceAdapter mNurseHelpServiceAdapter = new NurseHelpServiceAdapter();
                        recyclerview.setAdapter(mNurseHelpServiceAdapter);
                    }


                },
                throwable -> {
                });
    }


    private void initBanners() {

        // Example: two URLs yield two full-size, center-cropped ImageViews, each loaded through
        // GlideUtil with -1 for both trailing arguments and added to viewList in URL order.
        for (int i = 0; i < bannerImages.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.setNormalImage(NurseHelpMainActivity.this, bannerImages.get(i), imageView, -1, -1);
            viewList.add(imageView);

        }
        bannerview.setViewList(NurseHelpMainActivity.this, viewList);
        // Looping starts only with two or more images, so a single banner stays still.
        bannerview.startLoop(bannerImages.size() >= 2);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Outer list adapter with one row per helpList entry; each row shows the group name and a
     * horizontal list of that group's services.
     */
    public class NurseHelpServiceAdapter extends RecyclerView.Adapter<NurseHelpServiceAdapter.NurseHelpServiceHolder> {

        @Override
        public NurseHelpServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NurseHelpServiceHolder(LayoutInflater.from(NurseHelpMainActivity.this).inflate(R.layout.item_nurse_help_service_layout, null));
        }

        @Override
        public void onBindViewHolder(NurseHelpServiceHolder holder, int position) {

            NurseHelpServicesBean.DataBean mData = helpList.get(position);

            holder.tv_service_title.setText(mData.getName());

            // Each bind creates a fresh horizontal layout manager and ItemServiceAdapter for the
            // row's nested list, so a recycled row fully replaces the group it showed before.
            LinearLayoutManager linearlayout = new LinearLayoutManager(NurseHelpMainActivity.this);
            linearlayout.setOrientation(LinearLayoutManager.HORIZONTAL);

            holder.item_recycle.setLayoutManager(linearlayout);
            ItemServiceAdapter itemServiceAdapter = new ItemServiceAdapter(mData.getNurseHelpServiceList());
            holder.item_recycle.setAdapter(itemServiceAdapter);


        }

        @Override
        public int getItemCount() {
            return helpList.size();
        }

        public class NurseHelpServiceHolder extends RecyclerView.ViewHolder {

            TextView tv_service_title;
            RecyclerView item_recycle;

            public NurseHelpServiceHolder(View itemView) {
                super(itemView);
                // Fills the holder's fields through its ButterKnife binder, so the item layout
                // must contain both bound ids.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    public class ItemServiceAdapter extends RecyclerView.Adapter<ItemServiceAdapter.ItemServiceHolder> {

        /**
         * Kept by reference from the group bean; getItemCount reads its size, so a null list fails
         * as soon as the row's nested list asks for its count.
         */
        List<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> nurseHelpServiceList;

        public ItemServiceAdapter(List<NurseHelpServicesBean.DataBean.NurseHelpServiceListBean> nurseHelpServiceList) {
            this.nurseHelpServiceList = nurseHelpServiceList;
        }

        @Override
        public ItemServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemServiceHolder(LayoutInflater.from(NurseHelpMainActivity.this).inflate(R.layout.item_service_detail_layout, null));
        }

        @Override
        public void onBindViewHolder(ItemServiceHolder holder, int position) {


            // Sizes each tile to a quarter of the screen width after subtracting dip2px(50). For
            // example, if that returns 150 on a 1080 px wide screen, (1080 - 150) / 4 = 232 px
            // with integer division, so four tiles fit across.
            ViewGroup.LayoutParams layoutParams = holder.itemview.getLayoutParams();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            layoutParams.width = (screenWidth - dip2px(50)) / 4;
            holder.itemview.setLayoutParams(layoutParams);

            // The bean is read after sizing; position indexes the group's own service list, not
            // helpList.
            NurseHelpServicesBean.DataBean.NurseHelpServiceListBean mNurseHelpServiceListBean = nurseHelpServiceList.get(position);

            holder.tv_service_name.setText(mNurseHelpServiceListBean.getNAME());

            GlideUtil.setNormalImage(NurseHelpMainActivity.this, mNurseHelpServiceListBean.getPIC_URL(), holder.iv_service_icon, -1, -1);

            // A tap opens the order form with this service's FIRSVCODE and ID and an empty third
            // argument; the lambda captures the bean fetched for this position.
            holder.itemView.setOnClickListener(v -> {
                NurseHelpOrderMakeActivity.start(mContext,mNurseHelpServiceListBean.getFIRSVCODE(),mNurseHelpServiceListBean.getID(),"");

            });

        }


        @Override
        public int getItemCount() {
            return nurseHelpServiceList.size();
        }

        public class ItemServiceHolder extends RecyclerView.ViewHolder {

            ImageView iv_service_icon;
            TextView tv_service_name;
            LinearLayout itemview;

            public ItemServiceHolder(View itemView) {
                super(itemView);
                // Binds itemview, the icon and the name. itemview is a separate field from the
                // holder's itemView, which is the view that gets the click listener.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
