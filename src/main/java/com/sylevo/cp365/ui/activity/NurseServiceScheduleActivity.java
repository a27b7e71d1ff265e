/*
 * Shows the progress of one service order: a header with icon, name, count or hospital, time range
 * and status, a progress bar, and a timeline list of process steps. onCreate reads order id, role
 * type and other flags from the intent, then requests the order process from the server. The
 * response refills the shared step list for the adapter and drives viewTOData, which formats the
 * header, maps status codes to text and colour, and sizes the progress bar. From there the user
 * can open an order detail screen chosen by role type and service code. The user can also pick a
 * tip amount, whose result starts a payment screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderProgressData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.DateUtil;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 功能:预约进度
 */
public class NurseServiceScheduleActivity extends BaseActivity {
    /**
     * Request code passed to the tip selector and matched again in onActivityResult; it is also
     * sent to the selector as a string.
     */
    private static final int REQEST_CODE_DURATION = 4;
    ImageView imgServiceIcon;
    TextView tnServiceName;
    TextView tvServiceTimes;
    TextView tvServiceDate;
    TextView tvOrderState;
    TextView tvProgressState;
    View viewBlue;
    View viewGery;
    ImageView imgComplete;
    LinearLayout llProgress;
    TextView tvAppointment;
    TextView tvComplete;
    ListView lvOrderState;
    TextView tvGoDetail;
    RelativeLayout rl_tip_money;
    private Context mContext;
    private MyappointmentAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so the request callback refills it in
     * place instead of replacing it.
     */
    private List<OrderProgressData.DataData.ProcessListData> list = new ArrayList<>();
    private String isInstitutionFlag = "";
    private String orderid = "";
    private String userid = "";
    private String todayDate = "";
    /**
     * Default role type used when the intent carries no roleType extra; it picks the detail
     * screen, the header text and the time format.
     */
    private String roleType = "002";
    private String serviceCode = "";
    private String fromPay = "0";// 为"1"时返回键直接回到首页

    /**
     * Tip amounts from the last response, forwarded to the tip selector under the
     * NurseHelpAddPrice extra.
     */
    private ArrayList<String> addPrice = new ArrayList<>();

    /**
     * Pixel widths recorded by one-shot layout listeners in initView and read by the delayed
     * runnable that places the progress label.
     */
    private int viewBlueWidth;
    private int tvProgressStateWidth;
    private String fromWhere = "0";

    /**
     * Role 019 opens the service order screen. Roles 012 and 099 open the genetic order screen.
     * Otherwise a service code found in the listed code string, with a role other than 015 or 097,
     * also opens the genetic screen, and anything else opens the nurse order screen. Every branch
     * passes the order id.
     */
    public void onClick() {
        Intent intent = new Intent();
        if (roleType.equals("019")) {
            intent.setClass(this, TzPzServiceOrderInfoActivity.class);
        } else if (roleType.equals("012") || roleType.equals("099")) {
            intent.setClass(this, TzGeneticOrderDetailsActivity.class);
            intent.putExtra("isInstitutionFlag", isInstitutionFlag);
        } else {
            if (!TextUtils.isEmpty(serviceCode) && "049,050,051,052,053,054".contains(serviceCode) && !roleType.equals("015") && !roleType.equals("097")) {
                intent.setClass(this, TzGeneticOrderDetailsActivity.class);
            } else {
                intent.setClass(this, NurseOrderDetailActivity.class);
            }
            intent.putExtra("isInstitutionFlag", isInstitutionFlag);
        }
        intent.putExtra("orderid", orderid);
        startActivity(intent);
    }

    /**
     * Invoked by the generated binder when the tip confirm button is tapped; the picked amount
     * comes back through onActivityResult.
     */
    void tipConfirm(View view) {

        Intent intent = BangBangTimeSelectActivity.getIntent(mContext, 7, "请选择小费金额", REQEST_CODE_DURATION+"");
        intent.putStringArrayListExtra("NurseHelpAddPrice", addPrice);
        startActivityForResult(intent, REQEST_CODE_DURATION);
        overridePendingTransition(R.anim.trans_downtoup, R.anim.trans_uptodown);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_service_schedule);
        mContext = this;

        // Reads the intent extras before the request, since getOrderProgress sends orderid and
        // userid.
        initData();
        getOrderProgress();

        // The adapter wraps the list the request callback refills, so its notifyDataSetChanged
        // call shows the new rows.
        adapter = new MyappointmentAdapter(this, list);
        lvOrderState.setAdapter(adapter);

        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Sets the blue and grey segments of the progress bar as weighted children of their row. It
     * then records their real widths once layout runs, and later uses them to place the progress
     * label.
     */
    private void initView(float blueWeight, float greyWeight) {


        viewBlue.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(3), blueWeight));
        viewGery.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(3), greyWeight));

        tvProgressState.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself at once so the width is captured on the first layout pass only.
                tvProgressState.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tvProgressStateWidth = tvProgressState.getWidth();
            }
        });

        viewBlue.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewBlue.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewBlueWidth = viewBlue.getWidth();

            }
        });

        // 等布局测量完成后，把进度文字居中放到蓝色进度条的末端
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Centres the label over the blue segment's end, offset by 36 dp. At density 3
                // dp2px(36) gives 108, so a 300 px blue bar and an 80 px label give 300 + 108 - 40
                // = 368 px of left margin.
                int marginLeft = viewBlueWidth + dp2px(36) - tvProgressStateWidth / 2;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvProgressState.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
                tvProgressState.setLayoutParams(layoutParams);
                // The label becomes visible only after its margin is set.
                tvProgressState.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Each field is overwritten only when its extra is present, so the defaults above stay
     * otherwise; userid stays empty when no account is signed in.
     */
    private void initData() {
        if (getIntent().hasExtra("isInstitutionFlag")) {
            isInstitutionFlag = getIntent().getStringExtra("isInstitutionFlag");
        }
        if (getIntent().hasExtra("orderid")) {
            orderid = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("roleType")) {
            roleType = getIntent().getStringExtra("roleType");
        }
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        if (getIntent().hasExtra("fromPay")) {
            fromPay = getIntent().getStringExtra("fromPay");
        }

        if (getIntent().hasExtra("serviceCode")) {
            serviceCode = getIntent().getStringExtra("serviceCode");
        }
    }


    /**
     * Shows a loading dialog, then closes it on success, on a non-0000 code and on error alike. A
     * 0000 code refills the steps, stores the server's today date for row labels and fills the
     * header; any other code shows the server message.
     */
    private void getOrderProgress() {
        showDialog("加载中...");
        bindObservable(mAppClient.getOrderProcess(orderid, userid), new Action1<OrderProgressData>() {
            @Override
            public void call(OrderProgressData orderProgressData) {
                if (TextUtils.equals("0000", orderProgressData.getCode())) {
                    list.clear();
                    list.addAll(orderProgressData.getData().getProcessList());
                    todayDate = orderProgressData.getData().getTodayDate();//接口返回的“今天日期”
                    adapter.notifyDataSetChanged();
                    viewTOData(orderProgressData.getData());
                } else {
                    showToast(orderProgressData.getMessage());
                }
                closeDialog();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Fills the header from one response: the image, the name, and the count or hospital name for
     * role 019. It also sets the formatted time, the status text and colour, the end label, the
     * progress bar and the tip row.
     */
    private void viewTOData(OrderProgressData.DataData data) {
        GlideUtil.setNormalImage(this, data.getPic(), imgServiceIcon, -1, -1);
        tnServiceName.setText(data.getServiceName());
        if (roleType.equals("019"))
            tvServiceTimes.setText(data.getHospitalName());
        else
            tvServiceTimes.setText(data.getTime() + "次");


        // Both times are split at the first space into date and clock, and each clock is cut to
        // its first two colon parts, so a clock of 09:30:00 displays as 09:30.
        String startTime = data.getServiceTimeStart();
        String startDate = startTime.split(" ")[0];
        String startClock = startTime.split(" ")[1];
        String endTime = data.getServiceTimeEnd();
        String endDate = endTime.split(" ")[0];
        String endClock = endTime.split(" ")[1];
        if (roleType.equals("019")) {
            tvServiceDate.setText(startDate + " " + startClock.split(":")[0] + ":" + startClock.split(":")[1]);
        } else {
            // Equal dates and clocks show one time, equal dates show one date with both clocks,
            // and different dates show both full date-and-clock values, joined by the separator
            // character.
            if (TextUtils.equals(startDate, endDate)) {
                if (TextUtils.equals(startClock, endClock)) {
                    tvServiceDate.setText(startDate + " " + startClock.split(":")[0] + ":" + startClock.split(":")[1]);
                } else {
                    tvServiceDate.setText(startDate + " " + startClock.split(":")[0] + ":" + startClock.split(":")[1] + "一" +
                            endClock.split(":")[0] + ":" + endClock.split(":")[1]);
                }
            } else {
                tvServiceDate.setText(startDate + " " + startClock.split(":")[0] + ":" + startClock.split(":")[1] + "一" +
                        endTime.split(" ")[0] + " " + endClock.split(":")[0] + ":" + endClock.split(":")[1]);
            }

        }


        // Grey text marks ended or rejected orders and orange marks ones still waiting on someone;
        // a status not listed leaves the text as laid out.
        if (TextUtils.equals("-1", data.getOrderStatus())) {//订单过期
            tvOrderState.setText("已过期");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals("0", data.getOrderStatus())) {//待接单
            if (TextUtils.equals("1", data.getEvaluateStatus())) {//已拒绝
                tvOrderState.setText("已拒绝");
                tvOrderState.setTextColor(Color.parseColor("#999999"));
            } else if (TextUtils.equals("0", data.getEvaluateStatus())) {
                tvOrderState.setText("待评估");
                tvOrderState.setTextColor(Color.parseColor("#FF7F00"));
            } else {
                if (roleType.equals("019"))
                    tvOrderState.setText("待接单");
                else
                    tvOrderState.setText("待接单");
                tvOrderState.setTextColor(Color.parseColor("#FF7F00"));
            }

        } else if (TextUtils.equals("1", data.getOrderStatus())) {//待服务
            tvOrderState.setText("待服务");
            tvOrderState.setTextColor(Color.parseColor("#FF7F00"));
        } else if (TextUtils.equals("2", data.getOrderStatus())) {//已完成
            if (TextUtils.equals("5", data.getEvaluateStatus())) {//审核失败
                tvOrderState.setText("审核失败");
                tvOrderState.setTextColor(Color.parseColor("#999999"));
            } else if (TextUtils.equals("4", data.getEvaluateStatus())) {//已完成
                tvOrderState.setText("已完成");
                tvOrderState.setTextColor(Color.parseColor("#999999"));
            } else if (TextUtils.equals("3", data.getEvaluateStatus())) {//审核中
                tvOrderState.setText("审核中");
                tvOrderState.setTextColor(Color.parseColor("#FF7F00"));
            } else {
                // For a completed order with no review state matched above, a prize status that is
                // set and not 0, or a service code found in the code list, counts as served;
                // otherwise it waits for a rating.
                if ((!TextUtils.isEmpty(data.getPrizeStatus()) && !data.getPrizeStatus().equals("0"))
                        || (!TextUtils.isEmpty(serviceCode) && "049,050,051,052,053,054".contains(serviceCode))) {
                    tvOrderState.setText("已服务");
                } else {
                    tvOrderState.setText("待评价");
                }
                tvOrderState.setTextColor(Color.parseColor("#999999"));
            }

        } else if (TextUtils.equals("3", data.getOrderStatus())) {//已取消
            tvOrderState.setText("已取消");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals("6", data.getOrderStatus())) {//已关闭
            tvOrderState.setText("已关闭");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals("7", data.getOrderStatus())) {//人工取消
            tvOrderState.setText("人工取消");
            tvOrderState.setTextColor(Color.parseColor("#999999"));

            // A rejected review state overrides the manual-cancel text set just above.
            if (TextUtils.equals("1", data.getEvaluateStatus())) {//已拒绝
                tvOrderState.setText("已拒绝");
                tvOrderState.setTextColor(Color.parseColor("#999999"));
            }
        } else if (TextUtils.equals("10", data.getOrderStatus())) {//已拒绝
            tvOrderState.setText("已拒绝");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals("11", data.getOrderStatus())) {//审核中
            tvOrderState.setText("审核中");
            tvOrderState.setTextColor(Color.parseColor("#FF7F00"));
        } else if (TextUtils.equals("12", data.getOrderStatus())) {//审核失败
            tvOrderState.setText("审核失败");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        } else if (TextUtils.equals("13", data.getOrderStatus())) {//已完成
            tvOrderState.setText("已完成");
            tvOrderState.setTextColor(Color.parseColor("#999999"));
        }
        // An empty end description falls back to the default end label.
        if (!TextUtils.isEmpty(data.getProcessEndDes())) {
            tvComplete.setText(data.getProcessEndDes());
        } else
            tvComplete.setText("上门");
        tvProgressState.setText(data.getProcessPoint());

        // A percent of 1 or more hides the grey segment, gives blue the whole weight and colours
        // the end dot and label blue. Otherwise the weights come from the percent, so 0.3 gives
        // blue 0.7 and grey 0.3.
        if (data.getPointPercent() >= 1) {
            viewGery.setVisibility(View.GONE);
            initView(1f, 0f);
            imgComplete.setImageResource(R.drawable.shape_light_blue_oval);
            tvComplete.setTextColor(Color.parseColor("#30b7ff"));

        } else {
            initView(1f - (float) data.getPointPercent(), (float) data.getPointPercent());
        }

        // The tip row appears only for a non-empty amount list, and addPrice is cleared first so
        // tipConfirm forwards only the latest amounts.
        if (data.getNurseHelpAddPrice() != null && data.getNurseHelpAddPrice().size() > 0) {
            addPrice.clear();
            addPrice.addAll(data.getNurseHelpAddPrice());
            rl_tip_money.setVisibility(View.VISIBLE);
        } else {
            rl_tip_money.setVisibility(View.GONE);
        }
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * Divides by screen density and rounds half up, so 100 px at density 3 gives 33.
     */
    private int px2dp(float px) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * Multiplies by density and rounds half up, so 36 dp at density 3 gives 108 px.
     */
    private int dp2px(int dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // When fromPay is 1, back goes to the main screen instead of the previous one. CLEAR_TOP
        // removes the activities stacked above an existing main screen, and this one finishes too.
        if (fromPay.equals("1")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a confirmed tip pick. The time extra carries the chosen amount into the
        // payment screen, and setResult lets whoever started this screen see RESULT_OK.
        if (requestCode == REQEST_CODE_DURATION && resultCode == RESULT_OK) {
            String nurseServiceDuration = data.getStringExtra("time");
            Log.e("StringTime", "==========================================="+"服务时长=" + nurseServiceDuration);
            Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(mContext,nurseServiceDuration, orderid, roleType, "",
                    "", fromWhere, "15", "2", true);
            setResult(RESULT_OK);
            startActivity(intent);
            CaiboApp.getInstance().setShowDealingNum(true);
        }
    }

    /**
     * Holds the same list object as the activity, so getCount and getView always reflect the
     * latest refill.
     */
    class MyappointmentAdapter extends BaseAdapter {

        private Context context;
        private List<OrderProgressData.DataData.ProcessListData> list = new ArrayList<>();

        public MyappointmentAdapter(Context context, List<OrderProgressData.DataData.ProcessListData> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses a recycled row's holder from its tag and inflates only when none is given. The
         * first row is drawn orange as the newest step and the others grey. The last row hides its
         * connector line.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_service_appointment, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (i == 0) {
                viewHolder.imgTimeStart.setImageResource(R.drawable.shape_yellow_two_oval);
                viewHolder.tvDate.setTextColor(Color.parseColor("#FF7F00"));
                viewHolder.tvTime.setTextColor(Color.parseColor("#FF7F00"));
                viewHolder.tvContent.setTextColor(Color.parseColor("#FF7F00"));
            } else {
                viewHolder.imgTimeStart.setImageResource(R.drawable.shape_grey_oval);
                viewHolder.tvDate.setTextColor(Color.parseColor("#999999"));
                viewHolder.tvTime.setTextColor(Color.parseColor("#999999"));
                viewHolder.tvContent.setTextColor(Color.parseColor("#999999"));
            }
            if (i >= list.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            // operateTime is split into date and clock at the first space. The date is labelled
            // against the server's today date through DateUtil, and the clock is cut to hours and
            // minutes.
            String date = list.get(i).getOperateTime().split(" ")[0];
            String time = list.get(i).getOperateTime().split(" ")[1];
            viewHolder.tvDate.setText(DateUtil.getTimeTodayOrYesterday(todayDate.split(" ")[0], date));
            viewHolder.tvTime.setText(time.split(":")[0] + ":" + time.split(":")[1]);
            viewHolder.tvContent.setText(list.get(i).getDescribe());
            return convertView;
        }

        class ViewHolder {
            TextView tvDate;
            TextView tvTime;
            ImageView imgTimeStart;
            TextView tvContent;
            View line;

            /**
             * Fills the fields through the generated holder binder, so the row layout must contain
             * every id it requires.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
