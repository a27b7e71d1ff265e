/*
 * Shows caregivers matching a search and, in type "1", lets the user submit the order carried in
 * the intent. initBundle fills the filter strings and myOrder from intent extras. initrecycler
 * then hands mType and from_where to the adapter, so it must run after initBundle. getnearbydata
 * loads page 1 on start and on pull-to-refresh, and getnearbydataMore appends later pages; both
 * share nearbyData and pageNo. The order button calls doSaveSubscribe, which on success opens
 * payment and finishes, while selection events from elsewhere only change the button label.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchMatchCollectDoctorAdapter;
import com.sylevo.cp365.adapter.SearchMatchDoctorAdapter;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.SearchCollectionDoctorData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.events.SendStatusEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class SearchMatchDoctorActivity extends BaseActivity {
	public static final String KEY_TITLE = "matchtitle";
	public static final String KEY_TYPE = "searchmatch_type";
	@Bind(R.id.matchdoctor_nearby_recyclerview)
	RecyclerView nearbyRecyclerView;
	@Bind(R.id.commit_order_btn)
	Button commit_order_btn;
	@Bind(R.id.commit_order_ll)
	LinearLayout ll_commit_order;

	/**
	 * Rows shown by nearByAdapter; both loaders change this list in place and then call
	 * notifyDataSetChanged.
	 */
	ArrayList<SearchMatchDoctorData.RetListEntity> nearbyData = new ArrayList<>();
	ArrayList<SearchCollectionDoctorData.DataEntity> collectData = new ArrayList<>();

	SearchMatchDoctorAdapter nearByAdapter;
	SearchMatchCollectDoctorAdapter collectAdapter;
	String BasePrice = "0";
	boolean isGetData = false;
	/**
	 * Rows per request, and also the end test: a page with fewer rows than this marks the list as
	 * fully loaded.
	 */
	int pageSize = 20;
	/**
	 * Number of the last page merged into nearbyData; load-more asks for the one after it.
	 */
	int pageNo = 1;
	/**
	 * Taken from KEY_TYPE: "1" shows the order button and reads an order, while "0" only browses
	 * with filters from extras.
	 */
	String mType = "0";
	boolean isShowNoDataNearby = false;
	boolean isShowNoDataCollect = false;
	RecyclerViewUtil mRecyclerViewUtil;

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
	/**
	 * Preselected caregiver, used by setChooseDoctor when no row is checked.
	 */
	String doctorName = "";
	String targetUserId = "";
	int from_where = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchmatchdoctor_layout);
		initBundle();
		initrecycler();


		// Pulling down is allowed only while the list content is scrolled to its top, and each
		// pull reloads page 1.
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

		// The dialog is closed by the load callbacks on success, on a non-success code and on
		// error.
		showDialog("加载中...");
		getnearbydata();

	}

	/**
	 * @功能描述：获取匹配的医护人员列表
	 */
	private void getnearbydata() {
		// A refresh always asks for page 1; pageNo restarts only when that page replaces the rows,
		// and only grows after a load-more that returns rows.
		String userid = "";
		if (CaiboApp.getInstance().getCurrentAccount() != null) {
			userid = CaiboApp.getInstance().getCurrentAccount().userId;
		} else {
			userid = "";
		}
		// Filters go out as strings. Location is sent as longitude_latitude, e.g. "121.4" and
		// "31.2" give "121.4_31.2", or as an empty string when checkNull rejects the longitude.
		bindObservable(mAppClient.getSearchMedicalCare(
				"" + 1,
				"" + pageSize, userid, roleId, professionId, serviceCode, serviceACode, myOrder.getDepart1(), myOrder.getDepart2()
				, !StringUtil.checkNull(myOrder.getLongitude()) ? myOrder.getLongitude() + "_" + myOrder.getLatitude() : "",
				myOrder.getTargetUserId(), myOrder.getTimes(), myOrder.getCityCode(), myOrder.getCity()), new Action1<SearchMatchDoctorData>() {
			@Override
			public void call(SearchMatchDoctorData s) {
				// Stops the pull indicator before the code is checked, so it ends for any reply
				// that reaches here.
				mPtrFrameLayout.refreshComplete();
				// Only "0000" counts as success; any other code hides the order bar and shows the
				// server message.
				if (s.getCode().equals("0000")) {
					closeDialog();
					if (s.getRetList().size() > 0) {
						pageNo = 1;
						nearbyData.clear();
						nearbyData.addAll(s.getRetList());
						nearbyRecyclerView.setVisibility(View.VISIBLE);
						// When the order already names a target, the first returned row is checked
						// and remembered as the default choice.
						if(!StringUtil.checkNull(myOrder.getTargetUserId())){
							nearbyData.get(0).isCheck = true;
							doctorName = nearbyData.get(0).getNurserName();
							targetUserId = nearbyData.get(0).getUserId();
						}

						// A full page of 20 rows leaves load-more enabled, while 13 rows passes
						// true and marks the end.
						mRecyclerViewUtil.onLoadComplete(s.getRetList().size() >= pageSize ? false : true);
						nearByAdapter.notifyDataSetChanged();
					} else {
						// An empty page 1 keeps the earlier rows and pageNo but hides the list.
						isShowNoDataNearby = true;
						nearbyRecyclerView.setVisibility(View.GONE);
						if (!isShowNoDataCollect && !StringUtil.checkNull(myOrder.getTargetUserId())) {
						}
					}

				} else {
					closeDialog();
					ll_commit_order.setVisibility(View.GONE);
					showToast(s.getMessage());
				}
			}
		}, new ErrorAction(this) {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
				closeDialog();
				mPtrFrameLayout.refreshComplete();
			}
		});
	}

	/**
	 * @功能描述：获取匹配的医护人员列表,加载更多
	 */
	private void getnearbydataMore() {
		String userid = "";
		if (CaiboApp.getInstance().getCurrentAccount() != null) {
			userid = CaiboApp.getInstance().getCurrentAccount().userId;
		} else {
			userid = "";
		}
		// Uses the same filters as getnearbydata but asks for page pageNo + 1, so after page 1 the
		// request carries "2".
		bindObservable(mAppClient.getSearchMedicalCare(
				"" + (pageNo + 1),
				"" + pageSize, userid, roleId, professionId, serviceCode, serviceACode, myOrder.getDepart1(), myOrder.getDepart2()
				, !StringUtil.checkNull(myOrder.getLongitude()) ? myOrder.getLongitude() + "_" + myOrder.getLatitude() : ""
				, myOrder.getTargetUserId(), myOrder.getTimes(), myOrder.getCityCode(), myOrder.getCity())
				, new Action1<SearchMatchDoctorData>() {
					@Override
					public void call(SearchMatchDoctorData s) {
						if (s.getCode().equals("0000")) {
							closeDialog();
							if (s.getRetList().size() > 0) {
								pageNo += 1;
								nearbyData.addAll(s.getRetList());
								mRecyclerViewUtil.onLoadComplete(s.getRetList().size() < pageSize ? true : false);
								nearByAdapter.notifyDataSetChanged();
							} else {
								// An empty page is reported to the util as the end of the list.
								mRecyclerViewUtil.onLoadComplete(true);
							}
						} else {
							// A non-success code and a network error both report the load-more as
							// failed to the util.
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
		mType = getIntent().getStringExtra(KEY_TYPE);
		if (getIntent().hasExtra("fromWhere")) {
			fromWhere = getIntent().getStringExtra("fromWhere");
		}
		if (getIntent().hasExtra("KEY_FROMWHERE")) {
			from_where = getIntent().getIntExtra("KEY_FROMWHERE", 0);
		}
		if (getIntent().hasExtra("sCode")) {
			sCode = getIntent().getStringExtra("sCode");
		}
		// This checks the literal key "KEY_TITLE", a different extra from the constant KEY_TITLE
		// ("matchtitle") tested below.
		if (getIntent().hasExtra("KEY_TITLE")) {
			title = getIntent().getStringExtra("KEY_TITLE");
		}
		if (getIntent().hasExtra("KEY_H5URL")) {
			h5_url = getIntent().getStringExtra("KEY_H5URL");
		}
		// Type-specific setup runs only when the "matchtitle" extra is present. Without it the
		// filters stay at their empty defaults and the action bar title is not set.
		if (getIntent().hasExtra(KEY_TITLE)) {

			if (mType.equals("1")) {
				ll_commit_order.setVisibility(View.VISIBLE);
				// In type "1" the serialized order replaces the default myOrder and the filters
				// come from it, with roleId falling back to "001".
				myOrder = (OrderInfoData) getIntent().getSerializableExtra("orderinfo");
				roleId = myOrder.getRoleType() == null ? "001" : myOrder.getRoleType();
				professionId = myOrder.getProfessionCode() == null ? "" : myOrder.getProfessionCode();
				serviceCode = myOrder.getService() == null ? "" : myOrder.getService();
				serviceACode = myOrder.getSubService() == null ? "" : myOrder.getSubService();
				doctorName = myOrder.getDoctorName() == null ? "" : myOrder.getDoctorName();
				targetUserId = myOrder.getTargetUserId() == null ? "" : myOrder.getTargetUserId();
				// A preset target means the user is confirming a choice ("确认选择"); otherwise the
				// button books directly ("立即预约").
				if(!TextUtils.isEmpty(targetUserId)){
					commit_order_btn.setText("确认选择");
				}else{
					commit_order_btn.setText("立即预约");
				}
			} else if (mType.equals("0")) {
				ll_commit_order.setVisibility(View.GONE);
				if (getIntent().hasExtra("roleId")) {
					roleId = getIntent().getStringExtra("roleId");
				}
				if (getIntent().hasExtra("professionId")) {
					professionId = getIntent().getStringExtra("professionId");
				}
				if (getIntent().hasExtra("serviceCode")) {
					serviceCode = getIntent().getStringExtra("serviceCode");
				}
				if (getIntent().hasExtra("serviceACode")) {
					serviceACode = getIntent().getStringExtra("serviceACode");
				}
				if (getIntent().hasExtra("department")) {
					department = getIntent().getStringExtra("department");
				}
				// Type "0" writes department and location into the default myOrder built by the
				// field initializer, since the loaders read them from there.
				if (getIntent().hasExtra("department1")) {
					myOrder.setDepart1(getIntent().getStringExtra("department1"));
				}
				if (getIntent().hasExtra("department2")) {
					myOrder.setDepart2(getIntent().getStringExtra("department2"));
				}
				if (getIntent().hasExtra("longtitude")) {
					myOrder.setLongitude(getIntent().getStringExtra("longtitude"));
				}
				if (getIntent().hasExtra("latitude")) {
					myOrder.setLatitude(getIntent().getStringExtra("latitude"));
				}
			}
			titles = getIntent().getStringExtra(KEY_TITLE);
			getSupportActionBar().setTitle(titles);
		}


	}

	@OnClick(R.id.commit_order_btn)
	void doSaveSubscribe() {
		// Only type "1" with role "002" copies the chosen caregiver into myOrder before sending;
		// other cases submit the order's own target.
		if(mType.equals("1") && roleId.equals("002")){
			setChooseDoctor();
		}
		showDialog("加载中...");
		// Blank strings fill the request's unused slots, and the rest of the order is sent as held
		// in myOrder.
		bindObservable(mAppClient.saveSubscribe(
				"",
				CaiboApp.getInstance().getCurrentAccount().userId,
				CaiboApp.getInstance().getCurrentAccount().userName,

				myOrder.getTargetUserId(), myOrder.getRoleType(), myOrder.getService(),
				myOrder.getSubService(), myOrder.getOrderType(), myOrder.getPrice(),
				myOrder.getDescription(), myOrder.getServiceTimeStart(), myOrder.getServiceTimeEnd(),
				myOrder.getLongitude(), myOrder.getLatitude(), myOrder.getAddress(),
				myOrder.getPayStatus(), myOrder.getCheckStatus(), myOrder.getPatientArchivesId(),
				myOrder.getCityCode(), myOrder.getProfessionCode(), myOrder.getPicture1(),
				myOrder.getPicture2(), myOrder.getPicture3(), myOrder.getPicture4(),
				myOrder.getVoice1(), myOrder.getVoice2(), myOrder.getVoice3(), myOrder.getVoice4(),
				myOrder.getTimes(), myOrder.getDepart1(), myOrder.getDepart2(), myOrder.getNeedTools(),
				TextUtils.isEmpty(myOrder.getHasExperience()) ? "" : myOrder.getHasExperience(),
				myOrder.getHospitalId(), myOrder.getDoctorName(), myOrder.getDoctorId()
				, myOrder.getRegistrationName(), myOrder.getRegistrationMobile(), myOrder.getRegistrationIdCard(),
				myOrder.getTargetCityCode(), myOrder.getIsHasTool(), myOrder.getIsHasMedicina(), "", "","","","","","","","","","","","",
				myOrder.getInsuranceType()
				, myOrder.getDiseaseId(), myOrder.getPrescriptionPic(), myOrder.getMedicinePic(), myOrder.getCasePic(), myOrder.getLiveCondPic(), "", "", "")
				, new Action1<SaveSubcribeData>() {
					@Override
					public void call(SaveSubcribeData s) {
						closeDialog();
						if (s.getCode().equals("0000")) {
							//							支付页面
							Intent payintent = TzOrderPaymentActivity.getTzOrderPaymentIntent(SearchMatchDoctorActivity.this, myOrder.getPrice(), s.getData().getOrderId(), myOrder.getRoleType(), serviceCode, TextUtils.isEmpty(serviceACode) ? "" : serviceACode, "", false);
							// The result is set before finish so the caller sees RESULT_OK, and
							// the payment screen gets the new order id from the reply.
							setResult(RESULT_OK);
							startActivity(payintent);
							CaiboApp.getInstance().setShowDealingNum(true);
							finish();
						} else {
							showToast(s.getMessage());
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

	private void initrecycler() {
		// The adapter is given nearbyData itself. The util's refresh callback is empty because
		// refreshing comes from the PtrHandler set in onCreate.
		nearByAdapter = new SearchMatchDoctorAdapter(this, mType, from_where, nearbyData);
		mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
			@Override
			public void doRefresh() {
			}

			@Override
			public void doLoadMore() {
				getnearbydataMore();
			}
		}, nearbyRecyclerView, nearByAdapter, true);
	}

	/**
	 * Starts from the remembered doctorName and targetUserId, then lets each checked row overwrite
	 * them. With several checked rows the last one wins, and with none the defaults stay.
	 */
	private void setChooseDoctor() {
		myOrder.setDoctorName(doctorName);
		myOrder.setTargetUserId(targetUserId);
		for (int i = 0; i < nearbyData.size(); i++) {
			if (nearbyData.get(i).isCheck) {
				myOrder.setDoctorName(nearbyData.get(i).getNurserName());
				myOrder.setTargetUserId(nearbyData.get(i).getUserId());
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The label follows the event's list: with rows, it becomes "立即预约" unless any row is checked,
	 * which makes it "确认选择". An empty list leaves the label as is.
	 */
	public void onEventMainThread(SendStatusEvent event) {
		ArrayList<SearchMatchDoctorData.RetListEntity> data_events = new ArrayList<>();
		data_events = event.getMatchDoctorData();
		if (data_events.size() > 0) {
			commit_order_btn.setText("立即预约");
			for (int i = 0; i < data_events.size(); i++) {
				if (data_events.get(i).isCheck) {
					commit_order_btn.setText("确认选择");
					return;
				}
			}
		}
	}

	private String fromWhere = "0";

	/**
	 * Created at construction, before onCreate, so the loaders and type "0" setters have an order
	 * to use even without an "orderinfo" extra; type "1" replaces it.
	 */
	OrderInfoData myOrder = new OrderInfoData();
}
