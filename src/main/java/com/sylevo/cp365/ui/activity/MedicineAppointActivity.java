/*
 * Builds a medicine checkout screen from the cart list passed in the launching intent. It renders
 * the selected items, loads the user's addresses and picks the default one, then asks the list
 * model to recompute shipping and totals; on success that step fetches vouchers and preselects the
 * largest matching one. When the cart holds a controlled item, at least one of four photo slots
 * must be filled. All four slots share curPicIndex, which the slot handlers set before opening the
 * chooser or clearing a slot. Submitting checks the address and city code, uploads the filled
 * photos, and sends the order once the pending-upload counter reaches zero, then offers order
 * details or the home screen.
 */
package com.sylevo.cp365.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.growingio.android.sdk.utils.PermissionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.caibodata.MGNetMedicineOrderSubmit;
import com.sylevo.cp365.caibodata.RecieverAddressData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.picSelector.GlideEngine;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGAddressInfo;
import com.sylevo.cp365.viewModel.MGMedicineTotalPriceViewModel;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.Bind;
import butterknife.OnClick;
import rx.functions.Action1;

public class MedicineAppointActivity extends BaseActivity {
    /**
     * Holds the activity itself. It is used to inflate item rows, build intents and open the back
     * dialog.
     */
    private Context mContext = this;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_user_phone)
    TextView tv_user_phone;
    @Bind(R.id.tv_user_address)
    TextView tv_user_address;
    @Bind(R.id.ll_appoint_medicine_list)
    LinearLayout ll_appoint_medicine_list;
    @Bind(R.id.tv_pay_total_price)
    TextView tv_pay_total_price;
    @Bind(R.id.tv_order_detail_patient_info)
    TextView tv_order_detail_patient_info;
    @Bind(R.id.tv_medicine_total_price)
    TextView tv_medicine_total_price;
    @Bind(R.id.tv_no_address)
    TextView tv_no_address;
    @Bind(R.id.tv_shipping_fee)
    TextView tv_shipping_fee;
    @Bind(R.id.tv_reduce)
    TextView tv_reduce;
    //处方证明
    @Bind(R.id.ll_chufang)
    LinearLayout llChufang;
    //处方备注
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    //代金卷
    @Bind(R.id.tv_voucher_num)
    TextView tvVoucherNum;
    //处方证明（拍照）
    @Bind(R.id.ivPic1)
    ImageView ivPic1;
    @Bind(R.id.ivPic2)
    ImageView ivPic2;
    @Bind(R.id.ivPic3)
    ImageView ivPic3;
    @Bind(R.id.ivPic4)
    ImageView ivPic4;
    @Bind(R.id.ivDel1)
    ImageView ivDel1;
    @Bind(R.id.ivDel2)
    ImageView ivDel2;
    @Bind(R.id.ivDel3)
    ImageView ivDel3;
    @Bind(R.id.ivDel4)
    ImageView ivDel4;
    //运费原价
    @Bind(R.id.tv_org_shipping_price)
    TextView tvOrgShippingPrice;
    //运费现价
    @Bind(R.id.tv_shipping_price)
    TextView tvShippingPrice;
    /**
     * Filled by getRecieverAddress with every address the server returns. Each successful load
     * appends entries instead of replacing them.
     */
    private List<RecieverAddressData.DataEntity> addressList = new ArrayList<RecieverAddressData.DataEntity>();
    /**
     * Matched in onActivityResult to recognise the result of the address picker started by
     * clickToChooseAddress.
     */
    private static final int REQUEST_CODE_ADDRESS = 0;
    /**
     * Stays null until initData reads it from the intent. Fee refresh, voucher handling and
     * submission all dereference it, so they depend on initData having run first.
     */
    private MGShoppingCartMedicineList shoppingCartMedicineList = null;
    /**
     * Starts empty and is filled through setData, either from the default address or from the
     * picker result. Its cityCode decides whether goToSubmit lets an order through.
     */
    private MGAddressInfo selectedAddressInfo = new MGAddressInfo(); //选中地址
    /**
     * Replaced in initData by the list's selected medicines. refreshTotalPrice does nothing while
     * this list is empty.
     */
    private List<MGShoppingCartMedicineList.MedicineItem> mList = new ArrayList<MGShoppingCartMedicineList.MedicineItem>();
    /**
     * True while every item row is shown and false while the list is collapsed.
     * clickToGetMedicineListInfo reads it to decide which way to toggle.
     */
    private boolean bl_medicine_list_info = true;                        //在商品列表和详情显示之间切换
    private MGMedicineTotalPriceViewModel totalPriceViewModel = new MGMedicineTotalPriceViewModel();
    private String userName = "";
    private String userPhone = "";
    private String address = "";
    private String latitude = "";   //定位的地址经纬度
    private String longitude = "";
    private String userId = "";
    private String price = "";     //订单总金额
    private String cityCode = "";
    private String medicineNum = "";  //商品数量
    private String medicineInfo = ""; //商品信息
    /**
     * Formatted to two decimals in initData and passed to the coupon screen as the order amount.
     */
    private String totalPrice = "";   //商品总金额

    /**
     * Puts the bitmap into whichever slot curPicIndex points at, so ivPics must already be filled
     * by initData.
     */
    void setPic(Bitmap bm)
    {
        ivPics[curPicIndex].setImageBitmap(bm);
    }

    /**
     * Rebuilds the rows from mList, adding one inflated view per item in list order, then switches
     * the header to the up arrow and marks the list as expanded.
     */
    public void showAllMedicineList() {
        ll_appoint_medicine_list.removeAllViews();
        if (mList.size() > 0)
            for (int i = 0; i < mList.size(); i++)
                addMedicineListItemView(mList.get(i));

        // The bounds are set by hand because setCompoundDrawables draws using the drawable's
        // current bounds. Without them the arrow would not appear at its natural size.
        Drawable end = getResources().getDrawable(R.drawable.my_account_uparrow_img);
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        tv_order_detail_patient_info.setCompoundDrawables(null, null, end, null);
        bl_medicine_list_info = true;
    }

    private void addMedicineListItemView(MGShoppingCartMedicineList.MedicineItem medicine) {
        // The row is inflated with no parent, so the root's layout_* attributes are not applied.
        // The row is attached to the container afterwards.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_appoint_medicine_list, null);
        ImageView medicine_iv = (ImageView) itemView.findViewById(R.id.medicine_iv);
        TextView medicine_title_tv = (TextView) itemView.findViewById(R.id.medicine_title_tv);
        TextView medicine_specifications_tv = (TextView) itemView.findViewById(R.id.medicine_specifications_tv);
        TextView medicine_price_tv = (TextView) itemView.findViewById(R.id.medicine_price_tv);
        TextView medicine_nums_tv = (TextView) itemView.findViewById(R.id.medicine_nums_tv);
        TextView tvMedicineOrgPrice = (TextView) itemView.findViewById(R.id.tv_medicine_org_price);
        //处方标记
        TextView tvChufang = (TextView) itemView.findViewById(R.id.tv_medicine_under_control);
        // setFlags replaces the whole flag set, so this paint keeps only strike-through and
        // anti-aliasing. The original price therefore always appears crossed out.
        tvMedicineOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //是否有原价，有就显示
        if (medicine.orgPriceLabelText != null) {
            tvMedicineOrgPrice.setText(medicine.orgPriceLabelText);
            tvMedicineOrgPrice.setVisibility(View.VISIBLE);
        } else {
            tvMedicineOrgPrice.setVisibility(View.GONE);
        }
        //是否是处方药
        if (medicine.isUnderControl) {
            tvChufang.setVisibility(View.VISIBLE);
        } else {
            tvChufang.setVisibility(View.GONE);
        }
        GlideUtil.setNormalImage(mContext, medicine.imgUrl, medicine_iv, R.drawable.ic_default_for_list1, -1);
        medicine_title_tv.setText(medicine.nameLabelText);
        medicine_specifications_tv.setText(medicine.standardLabelText);
        medicine_price_tv.setText(medicine.priceLabelText);
        // The quantity is shown with an x prefix, so num 3 is displayed as "x3".
        medicine_nums_tv.setText("x" + medicine.num);
        ll_appoint_medicine_list.addView(itemView);
    }
    //处方证明（拍照）
    //拍照上传的路径
    protected String captureFile = null;
    //4个照片路径
    protected String[] locaPics = new String[4];
    /**
     * Filled by each successful upload at the same index as its local path. The whole array is
     * sent with the order, so slots that were never uploaded stay null.
     */
    protected String[] serverPics = new String[4];
    //图片控件
    protected ImageView[] ivPics = new ImageView[4];
    //删除图标
    protected ImageView[] ivDels = new ImageView[4];
    /**
     * The slot selector shared by the chooser, both picker callbacks, setPic and deleteLocalPic.
     * Picker results land in whichever slot was tapped last.
     */
    protected int curPicIndex = 0;
    //尚未完成的上传数量
    static int uploadCount;
    protected static final int REQEST_CODE_ALBUM = 100;
    protected static final int REQEST_CODE_CAMERA = 101;
    //代金卷
    protected static final int REQUEST_CODE_VOUCHER = 102;

    /**
     * Each delete handler maps slot N to index N-1 before clearing. For example, onPic4Delete
     * clears index 3.
     */
    protected void onPic4Delete()
    {
        curPicIndex = 3;
        deleteLocalPic();
    }

    protected void onPic3Delete()
    {
        curPicIndex = 2;
        deleteLocalPic();
    }

    protected void onPic2Delete()
    {
        curPicIndex = 1;
        deleteLocalPic();
    }

    protected void onPic1Delete()
    {
        curPicIndex = 0;
        deleteLocalPic();
    }

    /**
     * Resets the local path, the uploaded URL and the slot's two views.
     */
    private void deleteLocalPic()
    {
        // Both arrays are cleared, so a removed photo is neither uploaded again nor carried over
        // in the submitted URL array.
        locaPics[curPicIndex] = null;
        serverPics[curPicIndex] = null;
        ivPics[curPicIndex].setImageDrawable(getResources().getDrawable(R.drawable.rc_ic_camera));
        ivDels[curPicIndex].setVisibility(View.GONE);
    }

    /**
     * Each pick handler sets the slot index (slot N becomes N-1) before showing the chooser. The
     * asynchronous picker result then reads that index.
     */
    protected void onPic4()
    {
        curPicIndex = 3;
        showChoosePicDialog();
    }

    protected void onPic3()
    {
        curPicIndex = 2;
        showChoosePicDialog();
    }

    protected void onPic2()
    {
        curPicIndex = 1;
        showChoosePicDialog();
    }

    protected void onPic1()
    {
        curPicIndex = 0;
        showChoosePicDialog();
    }
    //代金卷id
    protected String voucherId = null;
    protected String voucherMoney = null;

    /**
     * Opens the coupon screen unless voucherNum is exactly 0. That covers the -1 left by a failed
     * voucher fetch as well as positive counts.
     */
    protected void onVoucher()
    {
        if(0 != voucherNum){
            // Passes the current voucher id, its amount and the goods total. The reply comes back
            // under REQUEST_CODE_VOUCHER.
            startActivityForResult(MyCouponsActivity.getMyCouponsInfoIntent(MedicineAppointActivity.this, "1", "", "009", "009", "", "", voucherId, voucherMoney, totalPrice),REQUEST_CODE_VOUCHER);
        }
    }
    /**
     * Sent as the last order parameter. No shown code assigns it a value other than the empty
     * initial one.
     */
    String medicinetypeId = "";
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout is set before initData because initData reads the bound slot views and text
        // views.
        setContentView(R.layout.activity_appoint_medicine);
        // Toolbar navigation uses the same confirmation dialog as the back key instead of closing
        // the screen at once.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
        initData();
    }

    /**
     * The number of matching vouchers from the last fetch. It is 0 before any fetch and -1 after a
     * failed one, and onVoucher and the voucher result branch read it.
     */
    private int voucherNum = 0;
    protected void showChoosePicDialog()
    {
        // The dialog is shown first and its window content replaced afterwards. The three buttons
        // can only be found with findViewById after that replacement.
        final AlertDialog dialog = new AlertDialog.Builder(this).show();
        dialog.getWindow().setContentView(R.layout.include_choosepic_layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        // Touching outside does not close the chooser, so it closes only through cancel or after a
        // picker has been opened.
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_take_photo = (TextView)dialog.findViewById(R.id.takephoto);
        TextView tv_gallery = (TextView)dialog.findViewById(R.id.gallery);
        TextView tv_cancle = (TextView)dialog.findViewById(R.id.photodialog_cancle_btn);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery needs both storage permissions. If both are held, the picker opens
                // immediately and the chooser closes.
                if((PermissionUtil.hasPermission(MedicineAppointActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        &&(PermissionsUtil.hasPermission(MedicineAppointActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))){
                    selectGalleryImage();
                    dialog.dismiss();
                }else{
                    // Without the permissions, an explanation dialog appears first. Only code 0
                    // from it starts the system request; any other code leaves the chooser open
                    // with nothing requested.
                    AlarmDialog alarmDialog  = new AlarmDialog(MedicineAppointActivity.this,0, (code, args) -> {
                        if (code == 0) {
                            PermissionsUtil.requestPermission(MedicineAppointActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    // The chooser is dismissed only once permission is granted and
                                    // the picker has opened. On denial a toast appears and the
                                    // chooser stays up.
                                    selectGalleryImage();
                                    dialog.dismiss();
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    Toast.makeText(MedicineAppointActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    alarmDialog.setStr_cancelbtn("再想想");
                    alarmDialog.setStr_okbtn("确定");
                    alarmDialog.show();
                }
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs three permissions (camera plus both storage permissions),
                // and all three are requested together if any is missing.
                if((PermissionUtil.hasPermission(MedicineAppointActivity.this, Manifest.permission.CAMERA)) && (PermissionUtil.hasPermission(MedicineAppointActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                         && (PermissionUtil.hasPermission(MedicineAppointActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE))){
                    takePhoto();
                    dialog.dismiss();
                }else{
                    AlarmDialog alarmDialog  = new AlarmDialog(MedicineAppointActivity.this,0, (code, args) -> {
                        if (code == 0) {
                            PermissionsUtil.requestPermission(MedicineAppointActivity.this, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    takePhoto();
                                    dialog.dismiss();
                                }

                                @Override
                                public void permissionDenied(String[] permissions) {
                                    Toast.makeText(MedicineAppointActivity.this, "不给权限，做不到啊。", Toast.LENGTH_SHORT).show();

                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                        return true;
                    }, "", "为了能够顺利上传证件，请赋予相机拍照和文件存储权限。");
                    alarmDialog.setStr_cancelbtn("再想想");
                    alarmDialog.setStr_okbtn("确定");
                    alarmDialog.show();

                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Opens the camera for a single image with compression enabled. The result callback fills the
     * slot chosen by curPicIndex.
     */
    private void takePhoto() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(MedicineAppointActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)                     // 是否裁剪
                .circleDimmedLayer(true)        // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)        // 设置圆形裁剪边框粗细
                .rotateEnabled(false)             // 裁剪是否可旋转图片
                .showCropFrame(false)           // 是否显示裁剪边框
                .showCropGrid(false)
                //是否显示裁剪网格
                // 是否压缩
                .isCompress(true)
                .scaleEnabled(true)             // 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        // The compressed file is preferred when the library reports one, otherwise
                        // the original path is used.
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        // The preview is drawn only for a non-empty path. The path and the delete
                        // icon are stored either way, and an empty path still counts as an empty
                        // slot at submit, because both checks test for emptiness.
                        if (!TextUtils.isEmpty(path)) {
                            Glide.with(getBaseContext())
                                    .load(path)
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(ivPics[curPicIndex]);
                        }
                        locaPics[curPicIndex] = path;
                        ivDels[curPicIndex].setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Same flow as takePhoto, but it opens the gallery in single-selection mode without a camera
     * tile. The result is handled identically.
     */
    private void selectGalleryImage() {
        GlideEngine glideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(MedicineAppointActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(glideEngine)
                .isEnableCrop(false)                     // 是否裁剪
                .isCamera(false)
                .circleDimmedLayer(true)        // 是否圆形裁剪
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)        // 设置圆形裁剪边框粗细
                .rotateEnabled(false)             // 裁剪是否可旋转图片
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)           // 是否显示裁剪边框
                .showCropGrid(false)
                //是否显示裁剪网格
                // 是否压缩
                .isCompress(true)
                .scaleEnabled(true)             // 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (!TextUtils.isEmpty(path)) {
                            Glide.with(getBaseContext())
                                    .load(path)
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(ivPics[curPicIndex]);
                        }
                        locaPics[curPicIndex] = path;
                        ivDels[curPicIndex].setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    protected void initData() {
        // The slot arrays are filled by position, so slot N always pairs ivPicN with ivDelN. The
        // pick and delete handlers rely on that pairing.
        ivPics[0] = ivPic1;
        ivPics[1] = ivPic2;
        ivPics[2] = ivPic3;
        ivPics[3] = ivPic4;
        ivDels[0] =ivDel1;
        ivDels[1] = ivDel2;
        ivDels[2] = ivDel3;
        ivDels[3] = ivDel4;
        Intent intent = getIntent();
        // The launcher may wrap the real intent inside an "intent" extra. When it does, that
        // nested intent is read instead, and its class loader is set so app parcelables can be
        // unmarshalled.
        Parcelable p = getIntent().getParcelableExtra("intent");
        if (p != null) {
            intent = (Intent) getIntent().getParcelableExtra("intent");
            intent.setExtrasClassLoader(getClass().getClassLoader());
        }

        if (intent != null) {
            intent.hasExtra("medicineList");
            // The "medicineList" extra is required: the list is dereferenced on the next lines
            // without a null check.
            MGShoppingCartMedicineList data = intent.getParcelableExtra("medicineList");
            shoppingCartMedicineList = data;
            mList = shoppingCartMedicineList.getSelectedMedicines();
            // The photo section appears only for carts containing a controlled medicine.
            // goToSubmit uses the same flag to demand at least one photo.
            if(shoppingCartMedicineList.isHasMedicineUnderControl()){
                //显示拍处方

                llChufang.setVisibility(View.VISIBLE);
            }else{
                //隐藏拍处方
                llChufang.setVisibility(View.GONE);
            }
            showAllMedicineList();
             // Locale.US keeps a dot as the decimal separator whatever the device locale, so 12.5
             // becomes "12.50".
             totalPrice = String.format(Locale.US, "%.2f",shoppingCartMedicineList.getTotalPrice());//商品总金额
            medicineNum = String.valueOf(shoppingCartMedicineList.getTotalNum());
            tv_medicine_total_price.setText(StringUtil.showDiffSizeString("总额" + totalPrice + "元", totalPrice + "元", "#e6454a", 12));
            tv_pay_total_price.setText(StringUtil.showDiffSizeString("总额:￥" + totalPrice,"总额:" ,"#e6454a", 10));
            // Shipping fee and discount start at zero. refreshTotalPrice replaces them once an
            // address is known.
            tv_shipping_fee.setText("配送费：￥0.0");
            tv_reduce.setText("优惠金额: ￥0.0");
            tv_order_detail_patient_info.setText("共" + medicineNum + "件");
        }



        // userId stays empty when no account is signed in, and the address request is then sent
        // with the empty id.
        if (CaiboApp.getInstance().getCurrentAccount() != null){
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }else {
            userId = "";
        }

        // Loading the address is what eventually triggers the first fee refresh, through the
        // default-address branch.
        getRecieverAddress();
    }
    /**
     * Recomputes fees for the selected address through the list model. On success it re-fetches
     * vouchers first, because that request sends the new total, and then redraws the goods total,
     * shipping fee, discount and item count.
     */
    private void refreshTotalPrice() {

        if (selectedAddressInfo == null)
            return;
        if (mList == null || mList.size() == 0)
            return;

        String userId = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null){
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }

        // The wait dialog is shown before refreshFee starts its request and closed on its answer.
        showDialog("获取运费和总价信息");
        shoppingCartMedicineList.refreshFee(this, selectedAddressInfo,new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult rs, Throwable error) {
                closeDialog();
                if (rs == EGetdataResult.RS_NOERROR) {
                    //重新拉取账号的可用券
                    getVoucherNUm();
                    tv_medicine_total_price.setText(StringUtil.showDiffSizeString("总额 " + shoppingCartMedicineList.getTotalFeeOnlyText() + "元", shoppingCartMedicineList.getTotalFeeOnlyText() + "元", "#e6454a", 12));
                    tv_shipping_fee.setText("配送费：" + shoppingCartMedicineList.getShippingFeeText());
                    tv_reduce.setText("优惠金额：" + shoppingCartMedicineList.getReduceFeeText());
                    tv_order_detail_patient_info.setText("共" + medicineNum + "件");
                    //原价邮费
                    if (!shoppingCartMedicineList.getOriginalShippingFeeText().equals(shoppingCartMedicineList.getShippingFeeText())) {
                        //不相等就显示原价邮费
                        tvOrgShippingPrice.setText(shoppingCartMedicineList.getOriginalShippingFeeText());
                        tvOrgShippingPrice.setVisibility(View.VISIBLE);
                        tvOrgShippingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }else{
                        tvOrgShippingPrice.setVisibility(View.GONE);
                    }
                    //现价  邮费
                    tvShippingPrice.setText(shoppingCartMedicineList.getShippingFeeText());
                }
            }
        });
    }

    /**
     * Loads the user's addresses. The first entry flagged "1" as default becomes the selection and
     * triggers a fee refresh, while an empty list shows the add-address hint. Nothing happens
     * unless the response code is "0000".
     */
    private void getRecieverAddress() {
        showDialog("获取默认地址");
        bindObservable(mAppClient.selectConsigneeAddressByUserId(userId),new Action1<RecieverAddressData>() {
                    @Override
                    public void call(RecieverAddressData baseData) {
                        closeDialog();
                        if ("0000".equals(baseData.getCode())) {
                            if (baseData.getData().size() > 0) {
                                addressList.addAll(baseData.getData());
                                for (int i = 0; i < addressList.size(); i++) {
                                    if (addressList.get(i).getISDEFAULT().equals("1")) {
                                        RecieverAddressData.DataEntity bean =  addressList.get(i);
                                        selectedAddressInfo.setData(bean);
                                        //展示总价和邮费
                                        refreshTotalPrice();
                                        // Stops at the first default, so later entries flagged the
                                        // same way are ignored.
                                        break;
                                    }
                                }
                                tv_no_address.setText("");
                            } else {
                                tv_no_address.setText("请添加收货地址");
                            }
                            // Runs whether or not a default was found. Without one, the fields
                            // show whatever the empty selectedAddressInfo holds.
                            showSelectedAddress();
                        }
                    }
                }
                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                }
        );
    }

    @OnClick(R.id.layout_user_info)
    public void clickToChooseAddress() {
        Intent intent = new Intent();
        intent.setClass(mContext, RecieverInfoActivity.class);
        // The chosen address comes back in onActivityResult under REQUEST_CODE_ADDRESS as the
        // "selectedAddress" extra.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @OnClick(R.id.btn_submit)
    public void goToSubmit() {
        // Checks the visible name, phone and address text rather than selectedAddressInfo.
        // Clearing these views, as the empty address result does, blocks submission.
        if (TextUtils.isEmpty(tv_user_name.getText()) || TextUtils.isEmpty(tv_user_phone.getText()) || TextUtils.isEmpty(tv_user_address.getText())) {
            showToast("请选择收货人信息");
            return;
        }

        // Only an address whose cityCode is exactly "131" may place an order. Any other value,
        // or none, shows the alert and nothing is sent.
        if (!"131".equals(selectedAddressInfo.cityCode)) {
            showAlert("送药到家服暂时仅开通北京核心区域，请重新填写收货人信息。",
                    "提示");
            return;
        }
        // Orders with a controlled medicine go through uploadPics, which calls submitData after
        // the last upload. Other orders are submitted directly.
        if(shoppingCartMedicineList.isHasMedicineUnderControl()){
            //有处方的情况
            if(TextUtils.isEmpty(locaPics[0])&&TextUtils.isEmpty(locaPics[1])&&TextUtils.isEmpty(locaPics[2])&&TextUtils.isEmpty(locaPics[3])){
                showToast("请上传处方证明！");
                return;
            }
           uploadPics();
        }else{
            submitData();
        }
    }

    /**
     * Resets the counter and starts one upload per non-empty slot, counting each start. For
     * example, with slots 0 and 2 filled the counter becomes 2, and the second successful URL
     * brings it to 0 and submits. If no slot qualifies, the check after the loop submits
     * immediately.
     */
    private void uploadPics() {
        showDialog("上传处方证明。。。");
        uploadCount = 0;
        for (int i = 0; i < locaPics.length; i++) {
            String picPath = locaPics[i];
            if (picPath != null && picPath.length() > 0) {
                AppClient appClient = AppClient.getInstance();
                uploadCount++;
                // The slot index is captured per iteration, so each URL is stored at the index of
                // the file it came from, whatever order the replies arrive in.
                final int uploadIndex = i;
                appClient.bindObservable(appClient.uploadPicNew(picPath, UpLoadServiceEnmu.UPLOADCHUFANGZHENGMING.getName(),UpLoadServiceEnmu.UPLOADCHUFANGZHENGMING.getId()),  this, new Action1<UploadPicData>()
                        {
                            @Override
                            public void call(UploadPicData usermodel) {
                                // A missing result or URL closes the wait dialog and leaves the
                                // counter above zero. No later success in that round can reach
                                // submitData, and tapping submit again resets the count.
                                if (usermodel == null || usermodel.getUrl() == null) {
                                    closeDialog();
                                    showToast("处方证明上传失败，请重试");
                                    return;
                                }
                                if (usermodel != null) {
                                    if (usermodel.getUrl() != null) {
                                        serverPics[uploadIndex] = usermodel.getUrl();
                                        uploadCount--;
                                        if(uploadCount == 0) {
                                            submitData();
                                        }
                                    }
                                }
                            }
                        }, new ErrorAction(this));

            }
        }
        if(uploadCount == 0) {
            submitData();
        }
    }

    private void submitData() {
        CaiboApp caiboApp = CaiboApp.getInstance();
        // An empty cityCode is filled in by searching the offline city list by cityName. The first
        // record's id is used, so the search must return at least one record.
        if(selectedAddressInfo.cityCode == null || selectedAddressInfo.cityCode.length()==0) {
            MKOfflineMap mOffline = new MKOfflineMap();
            mOffline.init(null);
            MKOLSearchRecord searchRecord = mOffline.searchCity(selectedAddressInfo.cityName).get(0);
            mOffline.destroy();
            selectedAddressInfo.cityCode = "" + searchRecord.cityID;
        }
        // Sends the payable total text, the selected address, the app-level city code and
        // coordinates, session and version, the items, the remark, the chosen voucher and the
        // uploaded prescription URLs.
        bindObservable(mAppClient.submitMedicineOrder(userId, "", shoppingCartMedicineList.getTotalFeeText(),selectedAddressInfo,caiboApp.getCityCode(),caiboApp.latitude,
                caiboApp.longitude,caiboApp.getSid(),caiboApp.getVersionName(),mList,tvRemark.getText().toString(),voucherId,serverPics,medicinetypeId
                ), new Action1<MGNetMedicineOrderSubmit>() {
            @Override
            public void call(MGNetMedicineOrderSubmit baseData) {
                // Only code "0000" shows the success dialog. Any other code ends here with nothing
                // shown by this callback.
                if (baseData.getCode().equals("0000")) {


                    new PaymentDialog(MedicineAppointActivity.this, (byte) 0, "", false, true)
                            .setConfirmBtn("查看详情", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the order detail screen with the new order id and
                                    // closes checkout, so going back does not return to an already
                                    // placed order.
                                    Intent intent = new Intent(MedicineAppointActivity.this, MedicineDeliverDetailActivity.class);
                                    intent.putExtra("orderid", baseData.orderInfo.orderId);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setCancelBtn("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            // With CLEAR_TOP, if the main screen is already in the task, the
                            // activities above it are removed instead of a second copy being
                            // stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }).setCancleOutside(false)
                            .show();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * 切换商品列表和商品详情显示
     */
    @OnClick(R.id.tv_order_detail_patient_info)
    public void clickToGetMedicineListInfo() {
        if (bl_medicine_list_info)
            showFirstMedicineList();
        else if (!bl_medicine_list_info) {
            showAllMedicineList();
        }
    }

    /**
     * Removes every row, leaving the container empty, shows the down arrow and marks the list as
     * collapsed.
     */
    public void showFirstMedicineList() {
        ll_appoint_medicine_list.removeAllViews();
        Drawable end = getResources().getDrawable(R.drawable.my_account_downarrow_img);
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        tv_order_detail_patient_info.setCompoundDrawables(null, null, end, null);
        bl_medicine_list_info = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS) {

            if (resultCode == Activity.RESULT_OK) {
                RecieverAddressData.DataEntity bean =  (RecieverAddressData.DataEntity) data.getSerializableExtra("selectedAddress");
                if (bean != null){
                    selectedAddressInfo.setData(bean);
                    showSelectedAddress();
                    //展示总价和邮费
                    refreshTotalPrice();
                    tv_no_address.setText("");
                }else{
                    tv_user_name.setText("");
                    tv_user_phone.setText("");
                    tv_user_address.setText("");
                    tv_no_address.setText("请添加收货地址");
                    refreshTotalPrice();
                }
            }

        }else if(requestCode == REQUEST_CODE_VOUCHER){
            if(resultCode == Activity.RESULT_OK) {
                Bundle bun = data.getExtras();
                voucherId = bun.getString("voucherid");
                voucherMoney = bun.getString("vouchermoney");
                //选择了代币券数据
                if (voucherId != null){
                    //选择了代金卷
                    tvVoucherNum.setText("抵扣:￥" + voucherMoney);
                    shoppingCartMedicineList.setVoucher(voucherId, voucherMoney);
                }else{
                    //没选择代金卷
                    tvVoucherNum.setText("您当前有" + voucherNum + "张代金券可用");
                    shoppingCartMedicineList.setVoucher(voucherId, voucherMoney);
                }
                //刷新应付金额和优惠金额
                tv_pay_total_price.setText(StringUtil.showDiffSizeString("应付金额: ￥" + shoppingCartMedicineList.getTotalFeeText(),"应付金额:" ,"#e6454a", 10));
                tv_reduce.setText("优惠金额：" + shoppingCartMedicineList.getReduceFeeText());
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    private void getVoucherNUm(){
        // Requests the signed-in account's coupons, so a current account must exist. It sends the
        // freshly refreshed total and then redraws the payable amount and discount after any
        // response.
        bindObservable(mAppClient.getMyCouponsList(CaiboApp.getInstance().getCurrentAccount().userId, "1", "1000", "", "0", "", "009", "009", "", "", shoppingCartMedicineList.getTotalFeeOnlyText()),
                new Action1<CouponsData>() {
                    @Override
                    public void call(CouponsData data) {

                        if (data.getCode().equals("0000")) {
                            voucherNum = 0;//list里面的代金卷总张数
                            double last = 0;
                            String cur = "0";
                            if (!StringUtil.checkNull(data.getData().getCount())) {
                                for (int i = 0, size = data.getData().getList().size(); i < size; i++) {
                                    // Only entries flagged "1" are counted. The strict
                                    // greater-than keeps the first of equal prices: for matching
                                    // prices 5, 20 and 20, the count is 3 and the first 20 wins.
                                    if (data.getData().getList().get(i).getIsMatching().equals("1")) {
                                        voucherNum++;
                                        cur = data.getData().getList().get(i).getPrice();
                                        if(Double.parseDouble(cur) > last){
                                            last = Double.parseDouble(cur);
                                            voucherId = data.getData().getList().get(i).getVoucherId();
                                            voucherMoney = cur;
                                        }

                                    }
                                }
                                // The largest voucher found becomes the default on the model,
                                // replacing any earlier choice.
                                if (voucherNum > 0) {
                                    //选择金额最大的代金券，作为默认
                                    if(voucherId != null){
                                        tvVoucherNum.setText("抵扣:￥" +voucherMoney );
                                        shoppingCartMedicineList.setVoucher(voucherId, voucherMoney);
                                    }


                                } else {
                                    tvVoucherNum.setText("无可用代金券");
                                    voucherId = null;
                                    voucherMoney = null;
                                    shoppingCartMedicineList.setVoucher(voucherId, voucherMoney);
                                }
                            } else {
                                voucherNum = 0;
                                tvVoucherNum.setText("无可用代金券");
                                voucherId = null;
                                voucherMoney = null;
                                shoppingCartMedicineList.setVoucher(voucherId, voucherMoney);
                            }
                        }
                        // Runs for every response, including codes other than "0000", so the
                        // displayed totals always follow the model's current state.
                        tv_pay_total_price.setText(StringUtil.showDiffSizeString("应付金额: ￥" + shoppingCartMedicineList.getTotalFeeText(),"应付金额:" ,"#e6454a", 10));
                        tv_reduce.setText("优惠金额：" + shoppingCartMedicineList.getReduceFeeText());
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed fetch leaves voucherId unchanged and sets voucherNum to -1.
                        // onVoucher still lets the coupon screen open in that state.
                        tvVoucherNum.setText("无可用代金券");
                        voucherNum = -1;
                    }
                });
    }
    private void showSelectedAddress() {
        //选中地址
        tv_user_name.setText(selectedAddressInfo.userName);
        tv_user_phone.setText(selectedAddressInfo.mobile);
        // Province is followed by a space, while city, district and detail are joined without
        // separators.
        tv_user_address.setText(selectedAddressInfo.province+" "+selectedAddressInfo.cityName + selectedAddressInfo.district +selectedAddressInfo.addressDetail);
    }
    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the toolbar arrow, so leaving always
        // needs an explicit choice.
        showBackDialog();
    }
    public void showBackDialog() {
        AlarmDialog dialog = new AlarmDialog(mContext, 1, new IRespCallBack() {
            @Override
            public boolean callback(int op,Object...objects) {
                // Only op -1 closes the screen. Any other op leaves checkout open, and the
                // callback returns true in every case.
                if (op == -1) {
                    finish();
                }
                return true;
            }
        }, "", "确定要返回？请三思而行");
        // The secondary message line is hidden, so only the main question text is shown.
        dialog.tvSmallMessage.setVisibility(View.GONE);
        dialog.setStr_okbtn("我再想想");
        dialog.setStr_cancelbtn("去意已决");
        dialog.show();
    }


}
