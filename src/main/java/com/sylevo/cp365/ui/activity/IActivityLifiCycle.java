/*
 * Declares start and stop callbacks for objects that follow an activity's lifecycle.
 */
package com.sylevo.cp365.ui.activity;

public interface IActivityLifiCycle {
	void onStart();

	void onStop();
}
