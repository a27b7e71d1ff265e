/*
 * Shows one medicine's details and lets the user add it to the cart or buy it at once. onCreate
 * reads the medicine id and an optional return flag from the intent, then asks the server for the
 * detail. It fills the name, price, spec, description, instruction rows and a looping image banner
 * with page dots from the reply. The same reply builds a one-item cart list and sets mItem's
 * medicineId, which buyNow and addCar pass to addToCart. The cart badge refreshes on every resume
 * and after a successful add.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.BannerAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.MGNetShoppingCartMedicineList;
import com.sylevo.cp365.caibodata.MedicineInfoDetailData;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;
import com.sylevo.cp365.viewModel.MGShoppingCartMedicineList;

import java.util.ArrayList;

import rx.functions.Action1;

public class MedicineInfoDetailsActivity extends BaseActivity {

    LinearLayout llViewpagerDots;
    AutoScrollViewPager homeVp;
    /**
     * Holds the last cart count fetched by refreshMedicineCountInCart; onShoppingCartClick and the
     * badge both read getCount from it.
     */
    MGGetMedicineCountInCart medicineCountInCart = new MGGetMedicineCountInCart();
    TextView medicineCountTextView;

    LinearLayout descLl;
    TextView shuomingshuTv;
    RelativeLayout smarthardwareRl;
    RelativeLayout prescroptionRl;
    TextView goodsNameTv;
    TextView goodsPromoPriceTv;
    TextView goodsNormalPriceTv;
    TextView goodsGuigeTv;
    TextView goodsDescTv;
    RelativeLayout normalPriceRl;
    ImageView prescriptionIv;

    /**
     * Stays empty unless the detail reply sets the smart-hardware flag to "1", and jumpToHardware
     * forwards whatever it holds.
     */
    String h5Url = "";
    MGShoppingCartMedicineList medicineList = new MGShoppingCartMedicineList();
    /**
     * Gets a single MedicineItem built from the detail reply and is then copied into medicineList
     * through updateDataWithNetData.
     */
    MGNetShoppingCartMedicineList data = new MGNetShoppingCartMedicineList();
    /**
     * Stays empty when the intent has no "medicineId" extra, and the detail request is then sent
     * with the empty string.
     */
    String  medicineId = "";

    private BannerAdapter adapter;
    /**
     * The animation grows the view from 0 to 1.4 times its size around its own centre; onCreate
     * sets its length to 500 ms.
     */
    final ScaleAnimation animation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Set when the intent has a "fromwhere" extra, whatever its value; both back paths then open
     * the cart before leaving.
     */
    boolean jumpBackCart = false;

    /**
     * The count is only as fresh as the last successful refresh, so a tap before the first reply
     * sees the starting count and may show the empty-cart toast.
     */
    public void onShoppingCartClick() {
        if (medicineCountInCart.getCount() > 0) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
        else {
            showToast("您的购物车暂无商品");
        }
    }

    void jumpToHardware() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url",h5Url);
        startActivity(intent);
    }

    void jumpToInst() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        // Unlike jumpToHardware, this passes a fixed page address rather than one taken from the
        // detail reply.
        intent.putExtra("h5_url","http://m.pharmacy.example/Services/chufangjs.shtml");
        startActivity(intent);
    }

    /**
     * Opens the cart only when addToCart reports RS_NOERROR; any other result is dropped without a
     * message.
     */
    void buyNow() {
        mItem.addToCart(this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult result, Throwable e) {
                if (result == EGetdataResult.RS_NOERROR) {
                    Intent intent = new Intent(MedicineInfoDetailsActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    void addCar() {
        mItem.addToCart(this, new IGetDataCallback() {

            @Override
            public void onGetData(EGetdataResult result, Throwable e) {
                // The result message is shown for success and failure alike; only a success
                // triggers a refresh of the cart badge.
                showToast(result.getMessage());
                if (result == EGetdataResult.RS_NOERROR) {
                    refreshMedicineCountInCart();
                }
            }
        });
    }

    /**
     * Its medicineId is only assigned once a detail reply with code "0000" arrives, so a buy or
     * add tap before that uses whatever id it held beforehand.
     */
    MGMedicineDataForDesease.MGMedicineData mItem = new MGMedicineDataForDesease.MGMedicineData();

    ArrayList<MedicineInfoDetailData.DataBean.PicListBean> adList =
        new ArrayList<MedicineInfoDetailData.DataBean.PicListBean>();

    ArrayList<MedicineInfoDetailData.DataBean.InstructionBean> instList =
            new ArrayList<MedicineInfoDetailData.DataBean.InstructionBean>();

    @Override
    public void onBackPressed() {
        // The cart is started before super finishes this screen, so the user lands on the cart
        // instead of the previous screen.
        if (jumpBackCart) {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicineinfodetails_layout);
        // initBundle must run before initDatas, because the detail request reads medicineId.
        initBundle();
        initDatas();
        animation.setDuration(500);
        // The toolbar's up arrow repeats the onBackPressed logic but calls finish directly.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpBackCart) {
                    Intent intent = new Intent(MedicineInfoDetailsActivity.this, ShoppingCartActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    private void initBundle() {
        if (getIntent().hasExtra("medicineId")) {
            medicineId = getIntent().getStringExtra("medicineId");
        }

        if (getIntent().hasExtra("fromwhere")) {
            jumpBackCart = true;//返回时回到购物车
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The badge refreshes on every resume so that changes made on the cart screen show when
        // the user comes back.
        refreshMedicineCountInCart();
    }

    private void refreshMedicineCountInCart() {
        medicineCountInCart.refresh(this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult result, Throwable e) {
                if (result == EGetdataResult.RS_NOERROR) {
                    // Clearing any running animation first makes the pop effect restart from scale
                    // 0 on each refresh.
                    medicineCountTextView.clearAnimation();
                    medicineCountTextView.setText(medicineCountInCart.getCount() + "");
                    medicineCountTextView.startAnimation(animation);
                }
            }
        });
    }

    private void initDatas() {

        bindObservable(mAppClient.getMedicineDetail(medicineId), new Action1<MedicineInfoDetailData>() {
            @Override
            public void call(MedicineInfoDetailData mMedicineInfoDetail) {
                // "0000" is treated as success; any other code only shows the server's message and
                // leaves the screen unfilled.
                if (mMedicineInfoDetail.getCode().equals("0000")) {

                    if (mMedicineInfoDetail.getData().getPrescriptionflag().equals("1")) {
                        prescroptionRl.setVisibility(View.VISIBLE);
                    }

                    if (mMedicineInfoDetail.getData().getSmartHardwareFlag().equals("1")) {
                        smarthardwareRl.setVisibility(View.VISIBLE);
                        h5Url = mMedicineInfoDetail.getData().getSmartHardwareH5();
                    }

                    goodsNameTv.setText(mMedicineInfoDetail.getData().getMedicineName());
                    // An empty or "0" promotion price hides the regular-price row and puts the
                    // regular price in the promo slot. For example, price "25" with promo "0"
                    // shows ￥25 alone, while promo "19.9" shows ￥25 in the regular row and ￥19.9
                    // as the promo.
                    if (TextUtils.isEmpty(mMedicineInfoDetail.getData().getPromotionPrice()) ||
                            mMedicineInfoDetail.getData().getPromotionPrice().equals("0")) {
                        normalPriceRl.setVisibility(View.GONE);
                        goodsPromoPriceTv.setText("￥" + mMedicineInfoDetail.getData().getPrice());
                    }
                    else {
                        normalPriceRl.setVisibility(View.VISIBLE);
                        goodsNormalPriceTv.setText("￥" + mMedicineInfoDetail.getData().getPrice());
                        goodsPromoPriceTv.setText("￥" + mMedicineInfoDetail.getData().getPromotionPrice());
                    }

                    goodsGuigeTv.setText("规格："+mMedicineInfoDetail.getData().getMedicineStandard());
                    goodsDescTv.setText(mMedicineInfoDetail.getData().getFunctionDic());

                    if (mMedicineInfoDetail.getData().getPicList().size() > 0) {
                        adList.clear();
                        adList.addAll(mMedicineInfoDetail.getData().getPicList());
                        adapter = new BannerAdapter(adList, MedicineInfoDetailsActivity.this);
                        // InfinitePagerAdapter wraps the banner adapter, so page positions can
                        // exceed the image count; MyPageChangeListener maps them back with a
                        // modulo.
                        homeVp.setAdapter(new InfinitePagerAdapter(adapter));
                        homeVp.addOnPageChangeListener(new MyPageChangeListener());
                        homeVp.setInterval(4 * 1000);
                        // Auto-scroll every 4000 ms only starts with two or more images, so a
                        // single image stays still.
                        if (adList.size() > 1) {
                            homeVp.startAutoScroll(4 * 1000);
                        }
                        initcoverflowpoint(adList.size());
                        if (adList.size() > 0) {
                            coverflowpointSelected(0);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // Smart-hardware items hide the instruction area entirely. Otherwise rows are
                    // built only when instructions exist, and with none the area keeps its layout
                    // state.
                    if (mMedicineInfoDetail.getData().getSmartHardwareFlag().equals("1")) {
                        shuomingshuTv.setVisibility(View.GONE);
                        descLl.setVisibility(View.GONE);
                    }
                    else if (mMedicineInfoDetail.getData().getInstruction().size() > 0)
                    {
                        instList.clear();
                        instList.addAll(mMedicineInfoDetail.getData().getInstruction());
                        AddDescTv();
                    }

                    // The cart item gets quantity "1" and the same effective price the screen
                    // shows, so its price equals the list's totalPrice.
                    MGNetShoppingCartMedicineList.MedicineItem item = new MGNetShoppingCartMedicineList.MedicineItem();
                    item.id = (mMedicineInfoDetail.getData().getMedicineId() + "");
                    item.name = mMedicineInfoDetail.getData().getMedicineName();
                    // An empty or "0" promotion price falls back to the regular price, as on
                    // screen.
                    if (TextUtils.isEmpty(mMedicineInfoDetail.getData().getPromotionPrice()) ||
                            mMedicineInfoDetail.getData().getPromotionPrice().equals("0")) {
                        item.price = mMedicineInfoDetail.getData().getPrice();
                    }
                    else {
                        item.price = mMedicineInfoDetail.getData().getPromotionPrice();
                    }
                    item.num = "1";
                    item.standard = mMedicineInfoDetail.getData().getMedicineStandard();
                    if (mMedicineInfoDetail.getData().getPicList().size() > 0) {
                        item.icon = mMedicineInfoDetail.getData().getPicList().get(0).getPic();
                    }
                    data.medicineList = new ArrayList<MGNetShoppingCartMedicineList.MedicineItem>();
                    data.medicineList.add(item);
                    data.totalPrice = item.price;
                    medicineList.updateDataWithNetData(data);
                    // The "" concatenation turns the id into a string whatever type getMedicineId
                    // returns.
                    mItem.medicineId = (mMedicineInfoDetail.getData().getMedicineId() + "");
                }
                else {
                    showToast(mMedicineInfoDetail.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any failure of the request itself, such as a network error, shows one fixed
                // toast and leaves the views unfilled.
                showToast("加载失败，请稍后重试");
            }
        });
    }


    /**
     * Removing existing rows first keeps repeated calls from duplicating them; each instruction
     * gets one inflated name/value row, in list order.
     */
    public void AddDescTv() {
        descLl.removeAllViews();

        for (int i = 0; i < instList.size(); i++) {
            View v = View.inflate(this, R.layout.medicinedescinfo_layout, null);
            TextView name_tv = v.findViewById(R.id.name_tv);
            TextView value_tv = v.findViewById(R.id.value_tv);
            name_tv.setText(instList.get(i).getName());
            value_tv.setText(instList.get(i).getValue());
            descLl.addView(v);
        }
    }

    /**
     * Adds one unselected dot per banner image, each with a left margin of 10 dp converted to
     * pixels through dm.density. With pointSize 0, only the old dots are cleared.
     */
    public void initcoverflowpoint(int pointSize) {
        llViewpagerDots.removeAllViews();
        int i = pointSize;
        while (i > 0) {
            ImageView point = new ImageView(MedicineInfoDetailsActivity.this);

            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.leftMargin = (int) (10 * dm.density);

            point.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));

            llViewpagerDots.addView(point, params);
            i--;
        }
    }

    /**
     * index must be below the number of dots, because getChildAt returns null outside that range
     * and the cast view would then be dereferenced.
     */
    public void coverflowpointSelected(int index) {
        coverflowpointNormal();
        ImageView point = (ImageView) llViewpagerDots.getChildAt(index);
        point.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_select));
    }

    public void coverflowpointNormal() {
        for (int i = 0; i < llViewpagerDots.getChildCount(); i++) {
            ImageView point = (ImageView) llViewpagerDots.getChildAt(i);
            point.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
        }
    }

    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            if (adapter.getCount() == 0) return;
            // The wrapped adapter reports positions past the image count, so the modulo brings
            // them back into range. For example, with 3 images, position 7 gives 7 % 3 = 1 and
            // highlights the second dot.
            int index = arg0 % adapter.getCount();
            if (adapter != null && adList.size() > 0) {
                coverflowpointNormal();
                coverflowpointSelected(index);
            }
        }
    }
}
