/*
 * Presents a wrapped PagerAdapter as an endless strip: the pager is told there are
 * Integer.MAX_VALUE positions, and each position is folded back onto a real page by taking it
 * modulo the wrapped adapter's count. Every other pager call passes straight through to the
 * wrapped adapter, including state saving and data-set observers.
 */
package com.sylevo.cp365.adapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a PagerAdapter so the pager can go round endlessly: position p shows page
 * p % real count.
 */
public class InfinitePagerAdapter extends PagerAdapter {
    private PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        // With at least one real page the count is Integer.MAX_VALUE. With no real pages it stays
        // 0, so the pager never asks for an item and the modulo below never divides by zero.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 real pages, position 7 maps to 7 % 3 = 1, so the second real page is
        // built.
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal uses the same fold, so the wrapped adapter destroys the same index it
        // instantiated.
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        adapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Because observers are registered on the wrapped adapter, its notifyDataSetChanged
        // reaches the pager directly.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
