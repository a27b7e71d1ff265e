/*
 * Shows the medicine list of one disease, with pull-to-refresh and load-more on scroll. The
 * `MGMedicineDataForDesease` passed as a `Parcelable` argument supplies the list and does the
 * fetching. `refreshData` and `getMoreData` both report through one shared callback, which redraws
 * the adapter on success, clears the load-more flag and ends the refresh animation. A host
 * activity that implements `OnClickMedicineItemListener` is captured in `onAttach` and handed to
 * the adapter for item clicks.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MGMedicineListFragment extends BaseFragment {


    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Key under which `newInstance` stores the disease and `onCreate` reads it back.
     */
    private static final String ARG_DATASOURCE = "datasource";

    @Bind(R.id.list)
    protected RecyclerView medicineListView;

    @Bind(R.id.ptrframelayout)
    protected PtrFrameLayout mPtrFrameLayout;


    /**
     * Host activity cast in `onAttach`; a host that is not a `BaseActivity` fails there with a
     * `ClassCastException`.
     */
    private BaseActivity baseActivity = null;

    /**
     * Null when the host activity does not implement `OnClickMedicineItemListener`.
     */
    private OnClickMedicineItemListener mListener;

    private MedicineRecyclerViewAdapter medicineAdapter = null;

    /**
     * Must be set by `onCreate` from the arguments, because `onCreateView` dereferences it.
     */
    private MGMedicineDataForDesease disease;

    /**
     * Shared by the initial load, pull-to-refresh and load-more. It is the only place where
     * `isLoadingMore` is reset and the refresh header is closed.
     */
    private IGetDataCallback refreshMedicineLitCallback = null;
    /**
     * Keeps to one `getMoreData` request at a time: set by the scroll listener, cleared by the
     * callback whatever the result.
     */
    private boolean isLoadingMore = false;

    /**
     * The disease goes in as a `Parcelable` argument so it is restored when the framework
     * recreates the fragment.
     */
    public static MGMedicineListFragment newInstance(MGMedicineDataForDesease disease) {
        MGMedicineListFragment fragment = new MGMedicineListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, 1);
        args.putParcelable(ARG_DATASOURCE, disease);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MGMedicineListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments `disease` stays null, so create this fragment through `newInstance`.
        if (getArguments() != null) {
            disease = getArguments().getParcelable(ARG_DATASOURCE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_medicine_list, container, false);
        ButterKnife.bind(this, view);

        if (medicineListView != null) {
            Context context = view.getContext();
            medicineListView.setRecyclerListener(new RecyclerView.RecyclerListener() {
                @Override
                public void onViewRecycled(RecyclerView.ViewHolder holder) {

                }
            });
            medicineListView.setLayoutManager(new LinearLayoutManager(context));
            //列表绑定的数据是 疾病的药品列表
            medicineAdapter = new MedicineRecyclerViewAdapter(disease.getMedicineList(), mListener);
            refreshMedicineLitCallback = new IGetDataCallback() {
                @Override
                public void onGetData(EGetdataResult result, Throwable error) {
                    // Only a no-error result redraws the rows. Both paths clear the load-more flag
                    // and finish the pull-down header, so a failed load does not block the next
                    // try.
                    if (result == EGetdataResult.RS_NOERROR) {
                        medicineAdapter.notifyDataSetChanged();
                    }
                    isLoadingMore = false;
                    mPtrFrameLayout.refreshComplete();
                }
            };
            medicineListView.setAdapter(medicineAdapter);
            // The first load starts once the callback exists and the adapter is attached, so the
            // callback's notify reaches a live list.
            disease.refreshData(getActivity(), refreshMedicineLitCallback);

            /*
            下拉刷新
             */
            mPtrFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pull-down is allowed only when the content can no longer scroll up, as
                    // judged by `PtrDefaultHandler`.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // A pull reloads through the same callback, which also closes the header.
                    disease.refreshData(getActivity(), refreshMedicineLitCallback);

                }
            });

            medicineListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) medicineListView.getLayoutManager();
                    //获取最后一个可见的ItemPosition
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Load-more fires near the end while scrolling down. With 20 items,
                    // `totalItemCount - 2` is 18, so it triggers once position 18 (the
                    // second-to-last row, counting from 0) is visible and `dy > 0`. `dy` of 0 or
                    // less, from upward scrolls or layout passes, never triggers it.
                    int totalItemCount = medicineListView.getLayoutManager().getItemCount();

                    // 接近底部且向下滑动时
                    if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                        // 加载更多功能的代码
                        if (!isLoadingMore) {
                            // Set before the request, so further scroll events during the load do
                            // not start another one.
                            isLoadingMore = true;
                            disease.getMoreData(getActivity(), refreshMedicineLitCallback);
                        }

                    }
                }
            });
        }

        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before `onCreateView`, so `mListener` is already known when the adapter is created.
        baseActivity = (BaseActivity) activity;
        if (activity instanceof OnClickMedicineItemListener) {
            mListener = (OnClickMedicineItemListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The fragment no longer refers to the detached activity as its listener.
        mListener = null;
    }


}
