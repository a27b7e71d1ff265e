/*
 * Binds a flat list of AskListData.ListEntity items into order rows, where entries flagged isTitle
 * render only a date header and all others render the order body with price, service name, order
 * number and a status label. The label text, its colour and the visibility of the two action
 * buttons are chosen from the entry's status, payStatus, roleType, serviceCode and prizeStatus
 * codes. A row tap forwards the bound position to an ItemClickListener. Button taps either start
 * the payment screen directly or first fetch appointment details through AppClient and then open
 * the rebooking or evaluation screen. Those fetches cast the adapter's Context to BaseActivity, so
 * the adapter must be built with such an activity.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.TzOrderPaymentActivity;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import rx.functions.Action1;

public class MyOrderRecyclerViewAdapterNew extends RecyclerView.Adapter {
    private List<AskListData.ListEntity> orderEntityList;
    private Context mContext;
    String[] dateShuZu;
    String[] weekd;
    String dated;
    /**
     * Read once from the current account when the adapter is constructed, so a later account
     * switch is not reflected in an existing adapter instance.
     */
    private String userId = CaiboApp.getInstance().getCurrentAccount().userId;
    String systemTime;

    /**
     * With this constructor the list stays null and getItemCount reports 0 until setData supplies
     * a list.
     */
    public MyOrderRecyclerViewAdapterNew(Context context) {
        mContext = context;
    }

    public MyOrderRecyclerViewAdapterNew(Context context, List<AskListData.ListEntity> orderEntityList) {
        mContext = context;
        this.orderEntityList = orderEntityList;
    }

    /**
     * Must be called before any order row can be tapped, because the row click handler calls
     * listener.onclick without a null check.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private ItemClickListener listener;

    /**
     * Keeps the caller's list reference as it is, so later changes to that list appear only after
     * another notify call. notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<AskListData.ListEntity> orderEntityList) {
        this.orderEntityList = orderEntityList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view-type argument is ignored: header and order rows share one layout and differ
        // only in which children are visible. Passing parent with attachToRoot false keeps the
        // layout params while letting RecyclerView attach the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.orderlistitem_layout_new, parent, false);
        MyOrderEntityViewHolder holder = new MyOrderEntityViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates MyOrderEntityViewHolder.
        MyOrderEntityViewHolder holder = (MyOrderEntityViewHolder) viewHolder;
        final AskListData.ListEntity info = orderEntityList.get(position);

        // Holders are recycled between header and order rows, so each branch sets the visibility
        // of the same group of views that the other branch changes.
        if (info.isTitle) {

            holder.orderChilditemShowtimerl.setVisibility(View.VISIBLE);
            holder.orderinfoItemLlTitle.setVisibility(View.VISIBLE);

            holder.orderdate.setVisibility(View.VISIBLE);
            holder.orderweek.setVisibility(View.GONE);

            holder.orderContent_ll.setVisibility(View.GONE);
            holder.orderdate.setText(info.getOperateDate());
            holder.view_line.setVisibility(View.GONE);
            // Clears any handler left over from a recycled order row, so tapping a header does
            // nothing.
            holder.itemView.setOnClickListener(null);

        } else {
            holder.orderChilditemShowtimerl.setVisibility(View.GONE);
            holder.orderinfoItemLlTitle.setVisibility(View.GONE);

            holder.orderdate.setVisibility(View.GONE);
            holder.orderweek.setVisibility(View.GONE);

            holder.orderContent_ll.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);

            // The position captured here is the one used at bind time and is passed unchanged to
            // the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onclick(position);

                }
            });

            // Only the exact string "1" shows the icon; a null value also hides it, because
            // "1".equals(null) is false.
            if ("1".equals(info.getInsurancestatus())) {
                holder.iv_toubao.setVisibility(View.VISIBLE);
            } else {
                holder.iv_toubao.setVisibility(View.GONE);
            }

            String time = null;
            if (!TextUtils.isEmpty(info.getNativePlace())) {
                if (info.getNativePlace().contains("-"))
                    time = info.getNativePlace().split("-")[0];
                else time = info.getNativePlace();
            }
            if (!StringUtil.checkNull(info.getServiceTimeStart()) && !StringUtil.checkNull(info.getServiceTimeEnd())) {
                if (!info.getRoleType().equals("009")) {
                    String[] startTime = info.getServiceTimeStart().split(" ");
                    String[] endTime = info.getServiceTimeEnd().split(" ");
                }
            }

            // The price is hidden when the amount is empty by StringUtil.checkNull or is exactly
            // "0"; a value such as "0.00" still shows. The suffix depends on the role code, e.g.
            // roleType "002", amount "50", times "3" gives "¥50/3次".
            if (!StringUtil.checkNull(info.getAmount()) && !info.getAmount().equals("0")) {
                holder.priceTv.setVisibility(View.VISIBLE);
                if (!StringUtil.checkNull(info.getRoleType())) {
                    if (info.getRoleType().equals("003")) {
                        holder.priceTv.setText("¥" + info.getAmount());
                    } else if (info.getRoleType().equals("009"))
                        holder.priceTv.setText("¥" + info.getAmount());//金额


                    else if (info.getRoleType().equals("002") || info.getRoleType().equals("006")) {
                        holder.priceTv.setText("¥" + info.getAmount() + "/" + info.getTimes() + "次");//金额


                    } else {
                        // For role codes without their own case, the per-count suffix is added
                        // only when times is non-empty and not "0", so amount "80" with times "0"
                        // shows just "¥80".
                        if (TextUtils.isEmpty(info.getTimes()) || "0".equals(info.getTimes())) {
                            holder.priceTv.setText("¥" + info.getAmount());
                        } else {
                            holder.priceTv.setText("¥" + info.getAmount() + "/" + info.getTimes() + "次");
                        }
                    }
                }
            } else {
                holder.priceTv.setVisibility(View.GONE);
            }
            //名字
            if (!StringUtil.checkNull(info.getFuwu())) {
                holder.ordernameTv.setText(info.getFuwu());
                holder.ordernameTv.setVisibility(View.VISIBLE);

            } else {
                holder.ordernameTv.setVisibility(View.GONE);
            }

            //显示的状态
            if (!StringUtil.checkNull(info.getStatus())) {
                holder.orderstatustopTv.setVisibility(View.VISIBLE);

                if (info.getStatus().equals("0")) {
                    holder.orderstatustopTv.setOnClickListener(null);
                    // getPayStatus and getRoleType are dereferenced directly here, so both must be
                    // non-null for any entry with status "0".
                    if (info.getPayStatus().equals("-1") && !info.getRoleType().equals("003") && !info.getRoleType().equals("004") &&
                            !info.getRoleType().equals("005") && !info.getRoleType().equals("009")) {
                        holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        holder.orderstatustopTv.setText("待付款");
                        // Both the label and the pay button open the payment screen with the same
                        // order data; they differ only in the seventh argument, "" here and "1"
                        // for the button.
                        holder.orderstatustopTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = TzOrderPaymentActivity.
                                        getTzOrderPaymentIntent(mContext, info.getAmount(), info.getOrderId(), info.getRoleType(), info.getServiceCode(), "", "", false);
                                mContext.startActivity(intent);
                            }
                        });
                        holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                        holder.btRemakeAppointment.setText("立即支付");
                        holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = TzOrderPaymentActivity.
                                        getTzOrderPaymentIntent(mContext, info.getAmount(), info.getOrderId(), info.getRoleType(), info.getServiceCode(), "", "1", false);
                                mContext.startActivity(intent);
                            }
                        });
                        holder.btPingJian.setVisibility(View.GONE);
                    } else {
                        holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        holder.orderstatustopTv.setText("待接单");
                        // serviceCode "004" replaces the waiting text set just above, so the label
                        // reads 待审核 instead of 待接单.
                        if (info.getServiceCode().equals("004")) {
                            holder.orderstatustopTv.setText("待审核");

                        }
                        holder.btRemakeAppointment.setVisibility(View.GONE);
                        holder.btPingJian.setVisibility(View.GONE);
                    }
                    if (info.getRoleType().equals("001") || info.getRoleType().equals("002")) {
                    } else if (info.getRoleType().equals("006")) {
                    }

                    // Runs after the branch above, so for role "008" with payStatus "-1" the label
                    // text is reset to 待接单. The 立即支付 button and the label's payment click handler
                    // set earlier both stay in place.
                    if (info.getRoleType().equals("008") || info.getRoleType().equals("009")) {
                        if (info.getPayStatus().equals("-1")) {
                            holder.orderstatustopTv.setText("待接单");
                        }
                    }
                } else if (info.getStatus().equals("1")) {
                    holder.orderstatustopTv.setOnClickListener(null);
                    holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    // Status "1" picks its text only by role code: "009" gets 配送中, "011" gets 待发货,
                    // and every other code gets 待服务.
                    if (info.getRoleType().equals("003")) {
                        holder.orderstatustopTv.setText("待服务");
                    } else if (info.getRoleType().equals("004") || info.getRoleType().equals("005") || info.getRoleType().equals("006")) {
                        holder.orderstatustopTv.setText("待服务");
                    } else if (info.getRoleType().equals("009")) {
                        holder.orderstatustopTv.setText("配送中");
                    } else if (info.getRoleType().equals("011")) {
                        holder.orderstatustopTv.setText("待发货");
                    } else holder.orderstatustopTv.setText("待服务");
                    holder.btRemakeAppointment.setVisibility(View.GONE);
                    holder.btPingJian.setVisibility(View.GONE);
                } else if (info.getStatus().equals("2")) {
                    // Status "2" always shows the rebook button. The evaluation button appears
                    // only when prizeStatus is "0", and getPrizeStatus must be non-null for this
                    // comparison.
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);

                        }
                    });
                    if (info.getPrizeStatus().equals("0")) {
                        holder.orderstatustopTv.setText("待评价");
                        holder.btPingJian.setVisibility(View.VISIBLE);
                        holder.btPingJian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                prizeAppoiment(info);

                            }
                        });
                    } else {
                        holder.orderstatustopTv.setText("已服务");
                        holder.btPingJian.setVisibility(View.GONE);
                    }
                    // The role switch below runs after the prizeStatus text is set and overwrites
                    // it for every role except "002". So role "001" with prizeStatus "0" ends up
                    // labelled 已服务 while the evaluation button is still visible.
                    holder.orderstatustopTv.setOnClickListener(null);
                    holder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    if (info.getRoleType().equals("003")) {
                        holder.orderstatustopTv.setText("已服务");

                    } else if (info.getRoleType().equals("004") || info.getRoleType().equals("005") || info.getRoleType().equals("006")) {
                        holder.orderstatustopTv.setText("已服务");

                    } else if (info.getRoleType().equals("009")) {
                        holder.orderstatustopTv.setText("已送达");

                    } else if (info.getRoleType().equals("011")) {
                        holder.orderstatustopTv.setText("已发货");
                    } else if (info.getRoleType().equals("002")) {
                        // 002 keeps the text set above
                    } else holder.orderstatustopTv.setText("已服务");

                } else if (info.getStatus().equals("3")) {
                    // Cancelled orders keep only the rebook action. The evaluation button is
                    // hidden because a recycled holder may still show it.
                    holder.orderstatustopTv.setOnClickListener(null);
                    holder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    holder.orderstatustopTv.setText("已取消");
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);

                        }
                    });
                    holder.btPingJian.setVisibility(View.GONE);
                } else if (info.getStatus().equals("7")) {
                    holder.orderstatustopTv.setOnClickListener(null);
                    holder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    // For status "7", serviceCode "004" selects the review-rejected text; any
                    // other service code gets 人工取消. The rebook button is offered in both cases.
                    if (info.getServiceCode().equals("004")) {
                        holder.orderstatustopTv.setText("审核未通过");

                    } else
                        holder.orderstatustopTv.setText("人工取消");
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);

                        }
                    });
                    holder.btPingJian.setVisibility(View.GONE);

                } else if (info.getStatus().equals("-1")) {
                    // Expired orders use the same green colour and rebook action as the other
                    // finished states.
                    holder.orderstatustopTv.setOnClickListener(null);
                    holder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    holder.orderstatustopTv.setText("已过期");
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);
                        }
                    });
                    holder.btPingJian.setVisibility(View.GONE);
                    if (info.getRoleType().equals("003")) {
                    }
                } else if ((info.getStatus().equals("4") && !info.getRoleType().equals("009"))) {

                    // Status "4" is handled here for every role except "009", which falls through
                    // to the last status branch. The label is blanked first, so roles other than
                    // "011", "003", "004" and "005" end with an empty label.
                    holder.btRemakeAppointment.setVisibility(View.GONE);
                    holder.btPingJian.setVisibility(View.GONE);

                    holder.orderstatustopTv.setText("");
                    if (info.getRoleType().equals("011")) {
                        holder.orderstatustopTv.setText("待发货");

                    } else if (info.getRoleType().equals("003") || info.getRoleType().equals("004") || info.getRoleType().equals("005")) {
                        // Among roles "003", "004" and "005", an unpaid order gets the pay button,
                        // which passes "" as the seventh argument. The label itself gets no
                        // payment click handler in this branch.
                        if (info.getPayStatus().equals("-1")) {
                            holder.orderstatustopTv.setText("待付款");
                            holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                            holder.btRemakeAppointment.setText("立即支付");
                            holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = TzOrderPaymentActivity.
                                            getTzOrderPaymentIntent(mContext, info.getAmount(), info.getOrderId(), info.getRoleType(), info.getServiceCode(), "", "", false);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            holder.orderstatustopTv.setText("待服务");
                        }
                    }
                } else if (info.getStatus().equals("8")) {
                    // Status "8" offers rebooking for every role. Role "009" gets 已送达 and every
                    // other role 待确认, both in the red colour.
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);

                        }
                    });
                    holder.btPingJian.setVisibility(View.GONE);
                    holder.orderstatustopTv.setOnClickListener(null);
                    // Both role 009 and other roles set colorRed here.
                    if (info.getRoleType().equals("009")) {
                        holder.orderstatustopTv.setText("已送达");

                        holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    } else {
                        holder.orderstatustopTv.setText("待确认");
                        holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    }
                } else if (info.getStatus().equals("9")) {
                    // Status "9" offers rebooking for every role. Only role "009" gets a label
                    // text (已拒收, in red); other roles get an empty label.
                    holder.btRemakeAppointment.setVisibility(View.VISIBLE);
                    holder.btRemakeAppointment.setText("重新预约");
                    holder.btRemakeAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remakeAppoiment(info);

                        }
                    });
                    holder.btPingJian.setVisibility(View.GONE);
                    holder.orderstatustopTv.setOnClickListener(null);
                    if (info.getRoleType().equals("009")) {
                        holder.orderstatustopTv.setText("已拒收");
                        holder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    } else {
                        holder.orderstatustopTv.setText("");
                    }
                } else if (info.getStatus().equals("4")) {
                    // Role 009 in status 4 has no status text or buttons.
                    holder.orderstatustopTv.setText("");
                    holder.btRemakeAppointment.setVisibility(View.GONE);
                    holder.btPingJian.setVisibility(View.GONE);
                }


            } else {
                // Without a status, the label and both buttons are hidden entirely instead of
                // being left in a recycled state.
                holder.btRemakeAppointment.setVisibility(View.GONE);
                holder.btPingJian.setVisibility(View.GONE);
                holder.orderstatustopTv.setVisibility(View.GONE);
            }


            //订单编号
            if (!StringUtil.checkNull(info.getOrderId())) {
                // The visible order number is the order id prefixed with 预约号 and two spaces.
                holder.tv_ordernum.setText("预约号  " + info.getOrderId());
            }

            // Runs after the whole status dispatch and hides the rebook/pay button for roles "009"
            // and "003", and for role "001" with serviceCode "004", whatever the status. For
            // example, role "003" in status "4" with payStatus "-1" gets 立即支付 set visible above
            // and then hidden here.
            if ((info.getRoleType().equals("001") && info.getServiceCode().equals("004")) || info.getRoleType().equals("009") || info.getRoleType().equals("003")) {
                holder.btRemakeAppointment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each tap issues a new detail request for the order id, with "0" as the second argument.
     * AppClient.bindObservable passes a successful result to the rebooking factory and sends
     * failures to ErrorAction. Both casts need mContext to be a BaseActivity.
     */
    protected void remakeAppoiment(AskListData.ListEntity info) {
        AppClient api = AppClient.getInstance();
        api.bindObservable(api.getMakeAppointmentDetailData(info.getOrderId(), "0")
                , mContext, new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData data) {
                        MGMakeAppoimentActivityFactory.startActivity((BaseActivity) mContext, data.getData());
                    }
                }, new ErrorAction((BaseActivity) mContext));
    }

    /**
     * Sends the same detail request as rebooking, then copies the server user's fields from the
     * response into a Bundle for EvaluationActivity. The "type" key is always "1".
     */
    protected void prizeAppoiment(AskListData.ListEntity info) {
        AppClient api = AppClient.getInstance();
        api.bindObservable(api.getMakeAppointmentDetailData(info.getOrderId(), "0")
                , mContext, new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData data) {
                        MakeAppointmentDetailData.DataEntity mUserDataEntity = data.getData();
                        Intent intent = new Intent(mContext, EvaluationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", mUserDataEntity.getServerUserId());
                        bundle.putString("orderId", mUserDataEntity.getOrderId());
                        bundle.putString("headUrl", mUserDataEntity.getServerUserHeadPicUrl());
                        bundle.putString("userName", mUserDataEntity.getServerUserName());
                        bundle.putString("hospitalName", mUserDataEntity.getServerUserHospital());
                        bundle.putString("title", mUserDataEntity.getServerUserProfessionName());
                        bundle.putString("departmentName", mUserDataEntity.getServerUserDepartment());
                        bundle.putString("type", "1");
                        bundle.putString("roleType", mUserDataEntity.getRoleType());
                        bundle.putString("serverUserIntroduction", mUserDataEntity.getServerUserIntroduction());
                        // data.getData() returns the same entity already held in mUserDataEntity,
                        // so the nurse id comes from the same response object.
                        bundle.putString("nurseid", data.getData().getGhNurseId());
                        // The whole Bundle is nested under the single extra "friendInfo", so the
                        // receiver must read that extra and not individual top-level extras.
                        intent.putExtra("friendInfo", bundle);

                        mContext.startActivity(intent);
                    }
                }, new ErrorAction((BaseActivity) mContext));
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so a RecyclerView attached before setData shows no rows
        // instead of throwing.
        return orderEntityList == null ? 0 : orderEntityList.size();
    }

    /**
     * ButterKnife fills these fields by view id from the inflated row layout when the constructor
     * runs. The fields are package-private because ButterKnife cannot inject private fields.
     */
    class MyOrderEntityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.orderdate)
        TextView orderdate;
        @Bind(R.id.orderweek)
        TextView orderweek;
        @Bind(R.id.orderChilditem_showtimerl)
        LinearLayout orderChilditemShowtimerl;
        @Bind(R.id.ordername_tv)
        TextView ordernameTv;
        @Bind(R.id.orderstatustop_tv)
        TextView orderstatustopTv;
        @Bind(R.id.orderinfo_item_ll_title)
        LinearLayout orderinfoItemLlTitle;
        @Bind(R.id.bt_ping_jian)
        Button btPingJian;
        @Bind(R.id.bt_remake_appointment)
        Button btRemakeAppointment;
        @Bind(R.id.view_line)
        View view_line;
        @Bind(R.id.ordercontent)
        View orderContent_ll;
        @Bind(R.id.tv_price)
        TextView priceTv;
        @Bind(R.id.tv_ordernum)
        TextView tv_ordernum;

        @Bind(R.id.iv_toubao)
        ImageView iv_toubao;

        public MyOrderEntityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position captured when the order row was bound; header rows never call
     * it.
     */
    public interface ItemClickListener {
        void onclick(int position);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats only its date part. New formatter
     * instances are made on each call because SimpleDateFormat is not safe to share across
     * threads.
     */
    private String getDateTime(String date) {

        long times = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            times = df.parse(date).getTime();//毫秒数

            return new SimpleDateFormat("yyyy-MM-dd").format(times);

        } catch (ParseException e) {
            // On a ParseException, times stays 0, so the method returns the date of epoch
            // millisecond 0 in the device time zone. A null input throws NullPointerException from
            // parse, which this catch does not handle.
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(times);
    }

    /**
     * Same parse as getDateTime but keeps only hours and minutes, e.g. an input ending in "
     * 14:05:30" yields "14:05".
     */
    private String getTime(String date) {
        long times = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            times = df.parse(date).getTime();//毫秒数

            return new SimpleDateFormat("HH:mm").format(times);

        } catch (ParseException e) {
            // After a ParseException the fallback formats millisecond 0, so the result is the
            // epoch's local clock time for the device time zone, not an empty string.
            e.printStackTrace();
        }
        return new SimpleDateFormat("HH:mm").format(times);
    }
}
