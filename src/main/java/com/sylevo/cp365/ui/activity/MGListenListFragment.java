/*
 * Shows a vertical list of listen items for one type, plus a doctor header row that can be hidden.
 * newInstance stores the type in the arguments, and onCreate reads it back. onCreateView inflates
 * and binds the views, then onViewCreated builds the model and adapter before asking for data.
 * When the model's refresh succeeds, the adapter redraws and the header is shown only if a doctor
 * id came back. Tapping an item opens the player with the whole list and the tapped index; tapping
 * the header opens the doctor's details.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.BaseFragment;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;
import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;
import com.sylevo.cp365.viewModel.ListenListModel;
import com.sylevo.o2o.health_care.demander.MGListenPlayerActivity;

import java.util.ArrayList;

public class MGListenListFragment extends BaseFragment {
    RecyclerView rvList;
    ImageView doctordetailsImgHead;
    TextView doctordetailsNameTv;
    LinearLayout doctordetailsLl;
    public static final String KEY_FIRSTTYPE = "key_firsttype";
    /**
     * Starts empty and is replaced in onCreate by the argument value, which is null if the bundle
     * lacks the key.
     */
    public String firsttype = "";
    /**
     * Created once per fragment instance in initRecycleView and kept when the view is re-created;
     * the adapter, the click handlers and the header all read from it.
     */
    private ListenListModel listData;
    /**
     * The type goes through the arguments bundle rather than a constructor, so Android can restore
     * it when it re-creates the fragment.
     */
    public static MGListenListFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FIRSTTYPE ,type);
        MGListenListFragment fragment = new MGListenListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A non-static inner class, so it reads listData and getActivity from the enclosing fragment.
     */
    public class ListenListRecycleViewAdapter extends RecyclerView.Adapter<ListenItemViewHolder>{

        @Override
        public ListenItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_listen_list, parent, false);
            ListenItemViewHolder holder = new ListenItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ListenItemViewHolder holder, final int position) {
            // position is captured at bind time, and the click sends that index as CurrentIndex.
            holder.setItem(listData.getItems().get(position), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MGListenPlayerActivity.class);
                    // The full item list goes along as PlayList, paired with the tapped index.
                    intent.putParcelableArrayListExtra("PlayList", (ArrayList<? extends Parcelable>) listData.getItems());
                    intent.putExtra("CurrentIndex", position);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is read from the model on every layout pass, which is why
            // notifyDataSetChanged after a refresh is enough to show new items.
            return listData.getItems().size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firsttype = getArguments().getString(KEY_FIRSTTYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mglisten_list, container, false);
        // Binding here fills rvList and the header views before onViewCreated uses them.
        butterknife.ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecycleView must run before initData, because it creates the listData that initData
        // refreshes.
        initRecycleView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecycleView() {
        if(listData == null) {
            listData = new ListenListModel(firsttype);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),  LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        // Each re-created view gets a fresh RecyclerView with one divider and a new adapter over
        // the same model.
        rvList.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvList.setAdapter(new ListenListRecycleViewAdapter());
    }

    public void initData(){
        Log.d("initData" ,"initdata");
        listData.refreshData(getActivity(), new IGetDataCallback() {
            @Override
            public void onGetData(EGetdataResult err, Throwable tr) {
                // Only a success result updates the screen; any other result leaves the list and
                // header as they were.
                if (err == EGetdataResult.RS_NOERROR) {
                    rvList.getAdapter().notifyDataSetChanged();
                    // A null or empty doctor id hides the header row; otherwise the avatar and
                    // name are filled in and the row is made visible.
                    if (TextUtils.isEmpty(listData.getDoctorId())){
                        doctordetailsLl.setVisibility(View.GONE);
                    }else {
                        GlideUtil.setHeadImage(getActivity(),listData.getDoctorHeadUrl(),doctordetailsImgHead,-1,-1);
                        doctordetailsNameTv.setText(listData.getDoctorName());
                        doctordetailsLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold the destroyed views.
        butterknife.ButterKnife.unbind(this);
    }


    /**
     * Reached from the header click set up by the binder; the header is visible only when the
     * model has a doctor id.
     */
    void jumpToDoctorDetails(){
        Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);

        intent.putExtra("doctorId",listData.getDoctorId());
        intent.putExtra("showOrGoneChooseBtnType","1");
        intent.putExtra("doctorType","1");

        getActivity().startActivity(intent);
    }
}
