/*
 * View binding for a screen with a ConstraintLayout root, a toolbar, a WebView and a ShimmerLayout
 * from the shimmerlayout library; getRoot() returns the root for use as the screen's content.
 */
package ui.bindings;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class WebViewShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ShimmerLayout animates a shimmer over its child views; this binding only holds the reference
   * to it.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final WebView webView;

  public WebViewShimmerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerLayout shimmerLayout, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
