/*
 * Holds a ConstraintLayout root with an image and a platform WebView. Both children are passed in,
 * and getRoot returns the layout.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a plain android.webkit.WebView, so settings such as JavaScript support are applied by
   * the caller through this field.
   */
  @NonNull
  public final WebView webView;

  public WebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
