package com.sylevo.cp365.viewModel;

import android.app.Activity;

/**
 * 医药界面的数据model接口
 */
public interface IListDataViewModel extends IDataViewModel {

    /**
     * 获取更多数据
     * @param activity
     */
    public void getMoreData(Activity activity, IGetDataCallback done);
}
