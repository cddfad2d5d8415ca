/*
 * A chrome client for the Web activity that keeps the full-screen video handling and also copies
 * page-load progress, 0 to 100, into that activity's progress bar.
 */
package com.raltefen.joinactivegroups;

import android.webkit.WebView;

class ProgressChromeClient extends Web.FullScreenChromeClient {
    final Web webActivity;

    ProgressChromeClient(Web web) {
        // The qualified super call is required because FullScreenChromeClient is an inner class of
        // Web.
        web.super();
        this.webActivity = web;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        this.webActivity.progressBar.setProgress(progress);
    }
}
