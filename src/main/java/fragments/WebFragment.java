package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page: the "url" of its arguments first, then each url given to loadUrl. Links open in place. */
public class WebFragment extends BaseFragment {
    private WebView webView;
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }

    /** Loads the url now, or once the page's view is made. */
    public void loadUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
