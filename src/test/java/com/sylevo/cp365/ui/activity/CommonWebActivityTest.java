/*
 * Loads a CommonWebActivity with an h5_url extra and checks the URL the WebView loaded, the bar
 * sitting above the page area and the right bar text appearing once the page asks for it. It then
 * calls pushViewController as the page's bridge would and checks that the next started intent is
 * another CommonWebActivity for the new URL.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J59: the web container loads its page under its bar, whose right text shows once the page asks; the page's
 * bridge call opens the next page natively.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void pageLoadsAndBridgeOpensNextPage() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        LoggedIn.as(CaiboApp.getInstance());
        Intent intent = new Intent(CaiboApp.getInstance(), CommonWebActivity.class).putExtra("h5_url", "http://h5.example/groupbuy");
        CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        // The WebView is the first child of the common_webview_ll container.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.common_webview_ll)).getChildAt(0);
        assertEquals("http://h5.example/groupbuy", shadowOf(page).getLastLoadedUrl());
        // The bar is found through the parent of its middle title.
        View bar = (View) web.findViewById(R.id.title_middle_tv).getParent();
        View pageArea = web.findViewById(R.id.common_webview_ll);
        // The bar must end above the page area, and the page area must be more than five bars
        // tall.
        assertTrue(bar.getBottom() <= pageArea.getTop() && pageArea.getHeight() > bar.getHeight() * 5);
        assertFalse(web.findViewById(R.id.title_right_tv).isShown());
        // Calling the bridge method directly stands for the page asking for a right-hand button
        // titled 分享.
        web.rightBarButtonItemWithTitle("分享");
        LoggedIn.settle(100);
        assertTrue(web.findViewById(R.id.title_right_tv).isShown());

        // pushViewController hands the new URL to a fresh CommonWebActivity through its h5_url
        // extra, not to the current WebView.
        web.pushViewController("http://h5.example/detail");
        LoggedIn.settle(300);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://h5.example/detail", next.getStringExtra("h5_url"));
        backend.stop();
    }
}
