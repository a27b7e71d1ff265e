/*
 * Shows two dropdown filters, one for region (city or province) and one for hospital type, above a
 * TzPzHomeHospitalFragment that receives the chosen codes. onCreate sets up the two RecyclerViews,
 * then initData fetches the filter options, selects the first entry of each and adds the fragment
 * with the resulting codes. The adapters and the fragment share the activity fields pageTypeId,
 * cityCode and provinceCode. A row tap rewrites these fields, and goneTopView pushes them to the
 * fragment. A search menu item opens a search screen, and the hospital picked there is repackaged
 * and returned to this activity's caller.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GhHospitalTypeData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HospitalRankListData;
import com.sylevo.cp365.caibodata.SearchGhHospitaData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.TzPzHomeHospitalFragment;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzPzHomeActivity extends BaseActivity {

    Toolbar toolbarActionbar;
    LinearLayout tzPzhomeCityLl;
    LinearLayout tzPzhomeHospitalLl;
    FrameLayout tzPzhomeHospitalFr;
    RecyclerView tzPzhomeCityListRecyclerview;
    LinearLayout tzPzhomeCityListLl;
    View tzPzhomeCityListGoneview;
    RecyclerView tzPzhomeHospitalListRecyclerview;
    LinearLayout tzPzhomeHospitalListLl;
    View tzPzhomeHospitalListGoneview;
    TextView tzPzhomeCityTv;
    TextView tzPzhomeHospitalTv;
    HospitalAdapter hospitalAdapter;
    CityAdapter cityAdapter;

    /**
     * Passed unchanged to the fragment on every create or refresh; nothing in this class changes
     * it.
     */
    String pageType = "1";
    /**
     * Hospital-type code sent to the fragment. It stays "0" until the type list loads or a type
     * row is tapped.
     */
    String pageTypeId = "0";
    /**
     * After any region selection, exactly one of provinceCode and cityCode is non-empty: a bean of
     * type "1" sets cityCode and clears provinceCode, and any other type does the reverse. Before
     * that, cityCode holds the app's stored city code and provinceCode is null.
     */
    String provinceCode;
    String cityCode;
    String roleCode;

    /**
     * Entry passed in the launching intent under "item". It supplies the title, the role code and
     * the search target, and it is forwarded to the fragment and to the search screens.
     */
    HomePageListData.PageItem item;
    String userId;
    /**
     * Backing lists for the two adapters, filled by initData. Each bean's check flag marks the
     * selected row, and the tap handlers keep exactly one flag set per list.
     */
    ArrayList<GhHospitalTypeData.DataBean.HospitalCityBean> cityList = new ArrayList<>();
    ArrayList<GhHospitalTypeData.DataBean.HospitalPageTypeBean> hospitalTypeList = new ArrayList<>();

    /**
     * Created by initData's callback or by goneTopView, whichever needs it first; goneTopView
     * refreshes an existing instance instead of replacing it.
     */
    TzPzHomeHospitalFragment tzPzHomeHospitalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pzhome_layout);
        // initView dereferences the list views, so it must follow setContentView. It must also
        // precede initData, so the adapters exist when the response handler calls
        // notifyDataSetChanged on them.
        initView();
        initData();
    }

    private void initData() {
        // The dialog is closed at the end of both the success and the error callback, including
        // when the response code is not "0000".
        showDialog("加载中,请稍候...");

        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        getSupportActionBar().setTitle(item.getName());

        roleCode = item.getRole_code();
        // With no logged-in account, userId is the empty string rather than null.
        userId = CaiboApp.getInstance().getCurrentAccount() == null ? "" : CaiboApp.getInstance().getCurrentAccount
                ().userId;
        cityCode = CaiboApp.getInstance().getCityCode();

        // Requests the filter options for this page's role code, the current user and the current
        // city code.
        bindObservable(mAppClient.getGhHospitalType(roleCode, "0", userId, cityCode), new Action1<GhHospitalTypeData>() {
            @Override
            public void call(GhHospitalTypeData data) {
                if (data.getCode().equals("0000")) {
                    // Entries are appended in the server's order, since initData only runs once
                    // from onCreate. The first entry becomes the default selection, and its code
                    // and label feed the header.
                    if (data.getData().getHospitalPageType().size() > 0) {
                        hospitalTypeList.addAll(data.getData().getHospitalPageType());
                        hospitalTypeList.get(0).setCheck(true);
                        hospitalAdapter.notifyDataSetChanged();
                        pageTypeId = hospitalTypeList.get(0).getCode();
                        tzPzhomeHospitalTv.setText(hospitalTypeList.get(0).getVale());
                    }

                    if (data.getData().getHospitalCity().size() > 0) {
                        cityList.addAll(data.getData().getHospitalCity());
                        cityList.get(0).setCheck(true);
                        cityAdapter.notifyDataSetChanged();
                        // Example: a first region bean with type "1" and code C gives cityCode = C
                        // and provinceCode = "". With any other type, C goes to provinceCode and
                        // cityCode becomes "".
                        if (cityList.get(0).getType().equals("1")) {
                            cityCode = cityList.get(0).getCode();
                            provinceCode = "";
                        } else {
                            provinceCode = cityList.get(0).getCode();
                            cityCode = "";
                        }
                        tzPzhomeCityTv.setText(cityList.get(0).getVale());
                    }

                    // If both lists came back empty, the fragment still starts, with pageTypeId
                    // "0", the app's city code and a null provinceCode.
                    if (tzPzHomeHospitalFragment == null) {
                        tzPzHomeHospitalFragment = TzPzHomeHospitalFragment.newInstance(pageType, pageTypeId, cityCode, provinceCode, item);
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.tz_pzhome_hospital_fr, tzPzHomeHospitalFragment);
                    transaction.commit();
                }
                closeDialog();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });

    }

    private void initView() {
        // Both lists use vertical linear layouts. The adapters read the activity's lists directly,
        // so they show no rows until initData fills them.
        tzPzhomeCityListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter();
        tzPzhomeCityListRecyclerview.setAdapter(cityAdapter);


        tzPzhomeHospitalListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        hospitalAdapter = new HospitalAdapter();
        tzPzhomeHospitalListRecyclerview.setAdapter(hospitalAdapter);
    }

    /**
     * Called from the binder's listeners and dispatched by view id. Each header hides the other
     * list and toggles its own, so at most one dropdown is open. Example: with the city list open,
     * tapping the hospital header hides it and shows the type list. The two backdrop views close
     * both lists.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tz_pzhome_city_ll:
                tzPzhomeHospitalListLl.setVisibility(View.GONE);
                if (tzPzhomeCityListLl.getVisibility() == View.GONE) {
                    tzPzhomeCityListLl.setVisibility(View.VISIBLE);
                } else {
                    tzPzhomeCityListLl.setVisibility(View.GONE);
                }
                break;
            case R.id.tz_pzhome_hospital_ll:
                tzPzhomeCityListLl.setVisibility(View.GONE);
                if (tzPzhomeHospitalListLl.getVisibility() == View.GONE) {
                    tzPzhomeHospitalListLl.setVisibility(View.VISIBLE);
                } else {
                    tzPzhomeHospitalListLl.setVisibility(View.GONE);
                }
                break;
            case R.id.tz_pzhome_citylist_goneview:
            case R.id.tz_pzhome_hospitallist_goneview:
                tzPzhomeCityListLl.setVisibility(View.GONE);
                tzPzhomeHospitalListLl.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Called after a row tap. It closes both dropdowns, then creates and adds the fragment with
     * the current codes if none exists yet; otherwise it hands the new codes to the existing
     * fragment.
     */
    public void goneTopView() {
        tzPzhomeCityListLl.setVisibility(View.GONE);
        tzPzhomeHospitalListLl.setVisibility(View.GONE);
        if (tzPzHomeHospitalFragment == null) {
            tzPzHomeHospitalFragment = TzPzHomeHospitalFragment.newInstance(pageType, pageTypeId, cityCode, provinceCode, item);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.tz_pzhome_hospital_fr, tzPzHomeHospitalFragment);
            transaction.commit();
        } else {
            tzPzHomeHospitalFragment.notifyHospitalDataChange(pageType, pageTypeId, cityCode, provinceCode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_medicine_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The result of super is returned for every item, including the search item.
        if (menuItem.getItemId() == R.id.menu_search) {
            jumpToSearchActivity();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void jumpToSearchActivity() {
        // Logged-in users with client jump type "1" go to the hospital search, started for result
        // with request code 7777 so onActivityResult can pick up the choice. Other logged-in users
        // go to SearchPZServiceActivity with no result expected. Logged-out users are sent to
        // login with needJumpToHome set to false.
        if (isLogin()) {
            if (!TextUtils.isEmpty(item.getClientJumpType()) && item.getClientJumpType().equals("1")) {
                Intent intent = new Intent(TzPzHomeActivity.this, PzServiceHospitalSearchActivity.class);
                intent.putExtra("item", item);
                startActivityForResult(intent, 7777);
            } else {
                Intent intent = new Intent(TzPzHomeActivity.this, SearchPZServiceActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, MGNewLoginActivity.class);
            intent.putExtra("needJumpToHome", false);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the hospital search is handled. The picked bean is copied
        // field by field into a HospitalRankListData bean, with hospitalNum turned into a String
        // and the search name used as both hospitalName and name. The bean is then returned to
        // this activity's own caller under "hospitalData" before the activity finishes.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            SearchGhHospitaData.DataBean hospitalDataSearch = (SearchGhHospitaData.DataBean)data.getSerializableExtra("hospitalDataSearch");

            HospitalRankListData.DataBean hospitalDataTemp = new HospitalRankListData.DataBean();
            hospitalDataTemp.setCityCode(hospitalDataSearch.getCityCode());
            hospitalDataTemp.setCity(hospitalDataSearch.getCity());
            hospitalDataTemp.setHospitalId(hospitalDataSearch.getHospitalId());
            hospitalDataTemp.setGrade(hospitalDataSearch.getGrade());
            hospitalDataTemp.setHospitalName(hospitalDataSearch.getName());
            hospitalDataTemp.setHospitalNum(hospitalDataSearch.getHospitalNum()+"");
            hospitalDataTemp.setIntroduction(hospitalDataSearch.getIntroduction());
            hospitalDataTemp.setName(hospitalDataSearch.getName());
            hospitalDataTemp.setPic(hospitalDataSearch.getHospitalPic());
            hospitalDataTemp.setProvince(hospitalDataSearch.getProvince());
            hospitalDataTemp.setProvinceCode(hospitalDataSearch.getProvinceCode());
            hospitalDataTemp.setRegFlow(hospitalDataSearch.getRegFlow());
            hospitalDataTemp.setType(hospitalDataSearch.getType());
            hospitalDataTemp.setLatitude(hospitalDataSearch.getLatitude());
            hospitalDataTemp.setLongitude(hospitalDataSearch.getLongitude());
            Intent intent = new Intent();
            intent.putExtra("hospitalData", hospitalDataTemp);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Inner class, so its rows can read cityList and write the activity's code fields directly.
     */
    public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pzhome_city, parent, false));

        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, final int position) {
            // mData and position are captured at bind time for use by the click handler.
            final GhHospitalTypeData.DataBean.HospitalCityBean mData = cityList.get(position);
            holder.itemPzhomeCityTv.setText(mData.getVale());
            holder.itemPzhomeCityTv.setChecked(mData.isCheck());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same type rule as in initData: type "1" means the code is a city code, any
                    // other type means a province code.
                    if (mData.getType().equals("1")) {
                        cityCode = mData.getCode();
                        provinceCode = "";
                    } else {
                        cityCode = "";
                        provinceCode = mData.getCode();
                    }
                    tzPzhomeCityTv.setText(mData.getVale());
                    // Clears every flag before setting the tapped one, so only one region stays
                    // checked; notifyDataSetChanged then redraws all rows with their new states.
                    int size = cityList.size();
                    for (int i = 0; i < size; i++) {
                        cityList.get(i).setCheck(false);
                    }
                    cityList.get(position).setCheck(true);
                    notifyDataSetChanged();
                    goneTopView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }

        public class CityViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView itemPzhomeCityTv;

            public CityViewHolder(View itemView) {
                super(itemView);
                // Fills itemPzhomeCityTv from the inflated row; onBindViewHolder relies on it
                // being set.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Same pattern as CityAdapter, but over hospitalTypeList and reusing the city row layout. A
     * tap sets only pageTypeId and leaves the region codes unchanged.
     */
    public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {
        @Override
        public HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pzhome_city, parent, false));
        }

        @Override
        public void onBindViewHolder(HospitalViewHolder holder, final int position) {
            final GhHospitalTypeData.DataBean.HospitalPageTypeBean mData = hospitalTypeList.get(position);
            holder.itemPzhomeCityTv.setText(mData.getVale());
            holder.itemPzhomeCityTv.setChecked(mData.isCheck());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pageTypeId = mData.getCode();
                    tzPzhomeHospitalTv.setText(mData.getVale());

                    int size = hospitalTypeList.size();
                    for (int i = 0; i < size; i++) {
                        hospitalTypeList.get(i).setCheck(false);
                    }
                    hospitalTypeList.get(position).setCheck(true);
                    // Refreshes this adapter only; the region list keeps its own selection.
                    HospitalAdapter.this.notifyDataSetChanged();
                    goneTopView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return hospitalTypeList.size();
        }

        public class HospitalViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView itemPzhomeCityTv;

            public HospitalViewHolder(View itemView) {
                super(itemView);
                // Fills itemPzhomeCityTv from the inflated row through the hospital holder's
                // binder before any bind call uses it.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
