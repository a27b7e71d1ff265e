/*
 * Shows a vertical list of health-plan service items fetched through the app client, and opens an
 * order page when a row is tapped. onCreate sets the layout, builds the RecyclerView with its
 * adapter, then starts the request, and a loading dialog stays up until the response or error
 * arrives. A successful response refills itemList, which the adapter reads both for its row count
 * and for each row it binds, and the adapter is then told to redraw. Each row shows an image, a
 * name, a description and up to two prices, and a tap passes that row's item to
 * HealthPlanCreatOrderWebViewActivity in a Bundle.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HealthPlanListActivity extends BaseActivity {

    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    private Context mContext;
    /**
     * initData clears and refills this same instance, so after notifyDataSetChanged the adapter
     * reads the new items.
     */
    private List<ServiceItemData.ServiceItem> itemList = new ArrayList<>();
    private List<ServiceItemData.ServiceItem> dataList = new ArrayList<>();
    private HealthPlanListAdapter healthPlanListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_plan_list);
        mContext = this;
        // initView must run before initData, because the success callback calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        includeRecyclerview.setLayoutManager(layoutManager);
        healthPlanListAdapter = new HealthPlanListAdapter();
        includeRecyclerview.setAdapter(healthPlanListAdapter);
    }

    private void initData() {
        showDialog("加载中...");
        String defType = "018";
        // Requests the items for the type code in defType, with an empty second argument; the
        // first action handles a parsed response, and the ErrorAction handles a failed request.
        bindObservable(mAppClient.getItemData(defType,""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData serviceItemData) {
                closeDialog();
                // Only the code "0000" counts as success; any other code leaves the current list
                // as it is and shows the server's message as a toast.
                if (TextUtils.equals("0000", serviceItemData.getCode())){
                    itemList.clear();
                    itemList.addAll(serviceItemData.getData());
                    healthPlanListAdapter.notifyDataSetChanged();
                }else {
                    showToast(serviceItemData.getMessage());
                }
            }
        }, new ErrorAction(mContext) {
            @Override
            public void call(Throwable throwable) {
                // super.call runs ErrorAction's default handling first, and then the dialog opened
                // in initData is closed.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private LayoutAnimationController getRvAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_item);
        animation.setInterpolator(new OvershootInterpolator());
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.1f);
        return controller;
    }

    /**
     * Adapter over itemList; getItemViewType returns ITEM for every position, so
     * onCreateViewHolder inflates item_health_plan for each row.
     */
    class HealthPlanListAdapter extends RecyclerView.Adapter {

        private final int TITLE = 1000;
        private final int ITEM = 2000;

        class TitleViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.tv_health_plan_title)
            TextView tvHealthPlanTitle;

            TitleViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;
            @Bind(R.id.service_project_item_ll)
            LinearLayout serviceProjectItemLl;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;

            ItemViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TITLE) {
                return new HealthPlanListAdapter.TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_plan_title, parent, false));
            } else {
                return new HealthPlanListAdapter.ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_plan, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class rather than on the view type, and a holder matches
            // at most one of the two checks.
            if (holder instanceof HealthPlanListAdapter.TitleViewHolder) {
                onBindTitleViewHolder((HealthPlanListAdapter.TitleViewHolder) holder, position);
            }
            if (holder instanceof HealthPlanListAdapter.ItemViewHolder) {
                onBindItemViewHolder((HealthPlanListAdapter.ItemViewHolder) holder, position);
            }
        }

        private void onBindTitleViewHolder(HealthPlanListAdapter.TitleViewHolder holder, int position) {
            holder.tvHealthPlanTitle.setText(itemList.get(position).getExperience() + "");
        }

        private void onBindItemViewHolder(HealthPlanListAdapter.ItemViewHolder holder, final int position) {
            GlideUtil.setNormalImage(mContext, itemList.get(position).getHotPic(), holder.serviceProjectIv, 0, 0);
            // Appending "" turns a null name or description into the text "null" instead of
            // passing null to setText.
            holder.serviceProjectTvName.setText(itemList.get(position).getName() + "");
            holder.serviceProjectTvDescription.setText(itemList.get(position).getDescrip() + "");

            // Prices appear only when getSinglePrice is non-empty, and every branch sets the
            // visibility of both price views, because a recycled holder keeps the state of the row
            // it showed before. Example: "199.00" shows as "￥199", but "199.50" stays "￥199.50",
            // since only the exact text ".00" is removed.
            if (!TextUtils.isEmpty(itemList.get(position).getSinglePrice())) {
                holder.serviceProjectTvPrice.setText("￥" + itemList.get(position).getSinglePrice().replace(".00","") + "");
                holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itemList.get(position).getScope())) {
                    holder.serviceProjectTvPriceOld.setText("￥" + itemList.get(position).getScope().replace(".00","") + "");
                    // Draws the scope value with a line through it and keeps anti-aliasing on.
                    holder.serviceProjectTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                }
            } else {
                holder.serviceProjectTvPrice.setText("");
                holder.serviceProjectTvPriceOld.setText("");
                holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                holder.serviceProjectTvPrice.setVisibility(View.GONE);
            }

            // The listener keeps the position given at bind time and looks up the item in itemList
            // only on tap, then starts the order page with that item under the key
            // "healthPlanItem".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("healthPlanItem", itemList.get(position));
                    readyGo(HealthPlanCreatOrderWebViewActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows itemList directly, so it stays zero until the first successful
            // response.
            return itemList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return ITEM;
        }
    }
}
