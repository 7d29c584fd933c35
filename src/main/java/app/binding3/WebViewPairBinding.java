/*
 * Binding that holds a web view root and one more web view reference, and returns the root from
 * getRoot. The constructor only stores the two references; nothing is inflated or looked up here.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewPairBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView firstWebView;

  public WebViewPairBinding(@NonNull WebView rootView, @NonNull WebView firstWebView) {
    this.rootView = rootView;
    this.firstWebView = firstWebView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
