/*
 * Runs a hospital search screen where the user types a keyword or taps a saved one, the server is
 * asked for matching hospitals in steps of ten, and a tapped result closes the screen. Text
 * changes keep keyWord current and switch between the history panel, a placeholder and the result
 * list. initSupportData fetches the first page and records the keyword in a five-entry history
 * stored per account; loadmoreHospitalData appends later pages. hospitalList is shared by both
 * requests and the adapter, so each change to it is followed by notifyDataSetChanged.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SearchGhHospitaData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

/**
 * 医院搜索页
 */

public class PzServiceHospitalSearchActivity extends BaseActivity {
    /**
     * Falls back to an empty id when no account is signed in; the id is appended to the history
     * storage key, so each account keeps its own list.
     */
    String userId = "";

    AppCompatEditText EtSearchOrder;

    ImageView IvSearchOrderDelete;

    RecyclerView RvSearchOrder;

    FrameLayout fl_support;

    LinearLayout search_result_rl;

    ImageView search_result_iv;

    TextView searchResultTips;

    public LinearLayout ll_history;

    LinearLayout ll_history_content;

    TextView tv_delete_all_his;

    /**
     * Holds the current search term, set by the text watcher, the keyboard action and history
     * taps, and read by both requests; when it is empty, no search is run.
     */
    private String keyWord = "";

    /**
     * Supplied by the caller; its clientJumpType decides whether a tapped hospital is returned as
     * a result.
     */
    HomePageListData.PageItem item;

    public PzSearchAdapter mAdapter;
    /**
     * Past keywords, oldest first, at most five; mirrored to storage through CaiboSetting under
     * the per-account key.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * mPageNum and PAGECOUNT are sent as the two paging parameters; a new search resets them to 0
     * and 10, and each next page that returns items raises both by 10.
     */
    private int mPageNum = 0;
    private int PAGECOUNT = 10;
    /**
     * These are the results the adapter shows; getItemCount reads this list's size directly.
     */
    private List<SearchGhHospitaData.DataBean> hospitalList = new ArrayList<>();

    /**
     * Shared click handler for the cancel text, the clear button and the clear-all text, told
     * apart by view id.
     */
    void removeKeyword(View v) {
        switch (v.getId()) {
            case R.id.search_order_top_title_cancletv:
                finish();
                break;
            case R.id.search_order_etdelete_img:
                // Setting empty text also fires the watcher's empty branch; the list is then
                // cleared and history reloaded from storage so the history panel replaces the old
                // results.
                EtSearchOrder.setText("");
                keyWord = "";
                hospitalList.clear();
                mAdapter.notifyDataSetChanged();
                updateHistoryData();
                break;
            case R.id.tv_delete_all_his:
                // Acts only when there is history; saving the empty list keeps the cleared state
                // for the next visit, and updateHistoryData then shows the placeholder.
                if (historyList.size() > 0) {
                    historyList.clear();
                    CaiboSetting.setObject(this, historyList, "pzhospitalhistorylist" + userId);
                    updateHistoryData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_pz_service);
        userId = CaiboApp.getInstance().getCurrentAccount() == null ? "" : CaiboApp.getInstance().getCurrentAccount().userId;
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");

        // The watcher keeps keyWord in step with the box and decides what the empty state shows;
        // it never starts a search itself.
        EtSearchOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // On empty text the results are hidden and either the placeholder (no history) or
                // a freshly built list of history chips is shown.
                if (TextUtils.isEmpty(s)) {
                    keyWord = "";
                    fl_support.setVisibility(View.GONE);
                    if (historyList == null || historyList.size() == 0) {
                        ll_history.setVisibility(View.GONE);

                        search_result_rl.setVisibility(View.VISIBLE);
                        search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
                        searchResultTips.setText("最好医院为您提供\n最佳诊疗方向");
                    } else {
                        ll_history.setVisibility(View.VISIBLE);
                        search_result_rl.setVisibility(View.GONE);
                        // Old chips are removed first so each rebuild shows every history entry
                        // exactly once.
                        ll_history_content.removeAllViews();
                        for (String history : historyList) {
                            View view = View.inflate(PzServiceHospitalSearchActivity.this, R.layout.item_search_history_tv, null);
                            TextView textView = (TextView) view.findViewById(R.id.search_his_tv);
                            textView.setText(history);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a chip fills the box, which fires this watcher again
                                    // with non-empty text, and then searches for that keyword.
                                    EtSearchOrder.setText(history);
                                    keyWord = history;
                                    initSupportData();
                                }
                            });
                            ll_history_content.addView(view);
                        }
                    }
                    IvSearchOrderDelete.setVisibility(View.INVISIBLE);
                } else {
                    // Only one leading space is dropped: "  clinic" becomes " clinic".
                    if (s.toString().startsWith(" ")) {
                        keyWord = s.toString().substring(1, s.toString().length());
                    } else {
                        keyWord = s.toString();
                    }
                    IvSearchOrderDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EtSearchOrder.setHint("请输入医院");
        initRecyclerview();
        // A search starts here only for a non-null key event whose action matches; a null event
        // falls through and returns false without searching.
        EtSearchOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean isSearch = false;
                if (event == null) {
                    //软键盘search键
                } else {
                    if (event.getAction() == KeyEvent.ACTION_DOWN ||
                            event.getAction() == KeyEvent.KEYCODE_ENTER) {
                        // The raw box text is read here, so unlike the watcher's path any leading
                        // space is kept.
                        keyWord = EtSearchOrder.getText() == null ? "" : EtSearchOrder.getText().toString();

                        if (!TextUtils.isEmpty(keyWord)) {
                            initSupportData();
                            // The keyboard is hidden only when a search actually starts.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(EtSearchOrder.getWindowToken(), 0);
                        }
                        //处理事件
                        isSearch = true;
                    }
                }
                return isSearch;
            }
        });
        // Runs after the views and adapter are set up, so the history panel or the placeholder
        // shows on first display.
        updateHistoryData();
    }

    /**
     * Starts a fresh search for keyWord from the first page; pull-to-refresh and history taps call
     * it too.
     */
    private void initSupportData() {
        // With no keyword nothing is requested; the refresh spinner is stopped and load-more is
        // marked complete so neither waits for a reply.
        if (TextUtils.isEmpty(keyWord)) {
            mPtrFrameLayout.refreshComplete();
            //是否已加载全部
            mRecyclerViewUtil.onLoadComplete(true);
            return;
        }
        showDialog("加载中...");
        // Paging restarts here, so a pull-to-refresh after several more-pages asks for the first
        // range again.
        mPageNum = 0;
        PAGECOUNT = 10;
        bindObservable(mAppClient.searchGhHospitaByKeyWord(userId, keyWord, "" + mPageNum, "" + PAGECOUNT)
                , new Action1<SearchGhHospitaData>() {
                    @Override
                    public void call(SearchGhHospitaData obj) {
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        // Only the "0000" code counts as success; any other code just closes the
                        // dialog and spinner and leaves the screen as it was.
                        if (obj.getCode().equals("0000")) {
                            ll_history.setVisibility(View.GONE);
                            hospitalList.clear();
                            // A keyword already in history is neither added again nor moved.
                            boolean isExecit = false;
                            for (String str : historyList) {
                                if (keyWord.equals(str)) {
                                    isExecit = true;
                                    break;
                                }
                            }
                            if (!isExecit) {
                                // At five entries the oldest is dropped first: [a,b,c,d,e] plus f
                                // gives [b,c,d,e,f].
                                if (historyList.size() == 5) {
                                    historyList.remove(0);
                                }
                                historyList.add(keyWord);
                                // The list is saved on each new entry so history outlives this
                                // screen.
                                CaiboSetting.setObject(PzServiceHospitalSearchActivity.this, historyList, "pzhospitalhistorylist" + userId);
                            }
                            // Results replace the previous ones because the list was cleared
                            // above; an empty reply shows the no-results placeholder instead.
                            if (obj.getData().size() > 0) {
                                hospitalList.addAll(obj.getData());
                                mAdapter.notifyDataSetChanged();

                                search_result_rl.setVisibility(View.GONE);
                                fl_support.setVisibility(View.VISIBLE);
                            } else {
                                search_result_rl.setVisibility(View.VISIBLE);
                                fl_support.setVisibility(View.GONE);
                                search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                                searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                            }
                            // A page of fewer than ten items marks the list as fully loaded, so
                            // load-more stops; ten or more leaves it on.
                            mRecyclerViewUtil.onLoadComplete(obj.getData().size() >= 10 ? false : true);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The base error action runs first, then the spinner and dialog are closed
                        // so the screen does not stay busy.
                        super.call(throwable);

                        mPtrFrameLayout.refreshComplete();
                        closeDialog();
                    }
                });
    }

    /**
     * Fetches the range after the current one and appends it. After a first search sent 0 and 10,
     * this sends 10 and 20, and only when that reply has items are the counters moved to 10 and
     * 20. An empty or failed page is therefore requested again on the next load-more.
     */
    private void loadmoreHospitalData() {
        bindObservable(mAppClient.searchGhHospitaByKeyWord(getUserId_2(), keyWord, "" + (mPageNum + 10), "" + (PAGECOUNT + 10))
                , new Action1<SearchGhHospitaData>() {
                    @Override
                    public void call(SearchGhHospitaData obj) {
                        if (obj.getCode().equals("0000")) {
                            if (obj.getData().size() > 0) {
                                hospitalList.addAll(obj.getData());
                                mPageNum += 10;
                                PAGECOUNT += 10;
                            }
                            mAdapter.notifyDataSetChanged();
                            // The same ten-item rule as the first page decides whether load-more
                            // stays on.
                            mRecyclerViewUtil.onLoadComplete(obj.getData().size() >= 10 ? false : true);
                        } else {
                            // A non-success code is reported to the list helper as a failed load.
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);

                        mPtrFrameLayout.refreshComplete();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                });
    }

    /**
     * Sets up the list, the load-more helper and pull-to-refresh. It must run before anything
     * touches mAdapter, which removeKeyword and both requests use.
     */
    public void initRecyclerview() {
        RvSearchOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RvSearchOrder.setHasFixedSize(true);
        mAdapter = new PzSearchAdapter(PzServiceHospitalSearchActivity.this);
        RvSearchOrder.setAdapter(mAdapter);
        // Load-more goes only to loadmoreHospitalData and is skipped with no keyword; the helper's
        // own refresh callback stays empty because refresh comes from the pull layout below.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {
                //不刷新
            }

            @Override
            public void doLoadMore() {
                if (!TextUtils.isEmpty(keyWord)) {
                    loadmoreHospitalData();
                }
            }
        }, RvSearchOrder, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the library's default check finds the content
                // cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reruns the whole first-page search; with an empty keyword initSupportData
                // just stops the spinner.
                initSupportData();
            }

        });
    }

    /**
     * Adapter over the outer hospitalList; being an inner class, it reads that list and starts
     * activities through the outer activity.
     */
    public class PzSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;

        public PzSearchAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, so viewType is ignored.
            return new PzHospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_hospital, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHospitalItem((PzHospitalViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return hospitalList.size();
        }

        public class PzHospitalViewHolder extends RecyclerView.ViewHolder {
            ImageView item_pzhome_hospital_img;
            TextView item_pzhome_hospital_name_tv;
            TextView item_pzhome_hospital_department_tv;
            TextView hospital_doctornum_tv;
            TextView item_pzhome_hospital_desc_tv;

            public PzHospitalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Packs the given values into extras under fixed keys and opens
         * TzRegistrationWriteInfoActivity; the receiving screen must read the same key names.
         */
        public void jumpToMakeOrderActivity(String selectTechOff, String department1,
                                            String department2, String departmentName, String hospitalId,
                                            String hospitalName, String hospitalPic, String cityCode,
                                            HomePageListData.PageItem item, String doctorId, String doctorName) {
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
            intent.setClass(PzServiceHospitalSearchActivity.this, TzRegistrationWriteInfoActivity.class);
            startActivity(intent);
        }

        private void bindHospitalItem(PzHospitalViewHolder holder, int position) {
            // Guards against binding while the list is empty, since position indexes straight into
            // hospitalList.
            if (hospitalList.size() > 0) {
                SearchGhHospitaData.DataBean itemData = hospitalList.get(position);

                //医院头像
                GlideUtil.setNormalImage(mContext, itemData.getHospitalPic(), holder.item_pzhome_hospital_img, -1, -1);
                //医院名称
                holder.item_pzhome_hospital_name_tv.setText(itemData.getName());
                //省市，医院等级
                holder.item_pzhome_hospital_department_tv.setText(itemData.getCity() + " | " + itemData.getGrade());
                //医生数量
                holder.hospital_doctornum_tv.setText(itemData.getHospitalNum() + "位医生");

                // The text is cleared explicitly for an empty introduction so a recycled row does
                // not keep another hospital's description.
                if (TextUtils.isEmpty(itemData.getIntroduction())) {
                    holder.item_pzhome_hospital_desc_tv.setText("");
                } else {
                    holder.item_pzhome_hospital_desc_tv.setText("简介：" + itemData.getIntroduction());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only when the caller's item has jump type "1" is the chosen hospital set
                        // as the result; otherwise the screen closes with the default canceled
                        // result.
                        if (!TextUtils.isEmpty(item.getClientJumpType()) && item.getClientJumpType().equals("1")) {
                            Intent intent = new Intent();
                            intent.putExtra("hospitalDataSearch", itemData);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Reloads history from storage and redraws the panel; when nothing is stored it clears the
     * in-memory list and shows the placeholder instead.
     */
    private void updateHistoryData() {
        if (CaiboSetting.getObject(PzServiceHospitalSearchActivity.this, historyList, "pzhospitalhistorylist" + userId) != null
                && ((Collection) CaiboSetting.getObject(PzServiceHospitalSearchActivity.this, historyList, "pzhospitalhistorylist" + userId)).size() != 0) {
            historyList.clear();
            // The in-memory list is replaced, not merged, so it matches what was last saved.
            historyList.addAll((Collection) CaiboSetting.getObject(PzServiceHospitalSearchActivity.this, historyList, "pzhospitalhistorylist" + userId));
            ll_history.setVisibility(View.VISIBLE);
            search_result_rl.setVisibility(View.GONE);
            // Chips are rebuilt from scratch; here the tap listener sits on the text view, whereas
            // the watcher's rebuild puts it on the whole inflated row.
            ll_history_content.removeAllViews();
            for (String history : historyList) {
                View view = View.inflate(PzServiceHospitalSearchActivity.this, R.layout.item_search_history_tv, null);
                TextView textView = (TextView) view.findViewById(R.id.search_his_tv);
                textView.setText(history);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EtSearchOrder.setText(history);
                        keyWord = history;
                        initSupportData();
                    }
                });
                ll_history_content.addView(view);
            }
        } else {
            historyList.clear();
            ll_history.setVisibility(View.GONE);

            search_result_rl.setVisibility(View.VISIBLE);
            search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
            searchResultTips.setText("最好医院为您提供\n最佳诊疗方向");
        }
    }
}
