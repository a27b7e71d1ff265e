/*
 * Shows either the user's saved service addresses or saved patient records, chosen by an int type
 * in the launching Intent, and hands the chosen entry back to the caller as an activity result.
 * onCreate binds the views and reads the extras, and onResume reloads the list from the server
 * each time the screen becomes visible, so entries added or edited on other screens show up on
 * return. Both lists feed one inner adapter whose rows can be swiped to reveal a delete button; a
 * confirmed delete calls back into onDeleteBtnCilck, which deletes on the server and refetches.
 * Back navigation finds the entry marked default in the current list, puts its fields into the
 * result bundle and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.MTextView;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.SaveSuccessDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StatisticsUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The offline-map listener is implemented only as empty callbacks; the sliding-view listener is
 * the interface the adapter casts its context to when reporting a delete.
 */
public class MyAddressListActivity extends BaseActivity implements MKOfflineMapListener, IonSlidingViewClickListener {
    /**
     * Extra key for the list type; its value should be TYPE_ADDRESS or TYPE_PATIENT, and any other
     * value makes every type check below fall through without action.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_FROMHOMEDT = "KEY_FROMHOMEDT";
    public static final int TYPE_ADDRESS = 99;
    public static final int TYPE_PATIENT = 999;
    /**
     * These view fields are assigned by the generated ViewBinder, which needs them
     * package-visible.
     */
    Button insertBtn;
    RecyclerView includeRecyclerview;
    RelativeLayout titleRl;
    FrameLayout FLNoneData;
    ImageView null_image;
    TextView null_description;
    TextView add_address_btn;
    LinearLayout ll_patient_info_tips;
    TextView patient_info_tips;

    MyAddressAdapter mAdapter;
    boolean status;

    /**
     * When true, patient rows hide the default check mark and a tap saves the patient through
     * saveHomeCarePatientInfo instead of making it the default.
     */
    boolean isFromHomeEndOwment = false;

    private Context mContext = this;
    private int type;
    /**
     * The optional filter extras default to empty strings, so the list requests still send a value
     * when the launcher did not supply one.
     */
    private String roolCode = "";
    private String serviceCode = "";
    private String serviceAcode = "";
    private String queryFlag = "";
    /**
     * When true, the patient limit tip stays hidden even if the server sends a message.
     */
    private boolean isFromDossier;


    /**
     * Only the list matching type is filled; each successful fetch clears and refills it, and the
     * adapter and back handling index it directly by position.
     */
    List<AddressData.DataEntity> mAddresslist = new ArrayList<>();
    List<PatientListData.DataEntity> mPatientlist = new ArrayList<>();
    /**
     * Set once in onCreate and used for the set-default requests; the list and delete requests
     * read the current account again instead.
     */
    private String userId = "";


    /**
     * Opens the add screen for the current type with mode "add" and every other field blank;
     * addAddressBtn and the options menu do the same.
     */
    void clickInsertAddBtn() {
        if (type == TYPE_ADDRESS) {
            startActivity(InsertAddressActivity.getAddressIntent(mContext, "add", "", "", "", "", "", "", ""));
        } else if (type == TYPE_PATIENT) {
            startActivity(PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", ""));
        }
    }

    /**
     * Handler for the button inside the empty-state frame, so the user can add a first entry from
     * there.
     */
    void addAddressBtn() {
        if (type == TYPE_ADDRESS) {
            startActivity(InsertAddressActivity.getAddressIntent(mContext, "add", "", "", "", "", "", "", ""));
        } else if (type == TYPE_PATIENT) {
            startActivity(PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", ""));
        }
    }

    /**
     * Without the extra flag, isFromHomeEndOwment keeps its default false. Callers that need the
     * filter extras read in initReecyclerView add them to the returned Intent themselves under
     * their plain string keys.
     */
    public static Intent getIntent(Context context, int TYPE) {
        Intent intent = new Intent(context, MyAddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent getIntent(Context context, int TYPE, boolean isFromHomeEndOwment) {
        Intent intent = new Intent(context, MyAddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE);
        bundle.putBoolean(KEY_FROMHOMEDT, isFromHomeEndOwment);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddresslist);
        // Binding has to come before initReecyclerView, which uses includeRecyclerview;
        // initReecyclerView in turn sets type, which the statistics call below reads.
        ButterKnife.bind(this);
        userId = CaiboApp.getInstance().getCurrentAccount().userId;
        initReecyclerView();

        // Routing the toolbar's navigation icon through onBackPressed makes it return the default
        // entry as the result, just like the system back key.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Statistics call paired with the one in onDestroy, which sends "1" instead of "0" for the
        // same type code.
        if (type == TYPE_ADDRESS) {
            StatisticsUtils.nurseRemain(this,"5","0");
        } else if (type == TYPE_PATIENT){
            StatisticsUtils.nurseRemain(this,"4","0");
        }
    }

    private void initReecyclerView() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when KEY_TYPE is absent, and 0 matches neither type constant.
        type = bundle.getInt(KEY_TYPE);

        // Each optional extra is read only when present, so missing ones keep the defaults set on
        // the fields.
        if (getIntent().hasExtra("roolCode")) {
            roolCode = getIntent().getStringExtra("roolCode");
        }
        if (getIntent().hasExtra("serviceCode")) {
            serviceCode = getIntent().getStringExtra("serviceCode");
        }
        if (getIntent().hasExtra("serviceAcode")) {
            serviceAcode = getIntent().getStringExtra("serviceAcode");
        }

        if(getIntent().hasExtra(KEY_FROMHOMEDT)){
            isFromHomeEndOwment = getIntent().getBooleanExtra(KEY_FROMHOMEDT,false);
        }

        if (getIntent().hasExtra("isFromDossier")) {
            isFromDossier = getIntent().getBooleanExtra("isFromDossier", false);
        }
        if (getIntent().hasExtra("queryFlag")) {
            queryFlag = getIntent().getStringExtra("queryFlag");
        }

        // The adapter gets the activity as its context and casts it to IonSlidingViewClickListener
        // to report deletes back to onDeleteBtnCilck.
        mAdapter = new MyAddressAdapter(mContext);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        includeRecyclerview.setLayoutManager(mLinearLayoutManager);
        includeRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume rather than once in onCreate, so returning from the add or edit
        // screen shows the server's current list; the title and button text are also set here.
        if (type == TYPE_ADDRESS) {
            getAddressListData();
            getSupportActionBar().setTitle("服务地址");
            insertBtn.setText("+添加新地址");
        } else if (type == TYPE_PATIENT) {
            getSupportActionBar().setTitle("患者信息");
            getPatientListData();
            insertBtn.setText("+添加新患者");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item opens the add screen for the current type before the base class
        // handles the item.
        if (type == TYPE_ADDRESS) {
            startActivity(InsertAddressActivity.getAddressIntent(mContext, "add", "", "", "", "", "", "", ""));
        } else if (type == TYPE_PATIENT) {
            startActivity(PatientInformationSetActivity.getPatientInfoIntent(mContext, "add", "", "", "", "", "", "", "", ""));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here; whatever appears comes from the base class.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(View view, int position) {
    }


    // 地址列表
    private void getAddressListData() {
        bindObservable(mAppClient.getAddressList(CaiboApp.getInstance().getCurrentAccount().userId, roolCode, serviceCode, serviceAcode), (Action1<AddressData>) data -> {
                    // A result code other than "0000" leaves the list and every view as they were,
                    // with no message shown.
                    if (data.getCode().equals("0000")) {

                        // Clearing before the size check means an empty response also empties the
                        // list, so deleted entries disappear.
                        mAddresslist.clear();

                        if (data.getData() != null && data.getData().size() > 0) {
                            if (FLNoneData.getVisibility() == View.VISIBLE) {
                                FLNoneData.setVisibility(View.GONE);
                            }

                            mAddresslist.addAll(data.getData());

                            // Only the first entry's LIMIT_MESSAGE is used for the tip; for
                            // example, with three entries where the first carries a non-empty
                            // message, the tip bar shows that text and the messages on the other
                            // two are ignored.
                            if (!StringUtil.checkNull(data.getData().get(0).getLIMIT_MESSAGE())) {
                                ll_patient_info_tips.setVisibility(View.VISIBLE);
                                patient_info_tips.setText(data.getData().get(0).getLIMIT_MESSAGE());
                            } else {
                                ll_patient_info_tips.setVisibility(View.GONE);
                            }


                        } else {
                            // With no entries, the tip is hidden and the empty-state frame is
                            // shown, with image and texts chosen by type.
                            ll_patient_info_tips.setVisibility(View.GONE);
                            FLNoneData.setVisibility(View.VISIBLE);

                            if (type == TYPE_ADDRESS) {
                                null_image.setBackgroundResource(R.drawable.address_null_server);
                                null_description.setText("当前没有服务地址");
                                add_address_btn.setText("新增服务地址");
                            } else if (type == TYPE_PATIENT) {
                                null_image.setBackgroundResource(R.drawable.address_null_patie);
                                null_description.setText("当前没有患者信息");
                                add_address_btn.setText("去添加");
                            }
                        }


                        // Runs after both branches so the adapter redraws from mAddresslist
                        // whether it was refilled or left empty.
                        mAdapter.notifyDataSetChanged();
                    }

                }
                , new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        // Delegates to ErrorAction's default handling; the screen stays open on a
                        // failed fetch.
                        super.call(throwable);
                    }
                });
    }

    // 患者信息列表
    private void getPatientListData() {
        // Same flow as the address fetch, but the request also sends queryFlag, and a non-"0000"
        // code shows the server's message as a toast.
        bindObservable(mAppClient.getPatientList(CaiboApp.getInstance().getCurrentAccount().userId, roolCode, serviceCode, serviceAcode, queryFlag), (Action1<PatientListData>) data -> {
                    if (data.getCode().equals("0000")) {
                        mPatientlist.clear();

                        if (data.getData() != null && data.getData().size() > 0) {
                            if (FLNoneData.getVisibility() == View.VISIBLE) {
                                FLNoneData.setVisibility(View.GONE);
                            }

                            mPatientlist.addAll(data.getData());

                            // The tip needs all four conditions: roolCode is non-empty and equals
                            // "002", the screen was not opened from the dossier, and the first
                            // entry has a limit message. For example, with roolCode "002" and
                            // isFromDossier true, the tip stays hidden even when a message is
                            // present.
                            if (!StringUtil.checkNull(roolCode) && roolCode.equals("002") && !isFromDossier && !StringUtil.checkNull(data.getData().get(0).getLIMIT_MESSAGE())) {
                                ll_patient_info_tips.setVisibility(View.VISIBLE);
                                patient_info_tips.setText(data.getData().get(0).getLIMIT_MESSAGE());
                            } else {
                                ll_patient_info_tips.setVisibility(View.GONE);
                            }


                        } else {
                            ll_patient_info_tips.setVisibility(View.GONE);
                            FLNoneData.setVisibility(View.VISIBLE);
                            // The type checks here mirror the address fetch, so the empty-state
                            // texts match whichever list is on screen.
                            if (type == TYPE_ADDRESS) {
                                null_image.setBackgroundResource(R.drawable.address_null_server);
                                null_description.setText("当前没有服务地址");
                                add_address_btn.setText("新增服务地址");
                            } else if (type == TYPE_PATIENT) {
                                null_image.setBackgroundResource(R.drawable.address_null_patie);
                                null_description.setText("当前没有患者信息");
                                add_address_btn.setText("去添加");
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast(data.getMessage());
                    }
                }
                , new ErrorAction(mContext));
    }

    /** Shows the delete success dialog only when the server deleted the entry. */
    private void showDeleted(BaseData data) {
        if (data.getCode().equals("0000")) {
            SaveSuccessDialog saveSuccessDialog = new SaveSuccessDialog(MyAddressListActivity.this, "删除成功");
            saveSuccessDialog.show();
            // The wait runs on a separate thread so the UI thread is not blocked during the
            // one-second pause.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The dialog closes about one second later. The caller's refetch
                        // starts right away and does not wait for it.
                        Thread.sleep(1000);
                        saveSuccessDialog.dismiss();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    // 删除
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        // position is the row's layout position when the delete was confirmed; the entry's id is
        // turned into a string for the request. The list is refetched after any server reply,
        // because showDeleted only decides whether the success dialog appears.
        if (type == TYPE_ADDRESS) {
            bindObservable(mAppClient.deleteAddress("" + mAddresslist.get(position).getID()), (Action1<BaseData>) data -> {
                showDeleted(data);
                getAddressListData();
            }
                    , new ErrorAction(MyAddressListActivity.this));
        } else if (type == TYPE_PATIENT) {
            bindObservable(mAppClient.deletePatientInfoById("" + mPatientlist.get(position).getID()), (Action1<BaseData>) data -> {
                showDeleted(data);
                getPatientListData();
            }
                    , new ErrorAction(MyAddressListActivity.this));
        }

    }

    // 选择服务地址
    private void updateDefaultAddress(String addressid) {

        // The row tap has already set the result before this call. A "0000" reply finishes the
        // screen, a network error also finishes it so that result still reaches the caller, and
        // any other code keeps the screen open.
        bindObservable(mAppClient.updateDefaultAddress(addressid, userId), (Action1<BaseData>) data -> {
                    if (data.getCode().equals("0000")) {
                        finish();
                    }
                }
                , new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        finish();
                    }
                });
    }

    // 选中患者信息
    private void updateDefaultPatientInfo(String id) {

        // Same flow as updateDefaultAddress, for a patient record whose result bundle the row tap
        // has already set.
        bindObservable(mAppClient.updateDefaultPatientInfo(id, userId), (Action1<BaseData>) data -> {
                    if (data.getCode().equals("0000")) {
                        finish();
                    }
                }
                , new ErrorAction(mContext) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The base implementation is not called; backview sets the result and finishes for a known
        // type.
        backview();
    }
    private void backview(){
        if(type == TYPE_ADDRESS){
            setDefaultAddress();
        }else if(type == TYPE_PATIENT){
            setDefaulPatient();
        }
    }
    /**
     * Scans for the first entry with ISDEFAULT "1" and returns the same fields a row tap would. If
     * the list has entries but none is marked default, no result is set here, so the caller gets
     * whatever was set earlier, or RESULT_CANCELED with no data if nothing was.
     */
    public void setDefaultAddress(){
        if(mAddresslist.size() > 0){
            for(int i = 0;i<mAddresslist.size();i++){
                if(mAddresslist.get(i).getISDEFAULT().equals("1")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The three parts are joined with no separator added, so any spaces come from
                    // the stored values; the city lookup below relies on them.
                    String fulladress = mAddresslist.get(i).getADDRESS()+mAddresslist.get(i).getDOORPLATE()+mAddresslist.get(i).getADDRESS_DETAIL();
                    bundle.putBoolean("isempty",false);
                    bundle.putString("address",fulladress);
                    bundle.putString("id",mAddresslist.get(i).getID()+"");
                    bundle.putString("LATITUDE",mAddresslist.get(i).getLATITUDE()+"");
                    bundle.putString("LONGITUDE",mAddresslist.get(i).getLONGITUDE()+"");

                    // Without a stored city code, the city name is taken as the text between the
                    // first and second space: for "A B C", one is 1, two is 3 and cityname is "B".
                    // With fewer than two spaces or no match, CITYCODE is left out of the bundle.
                    if (TextUtils.isEmpty(mAddresslist.get(i).getCITYCODE())) {

                        int one = fulladress.indexOf(' ');
                        if (one != -1) {
                            int two = fulladress.indexOf(' ', one + 1);
                            if (two != -1) {
                                String cityname = fulladress.substring(one + 1, two);

                                // A fresh offline-map instance is initialised for each lookup and
                                // destroyed afterwards; searchCity is called a second time for the
                                // value, and the first matching record's cityID is used.
                                MKOfflineMap mOffline = new MKOfflineMap();
                                mOffline.init(MyAddressListActivity.this);

                                ArrayList<MKOLSearchRecord> records2 = mOffline.searchCity(cityname);
                                if (records2 != null && records2.size() > 0) {
                                    bundle.putString("CITYCODE", mOffline.searchCity(cityname).get(0).cityID+"");
                                }
                                mOffline.destroy();
                            }
                        }

                    } else {
                        bundle.putString("CITYCODE", mAddresslist.get(i).getCITYCODE());
                    }

                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    break;
                }
            }
        }else{
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isempty",true);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }

        // Finishes whichever branch ran, including when no default entry was found.
        MyAddressListActivity.this.finish();
    }

    /**
     * Returns the first patient with ISDEFAULT "1", with isHasDefault true. The else-if runs only
     * on the last index when that entry is not the default, setting isHasDefault false: with three
     * patients and none default, i reaches 2 and that branch sets the result; with the default at
     * index 1, the loop breaks there. An empty list returns isempty true instead.
     */
    public void setDefaulPatient(){
        if(mPatientlist.size() > 0){
            for (int i = 0; i<mPatientlist.size();i++){
                if(mPatientlist.get(i).getISDEFAULT().equals("1")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isempty",false);
                    bundle.putBoolean("isHasDefault",true);
                    // A SEX of "1" maps to the first label and any other value to the second; the
                    // row display uses the same mapping.
                    bundle.putString("patientSex",mPatientlist.get(i).getSEX().equals("1")?"女":"男");
                    bundle.putString("patientAge",mPatientlist.get(i).getAGE()+"");
                    bundle.putString("patientRelation",mPatientlist.get(i).getRELATIONSHIP());
                    bundle.putString("archives_number",mPatientlist.get(i).getID()+"");
                    bundle.putString("patientName",mPatientlist.get(i).getREAL_NAME());
                    bundle.putString("patientIdCard",mPatientlist.get(i).getIDCARD_NO());
                    bundle.putString("patientMobile",mPatientlist.get(i).getMOBILE());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    break;
                }else if(i == mPatientlist.size()-1){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isempty",false);
                    bundle.putBoolean("isHasDefault",false);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                }
            }
        }else{
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isempty",true);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        MyAddressListActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == TYPE_ADDRESS) {
            // Pairs with the onCreate call, sending "1" for the same type code as the screen is
            // destroyed.
            StatisticsUtils.nurseRemain(this,"5","1");
        } else if (type == TYPE_PATIENT){
            StatisticsUtils.nurseRemain(this,"4","1");
        }
    }

    @Override
    public void onDeleteDevice(String s) {

    }

    @Override
    public void onGetOfflineMapState(int i, int i1) {

    }

    /**
     * Renders both list types with one row layout, choosing fields by the activity's type. mMenu
     * tracks the single row whose swipe menu is open, so a tap or a touch on another row first
     * closes it.
     */
    class MyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {

        Context mContext;
        public LayoutInflater mInflater;
        private IonSlidingViewClickListener mIDeleteBtnClickListener;

        public MyAddressAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
            // The context must implement IonSlidingViewClickListener or this cast throws
            // ClassCastException.
            mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyAddressListActivity.this).inflate(R.layout.item_insertaddress, parent, false);
            return new AddressViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            // The content area is sized to the screen width; each type branch below sets the same
            // value again.
            addressViewHolder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);

            if (type == TYPE_ADDRESS) {
                // Address rows are not recycled, so the colours, alpha and visibility set on one
                // address row are not carried over to another position.
                addressViewHolder.setIsRecyclable(false);
                AddressData.DataEntity data = mAddresslist.get(position);

                // SERVICE_STATUS "0" greys the address, fades the edit icon to 76 of 255 alpha and
                // disables the content view so its click listener does not fire; any other value
                // restores full alpha and enables it.
                if (data.getSERVICE_STATUS().equals("0")) {
                    ((AddressViewHolder) holder).addressTv.setTextColor(getResources().getColor(R.color.grey_clicked));
                    ((AddressViewHolder) holder).editIv.setAlpha(76);
                    ((AddressViewHolder) holder).rl_content.setEnabled(false);
                } else {
                    ((AddressViewHolder) holder).tv_relation.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).sexTv.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).ageTv.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).editIv.setAlpha(255);
                    ((AddressViewHolder) holder).rl_content.setEnabled(true);
                }

                ((AddressViewHolder) holder).addressTv.setMText(data.getADDRESS() + data.getDOORPLATE() + data.getADDRESS_DETAIL());
                ((AddressViewHolder) holder).sexTv.setVisibility(View.GONE);
                ((AddressViewHolder) holder).ageTv.setVisibility(View.GONE);
                ((AddressViewHolder) holder).tv_name.setVisibility(View.GONE);
                ((AddressViewHolder) holder).tv_relation.setVisibility(View.GONE);

                // The check mark shows for any ISDEFAULT other than "0".
                if (data.getISDEFAULT().equals("0")) {
                    ((AddressViewHolder) holder).view_checked.setVisibility(View.GONE);
                } else {
                    ((AddressViewHolder) holder).view_checked.setVisibility(View.VISIBLE);
                }
                addressViewHolder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
                ((AddressViewHolder) holder).rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a swipe menu open, the first tap only closes it and selects
                        // nothing.
                        if (menuIsOpen()) {
                            closeMenu();
                        } else {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();

                            // Builds the same result bundle as setDefaultAddress, including the
                            // city-code fallback, and sets it before asking the server to make
                            // this entry the default; updateDefaultAddress then finishes the
                            // screen.
                            String fulladress = data.getADDRESS() + data.getDOORPLATE() + data.getADDRESS_DETAIL();
                            bundle.putBoolean("isempty", false);
                            bundle.putString("address", fulladress);
                            bundle.putString("id", data.getID() + "");
                            bundle.putString("LATITUDE", data.getLATITUDE() + "");
                            bundle.putString("LONGITUDE", data.getLONGITUDE() + "");

                            if (TextUtils.isEmpty(data.getCITYCODE())) {

                                int one = fulladress.indexOf(' ');
                                if (one != -1) {
                                    int two = fulladress.indexOf(' ', one + 1);
                                    if (two != -1) {
                                        String cityname = fulladress.substring(one + 1, two);

                                        MKOfflineMap mOffline = new MKOfflineMap();
                                        mOffline.init(MyAddressListActivity.this);

                                        ArrayList<MKOLSearchRecord> records2 = mOffline.searchCity(cityname);
                                        if (records2 != null && records2.size() > 0) {
                                            bundle.putString("CITYCODE", mOffline.searchCity(cityname).get(0).cityID + "");
                                        }
                                        mOffline.destroy();
                                    }
                                }

                            } else {
                                bundle.putString("CITYCODE", data.getCITYCODE());
                            }

                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            updateDefaultAddress(data.getID());
                        }
                    }
                });
                ((AddressViewHolder) holder).editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Opens the edit screen prefilled with this entry's id, address parts,
                        // coordinates and city code.
                        intent = InsertAddressActivity.getAddressIntent(mContext, "edit", "" + data.getID(), data.getADDRESS(), data.getDOORPLATE(), data.getADDRESS_DETAIL(), data.getLATITUDE(), data.getLONGITUDE(), data.getCITYCODE());
                        startActivity(intent);
                    }
                });
            } else if (type == TYPE_PATIENT) {
                // Patient rows show name, sex, age and relationship and hide the address text;
                // without setIsRecyclable(false) here, every bind resets both visibility and
                // colours.
                PatientListData.DataEntity data = mPatientlist.get(position);

                if (data.getSERVICE_STATUS().equals("0")) {
                    ((AddressViewHolder) holder).tv_relation.setTextColor(getResources().getColor(R.color.grey_clicked));
                    ((AddressViewHolder) holder).sexTv.setTextColor(getResources().getColor(R.color.grey_clicked));
                    ((AddressViewHolder) holder).ageTv.setTextColor(getResources().getColor(R.color.grey_clicked));
                    ((AddressViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.grey_clicked));
                    ((AddressViewHolder) holder).editIv.setAlpha(76);
                    ((AddressViewHolder) holder).rl_content.setEnabled(false);
                } else {
                    ((AddressViewHolder) holder).tv_relation.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).sexTv.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).ageTv.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.black_87));
                    ((AddressViewHolder) holder).editIv.setAlpha(255);
                    ((AddressViewHolder) holder).rl_content.setEnabled(true);
                }

                ((AddressViewHolder) holder).sexTv.setVisibility(View.VISIBLE);
                ((AddressViewHolder) holder).ageTv.setVisibility(View.VISIBLE);
                ((AddressViewHolder) holder).tv_relation.setVisibility(View.VISIBLE);
                ((AddressViewHolder) holder).tv_name.setVisibility(View.VISIBLE);
                ((AddressViewHolder) holder).addressTv.setVisibility(View.GONE);

                ((AddressViewHolder) holder).tv_relation.setText(data.getRELATIONSHIP());
                ((AddressViewHolder) holder).ageTv.setText("" + data.getAGE());
                ((AddressViewHolder) holder).sexTv.setText(data.getSEX().equals("1") ? "女" : "男");
                ((AddressViewHolder) holder).tv_name.setText(data.getREAL_NAME());
                // In the home endowment flow the check mark is hidden whatever ISDEFAULT holds.
                if(!isFromHomeEndOwment) {
                    if (data.getISDEFAULT().equals("0")) {
                        ((AddressViewHolder) holder).view_checked.setVisibility(View.GONE);
                    } else {
                        ((AddressViewHolder) holder).view_checked.setVisibility(View.VISIBLE);
                    }
                }else{
                    ((AddressViewHolder) holder).view_checked.setVisibility(View.GONE);
                }

                addressViewHolder.rl_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
                ((AddressViewHolder) holder).rl_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuIsOpen()) {
                            closeMenu();
                        } else{
                            if(!isFromHomeEndOwment) {
                                // Only SERVICE_STATUS "1" selects a patient; rows with any other
                                // enabled status ignore the tap.
                                if (data.getSERVICE_STATUS().equals("1")) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isempty", false);
                                    bundle.putString("patientSex", data.getSEX().equals("1") ? "女" : "男");
                                    bundle.putString("patientAge", data.getAGE() + "");
                                    bundle.putString("patientRelation", data.getRELATIONSHIP());
                                    bundle.putString("archives_number", data.getID() + "");
                                    bundle.putString("patientName", data.getREAL_NAME());
                                    bundle.putString("patientIdCard", data.getIDCARD_NO());
                                    bundle.putString("patientMobile", data.getMOBILE());
                                    intent.putExtras(bundle);
                                    setResult(Activity.RESULT_OK, intent);
                                    updateDefaultPatientInfo(data.getID());
                                }
                            }else{
                                String memberId = data.getID();
                                // Only memberId is filled; every other field is sent empty. On
                                // "0000" the screen finishes with RESULT_OK and no data, and this
                                // path does not check SERVICE_STATUS.
                                bindObservable(mAppClient.saveHomeCarePatientInfo("","","","","","","","","",memberId,""), (Action1<BaseData>) result -> {
                                    if(result.getCode().equals("0000")){
                                        showToast("添加成功");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                },new ErrorAction(mContext){
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                    }
                                });
                            }
                        }
                    }
                });
                ((AddressViewHolder) holder).editIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // Editing is offered only for SERVICE_STATUS "1"; the mobile number
                        // travels as an extra extra because the helper has no parameter for it.
                        if (data.getSERVICE_STATUS().equals("1")) {
                            intent = PatientInformationSetActivity.getPatientInfoIntent(mContext, "edit", "" + data.getID(), data.getREAL_NAME(), data.getIDCARD_NO(), "" + data.getSEX(), "" + data.getAGE(), data.getRELATIONSHIP(), data.getDISTRICT(), data.getBIRTH_DATE_SHOW());
                            intent.putExtra("patientMobile", data.getMOBILE());
                            startActivity(intent);
                        }
                    }
                });
            }

            ((AddressViewHolder) holder).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting asks for confirmation first, with the dialog's title and message
                    // chosen by type.
                    if (type == TYPE_ADDRESS) {
                        new AlarmDialog(mContext, 1, new IRespCallBack() {
                            @Override
                            public boolean callback(int i, Object... objects) {
                                // Callback code 0 is taken as confirmation; any code returns true
                                // without deleting.
                                if (i == 0) {
                                    // The position is read when the user confirms, not when the
                                    // row was bound, so it matches the row's current place in the
                                    // layout.
                                    int n = holder.getLayoutPosition();
                                    mIDeleteBtnClickListener.onDeleteBtnCilck(view, n);
                                    MyAddressAdapter.this.closeMenu();
                                }

                                return true;
                            }
                        }, "删除地址", "确认删除该服务地址吗？").show();
                    } else if (type == TYPE_PATIENT) {
                        new AlarmDialog(mContext, 1, new IRespCallBack() {
                            @Override
                            public boolean callback(int i, Object... objects) {
                                if (i == 0) {
                                    int n = holder.getLayoutPosition();
                                    mIDeleteBtnClickListener.onDeleteBtnCilck(view, n);
                                    MyAddressAdapter.this.closeMenu();
                                }
                                return true;
                            }
                        }, "删除患者信息", "确认删除该患者信息吗？").show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Any type other than TYPE_ADDRESS counts the patient list.
            return type == TYPE_ADDRESS ? mAddresslist.size() : mPatientlist.size();
        }

        @Override
        public void onMenuIsOpen(View view) {
            // Called when a row's swipe menu opens; that row becomes the one tracked in mMenu.
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // Touching a row other than the open one closes the open menu, keeping at most one row
            // swiped open.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        /**
         * Null while no swipe menu is open.
         */
        private SlidingButtonView mMenu = null;

        public void closeMenu() {
            // Requires mMenu to be non-null; the row taps and onDownOrMove check menuIsOpen before
            // calling.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }

        /**
         * Fields are bound from the item view by ButterKnife. The item view must be a
         * SlidingButtonView, and registering the adapter as its listener is what keeps mMenu up to
         * date.
         */
        class AddressViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout itemLayout;
            MTextView addressTv;
            TextView sexTv;
            TextView ageTv;
            TextView tv_relation;
            TextView tv_name;
            ImageView editIv;
            ImageView iv_checked;

            TextView tvDelete;
            View view_checked;
            RelativeLayout rl_content;

            public AddressViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView) itemView).setSlidingButtonListener(MyAddressAdapter.this);

            }
        }
    }
}
