/*
 * Callback reporting the outcome of a data fetch with any error raised.
 */
package com.sylevo.cp365.viewModel;

public interface IGetDataCallback {
    void onGetData(EGetdataResult result, Throwable e);
}
