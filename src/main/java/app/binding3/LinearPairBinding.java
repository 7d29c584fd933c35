/*
 * Pairs a root LinearLayout with a second LinearLayout, llRoot, both passed to the constructor and
 * stored as given. getRoot returns the first, and nothing here looks up or inflates views.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout llRoot;

  public LinearPairBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout llRoot) {
    this.rootLayout = rootLayout;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
