/*
 * Full-screen browser for the remote web address. onCreate loads MyApplication.webUrl into a
 * WebView with JavaScript, DOM storage and file access enabled. progressBar shows between page
 * start and finish, and ProgressChromeClient fills it in. Back and the up arrow step through the
 * WebView history before leaving the activity. FullScreenChromeClient lays a video's full-screen
 * view over the whole window and restores the saved UI flags and orientation when it closes. The
 * action bar hides in landscape.
 */
package com.raltefen.joinactivegroups;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.video.status.activegrouplinks.R;

import java.lang.reflect.Method;

public class Web extends AppCompatActivity {

    private WebView webView;
    ProgressBar progressBar;
    private ProgressBar loadingBar;

    private String currentUrl = "";

    // Function To Check for Back Button Navigation
    private void goBack() {
        // Leaves the activity only once the WebView has no earlier page left in its history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    // To Enable Back Button
    @Override
    public boolean onSupportNavigateUp() {
        goBack();
        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current configuration; the action bar is shown only in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    // Code For Video Chrome Client
    class FullScreenChromeClient extends WebChromeClient {

        /**
         * Non-null only while a video is shown full screen. The other fields save the window state
         * to restore when it closes.
         */
        private View customView;
        private int originalSystemUiVisibility;
        private int originalOrientation;
        private CustomViewCallback customViewCallback;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // No poster is given unless a full-screen view is showing; otherwise the bundled
            // poster drawable is decoded.
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            // Undoes the steps of onShowCustomView: the view is removed, the saved flags and
            // orientation are restored, and then the WebView is told through the saved callback.
            // This needs a view to be showing, since it uses that callback.
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is open closes the current view instead of stacking
            // another.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Saved before anything changes, so that onHideCustomView can restore them.
            this.originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Hides the status and navigation bars and lets the view draw behind them. IMMERSIVE
            // keeps the bars hidden until the user swipes.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // To Enable Back Button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Installs a VM policy with no checks set, which replaces any earlier policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is looked up by reflection; any failure is only printed.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Initialize the WebView
        webView = findViewById(R.id.webview);

        //Initialize Progress Bar
        progressBar = findViewById(R.id.progressBar);

        //Initialize Loading Bar View
        loadingBar = findViewById(R.id.prgrs);

        // Getting The URL or Link of Website
        try {
            currentUrl = MyApplication.webUrl;
        } catch (Exception e) {
            currentUrl = "https://webportal.example/";
        }

        webView.loadUrl(currentUrl);
        // The loading bar is hidden at once and is not used again in this class.
        loadingBar.setVisibility(View.GONE);

        // One client serves both the progress bar and full-screen video, because
        // ProgressChromeClient extends FullScreenChromeClient.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // Web Browser Settings
        WebSettings webSettings = webView.getSettings();
        // The page can run scripts, use DOM storage and the app cache, and read files.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Scrollbars stay visible instead of fading out.
        webView.setScrollbarFadingEnabled(false);
    }
}
