/*
 * Groups a RelativeLayout root with an ImageView, a title TextView and a WebView, all passed to
 * the constructor and stored as given. getRoot returns the RelativeLayout. There is no inflate or
 * bind method, so the caller must locate each view first.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webview;

  public WebViewDialogBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull WebView webview) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.webview = webview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
