/*
 * Binds a custom toast layout. inflate inflates layout_custom_toast, adds it to the parent, finds
 * the icon and message views, and builds a binding whose root and main-layout fields are one
 * ConstraintLayout. If a view is not found, it throws a NullPointerException naming that view's
 * resource.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMainLayoutToast;

  @NonNull
  public final ImageView ivIconToast;

  @NonNull
  public final TextView tvMessageToast;

  public CustomToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainLayoutToast, @NonNull ImageView ivIconToast,
      @NonNull TextView tvMessageToast) {
    this.rootView = rootView;
    this.clMainLayoutToast = clMainLayoutToast;
    this.ivIconToast = ivIconToast;
    this.tvMessageToast = tvMessageToast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // Inflating with attach false and then calling addView attaches the view explicitly. Because
    // addView is called on parent, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    parent.addView(root);
    ConstraintLayout rootView = (ConstraintLayout) root;
    int id;
    // The block is left by break at the first lookup that returns null. id still holds that view's
    // resource id for the message.
    missingId: {
      id = R.id.ivIconToast;
      ImageView ivIconToast = (ImageView) ViewFinder.findChildView(id, root);
      if (ivIconToast == null) {
        break missingId;
      }

      id = R.id.tvMessageToast;
      TextView tvMessageToast = (TextView) ViewFinder.findChildView(id, root);
      if (tvMessageToast == null) {
        break missingId;
      }

      return new CustomToastBinding(rootView, rootView, ivIconToast, tvMessageToast);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
