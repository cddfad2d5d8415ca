/*
 * Robolectric tests of the Web activity, which loads MyApplication.webUrl into R.id.webview and
 * ties R.id.progressBar to the page's progress. No page really loads here, so each test takes the
 * clients the activity installed from ShadowWebView and calls their callbacks by hand. The tests
 * cover the progress bar, back and up presses walking the WebView history before finishing, and a
 * page's full-screen view shown over the window with a video poster. They also cover the action
 * bar being hidden in landscape.
 */
package com.raltefen.joinactivegroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.video.status.activegrouplinks.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTestBase {

    @Test
    public void loadsThePortalWithProgressAndGoesBackThroughHistoryThenCloses() {
        Web web = Robolectric.buildActivity(Web.class).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        ProgressBar progress = web.findViewById(R.id.progressBar);
        assertEquals("http://127.0.0.1:8080/", page.getLastLoadedUrl());
        page.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        page.getWebViewClient().onPageFinished(webView, MyApplication.webUrl);
        assertEquals(View.GONE, progress.getVisibility());
        page.getWebViewClient().onPageStarted(webView, MyApplication.webUrl, null);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // With history present, both the back press and up call goBack rather than finishing, so
        // two goBack calls are counted and up returns true.
        page.setCanGoBack(true);
        web.onBackPressed();
        assertTrue(web.onSupportNavigateUp());
        assertEquals(2, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // With no history left, up finishes the activity instead.
        page.setCanGoBack(false);
        web.onSupportNavigateUp();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPagesFullScreenVideoIsShownWithThePosterThenHidden() {
        Web web = Robolectric.buildActivity(Web.class).setup().get();
        WebChromeClient chrome = shadowOf((WebView) web.findViewById(R.id.webview)).getWebChromeClient();
        ViewGroup decor = (ViewGroup) web.getWindow().getDecorView();
        View video = new View(web);
        // An array, since the lambda below may only capture an effectively final local.
        boolean[] hidden = {false};
        assertNull(chrome.getDefaultVideoPoster());

        // Showing the custom view attaches it to the window's decor view and makes the poster a
        // bitmap 16 pixels wide.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        Bitmap poster = chrome.getDefaultVideoPoster();
        assertEquals(16, poster.getWidth());

        // Hiding detaches the view, calls the callback's onCustomViewHidden and drops the poster
        // again.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertNull(chrome.getDefaultVideoPoster());
    }

    @Test
    public void landscapeHidesTheActionBarAndPortraitShowsIt() {
        ActivityController<Web> controller = Robolectric.buildActivity(Web.class).setup();
        Web web = controller.get();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Still the same instance, so the activity handles the change itself instead of being
        // recreated.
        assertEquals(web, controller.get());
        // Hiding in landscape holds at once, while showing again in portrait needs looper time.
        assertFalse(web.getSupportActionBar().isShowing());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        // the bar slides back in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(web.getSupportActionBar().isShowing());
    }
}
