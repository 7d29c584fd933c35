/*
 * Inflates the agreement dialog layout and keeps typed references to its root FrameLayout, action
 * button, close icon, inner LinearLayout and custom web view. The static inflate method is the
 * entry point. It inflates the layout without a parent, then looks up the four children one at a
 * time. It either builds the binding or throws, naming the first ID whose lookup failed, and
 * getRoot hands back the same root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.helpers.CustomWebView;
import app.util.ViewFinder;

public final class AgreementDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final CustomWebView webView;

  public AgreementDialogBinding(@NonNull FrameLayout rootView, @NonNull Button agreeButton,
      @NonNull ImageView closeIcon, @NonNull LinearLayout dialogLayout,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.closeIcon = closeIcon;
    this.dialogLayout = dialogLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent with attachToRoot false returns the layout's own root, detached, so the
    // caller decides where it goes.
    View rootView = inflater.inflate(R.layout.dialog_info_agreement, null, false);
    int id;
    // Leaves the block at the first required child view that is missing.
    missingId: {
      id = R.id.buttonDialogAgreementAction;
      Button agreeButton = ViewFinder.findView(id, rootView);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.ivCloseDialogWeb;
      ImageView closeIcon = ViewFinder.findView(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llDialogAgreement;
      LinearLayout dialogLayout = ViewFinder.findView(id, rootView);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.webViewAgreement;
      CustomWebView webView = ViewFinder.findView(id, rootView);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; anything else fails here with
      // a ClassCastException.
      return new AgreementDialogBinding((FrameLayout) rootView, agreeButton, closeIcon,
          dialogLayout, webView);
    }
    // This is reached only through a break, so id still holds the lookup that failed. If the close
    // icon is missing, for example, it names ivCloseDialogWeb, and the web view lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
