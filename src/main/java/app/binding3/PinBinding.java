/*
 * Binds a PIN entry component: a LinearLayout root holding a CustomBox, an email icon, an
 * AuthPinView and an email label. inflate attaches the inflated view only when asked and a parent
 * exists, then looks up four ids in order. The constructor stores each child twice, under its
 * id-based field and under a short alias, so both names reach the same view object.
 */
package app.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import id.co.alrozo.R;
import app.util.ViewFinder;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;

public final class PinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBox cbBoxCoins;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final AuthPinView pvPinView;

  @NonNull
  public final TextView tvEmail;

  /** The PIN field again, under the name AuthBoxView uses. */
  @NonNull
  public final AuthPinView pinView;

  /** The box, icon and label again, under the names AuthBoxView uses. */
  @NonNull
  public final CustomBox box;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public PinBinding(@NonNull LinearLayout rootView, @NonNull CustomBox cbBoxCoins,
      @NonNull ImageView ivEmail, @NonNull AuthPinView pvPinView, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.cbBoxCoins = cbBoxCoins;
    this.ivEmail = ivEmail;
    this.pvPinView = pvPinView;
    this.pinView = pvPinView;
    this.box = cbBoxCoins;
    this.icon = ivEmail;
    this.label = tvEmail;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates component_auth_box into the parent and binds its views; the first missing
   * one is reported by resource name.
   */
  @NonNull
  public static PinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed even when not attaching, so the root gets layout params generated from it.
    // A null parent is allowed and simply yields none.
    View view = inflater.inflate(R.layout.component_auth_box, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    // This order must match the casts below: index 0 is the CustomBox, 1 the icon, 2 the
    // AuthPinView and 3 the label.
    int[] ids = {R.id.cbBoxCoins, R.id.ivEmail, R.id.pvPinView, R.id.tvEmail};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        // The loop stops at the first null lookup. For example, if pvPinView is absent, the
        // message ends in id/pvPinView and the label is never searched.
        throw new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(ids[i]));
      }
    }
    return new PinBinding((LinearLayout) view, (CustomBox) views[0], (ImageView) views[1], (AuthPinView) views[2], (TextView) views[3]);
  }
}
