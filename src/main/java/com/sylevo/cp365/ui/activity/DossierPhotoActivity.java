/*
 * Pages through a list of picture locations, one DossierPhotoFragment per page, and keeps the
 * title in the form position/total. A missing list becomes an empty one, so the adapter's count
 * and lookups always work on a list.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.DossierPhotoFragment;

import java.util.ArrayList;

/**
 * 查看图片: pages through the pictures in the "picLocalList" extra (local paths or http urls),
 * starting at "nowIndex".
 */
public class DossierPhotoActivity extends BaseActivity {

    ViewPager mViewPager;
    ArrayList<String> picLocalList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dossier_photo);
        picLocalList = getIntent().getStringArrayListExtra("picLocalList");
        if (picLocalList == null) {
            picLocalList = new ArrayList<>();
        }
        mViewPager = (ViewPager) findViewById(R.id.dossier_photo_viewpager);
        // FragmentStatePagerAdapter keeps only nearby pages as fragments and saves the state of
        // the rest, so a long list does not keep a fragment for every picture.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DossierPhotoFragment.newInstance(picLocalList.get(position));
            }

            @Override
            public int getCount() {
                return picLocalList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + picLocalList.size());
            }
        });
        int nowIndex = getIntent().getIntExtra("nowIndex", 0);
        mViewPager.setCurrentItem(nowIndex);
        // Also set directly, because selecting the starting page need not trigger onPageSelected.
        // For example, nowIndex 2 of five pictures gives 3/5.
        setTitle((nowIndex + 1) + "/" + picLocalList.size());
    }
}
