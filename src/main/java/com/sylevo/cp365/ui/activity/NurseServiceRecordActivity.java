/*
 * Shows the service visits recorded for one order as a list, or a placeholder message when there
 * are none. onCreate reads the order id, role code, visit count and friend-info bundle from the
 * intent and sets up a vertical list. onResume reloads from getServiceRecord, so the list
 * refreshes each time the screen comes back into view. A successful reply fills two parallel
 * lists, the record entries and their "第n次服务" labels, which the adapter reads at the same
 * position. For roles 002 and 019, tapping a row with an evaluation flag opens
 * EvaluationNurseActivity with that visit's details.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseServiceRecordData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NurseServiceRecordActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    TextView serviceNoRecordTv;//服务记录信息
    LinearLayout serviceNoRecordLl;//没有记录

    /**
     * times arrives as a string and is parsed into timesCount.
     */
    String times = "";
    int timesCount = 0;
    String orderid = "";
    String roleCode = "";
    /**
     * mList holds the display labels. Its index i matches timeList index i, for the (i+1)-th
     * visit.
     */
    ArrayList<String> mList = new ArrayList<>();
    List<NurseServiceRecordData.ListEntity> timeList = new ArrayList<>();
    MyServiceRecordAdapter mAdapter;
    int serviceRecordCount = 0;
    /**
     * This is the friend-info bundle from the launching intent. Row taps for roles 002 and 019 add
     * keys to it and forward it.
     */
    private Bundle mO2OFriendInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_service_nurse);
        // A missing or empty times extra becomes "0", so parseInt gets a number. Any other value
        // must be a numeric string.
        times = TextUtils.isEmpty(getIntent().getStringExtra("times")) ? "0" : getIntent().getStringExtra("times");
        orderid = getIntent().getStringExtra("orderid");
        roleCode = getIntent().getStringExtra("roleCode");
        mO2OFriendInfo = getIntent().getBundleExtra("friendInfo");
        timesCount = Integer.parseInt(times);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onResume() {
        // The reload runs on every resume, so evaluation states update after returning from an
        // evaluation screen. It is skipped when no order id was passed.
        if (!TextUtils.isEmpty(orderid)) {
            initData();
        }
        super.onResume();
    }

    public void initData() {
        // The dialog is closed on both the success path and the error path.
        showDialog("请稍后。。。");
        bindObservable(mAppClient.getServiceRecord(orderid),
                new Action1<NurseServiceRecordData>() {
                    @Override
                    public void call(NurseServiceRecordData nurseServiceRecordData) {
                        closeDialog();
                        // Only code "0000" counts as success. Any other code shows the server
                        // message and leaves the current list as it was.
                        if ("0000".equals(nurseServiceRecordData.getCode())) {
                            // Both lists are cleared before refilling, so repeated resumes do not
                            // duplicate rows.
                            timeList.clear();
                            mList.clear();
                            if (nurseServiceRecordData.getList().size() > 0) {
                                timeList.addAll(nurseServiceRecordData.getList());
                                serviceRecordCount = nurseServiceRecordData.getList().size();
                                // Counting from 1 gives human numbering. For example, 3 records
                                // give "第1次服务", "第2次服务" and "第3次服务".
                                for (int i = 1; i <= timeList.size(); i++) {
                                    mList.add("第" + i + "次服务");
                                }
                                // A fresh adapter is set on each successful load with records.
                                mAdapter = new MyServiceRecordAdapter();
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                serviceNoRecordLl.setVisibility(View.GONE);
                            } else {
                                // Roles 002 and 019 keep the message text from the layout, and the
                                // other roles get a prompt to contact the staff by private
                                // message.
                                if (!(roleCode.equals("002") || roleCode.equals("019"))) {
                                    serviceNoRecordTv.setText("暂时还没有上面服务记录，可私信联系服务人员哦");
                                }
                                serviceNoRecordLl.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(nurseServiceRecordData.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The shared ErrorAction handling runs first, then the loading dialog is
                        // closed.
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    //RecyclerView适配器
    class MyServiceRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The second parameter is the view type, not a position. Every row uses the same item
         * layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View result = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_nurse_service_record, parent, false);
            return new DotorListViewHolder(result);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DotorListViewHolder dotorListViewHolder = (DotorListViewHolder) holder;
            // The label and the record are read at the same position, which relies on both lists
            // being filled together.
            dotorListViewHolder.tvRecordCount.setText(mList.get(position));
            dotorListViewHolder.tvRecordTime.setText(timeList.get(position).getOPERATETIME());
            // With no head picture URL, the avatar is made invisible but keeps its space. Glide is
            // still called with the default head drawable.
            dotorListViewHolder.nurseServiceRecordImg.setVisibility(TextUtils.isEmpty(timeList.get(position).getNURSEHEADPIC()) ? View.INVISIBLE : View.VISIBLE);
            GlideUtil.setNormalImage(NurseServiceRecordActivity.this, timeList.get(position).getNURSEHEADPIC(), dotorListViewHolder.nurseServiceRecordImg, R.drawable.icon_head_default, R.drawable.icon_head_default);
            dotorListViewHolder.nurseServiceRecordNameTv.setVisibility(TextUtils.isEmpty(timeList.get(position).getNURSENAME()) ? View.GONE : View.VISIBLE);
            dotorListViewHolder.nurseServiceRecordNameTv.setText(TextUtils.isEmpty(timeList.get(position).getNURSENAME()) ? "" : timeList.get(position).getNURSENAME());
            String isEvalutionStr = "";
            // The evaluation state appears only for roles 002 and 019 with a non-empty flag. "0"
            // shows 去评价 in orange, and any other value shows 已评价 in grey. Otherwise isEvalutionStr
            // stays "", which makes the row click do nothing.
            if (!TextUtils.isEmpty(timeList.get(position).getISEVALUTION()) && (roleCode.equals("002") || roleCode.equals("019"))) {
                dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setVisibility(View.VISIBLE);
                if (timeList.get(position).getISEVALUTION().equals("0")) {
                    dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setText("去评价");
                    dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setTextColor(getResources().getColor(R.color.orangeff5000));
                    isEvalutionStr = "0";
                } else {
                    dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setText("已评价");
                    dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setTextColor(getResources().getColor(R.color.text_153));
                    isEvalutionStr = "1";
                }
            } else {
                dotorListViewHolder.nurseServiceRecordEvaluytionStateTv.setVisibility(View.INVISIBLE);
            }
            // This final copy lets the click listener see this row's evaluation flag.
            final String finalIsEvalutionStr = isEvalutionStr;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's own bundle is reused and overwritten on each tap.
                    // serviceTimes is position + 1, so the third row sends "3", matching its
                    // "第3次服务" label.
                    if (!finalIsEvalutionStr.equals("") && (roleCode.equals("002") || roleCode.equals("019"))) {
                        Intent intent = new Intent(NurseServiceRecordActivity.this, EvaluationNurseActivity.class);

                        mO2OFriendInfo.putString("isEvalutionStr", finalIsEvalutionStr);
                        mO2OFriendInfo.putString("serviceId", timeList.get(position).getID() + "");
                        mO2OFriendInfo.putString("nurseId", timeList.get(position).getTARGETUSERID());
                        mO2OFriendInfo.putString("serviceTimes", (position + 1) + "");
                        intent.putExtra("friendInfo", mO2OFriendInfo);
                        startActivity(intent);
                    } else if (!finalIsEvalutionStr.equals("") && (roleCode.equals("001") || roleCode.equals("006"))) {
                        Intent intent = new Intent(NurseServiceRecordActivity.this, EvaluationActivity.class);

                        Bundle mO2OFriendInfo = new Bundle();
                        mO2OFriendInfo.putString("userId", timeList.get(position).getTARGETUSERID());
                        mO2OFriendInfo.putString("orderId", orderid);
                        mO2OFriendInfo.putString("headUrl", "");
                        mO2OFriendInfo.putString("userName", timeList.get(position).getNURSENAME());
                        mO2OFriendInfo.putString("hospitalName", "");
                        mO2OFriendInfo.putString("title", "评价");
                        mO2OFriendInfo.putString("departmentName", "");
                        mO2OFriendInfo.putString("type", "1");
                        mO2OFriendInfo.putString("roleType", roleCode);
                        mO2OFriendInfo.putString("experience", "");
                        mO2OFriendInfo.putString("nativePlace", "");
                        mO2OFriendInfo.putString("isInstitutionFlag", "");
                        mO2OFriendInfo.putString("serviceId", timeList.get(position).getID() + "");
                        mO2OFriendInfo.putString("nurseId", timeList.get(position).getTARGETUSERID());
                        mO2OFriendInfo.putString("serviceTimes", (position + 1) + "");
                        intent.putExtra("friendInfo", mO2OFriendInfo);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Both branches return mList.size(), so the row count is the number of labels.
            return mList.size() == 0 ? 0 : mList.size();
        }
    }

    //RecyclerView内部类
    class DotorListViewHolder extends RecyclerView.ViewHolder {
        CircleImageView nurseServiceRecordImg;//头像
        TextView nurseServiceRecordNameTv;//姓名
        TextView tvRecordCount;//第几次服务
        TextView tvRecordTime;//日期
        TextView nurseServiceRecordEvaluytionStateTv;//评价状态
        View itemServiceRecordView;

        /**
         * Binding the fields here means each holder is ready as soon as onCreateViewHolder returns
         * it.
         */
        public DotorListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
