/*
 * Hooks a WebView's link and page-load events for the policy screen. Every followed link loads in
 * the same view, and the kind given at construction decides whether the activity's progress bar is
 * toggled around each load.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mireria.icaller.Privacy_Activity;

/**
 * Web client of the policy screen. Kind 0 keeps followed links inside the WebView; kind 1 also
 * shows the progress bar while a page loads.
 */
public final class PrivacyWebClient extends WebViewClient {
    public final int kind;
    public final Privacy_Activity activity;

    public PrivacyWebClient(int kind, Privacy_Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        // Returning true tells the WebView the client handled the request itself, so the page
        // opens here rather than in another app.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 1) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 1) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
