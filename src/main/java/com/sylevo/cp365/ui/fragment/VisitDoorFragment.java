/*
 * Shows the visit-service home screen: a vertical list of service types under a header that holds
 * a grid of at most six hot services. onCreateView reads the stored longitude and latitude, builds
 * the header, sets up both adapters over empty lists, then requests the index data. A "0000"
 * response replaces both lists in place, so the adapters, which hold those same lists, see the new
 * items. Tapping a service type or a hot service opens the doctor search screen with that item's
 * codes and the stored coordinates.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.ServiceTypeRecyclerAdapter;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.GrapeGridview;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VisitDoorFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    RecyclerView rvServiceType;
    private ServiceTypeRecyclerAdapter serviceTypeRecyclerAdapter;
    private View   headerView;
    private String longtitude;
    private String latitude;
    private List<VisitDoorIndexData.ServiceItem>   serViceTypeList;
    private List<VisitDoorIndexData.HotService>    hotServiceList;
    private GrapeGridview                          gvHotService;
    private MyHotServiceAdapter                    myHotServiceAdapter;

    View     rootView;
    private  int mScreenWidth = 0;
    /**
     * Index of the highlighted hot-service cell, or -1 for none; the grid adapter reads and writes
     * it.
     */
    public int selectPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after inflation because initViews needs rvServiceType.
        // initHeaderView must run before initViews, since initHotServiceData uses gvHotService and
        // initServiceTypeData adds headerView.
        rootView = inflater.inflate(R.layout.fragment_visit_door_changed, null);
        ButterKnife.bind(this, rootView);
        // Coordinates are read from settings under these keys; they are sent with the index
        // request and passed to every search screen opened from here.
        longtitude = CaiboSetting.getStringAttr(getActivity(), "LONGTITUDE", "");
        latitude = CaiboSetting.getStringAttr(getActivity(), "LATITUDE", "");
        initHeaderView();
        initViews();
        // The request starts last, after both lists and adapters exist, because its success
        // handler writes into them.
        getVisitDoorIndexData();
        return  rootView;
    }
    private void initViews() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in pixels is read before the service-type adapter is built, because that
        // adapter receives it.
        mScreenWidth = dm.widthPixels;
        initHotServiceData();
        initServiceTypeData();
    }

    private void initHeaderView(){
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_visitdoor, null);
        gvHotService = (GrapeGridview) headerView.findViewById(R.id.visit_door_gv_hotservice);
    }

    private void getVisitDoorIndexData() {
        showDialog("正在加载,请稍后");
        // Longitude and latitude are joined by an underscore, so 116.3 and 39.9 are sent as
        // "116.3_39.9".
        bindObservable(mAppClient.getVisitDoorIndexData(longtitude+"_"+latitude),
                new Action1<VisitDoorIndexData>() {
                    @Override
                    public void call(VisitDoorIndexData data) {
                        closeDialog();
                        // Any other code only closes the dialog and leaves both lists as they
                        // were.
                        if ("0000".equals(data.getCode())) {
                            List<VisitDoorIndexData.ServiceItem> list = data.getList();
                            // The same list objects are cleared and refilled so the adapters keep
                            // pointing at the data they were built with; assigning new lists would
                            // leave the adapters showing the old ones.
                            serViceTypeList.removeAll(serViceTypeList);
                            serViceTypeList.addAll(list);
                            serviceTypeRecyclerAdapter.notifyDataSetChanged();
                            hotServiceList.removeAll(hotServiceList);
                            hotServiceList.addAll(data.getHotList());
                            myHotServiceAdapter.notifyDataSetChanged();
                        }
                    }
                },new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                        // The error path also closes the dialog, so it does not stay up after a
                        // failed request.
                        VisitDoorFragment.this.closeDialog();
                    }
                });
    }
    private void initHotServiceData(){
        hotServiceList = new ArrayList<>();
        myHotServiceAdapter = new MyHotServiceAdapter();
        gvHotService.setAdapter(myHotServiceAdapter);
        // Grid taps are handled by this fragment in onItemClick.
        gvHotService.setOnItemClickListener(this);
    }
    private void initServiceTypeData(){

        serViceTypeList = new ArrayList<>();
        FullyLinearLayoutManager linearLayoutManager1 = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvServiceType.setHasFixedSize(true);
        rvServiceType.setLayoutManager(linearLayoutManager1);
        serviceTypeRecyclerAdapter = new ServiceTypeRecyclerAdapter(getActivity(), mScreenWidth, serViceTypeList, new MyClickListener() {
            @Override
            public void myOnclick(View view, int position) {
                // position 0 is the header view
                VisitDoorIndexData.ServiceItem data = serViceTypeList.get(position-1);
                final String roleCode = data.getRole_code();
                final String serviceCode =  data.getService_code();
                Intent intent1 = new Intent(getActivity(), SearchMatchDoctorActivity.class);
                // Opens the search screen with the tapped type's role and service codes;
                // profession, secondary service code and department are sent empty.
                intent1.putExtra("searchmatch_type","0");
                intent1.putExtra("KEY_FROMWHERE",1);
                intent1.putExtra("roleId", roleCode);
                intent1.putExtra("professionId", "");
                intent1.putExtra("serviceCode", serviceCode);
                intent1.putExtra("serviceACode", "");
                intent1.putExtra("department", "");
                intent1.putExtra("longtitude", longtitude);
                intent1.putExtra("latitude", latitude);
                intent1.putExtra("sCode",data.getCode());
                intent1.putExtra("matchtitle",data.getName());
                startActivity(intent1);
            }
        });

        // Wrapping the service-type adapter makes the hot-service grid scroll with the list as its
        // first row.
        HeaderViewRecyclerAdapter headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(serviceTypeRecyclerAdapter);
        headerViewRecyclerAdapter.addHeaderView(headerView);

        rvServiceType.setAdapter(headerViewRecyclerAdapter);

        rvServiceType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause only during a fling and resume when the list stops or is
                // dragged by hand, so fewer loads start while the list moves fast.
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:
                        //恢复图片加载
                        Glide.with(getActivity().getApplicationContext()).resumeRequests();
                        break;
                    //继续滑动
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(getActivity().getApplicationContext()).resumeRequests();

                        break;
                    //惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        /**
                         * 暂停图片加载
                         */
                        Glide.with(getActivity().getApplicationContext()).pauseRequests();

                        break;

                }
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen clears the grid highlight, so the cell tapped before leaving is
        // no longer shown green.
        selectPosition = -1;
        myHotServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VisitDoorIndexData.HotService data = hotServiceList.get(position);
        // The tapped cell is highlighted before the search screen starts; onResume clears the
        // highlight again.
        myHotServiceAdapter.setSelection(position);
        myHotServiceAdapter.notifyDataSetChanged();
        final String roleCode = data.getRoleCode();
        final String serviceCode = data.getCode();
        final String serviceacode = data.getCodeA();

        // Sends the same extras as a service-type tap, plus the secondary code, sCode and a page
        // URL, all taken from the hot service.
        Intent intent = new Intent(getActivity(), SearchMatchDoctorActivity.class);
        intent.putExtra("searchmatch_type","0");
        intent.putExtra("KEY_FROMWHERE",1);
        intent.putExtra("roleId", roleCode);
        intent.putExtra("professionId", "");
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("serviceACode", serviceacode);
        intent.putExtra("department", "");
        intent.putExtra("sCode", data.getsCode());
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("KEY_H5URL",data.getServiceUrl());
        intent.putExtra("matchtitle",data.getName());
        startActivity(intent);
    }

    class MyHotServiceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Caps the grid at six cells: with nine hot services only the first six show, and with
            // four, all four show.
            return hotServiceList.size()>6?6:hotServiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return hotServiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotServiceHolder holder;
            // Each row is inflated once and its two views are cached in a tag holder, which
            // recycled rows reuse.
            if(convertView==null){
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_visit_door,null);
                holder = new HotServiceHolder();
                holder.tv_disease_name = (TextView) convertView.findViewById(R.id.item_visitdoor_tv_disease_name);
                holder.ll_rootview = (LinearLayout) convertView.findViewById(R.id.item_visitdoor_ll_rootview);
                convertView.setTag(holder);
            }else{
                holder = (HotServiceHolder) convertView.getTag();
            }
            // Both colours are set on every call, so a recycled row that was highlighted goes back
            // to a white background with green text.
            if(position==selectPosition){
                holder.ll_rootview.setBackgroundColor(getActivity().getResources().getColor(R.color.text_all_green));
                holder.tv_disease_name.setTextColor(getActivity().getResources().getColor(R.color.text_all_white));
            }else{
                holder.ll_rootview.setBackgroundColor(getActivity().getResources().getColor(R.color.text_all_white));
                holder.tv_disease_name.setTextColor(getActivity().getResources().getColor(R.color.text_all_green));
            }
            VisitDoorIndexData.HotService data = hotServiceList.get(position);
            holder.tv_disease_name.setText(data.getName());
            return convertView;
        }

        class HotServiceHolder{
            private TextView tv_disease_name;
            private LinearLayout ll_rootview;
        }
        private  void setSelection(int position) {
            // Writes the fragment's selectPosition, which getView compares with each position.
            selectPosition = position;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
