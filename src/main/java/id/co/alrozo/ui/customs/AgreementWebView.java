/*
 * A WebView subclass created from layout attributes; scroll changes go straight on to the WebView
 * handling.
 */
package id.co.alrozo.ui.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.network.OnBottomReachedListener;

public class AgreementWebView extends WebView {

    public AgreementWebView(Context context, AttributeSet attrs) {
        // Passing 0 as the default style attribute means no theme style is looked up, so only the
        // XML attributes apply.
        super(context, attrs, 0);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        // the listener is not kept
    }


    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
