/*
 * Shows medicines grouped by disease as tabbed, swipeable pages and keeps a shopping-cart count
 * badge in step with the cart. onCreate binds the views, then initData builds one
 * MGMedicineDataForDesease per disease item from the launching intent and hands the list to the
 * inner pager adapter, which makes one fragment per page. The tab strip is then linked to the
 * pager and the preselected disease tab is chosen. Each onResume reloads the cart count, and the
 * first reply after launch also scrolls the tab strip to the preselected tab. Adding an item from
 * a fragment raises the local count and plays a scale animation on the badge.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.ui.fragment.MGMedicineListFragment;
import com.sylevo.cp365.ui.fragment.OnClickMedicineItemListener;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGGetMedicineCountInCart;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

import java.util.ArrayList;
import java.util.List;

public class MGMedicineListActivity extends BaseActivity implements OnClickMedicineItemListener {
    /**
     * Index of the tab whose code matches the intent's selectedItem. It stays -1 when nothing
     * matches, no selection was passed, or no list was given.
     */
    int currentDeseaseIndex                = -1;
    List<MGMedicineDataForDesease> deseaseData = new ArrayList<>();
    /**
     * Built during field initialisation with the activity's fragment manager. It reads deseaseData
     * live, so its page count is whatever the list holds when the pager asks.
     */
    MGDeseasePageAdapter deseasePageAdapter = new MGDeseasePageAdapter(getSupportFragmentManager());
    TabLayout deseaseTabs;
    ViewPager deseasePages;
    TextView  medicineCountTextView;
    MGGetMedicineCountInCart medicineCountInCart = new MGGetMedicineCountInCart();
    /**
     * Grows the badge from zero to 1.4 times its size around its centre; the 500 ms duration is
     * set in onCreate.
     */
    final ScaleAnimation animation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * True until the first cart-count reply arrives, so the scroll to the preselected tab happens
     * once and not on every resume.
     */
    boolean isFirstIn = true;


    @Override
    public void onClicked(MGMedicineDataForDesease.MGMedicineData item) {

    }

    /**
     * The count is raised only after addToCart reports RS_NOERROR, so a failed add leaves the
     * badge unchanged. An exception thrown while starting the request is printed and dropped.
     */
    @Override
    public void onAddMedicineToCart(MGMedicineDataForDesease.MGMedicineData item) {
        try {
            item.addToCart(this, new IGetDataCallback() {
                @Override
                public void onGetData(EGetdataResult result, Throwable error) {
                    if (result == EGetdataResult.RS_NOERROR) {
                        // Clearing first lets the animation restart from zero if a previous one is
                        // still running, as with two quick adds.
                        medicineCountTextView.clearAnimation();
                        // Counted locally instead of refetched: with 3 shown, a successful add
                        // shows 4 at once, and the next onResume replaces it with the refreshed
                        // value.
                        medicineCountInCart.setCount(medicineCountInCart.getCount()+1);
                        medicineCountTextView.setText(medicineCountInCart.getCount()+"");
                        medicineCountTextView.startAnimation(animation);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_medicine_search,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {//搜索药品
        if(item.getItemId()== R.id.menu_search)
        {
            Intent intent =new Intent(this, MGSearchMedicineActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Uses the last known count, so the cart opens only when that count is above zero; otherwise a
     * toast reports an empty cart.
     */
    public void onShoppingCartClick() {
        if(medicineCountInCart.getCount()>0)
        {
            Intent intent = new Intent(this, ShoppingCartActivity.class);
            startActivity(intent);
        }
        else
        {
            showToast("您的购物车暂无商品");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgmedicine_list);
        ButterKnife.bind(this);
        setTitle("送药到家");

        animation.setDuration(500);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMedicineCountInCart();
    }

    private void initData() {
        Intent intent = getIntent();
        // Both extras are optional and a missing one yields null. A null list leaves deseaseData
        // empty, so the pager shows no pages.
        ServiceItemData.ServiceItem selectedItem = intent.hasExtra("selectedItem") ? intent.getParcelableExtra("selectedItem") : null;
        List<ServiceItemData.ServiceItem> deseaseList = intent.hasExtra("items") ? intent.getParcelableArrayListExtra("items") : null;
        if (deseaseList != null) {
            for (int i = 0; i < deseaseList.size(); i ++) {
                ServiceItemData.ServiceItem deseaseItem = deseaseList.get(i);
                // If several items share the selected code, the last matching index wins.
                if (selectedItem != null && deseaseItem.getCode().equals(selectedItem.getCode())) {
                    currentDeseaseIndex = i;
                }
                deseaseData.add(new MGMedicineDataForDesease(deseaseItem));
            }
        }
        deseaseTabs.setTabMode(0);
        deseasePages.setAdapter(deseasePageAdapter);
        // A limit equal to the page count keeps every disease fragment alive once created. With
        // zero pages, ViewPager raises a limit below 1 to 1.
        deseasePages.setOffscreenPageLimit(deseaseData.size());
        deseaseTabs.setupWithViewPager(deseasePages);
        // Skipped when no item matched, because getTabAt(-1) has no tab to select.
        if (currentDeseaseIndex >= 0) {
            deseaseTabs.getTabAt(currentDeseaseIndex).select();
        }
    }

    private void refreshMedicineCountInCart() {
        medicineCountInCart.refresh(this, new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult result, Throwable error) {
                if (result == EGetdataResult.RS_NOERROR) {
                    medicineCountTextView.setText(medicineCountInCart.getCount()+"");
                }
                // Runs whatever the result, so a failed count fetch still scrolls. With no match,
                // currentDeseaseIndex is -1 and is passed on unchanged.
                if (isFirstIn) {
                    deseaseTabs.setScrollPosition(currentDeseaseIndex, 0f, true);
                }
                isFirstIn = false;
            }
        });
    }

    /**
     * FragmentStatePagerAdapter asks getItem for each page and may destroy fragments and recreate
     * them later from saved state. Each page wraps one entry of deseaseData.
     */
    class MGDeseasePageAdapter extends FragmentStatePagerAdapter {

        public MGDeseasePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the list yields null instead of an index exception.
            return position < deseaseData.size() ? MGMedicineListFragment.newInstance(deseaseData.get(position)) : null;
        }

        @Override
        public int getCount() {
            return deseaseData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab label is the disease name of its page's data.
            return deseaseData.get(position).getDeseaseName();
        }
    }
}
