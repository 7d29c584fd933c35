package id.co.alrozo.ui.main.market.market_detail;

import android.webkit.WebView;

import butterknife.BindView;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

/**
 * A web page shown in landscape. Only its binding (LandscapeWebViewActivity_ViewBinding) refers to
 * it: it sets webView from the view with id webView. Nothing in the app starts this screen.
 */
public class LandscapeWebViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    public WebView webView;
}
