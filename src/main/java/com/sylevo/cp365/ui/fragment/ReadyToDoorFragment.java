package com.sylevo.cp365.ui.fragment;

/**
 * 上门 tab of the old main screen; MainActivityOld only declares it and never shows it.
 */
public class ReadyToDoorFragment extends BaseFragment {
}
