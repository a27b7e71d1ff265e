/*
 * Lets the user pick added services for a booking and hands the picks back to the caller. A caller
 * builds the launch intent with getFrjyOtherService. initData reads those three extras and
 * requests the service list from mAppClient. On success it fills mList, pre-checks entries named
 * in the "addedService" extra and attaches a new adapter. Tapping a row flips that entry's isCheck
 * flag, and the confirm button runs clickOk, which returns every checked entry under
 * "selectedList" with RESULT_OK. mList holds both what each row shows and whether it is selected.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class OverseasMedicalOtherServiceActivity extends BaseActivity {

    RecyclerView mRecyvlerView;

    MyAdapter mAdapter;

    /**
     * Start empty, but initData overwrites them with the raw intent extras, which are null when
     * absent.
     */
    private String roleType = "";
    private String serviceCode = "";
    private String subserviceCode = "";

    ArrayList<FrjyAddedServiceData.DataEntity> mList = new ArrayList<>();
    ArrayList<FrjyAddedServiceData.DataEntity> selectedList = new ArrayList<>();
    ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity> addedServiceList = new ArrayList<>();

    public static final String KEY_ROLETYPE = "roleType";
    public static final String KEY_SERVICECODE = "serviceCode";
    public static final String KEY_SUBSERVICECODE = "subserviceCode";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_service);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyvlerView.setLayoutManager(manager);
        initData();
    }


    /**
     * Marks each mList entry as checked when its service name equals the addedServiceItem of any
     * entry in the "addedService" extra. It must run after mList is filled, or nothing is marked.
     * Example: extra items A and C against list A, B, C check A and C and leave B as it was. A
     * missing or empty extra leaves every flag unchanged.
     */
    private void restoreAddedService() {
        addedServiceList.clear();
        addedServiceList = (ArrayList<MakeAppointmentDetailData.DataEntity.AddedDataEntity>) getIntent().getSerializableExtra("addedService");
        if (addedServiceList != null && addedServiceList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                for (int j = 0; j < addedServiceList.size(); j++) {
                    if (mList.get(i).getService().equals(addedServiceList.get(j).getAddedServiceItem())) {
                        mList.get(i).isCheck = true;

                    }
                }
            }
        }
    }


    /**
     * Builds the launch intent; these three keys must match what initData reads, and the values
     * reach getFrjyAddedService unchanged.
     */
    public static Intent getFrjyOtherService(Context context, String roleType, String serviceCode, String subserviceCode) {
        Intent intent = new Intent(context, OverseasMedicalOtherServiceActivity.class);
        intent.putExtra(KEY_ROLETYPE, roleType);
        intent.putExtra(KEY_SERVICECODE, serviceCode);
        intent.putExtra(KEY_SUBSERVICECODE, subserviceCode);
        return intent;
    }

    /**
     * Runs through the view binder when R.id.other_service_btn is tapped. Checked entries are
     * copied in list order, not tap order. With nothing checked, an empty list is still returned
     * with RESULT_OK.
     */
    void clickOk() {
        selectedList.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isCheck) {
                selectedList.add(mList.get(i));
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Sent as a Serializable ArrayList, which the caller reads back under the key
        // "selectedList".
        bundle.putSerializable("selectedList", selectedList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        roleType = getIntent().getStringExtra(KEY_ROLETYPE);
        serviceCode = getIntent().getStringExtra(KEY_SERVICECODE);
        subserviceCode = getIntent().getStringExtra(KEY_SUBSERVICECODE);
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getFrjyAddedService(roleType, serviceCode, subserviceCode), new Action1<FrjyAddedServiceData>() {
            @Override
            public void call(FrjyAddedServiceData resultObj) {
                closeDialog();
                // Only code "0000" counts as success. Any other code shows the server message and
                // leaves the list and adapter untouched.
                if (resultObj.getCode().equals("0000")) {
                    // Clearing first keeps a repeated success from doubling the rows; restoring
                    // selections comes next because it needs the fresh list.
                    mList.clear();
                    mList.addAll(resultObj.getData());
                    restoreAddedService();
                    // A new adapter on each success; it reads mList directly rather than holding
                    // its own copy.
                    mAdapter = new MyAdapter();

                    mRecyvlerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Flips the tapped entry's flag and redraws every row so the checkbox
                            // shows the new state; clickOk later reads these flags.
                            if (mList.get(position).isCheck) {
                                mList.get(position).isCheck = false;
                            } else
                                mList.get(position).isCheck = true;
                            mAdapter.notifyDataSetChanged();

                        }
                    });
                } else {
                    showToast(resultObj.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });

    }

    class OtherServiceViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvPrice;
        CheckBox cb;

        public OtherServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public OnRecyclerViewItemClickListener mOnRecycleViewListener = null;

        public void setOnItemClickListener(
                OnRecyclerViewItemClickListener listener) {
            this.mOnRecycleViewListener = listener;
        }

        public MyAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_other_service, parent, false);
            // The adapter itself handles every row click, relying on the position tag that
            // onBindViewHolder sets.
            view.setOnClickListener(this);
            return new OtherServiceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OtherServiceViewHolder vh = (OtherServiceViewHolder) holder;
            vh.tvTitle.setText(mList.get(position).getService());
            vh.tvPrice.setText(mList.get(position).getPrice() + mList.get(position).getUnit());
            // Glide is given the application context, so the image request follows the
            // application's lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(mList.get(position).getPic()).into(vh.ivHead);
            // Stores the bound position so onClick can recover it; rebinding after a notify
            // refreshes the tag.
            vh.itemView.setTag(position);
            // The checkbox only mirrors isCheck, because selection state lives in mList and not in
            // the view.
            vh.cb.setChecked(mList.get(position).isCheck);

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View view) {
            if (mOnRecycleViewListener != null) {
                // Reads back the position tag set in onBindViewHolder; taps do nothing until
                // setOnItemClickListener has been called.
                mOnRecycleViewListener.onItemClick(view, (int) view.getTag());
            }
        }
    }
}
