/*
 * Binds OfferPriceList.RetListEntity rows into include_search_match_layout, choosing between two
 * arrangements of the same views by a role type string fixed at construction. "003" shows skill,
 * price and count text, and any other value shows price plus a sex and age line and a native place
 * and experience line. The adapter is itself the click listener of every row view:
 * onBindViewHolder stores the row position as the view's tag, and onClick hands that tag to the
 * RecyclerItemClickCallBack. A tap on the head image instead opens BaseHomePageNewActivity for
 * that row's user and role.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OfferPriceList;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

public class MGOfferPriceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Compared with "003" on every bind, so it must be non-null; it never changes, so all rows of
     * one adapter take the same branch.
     */
    private String mroletype;
    private Context mContext;
    private ArrayList<OfferPriceList.RetListEntity> offerPriceData;
    private RecyclerItemClickCallBack OnitemClick;

    public MGOfferPriceListAdapter(String mroletype, Context mcontext, ArrayList<OfferPriceList.RetListEntity> offerPriceData, RecyclerItemClickCallBack OnitemClick) {
        this.mContext = mcontext;
        this.offerPriceData = offerPriceData;
        this.OnitemClick = OnitemClick;
        this.mroletype = mroletype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_layout, parent, false);
        // One shared listener is set here; which row was tapped is known only through the tag that
        // onBindViewHolder sets, so both steps are needed.
        mItemView.setOnClickListener(this);
        OfferPriceListItemViewHolder viewHolder = new OfferPriceListItemViewHolder(mItemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferPriceListItemViewHolder viewHolder = (OfferPriceListItemViewHolder) holder;
        final OfferPriceList.RetListEntity data = offerPriceData.get(position);
        // The position is boxed as an Integer tag and read back in onClick; a later bind at
        // another position overwrites it.
        viewHolder.itemView.setTag(position);
        if (mroletype.equals("003")) {
            viewHolder.distanceTv.setVisibility(View.GONE);
            viewHolder.priceTv.setVisibility(View.VISIBLE);
            viewHolder.loveTv.setVisibility(View.VISIBLE);
            viewHolder.distanceTv_Two.setVisibility(View.GONE);
            viewHolder.loveTv_Two.setVisibility(View.GONE);
            viewHolder.greedTv_Two.setVisibility(View.GONE);
            // In the "003" arrangement the last row's bottomView is GONE and every other row's is
            // INVISIBLE, so earlier rows keep the view's space and the last does not.
            if (position == offerPriceData.size() - 1) {
                viewHolder.bottomView.setVisibility(View.GONE);
            } else {
                viewHolder.bottomView.setVisibility(View.INVISIBLE);
            }
            viewHolder.greedTv.setText(data.getSkilledSymptom());
            viewHolder.priceTv.setText("报价:" + data.getPrice() + "元");
            viewHolder.nameTv.setText("" + data.getNurserName());
            viewHolder.typeTv.setText("" + data.getProfessionName());
            viewHolder.loveTv.setText("" + data.getPrizeSize());
            viewHolder.greedTv_Two.setText("擅长: " + data.getSkilledSymptom());
            viewHolder.loveTv_Two.setText("" + data.getPrizeSize());

            GlideUtil.setHeadImage(viewHolder.itemView.getContext(), data.getUserheadImg(), viewHolder.headImg, R.drawable.icon_intell_doctor_default, -1);

        } else {
            GlideUtil.setHeadImage(viewHolder.itemView.getContext(), data.getUserheadImg(), viewHolder.headImg, R.drawable.icon_intell_doctor_default, -1);
            viewHolder.nameTv.setText("" + data.getNurserName());
            viewHolder.loveTv_Two.setText("" + data.getPrizeSize());
            viewHolder.loveTv_Two.setVisibility(View.VISIBLE);
            viewHolder.loveTv.setVisibility(View.GONE);
            viewHolder.distanceTv.setVisibility(View.GONE);
            viewHolder.priceTv.setText("报价:" + data.getPrice() + "元");
            viewHolder.priceTv.setVisibility(View.VISIBLE);
            viewHolder.greedTv.setVisibility(View.GONE);
            viewHolder.sexTv.setVisibility(View.VISIBLE);
            viewHolder.nativeplaceTv.setVisibility(View.VISIBLE);
            // Only the text before the first '-' is kept, so "A-B-C" becomes "A"; a value without
            // '-' is used whole.
            String nativeplace = "";
            if (!TextUtils.isEmpty(data.getNativeplace())) {
                nativeplace = data.getNativeplace();
                if (nativeplace.contains("-")) {
                    nativeplace = nativeplace.split("-")[0];
                }

            }
            StringBuilder sb = new StringBuilder();
            // Sex "0" shows 男; any other value, an empty one included, shows 女.
            if (!TextUtils.isEmpty(data.getSex())) {
                if (data.getSex().equals("0")) {
                    sb.append("男");
                } else {
                    sb.append("女");
                }
            } else {
                sb.append("女");
            }
            // Age is added after two spaces unless it is empty or "-1", so sex "0" with age "30"
            // gives "男  30岁".
            if (!TextUtils.isEmpty(data.getAge()) && !data.getAge().equals("-1")) {
                sb.append("  " + data.getAge() + "岁");
            }

            // With an empty native place the experience part opens the line with its two spaces,
            // so experience "5" alone gives "  5年经验".
            StringBuilder sb2 = new StringBuilder();
            if (!TextUtils.isEmpty(data.getNativeplace())) {
                sb2.append(nativeplace);
            }
            if (!TextUtils.isEmpty(data.getExperience())) {
                sb2.append("  " + data.getExperience() + "年经验");
            }
            viewHolder.sexTv.setText(sb.toString());
            viewHolder.nativeplaceTv.setText(sb2.toString());
        }
        viewHolder.checkedTextView.setVisibility(View.VISIBLE);
        // Set from isCheck on every bind, so a recycled row never keeps the check of the row it
        // showed before.
        viewHolder.checkedTextView.setChecked(data.isCheck);
        viewHolder.headImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 and two empty strings go to getIntent; the user and role ids become
                // strings by concatenation with "".
                Intent intent = BaseHomePageNewActivity.getIntent(mContext, data.getUserId() + "", data.getRoleId() + "", 1, "", "");
                mContext.startActivity(intent);
            }
        });
    }

    private String distanceValue(int distance) {
        int tenths = distance / 100 % 10;
        String suffix = "";
        if (distance >= 1000) {
            int km;
            tenths = distance / 100 % 10;
            km = distance / 1000;

            if (tenths != 0) {
                suffix = "." + tenths + "km";
            } else {
                suffix = "km";
            }
            return km + suffix;
        } else {
            return distance + "m";
        }
    }

    @Override
    public int getItemCount() {
        return offerPriceData.size();
    }

    /**
     * v is a row view from onCreateViewHolder, so its tag is the Integer position from its latest
     * bind.
     */
    @Override
    public void onClick(View v) {
        if (OnitemClick != null) {
            OnitemClick.OnItemViewClick(v, v.getTag());
        }
    }


    public class OfferPriceListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;

        @Bind(R.id.type_tv)
        TextView typeTv;

        @Bind(R.id.header_img)
        CircleImageView headImg;

        @Bind(R.id.love_tv)
        TextView loveTv;

        @Bind(R.id.checkbox_cb)
        CheckedTextView checkedTextView;

        @Bind(R.id.distance_tv)
        TextView distanceTv;

        @Bind(R.id.price_tv)
        TextView priceTv;

        @Bind(R.id.line_area_three)
        TextView bottomView;

        @Bind(R.id.greed_tv)
        TextView greedTv;
        @Bind(R.id.gredd_two)
        TextView greedTv_Two;

        @Bind(R.id.distance_two)
        TextView distanceTv_Two;
        @Bind(R.id.love_tv_two)
        TextView loveTv_Two;


        @Bind(R.id.sex_tv)
        TextView sexTv;

        @Bind(R.id.native_tv)
        TextView nativeplaceTv;

        @Bind(R.id.health_file_tv)
        TextView tvHealthPic;


        public OfferPriceListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
