/*
 * Implements the list view-model contract with empty methods, so neither refreshing nor paging
 * does any work or calls back.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

/**
 * 通用的LIST数据model
 */
public class MGListDataViewModel implements IListDataViewModel {
    @Override
    public void getMoreData(Activity activity, IGetDataCallback done) {

    }

    @Override
    public void refreshData(Activity activity, IGetDataCallback done) {

    }
}
