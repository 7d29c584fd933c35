/*
 * Keeps the five views of the delete-account terms dialog as final fields, each set once by the
 * constructor, and hands back the ConstraintLayout root through getRoot so the dialog can show the
 * whole layout. The caller must already have found every view in the layout, since this class only
 * stores the references it is given.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the delete-account terms dialog, bound by DeleteAccountTncDialog.
 */
public final class DialogDeleteAccountWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnWebView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvToolbar;

  @NonNull
  public final WebView webView;

  public DialogDeleteAccountWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWebView, @NonNull ImageView ivClose, @NonNull TextView tvToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnWebView = btnWebView;
    this.ivClose = ivClose;
    this.tvToolbar = tvToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that was passed in as rootView.
    return rootView;
  }
}
