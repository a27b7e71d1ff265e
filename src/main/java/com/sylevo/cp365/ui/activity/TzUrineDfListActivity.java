/*
 * Lists the user's check records and offers shortcuts to take a new photo, open help pages and
 * reach the mall pages. onCreate sets the layout, and initView then wires the adapter and builds
 * share data from the launching intent. Each onResume reloads the records, refills mListData, and
 * switches between the list and an empty placeholder. The adapter reads mListData directly, so the
 * list is always cleared and refilled in place and followed by notifyDataSetChanged. Taps arrive
 * in onClick through the generated binder, and the choose icon opens a popup whose options each
 * dismiss it before starting another screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.NdfCheckRecordData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzUrineDfListActivity extends BaseActivity {

    @Bind(R.id.urinedf_back_img)
    ImageView urinedfBackImg;
    @Bind(R.id.urinedf_servicename_tv)
    TextView urinedfServicenameTv;
    @Bind(R.id.urinedf_choose_img)
    ImageView urinedfChooseImg;
    @Bind(R.id.urinedf_recyclerview)
    RecyclerView urinedfRecyclerview;
    @Bind(R.id.urinedf_takepic_img)
    ImageView urinedfTakepicImg;
    @Bind(R.id.urinedf_no_message_ll)
    LinearLayout noMessageLl;
    @Bind(R.id.top_view)
    View topView;
    RecordAdapter mAdapter;
    /**
     * mListData is shared with RecordAdapter, which keeps no copy; every change must be followed
     * by an adapter notify.
     */
    ArrayList<NdfCheckRecordData.DataBean> mListData = new ArrayList<>();
    HomePageListData.PageItem pageItem;

    String h5_urlheadTest = "http://203.0.113.10:8082/page/mall/goodDetails.jsp?id=150";
    /**
     * h5_urlhead already carries a query string, so the buy-paper link appends "&source=", while
     * the order-list link keeps only its part before "/page/".
     */
    String h5_urlhead = "https://h5.healthapp.example/page/mall/goodDetails.jsp?id=150";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_urinedf_list_layout);
        // initView uses urinedfRecyclerview, so it has to run after the layout is set.
        initView();
    }

    private TextView bisekaTv, goumaishizhiTv, jiaochenTv;
    private RelativeLayout topRl;
    private PopupWindow mHeadPopupclly;
    private View mPopupHeadViewy;

    private void initView() {
        mAdapter = new RecordAdapter();
        urinedfRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        urinedfRecyclerview.setAdapter(mAdapter);

        // The caller must pass a PageItem under "item"; without it pageItem is null and the getter
        // calls below throw.
        pageItem = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        // bannarContent is built once here and read only by the tutorial option in the popup.
        bannarContent = new BannarData.BannarContent();
        bannarContent.setSHARE_ICON(pageItem.getSharePic());
        bannarContent.setSHARE_URL(pageItem.getShareH5Url());
        bannarContent.setSHARE_TITLE(pageItem.getTitleH5());
        bannarContent.setREMARK(pageItem.getContentH5());


    }

    @Override
    protected void onResume() {
        // Loading in onResume refreshes the list every time the screen returns to the front, for
        // example after the camera or detail screen.
        initData();
        super.onResume();
    }

    private void initData() {
        showDialog("");
        bindObservable(mAppClient.getNdfCheckRecordData(getUserId_2()), new Action1<NdfCheckRecordData>() {
            @Override
            public void call(NdfCheckRecordData bankBinData) {
                closeDialog();
                // Only code "0000" counts as success; any other code shows the server message and
                // leaves the current rows unchanged.
                if (bankBinData.getCode().equals("0000")) {
                    // Clearing before adding keeps repeated resumes from piling up duplicate rows.
                    mListData.clear();
                    if (bankBinData.getData() != null && bankBinData.getData().size() > 0) {
                        mListData.addAll(bankBinData.getData());
                        noMessageLl.setVisibility(View.GONE);
                        urinedfRecyclerview.setVisibility(View.VISIBLE);
                    } else {
                        noMessageLl.setVisibility(View.VISIBLE);
                        urinedfRecyclerview.setVisibility(View.GONE);
                    }

                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(bankBinData.getMessage());
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The dialog is closed before ErrorAction handles the failure, so it closes on
                // both the success and error paths.
                closeDialog();
                super.call(throwable);
            }
        });
    }

    /**
     * The ids handled here must match those the generated binder attaches listeners to.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.urinedf_back_img:        //返回
                finish();
                break;
            case R.id.urinedf_choose_img:
                popupHeadWindowcll();
                break;
            case R.id.urinedf_takepic_img://拍照
                readyGo(NdfCameraActivity.class);
                break;
            case R.id.urinedf_togo_buypaper:
                Intent intent = new Intent(this, MallWebActivity.class);
                intent.putExtra("h5_url", h5_urlhead + "&source=" + CaiboApp.getInstance().getSid());
                intent.putExtra("closeSelf", false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private BannarData.BannarContent bannarContent;

    /**
     * Each tap on the choose icon inflates a new popup view and replaces the previous popup and
     * its TextView fields.
     */
    private void popupHeadWindowcll() {

        mPopupHeadViewy = View.inflate(this, R.layout.ndf_record_more_title, null);
        jiaochenTv = (TextView) mPopupHeadViewy.findViewById(R.id.jiaocheng_tv);
        bisekaTv = (TextView) mPopupHeadViewy.findViewById(R.id.biseka_tv);
        goumaishizhiTv = (TextView) mPopupHeadViewy.findViewById(R.id.goumaishizhi_tv);
        // The popup is full-screen and focusable, and the empty background together with
        // outside-touchable lets touches outside it dismiss it.
        mHeadPopupclly = new PopupWindow(mPopupHeadViewy, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT, true);
        mHeadPopupclly.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mHeadPopupclly.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mHeadPopupclly.setBackgroundDrawable(new BitmapDrawable());
        mHeadPopupclly.setOutsideTouchable(true);

        mHeadPopupclly.showAsDropDown(topView, 0, 0);
        // Tapping the top_rl area of the popup closes it without opening anything.
        mPopupHeadViewy.findViewById(R.id.top_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHeadPopupclly.dismiss();
            }
        });
        jiaochenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHeadPopupclly.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("h5_url", "http://m.healthapp.example/hzb/message/ndf.shtml");
                bundle.putBoolean("isnnedShowTitle", true);
                // The tutorial page is the only one given the share data built in initView.
                bundle.putSerializable("bannerData", bannarContent);
                readyGo(ServiceProductionActivity.class,bundle);
            }
        });
        bisekaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHeadPopupclly.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", "http://m.healthapp.example/hzb/message/ndfseka.shtml");
                bundle.putBoolean("isnnedShowTitle", true);
                readyGo(ServiceProductionActivity.class, bundle);
            }
        });
        goumaishizhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mHeadPopupclly.dismiss();

                Intent intent = new Intent(TzUrineDfListActivity.this, MallWebActivity.class);
                intent.putExtra("h5_url", h5_urlhead.substring(0, h5_urlhead.indexOf("/page/")) + "/page/mall/orderList.jsp" + "?source=" + CaiboApp.getInstance().getSid());
                intent.putExtra("closeSelf", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Rows come straight from the outer mListData, so the count and content always follow its
     * latest refill.
     */
    public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {

        @Override
        public RecordAdapter.RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ndflist_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            final NdfCheckRecordData.DataBean mData = mListData.get(position);
            holder.ndflistNameTv.setText(mData.getTitle());
            // An empty status or "0" shows ndf_icon_zhengchang; any other value, such as "1",
            // shows ndf_icon_yichang.
            if (!TextUtils.isEmpty(mData.getStatus()) && !mData.getStatus().equals("0"))
                holder.ndflistStatusImg.setImageResource(R.drawable.ndf_icon_yichang);
            else holder.ndflistStatusImg.setImageResource(R.drawable.ndf_icon_zhengchang);
            holder.ndflistTimeTv.setText(mData.getCreateDate());

            // The listener is replaced on every bind and captures this position's mData, so a
            // recycled holder opens the record it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recordId", mData.getRecordId());
                    readyGo(NdfRecordDetailsActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        public class RecordViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.ndflist_status_img)
            ImageView ndflistStatusImg;
            @Bind(R.id.ndflist_name_tv)
            TextView ndflistNameTv;
            @Bind(R.id.ndflist_time_tv)
            TextView ndflistTimeTv;

            public RecordViewHolder(View itemView) {
                super(itemView);
                // The generated holder binder fills the three row fields from itemView here,
                // before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
