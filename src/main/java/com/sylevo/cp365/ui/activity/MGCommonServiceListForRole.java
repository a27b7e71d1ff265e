/*
 * Shows a vertical list of service items for one role and opens an order flow when a row is
 * tapped. onCreate inflates contentViewId and runs initView, which reads the launch extras, fills
 * the role, service, provider and title fields, and picks a loader. initRecycleView() queries by
 * role and service code, and initRecycleView(String) also passes a provider id. Each loader
 * attaches the shared adapter over a fresh mdatas and refills it on success. A tap goes through
 * onServiceItemClick to doBuy or to getIntentToMakeOrder. Subclasses can replace contentViewId,
 * itemResId, adapter, descStr and activityClassToMakeOrder.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SaveSubcribeData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.H5Contract;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MGCommonServiceListForRole extends BaseActivity {
	// Fallback list shown for role "099" when the server returns no items
	String dataStr = "{\"code\":\"0000\",\"message\":\"请求成功\",\"data\":["
			+ "{\"serviceType\":\"053\",\"code\":\"002\",\"descrip\":\"HPV28分型检测\",\"pic\":\"http://m.service.example/hzb/nutritious/img/yyzx_head.png\",\"experience\":\"\",\"serviceTime\":\"\",\"insuranceTips\":\"null\",\"titleCode\":\"001\",\"singlePrice\":308,\"scope\":\"\",\"roleCode\":\"099\",\"hotPic\":\"http://m.service.example/hzb/nutritious/img/yyzx_head.png\",\"name\":\"HPV28分型检测\",\"firSvCode\":\"002\",\"h5_introduction\":\"http://m.service.example/hzb/nutritious/hpv28_content.html\"},"
			+ "{\"serviceType\":\"053\",\"code\":\"001\",\"descrip\":\"HPV18分型检测\",\"pic\":\"http://m.service.example/hzb/healthCheck/jkzj.png\",\"experience\":\"\",\"serviceTime\":\"\",\"insuranceTips\":\"null\",\"titleCode\":\"001\",\"singlePrice\":238,\"scope\":\"\",\"roleCode\":\"099\",\"hotPic\":\"http://m.service.example/hzb/healthCheck/jkzj.png\",\"name\":\"HPV18分型检测\",\"firSvCode\":\"001\",\"h5_introduction\":\"http://m.service.example/hzb/nutritious/hpv18_content.html\"},"
			+ "{\"serviceType\":\"053\",\"code\":\"003\",\"descrip\":\"幽门螺旋杆菌碳13呼吸检测，全家适用\",\"pic\":\"http://m.service.example/images/recovery/tan-t.png\",\"experience\":\"\",\"serviceTime\":\"\",\"insuranceTips\":\"null\",\"titleCode\":\"001\",\"singlePrice\":199,\"scope\":\"\",\"roleCode\":\"099\",\"hotPic\":\"http://m.service.example/images/recovery/tan-t.png\",\"name\":\"呼气碳13检测\",\"firSvCode\":\"003\",\"h5_introduction\":\"http://m.service.example/hzb/recovery/huqit_content.html\"}"
			+ "]}";

	@Bind(R.id.rcv_service_list)
	RecyclerView mRecyclerview;

	/**
	 * Created in each initRecycleView overload just before the adapter is attached, so the adapter
	 * only reads it once it exists; each successful response clears and refills it.
	 */
	protected List<ServiceItemData.ServiceItem> mdatas;
	protected String role_code = "";
	protected String service_code = "";
	protected String role_name = "";
	protected String m_user_id = "";
	protected String professionCode = "";
	/**
	 * Refreshed in onResume; "-1" means no account is signed in.
	 */
	protected String userStatus = "";
	/**
	 * Only the value "0" makes getIntentToMakeOrder send orderType "0"; empty or any other value
	 * sends "1".
	 */
	protected String mspecial="";
	/**
	 * Set only when the launch intent has an "item" extra; its name then replaces the title, and
	 * it is forwarded, after being changed, with every order intent.
	 */
	protected HomePageListData.PageItem pageItem;
	protected String title ="";
	/**
	 * Read in onCreate before initView runs, so a subclass must set it in a field initializer or
	 * constructor, not inside initView.
	 */
	protected int contentViewId = R.layout.activity_mgcommon_service_list_for_role;
	@Bind(R.id.goto_wenzhen_iv) ImageView gotoWenzhen;
	@Bind(R.id.inject_img) ImageView injectImg;
	@Bind(R.id.inject_view) View injectView;
	@Bind(R.id.tv_suggestion) TextView tvSuggestion;
	@Bind(R.id.tv_bottom_nomore) TextView tvBottomNomore;
	/**
	 * Checked by setServiceDesc at the end of initView, so a subclass must set it before initView
	 * finishes.
	 */
	protected String descStr = "";
	protected String upDataTimes = "";

	/**
	 * Without a login this opens the login screen with needJumpToHome false; with one it appends
	 * the account's mobile number to the H5Contract URL and opens that page in a web view.
	 */
	@OnClick(R.id.goto_wenzhen_iv) void goWenzhen(){
		if(isLogin()){
			Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
			intent.putExtra("h5_url", H5Contract.getOlineWenZhenUrl()+CaiboApp.getInstance().getCurrentAccount().userMobile);
			intent.putExtra("title","在线问诊");
			startActivity(intent);
		}else {
			Intent intent=new Intent(this, MGNewLoginActivity.class);
			intent.putExtra("needJumpToHome",false);
			startActivity(intent);
		}
	}
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view goes in first because initView works on mRecyclerview and tvSuggestion.
		setContentView(contentViewId);
		initView();
	}

	@Override protected void onResume() {
		super.onResume();
		// Re-read on every resume so a login made on a screen opened from here is seen on return.
		if(CaiboApp.getInstance().getCurrentAccount()!=null){
			userStatus = CaiboApp.getInstance().getCurrentAccount().userStatus;
		}else{
			userStatus = "-1";
		}
		Log.i("UserStatus","=====================================userStatus="+userStatus);
	}

	protected void initView() {
		Intent intent = getIntent();
		// A caller can wrap the real launch extras in an Intent under "intent"; its class loader
		// is set so that serialized extras such as "item" can be read from it.
		if (getIntent().getParcelableExtra("intent") != null) {
			intent = getIntent().getParcelableExtra("intent");
			intent.setExtrasClassLoader(getClass().getClassLoader());
		}

		if(intent.hasExtra("title_code")){
			professionCode = intent.getStringExtra("title_code");
		}
		if(intent.hasExtra("title")){
			title = intent.getStringExtra("title");
		}
		getSupportActionBar().setTitle(title);
		// With "item", the codes come from the PageItem; a doctor id loads the provider list only
		// when both role and service codes are non-empty, otherwise the plain list loads if a role
		// code exists.
		if(intent.hasExtra("item")){
			pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
			role_code = pageItem.getRole_code();
			service_code = pageItem.getService_code();
            role_name = pageItem.getRole_name();
			getSupportActionBar().setTitle(pageItem.getName());
			if(intent.hasExtra("doctor_userid")){
				m_user_id = intent.getStringExtra("doctor_userid");
				if (!TextUtils.isEmpty(role_code)&&!TextUtils.isEmpty(service_code)) {
					
					initRecycleView(m_user_id);
				}
			}else if(!TextUtils.isEmpty(role_code))
				initRecycleView();
		}else {
			// Without "item", each code is taken from its own extra and stays "" when absent.
			role_name = getPeizhen();
			if (intent.hasExtra("role_code")) {
				role_code = intent.getStringExtra("role_code");
			}
			if (intent.hasExtra("service_code")) {
				service_code = intent.getStringExtra("service_code");
			}
			if (intent.hasExtra("isspecial")) {
				mspecial = intent.getStringExtra("isspecial");
			}
			if (intent.hasExtra("doctor_userid")) {
				m_user_id = intent.getStringExtra("doctor_userid");
				if (!TextUtils.isEmpty(role_code))
					initRecycleView(intent.getStringExtra("doctor_userid"));
			} else if (role_code == null || role_code.length() == 0) {
				role_code = "001";
				service_code = "003";
				initRecycleView();
				if (getactionBarToolbar() != null) {
					getactionBarToolbar()
							.setNavigationOnClickListener(new View.OnClickListener() {
								@Override public void onClick(View v) {
									Intent intent = new Intent(getApplicationContext(),
											StartActivity.class);
									startActivity(intent);
									finish();
								}
							});
				}
			} else {
				initRecycleView();
			}
		}
		// Runs after loading has started, not after it has finished, so it depends only on
		// descStr.
		setServiceDesc();

	}

	protected void initRecycleView() {
		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
		manager.setOrientation(FullyLinearLayoutManager.VERTICAL);
		mRecyclerview.setLayoutManager(manager);
		// Fixed size tells RecyclerView that content changes do not resize it, so refills skip a
		// relayout of the list itself.
		mRecyclerview.setHasFixedSize(true);
		mdatas = new ArrayList<>();
		mRecyclerview.setAdapter(adapter);
		// The dialog is closed both on success and in the error action, so it never stays open
		// after a response or failure.
		showDialog(getResources().getString(R.string.inloading));
		bindObservable(mAppClient.getItemData(role_code,
						service_code),
				new Action1<ServiceItemData>() {
					@Override public void call(ServiceItemData result) {
						closeDialog();
						List<ServiceItemData.ServiceItem> datas = result.getData();
						// Only role "099" with a null or empty result uses the fallback: three
						// rows priced 308, 238 and 199. For role "001" with null data the list is
						// simply emptied.
						if (role_code.equals("099") && (datas == null || datas.size() == 0)) {
							Gson gson = new Gson();
							result = gson.fromJson(dataStr, ServiceItemData.class);
							mdatas.clear();
							mdatas.addAll(result.getData());
						} else {
							mdatas.clear();
							if (datas != null) {
								mdatas.addAll(datas);
							}
						}
						setRvAnimation(mRecyclerview);
						adapter.notifyDataSetChanged();
					}
				},new ErrorAction(this){
					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						closeDialog();
					}
				});

	}

	/**
	 * Same flow as the other overload but queries by role, provider id and service code, and has
	 * no fallback list for any role.
	 */
	protected void initRecycleView(String doctor_id) {
		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
		manager.setOrientation(FullyLinearLayoutManager.VERTICAL);
		mdatas = new ArrayList<>();
		mRecyclerview.setLayoutManager(manager);
		mRecyclerview.setHasFixedSize(true);
		mRecyclerview.setAdapter(adapter);

		showDialog(getResources().getString(R.string.inloading));
		bindObservable(mAppClient.getServiceData(role_code, doctor_id, service_code),
				new Action1<ServiceItemData>() {
					@Override public void call(ServiceItemData result) {
						closeDialog();
						List<ServiceItemData.ServiceItem> datas = result.getData();
						mdatas.clear();
						if (datas != null) {
							mdatas.addAll(datas);
						}
						setRvAnimation(mRecyclerview);
						adapter.notifyDataSetChanged();

					}
				},new ErrorAction(this){
					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						closeDialog();
					}
				});

	}

	/**
	 * Hook called on each successful load, just before the adapter is notified; it does nothing
	 * here.
	 */
	protected void setRvAnimation(RecyclerView mRecyclerview) {
	}

	/**
	 * Created with the activity; as an inner class it reads the current mdatas, title and
	 * itemResId at bind time, so changes to them show on the next notify.
	 */
	protected RecyclerView.Adapter adapter = new DefaultAdapter();
	/**
	 * Every layout used here must hold all ids that the ViewHolder binds.
	 */
	protected int itemResId = R.layout.includ_recycleview_item_serviceproject;

	class DefaultAdapter extends RecyclerView.Adapter<DefaultAdapter.ViewHolder> {
		@Override public DefaultAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(itemResId, parent, false);
			return new ViewHolder(v);
		}

		@Override public void onBindViewHolder(ViewHolder holder, int position) {

			final ServiceItemData.ServiceItem item = mdatas.get(position);
			holder.serviceProjectTvName.setText(item.getName());
			holder.serviceProjectTvDescription.setText(item.getDescrip());

			// Prices show only when singlePrice is non-empty; every ".00" is removed, so "199.00"
			// shows as "￥199" while "199.50" stays unchanged.
			if (!TextUtils.isEmpty(item.getSinglePrice())) {
				// The service time is written only when the screen title contains this marker
				// text.
				if(title.contains("催乳")) {
					holder.serviceProjectTimestv.setText(item.getServiceTime());
				}
				holder.serviceProjectTvPrice.setText(
						"￥" + item.getSinglePrice().replace(".00", ""));
				holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(item.getScope())) {
					holder.serviceProjectTvPriceOld.setText(
							"￥" + item.getScope().replace(".00", ""));
					// setFlags replaces all paint flags with strike-through plus anti-aliasing, so
					// the old price is drawn crossed out.
					holder.serviceProjectTvPriceOld.getPaint()
							.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
				} else {
					holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
				}
			} else {
				// Clearing every price view keeps a reused holder from showing the previous row's
				// prices.
				holder.serviceProjectTimestv.setText("");
				holder.serviceProjectTvPrice.setText("");
				holder.serviceProjectTvPriceOld.setText("");
				holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
				holder.serviceProjectTvPrice.setVisibility(View.GONE);
			}
			// A new listener is set on each bind so it captures this position's item, not one from
			// an earlier use of the holder.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					onServiceItemClick(item);
				}
			});

			// Loads hotPic into the row image, with nurse_door_regist_list as the placeholder.
			GlideUtil.setNormalImage(MGCommonServiceListForRole.this,item.getHotPic(),holder.serviceProjectIv,R.drawable.nurse_door_regist_list,-1);
		}

		@Override public int getItemCount() {
			return mdatas.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			@Bind(R.id.service_project_iv) ImageView serviceProjectIv;
			@Bind(R.id.service_project_tv_name) TextView serviceProjectTvName;
			@Bind(R.id.service_project_tv_description) TextView serviceProjectTvDescription;
			@Bind(R.id.service_project_tv_times) TextView serviceProjectTimestv;
			@Bind(R.id.service_project_tv_price) TextView serviceProjectTvPrice;
			@Bind(R.id.service_project_tv_price_old) TextView serviceProjectTvPriceOld;
			@Bind(R.id.right_img) ImageView rightImg;

			public ViewHolder(View rootView) {
				super(rootView);
				ButterKnife.bind(this, itemView);

			}
		}
	}
	/**
	 * When true, a tap places an order directly through doBuy; it starts false.
	 */
	boolean isBuy = false;
	/**
	 * Packs the tapped row and this screen's state into extras for
	 * ServiceProductionHasNextStepActivity; activityClassToMakeOrder goes only as the "className"
	 * extra.
	 */
	protected Intent getIntentToMakeOrder(ServiceItemData.ServiceItem item) {
		Intent intent = new Intent(this,ServiceProductionHasNextStepActivity.class);

		intent.putExtra("role_code", role_code);
		intent.putExtra("type", item.getCode());
		// With a service code and a role other than "002", service_code is the row's firSvCode for
		// role "099" and the screen's code otherwise, and service_a_code is the row code. Else the
		// row code is the service code. For example, role "099" with row code "003" gives
		// service_code "003" and service_a_code "003".
		if(!TextUtils.isEmpty(service_code)&&!role_code.equals("002")){
			intent.putExtra("service_code", role_code.equals("099")?item.getFirSvCode():service_code);
			intent.putExtra("serviceCode", role_code.equals("099")?item.getFirSvCode():service_code);
			if(!role_code.equals("002")){
				intent.putExtra("service_a_code", item.getCode());

			}
		}else{
			intent.putExtra("service_code", item.getCode());
			intent.putExtra("serviceCode", item.getCode());
			intent.putExtra("service_a_code", "");
		}
		intent.putExtra("service_name", item.getName());
		intent.putExtra("type", item.getCode());
		intent.putExtra("healthPlanOrderId", "");
		intent.putExtra("role_name",role_name);
		// The PageItem name wins over the intent's title when both exist, matching the action bar
		// title.
		intent.putExtra("title",pageItem == null ? title : pageItem.getName());
		intent.putExtra("servetitle",item.getName());
		intent.putExtra("roleCode",role_code);
		intent.putExtra("singlePrice",item.getSinglePrice());
		intent.putExtra("shareName",item.getName());
		intent.putExtra("shareDesc",item.getDescrip());
		intent.putExtra("h5_url",item.getH5_introduction());

		intent.putExtra("sharePic",item.getPic());
		intent.putExtra("targetUserId", m_user_id);
		// Role "099" rows carry their own profession code; other roles use the title_code extra.
		intent.putExtra("professionCode",role_code.equals("099")?item.getTitleCode():professionCode);
		// The shared pageItem is changed in place and sent as "item". The empty string clears a
		// value left by an earlier tap. A list opened without one (from a provider's profile)
		// sends none, and the next screens build their own.
		if(pageItem != null && !TextUtils.isEmpty(item.getAccompanyInsure())){
			pageItem.setAccompanyInsure(item.getAccompanyInsure());
		}else if(pageItem != null){
			pageItem.setAccompanyInsure("");
		}
		if(!TextUtils.isEmpty(mspecial)&&mspecial.equals("0")){
			intent.putExtra("orderType","0");
		}else {
			intent.putExtra("orderType","1");
		}
		// For these two order screens the next button is hidden and the row's address type is
		// passed.
		if(activityClassToMakeOrder.getName().equals(TzPzServiceWriteInfoActivity.class.getName())||
				activityClassToMakeOrder.getName().equals(GeneticWriteInfoActivity.class.getName())){
			intent.putExtra("isneedshownextbtn",false);
			intent.putExtra("addressType",item.getAddressType());
		}
		// Set after the check above, so for role "099" this true replaces any false written there.
		if(role_code.equals("099")){
			intent.putExtra("isneedshownextbtn",true);
		}
		intent.putExtra("item", pageItem);
		intent.putExtra("className",activityClassToMakeOrder.getName());
		return intent;
	}
	/**
	 * isBuy chooses between ordering at once and opening the order screen.
	 */
	protected void onServiceItemClick(ServiceItemData.ServiceItem item) {
		if (isBuy){
			doBuy(item);
		}else
		startActivity(getIntentToMakeOrder(item));
	}


	/**
	 * Default order screen; compared by class name in getIntentToMakeOrder and sent as
	 * "className".
	 */
	protected Class activityClassToMakeOrder = ChineseMedicineTherapyActivity.class;

	/**
	 * The login screen opened here has needJumpToHome true, unlike the one from goWenzhen.
	 */
	private void doBuy(final ServiceItemData.ServiceItem item) {
		if(isLogin()){
			// Arguments are positional: apart from the account's id and name, the row's role,
			// first and sub service codes, its price and the city code, each slot is a fixed
			// literal.
			bindObservable(mAppClient.saveSubscribe("", CaiboApp.getInstance().getCurrentAccount().userId, CaiboApp.getInstance().getCurrentAccount().userName,
					"", item.getRoleCode(), item.getFirSvCode(), item.getSubServiceCode(), "1",
					item.getSinglePrice(), "", "", "", "", "", "", "0", "0", "",
					CaiboApp.getInstance().getCityCode(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
					"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
					"", "", "", ""), new Action1<SaveSubcribeData>() {
				@Override public void call(SaveSubcribeData saveSubcribeData) {

					// Only response code "0000" opens payment, using the order id the server
					// returns; any other code shows nothing from here.
					if(saveSubcribeData.getCode().equals("0000")){
						Intent intent = TzOrderPaymentActivity.getTzOrderPaymentIntent(MGCommonServiceListForRole.this,item.getSinglePrice(), saveSubcribeData.getData().getOrderId(), item.getRoleCode(), item.getFirSvCode(), item.getSubServiceCode(), "0",false);
						startActivity(intent);
					}
				}}
					,new ErrorAction(this));
		}else {
			Intent intent=new Intent(this, MGNewLoginActivity.class);
			intent.putExtra("needJumpToHome",true);
			startActivity(intent);
		}
	}


	public void setServiceDesc(){
		// Only "peizhenservice" changes the suggestion text; any other value leaves the layout's
		// text as it is.
		if(descStr.equals("peizhenservice")){
			tvSuggestion.setText("请选择一项服务");
		}
	}
}
