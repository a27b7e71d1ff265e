/*
 * Shows the second level of nurse-help services for one first-level code. onCreate reads the two
 * codes from the launching intent, starts a looping banner of four local images, and requests the
 * service groups for firSvCode. On a success code the groups replace helpList and feed
 * NurseHelpServiceAdapter; each of its rows holds a title and a horizontal ItemServiceAdapter
 * listing that group's services. Tapping the search box, a group or a service opens
 * NurseHelpOrderMakeActivity with increasingly specific codes. onClickEvent also handles back, the
 * customer-service dialog and the QR scanner, each behind login or permission checks.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.zxing.activity.CaptureActivity;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseHelpSecondBean;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.BannerView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NurseHelpSecondActivity extends BaseActivity {
    /**
     * These view fields are filled by id by this activity's view binder and nulled again by its
     * unbind.
     */
    RelativeLayout toolbar;

    ImageView iv_title_back;

    BannerView bannerview;
    TextView btn_search_confirm;

    /**
     * Holds the banner image views built in initBanners; the whole list is handed to the banner
     * view.
     */
    private List<View> viewList = new ArrayList<>();


    RecyclerView recyclerview;

    /**
     * Both dispatches run for every click. The switch opens the order screen for the search box
     * and confirm button, passing the current codes and an empty third code. The if chain handles
     * back, customer service and scan. Each id matches at most one branch across the two.
     */
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.btn_search_confirm:
                NurseHelpOrderMakeActivity.start(mContext, firSvCode, subSvCode, "");
                break;
        }


        if (view.getId() == R.id.iv_title_back) {
            finish();
        } else if (view.getId() == R.id.web_top_kefu) {
            // The dialog's callback acts only on flag 100 and ignores every other flag; every call
            // returns true.
            ShowServerDialog mkf = new ShowServerDialog(mContext, new IRespCallBack() {
                @Override
                public boolean callback(int flag, Object... objs) {
                    if (100 == flag) {
                        if (BaseActivity.isLogin()) {
                            Intent innt = new Intent(mContext, ZXKFActivity.class);
                            // Falls back to a fixed chat page when StringUtil.checkNull reports
                            // the stored onlineKfUrl setting as empty.
                            innt.putExtra("h5_url", StringUtil.checkNull(CaiboSetting.getStringAttr(mContext, "onlineKfUrl")) ? "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID" : CaiboSetting.getStringAttr(mContext, "onlineKfUrl"));
                            innt.putExtra("servetitle", "在线客服");
                            startActivity(innt);
                        } else {
                            // A user who is not logged in is sent to login instead of the chat
                            // page.
                            Intent intent = new Intent(mContext, MGNewLoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    return true;
                }
            });
            mkf.show();

            // After show, the dialog window is widened to the display's full pixel width.
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = mkf.getWindow().getAttributes();
            params.width = display.getWidth();
            mkf.getWindow().setAttributes(params);
        } else if (view.getId() == R.id.search_iv) {
            // Scanning requires login. The scanner opens directly only when camera, write-storage
            // and read-storage permissions are all held.
            if (isLogin()) {
                if (PermissionUtil.hasPermission(mContext, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtil.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Otherwise an explanation dialog comes first, and only a callback with index
                    // 0 requests the three permissions. The scanner then opens only if they are
                    // granted; a denial shows a short toast.
                    final AlarmDialog dialog = new AlarmDialog(mContext, 0, (i, o) -> {
                        if (i == 0) {
                            PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    Intent intent = new Intent(mContext, CaptureActivity.class);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    Toast.makeText(mContext, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够正确识别二维码，请赋予相机拍照和文件存储权限。");
                    dialog.setStr_cancelbtn("再想想");
                    dialog.setStr_okbtn("确定");
                    dialog.show();
                }
            } else {
                Intent intent = new Intent(mContext, MGNewLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Set to this activity in onCreate. ItemServiceAdapter casts it to Activity to read display
     * metrics, so it must be assigned before any list binding.
     */
    private Context mContext;

    /**
     * Backing list for NurseHelpServiceAdapter, cleared and refilled on each successful load.
     */
    private ArrayList<NurseHelpSecondBean.DataBean> helpList = new ArrayList<>();
    /**
     * The empty defaults are replaced in onCreate by the intent extras, which are null when the
     * launching intent lacks them.
     */
    private String firSvCode = "";
    private String subSvCode = "";

    /**
     * Puts both codes under the exact keys that onCreate reads back.
     */
    public static void start(Context mContext, String firSvCode, String subSvCode) {
        Intent intent = new Intent(mContext, NurseHelpSecondActivity.class);
        intent.putExtra("firSvCode", firSvCode);
        intent.putExtra("subSvCode", subSvCode);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_help_second);
        mContext = this;

        firSvCode = getIntent().getStringExtra("firSvCode");
        subSvCode = getIntent().getStringExtra("subSvCode");
        // initView and initData run after the content view and both codes are in place, because
        // the banner, the list and firSvCode are used there.
        initView();
        initData();
    }


    private void initData() {
        // Requests the groups for this user and firSvCode. Code "0000" refills the list and
        // installs a new adapter, any other code leaves the screen unchanged, and an error shows a
        // retry toast.
        bindObservable(mAppClient.getNurseHelpSecondService(getUserId_2(), firSvCode), new Action1<NurseHelpSecondBean>() {
            @Override
            public void call(NurseHelpSecondBean nurseHelpSecondBean) {
                if (TextUtils.equals("0000", nurseHelpSecondBean.getCode())) {

                    helpList.clear();
                    helpList.addAll(nurseHelpSecondBean.getData());
                    // A new layout manager and adapter are created on every successful load, so
                    // the list always reads the refreshed helpList.
                    recyclerview.setLayoutManager(new LinearLayoutManager(NurseHelpSecondActivity.this));

                    NurseHelpServiceAdapter adapter = new NurseHelpServiceAdapter();
                    recyclerview.setAdapter(adapter);

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(mContext, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        initBanners();
    }

    /**
     * Four local drawables, one banner page each, shown in this order.
     */
    private int[] bannerImages = {R.drawable.img_banner_first, R.drawable.img_banner_second, R.drawable.img_banner_third, R.drawable.img_banner_four};

    private void initBanners() {
        // Builds one full-size, centered image view per drawable, keeping the order of
        // bannerImages.
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView image_banner = new ImageView(NurseHelpSecondActivity.this);
            image_banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image_banner.setScaleType(ImageView.ScaleType.CENTER);
            image_banner.setImageResource(bannerImages[i]);
            viewList.add(image_banner);
        }
        //启动轮播图
        bannerview.setViewList(NurseHelpSecondActivity.this, viewList);
        // Looping starts only after setViewList has received all four pages.
        bannerview.startLoop(true);
    }


    @Override
    protected void onResume() {
        // Adds nothing to the base lifecycle.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Outer list with one row per group in helpList; each row nests its own horizontal list of
     * that group's services.
     */
    public class NurseHelpServiceAdapter extends RecyclerView.Adapter<NurseHelpServiceAdapter.NurseHelpServiceHolder> {
        @Override
        public NurseHelpServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NurseHelpServiceHolder(LayoutInflater.from(NurseHelpSecondActivity.this).inflate(R.layout.item_nurse_help_service_layout, null));

        }

        @Override
        public void onBindViewHolder(NurseHelpServiceHolder holder, final int position) {
            // A new horizontal layout manager and inner adapter are built on every bind, so a
            // recycled row shows only the newly bound group's services.
            final NurseHelpSecondBean.DataBean dataBean = helpList.get(position);
            holder.tv_service_title.setText(dataBean.getNAME());
            final LinearLayoutManager manager = new LinearLayoutManager(NurseHelpSecondActivity.this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.item_recycle.setLayoutManager(manager);

            ItemServiceAdapter adapter = new ItemServiceAdapter(dataBean.getNurseHelpServiceSecondList());
            holder.item_recycle.setAdapter(adapter);

            // Tapping the row opens the order screen for the whole group, passing its first-level
            // code, its ID as the second code and no service ID.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NurseHelpOrderMakeActivity.start(NurseHelpSecondActivity.this, dataBean.getFIRSVCODE(), dataBean.getID(), "");
                }
            });

        }

        @Override
        public int getItemCount() {
            // Follows helpList, so the list is empty until the first successful load.
            return helpList.size();
        }

        public class NurseHelpServiceHolder extends RecyclerView.ViewHolder {
            TextView tv_service_title;
            RecyclerView item_recycle;

            /**
             * ButterKnife.bind fills tv_service_title and item_recycle through the holder's view
             * binder before the holder is returned.
             */
            public NurseHelpServiceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Inner horizontal list of one group's services; it keeps the list reference it was given and
     * never copies it.
     */
    public class ItemServiceAdapter extends RecyclerView.Adapter<ItemServiceAdapter.ItemServiceHolder> {
        List<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceList;

        public ItemServiceAdapter(List<NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean> nurseHelpServiceList) {
            this.nurseHelpServiceList = nurseHelpServiceList;
        }

        @Override
        public ItemServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemServiceHolder(LayoutInflater.from(NurseHelpSecondActivity.this).inflate(R.layout.item_service_detail_layout, null));
        }

        @Override
        public void onBindViewHolder(ItemServiceHolder holder, int position) {

            // Sizes the tile container on every bind, because recycled holders keep whatever width
            // they were given before.
            ViewGroup.LayoutParams layoutParams = holder.itemview.getLayoutParams();

            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity) mContext)
                    .getWindowManager().getDefaultDisplay()
                    .getMetrics(outMetrics);

            // Four tiles share the screen width minus dip2px(50). If that call returns 150 on a
            // 1080px-wide screen, each tile is (1080 - 150) / 4 = 232px, and integer division
            // drops any remainder.
            layoutParams.width = (outMetrics.widthPixels - NurseHelpSecondActivity.this.dip2px(50)) / 4;
            holder.itemview.setLayoutParams(layoutParams);

            // Reads the service for this position only after the tile has been sized, then fills
            // its name and loads its icon through GlideUtil.
            final NurseHelpSecondBean.DataBean.NurseHelpServiceSecondListBean bean = nurseHelpServiceList.get(position);
            holder.tv_service_name.setText(bean.getNAME());
            GlideUtil.setNormalImage(NurseHelpSecondActivity.this, bean.getPIC_URL(), holder.iv_service_icon, -1, -1);

            // The most specific launch: the first-level code, the parent service ID and this
            // service's own ID.
            holder.itemView.setOnClickListener(view -> NurseHelpOrderMakeActivity.start(NurseHelpSecondActivity.this, bean.getFIRSVCODE(), bean.getPARENT_SERVICE_ID(), bean.getID()));
        }

        @Override
        public int getItemCount() {
            // Follows the group's service list passed to the constructor.
            return nurseHelpServiceList.size();
        }

        public class ItemServiceHolder extends RecyclerView.ViewHolder {
            LinearLayout itemview;
            ImageView iv_service_icon;
            TextView tv_service_name;

            /**
             * Binding in the constructor means itemview, iv_service_icon and tv_service_name are
             * ready before onBindViewHolder reads them.
             */
            public ItemServiceHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
