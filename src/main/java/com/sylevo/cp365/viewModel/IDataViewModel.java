/*
 * Contract for view models that reload their data for an activity and report the outcome through a
 * callback.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

public interface IDataViewModel {

    /**
     * 刷新数据
     */
    public void refreshData(Activity activity, IGetDataCallback done);
}
