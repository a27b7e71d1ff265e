package com.sylevo.cp365.ui.activity;

/**
 * The doctors and nurses the user follows, ten at a time, as the my-doctors list shows them.
 */
public class MyAttentionListActivity extends MyNurseActivity {
}
