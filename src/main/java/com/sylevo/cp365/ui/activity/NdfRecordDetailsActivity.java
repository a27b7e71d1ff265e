/*
 * Shows one detection record, fetched by the id from the launching intent, either as a four-column
 * grid of result cells or as a table with a header row. Both views are fed from one shared list.
 * onCreate builds the two adapters first and then starts the request. A successful reply fills the
 * list, plus the description and suggestion that the options menu passes on to the more-details
 * screen. Tapping the flip icon swaps which list is visible. A two-stage 3D rotation of the
 * container frame is also provided: its first half toggles visibility and posts a second half that
 * settles the final view by tag.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NdfDetailsData;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.Rotate3D;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

public class NdfRecordDetailsActivity extends BaseActivity {


    @Bind(R.id.ndfrecord_pic_recyclerview)
    RecyclerView ndfrecordPicRecyclerview;
    @Bind(R.id.ndfrecord_num_recyclerview)
    RecyclerView ndfrecordNumRecyclerview;
    @Bind(R.id.ndfrecord_fl)
    FrameLayout ndfrecordFl;
    @Bind(R.id.ndfrecord_flip_img)
    ImageView ndfrecordFlipImg;

    /**
     * Starts empty and is replaced by the intent's "recordId" extra in initData before the request
     * is sent.
     */
    String recordId = "";
    String topDesc = "";
    String bottomSuggestion = "";
    /**
     * Shared by both adapters. The grid shows one cell per entry, and the table shows a header row
     * plus one row per entry.
     */
    ArrayList<NdfDetailsData.DataBean.RecordDetailBean> mListData = new ArrayList<>();
    ResultAdapter mPicAdapter;
    ResultAdapter mNumAdapter;
    private int index = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ndfrecord_details);
        // initView must run before initData, so that both adapters exist by the time the response
        // callback notifies them.
        initView();
        initData();
    }

    /**
     * Shows exactly one list after the call, based on whether the picture list is currently
     * visible. The icon is switched to match the list now shown.
     */
    void filpPicAndNumView() {
        if (ndfrecordPicRecyclerview.getVisibility() == View.VISIBLE) {
            ndfrecordPicRecyclerview.setVisibility(View.GONE);
            ndfrecordNumRecyclerview.setVisibility(View.VISIBLE);
            ndfrecordFlipImg.setImageResource(R.drawable.ndf_measue_num);
        } else {
            ndfrecordNumRecyclerview.setVisibility(View.GONE);
            ndfrecordPicRecyclerview.setVisibility(View.VISIBLE);
            ndfrecordFlipImg.setImageResource(R.drawable.ndf_measue_pic);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ndf_more_details, menu);
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ndf_more_detail) {
            Bundle mBundle = new Bundle();
            // Null fields from the server are replaced with empty strings, so the next screen
            // always receives both keys.
            mBundle.putString("desc", topDesc == null ? "" : topDesc);
            mBundle.putString("suggestion", bottomSuggestion == null ? "" : bottomSuggestion);
            readyGo(NdfMoreDetailsActivity.class, mBundle);
        }
        // Called for every item, so menu items other than the detail entry are still handled by
        // BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mPicAdapter = new ResultAdapter(0);
        mNumAdapter = new ResultAdapter(1);
        // Pictures are laid out four per row, while the number table uses one row per line.
        ndfrecordPicRecyclerview.setLayoutManager(new FullyGridLayoutManager(NdfRecordDetailsActivity.this, 4));
        ndfrecordNumRecyclerview.setLayoutManager(new FullyLinearLayoutManager(NdfRecordDetailsActivity.this));
        ndfrecordPicRecyclerview.setAdapter(mPicAdapter);
        ndfrecordNumRecyclerview.setAdapter(mNumAdapter);
    }

    private void initData() {
        // The progress dialog is closed on both the success path and the error path, so it does
        // not stay up after the request finishes.
        showDialog("");
        recordId = getIntent().getStringExtra("recordId");
        bindObservable(mAppClient.getNdfCheckResultData(getUserId_2(), recordId), new Action1<NdfDetailsData>() {
            @Override
            public void call(NdfDetailsData ndfDetailsData) {
                closeDialog();
                // Only a reply with code "0000" updates the screen. Any other code leaves the old
                // list and text in place, though the dialog is still closed.
                if (ndfDetailsData.getCode().equals("0000")) {
                    topDesc = ndfDetailsData.getData().getDescribe();
                    bottomSuggestion = ndfDetailsData.getData().getSuggestion();
                    // Clearing before adding means a repeated load replaces the entries instead of
                    // appending to them.
                    mListData.clear();
                    if (ndfDetailsData.getData().getRecordDetail().size() > 0)
                        mListData.addAll(ndfDetailsData.getData().getRecordDetail());
                    // Both adapters read the same list, so both must be notified for the grid and
                    // the table to stay in step.
                    mPicAdapter.notifyDataSetChanged();
                    mNumAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                closeDialog();
            }
        });
    }

    //+++++++++++++++++++    以下代码有关于双面反转动画***************  +++++++++++++++++++
    private void applyRotation(int position, float start, float end, View nextView) {
        // Find the center of the container
        final float centerX = nextView.getWidth() / 2.0f;
        final float centerY = nextView.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3D rotation =
                new Rotate3D(start, end, centerX, 100.0f, 0f, true);
        // First half of the flip: the container turns from start to end over 300 ms, speeding up
        // as it goes. The listener then takes over to start the second half.
        rotation.setDuration(300);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new DisplayNextView(position));

        ndfrecordFl.startAnimation(rotation);
    }

    /**
     * When the first half finishes, this posts the second half to the frame's message queue
     * instead of starting it inside the callback. It then flips both lists' visibility straight
     * away.
     */
    private final class DisplayNextView implements Animation.AnimationListener {
        private final int tag;

        private DisplayNextView(int tag) {
            this.tag = tag;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Because of the post, adjustVisiable runs before SwapViews.run. showView then sets
            // both visibilities explicitly, so the tag, not the toggle, decides which list ends up
            // shown.
            ndfrecordFl.post(new SwapViews(tag));
            adjustVisiable();
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    private void showView(View innerView, View outterView,
                          int start, int end) {
        // First create a new Rotation
        float centerX = innerView.getWidth() / 2.0f;
        float centerY = innerView.getHeight() / 2.0f;
        // A view that has not been laid out yet, such as one that was GONE, reports zero size.
        // Measuring it with spec 0 (unspecified) gives its natural size for the pivot instead.
        if (centerX == 0 || centerY == 0) {
            innerView.measure(0,0);
            centerX = innerView.getMeasuredWidth()/2.0f;
            centerY = innerView.getMeasuredHeight()/2.0f;
        }
        // The outer view is hidden before the inner view is shown, so only one list is visible
        // while the closing quarter turn from -270 to -360 slows to a stop.
        outterView.setVisibility(View.GONE);
        innerView.setVisibility(View.VISIBLE);
        Rotate3D rotation =
                new Rotate3D(start, end, centerX, 100.0f, 0f, false);
        rotation.setDuration(300);
        rotation.setInterpolator(new DecelerateInterpolator());
        ndfrecordFl.startAnimation(rotation);
    }

    /**
     * Each list is toggled on its own. If one was visible and the other gone, they swap. If both
     * had the same state, both flip together.
     */
    private void adjustVisiable() {
        if (ndfrecordPicRecyclerview.getVisibility() == View.VISIBLE) {
            ndfrecordPicRecyclerview.setVisibility(View.GONE);
        } else {
            ndfrecordPicRecyclerview.setVisibility(View.VISIBLE);
        }
        if (ndfrecordNumRecyclerview.getVisibility() == View.VISIBLE) {
            ndfrecordNumRecyclerview.setVisibility(View.GONE);
        } else {
            ndfrecordNumRecyclerview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tag 0 brings the picture list to the front and tag 1 the number table. Any other tag does
     * nothing.
     */
    private final class SwapViews implements Runnable {
        private final int tag;

        public SwapViews(int tag) {
            this.tag = tag;
        }

        public void run() {
            if (tag == 0) {
                showView(ndfrecordPicRecyclerview, ndfrecordNumRecyclerview, -270, -360);
            } else if (tag == 1) {
                showView(ndfrecordNumRecyclerview, ndfrecordPicRecyclerview, -270, -360);
            }
        }
    }

    //+++++++++++++++++++ 以上代码有关于双面反转动画 ++++++++=

    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * 0 selects the picture grid; any other value selects the number table. This single value
         * decides both the holder type and the item count.
         */
        int type = 0;

        public ResultAdapter(int type) {
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row in one adapter uses the same holder type, so the viewType argument is
            // ignored.
            if (type == 0) {
                return new ResultPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ndfresult_pic, parent, false));
            } else {
                return new ResultNumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ndfresult_num, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // With an empty list, the table still reports one item, but this guard skips binding
            // it. For example, before the reply arrives, the header row shows only the row
            // layout's defaults.
            if (mListData.size() > 0) {
                if ((holder instanceof ResultPicViewHolder)) {
                    NdfDetailsData.DataBean.RecordDetailBean pData = mListData.get(position);
                    bindPicViewHolder((ResultPicViewHolder) holder, pData);
                } else if (holder instanceof ResultNumViewHolder) {
                    bindNumViewHolder((ResultNumViewHolder) holder, position);
                }
            }
        }

        /**
         * Only an item status of exactly "0" gets the zc background. An empty, null or any other
         * status falls back to the yc background.
         */
        private void bindPicViewHolder(ResultPicViewHolder holder, NdfDetailsData.DataBean.RecordDetailBean pData) {
            if (!TextUtils.isEmpty(pData.getItemStatus()) && pData.getItemStatus().equals("0")) {
                holder.itemPicBtn.setBackgroundResource(R.drawable.ndf_measue_zc);
            } else {
                holder.itemPicBtn.setBackgroundResource(R.drawable.ndf_measue_yc);
            }
            holder.itemPicBtn.setText(pData.getItemResult());
            holder.itemPicTv.setText(pData.getCname());
        }

        /**
         * Position 0 is the header row. Any position p above 0 shows list entry p-1, so a list of
         * 3 entries fills table positions 1, 2 and 3 from entries 0, 1 and 2.
         */
        private void bindNumViewHolder(ResultNumViewHolder numHolder, int position) {
            if (position == 0) {
                numHolder.ndfresultNumOneTv.setText("名字");
                numHolder.ndfresultNumTwoTv.setText("单位");
                numHolder.ndfresultNumThreeTv.setText("结果");
                numHolder.ndfresultNumFourTv.setText("范围");
                // Holders are recycled between the header and data rows, so each branch resets
                // text size, colour and background. Otherwise a header-styled holder reused for
                // data would keep the header's look.
                numHolder.ndfresultNumOneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                numHolder.ndfresultNumTwoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                numHolder.ndfresultNumThreeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                numHolder.ndfresultNumFourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                numHolder.ndfresultNumThreeTv.setTextColor(getResources().getColor(R.color.text_34));
                numHolder.ndfresultNumOneTv.setBackgroundColor(getResources().getColor(R.color.ndf_f3fcfc));
                numHolder.ndfresultNumTwoTv.setBackgroundColor(getResources().getColor(R.color.ndf_f3fcfc));
                numHolder.ndfresultNumThreeTv.setBackgroundColor(getResources().getColor(R.color.ndf_f3fcfc));
                numHolder.ndfresultNumFourTv.setBackgroundColor(getResources().getColor(R.color.ndf_f3fcfc));
            } else if (position > 0) {
                NdfDetailsData.DataBean.RecordDetailBean NData_ = mListData.get(position - 1);

                numHolder.ndfresultNumOneTv.setText(NData_.getCname());
                numHolder.ndfresultNumTwoTv.setText(NData_.getItemUnit());
                numHolder.ndfresultNumThreeTv.setText(NData_.getItemResult());
                numHolder.ndfresultNumFourTv.setText(NData_.getItemIndex());
                numHolder.ndfresultNumOneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                numHolder.ndfresultNumTwoTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                numHolder.ndfresultNumThreeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                numHolder.ndfresultNumFourTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The result text turns the 3CDB98 colour for status "0" and the feb13d colour for
                // anything else, including an empty status.
                if (!TextUtils.isEmpty(NData_.getItemStatus()) && NData_.getItemStatus().equals("0")) {
                    numHolder.ndfresultNumThreeTv.setTextColor(getResources().getColor(R.color.ndf_3CDB98));
                } else {
                    numHolder.ndfresultNumThreeTv.setTextColor(getResources().getColor(R.color.ndf_feb13d));
                }
                numHolder.ndfresultNumOneTv.setBackgroundColor(getResources().getColor(R.color.white));
                numHolder.ndfresultNumTwoTv.setBackgroundColor(getResources().getColor(R.color.white));
                numHolder.ndfresultNumThreeTv.setBackgroundColor(getResources().getColor(R.color.white));
                numHolder.ndfresultNumFourTv.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }

        /**
         * The table's extra 1 is its header row. For example, 5 entries give 5 grid cells but 6
         * table rows.
         */
        @Override
        public int getItemCount() {
            if (type == 0) {
                return mListData.size();
            } else {
                return mListData.size() + 1;
            }

        }

        public class ResultPicViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_pic_btn)
            TextView itemPicBtn;
            @Bind(R.id.item_pic_tv)
            TextView itemPicTv;

            public ResultPicViewHolder(View itemView) {
                super(itemView);
                // Binding here runs the holder's ViewBinder against the inflated row, so the
                // fields are ready before onBindViewHolder uses them.
                ButterKnife.bind(this, itemView);
            }
        }

        public class ResultNumViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.ndfresult_num_one_tv)
            TextView ndfresultNumOneTv;
            @Bind(R.id.ndfresult_num_two_tv)
            TextView ndfresultNumTwoTv;
            @Bind(R.id.ndfresult_num_three_tv)
            TextView ndfresultNumThreeTv;
            @Bind(R.id.ndfresult_num_four_tv)
            TextView ndfresultNumFourTv;

            public ResultNumViewHolder(View itemView) {
                super(itemView);
                // Fills all four cells through the row's ViewBinder, and fails at once if the row
                // layout lacks one of them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
