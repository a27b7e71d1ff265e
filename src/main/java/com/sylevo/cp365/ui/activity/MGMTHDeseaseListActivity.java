/*
 * Service list screen with a shopping cart entry that shows an item count. onCreate sets and binds
 * the layout before initializing the inherited list. Each onResume reloads the cart count, so the
 * label updates on return from other screens. Tapping a list item opens the medicine list with the
 * chosen item and the full item list. Tapping the cart opens it only when the last loaded count is
 * above zero.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;

public class MGMTHDeseaseListActivity extends MGBaseSecondLevelServiceListActivity {
    TextView tvMedicineCount;

    // 购物车商品数
    MGGetMedicineCountInCart medicineCountInCart = new MGGetMedicineCountInCart();

    void onClickShoppingCart(){
        // Uses the count from the latest refresh; zero or less shows the empty-cart toast instead
        // of opening the cart.
        if (medicineCountInCart.getCount() > 0){
            Intent intent = new Intent(MGMTHDeseaseListActivity.this, ShoppingCartActivity.class);
            startActivity(intent);
        }else {
            showToast("您的购物车暂无商品");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mth_desease_list);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        butterknife.ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.title_medicine_to_home);

        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getShoppingCartNum();
    }

    @Override
    protected void onServiseListItemClick(ServiceItemData.ServiceItem item){
        Intent intent = new Intent(this, MGMedicineListActivity.class);
        intent.putExtra("selectedItem", item);
        // mDatas is the inherited list data, passed in full alongside the selected item.
        intent.putParcelableArrayListExtra("items", mDatas);
        startActivity(intent);

    }
    private void getShoppingCartNum(){
        medicineCountInCart.refresh(this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult err, Throwable tr) {
                if (err == EGetdataResult.RS_NOERROR) {

                    // Appending an empty string turns the int into text; setText with a bare int
                    // would be read as a string resource id.
                    tvMedicineCount.setText(medicineCountInCart.getCount() + "");
                }
            }
        });
    }
}
