/*
 * Shows the medical institutions near the user's address and city, lets the user pick one, and in
 * order mode submits an appointment for it. onCreate reads the intent extras into fields, starts
 * the institution request, sets up the list adapter over the shared nearbyData list and shows a
 * loading dialog. The response refills that list. The adapter stores the selection as a "1"
 * defaultSelect flag on a row, and doSaveSubscribe reads that flag to put the institution id into
 * myOrder before it sends the order and opens payment.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchMatchCertificateData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchMatchCertificateActivity extends BaseActivity {
    /**
     * initBundle reads this extra into mType. Only the value "1" switches on order mode, which
     * shows the commit bar and loads the orderinfo extra.
     */
    public static final String KEY_TYPE = "searchmatch_type";
    RecyclerView nearbyRecyclerView;
    Button commit_order_btn;
    LinearLayout ll_commit_order;
    TextView tvMedicalCertificateNumber;


    SearchMatchCertificateAdapter nearByAdapter;

    /**
     * The adapter shares this list by reference. getnearbydata clears and refills this same
     * instance, and doSaveSubscribe reads back the selection flags that the adapter writes into
     * its rows.
     */
    ArrayList<SearchMatchCertificateData.DataBean.ListDateBean> nearbyData = new ArrayList<>();
    public static final String KEY_TITLE = "matchtitle";

    String mType = "0";
    private String addressId = "";//地址id
    boolean isShowNoDataNearby = false;
    String roleId = "";//角色id
    String professionId = "";//职业id
    String serviceCode = "";//服务大类id
    String serviceACode = "";//服务小类id
    String city = "";
    String times = "";
    String titles = "";
    String sCode = "";
    String title = "";
    String h5_url = "";
    String doctorName = "";
    String targetUserId = "";
    String healthPlanOrderId = "";
    int from_where = 0;
    private String fromWhere = "0";
    private String isJiGou = "1";
    /**
     * The order being built. It starts empty and is replaced by the orderinfo extra in order mode,
     * and doSaveSubscribe writes the chosen institution id into it.
     */
    OrderInfoData myOrder = new OrderInfoData();//订单信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_match_certificate_layout);

        // initBundle runs first so addressId is set before getnearbydata sends it. initBundle also
        // touches commit_order_btn and ll_commit_order, so those views must already be bound by
        // this point.
        initBundle();
        getnearbydata();

        // The request's success callback calls nearByAdapter.notifyDataSetChanged, so the adapter
        // created here must exist before that callback runs.
        initrecycler();

        // Every callback path of the request calls closeDialog, so this dialog is dismissed on
        // success, on a code other than "0000" and on an error.
        showDialog("加载中...");
    }


    private void getnearbydata() {
        // A null city code or a missing account falls back to an empty string, so the request is
        // still sent, with blank values.
        String cityCode = "";

        if (CaiboApp.getInstance().getCityCode() != null) {
            cityCode = CaiboApp.getInstance().getCityCode();
        }

        String userId = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userId = CaiboApp.getInstance().getCurrentAccount().userId;
        }

        bindObservable(
                (mAppClient.getMedicalInstitutionList(addressId, cityCode, userId)),
                new Action1<SearchMatchCertificateData>() {
                    @Override
                    public void call(SearchMatchCertificateData doctors) {
                        // Only code "0000" counts as success. Any other code hides the commit bar,
                        // so no order can be submitted, and shows the server's message.
                        if (doctors.getCode().equals("0000")) {
                            closeDialog();
                            SearchMatchCertificateData.DataBean sData = doctors.getData();
                            // A non-empty result replaces every row and shows the institution
                            // count. An empty result leaves nearbyData as it was and hides the
                            // list.
                            if (sData.getListDate().size() > 0) {
                                nearbyData.clear();
                                nearbyData.addAll(sData.getListDate());
                                nearByAdapter.notifyDataSetChanged();
                                tvMedicalCertificateNumber.setText(sData.getInstitutionCount());
                            } else {
                                isShowNoDataNearby = true;
                                nearbyRecyclerView.setVisibility(View.GONE);
                            }

                        } else {
                            closeDialog();
                            ll_commit_order.setVisibility(View.GONE);
                            showToast(doctors.getMessage());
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

    private void initBundle() {
        mType = getIntent().getStringExtra(KEY_TYPE);
        // Each optional extra overwrites its field only when present, so otherwise the default
        // above stays. KEY_FROMWHERE is read as an int, while fromWhere is read as a string.
        if (getIntent().hasExtra("addressId")) {//地址id
            addressId = getIntent().getStringExtra("addressId");
        }
        if (getIntent().hasExtra("fromWhere")) {
            fromWhere = getIntent().getStringExtra("fromWhere");
        }
        if (getIntent().hasExtra("KEY_FROMWHERE")) {
            from_where = getIntent().getIntExtra("KEY_FROMWHERE", 0);
        }
        if (getIntent().hasExtra("sCode")) {
            sCode = getIntent().getStringExtra("sCode");
        }
        if (getIntent().hasExtra("KEY_TITLE")) {
            title = getIntent().getStringExtra("KEY_TITLE");
        }
        if (getIntent().hasExtra("KEY_H5URL")) {
            h5_url = getIntent().getStringExtra("KEY_H5URL");
        }
        if (getIntent().hasExtra("healthPlanOrderId")) {
            healthPlanOrderId = getIntent().getStringExtra("healthPlanOrderId");
        }
        // This is keyed by the KEY_TITLE constant ("matchtitle"), not by the literal "KEY_TITLE"
        // read above. Both order mode and the action-bar title need this extra to be present.
        if (getIntent().hasExtra(KEY_TITLE)) {
            if ("1".equals(mType)) {
                ll_commit_order.setVisibility(View.VISIBLE);

                myOrder = (OrderInfoData) getIntent().getSerializableExtra("orderinfo");
                // Null order fields become defaults: the role falls back to "001" and the other
                // ids to empty strings.
                roleId = myOrder.getRoleType() == null ? "001" : myOrder.getRoleType(); //角色id
                professionId = myOrder.getProfessionCode() == null ? "" : myOrder.getProfessionCode();//职业id
                serviceCode = myOrder.getService() == null ? "" : myOrder.getService();//服务大类id
                serviceACode = myOrder.getSubService() == null ? "" : myOrder.getSubService();//服务小类id
                doctorName = myOrder.getDoctorName() == null ? "" : myOrder.getDoctorName();//医生姓名
                targetUserId = myOrder.getTargetUserId() == null ? "" : myOrder.getTargetUserId();//医生id
                commit_order_btn.setText("立即预约");

            }
            titles = getIntent().getStringExtra(KEY_TITLE);
            getSupportActionBar().setTitle(titles);
        }

    }

    //提交预约订单
    void doSaveSubscribe() {
        // The loop has no break, so if several rows are flagged "1" the last one wins. If no row
        // is flagged, myOrder keeps whatever institution id it already carried from the intent.
        for (int i = 0; i < nearbyData.size(); i++) {
            if (nearbyData.get(i).getDefaultSelect().equals("1")) {
                myOrder.setInstitutionId(nearbyData.get(i).getInstitutionId());
            }
        }

        // The order is sent only when StringUtil.checkNull does not report the institution id as
        // null. Otherwise the user is prompted to choose a community hospital.
        if (!StringUtil.checkNull(myOrder.getInstitutionId())) {
            showDialog("加载中...");
            // Most arguments come straight from myOrder. The blank string literals fill parameters
            // that this screen never sets.
            bindObservable(mAppClient.saveNurseSubscribe("", CaiboApp.getInstance().getCurrentAccount().userId,
                    CaiboApp.getInstance().getCurrentAccount().userName, myOrder.getTargetUserId(), myOrder.getRoleType(), myOrder.getService(),
                    myOrder.getSubService(), myOrder.getOrderType(), myOrder.getPrice(), myOrder.getDescription(), myOrder.getServiceTimeStart(), myOrder.getServiceTimeEnd(),
                    myOrder.getLongitude(), myOrder.getLatitude(), myOrder.getAddress(), myOrder.getPayStatus(), myOrder.getCheckStatus(), myOrder.getPatientArchivesId(),
                    myOrder.getCityCode(), myOrder.getProfessionCode(), myOrder.getPicture1(), myOrder.getPicture2(), myOrder.getPicture3(), myOrder.getPicture4(),
                    myOrder.getVoice1(), myOrder.getVoice2(), myOrder.getVoice3(), myOrder.getVoice4(), myOrder.getTimes(), myOrder.getDepart1(), myOrder.getDepart2(),
                    myOrder.getNeedTools(), TextUtils.isEmpty(myOrder.getHasExperience()) ? "" : myOrder.getHasExperience(), myOrder.getHospitalId(), myOrder.getDoctorName(),
                    myOrder.getDoctorId(), myOrder.getRegistrationName(), myOrder.getRegistrationMobile(), myOrder.getRegistrationIdCard(), myOrder.getTargetCityCode(),
                    myOrder.getIsHasTool(), myOrder.getIsHasMedicina(), "", "", "", "", "", "", "", "",
                    "", "", "", "", myOrder.getInsuranceType(), myOrder.getDiseaseId(), myOrder.getPrescriptionPic(), myOrder.getMedicinePic(),
                    myOrder.getCasePic(), myOrder.getLiveCondPic(), myOrder.getInstitutionId(), myOrder.getPkgId(),
                    myOrder.getPkgNum(),"","","","")

                    , new Action1<SaveSubcribeData>() {
                        @Override
                        public void call(SaveSubcribeData imageStatusBaen) {
                            closeDialog();
                            // On success, the payment screen gets the price, the new order id from
                            // the response and the service codes. The dealing-count flag is then
                            // set, RESULT_OK goes back to the caller, and this screen closes.
                            if (imageStatusBaen.getCode().equals("0000")) {
                                startActivity(TzOrderPaymentActivity.getTzOrderPaymentIntent(SearchMatchCertificateActivity.this, myOrder.getPrice(),
                                        imageStatusBaen.getData().getOrderId(), myOrder.getRoleType(), serviceCode,
                                        TextUtils.isEmpty(serviceACode) ? "" : serviceACode, fromWhere, false));

                                CaiboApp.getInstance().setShowDealingNum(true);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(imageStatusBaen.getMessage());
                            }
                        }
                    },

                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        } else {
            showToast("请选择社区医院");
        }

    }


    private void initrecycler() {
        // The adapter gets the activity's own nearbyData instance, which is how getnearbydata can
        // update the rows by refilling the list.
        nearByAdapter = new SearchMatchCertificateAdapter(this, nearbyData);
        FullyLinearLayoutManager manager1 = new FullyLinearLayoutManager(this);
        nearbyRecyclerView.setLayoutManager(manager1);

        nearbyRecyclerView.setAdapter(nearByAdapter);

        nearByAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * From 1000 up, metres are shown as kilometres with one truncated decimal. 2350 gives km 2 and
     * m 3, so "2.3km". 2050 gives m 0, so "2km". 2390 is also "2.3km", because digits below the
     * hundreds are dropped, not rounded. 999 gives "999m".
     */
    private String distanceValue(int distance) {
        if (distance >= 1000) {
            int km = distance / 1000;
            int m = (distance / 100) % 10;
            return km + (m == 0 ? "km" : "." + m + "km");
        } else return distance + "m";
    }

    class SearchMatchCertificateAdapter extends RecyclerView.Adapter<SearchMatchCertificateAdapter.MatchCertificateViewHolder> {

        private Context context;

        private ArrayList<SearchMatchCertificateData.DataBean.ListDateBean> nearbyData = new ArrayList<SearchMatchCertificateData.DataBean.ListDateBean>();


        public SearchMatchCertificateAdapter(Context context, ArrayList<SearchMatchCertificateData.DataBean.ListDateBean> nearbyData) {
            this.context = context;
            this.nearbyData = nearbyData;

        }

        @Override
        public MatchCertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View matchcerview = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_institution_layout, parent, false);
            return new MatchCertificateViewHolder(matchcerview);
        }

        @Override
        public void onBindViewHolder(MatchCertificateViewHolder holder, final int position) {
            final SearchMatchCertificateData.DataBean.ListDateBean listDateBean = nearbyData.get(position);

            GlideUtil.setNormalImage(context,
                    listDateBean.getPic(), holder.img_institution, -1, -1);

            holder.name_institution.setText(listDateBean.getInstitutionName());
            holder.address_institution.setText(listDateBean.getAddress());
            // getDistance must hold a whole number of metres as a decimal string, because
            // Integer.parseInt throws NumberFormatException on anything else.
            holder.tv_distance.setText(distanceValue(Integer.parseInt(listDateBean.getDistance())));


            // Both tip icons are set visible or gone on every bind, because a recycled holder
            // keeps the visibility it had for its previous row.
            if (listDateBean.getIsMedicare().equals("1")) {
                holder.icon_tip_one.setVisibility(View.VISIBLE);
            } else {
                holder.icon_tip_one.setVisibility(View.GONE);

            }
            if (listDateBean.getIsSubcribe().equals("1")) {
                holder.icon_tip_tow.setVisibility(View.VISIBLE);
            } else {
                holder.icon_tip_tow.setVisibility(View.GONE);

            }

            // The checked state is set both ways so that a recycled row never shows a stale tick.
            if (listDateBean.getDefaultSelect().equals("1")) {
                holder.doctor_details_checktv.setChecked(true);

            } else {
                holder.doctor_details_checktv.setChecked(false);
            }

            holder.doctor_details_checktv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the first row flagged "1" and stops, then flags the tapped row. If at
                    // most one row was flagged before the tap, exactly one is flagged after it,
                    // and tapping the row already selected clears it and sets it again.
                    for (int i = 0; i < nearbyData.size(); i++) {
                        if (nearbyData.get(i).getDefaultSelect().equals("1")) {
                            nearbyData.get(i).setDefaultSelect("0");
                            break;
                        }
                    }

                    nearbyData.get(position).setDefaultSelect("1");
                    // A full refresh rebinds every row. This redraws the old and new ticks and
                    // renews the position that each click listener captures.
                    notifyDataSetChanged();

                }
            });

            holder.rlGoHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent homeIntent = new Intent(context, InstitutionHomePageActivity.class);
                    homeIntent.putExtra("institutionId", listDateBean.getInstitutionId());
                    homeIntent.putExtra("institutionName", listDateBean.getInstitutionName());
                    holder.itemView.getContext().startActivity(homeIntent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return nearbyData.size();
        }

        public class MatchCertificateViewHolder extends RecyclerView.ViewHolder {
            ImageView img_institution;
            CheckedTextView doctor_details_checktv;
            TextView name_institution;
            TextView address_institution;
            ImageView icon_tip_one;
            ImageView icon_tip_tow;
            TextView tv_distance;
            RelativeLayout rlGoHome;


            /**
             * ButterKnife.bind fills the view fields above from the row layout through the
             * holder's ViewBinder.
             */
            public MatchCertificateViewHolder(View matchnurselistview) {
                super(matchnurselistview);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
