/*
 * Binds the middle block of the home list: a scrolling news view, an advantage link, and grouped
 * arrays of service tiles, pictures, names and descriptions. Each array is built in a fixed id
 * order. HolderTypeThreeService.update writes entry i of bottomThreeServiceList into index i of
 * every array, so reordering the ids here changes which tile shows which service. unbind drops all
 * six references.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragment$CCHomeFragmentRecyclerAdapter$HolderTypeThreeService$$ViewBinder<T extends CCHomeFragment.CCHomeFragmentRecyclerAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.pao_ma_deng, "field 'paoMaDengView'");
        target.paoMaDengView = finder.castView(view, R.id.pao_ma_deng, "field 'paoMaDengView'");
        view = finder.findRequiredView(source, R.id.home_advantage_ll, "field 'home_advantage_ll'");
        target.home_advantage_ll = finder.castView(view, R.id.home_advantage_ll, "field 'home_advantage_ll'");
        // rlService and ivServiceImage hold five views each, while the name and description arrays
        // hold three. update fills as many indices as bottomThreeServiceList has entries, and
        // initData caps that list at three. So only the first three tiles and pictures receive
        // data and click handlers; the pz_service and health_plan views keep what their layout
        // gives them.
        target.rlService = ButterKnife.Finder.arrayOf(
            finder.<RelativeLayout>findRequiredView(source, R.id.left_rl, "field 'rlService'"),
            finder.<RelativeLayout>findRequiredView(source, R.id.right_top_rl, "field 'rlService'"),
            finder.<RelativeLayout>findRequiredView(source, R.id.right_bottom_rl, "field 'rlService'"),
            finder.<RelativeLayout>findRequiredView(source, R.id.pz_service_rl, "field 'rlService'"),
            finder.<RelativeLayout>findRequiredView(source, R.id.health_plan_rl, "field 'rlService'")
        );
        target.ivServiceImage = ButterKnife.Finder.arrayOf(
            finder.<ImageView>findRequiredView(source, R.id.home_left_iv, "field 'ivServiceImage'"),
            finder.<ImageView>findRequiredView(source, R.id.home_right_top_iv, "field 'ivServiceImage'"),
            finder.<ImageView>findRequiredView(source, R.id.home_right_bottom_iv, "field 'ivServiceImage'"),
            finder.<ImageView>findRequiredView(source, R.id.pz_service_iv, "field 'ivServiceImage'"),
            finder.<ImageView>findRequiredView(source, R.id.health_plan_iv, "field 'ivServiceImage'")
        );
        // Index 0 is the left tile, 1 the right-top tile and 2 the right-bottom tile, the same
        // order as the first three entries of rlService and ivServiceImage.
        target.tvServiceName = ButterKnife.Finder.arrayOf(
            finder.<TextView>findRequiredView(source, R.id.service_name_left_tv, "field 'tvServiceName'"),
            finder.<TextView>findRequiredView(source, R.id.service_name_right_top_tv, "field 'tvServiceName'"),
            finder.<TextView>findRequiredView(source, R.id.service_name_right_bottom_tv, "field 'tvServiceName'")
        );
        target.tvServiceDesc = ButterKnife.Finder.arrayOf(
            finder.<TextView>findRequiredView(source, R.id.service_desc_left_tv, "field 'tvServiceDesc'"),
            finder.<TextView>findRequiredView(source, R.id.service_desc_right_top_tv, "field 'tvServiceDesc'"),
            finder.<TextView>findRequiredView(source, R.id.service_desc_right_bottom_tv, "field 'tvServiceDesc'")
        );
    }

    @Override public void unbind(T target) {

        target.paoMaDengView = null;
        target.home_advantage_ll = null;
        target.rlService = null;
        target.ivServiceImage = null;
        target.tvServiceName = null;
        target.tvServiceDesc = null;
    }
}
