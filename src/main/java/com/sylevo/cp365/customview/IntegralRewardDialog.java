/*
 * Builds a centered dialog that pages through a list of ad images, with a dot for each page. The
 * constructor calls init right away. init makes one ImageView per DataBean and one dot per
 * ImageView, then hands the ImageView list to MyPagerAdapter. The page listener, the dots and the
 * adapter all index into the same mViewList, so its order and size must match the dots. Tapping an
 * image opens either the login screen or a web page, and when the dialog sits on MainActivity the
 * tap is also reported.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CountADPicData;
import com.sylevo.cp365.caibodata.HomeScreenAdData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.AdWebViewActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.ImageUtilities;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IntegralRewardDialog extends Dialog {
    private Context context;
    private Window window = null;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    private ImageView closeIv;

    /**
     * Holds the page views in data order. The adapter adds and removes these same instances rather
     * than making new ones, and view i here matches dot i in indicatorLayout.
     */
    List<ImageView> mViewList = new ArrayList<>();
    List<HomeScreenAdData.DataBean> dataList = new ArrayList<>();
    MyPagerAdapter adapter;

    /**
     * data replaces the empty default list, so it must not be null. Because init runs from the
     * constructor, every view exists before show is called.
     */
    public IntegralRewardDialog(Context context, List<HomeScreenAdData.DataBean> data) {
        super(context, R.style.DialogBackgroundNull);
        this.context = context;
        this.dataList = data;
        init();
    }

    /**
     * Exposes the pager so callers can move or watch pages after construction.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }

    private void init() {
        setContentView(R.layout.dialog_integral_reward);
        windowDeploy();
        // Touches outside the window do not close it, so the close icon and the back key remain
        // the ways out.
        setCanceledOnTouchOutside(false);

        closeIv = findViewById(R.id.iv_integral_reward_close);
        indicatorLayout = findViewById(R.id.ll_integral_reward_indicator);
        viewPager = findViewById(R.id.vp_integral_reward);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // setimglist
        for (int i = 0; i < dataList.size(); i++) {
            // dataBean is final so each image's click listener captures its own item.
            final HomeScreenAdData.DataBean dataBean = dataList.get(i);
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default drawable is shown first and is also passed as Glide's placeholder and
            // error image, so a slow or failed load still shows it.
            img.setImageResource(R.drawable.img_integral_reward_default);
            GlideUtil.setNormalImage(context, dataBean.getPIC_URL(), img, R.drawable.img_integral_reward_default, R.drawable.img_integral_reward_default);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // JUMP_TYPE "1" marks an item that needs a signed-in user. With no current
                    // account, this listener starts only the login screen, not the ad page.
                    if ("1".equals(dataBean.getJUMP_TYPE()) && CaiboApp.getInstance().getCurrentAccount() == null) {
                        Intent loginIntent = new Intent(context, MGNewLoginActivity.class);
                        context.startActivity(loginIntent);
                    } else {
                        Intent intent = new Intent(context, AdWebViewActivity.class);
                        // The web activity gets the target address through the "h5_url" extra.
                        intent.putExtra("h5_url", dataBean.getH5_URL());
                        context.startActivity(intent);
                    }
                    // The tap is counted only when the dialog was created with MainActivity as its
                    // context. The request passes CP_ID and "3", its result is ignored, and errors
                    // go to ErrorAction.
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).bindObservable(((MainActivity) context).mAppClient.countStartADPic(dataBean.getCP_ID(), "3")
                                , new Action1<CountADPicData>() {
                                    @Override
                                    public void call(CountADPicData countADPicData) {

                                    }
                                }, new ErrorAction(context));
                    }
                }
            });
            mViewList.add(img);
        }

        //添加点
        for (int i = 0; i < mViewList.size(); i++) {
            // The first dot is drawn selected because the pager opens on page 0. The 5dp padding
            // on each side spaces the dots apart.
            ImageView indicator = new ImageView(context);
            if (i == 0) {
                indicator.setImageResource(R.drawable.icon_integral_reward_selected);
            } else {
                indicator.setImageResource(R.drawable.icon_integral_reward_unselect);
            }
            indicator.setPadding(ImageUtilities.dip2px(context, 5), 0, ImageUtilities.dip2px(context, 5), 0);
            indicatorLayout.addView(indicator);
        }
        adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then marks the one at position, relying on dot i matching page
                // i.
                for (int i = 0; i < mViewList.size(); i++) {
                    ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.icon_integral_reward_unselect);
                }
                ((ImageView) indicatorLayout.getChildAt(position)).setImageResource(R.drawable.icon_integral_reward_selected);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets dialogWindowAnim as the window animation, makes the window background transparent so
     * only the layout's own drawing shows, and centers the window.
     */
    private void windowDeploy() {
        window = getWindow(); // 得到对话框
        window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.transparent); // 设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Also runs dismiss and its listeners whenever the window is detached, whatever the cause.
        dismiss();
    }

    /**
     * Pages are the prebuilt ImageViews, and each view serves as its own page key.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this page and returns that same view as the key that
            // isViewFromObject compares by identity.
            container.addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view only from the container; it stays in mViewList so it can be added
            // again when the page comes back.
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
