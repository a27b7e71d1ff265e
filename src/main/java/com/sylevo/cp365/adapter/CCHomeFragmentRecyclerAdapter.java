/*
 * Feeds a home-screen RecyclerView with three sections: one grid cell per service item, then a
 * single block showing the first three recommended services, then one row per hot-service entry.
 * The constructor filters the recommended items out of the service list. getItemViewType maps
 * positions to sections using the service count, onCreateViewHolder inflates a matching holder,
 * and onBindViewHolder dispatches on the holder's class to a bind method. When attached to a
 * GridLayoutManager, the adapter sets span sizes so service cells share rows while the other
 * sections take a full row. Tapping a service cell either shows a closed-business dialog, sends a
 * logged-out user to login for one service code, or hands the item to an activity factory.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData.PageItem;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CCHomeFragmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to load images and to start activities; the click handling casts it to
     * BaseActivity, and for code "011" to MainActivity, so it must be an activity of those types.
     */
    private Context context;
    /**
     * A new dialog replaces this one on each tap of a closed service, so the field keeps only the
     * latest.
     */
    HomeNoBusinessDialog homeNoBusinessDialog;
    /**
     * Service items come first, one per grid cell. The list passed to the constructor is kept, not
     * copied, and its size sets where the other sections start.
     */
    private List<PageItem> serviceList = new ArrayList<>();

    /**
     * Holds the items from serviceList whose recommend flag is "1". It is built once in the
     * constructor, so later changes to serviceList do not update it.
     */
    private ArrayList<PageItem> threeServiceList = new ArrayList<>();

    /**
     * Hot-service entries shown after the recommended block; this must be non-null, since
     * getItemCount reads its size.
     */
    private ArrayList<HotServiceData.DataEntity> hotServiceList;

    /**
     * Both lists must be non-null, and every service item needs a non-null recommend flag because
     * equals is called on it. Recommended items keep their order from serviceList, which decides
     * which image slot each one fills.
     */
    public CCHomeFragmentRecyclerAdapter(Context context, List<PageItem> serviceList, ArrayList<HotServiceData.DataEntity> hotServiceList) {
        this.context = context;
        this.serviceList = serviceList;
        this.hotServiceList = hotServiceList;
        threeServiceList.clear();
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).getIsRecommend().equals("1")) {
                threeServiceList.add(serviceList.get(i));
            }
        }
    }

    /**
     * The four type values only need to be distinct, because onCreateViewHolder and getSpanSize
     * switch on them.
     */
    public static final int TYPE_SERVICELIST = 0XFF01;
    public static final int TYPE_THREESERVICELIST = 0XFF02;
    public static final int TYPE_HOTSERVICELIST = 0XFF03;
    public static final int TYPE_HOMEBANNER = 0XFF04;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SERVICELIST:
                return new HolderTypeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_view, parent, false));
            case TYPE_THREESERVICELIST:
                return new HolderTypeThreeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_center, parent, false));
            case TYPE_HOTSERVICELIST:
                return new HolderTypeHotService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_service_new_seventeen, parent, false));
            case TYPE_HOMEBANNER:
                return new HolderTypeHomeBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_home_banner, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type, so
        // each bind method receives the holder built for that position's type.
        if (holder instanceof HolderTypeService) {
            bindTypeService((HolderTypeService) holder, position);
        } else if (holder instanceof HolderTypeThreeService) {
            bindTypeThreeService((HolderTypeThreeService) holder, position);
        } else if (holder instanceof HolderTypeHotService) {
            bindTypeHotService((HolderTypeHotService) holder, position);
        } else if (holder instanceof HolderTypeHomeBanner) {
            bindTypeHomeBanner((HolderTypeHomeBanner) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // There is one slot for each service, one for the recommended block and one for each hot
        // entry. Example: 8 services and 3 hot entries give 12 positions, with 0–7 as services, 8
        // as the block and 9–11 as hot rows. The block is counted even when serviceList is empty.
        return serviceList.size() + 1 + hotServiceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 8 services, positions 0–7 are service cells, position 8 is the block and every
        // later position is a hot row.
        if (position < serviceList.size()) {
            // 上
            return TYPE_SERVICELIST;
        } else if (position == serviceList.size()) {
            // 中
            return TYPE_THREESERVICELIST;
        } else {
            // 下
            return TYPE_HOTSERVICELIST;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The span lookup is installed only when the RecyclerView already has a GridLayoutManager
        // at attach time; other layout managers keep their own sizing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Service cells take one span each, so several share a row, while the block
                    // and hot rows take the full span count to fill their own row. Any other type
                    // gets 4 spans.
                    switch (getItemViewType(position)) {
                        case TYPE_SERVICELIST:
                            return 1;
                        case TYPE_THREESERVICELIST:
                        case TYPE_HOTSERVICELIST:
                            return gridManager.getSpanCount();
                        default:
                            return 4;
                    }
                }
            });
        }
    }

    /**
     * Each holder constructor calls ButterKnife.bind, which assigns the package-visible fields
     * through the matching binder class, so these fields cannot be private.
     */
    public class HolderTypeService extends RecyclerView.ViewHolder {
        ImageView iv_home_header_view;
        TextView tv_home_header_view;

        public HolderTypeService(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter position is used directly as the serviceList index, since service cells occupy
     * the first positions.
     */
    private void bindTypeService(HolderTypeService holder, final int position) {
        if (serviceList.size() > 0) {
            GlideUtil.setLocalImageHead(context, serviceList.get(position).getPic(), holder.iv_home_header_view, R.drawable.home_sevice_icon, -1);
            holder.tv_home_header_view.setText(serviceList.get(position).getName());

            // The listener captures the position from this bind and is replaced each time the
            // holder is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (serviceList != null && serviceList.size() > 0) {
                        PageItem data = serviceList.get(position);

                        String code = data.getCode();
                        // An item with open status "0" only shows the closed-business dialog with
                        // its name; no login check or navigation follows.
                        if (!TextUtils.isEmpty(data.getOpenStatus()) && data.getOpenStatus().equals("0")) {
                            homeNoBusinessDialog = new HomeNoBusinessDialog(context, data.getName());
                            homeNoBusinessDialog.show();
                            return;
                        }

                        // Only code "011" requires login: a logged-out user is sent to the login
                        // screen and the service is not opened. The cast requires context to be a
                        // MainActivity for this code.
                        if ("011".equals(code)) {
                            MainActivity mainActivity = (MainActivity) context;
                            if (!MainActivity.isLogin()) {
                                Intent intent = new Intent(context, MGNewLoginActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                        }

                        // All other open items, and "011" for a logged-in user, are passed whole
                        // to MGServiceListActivityFactory, with context cast to BaseActivity.
                        MGServiceListActivityFactory.startActivity( (BaseActivity)context,data);
                    }
                }
            });
        }
    }


    public class HolderTypeThreeService extends RecyclerView.ViewHolder {
        public TextView tvMessageInfo;
        LinearLayout ll_message;
        ImageView iv_home_left;
        ImageView iv_home_right_top;
        ImageView iv_home_right_bottom;

        public HolderTypeThreeService(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    private void bindTypeThreeService(final HolderTypeThreeService holder, final int position) {

        // With fewer than three recommended items, the block's images and listeners are left
        // unset. Item 0 goes to the left image, item 1 to the top right and item 2 to the bottom
        // right.
        if (threeServiceList.size() > 2) {
            GlideUtil.setNormalImage(context, threeServiceList.get(0).getPic(), holder.iv_home_left, -1, -1);
            GlideUtil.setNormalImage(context, threeServiceList.get(1).getPic(), holder.iv_home_right_top, -1, -1);
            GlideUtil.setNormalImage(context, threeServiceList.get(2).getPic(), holder.iv_home_right_bottom, -1, -1);


            holder.ll_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty("")) {
                        Intent intent = MyOrderListActivity.getOrderListIntent(context, 1);
                        context.startActivity(intent);
                        return;
                    }
                }
            });

            holder.iv_home_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (threeServiceList.size() < 3) {
                        return;
                    }
                    PageItem recommendDat = threeServiceList.get(0);
                }

            });
            holder.iv_home_right_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (threeServiceList.size() < 3) {
                        return;
                    }
                    PageItem recommendDat = threeServiceList.get(1);
                }

            });
            holder.iv_home_right_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (threeServiceList.size() < 3) {
                        return;
                    }
                    PageItem recommendDat = threeServiceList.get(2);
                }

            });

        }

    }

    public class HolderTypeHotService extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_desc;
        RelativeLayout ll_homepage;
        ImageView sevice_img;
        ImageView zhi_img;
        ImageView bao_img;

        public HolderTypeHotService(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 长度超过5时截取前4个字符并追加省略号
     */
    public static String showFourDepartText(String strDepartment) {
        // Example: a six-character name becomes its first four characters plus "...", while a
        // five-character name is kept whole. The argument must be non-null, since length() is read
        // first.
        if (strDepartment.length() > 5) {
            strDepartment = strDepartment.substring(0, 4) + "...";
        }
        return TextUtils.isEmpty(strDepartment) ? "" : strDepartment;
    }

    private void bindTypeHotService(HolderTypeHotService holder, int position) {
        if (hotServiceList.size() > 0) {
            // Converts the adapter position to a hot-list index by skipping the service rows and
            // the block. Example: with 8 services, position 9 becomes index 0. Hot rows are bound
            // whether or not serviceList is empty.
            position = position - serviceList.size() - 1;
            HotServiceData.DataEntity data = hotServiceList.get(position);
            holder.tv_name.setText(data.getServiceName());
            holder.tv_desc.setText(data.getDescrip());
            // Role code "002" shows both badge images and every other code hides them. The
            // explicit GONE matters because a recycled holder may still show them from an earlier
            // row, and equals needs a non-null role code.
            if (data.getRoleCode().equals("002")) {
                holder.zhi_img.setVisibility(View.VISIBLE);
                holder.bao_img.setVisibility(View.VISIBLE);
            } else {
                holder.zhi_img.setVisibility(View.GONE);
                holder.bao_img.setVisibility(View.GONE);
            }
            // When StringUtil.checkNull flags the picture, an empty URL is passed instead; both
            // calls use the same default background resource.
            if (StringUtil.checkNull(data.getHotServicePic())) {
                GlideUtil.setNormalImage(context, "", holder.sevice_img, R.drawable.hotservice_default_bg, -1);
            } else {
                GlideUtil.setNormalImage(context, data.getHotServicePic(), holder.sevice_img, R.drawable.hotservice_default_bg, -1);
            }
        }
    }

    /**
     * ButterKnife.bind fills these fields through the banner binder.
     */
    public class HolderTypeHomeBanner extends RecyclerView.ViewHolder {
        AutoScrollViewPager mViewpager;
        LinearLayout mDotsLinearLayout;
        RelativeLayout home_banner_bg;

        public HolderTypeHomeBanner(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindTypeHomeBanner(HolderTypeHomeBanner holder, int position) {

    }
}
