/*
 * Hosts a medicine list fragment and keeps a cart-count badge in step with it. onCreate binds
 * views and then initData builds a request and adds the list fragment; without an "item" extra it
 * returns early and no list is shown. onResume reloads the count from the cart model. Each
 * successful add reported by the fragment raises the local count by one and plays a scale-in
 * animation on the badge. The cart button opens the cart only while the count is above zero.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.ui.fragment.MGMedicineListFragment;
import com.sylevo.cp365.ui.fragment.OnClickMedicineItemListener;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

public class Medical_InstrumentsActivity extends BaseActivity implements OnClickMedicineItemListener {

    private ServiceItemData.ServiceItem mDatas;
    private HomePageListData.PageItem pageItem;

    private String roleCode = "";

    TextView medicineCountTextView;
    MGGetMedicineCountInCart medicineCountInCart = new MGGetMedicineCountInCart();

    /**
     * The badge grows from nothing to 1.4 times its size around its own centre; onCreate sets the
     * duration to 500 ms.
     */
    final ScaleAnimation animation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_instruments);
        animation.setDuration(500);
        // Binding must come before initData and onResume, which use medicineCountTextView.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.title_medical_instruments);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMedicineCountInCart();
    }

    private void initData() {

        /**
         * 数据
         * */
        Intent intent = getIntent();
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
        } else {
            return;
        }
        mDatas = new ServiceItemData.ServiceItem();

        roleCode = pageItem.getRole_code();
        mDatas.setCode("20");

        // The fragment receives this request through newInstance and loads its list from it.
        MGMedicineDataForDesease request = new MGMedicineDataForDesease(mDatas, 10);
        MGMedicineListFragment medsListFragment = MGMedicineListFragment.newInstance(request);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.medicine_list, medsListFragment)
                .commit();
    }

    private void refreshMedicineCountInCart() {

        medicineCountInCart.refresh(this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult eResultCode, Throwable throwable) {
                if (eResultCode == EGetdataResult.RS_NOERROR) {
                    // Only a successful refresh updates the badge; on failure it keeps its
                    // previous text.
                    medicineCountTextView.setText("" + medicineCountInCart.getCount());
                }
            }
        });

    }

    public void onShoppingCartClick() {
        // The check uses the last known count, whether it came from a refresh or from local
        // increments after adds.
        if (medicineCountInCart.getCount() > 0) {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);
        } else {
            showToast("您的购物车暂无商品");
        }
    }

    @Override
    public void onClicked(MGMedicineDataForDesease.MGMedicineData data) {
    }

    @Override
    public void onAddMedicineToCart(MGMedicineDataForDesease.MGMedicineData data) {

        try {

            data.addToCart(this, new IGetDataCallback() {
                @Override
                public void onGetData(EGetdataResult eResultCode, Throwable throwable) {
                    if (eResultCode == EGetdataResult.RS_NOERROR) {
                        // Clearing first restarts the animation from the beginning when adds
                        // arrive quickly one after another.
                        medicineCountTextView.clearAnimation();
                        // The count is raised locally rather than fetched again; the next onResume
                        // replaces it with the model's value.
                        medicineCountInCart.setCount(medicineCountInCart.getCount() + 1);
                        medicineCountTextView.setText("" + medicineCountInCart.getCount());
                        medicineCountTextView.startAnimation(animation);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
