/*
 * Feeds a ViewPager with one full-size ImageView per picture in the list passed to the
 * constructor. instantiateItem builds the view, loads its picture through GlideUtil with
 * banner_normal_bg as the fallback, adds it to the container and returns the view itself as the
 * page key. isViewFromObject and destroyItem rely on that key being the view. No paging state is
 * saved or restored.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MedicineInfoDetailData;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {

    private ArrayList<MedicineInfoDetailData.DataBean.PicListBean> mList;
    Context mContext;

    public interface OnBannarSelectListener {
        void onBannarSelect();
    }

    public BannerAdapter(ArrayList<MedicineInfoDetailData.DataBean.PicListBean> mList, Context ctx) {
        this.mList = mList;
        this.mContext = ctx;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView iv = new ImageView(mContext);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        mList.get(position).getPic();

        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GlideUtil.setNormalImage(mContext, mList.get(position).getPic(), iv, R.drawable.banner_normal_bg, -1);
        // The tag stores the page index, so a caller that holds only the view can recover its
        // position.
        iv.setTag(position);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        container.addView(iv, params);
        return iv;
    }

    /**
     * Loads a picture into an existing ImageView with the same placeholder as instantiateItem.
     */
    public void setBackgroud(ImageView iv, MedicineInfoDetailData.DataBean.PicListBean item) {
        GlideUtil.setNormalImage(mContext, item.getPic(), iv, R.drawable.banner_normal_bg, -1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // An identity check works because the object returned by instantiateItem is the page view
        // itself.
        return arg0 == arg1;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
