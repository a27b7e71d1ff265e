/*
 * Satisfies IDataViewModel with a refresh that does nothing and never invokes the callback.
 */
package com.sylevo.cp365.viewModel;

import android.app.Activity;

public class MGReasonListViewModel implements IDataViewModel {

	@Override
	public void refreshData(Activity a, IGetDataCallback callback) {
	}
}
