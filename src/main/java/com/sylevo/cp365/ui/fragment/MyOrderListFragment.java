/*
 * Shows a paged list of the signed-in user's orders, filtered by the order status given to
 * newInstance and loaded ten at a time through the app client. The first load, pull-to-refresh,
 * the recycler util's load-more and the reloads after a cancel or a confirmed visit all go through
 * getOrderListData. That method replaces or appends to the shared orderlist depending on
 * isLoadMore and keeps mPageNum in step. Each response passes through addOrderInfoList, which puts
 * consecutive same-day orders under one day header using equaltime. Tapping a row opens a detail
 * or payment screen chosen by role type and service code. Row buttons come back through
 * orderListCallBack, which sets callBackType, fetches the order detail and then rebooks, cancels,
 * pays, evaluates or confirms the visit.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyOrderRecyclerViewAdapterTwentyTow;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.OrderListCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.dialog.MGCancleGuaHaoDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BloodTestCheckActivity;
import com.sylevo.cp365.ui.activity.EvaluationActivity;
import com.sylevo.cp365.ui.activity.HealthCheckupOrderDetailActivity;
import com.sylevo.cp365.ui.activity.HomeEtOrderDetailsActivity;
import com.sylevo.cp365.ui.activity.HyOrderNewActivity;
import com.sylevo.cp365.ui.activity.MedicineDeliverDetailActivity;
import com.sylevo.cp365.ui.activity.NurseOrderDetailActivity;
import com.sylevo.cp365.ui.activity.NurseServiceScheduleActivity;
import com.sylevo.cp365.ui.activity.OrderDetailActivity;
import com.sylevo.cp365.ui.activity.OverseasMedicalOrderDetailActivity;
import com.sylevo.cp365.ui.activity.TzGeneticOrderDetailsActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExamineOrderDetailsActivity;
import com.sylevo.cp365.ui.activity.TzOrderPaymentActivity;
import com.sylevo.cp365.ui.activity.TzPzServiceOrderInfoActivity;
import com.sylevo.cp365.ui.activity.TzRegistrationOrderInfoActivity;
import com.sylevo.cp365.ui.activity.TzRegistrationWriteInfoActivity;
import com.sylevo.cp365.util.CaiboSetting;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OrderListCallBack so the adapter, which receives this fragment as its third
 * constructor argument, can report row button taps back to orderListCallBack.
 */
public class MyOrderListFragment extends BaseFragment implements OrderListCallBack {

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_ORDERSTATUSTYPE = "orderstatus";

    public static final int TYPE_MYASK = 0;
    public static final int TYPE_MYORDER = 1;
    private int type;
    /**
     * One list instance, created in createOrderData and handed to the adapter; each load clears
     * and refills it in place, and the row click handler reads it by the tapped position.
     */
    private List<AskListData.ListEntity> orderlist;
    /**
     * Stays empty when no account exists at the time the view is created; it is sent with the
     * list, cancel and visit confirmation requests.
     */
    private String userid = "";
    /**
     * 1-based number of the page last requested. Each full reload resets it to 1, load-more
     * pre-increments it, and a failed load-more steps it back.
     */
    private int mPageNum = 1;
    /**
     * Sent as the page size of every list request and compared with the response size to build the
     * flag given to onLoadComplete.
     */
    private static final int PAGESIZE = 10;
    /**
     * Set by the view binder and set back to null on unbind, as is ll_no_order, so both are usable
     * only while the view is bound.
     */
    RecyclerView includeRecyclerview;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Chooses whether a successful response appends to orderlist (true) or replaces it (false).
     * Only doLoadMore sets it true; the pull, cancel and confirm reloads each set it false first.
     */
    boolean isLoadMore = false;
    private RecyclerView.Adapter mAdapter;
    LinearLayout ll_no_order;
    /**
     * Status filter taken from the fragment arguments and sent unchanged with every list request.
     */
    private String orderStatus = "";

    /**
     * Bound by the view binder to clicks on go_to_order_tv; reports RESULT_OK to the caller of the
     * host activity and closes that activity, leaving this list.
     */
    public void goToOrder() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        // Precondition: the fragment must be created through newInstance, because the arguments
        // bundle is read here without a null check.
        orderStatus = getArguments().getString(KEY_ORDERSTATUSTYPE);
        initRecyclerView();
    }

    /**
     * The status string goes into the arguments, which Android keeps when the fragment is
     * recreated, and onViewCreated reads it back before the first load.
     */
    public static MyOrderListFragment newInstance(String orderstatus) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDERSTATUSTYPE, orderstatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume: while the key_newanswerrefresh setting reads false, a message
        // is queued that sets it to true one second later; once it reads true, resuming queues
        // nothing.
        boolean showLoading = !CaiboSetting.getBooleanAttr(getActivity(), "key_newanswerrefresh");
        if (showLoading) {
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Ignores the message contents; any message it receives stores true under key_newanswerrefresh
     * through the current activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CaiboSetting.setBooleanAttr(getActivity(), "key_newanswerrefresh", true);
        }
    };

    /**
     * Order matters: orderlist must exist before the adapter is built over it, and the first page
     * request starts here while isLoadMore still has its default false, so that response replaces
     * the list.
     */
    private void initRecyclerView() {
        createOrderData();
        getOrderListData(1);
        mAdapter = new MyOrderRecyclerViewAdapterTwentyTow(getActivity(), orderlist, this);
        ((MyOrderRecyclerViewAdapterTwentyTow) mAdapter).setItemClickListener(new MyOrderRecyclerViewAdapterTwentyTow.ItemClickListener() {
            // Routing by role type: 003 goes to the last else branch, 004 and 005 open
            // HyOrderNewActivity, and every other type is tested in the chain inside. A role type
            // no branch matches, or a matched type whose service code or payment state is not
            // handled, makes the tap do nothing.
            @Override
            public void onclick(int position) {
                // pick the detail screen by the order's role type and service code
                if (!orderlist.get(position).getRoleType().equalsIgnoreCase("003")) {
                    if (!orderlist.get(position).getRoleType().equalsIgnoreCase("004") && !orderlist.get(position).getRoleType().equalsIgnoreCase("005")) {
                        if (orderlist.get(position).getRoleType().equalsIgnoreCase("007")) {
                            Intent intent1 = new Intent(getActivity(), OverseasMedicalOrderDetailActivity.class);
                            intent1.putExtra("orderid", orderlist.get(position).getOrderId());
                            startActivity(intent1);
                        } else if (orderlist.get(position).getRoleType().equalsIgnoreCase("009")) {
                            Intent intent1 = new Intent(getActivity(), MedicineDeliverDetailActivity.class);
                            intent1.putExtra("orderid", orderlist.get(position).getOrderId());
                            startActivity(intent1);
                        } else if (orderlist.get(position).getRoleType().equalsIgnoreCase("002") ||
                                orderlist.get(position).getRoleType().equalsIgnoreCase("015") ||
                                orderlist.get(position).getRoleType().equalsIgnoreCase("097")) {
                            // Role types 002, 015 and 097 open the service schedule when
                            // isHaveProcess is "1", and only that screen also gets the service
                            // code; without a process they open one of two detail screens.
                            Intent intent = new Intent();
                            intent.putExtra("orderid", orderlist.get(position).getOrderId());
                            intent.putExtra("roleType", orderlist.get(position).getRoleType());
                            intent.putExtra("isInstitutionFlag", orderlist.get(position).getIsInstitutionFlag());
                            if (TextUtils.equals("1", orderlist.get(position).getIsHaveProcess())) {
                                intent.setClass(getActivity(), NurseServiceScheduleActivity.class);
                                intent.putExtra("serviceCode", orderlist.get(position).getServiceCode());
                            } else {
                                // The service code is tested as a substring of this
                                // comma-separated text, so 051 matches. A 015 order never takes
                                // this branch, so without a process it always opens
                                // NurseOrderDetailActivity.
                                if ("049,050,051,052,053,054".contains(orderlist.get(position).getServiceCode())
                                        && !orderlist.get(position).getRoleType().equalsIgnoreCase("015")) {
                                    intent.setClass(getActivity(), TzGeneticOrderDetailsActivity.class);
                                } else {
                                    intent.setClass(getActivity(), NurseOrderDetailActivity.class);
                                }
                            }
                            startActivity(intent);
                        } else if (orderlist.get(position).getRoleType().equals("011")) {
                            if (orderlist.get(position).getServiceCode().equals("001")) {
                                Intent intent = new Intent(getActivity(), HealthCheckupOrderDetailActivity.class);
                                intent.putExtra("orderId", orderlist.get(position).getOrderId());
                                startActivity(intent);
                            } else if (orderlist.get(position).getServiceCode().equals("002")) {
                                Intent intent = new Intent(getActivity(), TzMedicallyExamineOrderDetailsActivity.class);
                                intent.putExtra("orderId", orderlist.get(position).getOrderId());
                                startActivity(intent);
                            }
                        } else if(orderlist.get(position).getRoleType().equals("001") && orderlist.get(position).getServiceCode().equals("004")){
                            Intent intent = new Intent(getActivity(), HomeEtOrderDetailsActivity.class);
                            intent.putExtra("orderId", orderlist.get(position).getOrderId());
                            startActivity(intent);
                        } else if (orderlist.get(position).getRoleType().equals("001") || orderlist.get(position).getRoleType().equals("006")) {
                            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                            intent.putExtra("orderid", orderlist.get(position).getOrderId());
                            startActivity(intent);
                        } else if (orderlist.get(position).getRoleType().equals("019")) {
                            Intent intent = new Intent();
                            if (TextUtils.equals("1", orderlist.get(position).getIsHaveProcess())) {
                                intent.setClass(getActivity(), NurseServiceScheduleActivity.class);
                                intent.putExtra("roleType", "019");
                            } else {
                            intent.setClass(getActivity(), TzPzServiceOrderInfoActivity.class);
                            }
                            intent.putExtra("orderid", orderlist.get(position).getOrderId());
                            startActivity(intent);
                        } else if (orderlist.get(position).getRoleType().equalsIgnoreCase("012") ||
                                orderlist.get(position).getRoleType().equalsIgnoreCase("099") ||
                                orderlist.get(position).getRoleType().equalsIgnoreCase("098")) {
                            // 099 with service code 004, and every 098 order, only act while
                            // unpaid: payStatus "-1" together with status "0" opens the payment
                            // screen with the order's amount, role type and service code, and any
                            // other state does nothing. 012 orders, and 099 with other service
                            // codes, open TzGeneticOrderDetailsActivity.
                            if ((orderlist.get(position).getRoleType().equalsIgnoreCase("099") && orderlist.get(position).getServiceCode().equals("004")) || orderlist
                                    .get(position).getRoleType().equalsIgnoreCase("098")) {
                                if (orderlist.get(position).getPayStatus().equals("-1")) {
                                    if (orderlist.get(position).getStatus().equals("0")) {
                                        Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(getActivity(), orderlist.get(position).getAmount()
                                                , orderlist.get(position).getOrderId(), orderlist.get(position).getRoleType(), orderlist.get(position).getServiceCode(), "", "0", false);
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("orderid", orderlist.get(position).getOrderId());
                                intent.putExtra("isInstitutionFlag", orderlist.get(position).getIsInstitutionFlag());
                                intent.setClass(getActivity(), TzGeneticOrderDetailsActivity.class);
                                startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), HyOrderNewActivity.class);
                        intent.putExtra("orderid", orderlist.get(position).getOrderId());
                        startActivity(intent);
                    }
                } else {
                    // Under role type 003 only service code 005 opens the registration info
                    // screen; other service codes start nothing.
                    if (!orderlist.get(position).getServiceCode().equals("004")
                            && orderlist.get(position).getServiceCode().equals("005")) {
                        Intent intent = new Intent(getActivity(), TzRegistrationOrderInfoActivity.class);
                        intent.putExtra("orderid", orderlist.get(position).getOrderId());
                        startActivity(intent);
                    }
                }


            }
        });
        includeRecyclerview.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // mCallBack is set by a field initializer, which runs when the fragment is constructed, so
        // it is already set when this runs from onViewCreated.
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, includeRecyclerview, mAdapter, true);
        //允许下拉组件
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            // A pull starts over at page 1 in replace mode; whichever callback of getOrderListData
            // runs then closes the refresh header through refreshComplete.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadMore = false;
                mPageNum = 1;
                getOrderListData(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }

    /**
     * doRefresh is left empty, so reloads from the top come from the PtrHandler, the first load
     * and the cancel and confirm flows, not from the recycler util.
     */
    private RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {
        }

        @Override
        public void doLoadMore() {
            // Pre-increment: with mPageNum at 1 the first load-more requests page 2, and mPageNum
            // already holds 2 while that request runs, which lets the error handler match it
            // against page.
            isLoadMore = true;
            getOrderListData(++mPageNum);
        }
    };

    private void createOrderData() {
        orderlist = new ArrayList<>();

    }

    /**
     * Requests one page for userid and orderStatus. On success the list is replaced or extended,
     * day headers are built for the new entries and the adapter gets the same list back; on
     * failure the page counter may be rolled back. page is captured so the error handler can tell
     * whether the failed request is still the latest.
     */
    private void getOrderListData(final int page) {
        bindObservable(mAppClient.getMyOrderList(userid, page, PAGESIZE, orderStatus), new Action1<AskListData>() {
            @Override
            public void call(AskListData askListData) {
                closeLoading();
                mPtrFrameLayout.refreshComplete();
                // The empty-state layout is hidden first; addOrderInfoList shows it again when
                // page 1 comes back empty.
                ll_no_order.setVisibility(View.GONE);
                if (!isLoadMore) {
                    orderlist.clear();
                }
                // Resetting the day marker makes the first order of every response a header, even
                // when it falls on the same day as the last order already listed.
                equaltime = "";
                addOrderInfoList(askListData);
                ((MyOrderRecyclerViewAdapterTwentyTow) mAdapter).setData(orderlist);
                // Passes true when the response held fewer than PAGESIZE orders: 7 orders give
                // true, exactly 10 give false.
                mRecyclerViewUtil.onLoadComplete(askListData.getList().size() < PAGESIZE);
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // The loading state and refresh header are closed, a failed load-more gives its
                // page number back so a retry asks for the same page, and then ErrorAction's
                // default handling runs.
                closeLoading();
                mPtrFrameLayout.refreshComplete();
                // Only the newest request rolls back, and never below page 1: after a load-more
                // raised mPageNum to 3, a failed page 3 sets it to 2, so the next load-more asks
                // for page 3 again; a failed page-1 reload leaves it at 1.
                if (isLoadMore && page == mPageNum && mPageNum > 1) {
                    mPageNum--;
                }
                mRecyclerViewUtil.onLoadMoreFailed();
                super.call(throwable);
            }
        });
    }

    /**
     * Day label of the last header set while walking the current response; empty means no header
     * yet.
     */
    String equaltime = "";
    String equaltime2 = "";

    /**
     * Turns a timestamp in yyyy-MM-dd HH:mm:ss form into a day label in yyyy年MM月dd日 form followed
     * by the weekday name in the default locale. The time of day is dropped, so all orders on one
     * calendar day share a label. If parsing fails the stack trace is printed and epoch time 0 is
     * formatted instead.
     */
    private String getLongTime(String time) {
        long longtime = 0;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            longtime = sd.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 E");
        String time2 = sdf.format(longtime);
        return time2;
    }

    /**
     * Same conversion as getLongTime, but the input is already a yyyy年MM月dd日 day label, so this
     * only adds the weekday; a parse failure again falls back to epoch time 0.
     */
    private String getLongTimeFromLongTime(String time) {
        long longtime = 0;
        try {
            SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日");
            longtime = sd.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 E");
        String time2 = sdf.format(longtime);
        return time2;
    }

    /**
     * Appends each order of the response to orderlist in response order and marks which ones start
     * a new day, rewriting operateDate on the response entities themselves.
     */
    private void addOrderInfoList(final AskListData askList) {
        // An empty response shows the empty-state layout only when mPageNum is 1; an empty
        // load-more page keeps it hidden, as the earlier pages stay listed.
        if (askList == null || askList.getList().size() == 0) {
            if (mPageNum == 1) {
                ll_no_order.setVisibility(View.VISIBLE);
            } else {
                ll_no_order.setVisibility(View.GONE);
            }
        } else {
            ll_no_order.setVisibility(View.GONE);
            for (AskListData.ListEntity order : askList.getList()) {
                // Example: three orders on one day followed by one on the next day give headers on
                // the first and fourth, whose operateDate becomes the day label, while the second
                // and third get title false and an empty operateDate.
                String timeRecord = getLongTime(order.getOperateDate());
                // Only the previous header's day is compared, so a day that reappears after a
                // different day gets a second header.
                if (!TextUtils.isEmpty(equaltime) && timeRecord.equals(equaltime)) {
                    order.setTitle(false);
                    order.setOperateDate("");
                } else {
                    equaltime = timeRecord;
                    order.setTitle(true);
                    // Overwrites the raw timestamp with its day label, so the entity keeps no time
                    // of day after this.
                    order.setOperateDate(getLongTime(order.getOperateDate()));
                }
                orderlist.add(order);
            }
        }
    }

    /**
     * Selects what the detail response triggers: 1 rebook, 3 cancel, 4 pay, 5 evaluate, 7 confirm
     * the visit. It is read when the response arrives, so it holds the value from the latest
     * button tap.
     */
    public int callBackType = 1;

    @Override
    public void orderListCallBack(String title, String orderId, int position) {
        // Dispatches on the button's label text: 再次预约 (book again), 取消预约 (cancel the booking), 去支付
        // (pay), 去评价 (evaluate) and 确认已就诊 (confirm the visit) set callBackType and fetch the order
        // detail, while 查看报告 (view the report) opens the report screen straight away. Any other
        // label does nothing.
        switch (title) {
            case "再次预约":
                callBackType = 1;
                callBackGetOrderDetail(orderId, position);
                break;
            case "取消预约":
                callBackType = 3;
                callBackGetOrderDetail(orderId, position);
                break;
            case "去支付":
                callBackType = 4;
                callBackGetOrderDetail(orderId, position);
                break;
            case "去评价":
                callBackType = 5;
                callBackGetOrderDetail(orderId, position);
                break;
            case "查看报告": {
                Intent intent = new Intent(getActivity(), BloodTestCheckActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            }
            case "确认已就诊": {
                callBackType = 7;
                callBackGetOrderDetail(orderId, position);
                break;
            }
        }
    }

    /**
     * Fetches the order detail and then acts according to callBackType. The waiting dialog is
     * closed on both success and error. Any code other than "0000" closes the dialog and shows
     * the server message.
     */
    public void callBackGetOrderDetail(final String callBackOrderId, int position) {
        showDialog("请稍等...");
        bindObservable(mAppClient.getMakeAppointmentDetailData(callBackOrderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(final MakeAppointmentDetailData makeAppointmentDetailData) {
                closeDialog();
                if (makeAppointmentDetailData.getCode().equals("0000")) {
                    switch (callBackType) {
                        //再次预约
                        case 1: {
                            // Rebooking rebuilds a home page item from the old order's role type,
                            // service code and service name, and sends it with the old
                            // departments, city and hospital to the registration form.
                            HomePageListData.PageItem pageItem = new HomePageListData.PageItem();
                            pageItem.setRole_code(makeAppointmentDetailData.getData().getRoleType());
                            pageItem.setService_code(makeAppointmentDetailData.getData().getServiceCode());
                            pageItem.setName(makeAppointmentDetailData.getData().getService());
                            pageItem.setDescrip("TODO");

                            Intent intent = new Intent();
                            intent.putExtra("selecttechoff", makeAppointmentDetailData.getData().getSubDepartName());
                            intent.putExtra("department1", makeAppointmentDetailData.getData().getFirDepartId());
                            intent.putExtra("department2", makeAppointmentDetailData.getData().getSubDepartId());
                            intent.putExtra("departmentName", makeAppointmentDetailData.getData().getFirDepartName());
                            intent.putExtra("item", pageItem);
                            intent.putExtra("cityCode", makeAppointmentDetailData.getData().getCitycode());
                            intent.putExtra("hospitalId", makeAppointmentDetailData.getData().getPzGhHospitalId());
                            intent.putExtra("hospitalName", makeAppointmentDetailData.getData().getPzGhHospital());
                            intent.putExtra("hospitalPic", "TODO");
                            intent.setClass(getActivity(), TzRegistrationWriteInfoActivity.class);
                            startActivity(intent);
                        }
                        break;
                        case 3:
                            // Cancelling shows the cancel dialog with the server's tips and
                            // message first; the cancel request is sent only from its callback,
                            // with args[0] cast to String as the last argument, so the dialog must
                            // pass a String there. On code 0000 a toast says the booking was
                            // cancelled and the list reloads from page 1 in replace mode.
                            new MGCancleGuaHaoDialog(getActivity(), makeAppointmentDetailData.getData().getCanceltips(),
                                    makeAppointmentDetailData.getData().getCancelMessage(), new IRespCallBack() {
                                @Override
                                public boolean callback(int code, Object... args) {
                                    bindObservable(mAppClient.getRegistrationCancel(callBackOrderId, userid, "0", (String) args[0]), new Action1<Cancel>() {
                                        @Override
                                        public void call(Cancel cancel) {
                                            if (cancel.getCode().equals("0000")) {
                                                showToast("该预约已取消");

                                                isLoadMore = false;
                                                mPageNum = 1;
                                                getOrderListData(1);
                                            } else {
                                                showToast(cancel.getMessage());
                                            }
                                        }
                                    }, new ErrorAction(getActivity()));
                                    return false;
                                }
                            }).show();
                            break;
                        // Payment uses the detail's price, a fixed role type 003 and an empty
                        // sixth argument, whereas the row-tap payment passes the order's own
                        // amount, its own role type and "0" there.
                        case 4: {
                            //统一支付
                            Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(getActivity(), makeAppointmentDetailData.getData().getOnlyPrice(), callBackOrderId, "003", makeAppointmentDetailData.getData().getServiceCode(), "", "", false);
                            startActivity(intent);
                        }
                        break;
                        case 5: {
                            // The server user's profile goes into one Bundle stored under the
                            // extra friendInfo, not as separate extras; type is always "1". Case 7
                            // builds the same Bundle after a confirmed visit.
                            Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", makeAppointmentDetailData.getData().getServerUserId());
                            bundle.putString("orderId", callBackOrderId);
                            bundle.putString("headUrl", makeAppointmentDetailData.getData().getServerUserHeadPicUrl());
                            bundle.putString("userName", makeAppointmentDetailData.getData().getServerUserName());
                            bundle.putString("hospitalName", makeAppointmentDetailData.getData().getServerUserHospital());
                            bundle.putString("title", makeAppointmentDetailData.getData().getServerUserProfessionName());
                            bundle.putString("departmentName", makeAppointmentDetailData.getData().getServerUserDepartment());
                            bundle.putString("type", "1");
                            bundle.putString("roleType", makeAppointmentDetailData.getData().getRoleType());
                            bundle.putString("serverUserIntroduction", makeAppointmentDetailData.getData().getServerUserIntroduction());
                            bundle.putString("nurseid", makeAppointmentDetailData.getData().getGhNurseId());
                            intent.putExtra("friendInfo", bundle);
                            startActivity(intent);
                        }
                        break;
                        case 7: {
                            // Confirming asks first: only the positive button sends the visit
                            // confirmation, and on code 0000 it opens the same evaluation screen
                            // as case 5 and then reloads page 1. The negative button has a null
                            // listener, so it only dismisses the dialog.
                            new AlertDialog.Builder(getActivity()).setTitle("").setMessage("确认医护已完成就诊服务？").setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bindObservable(mAppClient.getDoor(callBackOrderId, userid), new Action1<Door>() {
                                        @Override
                                        public void call(Door door) {
                                            if (door.getCode().equals("0000")) {
                                                Intent intent = new Intent(getActivity(), EvaluationActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("userId", makeAppointmentDetailData.getData().getServerUserId());
                                                bundle.putString("orderId", callBackOrderId);
                                                bundle.putString("headUrl", makeAppointmentDetailData.getData().getServerUserHeadPicUrl());
                                                bundle.putString("userName", makeAppointmentDetailData.getData().getServerUserName());
                                                bundle.putString("hospitalName", makeAppointmentDetailData.getData().getServerUserHospital());
                                                bundle.putString("title", makeAppointmentDetailData.getData().getServerUserProfessionName());
                                                bundle.putString("departmentName", makeAppointmentDetailData.getData().getServerUserDepartment());
                                                bundle.putString("type", "1");
                                                bundle.putString("roleType", makeAppointmentDetailData.getData().getRoleType());
                                                bundle.putString("serverUserIntroduction", makeAppointmentDetailData.getData().getServerUserIntroduction());
                                                bundle.putString("nurseid", makeAppointmentDetailData.getData().getGhNurseId());
                                                intent.putExtra("friendInfo", bundle);
                                                startActivity(intent);
                                                isLoadMore = false;
                                                mPageNum = 1;
                                                getOrderListData(1);
                                            } else {
                                                showToast(door.getMessage());
                                            }
                                        }
                                    }, new ErrorAction(getActivity()));
                                }
                            }).setNegativeButton(R.string.common_cancle, null).show();

                        }
                        break;
                    }
                } else {
                    showToast(makeAppointmentDetailData.getMessage());
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                super.call(throwable);
            }
        });
    }
}
