/*
 * Serves the given fragments as the pages of a FragmentStatePagerAdapter. Page n is the nth
 * fragment in the list, and the page count follows the list's current size.
 */
package com.sylevo.cp365.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
