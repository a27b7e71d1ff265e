package com.sylevo.cp365.ui.activity;

/**
 * The online customer-service chat page ("h5_url", titled by "servetitle").
 */
public class ZXKFActivity extends AdWebViewActivity {
}
