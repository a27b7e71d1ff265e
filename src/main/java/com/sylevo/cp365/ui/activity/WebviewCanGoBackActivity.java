package com.sylevo.cp365.ui.activity;

/**
 * A web page ("h5_url", "title") whose back key walks back through the page's history.
 */
public class WebviewCanGoBackActivity extends AdWebViewActivity {
}
