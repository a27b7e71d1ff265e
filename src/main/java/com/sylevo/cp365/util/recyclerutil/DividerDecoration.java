/*
 * Decorates RecyclerView rows with a horizontal divider below each item, drawn either from a
 * Drawable or as a line with a shared Paint. getItemOffsets reserves space around each item,
 * normally half the divider height above and half below. onDrawOver then paints into the gap under
 * every child except the adapter's last item. The value -1 marks height, color and margins as
 * unset. Drawing happens only after setmDrawable or setDividerColorId has been called; a height
 * alone reserves space but draws nothing.
 */
package com.sylevo.cp365.util.recyclerutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * When true, the first item in a non-grid layout gets a full divider height of space above it
     * instead of none.
     */
    public boolean showTopDivider = false;
    Drawable mDrawable;
    Paint mPaint;
    int dividerColorId = -1;
    int dividerHeight = -1;
    Context context;
    private boolean mIsGridLayout = false;
    int dividerLeftMargin = -1;
    int divideRightMargin = -1;

    public DividerDecoration(Context context) {
        this.context = context;
    }

    /**
     * Stores the height in pixels and uses it as the Paint stroke width, so the drawn line is as
     * thick as the gap reserved between two items.
     */
    public DividerDecoration(Context context, int dividerHeight) {
        this.context = context;
        this.dividerHeight = dividerHeight;
        getmPaint().setStrokeWidth(dividerHeight);
    }

    public int getDividerLeftMargin() {
        return dividerLeftMargin;
    }

    public void setDividerLeftMargin(int value) {
        dividerLeftMargin = value;
    }

    public int getDivideRightMargin() {
        return divideRightMargin;
    }

    public void setDivideRightMargin(int value) {
        divideRightMargin = value;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        getmPaint().setStrokeWidth(dividerHeight);
    }

    /**
     * 设置分割线颜色；未设置高度时默认为1dp
     */
    public void setDividerColorId(int value) {
        dividerColorId = value;
        getmPaint().setColor(this.context.getResources().getColor(value));
        // With no height set, this derives one density-independent pixel rounded to whole pixels:
        // a density of 3.0 gives (int)(3.0 + 0.5) = 3 px. A later setDividerHeight overrides it.
        if (dividerHeight == -1) {
            dividerHeight = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
            getmPaint().setStrokeWidth(dividerHeight);
        }
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    /**
     * Creates the antialiased Paint lazily, so the constructor, setDividerHeight and
     * setDividerColorId all configure the same instance.
     */
    public Paint getmPaint() {
        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        return mPaint;
    }

    /**
     * 在Item绘制之前调用
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    /**
     * 在Item绘制之后调用
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // 如果是line，没画笔或没有Drawable，都不绘制
        if (mDrawable == null && dividerColorId == -1) {
            return;
        }

        // 分割线左右边距
        int left = parent.getPaddingLeft() + (dividerLeftMargin == -1 ? 0 : dividerLeftMargin);
        int right = parent.getWidth() - parent.getPaddingRight() - (divideRightMargin == -1 ? 0 : divideRightMargin);

        // 这里画的是在itemView下面的分割线
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int top = view.getBottom() + lp.bottomMargin; // 当前view的bottom 加上 它的marginBottom
            // 分割线顶部
            int bottom;
            // 分割线底部

            top += this.dividerHeight == -1 ? 0 : this.dividerHeight / 2;

            bottom = top + (this.dividerHeight == -1 ? 0 : this.dividerHeight);
            if (mDrawable != null) {
                // A Drawable's own intrinsic height replaces the configured height for its bounds.
                bottom = top + mDrawable.getIntrinsicHeight();
            }
            // 最后一个Item不画
            if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                // 这里是分割线的绘制
                if (mDrawable != null) {
                    mDrawable.setBounds(left, top, right, bottom); // 分割线尺寸
                    mDrawable.draw(c);
                } else {
                    c.drawLine(left, top, right, top, getmPaint());
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Grid类型的LayoutManager不单独处理首行和末行
        mIsGridLayout = parent.getLayoutManager() instanceof GridLayoutManager;
        if (this.dividerHeight != -1) {
            // 想让哪个方向空出来，就把那个方向的outRect设为分割线高度
            // 第一行是否为分割线
            if (parent.getChildLayoutPosition(view) == 0 && !mIsGridLayout) {
                if (this.showTopDivider) {
                    outRect.top = this.dividerHeight;
                } else {
                    outRect.top = 0;
                }
            } else {
                outRect.top = this.dividerHeight / 2;
            }

            // 最后一行是否为分隔符
            if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1 && !mIsGridLayout) {
                outRect.bottom = this.dividerHeight;
            } else {
                outRect.bottom = this.dividerHeight / 2;
            }
        } else {
            // Without a height, only a Drawable reserves space, equal to its intrinsic height
            // below each item, including the last.
            if (mDrawable != null) {
                outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
            }
        }
    }
}
