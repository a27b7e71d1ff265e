/*
 * Shows a three-column grid of nurse service packages handed in through the start intent, and
 * returns the one the user taps to the calling screen. getNursePackageactivity builds the start
 * intent. onCreate binds the views, then initPicUI copies the list, sets up the grid and attaches
 * MyAdapter on the UI thread. MyAdapter renders each entry as a heading, a full-width disabled row
 * or a selectable one-column cell, depending on its item type. Tapping a selectable cell marks it
 * as the only selected entry and finishes with its position and a summary text, while back or
 * toolbar navigation returns the two index extras instead.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.NurseSerPriceData;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.dialog.CertificateDescDialog;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

public class SelectNursePackageActivityNew extends BaseActivity {

    /**
     * Holds this activity; clickServicedail uses it to start the dialer.
     */
    private Context mContext = this;
    /**
     * Set by ButterKnife.bind in onCreate and nulled by ButterKnife.unbind in onDestroy, so it is
     * only usable between those two calls.
     */
    RecyclerView nursePackageList;
    private MyAdapter mAdapter;
    /**
     * Copy of the list passed in the start intent. The adapter receives this same list object, so
     * selection flags it changes are seen here too.
     */
    private ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean = new ArrayList<>();
    /**
     * Sent back as result extras on back or toolbar navigation; nothing in this class changes them
     * from 0.
     */
    private int indexOutside = 0, indexInside = 0;

    /**
     * Opens the dialer with ACTION_DIAL, so the user still has to confirm the call. It uses the
     * number stored in settings under "serviceMobile", or a fixed number when StringUtil.checkNull
     * reports that setting as empty.
     */
    void clickServicedail() {

        if (!StringUtil.checkNull(CaiboSetting.getStringAttr(currActivity, "serviceMobile"))) {
            String phoneNumber = CaiboSetting.getStringAttr(currActivity, "serviceMobile");
            Intent callDail = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + phoneNumber));
            callDail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(callDail);
        } else {
            Intent callDail = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + "4000000000"));
            callDail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(callDail);
        }
    }


    /**
     * The list goes in as a Serializable extra under "NurseSerPriceBean", the same key initPicUI
     * reads back, so the two keys must stay in step.
     */
    public static Intent getNursePackageactivity(Context context,
                                                 ArrayList<NurseSerPriceData.NurseSerPriceBean> NurseSerPriceBean) {
        Intent intent = new Intent(context, SelectNursePackageActivityNew.class);
        intent.putExtra("NurseSerPriceBean", NurseSerPriceBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which finds views in it; binding
        // must come before initPicUI, which uses nursePackageList.
        setContentView(R.layout.activity_select_nurse_package_new);
        ButterKnife.bind(this);
        // Toolbar navigation does the same as onBackPressed: both finish with RESULT_OK and the
        // index extras but without "position" or "packageValue", which only a package tap sets.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("indexOutside", indexOutside);
                intent.putExtra("indexInside", indexInside);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initPicUI();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("indexOutside", indexOutside);
        intent.putExtra("indexInside", indexInside);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void initPicUI() {

        // The "NurseSerPriceBean" extra must be present, because addAll throws
        // NullPointerException when given null.
        NurseSerPriceBean.addAll((ArrayList<NurseSerPriceData.NurseSerPriceBean>) getIntent().getSerializableExtra("NurseSerPriceBean"));
        // The loading dialog opened here is closed inside the UI-thread task, whether or not an
        // adapter was attached.
        showDialog("加载中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The grid is changed only on the UI thread; this thread hands the work over.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The layout manager is set before setAdapter, so onAttachedToRecyclerView
                        // already finds it and can install the span lookup.
                        FullyGridLayoutManager manager = new FullyGridLayoutManager(SelectNursePackageActivityNew.this, 3);
                        nursePackageList.setLayoutManager(manager);

                        // With an empty list no adapter is attached and the grid stays blank, but
                        // closeDialog below still runs.
                        if (NurseSerPriceBean.size() > 0) {
                            // The adapter gets the application context and the shared list, not a
                            // copy.
                            mAdapter = new MyAdapter(SelectNursePackageActivityNew.this.getApplication(), NurseSerPriceBean);

                            nursePackageList.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                        closeDialog();
                    }
                });
            }
        }).start();

        // The count logged is final, because the list was filled above before the thread was
        // started.
        Log.i("titleOrderList", "" + NurseSerPriceBean.size());

    }


    @Override
    public void finish() {
        super.finish();
        // Every close path, including the result returns from the adapter, plays the
        // trans_uptodown exit animation.
        overridePendingTransition(0, R.anim.trans_uptodown);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears nursePackageList through the view binder once the activity is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter over the shared package list. Each position's view type comes from its entry's item
     * type, and onBindViewHolder fills the matching holder.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;

        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder and in the
         * span lookup.
         */
        public final int TITLE_TYPE = 1;
        public final int JIGOU_TYPE = 2;
        public final int DEFOUT_TYPE = 3;
        private ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupOrderList;

        public MyAdapter(Context context, ArrayList<NurseSerPriceData.NurseSerPriceBean> regroupOrderList) {
            mContext = context;
            this.regroupOrderList = regroupOrderList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case TITLE_TYPE:
                    return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_package_titlename, parent, false));
                case JIGOU_TYPE:
                    return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_package_contentoneline, parent, false));
                case DEFOUT_TYPE:
                    return new ThreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_package_contentthree, parent, false));
                default:
                    return new ThreeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_package_contentthree, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every view type reads its entry at the same position, so headings and packages share
            // one flat list.
            NurseSerPriceData.NurseSerPriceBean item = regroupOrderList.get(position);

            if (getItemViewType(position) == TITLE_TYPE) {
                TitleViewHolder myViewholder = (TitleViewHolder) holder;
                myViewholder.title_type
                        .setText(item.getPkgType());
                // An empty description shows nothing; otherwise it is wrapped in full-width
                // parentheses, e.g. "abc" becomes "（abc）".
                myViewholder.title_desc.setText(StringUtil.checkNull(item.getPkgDiscribe()) ? "" : "（" + item.getPkgDiscribe() + "）");
                // The certificate icon shows only when getType() equals the exact literal compared
                // here; a null or empty type hides it.
                if (StringUtil.checkNull(item.getType()) || !item.getType().equals("机构")) {
                    myViewholder.medical_certificate_tips.setVisibility(View.GONE);
                } else {
                    myViewholder.medical_certificate_tips.setVisibility(View.VISIBLE);
                }
                // The listener is attached even when the icon is hidden; a GONE view cannot be
                // tapped, so the dialog only opens from a visible icon.
                myViewholder.medical_certificate_tips.setOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertificateDescDialog dialog = new CertificateDescDialog(SelectNursePackageActivityNew.this);
                        dialog.show();
                    }
                });
            } else if (getItemViewType(position) == JIGOU_TYPE) {

                OneViewHolder myViewholder = (OneViewHolder) holder;

                // The row is disabled and given no click listener, so it is shown but can never be
                // chosen.
                myViewholder.item_nurse_package_one_ctv.setEnabled(false);
                // For value 200, unit "u", times 4 and an empty show text this gives "200u/4次"; a
                // show text "x" adds "\nx" on a second line.
                myViewholder.item_nurse_package_one_ctv.setText((item.getValue() + item.getUnit() + "/" + item.getTimes() + "次")
                        + (StringUtil.checkNull(item.getShow()) ? "" : "\n" + item.getShow()));

                // Only the value 1 selects the service-hours text; any other value selects the
                // no-service text.
                if (item.getIsHasInsitution() == 1) {
                    myViewholder.disable_tips.setText("医疗机构上门服务时间段为\n8:00 - 16:00");
                } else {
                    myViewholder.disable_tips.setText("该区域暂无医疗机构上门服务");
                }

            } else if (getItemViewType(position) == DEFOUT_TYPE) {

                ThreeViewHolder myViewholder = (ThreeViewHolder) holder;

                myViewholder.item_nurse_package_three_ctv.setText((item.getValue() + item.getUnit() + "/" + item.getTimes() + "次")
                        + (StringUtil.checkNull(item.getShow()) ? "" : "\n" + item.getShow()));

                // Comparing from the literal side keeps a null defaultSelect from throwing; null
                // and any value other than "1" leave the cell unchecked.
                if ("1".equals(item.getDefaultSelect())) {
                    myViewholder.item_nurse_package_three_ctv.setChecked(true);
                } else {
                    myViewholder.item_nurse_package_three_ctv.setChecked(false);
                }
                myViewholder.item_nurse_package_three_ctv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every entry marked "1" before marking this one, so at most one
                        // entry in the shared list is selected.
                        for (int index = 0; index < regroupOrderList.size(); index++) {
                            if (!StringUtil.checkNull(regroupOrderList.get(index).getDefaultSelect()) && regroupOrderList.get(index).getDefaultSelect().equals("1")) {
                                regroupOrderList.get(index).setDefaultSelect("0");
                            }
                        }
                        regroupOrderList.get(position).setDefaultSelect("1");
                        notifyDataSetChanged();
                        Intent intent = new Intent();

                        intent.putExtra("position", position);
                        // With type "A", show "B", value 200, unit "u" and times 4 this yields "A
                        // B200u/4次"; no space is put between the show text and the value.
                        intent.putExtra("packageValue",
                                (StringUtil.checkNull(item.getType()) ? "" : item.getType() + " ") + (StringUtil.checkNull(item.getShow()) ? "" : item.getShow()) + item.getValue() + item.getUnit() + "/" + item.getTimes() + "次");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // Counts headings and packages alike, since they live in one list.
            return regroupOrderList.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Item type 1 is a heading and 2 a disabled full-width row; every other value,
            // including 0, falls through to a selectable cell.
            if (regroupOrderList.get(position).getItemType() == 1) {
                return TITLE_TYPE;
            } else if (regroupOrderList.get(position).getItemType() == 2) {
                return JIGOU_TYPE;
            } else
                return DEFOUT_TYPE;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The span lookup is installed only when the layout manager is a GridLayoutManager;
            // with any other manager the default spans apply.
            if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // Titles and single-line items span the full row, packages take one column each
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // In the three-column grid a heading takes 3 spans and fills its row,
                        // while three cells of 1 span each share one row.
                        int itemViewType = getItemViewType(position);
                        switch (itemViewType) {
                            case TITLE_TYPE:
                                return 3;
                            case JIGOU_TYPE:
                                return 3;
                            case DEFOUT_TYPE:
                                return 1;
                            default:
                                return gridLayoutManager.getSpanCount();
                        }
                    }
                });
            }
        }

        /**
         * Holder for a selectable one-column package cell; ButterKnife.bind fills its field from
         * the row view.
         */
        public class ThreeViewHolder extends RecyclerView.ViewHolder {

            CheckedTextView item_nurse_package_three_ctv;

            public ThreeViewHolder(View view) {
                super(view);
                butterknife.ButterKnife.bind(this, view);
            }
        }

        /**
         * Holder for the disabled full-width row with its tips text.
         */
        public class OneViewHolder extends RecyclerView.ViewHolder {

            CheckedTextView item_nurse_package_one_ctv;
            TextView disable_tips;

            public OneViewHolder(View view) {
                super(view);
                butterknife.ButterKnife.bind(this, view);
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            /**
             * 大title类型的ViewHolder
             */

            TextView title_type;
            TextView title_desc;
            ImageView medical_certificate_tips;
            TextView divide_margin;

            /**
             * ButterKnife.bind fills all four heading fields from the row view when the holder is
             * created.
             */
            public TitleViewHolder(View view) {
                super(view);

                butterknife.ButterKnife.bind(this, view);
            }
        }
    }
}
