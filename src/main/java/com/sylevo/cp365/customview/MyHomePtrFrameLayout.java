/*
 * Pull-to-refresh container with its own header view and fixed pull settings, which also keeps
 * horizontal swipes away from the pull handling. Once setViewPager has been called,
 * dispatchTouchEvent classifies each gesture by its first move past the paging touch slop.
 * Horizontal gestures go through the parent's plain dispatch path, and vertical ones through the
 * pull-to-refresh path. Every header position change is passed on to an optional listener as the
 * current vertical offset.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyHomePtrFrameLayout extends PtrFrameLayout {

    private PtrHeaderView mPtrClassicHeader;
    private ViewPager mViewPager, mViewPager2;
    private int mTouchSlop;
    private float startY;
    private float startX;
 private   boolean isDeal;
    /**
     * 是否水平移动
     */
    private boolean mIsHorizontalMove;

    public MyHomePtrFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public MyHomePtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyHomePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // 1.7 resistance and a 1.2 ratio of header height decide how far the finger must pull
        // before release triggers a refresh; closing takes 200 ms and closing the header 1000 ms.
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
            // With this false, refresh starts on release, not as soon as the pull passes the
            // threshold.
            setPullToRefresh(false);

        setKeepHeaderWhenRefresh(true);
        mPtrClassicHeader = new PtrHeaderView(getContext());
        setHeaderView(mPtrClassicHeader);
        // The header is also registered as a UI handler, so it receives the pull and refresh state
        // callbacks it displays.
        addPtrUIHandler(mPtrClassicHeader);
    }

    public PtrHeaderView getHeader() {
        return mPtrClassicHeader;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // A null argument throws IllegalArgumentException, and the field is left null.
        if (mViewPager == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Paging slop is read only here; dispatchTouchEvent uses it only when mViewPager is set,
        // so the value is always loaded before use.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }
    public void setmViewPager2(ViewPager viewPager){
        mViewPager2 = viewPager;
        if (mViewPager2 == null) {
            throw new IllegalArgumentException("viewPager can not be null");
        }

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mViewPager == null) {
            return super.dispatchTouchEvent(event);
        }

        int action = event.getAction();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release, any child's earlier request to block interception is cleared so the next
            // gesture starts fresh.
            requestDisallowInterceptTouchEvent(false);

        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                mIsHorizontalMove = false;
                isDeal=false;
                break;
            // Until a direction is locked by isDeal, each move is routed as horizontal. Example
            // with slop 16: dx 20, dy 5 locks horizontal; dx 5, dy 20 locks vertical; dx 10, dy 12
            // stays undecided. Equal distances, including both zero, decide nothing.
            case MotionEvent.ACTION_MOVE:if(isDeal!=true) {
                mIsHorizontalMove = true;

                float endY = event.getY();
                float dx = Math.abs(event.getX() - startX);
                float dy = Math.abs(endY - startY);
                if (dx != dy) {
                    if (dx > mTouchSlop && dx > dy) {
                        mIsHorizontalMove = true;
                        isDeal=true;
                    } else if (dy > mTouchSlop ) {
                        mIsHorizontalMove = false;
                        isDeal=true;

                    }

                }

            }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsHorizontalMove = false;
                isDeal=false;
                break;
        }
        if (mIsHorizontalMove) {
            // Bypasses the pull handling so a horizontal swipe cannot move the header.
            return dispatchTouchEventSupper(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    private PositionChangedListener positionChangedListener;

    public interface PositionChangedListener {
        void onPositionChanged(int currentPos);
    }

    public void setPositionChangeListener(PositionChangedListener positionChangedListener) {
        this.positionChangedListener = positionChangedListener;
    }

    @Override protected void onPositionChange(boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        super.onPositionChange(isUnderTouch, status, mPtrIndicator);
        if (positionChangedListener != null) {
            // The value reported is the header's current Y offset from the indicator.
            positionChangedListener.onPositionChanged(mPtrIndicator.getCurrentPosY());
        }
    }
}
