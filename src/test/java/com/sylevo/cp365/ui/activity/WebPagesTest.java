/*
 * Opens three web screens on loopback addresses, so none of the pages loads anything from outside.
 * Visibility is checked with isShown, which is true only when the view and every ancestor are
 * visible and attached. The mall's share button is driven by calling its JavaScript bridge object
 * directly. The news page's error view is driven by calling its WebViewClient error callback.
 */
package com.sylevo.cp365.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.ui.activity.zaoshai.ZaoshaiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J59: the web pages show their network error only when a load fails, and no control that nothing binds; the
 * mall's share once a goods detail has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void networkErrorShowsOnlyOnAFailedLoad() throws Exception {
        BookTestSupport.loggedIn(RuntimeEnvironment.getApplication());
        Activity mall = Robolectric.buildActivity(MallWebActivity.class, new Intent().putExtra("h5_url", "http://127.0.0.1/mall")).setup().get();
        Activity screening = Robolectric.buildActivity(ZaoshaiActivity.class, new Intent().putExtra("h5Url", "http://127.0.0.1/zaoshai")).setup().get();
        // Gson builds the news item from JSON with its three fields; it goes in as the
        // "healthData" extra next to the URL and title.
        YiDianNewsData.DataBean item = new Gson().fromJson("{\"yidian_title\":\"健康\",\"yidian_url\":\"http://127.0.0.1/n\",\"yidian_images\":\"\"}", YiDianNewsData.DataBean.class);
        Activity news = Robolectric.buildActivity(WebviewCanNotGoBackActivity.class, new Intent().putExtra("h5_url", "http://127.0.0.1/n")
                .putExtra("title", "健康头条").putExtra("healthData", item)).setup().get();
        for (Activity page : new Activity[]{mall, screening, news}) {
            // The page's class name is the failure message, so a failing run names the screen that
            // showed the error view.
            assertFalse(page.getClass().getSimpleName(), page.findViewById(R.id.network_error_refresh).isShown());
        }
        assertTrue(news.findViewById(R.id.web_top_share_img).isShown());
        assertFalse(mall.findViewById(R.id.mall_share_img).isShown());
        // The mall's WebView has no id of its own and is found as the first child of
        // mall_webview_ll.
        WebView mallPage = (WebView) ((android.view.ViewGroup) mall.findViewById(R.id.mall_webview_ll)).getChildAt(0);
        ((MallWebActivity.GetShareDataInterface) shadowOf(mallPage).getJavascriptInterface("getShareData")).OnGetShareData("1");
        BookTestSupport.await(() -> mall.findViewById(R.id.mall_share_img).isShown());
        assertTrue(mall.findViewById(R.id.mall_share_img).isShown());
        assertFalse(news.findViewById(R.id.web_top_kefu).isShown());
        assertFalse(news.findViewById(R.id.next_btn).isShown());

        WebView view = news.findViewById(R.id.wv_introdution);
        // Reports a host-lookup failure through the four-argument onReceivedError, which should
        // then show the error view.
        shadowOf(view).getWebViewClient().onReceivedError(view, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "host", "http://127.0.0.1/n");
        assertTrue(news.findViewById(R.id.network_error_refresh).isShown());
    }
}
