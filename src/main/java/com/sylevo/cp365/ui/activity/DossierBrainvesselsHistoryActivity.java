/*
 * Shows a patient's heart and brain vessel monitor records as a paged vertical list, fetched
 * twenty rows at a time through the inherited mAppClient and bindObservable. refreshData loads
 * page 1 and replaces mListData. loadMoreData is triggered by RecyclerViewUtil when the user
 * reaches the end; it asks for page pageNo + 1 and appends the rows. Both callbacks share
 * mListData, pageNo and the adapter. The intent extras patientInfoId, monitorId and type select
 * the data and the title, and initView must run before initData because the first response already
 * uses mAdapter and mRecyclerViewUtil.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthMonitorData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 心脑血管历史界面
 */

public class DossierBrainvesselsHistoryActivity extends BaseActivity {

    RecyclerView mRecyclerView;

    MyAdapter mAdapter;

    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Query key read from the launching intent and read again in onNewIntent; every history
     * request sends it unchanged.
     */
    String patientInfoId;
    /**
     * Last page appended to the list; refreshData resets it to 1, and loadMoreData advances it
     * only when a page brings rows, so a page that returns no rows leaves it unchanged.
     */
    int pageNo = 1;
    /**
     * Backing list for MyAdapter, holding rows in server order, one page after another.
     */
    ArrayList<HealthMonitorData.DataBean.MonitorDataBean> mListData = new ArrayList<>();

    SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
    String monitorId;
    /**
     * Also read by onBindViewHolder to hide or show the heart-rate row, and forwarded to the
     * detail screen.
     */
    String type ;//brain为脑血管

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brainvesselshistory);
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reuses this instance for a new launch: it rereads the three extras, resets the title and
     * reloads page 1, which replaces whatever list was shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        patientInfoId = intent.getStringExtra("patientInfoId");
        monitorId = intent.getStringExtra("monitorId");
        type = intent.getStringExtra("type");
        // Any value other than brain gets the combined heart and brain title.
        if (type.equals("brain")){
            getSupportActionBar().setTitle("脑血管历史记录");
        }else{
            getSupportActionBar().setTitle("心脑血管病历史记录");
        }
        refreshData();
        super.onNewIntent(intent);
    }

    private void initView() {
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(DossierBrainvesselsHistoryActivity.this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(horizontalLayoutManager);
        mAdapter = new MyAdapter();
        // The helper's doRefresh is left empty because reloading is driven by the pull-down frame
        // below; doLoadMore fetches the next page.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                loadMoreData();
            }
        }, mRecyclerView, mAdapter, true);

        // Lets a pull-down start only when the list content is scrolled to its top, as
        // PtrDefaultHandler checks; releasing the pull reloads page 1.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refreshData();
            }
        });
    }

    private void initData() {
        patientInfoId = getIntent().getStringExtra("patientInfoId");
        monitorId = getIntent().getStringExtra("monitorId");
        type = getIntent().getStringExtra("type");
        if (type.equals("brain")){
            getSupportActionBar().setTitle("脑血管历史记录");
        }else{
            getSupportActionBar().setTitle("心脑血管病历史记录");
        }
        refreshData();
    }

    /**
     * Asks for page "1" with page size "20" and, on code 0000, swaps the whole list for the
     * result.
     */
    private void refreshData() {
        bindObservable(mAppClient.getHealthMonitorData("", monitorId, patientInfoId, "", "", "1", "20", "", ""), new Action1<HealthMonitorData>() {
            @Override
            public void call(HealthMonitorData healthMonitorData) {
                // Ends the pull-down spinner whatever the response code, so a reply other than
                // 0000 also stops the animation while the old rows stay.
                mPtrFrameLayout.refreshComplete();
                if (healthMonitorData.getCode().equals("0000")) {
                    // An empty first page clears the list too, so rows from an earlier load do
                    // not stay on screen.
                    pageNo =1;
                    mListData.clear();
                    if (healthMonitorData.getData().getMonitorData().size() > 0) {
                        mListData.addAll(healthMonitorData.getData().getMonitorData());

                    }
                    mAdapter.notifyDataSetChanged();
                    // Tells the helper whether this was the last page: 20 rows gives false, so
                    // load-more stays possible, while 7 rows gives true.
                    mRecyclerViewUtil.onLoadComplete(healthMonitorData.getData().getMonitorData().size() < 20);
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // Stops the spinner before the shared ErrorAction handles the error, so a failed
                // request does not leave the pull-down spinning.
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
            }
        });
    }

    /**
     * Requests page pageNo + 1; with pageNo 1 it asks for "2", and only a non-empty reply appends
     * rows and moves pageNo to 2, so after a failed or empty reply the same page number is
     * requested next time.
     */
    private void loadMoreData() {
        bindObservable(mAppClient.getHealthMonitorData("", monitorId, patientInfoId, "", "", (pageNo + 1) + "", "20", "", ""), new Action1<HealthMonitorData>() {
            @Override
            public void call(HealthMonitorData healthMonitorData) {
                if (healthMonitorData.getCode().equals("0000")) {
                    if (healthMonitorData.getData().getMonitorData().size() > 0) {
                        mListData.addAll(healthMonitorData.getData().getMonitorData());
                        mAdapter.notifyDataSetChanged();
                        pageNo++;
                    }
                    // Same last-page rule as refreshData: fewer than 20 rows, including 0, tells
                    // the helper no more pages are left.
                    mRecyclerViewUtil.onLoadComplete(healthMonitorData.getData().getMonitorData().size() >= 20 ? false : true);
                } else {
                    // A code other than 0000 is reported to the helper the same way as a thrown
                    // error.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mRecyclerViewUtil.onLoadMoreFailed();
                super.call(throwable);
            }
        });
    }

    /**
     * Binds each MonitorDataBean in mListData to one brainvessels_item_layout row; the item count
     * reads mListData directly, so any change to the list needs a notify call afterwards.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolders> {

        @Override
        public ViewHolders onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(DossierBrainvesselsHistoryActivity.this).inflate(R.layout.brainvessels_item_layout, viewGroup, false);
            ViewHolders viewHolders = new ViewHolders(inflate);
            return viewHolders;
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        @Override
        public void onBindViewHolder(ViewHolders holder, int i) {
            final HealthMonitorData.DataBean.MonitorDataBean mData = mListData.get(i);
            // For type brain the heart-rate block is hidden; the visibility is set in both cases
            // because a recycled holder keeps the one from its previous row.
            if (type.equals("brain")){
                holder.heartRateLl.setVisibility(View.GONE);
            }else{
                holder.heartRateLl.setVisibility(View.VISIBLE);
            }
            // Shows only the text before the first space of the monitor date, so a value of the
            // form "day time" becomes "day".
            holder.timeTv.setText(mData.getMonitorDate().split(" ")[0]);
            holder.heartRateTv.setText(mData.getData7()+" 次/分钟");
            holder.bloodPressureTv.setText(mData.getData1() + " mmHG");
            holder.bloodSugarTv.setText(mData.getData2() + " mmol/L");
            // Joins data3 to data6 with slashes and puts four spaces in place of each empty value,
            // so the positions stay readable: 5.2, empty, 1.1, 3.0 gives "5.2/    /1.1/3.0
            // mmol/L".
            String data3 = TextUtils.isEmpty(mData.getData3()) ? "    " : mData.getData3();
            data3 = data3 + "/";
            data3 = data3 + (TextUtils.isEmpty(mData.getData4()) ? "    " : mData.getData4());
            data3 = data3 + "/";
            data3 = data3 + (TextUtils.isEmpty(mData.getData5()) ? "    " : mData.getData5());
            data3 = data3 + "/";
            data3 = data3 + (TextUtils.isEmpty(mData.getData6()) ? "    " : mData.getData6());
            data3 = data3 + "  mmol/L";
            holder.bloodFourTv.setText(data3);
            holder.cureMedicineTv.setText(mData.getCureMedicine());
            // The link reads 无 in black only when all six picture fields are empty, and 点击查看 in
            // green when at least one is set.
            if (TextUtils.isEmpty(mData.getPic1()) && TextUtils.isEmpty(mData.getPic2())
                    && TextUtils.isEmpty(mData.getPic3()) && TextUtils.isEmpty(mData.getPic4())
                    && TextUtils.isEmpty(mData.getPic5()) && TextUtils.isEmpty(mData.getPic6())) {
                holder.upLoadTv.setText("无");
                holder.upLoadTv.setTextColor(getResources().getColor(R.color.black_87));
            } else {
                holder.upLoadTv.setText("点击查看");
                holder.upLoadTv.setTextColor(getResources().getColor(R.color.text_all_green));
            }
            // Collects only the non-empty picture values in pic1 to pic6 order and opens the photo
            // viewer at the first of them; with no pictures the click does nothing.
            holder.upLoadTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> picLocalList = new ArrayList<>();
                    if (!TextUtils.isEmpty(mData.getPic1())) {
                        picLocalList.add(mData.getPic1());
                    }
                    if (!TextUtils.isEmpty(mData.getPic2())) {
                        picLocalList.add(mData.getPic2());
                    }
                    if (!TextUtils.isEmpty(mData.getPic3())) {
                        picLocalList.add(mData.getPic3());
                    }
                    if (!TextUtils.isEmpty(mData.getPic4())) {
                        picLocalList.add(mData.getPic4());
                    }
                    if (!TextUtils.isEmpty(mData.getPic5())) {
                        picLocalList.add(mData.getPic5());
                    }
                    if (!TextUtils.isEmpty(mData.getPic6())) {
                        picLocalList.add(mData.getPic6());
                    }
                    if (picLocalList.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(DossierBrainvesselsHistoryActivity.this, DossierPhotoActivity.class);
                    intent.putStringArrayListExtra("picLocalList", picLocalList);
                    intent.putExtra("nowIndex", 0);
                    startActivity(intent);
                }
            });
            // Opens the detail screen with this record's patient, monitor date and type, then
            // finishes this list activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DossierBrainvesselsHistoryActivity.this, DossierBrainvesselsActivity.class);
                    intent.putExtra("key_patientinfoid", patientInfoId);
                    intent.putExtra("dateStr",mData.getMonitorDate());
                    intent.putExtra("type",type);
                    holder.itemView.getContext().startActivity(intent);
                    finish();
                }
            });
        }

        public class ViewHolders extends RecyclerView.ViewHolder {
            TextView timeTv;
            TextView heartRateTv;
            LinearLayout heartRateLl;
            TextView bloodPressureTv;
            LinearLayout bloodPressureLl;
            TextView bloodSugarTv;
            LinearLayout bloodSugarLl;
            TextView bloodFourTv;
            LinearLayout bloodFourLl;
            TextView cureMedicineTv;
            LinearLayout cureMedicineLl;
            TextView upLoadTv;

            /**
             * ButterKnife.bind fills the fields from itemView; onBindViewHolder reads heartRateLl,
             * timeTv and the other text views, so the item layout has to provide them.
             */
            public ViewHolders(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
