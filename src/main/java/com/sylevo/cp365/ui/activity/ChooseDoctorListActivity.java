/*
 * Shows a list of doctors for the hospital, department and sub-department ids passed in the
 * intent, and returns a chosen doctor's id and name to the caller as the activity result. onCreate
 * sets up the list and starts initData, whose callback fills the shared mList that the adapter and
 * the click handlers index by position. Tapping a row with a negative id returns that row at once;
 * any other id opens DoctorDetailActivity, and onActivityResult passes its answer back. confirm
 * returns whatever name was typed, together with a matching list id if there is one.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorGHData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class ChooseDoctorListActivity extends BaseActivity {

    /**
     * Keeps a reference to this activity for intents and image loading inside the inner classes.
     */
    private Context mContext = this;
    /**
     * Only initData's success callback changes this list, and the adapter reads it directly.
     */
    ArrayList<DoctorGHData.DataEntity> mList = new ArrayList<>();

    /**
     * These start as "" but are replaced in onCreate by getStringExtra, which gives null when an
     * extra is absent.
     */
    private String hospitalId = "";
    private String departId = "";
    private String subDepartId = "";

    EditText et_doctor_search;
    MyDoctorListAdapter mAdapter;
    RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_doctor_search);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        hospitalId = getIntent().getStringExtra("hospitalId");
        departId = getIntent().getStringExtra("departId");
        subDepartId = getIntent().getStringExtra("subDepartId");

        // initData only starts the load; rows appear when its callback refills mList and notifies
        // mAdapter, which is created on the next line.
        initData();
        mAdapter = new MyDoctorListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // getDoctorId must be a decimal integer string. For example, "-1" is returned to
                // the caller directly, while "25" opens the detail screen.
                if (Integer.parseInt(mList.get(position).getDoctorId())<0 ){
                    Intent intent = new Intent();
                    intent.putExtra("doctorId", mList.get(position).getDoctorId());
                    intent.putExtra("doctorName", mList.get(position).getDoctor());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                    intent.putExtra("doctorId", mList.get(position).getDoctorId());
                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                }
            }
        });
    }

    /**
     * Called from the confirm view through the view binder. The loop scans the whole list, and
     * later exact matches overwrite earlier ones, so entries Li(3) and Li(7) with "Li" typed
     * return id 7. Typed text with no match still returns, with an empty id.
     */
    void confirm() {
        if (!TextUtils.isEmpty(et_doctor_search.getText())) {
            String doctorId = "";
            if (mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (et_doctor_search.getText().toString().equals(mList.get(i).getDoctor())) {
                        doctorId = mList.get(i).getDoctorId();
                    }
                }
            }

            Intent intent = new Intent();
            intent.putExtra("doctorName", et_doctor_search.getText().toString());
            intent.putExtra("doctorId", doctorId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // With an empty box the screen stays open and a toast asks for the doctor's name.
            showToast("请输入医生姓名");
        }
    }

    /**
     * Shows a loading dialog and subscribes to the doctor request through bindObservable; both the
     * success and the error paths close the dialog.
     */
    public void initData() {
        showDialog("正在加载，请稍后。。。");
        bindObservable(mAppClient.getGhDoctorsData(hospitalId,departId,subDepartId), new Action1<DoctorGHData>() {
            @Override
            public void call(DoctorGHData doctorGHData) {
                closeDialog();
                // "0000" is the response code treated as success; any other code shows the server
                // message instead.
                if ("0000".equals(doctorGHData.getCode())) {
                    // An empty data list leaves the previous contents of mList in place, but the
                    // adapter is still notified.
                    if ((doctorGHData.getData().size() > 0)) {
                        mList.clear();
                        mList.addAll(doctorGHData.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(doctorGHData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // ErrorAction's own handling runs first, then the dialog is dismissed.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the detail screen is handled, and it relays that screen's doctorId
        // and doctorName unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DETAIL:
                    Intent intent = new Intent();
                    intent.putExtra("doctorId", data.getStringExtra("doctorId"));
                    intent.putExtra("doctorName", data.getStringExtra("doctorName"));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * Identifies the detail screen's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_DETAIL = 0;


    /**
     * Lets the adapter report a tapped row's view and position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * All rows share the adapter itself as their click listener, so each row's position travels in
     * its view tag.
     */
    class MyDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            mOnRecyclerViewListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_doctor_list, parent, false);

            // The listener is attached once per inflated view, so onClick learns the position from
            // the tag set at bind time, not from here.
            v.setOnClickListener(this);
            return new DotorListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DotorListViewHolder dotorListViewHolder = (DotorListViewHolder) holder;
            DoctorGHData.DataEntity dataEntity = mList.get(position);

            // Null or empty fields are shown as "" and their views are hidden further down.
            dotorListViewHolder.tvDoctorName.setText(TextUtils.isEmpty(dataEntity.getDoctor()) ? "" : dataEntity.getDoctor());
            dotorListViewHolder.tvDoctorZhiCheng.setText(TextUtils.isEmpty(dataEntity.getTitle()) ? "" : dataEntity.getTitle());
            dotorListViewHolder.tvGoodAt.setText(TextUtils.isEmpty(dataEntity.getSpecialty()) ? "" : dataEntity.getSpecialty());
            // Hospital "A" with sub-department "B" gives "A | B", hospital alone gives "A | ", and
            // sub-department alone gives "B".
            dotorListViewHolder.tvHosDepart.setText(
                    (TextUtils.isEmpty(dataEntity.getHospitalName()) ? "" : (dataEntity.getHospitalName() + " | ")) +
                            (TextUtils.isEmpty(dataEntity.getSubDepartName()) ? "" : (dataEntity.getSubDepartName())));
            GlideUtil.setHeadImage(mContext, dataEntity.getHeadPic(), dotorListViewHolder.ivDoctorHead, R.drawable.icon_intell_doctor_default, -1);

            dotorListViewHolder.tvDoctorName.setVisibility(TextUtils.isEmpty(dataEntity.getDoctor()) ? View.GONE : View.VISIBLE);
            dotorListViewHolder.tvDoctorZhiCheng.setVisibility(TextUtils.isEmpty(dataEntity.getTitle()) ? View.GONE : View.VISIBLE);
            dotorListViewHolder.tvGoodAt.setVisibility(TextUtils.isEmpty(dataEntity.getSpecialty()) ? View.GONE : View.VISIBLE);
            // Hidden only when both the hospital and the sub-department are empty.
            dotorListViewHolder.tvHosDepart.setVisibility(TextUtils.isEmpty(dataEntity.getHospitalName()) && TextUtils.isEmpty(dataEntity.getSubDepartName()) ? View.GONE : View.VISIBLE);

            // Recycled views are rebound, so the tag always holds the row's current position.
            dotorListViewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewListener != null) {
                // If no listener is set, taps are ignored.
                mOnRecyclerViewListener.onItemClick(v, (int) (v.getTag()));
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields from the row view.
     */
    class DotorListViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivDoctorHead;
        TextView tvDoctorName;
        TextView tvDoctorZhiCheng;
        TextView tvGoodAt;
        TextView tvHosDepart;

        public DotorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
