/*
 * Shows a paged, pull-to-refresh list of ranked hospitals, filtered by province, city, page type
 * and page type id. The filters come from the fragment arguments in onCreate and can be replaced
 * later through notifyHospitalDataChange. initData fetches page 1 and replaces mData, while
 * reaching the end of the list makes RecyclerViewUtil call doLoadMoreData, which appends the next
 * page; both share mData, pageNo and the adapter. Tapping a row either hands the hospital back to
 * the calling activity or opens ChooseTechOffTwoGHActivity for it, depending on the page item's
 * jump type.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HospitalRankListData;
import com.sylevo.cp365.callback.NotifyHospitalData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.ChooseTechOffTwoGHActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzPzHomeHospitalFragment extends BaseFragment implements NotifyHospitalData {


    RecyclerView includeRecyclerview;

    String provinceCode = "";
    String cityCode = "";
    /**
     * Number of the last page merged into mData; load-more asks for the page after it.
     */
    int pageNo = 1;
    int pageSize = 10;
    String pageType = "1";
    String pageTypeId = "0";
    /**
     * Both are created in initView and are then used by the result handlers of initData and
     * doLoadMoreData.
     */
    HospitalAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Rows shown by the adapter; a reload replaces them and load-more appends to them.
     */
    ArrayList<HospitalRankListData.DataBean> mData = new ArrayList<>();

    /**
     * Page item passed in by the caller; its jump type decides what a row tap does, and it is
     * forwarded to the next screen.
     */
    HomePageListData.PageItem item;

    /**
     * Takes the new filters and reloads from page 1, so the rows of the old filters are replaced
     * once the result succeeds.
     */
    @Override
    public void notifyHospitalDataChange(String pageType, String pageTypeId, String cityCode, String provinceCode) {
        this.pageType = pageType;
        this.pageTypeId = pageTypeId;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
        initData();
    }

    /**
     * Puts every filter and the page item into the arguments bundle, where onCreate reads them
     * back; arguments are kept when the fragment is recreated.
     */
    public static TzPzHomeHospitalFragment newInstance(String pageType, String pageTypeId, String cityCode, String provinceCode, HomePageListData.PageItem item) {

        Bundle args = new Bundle();
        args.putString("pageType", pageType);
        args.putString("pageTypeId", pageTypeId);
        args.putString("cityCode", cityCode);
        args.putString("provinceCode", provinceCode);
        args.putSerializable("item", item);
        TzPzHomeHospitalFragment fragment = new TzPzHomeHospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each default applies only when the argument is absent or null; a missing city falls back
        // to the app's current city code.
        cityCode = getArguments().getString("cityCode", CaiboApp.getInstance().getCityCode());
        provinceCode = getArguments().getString("provinceCode", "");
        pageType = getArguments().getString("pageType", "1");
        pageTypeId = getArguments().getString("pageTypeId", "0");
        item = (HomePageListData.PageItem) getArguments().getSerializable("item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview_withptrlayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before initView, which creates the adapter and the RecyclerViewUtil that
        // initData's result handler then uses.
        initData();
        initView();
    }

    private void initView() {

        includeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new HospitalAdapter();
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, includeRecyclerview, mAdapter, true);
        // mPtrFrameLayout is not declared in this class; a pull-down gesture on it reloads page 1
        // through initData.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content can be pulled down, that is,
                // when it is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();
            }
        });
    }

    private void initData() {
        // A reload always asks for page 1; load-more counts from there again once its rows replace the list.
        bindObservable(mAppClient.getGhHospitalRankList(provinceCode, cityCode, "" + 1, "" + pageSize, pageType, pageTypeId), new Action1<HospitalRankListData>() {
            @Override
            public void call(HospitalRankListData hospitalRankListData) {
                // The refresh indicator is stopped on any reply, including one whose code is not
                // "0000".
                mPtrFrameLayout.refreshComplete();
                if (hospitalRankListData.getCode().equals("0000")) {
                    // The first page replaces the rows shown, so an empty one clears them.
                    pageNo = 1;
                    mData.clear();
                    mData.addAll(hospitalRankListData.getData());
                    mAdapter.notifyDataSetChanged();
                    // Passing true tells the helper there are no more pages: 7 rows with a
                    // pageSize of 10 gives true, while a full 10 rows leaves load-more on.
                    mRecyclerViewUtil.onLoadComplete(hospitalRankListData.getData().size() < pageSize);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Refresh runs through the pull-to-refresh handler instead, so doRefresh does nothing and only
     * load-more is wired here.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {

        }

        @Override
        public void doLoadMore() {
            doLoadMoreData();
        }
    };

    private void doLoadMoreData() {
        // Asks for the page after pageNo; with pageNo 2 this requests page 3.
        bindObservable(mAppClient.getGhHospitalRankList(provinceCode, cityCode, "" + (pageNo + 1), "" + pageSize, pageType, pageTypeId), new Action1<HospitalRankListData>() {
            @Override
            public void call(HospitalRankListData hospitalRankListData) {
                // pageNo advances only on a successful, non-empty page: from pageNo 2, a page of
                // 10 rows moves it to 3 and keeps load-more on, while 4 rows also moves it to 3
                // but marks the end. An empty page or a code other than "0000" leaves the list,
                // pageNo and the helper unchanged.
                if (hospitalRankListData.getCode().equals("0000") && hospitalRankListData.getData().size() > 0) {
                    mData.addAll(hospitalRankListData.getData());
                    mAdapter.notifyDataSetChanged();
                    pageNo++;
                    mRecyclerViewUtil.onLoadComplete(hospitalRankListData.getData().size() < pageSize);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Lets the helper show that load-more failed; pageNo is unchanged, so the next
                // attempt requests the same page.
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }

    public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {

        @Override
        public HospitalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates item_pzhome_hospital, whose views the holder binds in its
            // constructor.
            return new HospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pzhome_hospital, parent, false));
        }

        @Override
        public void onBindViewHolder(HospitalViewHolder holder, int position) {
            final HospitalRankListData.DataBean dataBean = mData.get(position);
            // Loads the hospital picture as a 55 by 55 circle, passing the default hospital icon
            // for both fallback images.
            GlideUtil.setCircleOverrideImage(holder.itemView.getContext(), dataBean.getPic(), holder.itemPzhomeHospitalImg, 55, 55, R.drawable.icon_intell_hospital_default, R.drawable.icon_intell_hospital_default);
            holder.itemPzhomeHospitalNameTv.setText(dataBean.getHospitalName());
            // Shows "city | grade", then the doctor count followed by a Chinese label meaning
            // doctors, and then the introduction after a label meaning profile.
            holder.itemPzhomeHospitalDepartmentTv.setText(dataBean.getCity() + " | " + dataBean.getGrade());
            holder.itemPzhomeHospitalDoctornumTv.setText(dataBean.getHospitalNum() + "位医生");
            holder.itemPzhomeHospitalDescTv.setText("简介:" + dataBean.getIntroduction());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jump type "1" is a pick: the tapped hospital goes back to the calling
                    // activity as RESULT_OK data, and that activity closes. Any other type,
                    // including an empty one, opens the next screen for the hospital, or opens
                    // login first when the user is not logged in.
                    if (!TextUtils.isEmpty(item.getClientJumpType()) && item.getClientJumpType().equals("1")) {
                        Intent intent = new Intent();
                        intent.putExtra("hospitalData", dataBean);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }else {
                        if (isLogin()) {
                            Intent intent_pz = new Intent(getActivity(), ChooseTechOffTwoGHActivity.class);
                            // The hospital id is sent as a string, and the doctor id and name are
                            // passed empty.
                            intent_pz.putExtra("hospitalId", "" + dataBean.getHospitalId());
                            intent_pz.putExtra("hospitalName", dataBean.getHospitalName());
                            intent_pz.putExtra("hospitalPic", dataBean.getPic());
                            intent_pz.putExtra("doctorId", "");
                            intent_pz.putExtra("doctorName", "");
                            intent_pz.putExtra("cityCode", cityCode);
                            intent_pz.putExtra("item", item);
                            startActivity(intent_pz);
                        } else {
                            Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                            // Login is opened with needJumpToHome set to false.
                            intent.putExtra("needJumpToHome", false);
                            startActivity(intent);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Holds one row's views; its fields are set by the generated binder when ButterKnife.bind
         * runs in the constructor.
         */
        public class HospitalViewHolder extends RecyclerView.ViewHolder {

            CircleImageView itemPzhomeHospitalImg;
            TextView itemPzhomeHospitalNameTv;
            TextView itemPzhomeHospitalDepartmentTv;
            TextView itemPzhomeHospitalDoctornumTv;
            TextView itemPzhomeHospitalDescTv;

            public HospitalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
