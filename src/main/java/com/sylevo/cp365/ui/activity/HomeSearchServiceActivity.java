/*
 * Runs a keyword search screen. The user types a keyword or taps a remembered one; two requests
 * are merged, and their typed replies fill seven result lists. A single RecyclerView shows those
 * lists as sections, each headed by a title row. The lists, keyWord and the per-service codes are
 * shared state: the text watcher, history rows and reply callbacks write them, and the inner
 * adapter reads them, so getItemCount, getItemViewType and every bind method must agree on the
 * same position arithmetic. Up to five past keywords are stored per account through CaiboSetting
 * and shown as tappable rows while the field is empty. A search finishes only after two recognised
 * replies; then the dialog closes, the keyword is recorded and the empty-result panel is decided.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.caibodata.SearchGhHospitaData;
import com.sylevo.cp365.caibodata.SearchGhdoctorData;
import com.sylevo.cp365.caibodata.SearchServiceData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Screen holding the search state that the listeners, the merged subscription and the inner
 * PzSearchAdapter all share. Result lists and views are changed only from click, text and reply
 * callbacks that run on the main thread, which is why the merged search observes on
 * AndroidSchedulers.mainThread().
 */
public class HomeSearchServiceActivity extends BaseActivity {
    /**
     * Id of the current account, or "" when no account is signed in. It is appended to the history
     * storage key and sent with every request, so each account reads and writes its own history
     * entry.
     */
    String userId = "";
    /**
     * Search field. Its text watcher keeps keyWord in step with the typed text, and its editor
     * action starts a search.
     */
    @Bind(R.id.search_order_etcontent)
    AppCompatEditText EtSearchOrder;
    /**
     * Clear button. onTextChanged shows it while the field has text and makes it INVISIBLE when
     * the field is empty.
     */
    @Bind(R.id.search_order_etdelete_img)
    ImageView IvSearchOrderDelete;
    /**
     * Fixed page item built in onCreate. It is sent as the "item" extra by hospital rows, doctor
     * rows and the hospital and doctor title rows.
     */
    HomePageListData.PageItem item;
    /**
     * Single list that holds every result section, title rows included.
     */
    @Bind(R.id.pzsh_home_hospital_rv_order)
    RecyclerView RvSearchOrder;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Panel that shows either the search hint with icon_pz_doctor or the no-result message with
     * icon_pz_empty. It is hidden whenever history rows or results are shown.
     */
    @Bind(R.id.search_result_rl)
    LinearLayout search_result_rl;
    @Bind(R.id.search_result_iv)
    ImageView search_result_iv;
    @Bind(R.id.search_result_tips)
    TextView searchResultTips;
    @Bind(R.id.fl_support)
    FrameLayout fl_support;
    /**
     * Holds one inflated row per history keyword. It is emptied and rebuilt in full each time
     * history is shown.
     */
    @Bind(R.id.ll_history_content)
    LinearLayout ll_history_content;
    /**
     * Wrapper around the history rows and the delete-all control; it is made visible only when
     * history exists.
     */
    @Bind(R.id.ll_history)
    public LinearLayout ll_history;
    @Bind(R.id.tv_delete_all_his)
    TextView tv_delete_all_his;

    /**
     * Keyword sent with requests and recorded in history. It becomes "" when the field is emptied
     * and takes typed text with one leading space removed.
     */
    private String keyWord = "";
    /**
     * In-memory copy of the stored history, oldest first. It holds at most five entries with no
     * duplicates, and every change is written back with CaiboSetting.setObject under
     * "homesearchservice" + userId.
     */
    public ArrayList<String> historyList = new ArrayList<String>();

    /**
     * Codes copied from the first item of each service list in the latest service reply. Only the
     * role and service codes are read, by the title rows' intents.
     */
    private String typeCode_NurseService = "",typeCode_MuyinService="",typeCode_TijianService="",typeCode_DoctorService = "";
    private String typeRoleCode_NurseService = "",typeRoleCode_MuyinService="",typeRoleCode_TijianService="",typeRoleCode_DoctorService = "";
    /**
     * Each field holds the first item's FirSvCode only when both its FirSvCode and its ScdSvCode
     * are non-empty; otherwise it holds "".
     */
    private String typeServiceCode_NurseService = "",typeServiceCode_MuyinService="",typeServiceCode_TijianService="",typeServiceCode_DoctorService= "";

    //这里修改每页显示的数据数目
    private static final int PAGECOUNT = 3;
    /**
     * Reset to 0 at the start of every search. initSupportData sends it as the page, while
     * mMergeThread sends mPageNum + 1, which is "1".
     */
    private int mPageNum = 0;
    /**
     * One list per section. Fields are declared in a different order from the screen, which shows
     * hospitalList, doctorList, nurseList, serviceList, serviceList_muyin, serviceList_tijian and
     * then serviceList_doctor.
     */
    private List<SearchGhdoctorData.DataBean> doctorList = new ArrayList<>();
    private List<SearchGhHospitaData.DataBean> hospitalList = new ArrayList<>();
    private List<SearchData.RetListEntity> nurseList = new ArrayList<>();
    private List<SearchServiceData.DataBean.NurseListBean> serviceList = new ArrayList<>();
    private List<SearchServiceData.DataBean.DoctorListBean> serviceList_doctor= new ArrayList<>();
    private List<SearchServiceData.DataBean.ExaminationListBean> serviceList_tijian = new ArrayList<>();
    private List<SearchServiceData.DataBean.ProlactinListBean> serviceList_muyin = new ArrayList<>();
    /**
     * Adapter built in initRecyclerview. The text watcher, the clear button and the reply
     * callbacks call notifyDataSetChanged on it after changing the lists.
     */
    public PzSearchAdapter mAdapter;
    /**
     * Number of recognised replies counted for the running search; reaching 2 finishes the search.
     */
    int threadIndex = 0;
    /**
     * Latest merged search subscription, replaced on each new search and kept so onDestroy can
     * unsubscribe it.
     */
    private Subscription mMergeSubscription;
    /**
     * One click handler for three targets: cancel closes the screen, the clear icon empties the
     * field, and delete-all wipes the stored history.
     */
    @OnClick({R.id.search_order_etdelete_img, R.id.search_order_top_title_cancletv, R.id.tv_delete_all_his})
    void removeKeyword(View view) {
        switch (view.getId()) {
            case R.id.search_order_top_title_cancletv:
                finish();
                break;
            case R.id.search_order_etdelete_img:
                // setText("") runs the text watcher with empty text first. When history exists,
                // that clears all seven lists and rebuilds the history rows; the lines below then
                // reset the hospital and doctor lists again and reload history from storage.
                EtSearchOrder.setText("");
                keyWord = "";
                hospitalList.clear();
                doctorList.clear();
                mAdapter.notifyDataSetChanged();
                // Reloads history from storage and picks either the history rows or the hint
                // panel.
                updateHistoryData();
                break;
            case R.id.tv_delete_all_his:

                // Acts only when the in-memory list has entries. The empty list is written to
                // storage so the next read there also finds nothing, and updateHistoryData then
                // shows the hint panel.
                if (historyList.size() > 0) {

                    historyList.clear();
                    CaiboSetting.setObject(HomeSearchServiceActivity.this, historyList, "homesearchservice" + userId);
                    updateHistoryData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home_service);

        // Falls back to "" when there is no current account, so the storage key becomes just
        // "homesearchservice".
        userId = CaiboApp.getInstance().getCurrentAccount() == null ? "" : CaiboApp.getInstance().getCurrentAccount().userId;

        // Fixed values for the page item sent to the hospital and doctor screens; the strings here
        // are shown text and image addresses, not values derived from the search.
        item = new HomePageListData.PageItem();
        item.setRole_code("003");
        item.setService_code("005");
        item.setCode("code");
        item.setDescrip("提供专家号、特需号挂号和陪诊服务");
        item.setPic("http://m.service.example/images/tijianN.png");
        item.setImage("http://m.service.example/images/mianfeiw1.jpg");
        item.setName("转诊陪诊");
        item.setRole_name("就医助理");

        // Keeps keyWord and the panels in step with the field on every text change, including
        // changes made by setText from history rows and the clear button.
        EtSearchOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text resets the keyword and shows either the stored history or the search
                // hint. When the history is shown, all result lists are cleared here.
                if (TextUtils.isEmpty(charSequence)) {
                    keyWord = "";
                    if (historyList == null || historyList.size() == 0) {
                        ll_history.setVisibility(View.GONE);
                        search_result_rl.setVisibility(View.VISIBLE);
                        search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
                        searchResultTips.setText("您可以搜索护士、服务等\n任何您想了解的内容");
                    } else {

                        ll_history.setVisibility(View.VISIBLE);
                        search_result_rl.setVisibility(View.GONE);
                        ll_history_content.removeAllViews();
                        doctorList.clear();
                        hospitalList.clear();
                        nurseList.clear();
                        serviceList.clear();
                        serviceList_muyin.clear();
                        serviceList_tijian.clear();
                        serviceList_doctor.clear();
                        mAdapter.notifyDataSetChanged();
                        // Rows are rebuilt from historyList as it is in memory, not reloaded from
                        // storage. Tapping a row fills the field, which re-enters this watcher
                        // with non-empty text; the row then sets keyWord to the exact entry and
                        // starts a search.
                        for (final String dataBean : historyList) {

                            View view = View.inflate(HomeSearchServiceActivity.this, R.layout.item_search_history_tv, null);
                            TextView history_tv = (TextView) view.findViewById(R.id.search_his_tv);
                            history_tv.setText(dataBean);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    EtSearchOrder.setText(dataBean);

                                    keyWord = dataBean;

                                    mMergeThread();
                                }
                            });
                            ll_history_content.addView(view);
                        }
                    }
                    // The clear button is hidden but still takes up its space, because INVISIBLE
                    // keeps the layout.
                    IvSearchOrderDelete.setVisibility(View.INVISIBLE);
                } else {
                    // Only one leading space is dropped: " flu" gives "flu", but "  flu" gives "
                    // flu". Trailing spaces are kept.
                    if (charSequence.toString().startsWith(" ")) {
                        keyWord = charSequence.toString().substring(1, charSequence.toString().length());
                    } else {
                        keyWord = charSequence.toString();
                    }
                    IvSearchOrderDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The hint is set in code after the watcher is attached. Setting a hint does not change
        // the text, so the watcher does not run here.
        EtSearchOrder.setHint("搜索护士、服务等");

        // The adapter is created before any text can be typed, because the empty-text path of the
        // watcher calls mAdapter.notifyDataSetChanged.
        initRecyclerview();

        // Starts a search from the keyboard's action key. It reacts only when a KeyEvent comes
        // with the action; with a null event it returns false and does nothing. The keyword is
        // read raw from the field here, so a leading space is kept, unlike in onTextChanged.
        EtSearchOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.KEYCODE_ENTER)) {
                    keyWord = EtSearchOrder.getText() == null ? "" : EtSearchOrder.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {

                        mMergeThread();
                        //OK，下面就可以隐藏键盘了，代码如下
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only when a search was actually started.
                        imm.hideSoftInputFromWindow(EtSearchOrder.getWindowToken(), 0);
                    }
                    // The action is reported as handled even when the field is empty, so no
                    // further handling of that key runs.
                    flag = true;
                }
                return flag;
            }
        });

        // On first open, shows stored history, or shows the hint panel when nothing is stored.
        updateHistoryData();
        // After 500 ms the soft keyboard is toggled from the Timer's own thread: it is raised if
        // hidden and hidden if already up.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(HomeSearchServiceActivity.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the merged search's callbacks from touching this activity's views
        // and lists after it is destroyed. The field is null when no search was started.
        if (mMergeSubscription != null) {
            mMergeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Searches hospitals and doctors as two separately bound requests, each with its own
     * callbacks. It returns at once for an empty keyword, so no dialog is shown and no request is
     * sent.
     */
    private void initSupportData() {
        if(TextUtils.isEmpty(keyWord)){
            return;
        }
        showDialog("加载中...");
        mPageNum = 0;
        // Both requests ask for page mPageNum (0) and pass PAGECOUNT (3), each sent as a string.
        bindObservable(mAppClient.searchGhHospitaByKeyWord(userId, keyWord, mPageNum + "", PAGECOUNT + ""), new Action1<SearchGhHospitaData>() {
            @Override
            public void call(SearchGhHospitaData paySuccessData) {
                // Only the code "0000" counts as success. On any other code, hospitalList and
                // history are left as they were.
                if (paySuccessData.getCode().equals("0000")) {
                    ll_history.setVisibility(View.GONE);
                    hospitalList.clear();
                    // Labeled block: break addHistory skips the append when keyWord is already
                    // stored, so duplicates never enter and an existing keyword keeps its place.
                    // Otherwise a full list of five drops its oldest entry first; for example
                    // [a,b,c,d,e] plus f gives [b,c,d,e,f].
                    addHistory:
                    {
                        for (String dataBean : historyList) {
                            if (keyWord.equals(dataBean)) {
                                break addHistory;
                            }
                        }
                        //如果历史搜索列表足够长，则删除第一条（最早的）
                        if (historyList.size() == 5) {
                            historyList.remove(0);
                        }
                        historyList.add(keyWord);
                        CaiboSetting.setObject(HomeSearchServiceActivity.this, historyList, "homesearchservice" + userId);
                    }

                    hospitalList.addAll(paySuccessData.getData());

                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });

        bindObservable(mAppClient.searchGhdoctorByKeyWord(userId, keyWord, mPageNum + "", PAGECOUNT + ""), new Action1<SearchGhdoctorData>() {
            @Override
            public void call(SearchGhdoctorData data) {

                // The loading dialog is closed when the doctor reply arrives, whether or not the
                // hospital reply has come back.
                closeDialog();
                search_result_rl.setVisibility(View.GONE);

                doctorList.clear();
                // The keyboard is hidden only if it is open, so the result list gets the full
                // height.
                if (isKeyBoradOpen()) {
                    hideKeyboard();
                }

                // Non-empty doctor data refreshes the list and returns early. Otherwise the
                // empty-result panel appears only when hospitalList, as it stands when this reply
                // arrives, is also empty on page 0.
                if (data.getCode().equals("0000")) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        search_result_rl.setVisibility(View.GONE);
                        List<SearchGhdoctorData.DataBean> items = data.getData();
                        doctorList.addAll(items);

                        mAdapter.notifyDataSetChanged();
                        return;
                    } else {

                        if (hospitalList.size() == 0 && mPageNum == 0) {
                            search_result_rl.setVisibility(View.VISIBLE);
                            search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                            searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                        } else {
                            search_result_rl.setVisibility(View.GONE);

                        }
                    }
                } else {


                    if (hospitalList.size() == 0 && mPageNum == 0) {
                        search_result_rl.setVisibility(View.VISIBLE);
                        search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                        searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                    } else {
                        search_result_rl.setVisibility(View.GONE);

                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                // ErrorAction's own handling runs first. The dialog, the keyboard and the
                // empty-state rule are then handled as for a failed code.
                super.call(throwable);

                if (isKeyBoradOpen()) {
                    hideKeyboard();
                }
                closeDialog();
                if (hospitalList.size() == 0 && mPageNum == 0) {
                    search_result_rl.setVisibility(View.VISIBLE);
                    search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                    searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                } else {
                    search_result_rl.setVisibility(View.GONE);

                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Vertical LinearLayoutManager. setHasFixedSize tells RecyclerView that adapter changes do not
     * change the list view's own size, so it can skip a full re-layout of the list view itself.
     */
    public void initRecyclerview() {
        RvSearchOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RvSearchOrder.setHasFixedSize(true);
        mAdapter = new PzSearchAdapter(this);
        RvSearchOrder.setAdapter(mAdapter);
    }

    /**
     * Syncs historyList with storage and shows either history rows or the hint panel. The result
     * lists and the adapter are left untouched.
     */
    private void updateHistoryData() {

        // A null stored object and an empty collection both mean no history. The in-memory list is
        // cleared so later additions start from nothing, and the hint panel replaces the history
        // section.
        if (CaiboSetting.getObject(this, historyList, "homesearchservice" + userId) == null || ((Collection) CaiboSetting.getObject(this, historyList, "homesearchservice" + userId)).size() == 0) {

            historyList.clear();

            ll_history.setVisibility(View.GONE);
            search_result_rl.setVisibility(View.VISIBLE);
            search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
            searchResultTips.setText("您可以搜索护士、服务等\n任何您想了解的内容");

        } else {

            historyList.clear();
            // The stored object is cast to Collection<String> and replaces the in-memory list
            // rather than being merged into it, so both hold the same entries.
            historyList.addAll((Collection<String>) CaiboSetting.getObject(this, historyList, "homesearchservice" + userId));
            ll_history.setVisibility(View.VISIBLE);
            search_result_rl.setVisibility(View.GONE);
            ll_history_content.removeAllViews();

            for (final String dataBean : historyList) {

                View view = View.inflate(this, R.layout.item_search_history_tv, null);
                TextView history_tv = (TextView) view.findViewById(R.id.search_his_tv);
                history_tv.setText(dataBean);
                // Here the listener sits on the text view, while the watcher's rebuild puts it on
                // the whole row. Tapping sets the field, then keyWord, then starts the merged
                // search.
                history_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EtSearchOrder.setText(dataBean);

                        keyWord = dataBean;

                        mMergeThread();

                    }
                });
                ll_history_content.addView(view);
            }
        }
    }
    /**
     * Starts the merged search for the current keyWord. Its result depends on the subscriber below
     * counting two recognised replies before the screen is updated.
     */
    public void mMergeThread(){
        showDialog("加载中...");
        mPageNum = 0;
        // Observable.merge subscribes to both requests at once and emits replies in the order they
        // arrive, so onNext cannot rely on which type comes first. The service request gets page
        // mPageNum + 1 ("1") and fixed string arguments. The medical request gets longitude and
        // latitude joined by "_", the number 3 and the page mPageNum + 1.
        Observable<Object> concat = Observable.merge(
                mAppClient.searchServiceKeyWord(userId, keyWord,(mPageNum+ 1) + "","3","0","","",""),
                mAppClient.getSearchMedicalByKeyWord(userId, keyWord,"002","",CaiboApp.getInstance().longitude+"_"+CaiboApp.getInstance().latitude,3,mPageNum+1));

        // Requests run on the io scheduler, and replies are delivered on the main thread so onNext
        // can change lists and views directly.
        mMergeSubscription = concat.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On failure the dialog and keyboard are handled and threadIndex is reset; the
                    // lists and the result panel stay as they were.
                    @Override
                    public void onError(Throwable e) {
                        threadIndex = 0;
                        closeDialog();
                        if (isKeyBoradOpen()) {
                            hideKeyboard();
                        }
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each reply type clears and refills only its own lists. A reply of any
                        // other type matches no branch and is not counted toward threadIndex.
                        if(result instanceof SearchGhHospitaData){
                            threadIndex++;
                            hospitalList.clear();
                            SearchGhHospitaData searchGhHospitaData = (SearchGhHospitaData) result;
                            if(searchGhHospitaData.getData().size()>0){
                                hospitalList.addAll(searchGhHospitaData.getData());
                            }
                        }else if(result instanceof SearchGhdoctorData){
                            threadIndex++;
                            doctorList.clear();
                            SearchGhdoctorData searchGhdoctorData = (SearchGhdoctorData) result;
                            if(searchGhdoctorData.getData().size()>0){

                                doctorList.addAll(searchGhdoctorData.getData());
                            }
                        }else if(result instanceof SearchData){
                            threadIndex++;
                            nurseList.clear();
                            SearchData searchData = (SearchData) result;
                            if(searchData.getRetList().size()>0){

                                nurseList.addAll(searchData.getRetList());
                            }
                        }else if(result instanceof SearchServiceData){
                            // One service reply fills four lists at once and counts as a single
                            // reply.
                            threadIndex++;
                            serviceList.clear();
                            serviceList_muyin.clear();
                            serviceList_tijian.clear();
                            serviceList_doctor.clear();

                            SearchServiceData searchServiceData = (SearchServiceData) result;
                            // For each service list, the first item's codes are copied for the
                            // matching title row's intent. An empty list leaves the earlier codes
                            // in place, but its title row is then collapsed and cannot be tapped.
                            if(searchServiceData.getData().getNurseList().size()>0){
                                serviceList.addAll(searchServiceData.getData().getNurseList());

                                typeCode_NurseService = serviceList.get(0).getTypeCode();
                                typeRoleCode_NurseService = serviceList.get(0).getRoleCode();
                                // Example: FirSvCode "A" with ScdSvCode "" gives "", while both
                                // non-empty gives "A".
                                if(TextUtils.isEmpty(serviceList.get(0).getFirSvCode()) || TextUtils.isEmpty(serviceList.get(0).getScdSvCode()) ){
                                    typeServiceCode_NurseService= "";
                                }else{
                                    typeServiceCode_NurseService = serviceList.get(0).getFirSvCode();
                                }
                            }
                            if(searchServiceData.getData().getProlactinList().size()>0){
                                serviceList_muyin.addAll(searchServiceData.getData().getProlactinList());

                                typeCode_MuyinService = serviceList_muyin.get(0).getTypeCode();
                                typeRoleCode_MuyinService = serviceList_muyin.get(0).getRoleCode();
                                if(TextUtils.isEmpty(serviceList_muyin.get(0).getFirSvCode()) || TextUtils.isEmpty(serviceList_muyin.get(0).getScdSvCode()) ){
                                    typeServiceCode_MuyinService= "";
                                }else{
                                    typeServiceCode_MuyinService = serviceList_muyin.get(0).getFirSvCode();
                                }
                            }
                            if(searchServiceData.getData().getExaminationList().size()>0){
                                serviceList_tijian.addAll(searchServiceData.getData().getExaminationList());

                                typeCode_TijianService = serviceList_tijian.get(0).getTypeCode();
                                typeRoleCode_TijianService = serviceList_tijian.get(0).getRoleCode();
                                if(TextUtils.isEmpty(serviceList_tijian.get(0).getFirSvCode()) || TextUtils.isEmpty(serviceList_tijian.get(0).getScdSvCode()) ){
                                    typeServiceCode_TijianService= "";
                                }else{
                                    typeServiceCode_TijianService = serviceList_tijian.get(0).getFirSvCode();
                                }
                            }
                            if(searchServiceData.getData().getDoctorList().size()>0){
                                serviceList_doctor.addAll(searchServiceData.getData().getDoctorList());

                                typeCode_DoctorService = serviceList_doctor.get(0).getTypeCode();
                                typeRoleCode_DoctorService = serviceList_doctor.get(0).getRoleCode();
                                if(TextUtils.isEmpty(serviceList_doctor.get(0).getFirSvCode()) || TextUtils.isEmpty(serviceList_doctor.get(0).getScdSvCode()) ){
                                    typeServiceCode_DoctorService= "";
                                }else{
                                    typeServiceCode_DoctorService = serviceList_doctor.get(0).getFirSvCode();
                                }
                            }
                        }

                        // The panel is finished only after two responses have been counted, one
                        // per merged request. threadIndex is then reset to 0 for the next search;
                        // onError also resets it to 0.
                        if(threadIndex >= 2){
                            // Runs once per search, when the second recognised reply arrives: it
                            // closes the dialog, hides history, refreshes the list and hides the
                            // keyboard.
                            closeDialog();
                            ll_history.setVisibility(View.GONE);

                            mAdapter.notifyDataSetChanged();

                            if (isKeyBoradOpen()) {
                                hideKeyboard();
                            }

                            // Same rule as in initSupportData: skip a keyword already stored, drop
                            // the oldest entry when five are stored, then append and persist.
                            // keyWord is read when the second reply arrives.
                            addHistory:
                            {
                                for (String dataBean : historyList) {
                                    if (keyWord.equals(dataBean)) {
                                        break addHistory;
                                    }
                                }
                                //如果历史搜索列表足够长，则删除第一条（最早的）
                                if (historyList.size() == 5) {
                                    historyList.remove(0);
                                }
                                historyList.add(keyWord);
                                CaiboSetting.setObject(HomeSearchServiceActivity.this, historyList, "homesearchservice" + userId);
                            }

                            // The empty-result panel appears only when all seven lists are empty
                            // after both replies.
                            if (hospitalList.size() ==0  && doctorList.size() ==0 && nurseList.size() == 0&& serviceList.size() == 0 && serviceList_muyin.size() == 0 && serviceList_tijian.size() == 0 && serviceList_doctor.size() == 0) {
                                search_result_rl.setVisibility(View.VISIBLE);
                                search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                                searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                            } else {
                                search_result_rl.setVisibility(View.GONE);

                            }
                            // Resetting here, and in onError, lets the next search count from
                            // zero.
                            threadIndex = 0;
                        }
                    }
                });
    }
    /**
     * Shows all seven sections in one list. Every section has a title row at a fixed offset
     * followed by its items, and empty sections keep a collapsed title row. For example, with 2
     * hospitals, 1 doctor and nothing else: hospital title 0, hospitals 1 and 2, doctor title 3,
     * doctor 4, then the five empty titles at 5 to 9.
     */
    public class PzSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
        /**
         * View-type ids. They only need to differ from one another, and onCreateViewHolder
         * switches on them.
         */
        public static final int TYPE_TITLE = 0XFF01;
        public static final int TYPE_DOCTOR = 0XFF02;
        public static final int TYPE_HOSPITAL = 0XFF03;
        public static final int TYPE_NURSE = 0XFF04;
        public static final int TYPE_SERVICELIST = 0XFF05;
        public static final int TYPE_SERVICELISTDOCTOR = 0XFF06;
        public static final int TYPE_SERVICELISTTIJIAN = 0XFF07;
        public static final int TYPE_SERVICELISTMUYIN = 0XFF08;
        private Context mContext;

        public PzSearchAdapter(Context mContext) {
            this.mContext = mContext;
        }


        /**
         * Nurse services and massage services share the homesearch_nurseservice_item layout.
         * Massage uses DoctorViewHolder. Examination and mother-and-baby share
         * includ_recycleview_item_rect_serviceproject. Any unknown type falls back to a hospital
         * row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_TITLE:
                    viewHolder = new PzTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homeservice_search_title, parent, false));
                    break;
                case TYPE_DOCTOR:
                    viewHolder = new PzDoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_doctor, parent, false));
                    break;
                case TYPE_HOSPITAL:
                    viewHolder = new PzHospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_hospital, parent, false));
                    break;
                case TYPE_NURSE:
                    viewHolder = new NurseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctordetails_item, parent, false));
                    break;
                case TYPE_SERVICELIST:
                    viewHolder = new ServiceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homesearch_nurseservice_item, parent, false));
                    break;
                case TYPE_SERVICELISTDOCTOR:
                    viewHolder = new DoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homesearch_nurseservice_item, parent, false));
                    break;
                case TYPE_SERVICELISTTIJIAN:
                    viewHolder = new ServiceListTijianViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_rect_serviceproject, parent, false));
                    break;
                case TYPE_SERVICELISTMUYIN:
                    viewHolder = new ServiceListMuYinViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_rect_serviceproject, parent, false));
                    break;
                default:
                    viewHolder = new PzHospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_hospital, parent, false));
                    break;
            }
            return viewHolder;
        }

        /**
         * Title rows are told apart by position, using the same title offsets as getItemViewType.
         * Every branch sets the text, listener, visibility and size, because a recycled title
         * holder may come from any section.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PzTitleViewHolder) {

                final PzTitleViewHolder titleHolder = (PzTitleViewHolder) holder;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) titleHolder.itemView.getLayoutParams();
                // A title whose section is empty is collapsed to zero width and height as well as
                // set to GONE, so it takes no space. The other branch restores wrap and match
                // sizes for a holder that was collapsed before.
                if (position == 0) {
                    titleHolder.titleName.setText("医院");
                    // Opens the full hospital list for keyWord; the keyword is read when the title
                    // is tapped.
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, TzPzAllDoctorActivity.class);
                            intent.putExtra("item", item);
                            intent.putExtra("type", "allHospital");
                            intent.putExtra("title","全部医院");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (hospitalList.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }

                    titleHolder.itemView.setLayoutParams(params);
                } else if (position == hospitalList.size() + 1) {
                    // The doctor title sits right after the last hospital row, at position
                    // hospitalList.size() + 1.
                    titleHolder.titleName.setText("医生");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, TzPzAllDoctorActivity.class);
                            intent.putExtra("item", item);
                            intent.putExtra("type", "allDoctor");
                            intent.putExtra("title","全部医生");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (doctorList.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                } else if (position == doctorList.size() +hospitalList.size() + 2) {
                    // The nurse title follows the doctor rows. It opens HomeSearchAllNurseActivity
                    // with only a title and the keyword.
                    titleHolder.titleName.setText("护士");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, HomeSearchAllNurseActivity.class);
                            intent.putExtra("title","全部护士");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (nurseList.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                } else if (position == nurseList.size() + doctorList.size()+hospitalList.size() + 3) {
                    // The service and role codes come from the first nurse-service item of the
                    // last service reply, and typeCode is always sent as "".
                    titleHolder.titleName.setText("护士上门");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, HomeSearchAllServiceNurseActivity.class);
                            intent.putExtra("serviceCode", typeServiceCode_NurseService);
                            intent.putExtra("roleCode",typeRoleCode_NurseService);
                            intent.putExtra("typeCode", "");
                            intent.putExtra("title", "护士上门");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (serviceList.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                } else if (position == serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 4) {
                    // Mother-and-baby and home-testing titles both open
                    // HomeSearchAllServiceMuyinActivity, each with its own section's codes and
                    // title.
                    titleHolder.titleName.setText("产后母婴");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, HomeSearchAllServiceMuyinActivity.class);
                            intent.putExtra("serviceCode", typeServiceCode_MuyinService);
                            intent.putExtra("roleCode",typeRoleCode_MuyinService);
                            intent.putExtra("typeCode", "");
                            intent.putExtra("title", "产后母婴");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (serviceList_muyin.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                }else if (position == serviceList_muyin.size() + serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 5) {
                    titleHolder.titleName.setText("上门检验");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, HomeSearchAllServiceMuyinActivity.class);
                            intent.putExtra("serviceCode", typeServiceCode_TijianService);
                            intent.putExtra("roleCode",typeRoleCode_TijianService);
                            intent.putExtra("typeCode", "");
                            intent.putExtra("title", "上门检验");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (serviceList_tijian.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                }else if (position == serviceList_tijian.size() + serviceList_muyin.size() + serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 6) {
                    // The massage title opens HomeSearchAllServiceNurseActivity, the same screen
                    // as the nurse-service title, with the massage section's codes.
                    titleHolder.titleName.setText("推拿按摩");
                    titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HomeSearchServiceActivity.this, HomeSearchAllServiceNurseActivity.class);
                            intent.putExtra("serviceCode", typeServiceCode_DoctorService);
                            intent.putExtra("roleCode",typeRoleCode_DoctorService);
                            intent.putExtra("typeCode", "");
                            intent.putExtra("title", "推拿按摩");
                            intent.putExtra("keyWords",keyWord);
                            HomeSearchServiceActivity.this.startActivity(intent);
                        }
                    });
                    if (serviceList_doctor.size() == 0) {
                        titleHolder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    } else {
                        titleHolder.itemView.setVisibility(View.VISIBLE);
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    titleHolder.itemView.setLayoutParams(params);
                }
            } else if (holder instanceof PzHospitalViewHolder) {
                // Item rows dispatch on holder class. Each bind method maps the adapter position
                // back to a list index by subtracting the rows that come before its section.
                bindHospitalItem((PzHospitalViewHolder) holder, position);
            } else if (holder instanceof PzDoctorViewHolder) {
                bindDoctorItem((PzDoctorViewHolder) holder, position);
            } else if (holder instanceof NurseViewHolder) {
                bindNurseItem((NurseViewHolder) holder, position);
            }else if (holder instanceof ServiceListViewHolder) {
                bindServiceListItem((ServiceListViewHolder) holder, position);
            }else if (holder instanceof ServiceListMuYinViewHolder) {
                bindServiceListMuyinItem((ServiceListMuYinViewHolder) holder, position);
            }else if (holder instanceof ServiceListTijianViewHolder) {
                bindServiceListTijianItem((ServiceListTijianViewHolder) holder, position);
            }else if (holder instanceof DoctorViewHolder) {
                // DoctorViewHolder is the massage-service holder, so this call reaches the
                // bindDoctorItem overload for serviceList_doctor, not the one for doctorList.
                bindDoctorItem((DoctorViewHolder) holder, position);
            }


        }

        @Override
        public int getItemCount() {

            // Every section adds one title row plus its items, even when empty, so the count is 7
            // plus the sum of the seven list sizes. For example, 2 hospitals and 1 doctor with the
            // rest empty give 3 + 2 + 5 = 10.
            int extra = hospitalList.size() > 0 ? hospitalList.size() + 1 : 1;
            extra += doctorList.size() > 0 ? doctorList.size() + 1 : 1;
            extra += nurseList.size() > 0 ? nurseList.size() + 1 : 1;
            extra += serviceList.size() > 0 ? serviceList.size() + 1 : 1;
            extra += serviceList_muyin.size() > 0 ? serviceList_muyin.size() + 1 : 1;
            extra += serviceList_tijian.size() > 0 ? serviceList_tijian.size() + 1 : 1;
            extra += serviceList_doctor.size() > 0 ? serviceList_doctor.size() + 1 : 1;

            return extra;
        }

        @Override
        public int getItemViewType(int position) {
            // With H hospitals and D doctors: title at 0, hospitals at 1..H, doctor title at H+1,
            // doctors at H+2..H+D+1, nurse title at H+D+2. Each later title sits one past the end
            // of the section before it. For example, H=2, D=1, N=0, S=3 gives nurse title 5,
            // service title 6, services 7 to 9, then titles 10, 11 and 12.
            if (position == 0) {
                return TYPE_TITLE;
            } else if (position <= hospitalList.size()) {
                return TYPE_HOSPITAL;
            }else if (position == hospitalList.size() +1) {
                return TYPE_TITLE;
            }else if (position > 1 + hospitalList.size() && position <= doctorList.size() + 1+ hospitalList.size()) {
                return TYPE_DOCTOR;
            }else if (position == doctorList.size() + 1+ hospitalList.size() +1) {
                return TYPE_TITLE;
            }else if (position > doctorList.size() + 1+ hospitalList.size() +1 && position <= doctorList.size() + 1+ hospitalList.size()+nurseList.size()+1) {
                return TYPE_NURSE;
            } else if (position == nurseList.size() + doctorList.size() + hospitalList.size() + 2+1) {
                return TYPE_TITLE;
            } else if (position > nurseList.size() + doctorList.size() + hospitalList.size() + 2+1 && position <=serviceList.size()+ nurseList.size() + doctorList.size() + hospitalList.size() + 2+1) {
                return TYPE_SERVICELIST;
            } else if (position == serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 3+1) {
                return TYPE_TITLE;
            } else if (position > serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 3+1 && position <= serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 3+1) {
                return TYPE_SERVICELISTMUYIN;
            }else if (position == serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 4+1) {
                return TYPE_TITLE;
            } else if (position > serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 4+1 && position <= serviceList_tijian.size()+serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 4+1) {
                return TYPE_SERVICELISTTIJIAN;
            }else if (position == serviceList_tijian.size()+serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 5+1) {
                return TYPE_TITLE;
            } else if (position > serviceList_tijian.size()+serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 5+1 && position <= serviceList_doctor.size()+serviceList_tijian.size()+serviceList_muyin.size()+serviceList.size() + nurseList.size() + doctorList.size() + hospitalList.size() + 5+1) {
                return TYPE_SERVICELISTDOCTOR;
            }
                // Any position outside every range is treated as a title row.
                return TYPE_TITLE;
        }

        /**
         * Title row. Only titleName is written by onBindViewHolder, and the whole itemView takes
         * the click.
         */
        public class PzTitleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.title_name)
            TextView titleName;
            @Bind(R.id.pz_search_title_ll)
            LinearLayout pzSearchTitleLl;

            public PzTitleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Hospital row, bound by bindHospitalItem from hospitalList.
         */
        public class PzHospitalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_pzhome_hospital_img)
            ImageView item_pzhome_hospital_img;
            @Bind(R.id.item_pzhome_hospital_name_tv)
            TextView item_pzhome_hospital_name_tv;
            @Bind(R.id.item_pzhome_hospital_department_tv)
            TextView item_pzhome_hospital_department_tv;
            @Bind(R.id.item_pzhome_hospital_desc_tv)
            TextView item_pzhome_hospital_desc_tv;
            @Bind(R.id.item_pzhome_hospital_doctornum_tv)
            TextView hospital_doctornum_tv;

            public PzHospitalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }

        /**
         * Doctor row for doctorList, bound by the PzDoctorViewHolder overload of bindDoctorItem.
         */
        public class PzDoctorViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_pz_doctor_img)
            CircleImageView item_pz_doctor_img;
            @Bind(R.id.item_pz_doctor_name_tv)
            TextView item_pz_doctor_name_tv;
            @Bind(R.id.item_pz_doctor_department_tv)
            TextView item_pz_doctor_department_tv;
            @Bind(R.id.item_pz_doctor_hospital_tv)
            TextView item_pz_doctor_hospital_tv;
            @Bind(R.id.item_pz_doctor_desc_tv)
            TextView item_pz_doctor_desc_tv;

            public PzDoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Nurse row from nurseList. bindNurseItem fills only the name, head, type, description,
         * hospital text and the angel value.
         */
        public class NurseViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.doctordetails_img_head)
            CircleImageView doctordetailsImgHead;
            @Bind(R.id.doctordetails_tv_name)
            TextView doctordetailsTvName;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView doctordetailsTvHeadzan;
            @Bind(R.id.doctordetails_tv_type)
            TextView doctordetailsTvType;
            @Bind(R.id.doctordetails_tv_desc)
            TextView doctordetailsTvDesc;
            @Bind(R.id.doctordetails_tv_greed)
            TextView doctordetailsTvGreed;
            @Bind(R.id.doctordetails_tv_distance)
            TextView doctordetailsTvDistance;
            @Bind(R.id.doctordetails_ll_left)
            RelativeLayout doctordetailsLlLeft;
            @Bind(R.id.doctordetails_view_line)
            View doctordetailsViewLine;
            @Bind(R.id.doctordetails_img_attention)
            ImageView doctordetailsImgAttention;
            @Bind(R.id.doctordetails_ll_middle_top)
            LinearLayout doctordetailsLlMiddleTop;
            @Bind(R.id.doctordetails_img_appoint)
            ImageView doctordetailsImgAppoint;
            @Bind(R.id.doctordetails_ll_middle_bottom)
            LinearLayout doctordetailsLlMiddleBottom;

            public NurseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Nurse-service row. bindServiceListItem fills only the name, picture and description.
         */
        public class ServiceListViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.right_img)
            ImageView rightImg;
            public ServiceListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Mother-and-baby row. Its binder also fills service time, price and a struck-through old
         * price.
         */
        public class ServiceListMuYinViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.right_img)
            ImageView rightImg;
            @Bind(R.id.service_project_item_ll)
            LinearLayout serviceProjectItemLl;

            public ServiceListMuYinViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
        /**
         * Examination row, bound like the mother-and-baby row except that the time field is always
         * hidden.
         */
        public class ServiceListTijianViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.right_img)
            ImageView rightImg;
            @Bind(R.id.service_project_item_ll)
            LinearLayout serviceProjectItemLl;

            public ServiceListTijianViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
        /**
         * Massage-service row bound from serviceList_doctor. Only the name, picture and
         * description are filled.
         */
        public class DoctorViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.right_img)
            ImageView rightImg;

            public DoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Doctor rows start after the hospital title, the hospitals and the doctor title, so index
         * = position - H - 2. With 2 hospitals, position 4 is doctorList index 0.
         */
        private void bindDoctorItem(final PzDoctorViewHolder holder, int position) {
            if (doctorList.size() > 0) {
                final SearchGhdoctorData.DataBean itemData = doctorList.get(position - hospitalList.size() - 2);
                GlideUtil.setCircleOverrideImage(getApplication() ,itemData.getHeadPic() ,holder.item_pz_doctor_img,55,55,R.drawable.icon_intell_doctor_default,R.drawable.icon_intell_doctor_default);

                holder.item_pz_doctor_name_tv.setText(itemData.getDoctor());
                // Shows title and position with two spaces between them, then hospital and
                // sub-department separated by " | ".
                holder.item_pz_doctor_department_tv.setText(itemData.getTitle() + "  " + itemData.getPosition());
                holder.item_pz_doctor_hospital_tv.setText(itemData.getHospitalName() + " | " + itemData.getSubDepartName());
                holder.item_pz_doctor_desc_tv.setText(itemData.getIntro());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Arguments follow jumpToMakeOrderActivity's order: sub-department name,
                        // department id, sub-department id and department name, then hospital
                        // fields, city code, the fixed page item, doctor id and doctor name.
                        jumpToMakeOrderActivity(itemData.getSubDepartName(), itemData.getDepartId(), itemData.getSubDepartId(), itemData.getDepartName(), itemData.getHospitalId(), itemData.getHospitalName(), itemData.getHospitalPic(), itemData.getCityCode(), item, itemData.getDoctorId(), itemData.getDoctor());
                    }
                });


            }

        }

        /**
         * Copies each argument into a same-named extra and opens TzRegistrationWriteInfoActivity.
         * The first parameter goes into the "selecttechoff" extra.
         */
        public void jumpToMakeOrderActivity(String selectTechOff, String department1, String department2, String departmentName, String hospitalId, String hospitalName, String hospitalPic, String cityCode, HomePageListData.PageItem item, String doctorId, String doctorName) {
            Intent intent = new Intent();
            intent.putExtra("selecttechoff", selectTechOff);
            intent.putExtra("department1", department1);
            intent.putExtra("department2", department2);
            intent.putExtra("departmentName", departmentName);
            intent.putExtra("item", item);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("hospitalName", hospitalName);
            intent.putExtra("hospitalPic", hospitalPic);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            intent.setClass(HomeSearchServiceActivity.this, TzRegistrationWriteInfoActivity.class);
            startActivity(intent);
        }

        /**
         * Hospital rows follow the single hospital title, so index = position - 1.
         */
        private void bindHospitalItem(final PzHospitalViewHolder holder, int position) {
            if (hospitalList.size() > 0) {
                final SearchGhHospitaData.DataBean itemData = hospitalList.get(position - 1);
                GlideUtil.setNormalImage(mContext, itemData.getHospitalPic(), holder.item_pzhome_hospital_img, -1, -1);
                holder.item_pzhome_hospital_name_tv.setText(itemData.getName());
                holder.item_pzhome_hospital_department_tv.setText(itemData.getCity() + " | " + itemData.getGrade());

                // The doctor-count text is getHospitalNum() followed by the "位医生" suffix.
                holder.hospital_doctornum_tv.setText(itemData.getHospitalNum() + "位医生");
                // An empty introduction clears the text instead of leaving a recycled row's old
                // text; otherwise it is prefixed with "简介：".
                if (TextUtils.isEmpty(itemData.getIntroduction())) {
                    holder.item_pzhome_hospital_desc_tv.setText("");
                } else {
                    holder.item_pzhome_hospital_desc_tv.setText("简介：" + itemData.getIntroduction());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HomeSearchServiceActivity.this, ChooseTechOffTwoGHActivity.class);
                        // The hospital id is turned into a String with + "". The doctor extras are
                        // sent as "" for a hospital pick.
                        intent.putExtra("hospitalId", itemData.getHospitalId() + "");
                        intent.putExtra("hospitalName", itemData.getName());
                        intent.putExtra("hospitalPic", itemData.getHospitalPic());

                        intent.putExtra("doctorId", "");
                        intent.putExtra("doctorName", "");
                        intent.putExtra("cityCode", itemData.getCityCode());
                        intent.putExtra("item", item);
                        HomeSearchServiceActivity.this.startActivity(intent);
                    }
                });
            }
        }

        /**
         * Nurse rows start after the hospital title, hospitals, doctor title, doctors and nurse
         * title, so index = position - H - D - 3.
         */
        private void bindNurseItem(NurseViewHolder holder, int position) {
            if (nurseList.size() > 0) {
                final SearchData.RetListEntity mData = nurseList.get(position - hospitalList.size()-doctorList.size()-3);

                holder.doctordetailsTvName.setText(mData.getNurserName());
                GlideUtil.setNormalImage(mContext, mData.getUserhead_img(), holder.doctordetailsImgHead, -1, -1);

                // An empty experience shows nothing; otherwise it shows the value followed by
                // "年经验".
                holder.doctordetailsTvType.setText(TextUtils.isEmpty(mData.getExperience()) ? "" : mData.getExperience() + "年经验");
                holder.doctordetailsTvDesc.setText("擅长: "+mData.getSkilledSymptom());
                // With no hospital only the department is shown; otherwise "hospital |
                // department".
                holder.doctordetailsTvGreed.setText(TextUtils.isEmpty(mData.getHospital()) ? mData.getDepartment() : mData.getHospital()+" | "+mData.getDepartment());
                holder.doctordetailsTvHeadzan.setText(mData.getAngelValue() + "");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The angel value is parsed with Integer.parseInt on each click, so a
                        // non-numeric value throws NumberFormatException. The distance is passed
                        // as a string.
                        Intent intent = BaseHomePageNewActivity.getIntent(HomeSearchServiceActivity.this, mData.getUserId() + "",mData.getRoleId(), 1, mData.getDistance() + "", "", Integer.parseInt(mData.getAngelValue()));
                        startActivity(intent);
                    }
                });
            }
        }
        /**
         * Nurse-service rows come after the four earlier section parts (hospital title and items,
         * doctor title and items, nurse title and items) and their own title, so index = position
         * - H - D - N - 4.
         */
        public void bindServiceListItem(final ServiceListViewHolder holder, int position) {
            if (serviceList.size() > 0) {
                final SearchServiceData.DataBean.NurseListBean mData = serviceList.get(position - hospitalList.size()-doctorList.size()-nurseList.size() -4);
                holder.serviceProjectTvName.setText(mData.getName());
                GlideUtil.setNormalImage(mContext, mData.getPic(), holder.serviceProjectIv, R.drawable.nurse_door_regist_list, R.drawable.nurse_door_regist_list);

                // The short description is preferred, and the full description is the fallback
                // when it is empty.
                holder.serviceProjectTvDescription.setText(TextUtils.isEmpty(mData.getShortDiscrip()) ? mData.getDescrip() : mData.getShortDiscrip());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The click copies the item into a HotServiceData and hands it to
                        // MGMakeAppoimentActivityFactory. Both scope and original price are filled
                        // from getScope().
                        HotServiceData.DataEntity hotServiceData= new HotServiceData.DataEntity() ;
                        hotServiceData.setServiceName(mData.getName());
                        hotServiceData.setH5_introduction(mData.getH5_introduction());
                        hotServiceData.setRoleCode(mData.getRoleCode());
                        hotServiceData.setDescrip(mData.getDescrip());
                        hotServiceData.setFirSvCode(mData.getFirSvCode());
                        hotServiceData.setScdSvCode(mData.getScdSvCode());
                        hotServiceData.setScope(mData.getScope());
                        hotServiceData.setSinglePrice(mData.getSinglePrice());
                        hotServiceData.setOriginalPrice(mData.getScope());
                        hotServiceData.setServiceTime(mData.getServiceTime());
                        hotServiceData.setHotServicePic(mData.getPic());

                        MGMakeAppoimentActivityFactory.startActivity(HomeSearchServiceActivity.this,hotServiceData);

                    }
                });
            }
        }
        /**
         * Mother-and-baby rows follow the nurse-service section and their own title, so index =
         * position - H - D - N - S - 5.
         */
        public void bindServiceListMuyinItem(final ServiceListMuYinViewHolder holder, int position) {
            if (serviceList_muyin.size() > 0) {
                final SearchServiceData.DataBean.ProlactinListBean mData = serviceList_muyin.get(position - hospitalList.size()-doctorList.size()-nurseList.size() -serviceList.size()-5);
                holder.serviceProjectTvName.setText(mData.getName());
                GlideUtil.setNormalImage(mContext, mData.getPic(), holder.serviceProjectIv, R.drawable.ic_default_for_list, R.drawable.ic_default_for_list);

                // Each visibility is set in both branches because the holder may be recycled from
                // a row where the field was shown or hidden.
                if (TextUtils.isEmpty(mData.getServiceTime())) {
                    holder.serviceProjectTvTimes.setVisibility(View.GONE);
                } else {
                    holder.serviceProjectTvTimes.setText(mData.getServiceTime());
                    holder.serviceProjectTvTimes.setVisibility(View.VISIBLE);
                }
                holder.serviceProjectTvDescription.setText(mData.getDescrip());
                holder.serviceProjectTvPrice.setText("￥" + mData.getSinglePrice());
                holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.getScope())) {
                    holder.serviceProjectTvPriceOld.setText("￥" + mData.getScope());
                    // setFlags replaces the paint's whole flag set with strike-through plus
                    // anti-aliasing.
                    holder.serviceProjectTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        HotServiceData.DataEntity hotServiceData= new HotServiceData.DataEntity() ;
                        hotServiceData.setServiceName(mData.getName());
                        hotServiceData.setH5_introduction(mData.getH5_introduction());
                        hotServiceData.setRoleCode(mData.getRoleCode());
                        hotServiceData.setDescrip(mData.getDescrip());
                        hotServiceData.setFirSvCode(mData.getFirSvCode());
                        hotServiceData.setScdSvCode(mData.getScdSvCode());
                        hotServiceData.setScope(mData.getScope());
                        // The single price is converted with + "" before being stored.
                        hotServiceData.setSinglePrice(mData.getSinglePrice()+"");
                        hotServiceData.setOriginalPrice(mData.getScope());
                        hotServiceData.setServiceTime(mData.getServiceTime());
                        hotServiceData.setHotServicePic(mData.getPic());

                        MGMakeAppoimentActivityFactory.startActivity(HomeSearchServiceActivity.this,hotServiceData);

                    }
                });
            }
        }
        /**
         * Examination rows follow the mother-and-baby section, so index = position - H - D - N - S
         * - M - 6. Service time is always hidden here.
         */
        public void bindServiceListTijianItem(final ServiceListTijianViewHolder holder, int position) {
            if (serviceList_tijian.size() > 0) {
                final SearchServiceData.DataBean.ExaminationListBean mData = serviceList_tijian.get(position - hospitalList.size()-doctorList.size()-nurseList.size() -serviceList.size()-serviceList_muyin.size()-6);
                holder.serviceProjectTvName.setText(mData.getName());
                GlideUtil.setNormalImage(mContext, mData.getPic(), holder.serviceProjectIv, R.drawable.ic_default_for_list, R.drawable.ic_default_for_list);

                holder.serviceProjectTvTimes.setVisibility(View.GONE);
                holder.serviceProjectTvDescription.setText(mData.getDescrip());
                holder.serviceProjectTvPrice.setText("￥" + mData.getSinglePrice());
                holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mData.getScope())) {
                    holder.serviceProjectTvPriceOld.setText("￥" + mData.getScope());
                    holder.serviceProjectTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        HotServiceData.DataEntity hotServiceData= new HotServiceData.DataEntity() ;
                        hotServiceData.setServiceName(mData.getName());
                        hotServiceData.setH5_introduction(mData.getH5_introduction());
                        hotServiceData.setRoleCode(mData.getRoleCode());
                        hotServiceData.setDescrip(mData.getDescrip());
                        hotServiceData.setFirSvCode(mData.getFirSvCode());
                        hotServiceData.setScdSvCode(mData.getScdSvCode());
                        hotServiceData.setScope(mData.getScope());
                        hotServiceData.setSinglePrice(mData.getSinglePrice());
                        hotServiceData.setOriginalPrice(mData.getScope());
                        hotServiceData.setServiceTime(mData.getServiceTime());
                        hotServiceData.setHotServicePic(mData.getPic());

                        MGMakeAppoimentActivityFactory.startActivity(HomeSearchServiceActivity.this,hotServiceData);

                    }
                });
            }
        }
        /**
         * Massage rows come last, so index = position minus the six earlier list sizes minus 7.
         * This overload takes DoctorViewHolder and reads serviceList_doctor.
         */
        public void bindDoctorItem(final DoctorViewHolder holder, int position) {
            if (serviceList_doctor.size() > 0) {
                final SearchServiceData.DataBean.DoctorListBean mData = serviceList_doctor.get(position - hospitalList.size()-doctorList.size()-nurseList.size() -serviceList.size()-serviceList_muyin.size()-serviceList_tijian.size() -7);
                holder.serviceProjectTvName.setText(mData.getName());
                GlideUtil.setNormalImage(mContext, mData.getPic(), holder.serviceProjectIv, R.drawable.nurse_door_regist_list, R.drawable.nurse_door_regist_list);

                holder.serviceProjectTvDescription.setText(mData.getDescrip());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unlike the other service clicks, no single price is copied into the
                        // HotServiceData here.
                        HotServiceData.DataEntity hotServiceData= new HotServiceData.DataEntity() ;
                        hotServiceData.setServiceName(mData.getName());
                        hotServiceData.setH5_introduction(mData.getH5_introduction());
                        hotServiceData.setRoleCode(mData.getRoleCode());
                        hotServiceData.setDescrip(mData.getDescrip());
                        hotServiceData.setFirSvCode(mData.getFirSvCode());
                        hotServiceData.setScdSvCode(mData.getScdSvCode());
                        hotServiceData.setScope(mData.getScope());
                        hotServiceData.setOriginalPrice(mData.getScope());
                        hotServiceData.setServiceTime(mData.getServiceTime());
                        hotServiceData.setHotServicePic(mData.getPic());

                        MGMakeAppoimentActivityFactory.startActivity(HomeSearchServiceActivity.this,hotServiceData);
                    }
                });
            }
        }
    }
}
