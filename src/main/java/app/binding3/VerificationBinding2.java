/*
 * Binds a verification-code component: a LinearLayout root holding a CustomBox, a
 * CustomVerificationEditText and a hint text. inflate adds the inflated view to the parent only
 * when asked and a parent is given, then looks up three ids in order. The constructor stores each
 * child twice, under its id-based field and under a short alias, so both names reach the same
 * object.
 */
package app.binding3;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import id.co.alrozo.R;
import app.util.ViewFinder;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomVerificationEditText;

public final class VerificationBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBox cbBoxCoins;

  @NonNull
  public final CustomVerificationEditText etEdittex;

  @NonNull
  public final TextView tvHint;

  /** The code field again, under the name AuthVerificationView uses. */
  @NonNull
  public final CustomVerificationEditText editText;

  /** The warning box and hint again, under the names AuthVerificationView uses. */
  @NonNull
  public final CustomBox box;

  @NonNull
  public final TextView hint;

  public VerificationBinding2(@NonNull LinearLayout rootView, @NonNull CustomBox cbBoxCoins,
      @NonNull CustomVerificationEditText etEdittex, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.cbBoxCoins = cbBoxCoins;
    this.etEdittex = etEdittex;
    this.editText = etEdittex;
    this.box = cbBoxCoins;
    this.hint = tvHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates component_auth_verification into the parent and binds its views; the first missing
   * one is reported by resource name.
   */
  @NonNull
  public static VerificationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed even when not attaching, so the root gets layout params generated from it.
    // A null parent yields none.
    View view = inflater.inflate(R.layout.component_auth_verification, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    // The array order fixes the casts below: 0 is the CustomBox, 1 the edit text and 2 the hint.
    int[] ids = {R.id.cbBoxCoins, R.id.etEdittex, R.id.tvHint};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(ids[i]));
      }
    }
    // A lookup that finds a view of another type passes the null check but fails here with
    // ClassCastException.
    return new VerificationBinding2((LinearLayout) view, (CustomBox) views[0], (CustomVerificationEditText) views[1], (TextView) views[2]);
  }
}
