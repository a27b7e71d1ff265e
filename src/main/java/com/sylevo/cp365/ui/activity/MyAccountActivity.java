/*
 * Shows the account balance above five cash-flow tabs, each a CashFlowFragment page in a
 * ViewPager. onCreate sets the layout, builds the tab and fragment lists, reads the user id, and
 * only then calls initViewPager, which highlights tab 0, installs an adapter over the prebuilt
 * fragments and a listener that moves the highlight and refreshes the shown fragment. Tab clicks
 * map view ids to TYPE_ indexes, so tabList order, fragmentList order and the TYPE_ values must
 * stay aligned. Header buttons toggle the tabs or open the draw and charge screens.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.CashFlowFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Page indexes 0 to 4, in the same order as tabList and fragmentList; onClick passes them
     * straight to setCurrentItem.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_CHARGE = 1;
    public static final int TYPE_ORDERING = 2;
    public static final int TYPE_PRIZE = 3;
    public static final int TYPE_BACKMONEY = 4;
    /**
     * Package-private so the view binder in this package can assign them directly; they are null
     * until bound and are cleared again on unbind.
     */
    Toolbar toolbarActionbar;
    TextView cashinfotabAllTv;
    TextView cashinfotabChargeTv;
    TextView cashinfotabOrderTv;
    TextView cashinfotabPrizeTv;
    TextView cashinfotabBackmoneyTv;
    TextView frozenMoneyTv;
    TextView myaccountBalance;
    ImageView myaccountDrawmoneyArrowtip;
    LinearLayout lab_ll;
    ViewPager mViewPager;

    // 容量
    public static final byte PAGECOUNT = 10;
    // Tab数字
    private List<TextView> tabList;
    // Fragment数组
    private List<Fragment> fragmentList;

    String muserid;

    /**
     * Starts true to match the tab strip and pager being visible; OpenListShow flips it on each
     * call.
     */
    boolean isOpen = true;
    /**
     * Index of the currently highlighted tab; its default of 0 matches the tab that initCursorImg
     * highlights.
     */
    int lastPager;

    public String nowAmount = "";
    public String ableAmount = "";
    public double frozenAmount = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before initViewPager, which reads tabList and fragmentList, and after the
        // layout is set, since it calls methods on the bound tab views.
        initTabTextViewList();
        muserid = CaiboApp.getInstance().getCurrentAccount().userId;
        initViewPager();
    }

    void OpenListShow(){
        if(isOpen){
            lab_ll.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            isOpen = false;

        }else{
            isOpen = true;
            lab_ll.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    void JumptoDrawmoeny(){
        readyGo(InternetBankDrawActivity.class);
    }


    void gotoCharge(View view){
        Intent intent = new Intent(this,ChargeActivity.class);
        startActivity(intent);
    }

    /**
     * Shows nowAmount rounded to two decimals with Locale.US so the separator is a dot, e.g.
     * "12.5" becomes ￥12.50; an empty string leaves the current text unchanged.
     */
    public void doGetMyAccountDetail() {
        if (!TextUtils.isEmpty(nowAmount)) {
            myaccountBalance.setText("￥" + String.format(Locale.US, "%.2f",  Double.valueOf(nowAmount)));
        }
    }

    /**
     * 初始化ViewPager组件
     */
    private void initViewPager() {
        // 初始化Cursor图片的移动
        initCursorImg();
        // A limit of 5 on each side keeps all five fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(5);
        // 为ViewPager填充Fragment
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int index) {
                // Returns the instances built in initTabTextViewList, so the page shown at an
                // index is the same object the page listener casts and refreshes.
                return fragmentList.get(index);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });

        // 为ViewPager填充监听事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                Log.i("test", "position = " + index);
                // Highlights the new tab with the green color and underline drawable, then resets
                // the previous tab to black with no drawable; setBounds is needed because
                // setCompoundDrawables uses the drawable's bounds. E.g. moving from tab 0 to tab 2
                // greens tab 2, clears tab 0, and lastPager becomes 2.
                tabList.get(index).setTextColor(getResources().getColor(R.color.light_green));
                Drawable drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tabList.get(index).setCompoundDrawables(null, null, null, drawable);
                tabList.get(lastPager).setTextColor(getResources().getColor(R.color.black_87));
                tabList.get(lastPager).setCompoundDrawables(null, null, null, null);
                lastPager = index;

                ((CashFlowFragment) fragmentList.get(index)).doGetMyAccountDetail();


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * 切换到指定的Tab页
     */
    private void changeTabTextView(int index) {
        mViewPager.setCurrentItem(index);
    }

    private void initCursorImg() {
        // Gives tab 0 the same look that onPageSelected applies, since the pager starts on page 0.
        tabList.get(0).setTextColor(getResources().getColor(R.color.light_green));
        Drawable drawable = getResources().getDrawable(R.drawable.cashinfo_cursorslide);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tabList.get(0).setCompoundDrawables(null, null, null, drawable);

}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_drawmoney, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    void initTabTextViewList() {
        cashinfotabAllTv.setOnClickListener(this);
        cashinfotabChargeTv.setOnClickListener(this);
        cashinfotabOrderTv.setOnClickListener(this);
        cashinfotabBackmoneyTv.setOnClickListener(this);
        cashinfotabPrizeTv.setOnClickListener(this);

        // The add order fixes each tab's index: all, charge, order, prize, back-money, matching
        // TYPE_ALL through TYPE_BACKMONEY.
        tabList = new ArrayList<>();
        tabList.add(cashinfotabAllTv);
        tabList.add(cashinfotabChargeTv);
        tabList.add(cashinfotabOrderTv);
        tabList.add(cashinfotabPrizeTv);
        tabList.add(cashinfotabBackmoneyTv);

        fragmentList = new ArrayList<>();
        // The loop runs i = 0..4 and asks CashFlowFragment for one fragment per tab index.
        for (int i = 0; i < MyAccountActivity.PAGECOUNT/2; i++) {
            CashFlowFragment fragment = CashFlowFragment.getInstance(i);
            fragmentList.add(fragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Any view id other than the five tabs is ignored.
        switch (view.getId()) {
            case R.id.cashinfotab_all_tv:
                changeTabTextView(MyAccountActivity.TYPE_ALL);
                break;
            case R.id.cashinfotab_charge_tv:
                changeTabTextView(MyAccountActivity.TYPE_CHARGE);
                break;
            case R.id.cashinfotab_order_tv:
                changeTabTextView(MyAccountActivity.TYPE_ORDERING);
                break;
            case R.id.cashinfotab_prize_tv:
                changeTabTextView(MyAccountActivity.TYPE_PRIZE);
                break;
            case R.id.cashinfotab_backmoney_tv:
                changeTabTextView(MyAccountActivity.TYPE_BACKMONEY);
                break;
        }
    }
}
