/*
 * Lists doctors from hospital-department entries passed in through arguments, and leads the user
 * from a tapped doctor to an appointment form. newInstance packs the arguments, onCreate unpacks
 * them, and onViewCreated sets up a vertical RecyclerView whose adapter reads listDatas directly.
 * When an account is signed in, tapping a row remembers it in selectPosition and opens
 * DoctorDetailActivity for result with request code 9999. A RESULT_OK reply then opens
 * AppointmentRegistrationActivity with that row's hospital, department, sub-department and doctor.
 * Without an account the tap opens the login screen and nothing more.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.IntelligentGuideHospitalData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.DividerItemDecoration;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.DoctorDetailActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

/**
 * 导诊后医生查询列表
 */

public class IntelligentGuideDoctorFragment extends BaseFragment {
    /**
     * Entries shown by the list, one per row; set only in onCreate and read by both the adapter
     * and onActivityResult.
     */
    ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> listDatas;
    String diseaseName;
    String diseaseId;
    String roleType;
    String serviceCode;
    String h5_introduction;
    HomePageListData.PageItem item;
    /**
     * Index of the last row tapped while signed in; it must still be a valid index into listDatas
     * when the 9999 result arrives.
     */
    int selectPosition = 0;
    String serviceTitle;
    RecyclerView mRecyclerView;
    MyRecyclerAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null and must hold "item", since its role and service codes
        // are read straight away, so the fragment has to be built through newInstance or given the
        // same keys.
        listDatas = (ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean>) getArguments().getSerializable("listData");
        item = (HomePageListData.PageItem) getArguments().getSerializable("item");
        roleType = item.getRole_code();
        serviceCode = item.getService_code();
        diseaseName = getArguments().getString("diseaseName");
        diseaseId = getArguments().getString("diseaseId");
        h5_introduction = getArguments().getString("h5_introduction");
        serviceTitle = getArguments().getString("serviceTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against container with attachToRoot false, so the root's layout parameters are
        // applied while the framework still does the attaching.
        return inflater.inflate(R.layout.include_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs mRecyclerView already bound to the layout's include_recyclerview view;
        // otherwise setLayoutManager throws NullPointerException.
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), 1);
        mAdapter = new MyRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(decoration);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Arguments travel in a Bundle so they survive fragment re-creation; listData and item go in
     * as Serializable, so their contents must be serializable for the bundle to be saved.
     */
    public static IntelligentGuideDoctorFragment newInstance(ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> listData, String diseaseName, String diseaseId, HomePageListData.PageItem item, String h5_introduction, String serviceTitle) {
        Bundle args = new Bundle();
        args.putSerializable("listData", listData);
        args.putString("diseaseName", diseaseName);
        args.putString("diseaseId", diseaseId);
        args.putSerializable("item", item);
        args.putString("h5_introduction", h5_introduction);
        args.putString("serviceTitle", serviceTitle);
        IntelligentGuideDoctorFragment fragment = new IntelligentGuideDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen started with request code 9999
        // continues; cancelling the detail screen leaves the user on this list.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), AppointmentRegistrationActivity.class);
            intent.putExtra("title", serviceTitle);
            intent.putExtra("role_code", roleType);
            intent.putExtra("service_code", serviceCode);
            // Every detail below comes from the remembered row, e.g. tapping the third row sets
            // selectPosition to 2, and all of these extras then describe listDatas.get(2).
            intent.putExtra("department1", listDatas.get(selectPosition).getDepart().getDepartId());
            intent.putExtra("departmentName", listDatas.get(selectPosition).getDepart().getDepartName());
            intent.putExtra("department2", listDatas.get(selectPosition).getSubDepart().getSubDepartId());
            intent.putExtra("selecttechoff", listDatas.get(selectPosition).getSubDepart().getSubDepartName());
            intent.putExtra("hospitalName", listDatas.get(selectPosition).getHospital().getName());
            intent.putExtra("hospital", listDatas.get(selectPosition).getHospital().getHospitalId());
            intent.putExtra("hospitca_cityCode", listDatas.get(selectPosition).getHospital().getCityCode());
            intent.putExtra("doctorName", listDatas.get(selectPosition).getGhDoctor().getDoctor());
            intent.putExtra("doctorId", listDatas.get(selectPosition).getGhDoctor().getDoctorId());
            intent.putExtra("diseaseName", "");
            intent.putExtra("diseaseId", "");
            intent.putExtra("mType",  "1");
            intent.putExtra("h5_url", h5_introduction);
            // Started through the host activity with plain startActivity, so no result from the
            // appointment screen comes back to this fragment.
            getActivity().startActivity(intent);
        }
    }

    /**
     * Reads straight from the fragment's listDatas and holds no copy, so the row count and
     * contents follow that list.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MViewHolder> {
        @Override
        public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligentguide_doctor_item, parent, false);
            return new MViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MViewHolder holder, final int position) {
            GlideUtil.setHeadImage(getActivity(), listDatas.get(position).getGhDoctor().getHeadPic(), holder.intelligentguideDoctoritemHeadImg, R.drawable.icon_intell_doctor_default, -1);
            holder.intelligentguideDoctoritemNameTv.setText(listDatas.get(position).getGhDoctor().getDoctor());
            holder.intelligentguideDoctoritemTypeTv.setText(listDatas.get(position).getGhDoctor().getTitle());
            // Department and sub-department names are joined by a bar, e.g. "Surgery" and
            // "Orthopedics" give "Surgery|Orthopedics".
            holder.intelligentguideDoctoritemDepartmentTv.setText(listDatas.get(position).getDepart().getDepartName() + "|" + listDatas.get(position).getSubDepart().getSubDepartName());
            holder.intelligentguideDoctoritemDescTv.setText(listDatas.get(position).getGhDoctor().getSpecialty());
            // A new listener is set on every bind, replacing the one left from this view's
            // previous row, so the captured position matches the row last bound here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Signed-out users go to the login screen with needJumpToHome false;
                    // selectPosition is not touched and this fragment does not resume the tap
                    // afterwards.
                    if (CaiboApp.getInstance().getCurrentAccount() == null) {
                        Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        intent.putExtra("needJumpToHome",false);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
                        intent.putExtra("doctorId", listDatas.get(position).getGhDoctor().getDoctorId());
                        // selectPosition is set before launching so onActivityResult can look up
                        // the same row; this is the fragment's own startActivityForResult, so the
                        // 9999 result is delivered to this fragment.
                        selectPosition = position;
                        startActivityForResult(intent, 9999);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Throws if listDatas is null, so the listData argument must be supplied; an empty
            // list simply shows no rows.
            return listDatas.size();
        }

        public class MViewHolder extends RecyclerView.ViewHolder {
            CircleImageView intelligentguideDoctoritemHeadImg;
            TextView intelligentguideDoctoritemNameTv;
            TextView intelligentguideDoctoritemTypeTv;
            TextView intelligentguideDoctoritemDepartmentTv;
            TextView intelligentguideDoctoritemDescTv;

            public MViewHolder(View view) {
                super(view);
                // onBindViewHolder reads all five view fields, so this ButterKnife.bind call must
                // leave each of them pointing at a view in intelligentguide_doctor_item.
                ButterKnife.bind(this, view);
            }
        }
    }
}
