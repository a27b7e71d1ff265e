/*
 * Shows a vertical list of hospital departments passed in through fragment arguments, one row per
 * entry with hospital name, province, city and a grade badge. `newInstance` packs the list, the
 * entry `PageItem` and two texts into a `Bundle`; `onCreate` unpacks them into fields;
 * `onViewCreated` then builds the `RecyclerView` with an inner adapter that reads `listDatas`
 * directly. Tapping a row sends a signed-out user to login, and otherwise opens appointment
 * registration. That registration screen receives the row's hospital, department and subdepartment
 * plus the entry's role and service codes.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.IntelligentGuideHospitalData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.DividerItemDecoration;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;

import java.util.ArrayList;

/**
 * 智能导诊医院列表
 */
public  class IntelligentGuideHospitalFragment extends BaseFragment{

    /**
     * Rows shown by the adapter, taken from the `listData` argument in `onCreate`. The adapter
     * reads this field on every bind and count, so it must be set before the view is built.
     */
    ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> listDatas;
    MyRecyclerAdapter mAdapter;
    @Bind(R.id.include_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Read in `onCreate`; its role and service codes are copied into `roleType` and `serviceCode`
     * and forwarded when a row is tapped.
     */
    HomePageListData.PageItem item;//入口点击item
    String roleType;//role_code
    String serviceCode;//service_code
    String diseaseName;//传过来的疾病名称
    String diseaseId;//传过来的疾病id

    /**
     * Passed on unchanged as the `h5_url` extra of the registration screen.
     */
    String h5_introduction;
    /**
     * Passed on as the `title` extra of the registration screen.
     */
    String serviceTitle;

    /**
     * All inputs travel in the argument `Bundle` so they are still available if the framework
     * recreates the fragment. The list and `PageItem` are stored as `Serializable`, strings as
     * plain strings.
     */
    public static IntelligentGuideHospitalFragment newInstance(ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean> _list, String diseaseName, String diseaseId, HomePageListData.PageItem item, String h5_introduction, String serviceTitle) {
        Bundle args = new Bundle();
        args.putSerializable("listData", _list);
        args.putString("diseaseName", diseaseName);
        args.putString("diseaseId", diseaseId);
        args.putSerializable("item", item);
        args.putString("h5_introduction", h5_introduction);
        args.putString("serviceTitle", serviceTitle);
        IntelligentGuideHospitalFragment fragment = new IntelligentGuideHospitalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * the inputs come from arguments rather than constructor parameters.
     */
    public IntelligentGuideHospitalFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getArguments()` is dereferenced without a check, so the fragment has to be created
        // through `newInstance`.
        listDatas = (ArrayList<IntelligentGuideHospitalData.DataBean.HospitalDepartBean>) getArguments().getSerializable("listData");
        item = (HomePageListData.PageItem) getArguments().getSerializable("item");
        // `item` must not be null, since its codes are read straight away.
        roleType = item.getRole_code();
        serviceCode = item.getService_code();
        diseaseName = getArguments().getString("diseaseName");
        diseaseId = getArguments().getString("diseaseId");
        h5_introduction = getArguments().getString("h5_introduction");
        serviceTitle = getArguments().getString("serviceTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, as the container adds the returned view itself.
        View view = inflater.inflate(R.layout.include_recyclerview, container, false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `initView` runs after `super.onViewCreated`, so the base class has finished with the new
        // view before the list is configured.
        initView();
    }



    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //自定义分割线
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), 1);

        mAdapter = new MyRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.notifyDataSetChanged();


    }

    /**
     * Works on the fragment's `listDatas` field rather than its own copy. Changing that list needs
     * a notify call on `mAdapter` for the rows to follow.
     */
    class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MViewHolder> {

        public MyRecyclerAdapter() {
        }

        @Override
        public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.intelligentguide_hospital_item, parent, false);
            MViewHolder mViewHolder = new MViewHolder(view);
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(MViewHolder holder, final int position) {

            // Name, province and city go into the name, city and place views respectively.
            holder.intelligentguideHoipitalNameTv.setText(listDatas.get(position).getHospital().getName());
            holder.intelligentguideHoipitalCityTv.setText(listDatas.get(position).getHospital().getProvince());
            holder.intelligentguideHoipitalPlaceTv.setText(listDatas.get(position).getHospital().getCity());

            // The grade string picks the badge: `三甲`, `三级`, `二甲`, `二级`, `一甲` and `一级` each have
            // their own icon, and any other value gets the default hospital icon. For example,
            // grade `二级` shows `icon_intell_two`. `equals` is called on the grade, so it must not
            // be null.
            if(listDatas.get(position).getHospital().getGrade().equals("三甲")){
              holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_three_jia);
            }else if(listDatas.get(position).getHospital().getGrade().equals("三级")){
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_three);
            }else   if(listDatas.get(position).getHospital().getGrade().equals("二甲")){
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_two_jia);
            }else   if(listDatas.get(position).getHospital().getGrade().equals("二级")){
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_two);
            }else   if(listDatas.get(position).getHospital().getGrade().equals("一甲")){
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_one_jia);
            }else   if(listDatas.get(position).getHospital().getGrade().equals("一级")){
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_one);
            }else{
                holder.intelligentguideHoipitalHeadImg.setImageResource(R.drawable.icon_intell_hospital_default);
            }


            // A new listener replaces the previous one on each bind. The final `position` is the
            // one at bind time, and it selects which entry's ids are sent.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no signed-in account the user goes to login with `needJumpToHome`
                    // false. Registration is not opened, and nothing here reopens it after login.
                    if (CaiboApp.getInstance().getCurrentAccount() == null) {
                        Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        intent.putExtra("needJumpToHome", false);
                        getActivity().startActivity(intent);
                    } else {
                        // Ids and names come from this row's hospital, depart and subDepart
                        // objects, so all three must be non-null. Disease name and id are sent as
                        // empty strings and `mType` as `1`.
                        Intent intent = new Intent(getActivity(), AppointmentRegistrationActivity.class);
                        intent.putExtra("title",serviceTitle);
                        intent.putExtra("role_code", roleType);
                        intent.putExtra("service_code", serviceCode);
                        intent.putExtra("department1",listDatas.get(position).getDepart().getDepartId());
                        intent.putExtra("departmentName",listDatas.get(position).getDepart().getDepartName());
                        intent.putExtra("department2",listDatas.get(position).getSubDepart().getSubDepartId());
                        intent.putExtra("selecttechoff",listDatas.get(position).getSubDepart().getSubDepartName());
                        intent.putExtra("hospitalName",listDatas.get(position).getHospital().getName());
                        intent.putExtra("hospital",listDatas.get(position).getHospital().getHospitalId());
                        intent.putExtra("hospitca_cityCode",listDatas.get(position).getHospital().getCityCode());
                        intent.putExtra("diseaseName","");
                        intent.putExtra("diseaseId","");
                        intent.putExtra("mType","1");
                        intent.putExtra("h5_url",h5_introduction);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // `listDatas` must be non-null; an empty list shows no rows.
            return listDatas.size();
        }

        /**
         * Holds the four row views, which ButterKnife binds in the constructor from the inflated
         * item layout.
         */
        public class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.intelligentguide_hoipital_name_tv)
            TextView intelligentguideHoipitalNameTv;
            @Bind(R.id.intelligentguide_hoipital_city_tv)
            TextView intelligentguideHoipitalCityTv;
            @Bind(R.id.intelligentguide_hoipital_place_tv)
            TextView intelligentguideHoipitalPlaceTv;
            @Bind(R.id.intelligentguide_hoipital_head_img)
            CircleImageView intelligentguideHoipitalHeadImg;
            public MViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

}
