/*
 * Shows the user's order list in a RecyclerView, where each entry is either a date header or an
 * order card. The list comes from the constructor or from setData, and every row inflates the same
 * layout. onBindViewHolder decides for each entry which parts are visible and what text, colors
 * and click actions they get. For an order card it fills, in this order: badges, service time,
 * price, service name, the status label and helper line from getStatus, an override of the status
 * label from getOrderShowStatus, and the order number. Taps on a card go to the ItemClickListener,
 * while the status label and the re-book view can start payment or order-detail activities
 * themselves.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.ui.activity.NurseOrderDetailActivity;
import com.sylevo.cp365.ui.activity.OrderDetailActivity;
import com.sylevo.cp365.ui.activity.TzOrderPaymentActivity;
import com.sylevo.cp365.ui.activity.TzRegistrationOrderInfoActivity;
import com.sylevo.cp365.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Order list adapter: title rows show a date, the other rows show an order.
 */
public class MyOrderRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Entries in display order. Header entries have isTitle set and all other entries are orders;
     * the list reference is kept as given, not copied.
     */
    private List<AskListData.ListEntity> orderEntityList;
    private Context mContext;
    private String userId;

    /**
     * Called directly from each order card's click handler, so it has to be set before the user
     * can tap a card.
     */
    private ItemClickListener listener;


    /**
     * Leaves the list unset, so setData must supply a list before the RecyclerView asks
     * getItemCount for the size.
     */
    public MyOrderRecyclerViewAdapter(Context context) {
        // The user id is read from the app's current account each time an adapter is built.
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        mContext = context;
    }

    public MyOrderRecyclerViewAdapter(Context context, List<AskListData.ListEntity> badgeList) {
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        mContext = context;
        orderEntityList = badgeList;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws every row, because notifyDataSetChanged does not
     * compute which entries changed.
     */
    public void setData(List<AskListData.ListEntity> list) {
        orderEntityList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and orders share one layout and the adapter does not override getItemViewType,
        // so the two kinds of row are told apart only in onBindViewHolder by switching visibility.
        View view = LayoutInflater.from(mContext).inflate(R.layout.orderlistitem_layout, parent, false);
        return new MyOrderEntityViewHolder(view);
    }

    String[] dateShuZu;
    String dated;
    String[] weekd;
    String systemTime;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        final MyOrderEntityViewHolder myOrderEntityViewHolder = (MyOrderEntityViewHolder) holder;
        final AskListData.ListEntity orderEntity = orderEntityList.get(position);
        // Holders are recycled between headers and orders, so each branch sets the visibility of
        // every shared part explicitly. A header shows only the date block, with the day-of-week
        // view kept hidden.
        if (orderEntity.isTitle) {
            myOrderEntityViewHolder.orderChilditemShowtimerl.setVisibility(View.VISIBLE);
            myOrderEntityViewHolder.orderinfoItemLlTitle.setVisibility(View.VISIBLE);
            myOrderEntityViewHolder.orderdate.setVisibility(View.VISIBLE);
            myOrderEntityViewHolder.orderweek.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderContent_ll.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderdate.setText(orderEntity.getOperateDate());
            myOrderEntityViewHolder.view_line.setVisibility(View.GONE);
            // Clears any card click handler left over from an order that this holder showed
            // earlier, so tapping a header does nothing.
            myOrderEntityViewHolder.itemView.setOnClickListener(null);

        } else {
            myOrderEntityViewHolder.orderChilditemShowtimerl.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderinfoItemLlTitle.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderdate.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderweek.setVisibility(View.GONE);
            myOrderEntityViewHolder.orderContent_ll.setVisibility(View.VISIBLE);
            myOrderEntityViewHolder.view_line.setVisibility(View.VISIBLE);
            // The handler captures the position at bind time and passes it to the listener.
            myOrderEntityViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(position);
                }
            });

            // The insurance badge and the institution badge appear only for role type 002, each
            // gated by its own flag being "1".
            if ("002".equals(orderEntity.getRoleType()) && "1".equals(orderEntity.getInsurancestatus())) {
                myOrderEntityViewHolder.iv_toubao.setVisibility(View.VISIBLE);
            } else {
                myOrderEntityViewHolder.iv_toubao.setVisibility(View.GONE);
            }
            if ("002".equals(orderEntity.getRoleType()) && "1".equals(orderEntity.getIsInstitutionFlag())) {
                myOrderEntityViewHolder.iv_jigou.setVisibility(View.VISIBLE);
            } else {
                myOrderEntityViewHolder.iv_jigou.setVisibility(View.GONE);
            }

            // Keeps the part of the native place before the first dash, for example "A-B" becomes
            // "A". A value with no dash is used whole, and an empty value stays "". The result is
            // only shown in the helper line for role types 004, 005 and 006.
            String place = "";
            if (!TextUtils.isEmpty(orderEntity.getNativePlace())) {//籍贯
                if(orderEntity.getNativePlace().contains("-")){
                    place =orderEntity.getNativePlace().split("-")[0];
                }else{
                    place =orderEntity.getNativePlace();
                }

            }
            // The service-time line needs both a start and an end time and is never shown for role
            // type 009.
            if (!StringUtil.checkNull(orderEntity.getServiceTimeStart()) && !StringUtil.checkNull(orderEntity.getServiceTimeEnd()) && !orderEntity.getRoleType().equals("009")) {//服务时长
                myOrderEntityViewHolder.itemdataTv.setVisibility(View.VISIBLE);
                String dateStart = orderEntity.getServiceTimeStart();
                String dateEnd = orderEntity.getServiceTimeEnd();
                String[] starts = dateStart.split(" ");
                String[] ends = dateEnd.split(" ");

                // For roles 004, 005 and 006 the line is built from getTimes plus the start date.
                // getDateTime drops the clock part of the start, so only the yyyy-MM-dd part
                // appears. Other roles show getServiceTime as given, or hide the line if it is
                // empty.
                if (orderEntity.getRoleType().equals("004")) {
                    myOrderEntityViewHolder.itemdataTv.setText("服务时间 " + orderEntity.getTimes() + "周" + "\n" + "开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                } else if (orderEntity.getRoleType().equals("005")) {
                    myOrderEntityViewHolder.itemdataTv.setText("服务时间 " + orderEntity.getTimes() + "个月" + "\n" + "开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                } else if (orderEntity.getRoleType().equals("006")) {
                    myOrderEntityViewHolder.itemdataTv.setText("开始时间 " + getDateTime(orderEntity.getServiceTimeStart()));
                } else if (!StringUtil.checkNull(orderEntity.getServiceTime())) {
                    myOrderEntityViewHolder.itemdataTv.setText(orderEntity.getServiceTime());
                } else {
                    myOrderEntityViewHolder.itemdataTv.setVisibility(View.GONE);
                }
            } else {
                myOrderEntityViewHolder.itemdataTv.setVisibility(View.GONE);
            }
            // With no amount, or a zero amount, all three price views are hidden and the
            // role-specific pricing below is skipped.
            if (StringUtil.checkNull(orderEntity.getAmount()) || StringUtil.isZero(orderEntity.getAmount())) {
                myOrderEntityViewHolder.id_leftprice.setVisibility(View.GONE);
                myOrderEntityViewHolder.priceTv.setVisibility(View.GONE);
                myOrderEntityViewHolder.tv_baojia.setVisibility(View.GONE);
            } else {//所有可以显示金额的
                // Roles 003 and 009 show the amount in tv_baojia with a label in id_leftprice.
                // Every other role shows it in priceTv and hides tv_baojia.
                if (!StringUtil.checkNull(orderEntity.getRoleType())) {
                    if (orderEntity.getRoleType().equals("003")) {
                        myOrderEntityViewHolder.id_leftprice.setVisibility(View.VISIBLE);
                        myOrderEntityViewHolder.id_leftprice.setText("服务费");
                        myOrderEntityViewHolder.priceTv.setVisibility(View.GONE);
                        myOrderEntityViewHolder.tv_baojia.setText(orderEntity.getAmount() + "元");
                        myOrderEntityViewHolder.tv_baojia.setVisibility(View.VISIBLE);
                    } else if (orderEntity.getRoleType().equals("009")) {//医药代购
                        myOrderEntityViewHolder.id_leftprice.setText("总金额");
                        myOrderEntityViewHolder.id_leftprice.setVisibility(View.VISIBLE);
                        myOrderEntityViewHolder.priceTv.setVisibility(View.GONE);
                        myOrderEntityViewHolder.tv_baojia.setText(orderEntity.getAmount() + "元");
                        myOrderEntityViewHolder.tv_baojia.setVisibility(View.VISIBLE);
                    } else {
                        myOrderEntityViewHolder.id_leftprice.setText("服务费");
                        myOrderEntityViewHolder.id_leftprice.setVisibility(View.VISIBLE);
                        myOrderEntityViewHolder.priceTv.setVisibility(View.VISIBLE);
                        myOrderEntityViewHolder.tv_baojia.setVisibility(View.GONE);
                        // Roles 002 and 006 always get a per-count price: an amount of 50 with
                        // times 2 reads "50元/2次", even when times is empty.
                        if (orderEntity.getRoleType().equals("002") || orderEntity.getRoleType().equals("006")) {
                            myOrderEntityViewHolder.priceTv.setText(orderEntity.getAmount() + "元/" + orderEntity.getTimes() + "次");
                        } else {
                            // For the remaining roles an empty or "0" times shows only the amount,
                            // for example "300元". Role 001 with service code 004 counts in months,
                            // so 300 with times 3 reads "300元/3个月".
                            if (!TextUtils.isEmpty(orderEntity.getTimes()) && !"0".equals(orderEntity.getTimes())) {
                                if (orderEntity.getRoleType().equals("001") && orderEntity.getServiceCode().equals("004")) {
                                    myOrderEntityViewHolder.priceTv.setText(orderEntity.getAmount() + "元/" + orderEntity.getTimes() + "个月");
                                } else {
                                    myOrderEntityViewHolder.priceTv.setText(orderEntity.getAmount() + "元/" + orderEntity.getTimes() + "次");
                                }
                            } else {
                                myOrderEntityViewHolder.priceTv.setText(orderEntity.getAmount() + "元");
                            }
                        }
                    }
                }

                // Runs after the branch above and blanks the texts it just set, leaving their
                // visibility unchanged. The net effect for role 003 with service code 005 is that
                // no price text shows.
                if (orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("005")) {
                    myOrderEntityViewHolder.id_leftprice.setText("");
                    myOrderEntityViewHolder.priceTv.setText("");
                    myOrderEntityViewHolder.tv_baojia.setText("");
                }

            }


            // The service name is prefixed with "预约 " and is hidden when absent.
            if (!StringUtil.checkNull(orderEntity.getFuwu())) {
                myOrderEntityViewHolder.ordernameTv.setText("预约 " + orderEntity.getFuwu());
                myOrderEntityViewHolder.ordernameTv.setVisibility(View.VISIBLE);
            } else {
                myOrderEntityViewHolder.ordernameTv.setVisibility(View.GONE);
            }
            // status: 0待接单 1待服务 2已服务 3已取消 7人工取消 8待确认 -1已过期 9已拒收
            if (!StringUtil.checkNull(orderEntity.getStatus())) {
                // Both the status label and the helper line become visible here. Each status
                // branch below then sets their texts, and the label's color and click action, for
                // that status.
                myOrderEntityViewHolder.orderstatustopTv.setVisibility(View.VISIBLE);
                myOrderEntityViewHolder.doctorinfoTv.setVisibility(View.VISIBLE);

                if (orderEntity.getStatus().equals("0")) {
                    // Cleared at the start of each status branch so that a payment handler set
                    // while the holder showed another order does not stay on the label.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    // Unpaid orders (pay status "-1") outside roles 003, 004, 005 and 009 show the
                    // pending-payment label, and tapping the label opens the payment screen.
                    if (orderEntity.getPayStatus().equals("-1") && !orderEntity.getRoleType().equals("003") && !orderEntity.getRoleType().equals("004") && !orderEntity.getRoleType().equals("005") && !orderEntity.getRoleType().equals("009")) {//待付款
                        myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        myOrderEntityViewHolder.orderstatustopTv.setText("待付款");
                        myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The payment intent carries the amount, order id, role type and
                                // service code of this entry together with fixed remaining
                                // arguments, and is started from the adapter's context.
                                Intent intent;
                                if (orderEntity.getRoleType().equals("019")) {
                                    intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(mContext, orderEntity.getAmount(), orderEntity.getOrderId(), orderEntity.getRoleType(), orderEntity.getServiceCode(), "", "1", false);
                                } else {
                                    intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(mContext, orderEntity.getAmount(), orderEntity.getOrderId(), orderEntity.getRoleType(), orderEntity.getServiceCode(), "", "1", false);
                                }
                                mContext.startActivity(intent);
                            }
                        });
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle());
                        }
                    } else {
                        // Every other case here reads 待接单, except role 003, which reads 待审核 for
                        // service code 004 and 待评估 for service code 005.
                        myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        myOrderEntityViewHolder.orderstatustopTv.setText("待接单");
                        if(orderEntity.getRoleType().equals("003") &&orderEntity.getServiceCode().equals("004")){
                            myOrderEntityViewHolder.orderstatustopTv.setText("待审核");

                        }else  if(orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("005")){
                            myOrderEntityViewHolder.orderstatustopTv.setText("待评估");

                        }
                    }


                    //医生时提示为“等待医生接单”，护士时为“等待护士接单”，催乳师时为“等待催乳师接单”
                    String roleName = "";
                    // Picks the role word for the helper line. Role types not listed here leave it
                    // empty, so the line then reads "等待接单".
                    if (orderEntity.getRoleType().equals("001")) {
                        roleName = "医生";
                    } else if (orderEntity.getRoleType().equals("002")) {
                        roleName = "护士";
                    } else if (orderEntity.getRoleType().equals("006")) {
                        roleName = "催乳师";
                    }
                    // Runs after both branches above, so this text replaces the doctor line set on
                    // the unpaid path.
                    if (orderEntity.getRoleType().equals("007") && orderEntity.getPayStatus().equals("-1")) {
                        myOrderEntityViewHolder.doctorinfoTv.setText("付款后将为您提供服务");
                    } else {
                        myOrderEntityViewHolder.doctorinfoTv.setText("等待" + roleName + "接单");
                    }

                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    // Unpaid orders of roles 008 and 009 fall back to the plain waiting label and
                    // helper text, replacing anything set above.
                    if ((orderEntity.getRoleType().equals("008") || orderEntity.getRoleType().equals("009")) && orderEntity.getPayStatus().equals("-1")) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("待接单");
                        myOrderEntityViewHolder.doctorinfoTv.setText("等待接单");
                    }


                } else if (orderEntity.getStatus().equals("1") ) {
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    // The helper line names the doctor, title and hospital, adding "/department"
                    // only when a department is present. Roles 004 to 006 instead show the name
                    // and the shortened native place, while 009 and 011 use fixed or empty text.
                    if(  orderEntity.getRoleType().equals("003")            ){
                        myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }



                    }else if(  orderEntity.getRoleType().equals("004") || orderEntity.getRoleType().equals("005") || orderEntity.getRoleType().equals("006")                    ){
                        myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                        myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + place);
                    }else if ( orderEntity.getRoleType().equals("009")) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("配送中");
                        myOrderEntityViewHolder.doctorinfoTv.setText("等待送药员送药上门");


                    } else if ( orderEntity.getRoleType().equals("011")) {
                        if(orderEntity.getServiceCode().equals("001")) {
                            myOrderEntityViewHolder.orderstatustopTv.setText("待发货");
                            myOrderEntityViewHolder.doctorinfoTv.setText("");
                        }else if(orderEntity.getServiceCode().equals("002")) {
                            myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                            myOrderEntityViewHolder.doctorinfoTv.setText("");
                        }else {
                            myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                            myOrderEntityViewHolder.doctorinfoTv.setText("");
                        }
                    }else {
                        myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }
                    }

                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);

                } else if (orderEntity.getStatus().equals("2") ) {
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    // The label starts from the review state, where "0" means a review can still
                    // be left.
                    if (orderEntity.getPrizeStatus().equals("0")) {//评价状态 0：可以评价
                        myOrderEntityViewHolder.orderstatustopTv.setText("待评价");
                    } else {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已服务");
                    }
                    // Only roles 003, 004, 005, 006, 002, and role 001 with service code 004, keep
                    // the review-based label. Role 009 and role 011 with service code 001 get
                    // their own labels, and the final fallback forces 已服务.
                    if(orderEntity.getRoleType().equals("003")){
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }

                    }else if ( orderEntity.getRoleType().equals("004") || orderEntity.getRoleType().equals("005") || orderEntity.getRoleType().equals("006") ){
                        myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + place );
                    }else if (orderEntity.getRoleType().equals("009")) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已送达");
                        myOrderEntityViewHolder.doctorinfoTv.setText("送药员已送货上门");
                        myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                                           //已服务不显示重新预约

                    } else if ( (orderEntity.getRoleType().equals("011")) && ( orderEntity.getServiceCode().equals("001"))) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已发货");
                    }else if ( orderEntity.getRoleType().equals("002")) {
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }
                        myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    }else if ( orderEntity.getRoleType().equals("001") && orderEntity.getServiceCode().equals("004")) {
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }
                    }else {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已服务");
                        if (!TextUtils.isEmpty(orderEntity.getDepartmentName1())) {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName() + "/" + orderEntity.getDepartmentName1());
                        } else {
                            myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + orderEntity.getTitle() + "   " + orderEntity.getHospitalName());
                        }
                    }
                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                } else if (orderEntity.getStatus().equals("3")) {
                    // Cancelled orders all use the same teal color and cancellation helper line,
                    // whatever their role type.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    myOrderEntityViewHolder.orderstatustopTv.setText("已取消");
                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    myOrderEntityViewHolder.doctorinfoTv.setText("预约已取消");
                } else if (orderEntity.getStatus().equals("7") ) {
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(Color.parseColor("#1cc6a1"));
                    // For role 003 with service code 004 the manual-cancel status is shown as a
                    // failed review.
                    if(orderEntity.getRoleType().equals("003") && orderEntity.getServiceCode().equals("004")){
                        myOrderEntityViewHolder.orderstatustopTv.setText("审核未通过");
                    }else {
                        myOrderEntityViewHolder.orderstatustopTv.setText("人工取消");
                    }

                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    myOrderEntityViewHolder.doctorinfoTv.setText("预约已取消");
                } else if (orderEntity.getStatus().equals("-1")) {
                    // Expired orders use an orange label and the timeout helper line.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(Color.parseColor("#ff5000"));
                    myOrderEntityViewHolder.orderstatustopTv.setText("已过期");
                    myOrderEntityViewHolder.doctorinfoTv.setText("预约超时");
                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    // The re-book view gets a handler that opens an order screen with isRemake
                    // set. Role 003 goes to the registration screen, role 002 to the nurse detail
                    // screen with the institution flag, and any other role to the general order
                    // detail screen.
                    if (orderEntity.getRoleType().equals("003")) {
                        myOrderEntityViewHolder.tv_remakeappoint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, TzRegistrationOrderInfoActivity.class);
                                intent.putExtra("orderid", orderEntity.getOrderId());
                                intent.putExtra("isRemake", true);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                      myOrderEntityViewHolder.tv_remakeappoint.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//002 护士

                                if (orderEntity.getRoleType().equals("002")) {
                                    Intent intent = new Intent(mContext, NurseOrderDetailActivity.class);
                                    intent.putExtra("orderid", orderEntity.getOrderId());
                                    intent.putExtra("isRemake", true);
                                    intent.putExtra("isInstitutionFlag", orderEntity.getIsInstitutionFlag());
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("orderid", orderEntity.getOrderId());
                                    intent.putExtra("isRemake", true);
                                    mContext.startActivity(intent);
                                }


                             }
                        });
                    }
                } else if (orderEntity.getStatus().equals("4") && !orderEntity.getRoleType().equals("009")) {
                    // Status "4" applies to every role except 009. Role 011 with service code 001
                    // shows as shipped and gets no label handler.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                    myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
                    if (orderEntity.getRoleType().equals("011") && (orderEntity.getServiceCode().equals("001"))) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已发货");
                    }else {
                        // Roles 003, 004 and 005 show a label based on payment. Any other role
                        // gets blank label and helper texts, yet its label still receives the
                        // payment handler below.
                        if(orderEntity.getRoleType().equals("003") ||orderEntity.getRoleType().equals("004") || orderEntity.getRoleType().equals("005")){

                            if(orderEntity.getPayStatus().equals("-1")){
                                myOrderEntityViewHolder.orderstatustopTv.setText("待付款");
                                myOrderEntityViewHolder.doctorinfoTv.setText("付款后将为您提供服务");

                            }else {
                                myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                                myOrderEntityViewHolder.doctorinfoTv.setText(orderEntity.getDoctorName() + "  " + place);
                            }
                        } else {
                            myOrderEntityViewHolder.orderstatustopTv.setText("");
                            myOrderEntityViewHolder.doctorinfoTv.setText("");
                        }
                        // This handler is attached whatever payment state was shown above; it
                        // builds the same payment intent as in status "0".
                        myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(mContext, orderEntity.getAmount(), orderEntity.getOrderId(), orderEntity.getRoleType(), orderEntity.getServiceCode(),  "", "1", false);
                                mContext.startActivity(intent);
                            }
                        });
                    }

                } else if (orderEntity.getStatus().equals("8") ) {
                    // Role 009 asks for delivery confirmation in red. Other roles get the
                    // pending-confirmation texts, and their label color is not set in this branch.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    if (orderEntity.getRoleType().equals("009")) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已送达");
                        myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        myOrderEntityViewHolder.doctorinfoTv.setText("确认是否已送货上门");
                    } else {
                        myOrderEntityViewHolder.orderstatustopTv.setText("待确认");
                        myOrderEntityViewHolder.doctorinfoTv.setText("等待确认");
                    }

                } else if (orderEntity.getStatus().equals("9") ) {

                    // Only role 009 gets texts and a color in this branch.
                    myOrderEntityViewHolder.orderstatustopTv.setOnClickListener(null);
                    if (orderEntity.getRoleType().equals("009")) {
                        myOrderEntityViewHolder.orderstatustopTv.setText("已拒收");
                        myOrderEntityViewHolder.orderstatustopTv.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                        myOrderEntityViewHolder.doctorinfoTv.setText("已拒收");
                    }


                }
            } else {
                // Without a status there is no label, helper line or re-book view.
                myOrderEntityViewHolder.orderstatustopTv.setVisibility(View.GONE);
                myOrderEntityViewHolder.doctorinfoTv.setVisibility(View.GONE);
                myOrderEntityViewHolder.tv_remakeappoint.setVisibility(View.GONE);
            }
            /**
             *    -1已过期   0:待接单  1：待服务  2：已服务  3：已取消
             *    6：已关闭  7：人工取消  10：已拒绝   11：审核中 12:审核失败
             *    13:已完成
             */
            if (!StringUtil.checkNull(orderEntity.getOrderShowStatus())) {

                // This block runs after the status block, so any text set here replaces the label
                // chosen above and makes the label visible again. The label color and click
                // handler are left as the status block set them, and a value not listed below
                // keeps the earlier text.
                myOrderEntityViewHolder.orderstatustopTv.setVisibility(View.VISIBLE);

                if (orderEntity.getOrderShowStatus().equals("-1")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已过期");
                } else if (orderEntity.getOrderShowStatus().equals("0")) {
                    // Uses the same unpaid rule as status "0". Otherwise the label reads 待接单 for
                    // either institution flag value.
                    if (orderEntity.getPayStatus().equals("-1") && !orderEntity.getRoleType().equals("003") && !orderEntity.getRoleType().equals("004") && !orderEntity.getRoleType().equals("005") && !orderEntity.getRoleType().equals("009")) {//待付款
                        myOrderEntityViewHolder.orderstatustopTv.setText("待付款");
                    } else {
                        if(orderEntity.getIsInstitutionFlag().equals("1")){
                            myOrderEntityViewHolder.orderstatustopTv.setText("待接单");
                        }else {
                            myOrderEntityViewHolder.orderstatustopTv.setText("待接单");
                        }
                    }
                } else if (orderEntity.getOrderShowStatus().equals("1")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("待服务");
                } else if (orderEntity.getOrderShowStatus().equals("2")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已服务");
                } else if (orderEntity.getOrderShowStatus().equals("3")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已取消");
                } else if (orderEntity.getOrderShowStatus().equals("6")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已关闭");
                } else if (orderEntity.getOrderShowStatus().equals("7")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("人工取消");
                } else if (orderEntity.getOrderShowStatus().equals("10")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已拒绝");
                } else if (orderEntity.getOrderShowStatus().equals("11")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("审核中");
                } else if (orderEntity.getOrderShowStatus().equals("12")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("审核失败");
                } else if (orderEntity.getOrderShowStatus().equals("13")) {
                    myOrderEntityViewHolder.orderstatustopTv.setText("已完成");
                }
            }


            // The order number line is written only when an order id is present.
            if (!StringUtil.checkNull(orderEntity.getOrderId())) {//加入订单号
                myOrderEntityViewHolder.tv_ordernum.setText("预约号  " + orderEntity.getOrderId());
            }
        }


    }

    @Override
    public int getItemCount() {
        // The count includes header rows, since headers and orders share the one list.
        return orderEntityList.size();
    }

    /**
     * The fields are package-private so that the generated ButterKnife binder can assign them when
     * the holder is built.
     */
    class MyOrderEntityViewHolder extends RecyclerView.ViewHolder {
        //日期
        TextView orderdate;
        //周几
        TextView orderweek;
        LinearLayout orderinfoItemLlTitle;
        LinearLayout orderChilditemShowtimerl;
        TextView ordernameTv;
        TextView orderstatustopTv;
        TextView priceTv;
        TextView itemdataTv;
        TextView orderstatusbottomTv;
        TextView doctorinfoTv;
        LinearLayout orderContent_ll;
        LinearLayout bottomLayout;
        TextView tv_remakeappoint;
        TextView id_leftprice; //服务费 总费用
        TextView tv_baojia; //显示报价
        TextView tv_ordernum; //预约号
        ImageView iv_toubao;
        ImageView iv_jigou;
        ImageView iv_tepai;
        View view_line;


        public MyOrderEntityViewHolder(View view) {
            super(view);
            // Fills every view field from the inflated row before the adapter binds any data.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string and returns only its yyyy-MM-dd part. If parsing throws
     * a ParseException, lcc stays 0 and the epoch instant is formatted in the default time zone
     * instead.
     */
    private String getDateTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = 0;
        try {
            lcc = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        return sdf2.format(lcc);
    }

    /**
     * Same parsing as getDateTime but returns the HH:mm part. A ParseException again leaves lcc at
     * 0, so the epoch instant is formatted.
     */
    private String getTime(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = 0;
        try {
            lcc = sdf.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        return sdf2.format(lcc);
    }


    /**
     * Receives the adapter position of a tapped order card. Header rows clear their click handler,
     * so they never reach this listener.
     */
    public interface ItemClickListener {
        void onclick(int position);
    }

}
