/*
 * Lists doctors matching a consult request, with pull-to-refresh and paging, and in type "1" lets
 * the user submit the order with the chosen doctor. onCreate reads the intent into filter fields
 * and myOrder, builds the adapter, then loads page 1. Pull-to-refresh reloads page 1, and the
 * list's load-more callback fetches the next page; both fill nearbyData. A page-1 reply sets
 * BasePrice and, when the order already names a target user, selects the first row as the doctor.
 * A click on the commit button copies that choice into myOrder, posts the subscription and opens
 * the payment screen with the returned order id.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchMatchCollectDoctorAdapter;
import com.sylevo.cp365.adapter.SearchMatchDoctorAdapter;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchConsultDoctorActivity extends BaseActivity {
    RecyclerView nearbyRecyclerView;

    Button commit_order_btn;
    SearchMatchDoctorAdapter nearByAdapter;
    SearchMatchCollectDoctorAdapter collectAdapter;

    RecyclerViewUtil mRecyclerViewUtil;


    /**
     * Rows shown by nearByAdapter; page 1 replaces them and each later page appends to them.
     */
    ArrayList<SearchMatchDoctorData.RetListEntity> nearbyData = new ArrayList<>();
    ArrayList<SearchCollectionDoctorData.DataEntity> collectData = new ArrayList<>();

    public static final String KEY_TYPE = "searchmatch_type";
    public static final String KEY_TITLE = "matchtitle";

    /**
     * Price handed to the order when a doctor is chosen. It stays "0" until a page-1 reply
     * arrives, then takes the order's own price or, if that is rejected by checkNull, the server's
     * price.
     */
    String BasePrice = "0";
    int pageSize = 20;
    /**
     * Last page loaded into nearbyData, so load-more asks for pageNo + 1.
     */
    int pageNo = 1;

    /**
     * Screen mode from the KEY_TYPE extra: "1" submits an existing order and shows the commit
     * button, while "0" hides it; initBundle overwrites this default.
     */
    String mType = "0";
    boolean isShowNoDataNearby = false;
    boolean isShowNoDataCollect = false;


    /**
     * Search filters. Type "1" fills them from myOrder and type "0" from intent extras of the same
     * name; any filter left unset is sent as an empty string.
     */
    String roleId = "";
    String professionId = "";
    String serviceCode = "";
    String serviceACode = "";
    String department = "";
    String city = "";
    String appoint_userId = "";
    String times = "";
    String titles = "";

    String sCode = "";
    String title = "";
    String h5_url = "";
    String doctorName = "";
    String targetUserId = "";
    int from_where = 0;
    /**
     * Order being built. In type "1" it is replaced by the "orderinfo" extra; in type "0" it only
     * carries the department filters that both queries read.
     */
    OrderInfoData myOrder = new OrderInfoData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmatchdoctor_layout);

        // initBundle must run before initrecycler, because the adapter is built with mType and
        // from_where. Both methods use views, so commit_order_btn and nearbyRecyclerView must
        // already be bound here.
        initBundle();

        initrecycler();

        // getnearbydata closes this dialog on success, on a server error code and on failure
        // alike.
        showDialog("加载中...");

        // A pull starts only when the list is scrolled to the top, and it reloads page 1 through
        // the same method as the first load.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getnearbydata();
            }
        });
        getnearbydata();
    }


    /**
     * 获取第一页数据
     */
    private void getnearbydata() {
        String mCurrentAccount = "";

        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            mCurrentAccount = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        // Page 1 always comes from getSearchOnLineInquiry, with the page size first and the page
        // number fixed at "1". The user id is empty when no account is signed in.
        bindObservable(mAppClient.getSearchOnLineInquiry(pageSize + "", 1 + "", mCurrentAccount, roleId, professionId, myOrder.getDepart1(), myOrder.getDepart2()),
                new Action1<SearchMatchDoctorData>() {
                    @Override
                    public void call(SearchMatchDoctorData searchNearByData) {


                        if (searchNearByData.getCode().equals("0000")) {
                            mPtrFrameLayout.refreshComplete();
                            closeDialog();
                            // The order's price is kept unless checkNull rejects it; in that case
                            // the server's price is turned into a string, so 30 becomes "30".
                            BasePrice = StringUtil.checkNull(myOrder.getPrice()) ? searchNearByData.getPrice() + "" : myOrder.getPrice();

                            if (searchNearByData.getRetList().size() > 0) {

                                // Paging restarts only when page 1 replaces the rows, so a later load-more asks for page 2.
                                pageNo = 1;
                                nearbyData.clear();
                                nearbyData.addAll(searchNearByData.getRetList());
                                nearbyRecyclerView.setVisibility(View.VISIBLE);

                                // When checkNull accepts the order's target user id, the first row
                                // is marked checked and becomes the chosen doctor that
                                // setChooseDoctor later copies into myOrder.
                                if (!StringUtil.checkNull(myOrder.getTargetUserId())) {
                                    nearbyData.get(0).isCheck = true;
                                    doctorName = nearbyData.get(0).getNurserName();
                                    targetUserId = nearbyData.get(0).getUserId();
                                }
                                // A full page means more may follow. With pageSize 20, a reply of
                                // 20 rows passes false and a reply of 12 rows passes true.
                                mRecyclerViewUtil.onLoadComplete(searchNearByData.getRetList().size() >= pageSize ? false : true);
                                nearByAdapter.notifyDataSetChanged();

                                // In type "1", an order with no price also takes the server's
                                // price here, besides BasePrice.
                                if (mType.equals("1") && StringUtil.checkNull(myOrder.getPrice())) {
                                    myOrder.setPrice(searchNearByData.getPrice() + "");
                                }

                            } else {
                                // An empty page 1 hides the list but leaves the old rows, pageNo
                                // and the load-more state as they were.
                                isShowNoDataNearby = true;
                                nearbyRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            mPtrFrameLayout.refreshComplete();
                            closeDialog();
                            // A non-"0000" code hides the commit button, so no order can be
                            // submitted from this screen after a failed search.
                            commit_order_btn.setVisibility(View.GONE);
                            showToast(searchNearByData.getMessage());
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        mPtrFrameLayout.refreshComplete();
                        closeDialog();
                    }
                });

    }

    /**
     * 加载更多
     */
    private void getnearbydataMore() {
        String mCurrentAccount = "";
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            mCurrentAccount = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        // Asks for pageNo + 1. Because pageNo only grows on a non-empty reply, a failed load asks
        // for the same page again next time.
        bindObservable(mAppClient.getSearchMedicalCare(pageNo + 1 + "", pageSize + "", mCurrentAccount, roleId
                , professionId, serviceCode, serviceACode, myOrder.getDepart1(), myOrder.getDepart2(),
                !StringUtil.checkNull(myOrder.getLongitude()) ? (myOrder.getLongitude() + "_" + myOrder.getLatitude()) : ""
                , myOrder.getTargetUserId(), myOrder.getTimes(), myOrder.getCityCode(), myOrder.getCity()),
                new Action1<SearchMatchDoctorData>() {
                    @Override
                    public void call(SearchMatchDoctorData searchNearByData) {
                        if (searchNearByData.getCode().equals("0000")) {

                            closeDialog();
                            if (searchNearByData.getRetList().size() > 0) {
                                // pageNo advances only here, after rows have arrived; appending
                                // page 2 moves it from 1 to 2.
                                pageNo++;
                                nearbyData.addAll(searchNearByData.getRetList());
                                mRecyclerViewUtil.onLoadComplete(searchNearByData.getRetList().size() >= pageSize ? false : true);
                                nearByAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page ends paging with true, the same signal as a
                                // short page.
                                mRecyclerViewUtil.onLoadComplete(true);
                            }
                        } else {
                            // A non-"0000" code reports a failed load and leaves nearbyData and
                            // pageNo unchanged.
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mRecyclerViewUtil.onLoadMoreFailed();
                        closeDialog();
                    }
                });

    }

    private void initBundle() {
        // The KEY_TYPE extra is required: mType is compared below without a null check, so an
        // intent without it throws.
        mType = getIntent().getStringExtra(KEY_TYPE);

        if (getIntent().hasExtra("KEY_FROMWHERE"))
            from_where = getIntent().getIntExtra("KEY_FROMWHERE", 0);

        if (getIntent().hasExtra("sCode"))
            sCode = getIntent().getStringExtra("sCode");

        // The literal key "KEY_TITLE" fills title. It is a different extra from the KEY_TITLE
        // constant ("matchtitle"), which sets the action bar title below.
        if (getIntent().hasExtra("KEY_TITLE"))
            title = getIntent().getStringExtra("KEY_TITLE");


        if (getIntent().hasExtra("KEY_H5URL"))
            h5_url = getIntent().getStringExtra("KEY_H5URL");


        // Only "1" and "0" are handled. Any other value leaves the filters empty and the button as
        // the layout defines it.
        if (mType.equals("1")) {
            commit_order_btn.setVisibility(View.VISIBLE);

            // Type "1" requires an "orderinfo" extra; without it myOrder becomes null and the
            // getters below throw.
            myOrder = (OrderInfoData) getIntent().getSerializableExtra("orderinfo");

            // Missing order fields become empty strings, so these filters are never null; roleId
            // is the exception and defaults to "001".
            roleId = myOrder.getRoleType() == null ? "001" : myOrder.getRoleType();
            professionId = myOrder.getProfessionCode() == null ? "" : myOrder.getProfessionCode();
            serviceCode = myOrder.getService() == null ? "" : myOrder.getService();
            serviceACode = myOrder.getSubService() == null ? "" : myOrder.getSubService();
            doctorName = myOrder.getDoctorName() == null ? "" : myOrder.getDoctorName();
            targetUserId = myOrder.getTargetUserId() == null ? "" : myOrder.getTargetUserId();


        } else if (mType.equals("0")) {
            // Type "0" keeps the default empty myOrder and copies each filter only when its extra
            // is present, so absent filters stay empty.
            commit_order_btn.setVisibility(View.GONE);

            if (getIntent().hasExtra("roleId"))
                roleId = getIntent().getStringExtra("roleId");
            if (getIntent().hasExtra("professionId"))
                professionId = getIntent().getStringExtra("professionId");
            if (getIntent().hasExtra("serviceCode"))
                serviceCode = getIntent().getStringExtra("serviceCode");
            if (getIntent().hasExtra("serviceACode"))
                serviceACode = getIntent().getStringExtra("serviceACode");
            if (getIntent().hasExtra("department"))
                department = getIntent().getStringExtra("department");
            // Departments are stored on myOrder because both page queries read them from there.
            if (getIntent().hasExtra("department1"))
                myOrder.setDepart1(getIntent().getStringExtra("department1"));
            if (getIntent().hasExtra("department2"))
                myOrder.setDepart2(getIntent().getStringExtra("department2"));

        }

        // The action bar title comes from the KEY_TITLE constant extra in every mode.
        if (getIntent().hasExtra(KEY_TITLE)) {
            titles = getIntent().getStringExtra(KEY_TITLE);
            getSupportActionBar().setTitle(titles);
        }


    }


    /**
     * Called by the commit button through the view binder. In type "1" the chosen doctor and
     * BasePrice are first copied into myOrder; then the order is posted with the signed-in user's
     * id and name. A current account is required, because getCurrentAccount() is dereferenced
     * without a check. The trailing fields are sent as empty strings.
     */
    void doSaveSubscribe() {

        if (mType.equals("1")) {
            setChooseDoctor();
        }
        showDialog("加载中...");

        bindObservable(mAppClient.saveSubscribe("", CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName, myOrder.getTargetUserId(),
                myOrder.getRoleType(), myOrder.getService(), myOrder.getSubService(), myOrder.getOrderType(),
                myOrder.getPrice(), myOrder.getDescription(), myOrder.getServiceTimeStart(), myOrder.getServiceTimeEnd(), myOrder.getLongitude(),
                myOrder.getLatitude(), myOrder.getAddress(), myOrder.getPayStatus(), myOrder.getCheckStatus(), myOrder.getPatientArchivesId(),
                myOrder.getCityCode(), myOrder.getProfessionCode(), myOrder.getPicture1(), myOrder.getPicture2(), myOrder.getPicture3(), myOrder.getPicture4(),
                myOrder.getVoice1(), myOrder.getVoice2(), myOrder.getVoice3(), myOrder.getVoice4(),
                myOrder.getTimes(), myOrder.getDepart1(), myOrder.getDepart2(), myOrder.getNeedTools(),
                TextUtils.isEmpty(myOrder.getHasExperience()) ? "" : myOrder.getHasExperience(),
                myOrder.getHospitalId(), myOrder.getDoctorName(), myOrder.getDoctorId(), myOrder.getRegistrationName(),
                myOrder.getRegistrationMobile(), myOrder.getRegistrationIdCard(), myOrder.getTargetCityCode(),
                myOrder.getIsHasTool(), myOrder.getIsHasMedicina(), "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", ""), new Action1<SaveSubcribeData>() {
            @Override
            public void call(SaveSubcribeData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {

                    // On success the payment screen receives the order price, the server's new
                    // order id, the role type and the service codes; this screen stays open
                    // underneath it.
                    Intent i = TzOrderPaymentActivity.getTzOrderPaymentIntent(SearchConsultDoctorActivity.this
                            , myOrder.getPrice(), data.getData().getOrderId(), myOrder.getRoleType(), serviceCode, TextUtils.isEmpty(serviceACode) ? "" : serviceACode,
                            "", false);
                    startActivity(i);
                    CaiboApp.getInstance().setShowDealingNum(true);

                } else {
                    showToast(data.getMessage());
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

    /**
     * Builds the adapter over nearbyData with the mode and origin read by initBundle, and hands it
     * to RecyclerViewUtil, whose load-more callback fetches the next page. The load methods change
     * nearbyData and then notify this adapter.
     */
    private void initrecycler() {


        nearByAdapter = new SearchMatchDoctorAdapter(SearchConsultDoctorActivity.this, mType, from_where, nearbyData);
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doLoadMore() {
                getnearbydataMore();
            }

            // Left empty because refreshing is driven by the mPtrFrameLayout handler set in
            // onCreate.
            @Override
            public void doRefresh() {

            }
        }, nearbyRecyclerView, nearByAdapter, true);


    }


    /**
     * Copies the current choice into myOrder just before submission. Before any page-1 success the
     * price is "0" and the doctor is whatever the order arrived with.
     */
    private void setChooseDoctor() {
        myOrder.setDoctorName(doctorName);
        myOrder.setTargetUserId(targetUserId);
        myOrder.setPrice(BasePrice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
