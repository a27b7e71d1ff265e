/*
 * Shows the details of one insurance order fetched by its id and lets the user open an amount
 * breakdown dialog or go on to payment. onCreate reads the id from the intent and sets up the
 * list. Each onResume then requests the order, and on a success code it fills the header, period,
 * premium and toubao views. One person is split out of the person list for the toubao section, and
 * the rest are left for BeibaoAdapter to show as rows. The adapter reads mPeopleList and
 * insuraceCode from this activity, so both must be updated before notifyDataSetChanged runs.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.InsuranceOrderdetailData;
import com.sylevo.cp365.caibodata.InsuranceWriteInfoData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.dialog.InsuranceBaoeDialog;
import com.sylevo.cp365.network.ErrorAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.functions.Action1;

public class TzInsuranceOrderDetailActivity extends BaseActivity {
    /**
     * sdpf2 reads the server's date-time text once the T separator has been replaced by a space.
     * sdpf1 then writes back only the date part.
     */
    SimpleDateFormat sdpf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdpf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TextView insuranceDetailPaytipTv;
    TextView insuranceDetailToptipTv;
    TextView insuranceDetailNameTv;
    TextView insuranceDetailOrderTv;
    TextView insuranceDetailTimeTv;
    TextView insuranceDetailStateTv;
    TextView insuranceDetailBaodanTv;
    TextView insuranceDetailBaoeTv;
    TextView insuranceDetailBaoelookTv;
    TextView insuranceDetailBaoqiTv;
    TextView insuranceDetailDengdaiTv;
    TextView insuranceDetailYouyuTv;
    TextView insuranceDetailStarttimeTv;
    TextView insuranceDetailEndtimeTv;
    TextView insuranceDetailNeedpayTv;
    TextView insuranceDetailDealpayTv;
    TextView insuranceDetailToubaopersonTv;
    TextView insuranceDetailToubaosexTv;
    TextView insuranceDetailToubaocardtypeTv;
    TextView insuranceDetailToubaocardnoTv;
    TextView insuranceDetailToubaobirthdayTv;
    TextView insuranceDetailBeibaopersonTv;
    TextView insuranceDetailBeibaosexTv;
    TextView insuranceDetailBeibaocardtypeTv;
    TextView insuranceDetailBeibaocardnoTv;
    TextView insuranceDetailBeibaobirthdayTv;
    TextView insuranceDetailBeibaorlshipTv;
    TextView insuranceDetailBeibaoshebaoTv;
    TextView insuranceDetailBeibaohealthTv;
    TextView insuranceDetailBeibaoworkTv;
    TextView insuranceDetailBeibaoyunqiTv;
    LinearLayout insuranceDetailBeibaoLl;
    RecyclerView insuranceDetailRecyclerview;
    TextView insuranceDetailToubaophoneTv;
    TextView insuranceDetailToubaoemailTv;
    TextView insuranceDetailToubaoshouyiTv;
    Button insuranceDetailBottomBtn;
    LinearLayout insuranceDetailBottomLl;

    /**
     * Filled only when the order carries a non-empty amount detail list, and passed unchanged to
     * InsuranceBaoeDialog when the link is tapped.
     */
    ArrayList<InsuranceWriteInfoData.DataBean.InsuranceAmountDetailBean> mTopList=new ArrayList<>();
    BeibaoAdapter mAdapter;
    /**
     * Shared with BeibaoAdapter, which counts and binds rows straight from this list. After
     * setToubaoData runs, it holds only the entries not moved to the toubao section.
     */
    ArrayList<InsuranceOrderdetailData.DataBean.PersonInfoListBean> mPeopleList = new ArrayList<>();
    /**
     * Read from the orderId intent extra in initView. Both the detail request and the pay button
     * send it on, so it must be set before the first onResume.
     */
    String orderId;
    String insuranceNameStr="";
    /**
     * Status code from the last successful load. It decides whether the bottom bar is visible and
     * which color the state text gets.
     */
    String orderState="";
    /**
     * Value of getInsure_code from the last successful load; BeibaoAdapter picks each row's
     * content from it.
     */
    String insuraceCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_orderdetail);
        // initView dereferences the bound views, so it must come after setContentView. It also
        // stores orderId, which the first initData call in onResume depends on.
        initView();
    }

    @Override
    protected void onResume() {
        // The order is fetched again on every resume rather than once in onCreate. This way the
        // screen shows current data each time the activity returns to the foreground.
        initData();
        super.onResume();
    }

    private void initData() {
        // Only responses whose code equals 0000 change the screen. Any other code leaves the
        // previous contents and fields as they were, and request errors are handed to ErrorAction.
        bindObservable(mAppClient.getInsuranceOrderDetail(orderId), new Action1<InsuranceOrderdetailData>() {
            @Override
            public void call(InsuranceOrderdetailData bean) {
                if (bean.getCode().equals("0000")) {
                    insuraceCode=bean.getData().getInsure_code();
                    orderState=bean.getData().getOrder_status();
                    insuranceNameStr=bean.getData().getInsure_name();
                    // The pay tip is hidden when the hint is null or empty, so no blank line is
                    // left on screen.
                    if (TextUtils.isEmpty(bean.getData().getHint())) {
                        insuranceDetailPaytipTv.setVisibility(View.GONE);
                    } else {
                        insuranceDetailPaytipTv.setText(bean.getData().getHint());
                        insuranceDetailPaytipTv.setVisibility(View.VISIBLE);
                    }
                    insuranceDetailToptipTv.setText(bean.getData().getAccountability());
                    insuranceDetailNameTv.setText(bean.getData().getInsure_name());
                    insuranceDetailOrderTv.setText("订单号: " + bean.getData().getCpic_order_no());
                    String time="";
                    try {
                        // The T is replaced so that sdpf2 can read the order time. parse ignores
                        // any text after the seconds, and on a ParseException time stays empty, so
                        // the label shows only its prefix.
                        time = sdpf1.format(sdpf2.parse(bean.getData().getOrder_time().replace("T", " ")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    insuranceDetailTimeTv.setText("订单日期: " + time);
                    insuranceDetailStateTv.setText(bean.getData().getOrder_status_desc());
                    insuranceDetailBaodanTv.setText("保  单  号    "+bean.getData().getCpic_policy_no());
                    insuranceDetailBaoeTv.setText(bean.getData().getInsurance_amount_desc());
                    insuranceDetailBaoqiTv.setText(bean.getData().getInsurance_duration());
                    insuranceDetailDengdaiTv.setText(bean.getData().getWaiting_period());
                    insuranceDetailYouyuTv.setText(bean.getData().getHesitate_period());
                    String start="",end="";
                    try {
                        // Both dates share one try block. If the end date fails after the start
                        // succeeded, the start is still shown and the end is left empty. If the
                        // start fails, the end is skipped entirely.
                        start = sdpf1.format(sdpf2.parse(bean.getData().getInsurance_date_start().replace("T", " ")));
                        end = sdpf1.format(sdpf2.parse(bean.getData().getInsurance_date_end().replace("T", " ")));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    insuranceDetailStarttimeTv.setText(start);
                    insuranceDetailEndtimeTv.setText(end);
                    insuranceDetailNeedpayTv.setText(bean.getData().getInsurance_premium()+"元");
                    insuranceDetailDealpayTv.setText(bean.getData().getInsurance_premium()+"元");
                    insuranceDetailToubaoshouyiTv.setText(bean.getData().getPerson_profits());

                    // An empty list skips this block, so people from an earlier load stay in the
                    // list and the toubao views keep their old text. setToubaoData must run before
                    // notifyDataSetChanged, because it removes one entry that the adapter would
                    // otherwise show as a row.
                    if (bean.getData().getPerson_info_list().size() > 0) {
                        mPeopleList.clear();
                        mPeopleList.addAll(bean.getData().getPerson_info_list());
                        setToubaoData();
                        mAdapter.notifyDataSetChanged();
                    }

                    // The link to the amount dialog appears only when there are details for it to
                    // list. When the link is hidden, mTopList keeps whatever an earlier load put
                    // there.
                    if (bean.getData().getInsurance_amount_detail()!=null
                            &&bean.getData().getInsurance_amount_detail().size()>0){
                        mTopList.clear();
                        mTopList.addAll(bean.getData().getInsurance_amount_detail());
                        insuranceDetailBaoelookTv.setVisibility(View.VISIBLE);
                    }else {
                        insuranceDetailBaoelookTv.setVisibility(View.GONE);
                    }

                    // The bottom bar, which holds the button leading to TzInsurancePayActivity, is
                    // shown only for status 3.
                    if (orderState.equals("3")){
                        insuranceDetailBottomLl.setVisibility(View.VISIBLE);
                    }else {
                        insuranceDetailBottomLl.setVisibility(View.GONE);
                    }

                    // The status code picks one of three text colors. Any code not listed here,
                    // including an empty one, gets the grey.
                    if (orderState.equals("0")||orderState.equals("3")||orderState.equals("9")){
                        insuranceDetailStateTv.setTextColor(Color.parseColor("#ff8200"));
                    }else if (orderState.equals("1")||orderState.equals("5")){
                        insuranceDetailStateTv.setTextColor(Color.parseColor("#1cc6a3"));
                    }else {
                        insuranceDetailStateTv.setTextColor(Color.parseColor("#999999"));
                    }

                }
            }
        }, new ErrorAction(this));
    }

    private void initView() {
        orderId=getIntent().getStringExtra("orderId");

        // Vertical scrolling is turned off on the list's layout manager, so the list does not
        // scroll by itself.
        insuranceDetailRecyclerview.setLayoutManager(new FullyLinearLayoutManager(this) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts over the empty mPeopleList. Rows appear only after a successful load
        // fills the list and notifies the adapter.
        mAdapter = new BeibaoAdapter();
        insuranceDetailRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Finds the first person whose is_insured value is the string false, copies that person into
     * the toubao views and removes it from mPeopleList. It returns at once, so later matches stay
     * in the list. For example, [A false, B true, C true] shows A at the top and leaves [B, C] as
     * two rows. With no false entry, nothing changes and every person becomes a row.
     */
    private void setToubaoData() {
        for (int i = 0; i < mPeopleList.size(); i++) {
            if (mPeopleList.get(i).getIs_insured().equals("false")) {
                InsuranceOrderdetailData.DataBean.PersonInfoListBean bean = mPeopleList.get(i);
                insuranceDetailToubaopersonTv.setText("投  保  人    " + bean.getName());
                insuranceDetailToubaosexTv.setText(bean.getSex());
                insuranceDetailToubaocardtypeTv.setText(bean.getCard_type());
                insuranceDetailToubaocardnoTv.setText(bean.getCard_no());
                insuranceDetailToubaobirthdayTv.setText(bean.getBirthday());
                insuranceDetailToubaophoneTv.setText(bean.getPhone());
                insuranceDetailToubaoemailTv.setText(bean.getEmail());
                mPeopleList.remove(i);
                return;
            }
        }
    }

    /**
     * Both clickable views are routed to this method by the binder. Any other id falls through
     * with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insurance_detail_baoelook_tv:
                new InsuranceBaoeDialog(this,mTopList).show();
                break;
            case R.id.insurance_detail_bottom_btn:
                // The pay screen receives the order id, the name from the last successful load and
                // the from value orderdetail.
                Intent intent=new Intent(this,TzInsurancePayActivity.class);
                intent.putExtra("order_id",orderId);
                intent.putExtra("name",insuranceNameStr);
                intent.putExtra("from","orderdetail");
                startActivity(intent);
                break;
        }
    }
    public class BeibaoAdapter extends RecyclerView.Adapter<BeibaoAdapter.BeibaoViewHolder> {
        @Override
        public BeibaoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so the inflater does not apply the root layout
            // parameters declared in the row layout.
            return new BeibaoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.include_insurance_detail_beibao, null));
        }

        @Override
        public void onBindViewHolder(BeibaoViewHolder holder, int position) {
            // Positions index mPeopleList directly, so the adapter must be notified whenever that
            // list changes.
            InsuranceOrderdetailData.DataBean.PersonInfoListBean bean = mPeopleList.get(position);
            holder.insuranceDetailBeibaopersonTv.setText("被  保  人    " + bean.getName());
            holder.insuranceDetailBeibaosexTv.setText(bean.getSex());
            holder.insuranceDetailBeibaocardtypeTv.setText(bean.getCard_type());
            holder.insuranceDetailBeibaocardnoTv.setText(bean.getCard_no());
            holder.insuranceDetailBeibaobirthdayTv.setText(bean.getBirthday());
            holder.insuranceDetailBeibaorlshipTv.setText(bean.getRelation());

            // Every branch sets the container's visibility and the other three text fields, so a
            // recycled holder keeps nothing from its previous row. Code 004 shows the yunqi
            // container with the weeks value and blanks the other three. Code 001 hides the
            // container and blanks them. Any other code hides it and fills them from the person.
            if (insuraceCode.equals("004")){
                holder.insuranceDetailBeibaoyunqiLl.setVisibility(View.VISIBLE);
                holder.insuranceDetailBeibaoyunqiTv.setText(bean.getGestational_weeks() + "周");
                holder.insuranceDetailBeibaoshebaoTv.setText("");
                holder.insuranceDetailBeibaohealthTv.setText("");
                holder.insuranceDetailBeibaoworkTv.setText("");
            }else {
                holder.insuranceDetailBeibaoyunqiLl.setVisibility(View.GONE);
                if (insuraceCode.equals("001")){
                    holder.insuranceDetailBeibaoshebaoTv.setText("");
                    holder.insuranceDetailBeibaohealthTv.setText("");
                    holder.insuranceDetailBeibaoworkTv.setText("");
                }else {
                    holder.insuranceDetailBeibaoshebaoTv.setText(bean.getHas_social_insurance());
                    holder.insuranceDetailBeibaohealthTv.setText(bean.getHealthy_notify());
                    holder.insuranceDetailBeibaoworkTv.setText(bean.getProfession_type());
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows mPeopleList, so it is one fewer than the server's list once
            // setToubaoData has removed an entry.
            return mPeopleList.size();
        }

        public class BeibaoViewHolder extends RecyclerView.ViewHolder {
            TextView insuranceDetailBeibaopersonTv;
            TextView insuranceDetailBeibaosexTv;
            TextView insuranceDetailBeibaocardtypeTv;
            TextView insuranceDetailBeibaocardnoTv;
            TextView insuranceDetailBeibaobirthdayTv;
            TextView insuranceDetailBeibaorlshipTv;
            TextView insuranceDetailBeibaoshebaoTv;
            TextView insuranceDetailBeibaohealthTv;
            TextView insuranceDetailBeibaoworkTv;
            TextView insuranceDetailBeibaoyunqiTv;
            LinearLayout insuranceDetailBeibaoyunqiLl;
            public BeibaoViewHolder(View itemView) {
                super(itemView);
                // Runs the row binder, filling the fields above from this item view before the
                // holder is returned.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
