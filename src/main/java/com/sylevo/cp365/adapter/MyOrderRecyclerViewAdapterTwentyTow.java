/*
 * Shows a list of order entries in a RecyclerView, inflating each row from one layout and filling
 * it through a holder bound by ButterKnife. onBindViewHolder takes an entry's status, pay status,
 * role type, service code and a few flags and turns them into a status label and its colour, up to
 * two action buttons, and optional money, hospital, time and bottom rows. A tap on a row goes to
 * ItemClickListener with the position. A tap on a button goes to OrderListCallBack with the
 * button's current label, the order id and the position, so the caller picks the action by label
 * text. Other helpers start activities for booking again or for writing an evaluation, and two of
 * them load appointment details through AppClient first.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.callback.OrderListCallBack;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class MyOrderRecyclerViewAdapterTwentyTow extends RecyclerView.Adapter {

    /**
     * Receives the action button clicks. Only the three-argument constructor sets it.
     */
    private OrderListCallBack orderListCallBack;
    /**
     * getItemCount reads this list's size, so the list must be non-null before the adapter is
     * queried. The one-argument constructor leaves it unset until setData is called.
     */
    private List<AskListData.ListEntity> orderEntityList;
    private Context mContext;
    /**
     * Receives whole-row taps. The click handler set in onBindViewHolder calls it with no check,
     * so setItemClickListener must have been called before a row can be tapped.
     */
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public MyOrderRecyclerViewAdapterTwentyTow(Context buyServiceRecordRecyclerViewAdapter) {
        this.mContext = buyServiceRecordRecyclerViewAdapter;
    }

    public MyOrderRecyclerViewAdapterTwentyTow(Context buyServiceRecordRecyclerViewAdapter, List<AskListData.ListEntity> orderEntityList, OrderListCallBack orderListCallBack) {
        this.mContext = buyServiceRecordRecyclerViewAdapter;
        this.orderEntityList = orderEntityList;
        this.orderListCallBack = orderListCallBack;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Later edits to
     * that list only show up after another notify call.
     */
    public void setData(List<AskListData.ListEntity> serviceRecordEntities) {
        this.orderEntityList = serviceRecordEntities;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the layout's own layout params take effect.
        View v = LayoutInflater.from(mContext).inflate(R.layout.orderlistitem_layout_twenty_three, parent, false);
        return new MyOrderEntityViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A position past the end of the list leaves the holder exactly as it was last bound.
        if (orderEntityList.size() > position) {
            final MyOrderEntityViewHolder viewHolder = (MyOrderEntityViewHolder) holder;

            final AskListData.ListEntity orderEntity = orderEntityList.get(position);

            // Title entries show their operate date as a section header. Other entries clear the
            // header and hide it, because a recycled holder may still carry a header from an
            // earlier row.
            if (orderEntity.isTitle()) {
                viewHolder.orderlistTitleTv.setText(orderEntity.getOperateDate());
                viewHolder.orderlistTitleTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderlistTitleTv.setText("");
                viewHolder.orderlistTitleTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderEntity.getFuwu())) {
                viewHolder.orderlistServicenameTv.setText(orderEntity.getFuwu());
                viewHolder.orderlistServicenameTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderlistServicenameTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderEntity.getProfessionStr())) {
                // The profession text is shown wrapped in 【】 brackets.
                viewHolder.orderlistServicetypeTv.setText("【" + orderEntity.getProfessionStr() + "】");
                viewHolder.orderlistServicetypeTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderlistServicetypeTv.setVisibility(View.GONE);
            }
            // Both action buttons are hidden before the status logic runs. Each branch below then
            // shows only the buttons it needs, so nothing leftover from a recycled row stays
            // visible.
            viewHolder.orderlistLeftTv.setVisibility(View.GONE);
            viewHolder.orderlistRightTv.setVisibility(View.GONE);
            // If the status is empty or not one of the listed codes, the label stays "". That
            // gives a blank status text in the grey colour.
            String enumStatus = "";
            if (!TextUtils.isEmpty(orderEntity.getStatus())) {
                if (orderEntity.getStatus().equals("0")) {
                    enumStatus = "待接单";
                    viewHolder.orderlistLeftTv.setText("取消预约");
                    viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    // Example: status "0", pay status "-1" and role "001" gives 待付款. Role "003"
                    // with service code "004" gives 待审核. Any other combination keeps 待接单. In all
                    // three cases the left button shows 取消预约.
                    if (orderEntity.getPayStatus().equals("-1") && !orderEntity.getRoleType().equals("003")
                            && !orderEntity.getRoleType().equals("004")
                            && !orderEntity.getRoleType().equals("005")
                            && !orderEntity.getRoleType().equals("009")) {
                        enumStatus = "待付款";
                    } else if (orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("004")) {
                        enumStatus = "待审核";
                    }
                } else if (orderEntity.getStatus().equals("1")) {
                    // Example: role "009" gives 配送中, and role "011" with service "001" gives 待发货.
                    // The right button 确认已就诊 is shown for every status "1" row. The left button
                    // appears only when the gmgjpz flag is "1".
                    enumStatus = "待服务";
                    if (orderEntity.getRoleType().equals("009")) {
                        enumStatus = "配送中";
                    } else if (orderEntity.getRoleType().equals("011") && orderEntity.getServiceCode().equals("001")) {
                        enumStatus = "待发货";
                    }
                    if (!TextUtils.isEmpty(orderEntity.getGmgjpzFlag()) && orderEntity.getGmgjpzFlag().equals("1")) {
                        viewHolder.orderlistLeftTv.setText("购买高级陪诊");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    }
                    viewHolder.orderlistRightTv.setText("确认已就诊");
                    viewHolder.orderlistRightTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.getStatus().equals("2")) {
                    // contains checks whether the service code appears anywhere in the listed
                    // string. So a role "002" entry with service "051" gets 已服务 even when its
                    // prize status is "0".
                    if (orderEntity.getPrizeStatus().equals("0") &&
                            !(orderEntity.getRoleType().equals("002") && "049,050,051,052,053,054".contains(orderEntity.getServiceCode()))) {
                        enumStatus = "待评价";
                    } else {
                        enumStatus = "已服务";
                    }
                    // These role overrides run after the evaluation check, so they replace 待评价 or
                    // 已服务. When they do, neither left-button branch below matches and the left
                    // button stays hidden.
                    if (orderEntity.getRoleType().equals("009")) {
                        enumStatus = "已送达";
                    } else if (orderEntity.getRoleType().equals("011") && orderEntity.getServiceCode().equals("001")) {
                        enumStatus = "已发货";
                    }
                    if (enumStatus.equals("待评价")) {
                        viewHolder.orderlistLeftTv.setText("去评价");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    } else if (enumStatus.equals("已服务")) {
                        viewHolder.orderlistLeftTv.setText("再次预约");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    }
                } else if (orderEntity.getStatus().equals("3")) {
                    // Among cancelled orders, pay status "0" and "2" get their own labels. Every
                    // other pay status, including "-1", falls to 已取消.
                    if (orderEntity.getPayStatus().equals("0")) {
                        enumStatus = "退款中";
                        viewHolder.orderlistLeftTv.setText("查看进度");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    } else if (orderEntity.getPayStatus().equals("2")) {
                        enumStatus = "已退回";
                        viewHolder.orderlistLeftTv.setText("再次预约");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    } else {
                        enumStatus = "已取消";
                        viewHolder.orderlistLeftTv.setText("再次预约");
                        viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                    }
                } else if (orderEntity.getStatus().equals("7")) {
                    enumStatus = "人工取消";
                    if (orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("004")) {
                        enumStatus = "审核未通过";
                    }
                    viewHolder.orderlistLeftTv.setText("再次预约");
                    viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.getStatus().equals("-1")) {
                    enumStatus = "已过期";
                    viewHolder.orderlistLeftTv.setText("再次预约");
                    viewHolder.orderlistLeftTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.getStatus().equals("4") && !orderEntity.getRoleType().equals("009")) {
                    enumStatus = "待服务";
                    if (orderEntity.getRoleType().equals("011") && orderEntity.getServiceCode().equals("001")) {
                        enumStatus = "已发货";
                    } else if ((orderEntity.getRoleType().equals("003") || orderEntity.getRoleType().equals("004")
                            || orderEntity.getRoleType().equals("005")) && !orderEntity.getPayStatus().equals("-1")) {
                    } else {
                        enumStatus = "待付款";
                    }
                    // Every status "4" row shows the 去支付 right button, whatever label it ended up
                    // with.
                    viewHolder.orderlistRightTv.setText("去支付");
                    viewHolder.orderlistRightTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.getStatus().equals("8")) {
                    if (orderEntity.getRoleType().equals("009")) {
                        enumStatus = "已送达";
                    } else {
                        enumStatus = "待确认";
                    }
                } else if (orderEntity.getStatus().equals("9")) {
                    enumStatus = "已拒收";
                }
                else {
                    enumStatus="";
                }
            }
            // Show statuses "10" to "13" change only the right button's text, never its
            // visibility. Their text is therefore seen only when a status branch above has already
            // made the right button visible.
            if (!StringUtil.checkNull(orderEntity.getOrderShowStatus())) {
                if (orderEntity.getOrderShowStatus().equals("10")) {
                    viewHolder.orderlistRightTv.setText("已拒绝");
                } else if (orderEntity.getOrderShowStatus().equals("11")) {
                    viewHolder.orderlistRightTv.setText("审核中");
                } else if (orderEntity.getOrderShowStatus().equals("12")) {
                    viewHolder.orderlistRightTv.setText("审核失败");
                } else if (orderEntity.getOrderShowStatus().equals("13")) {
                    viewHolder.orderlistRightTv.setText("已完成");
                }
            }

            // Labels in this list are drawn in the highlight colour and all others in grey. The
            // colour is set on every bind, so a recycled row never keeps the previous entry's
            // colour.
            if (enumStatus.equals("待付款") ||
                    enumStatus.equals("待评估") ||
                    enumStatus.equals("待服务") ||
                    enumStatus.equals("退款中") ||
                    enumStatus.equals("陪诊中") ||
                    enumStatus.equals("待接单")||enumStatus.equals("待确认")) {
                viewHolder.orderlistOrderstatusTv.setTextColor(mContext.getResources().getColor(R.color.otderlist_status_fc8224));
            } else {
                viewHolder.orderlistOrderstatusTv.setTextColor(mContext.getResources().getColor(R.color.text_153));
            }
            viewHolder.orderlistOrderstatusTv.setText(enumStatus);
            // The hospital row is hidden first and shown again only when a hospital name is
            // present.
            viewHolder.orderlistHospitalLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderEntity.getHospitalName())) {
                viewHolder.orderlistHospitalTv.setText(orderEntity.getHospitalName());
                viewHolder.orderlistHospitalLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderlistHospitalTv.setText("");
            }
            viewHolder.orderlistMoneyLl.setVisibility(View.VISIBLE);
            // An empty amount, or one written as "0", "0.0" or "0.00", hides the money row. Other
            // spellings of zero, such as "0.000", still show it.
            if (StringUtil.checkNull(orderEntity.getAmount()) || orderEntity.getAmount().equals("0")
                    || orderEntity.getAmount().equals("0.0") || orderEntity.getAmount().equals("0.00")) {
                viewHolder.orderlistMoneyTv.setText("");
                viewHolder.orderlistMoneyLl.setVisibility(View.GONE);
            } else {
                if (orderEntity.getRoleType().equals("003")) {
                    viewHolder.orderlistMoneyTv.setText("服务费" + orderEntity.getAmount() + "元");
                } else if (orderEntity.getRoleType().equals("009")) {
                    viewHolder.orderlistMoneyTv.setText("总金额" + orderEntity.getAmount() + "元");
                } else if (orderEntity.getRoleType().equals("002") || orderEntity.getRoleType().equals("006")) {
                    // Example: role "002" with amount "100" and times "3" shows 服务费100元/3次. This
                    // text uses times as it comes, without checking whether it is empty.
                    viewHolder.orderlistMoneyTv.setText("服务费" + orderEntity.getAmount() + "元" + "/" + orderEntity.getTimes() + "次");
                } else {
                    // Times is parsed as a float and must be above zero to be shown. Role "001"
                    // with service "004" shows it as months (个月), and other roles show it as a
                    // count (次). Empty or zero times shows the amount alone.
                    if (!TextUtils.isEmpty(orderEntity.getTimes()) && Float.parseFloat(orderEntity.getTimes()) > 0.0f) {
                        if (orderEntity.getRoleType().equals("001") && orderEntity.getServiceCode().equals("004")) {
                            viewHolder.orderlistMoneyTv.setText("服务费" + orderEntity.getAmount() + "元" + "/" + orderEntity.getTimes() + "个月");
                        } else {
                            viewHolder.orderlistMoneyTv.setText("服务费" + orderEntity.getAmount() + "元" + "/" + orderEntity.getTimes() + "次");
                        }
                    } else {
                        viewHolder.orderlistMoneyTv.setText("服务费" + orderEntity.getAmount() + "元");
                    }
                }
            }
            // This runs after the amount logic, so role "003" with service "005" always hides the
            // money row, even with a non-zero amount.
            if (orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("005")) {
                viewHolder.orderlistMoneyTv.setText("");
                viewHolder.orderlistMoneyLl.setVisibility(View.GONE);
            }

            // Both time rows are reset before the check below, so a recycled holder never shows
            // times from a previous entry.
            viewHolder.orderlistTimeLl.setVisibility(View.GONE);
            viewHolder.orderlistTimeStartLl.setVisibility(View.GONE);
            viewHolder.orderlistTimeStartTv.setText("");
            // The time rows appear only when both the start and end times are present, or when a
            // single service time is present. Role "009" never shows them.
            if ((!TextUtils.isEmpty(orderEntity.getServiceTimeStart()) && !TextUtils.isEmpty(orderEntity.getServiceTimeEnd())) || !TextUtils.isEmpty(orderEntity.getServiceTime())){
                if(!orderEntity.getRoleType().equals("009")){
                if (orderEntity.getRoleType().equals("004")) {
                    viewHolder.orderlistTimeTv.setText("服务时间 " + orderEntity.getTimes() + "周");
                    // Roles "004" and "005" show the duration in the main row and the start date
                    // in the extra row. The duration is in weeks (周) for "004" and in months (个月)
                    // for "005".
                    viewHolder.orderlistTimeStartTv.setText("开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                    viewHolder.orderlistTimeStartLl.setVisibility(View.VISIBLE);
                } else if (orderEntity.getRoleType().equals("005")) {
                    viewHolder.orderlistTimeTv.setText("服务时间 " + orderEntity.getTimes() + "个月");
                    viewHolder.orderlistTimeStartTv.setText("开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                    viewHolder.orderlistTimeStartLl.setVisibility(View.VISIBLE);
                } else if (orderEntity.getRoleType().equals("006")) {
                    viewHolder.orderlistTimeTv.setText("开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                } else {
                    viewHolder.orderlistTimeTv.setText(orderEntity.getServiceTime());
                }
                viewHolder.orderlistTimeLl.setVisibility(View.VISIBLE);
            }
            }
            // The bottom row is shown only for role "003" with service "005", unless the
            // physical-status check below shows it as well.
            if (!TextUtils.isEmpty(orderEntity.getRoleType()) && orderEntity.getRoleType().equals("003")
                    && orderEntity.getServiceCode().equals("005")) {
                viewHolder.orderlistBottomLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.orderlistBottomLl.setVisibility(View.GONE);
            }
            // This check runs last so that it wins over everything before it. A physical status of
            // "3" shows the bottom row, relabels the right button 查看报告 and hides the left button.
            if (!TextUtils.isEmpty(orderEntity.getPhysicalStatus()) && orderEntity.getPhysicalStatus().equals("3")) {
                viewHolder.orderlistBottomLl.setVisibility(View.VISIBLE);
                viewHolder.orderlistRightTv.setText("查看报告");
                viewHolder.orderlistRightTv.setVisibility(View.VISIBLE);
                viewHolder.orderlistLeftTv.setVisibility(View.GONE);
            }
            // The click handler keeps the position from this bind. That value becomes stale if
            // items are inserted or removed without a full redraw.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(position);
                }
            });

            viewHolder.orderlistLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the button's visible label, so it has to compare against
                    // these exact strings. Renaming a label in the status logic changes what the
                    // callback receives.
                    orderListCallBack.orderListCallBack(viewHolder.orderlistLeftTv.getText().toString(), orderEntity.getOrderId(), position);
                }
            });
            viewHolder.orderlistRightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderListCallBack.orderListCallBack(viewHolder.orderlistRightTv.getText().toString(), orderEntity.getOrderId(), position);
                }
            });

        }

    }

    /**
     * Opens the registration order screen with the order id under "orderid" and "isRemake" set to
     * true.
     */
    private void PzReAppointOrder(AskListData.ListEntity orderEntity) {
        Intent intent = new Intent(mContext, MGRegistrationOrderActivity.class);
        intent.putExtra("orderid", orderEntity.getOrderId());
        intent.putExtra("isRemake", true);
        mContext.startActivity(intent);
    }

    /**
     * Loads the appointment details for the order, passing "0" as the second argument, and hands
     * the result's data to the activity factory. mContext must be a BaseActivity, because both the
     * success path and ErrorAction cast it to one.
     */
    protected void remakeAppoiment(AskListData.ListEntity orderEntity) {
        AppClient appClient = AppClient.getInstance();
        appClient.bindObservable(appClient.getMakeAppointmentDetailData(orderEntity.getOrderId(), "0"), mContext, new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                MakeAppointmentDetailData.DataEntity data = makeAppointmentDetailData.getData();
                MGMakeAppoimentActivityFactory.startActivity((BaseActivity) mContext, data);
            }
        }, new ErrorAction((BaseActivity) mContext));
    }

    /**
     * Loads the same appointment details, then opens EvaluationActivity. The server user's details
     * go into a bundle stored under "friendInfo", with "type" fixed to "1". As in remakeAppoiment,
     * mContext must be a BaseActivity.
     */
    protected void prizeAppoiment(AskListData.ListEntity orderEntity) {
        AppClient appClient = AppClient.getInstance();
        appClient.bindObservable(appClient.getMakeAppointmentDetailData(orderEntity.getOrderId(), "0"), mContext, new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                MakeAppointmentDetailData.DataEntity data = makeAppointmentDetailData.getData();
                Intent intent = new Intent(mContext, EvaluationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", data.getServerUserId());
                bundle.putString("orderId", data.getOrderId());
                bundle.putString("headUrl", data.getServerUserHeadPicUrl());
                bundle.putString("userName", data.getServerUserName());
                bundle.putString("hospitalName", data.getServerUserHospital());
                bundle.putString("title", data.getServerUserProfessionName());
                bundle.putString("departmentName", data.getServerUserDepartment());
                bundle.putString("type", "1");
                bundle.putString("roleType", data.getRoleType());
                bundle.putString("serverUserIntroduction", data.getServerUserIntroduction());
                bundle.putString("nurseid", makeAppointmentDetailData.getData().getGhNurseId());
                intent.putExtra("friendInfo", bundle);
                mContext.startActivity(intent);
            }
        }, new ErrorAction((BaseActivity) mContext));
    }

    @Override
    public int getItemCount() {
        return orderEntityList.size();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into its "yyyy-MM-dd" part. Both formats use the
     * device's default time zone, so the day does not shift between parsing and formatting.
     */
    private String getDateTime(String times) {
        Date date = null;
        long currentTimeMillis = 0;
        try {
            // A null input becomes "", which fails to parse. The ParseException is caught and the
            // millis stay 0, so the result is the date of epoch zero in the device's time zone.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(times == null ? "" : times);
            currentTimeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatOne = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormatOne.format(currentTimeMillis);
    }

    /**
     * Same parsing as getDateTime, but it returns only the "HH:mm" part. When parsing fails it
     * falls back to epoch zero in the same way.
     */
    private String getTime(String times) {
        Date date = null;
        long currentTimeMillis = 0;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(times);
            currentTimeMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat dateFormatOne = new SimpleDateFormat("HH:mm");
        return dateFormatOne.format(currentTimeMillis);
    }

    private void JumpToPayOrder(AskListData.ListEntity orderEntity) {
    }

    /**
     * Holds the views of one row. The fields are filled by ButterKnife.bind in the constructor and
     * are read on every bind.
     */
    class MyOrderEntityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.orderlist_title_tv)
        TextView orderlistTitleTv;
        @Bind(R.id.orderlist_servicename_tv)
        TextView orderlistServicenameTv;
        @Bind(R.id.orderlist_servicetype_tv)
        TextView orderlistServicetypeTv;
        @Bind(R.id.orderlist_orderstatus_tv)
        TextView orderlistOrderstatusTv;
        @Bind(R.id.orderlist_hospital_tv)
        TextView orderlistHospitalTv;
        @Bind(R.id.orderlist_hospital_ll)
        LinearLayout orderlistHospitalLl;
        @Bind(R.id.orderlist_time_ll)
        LinearLayout orderlistTimeLl;
        @Bind(R.id.orderlist_time_tv)
        TextView orderlistTimeTv;
        @Bind(R.id.orderlist_money_ll)
        LinearLayout orderlistMoneyLl;
        @Bind(R.id.orderlist_money_tv)
        TextView orderlistMoneyTv;
        @Bind(R.id.orderlist_left_tv)
        TextView orderlistLeftTv;
        @Bind(R.id.orderlist_right_tv)
        TextView orderlistRightTv;
        @Bind(R.id.orderlist_bottom_ll)
        LinearLayout orderlistBottomLl;
        @Bind(R.id.orderlist_time_start_ll)
        LinearLayout orderlistTimeStartLl;
        @Bind(R.id.orderlist_time_start_tv)
        TextView orderlistTimeStartTv;

        public MyOrderEntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ItemClickListener {
        void onclick(int pos);
    }
}
