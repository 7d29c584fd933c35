/*
 * Pairs a root TextView with a second TextView, tvLabel. The constructor also stores tvLabel as
 * subtitleText, so both names reach one object. getRoot returns the root, and no lookup happens
 * here.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  /** [tvLabel] under the name the percentage row's tap reads it by. */
  @NonNull
  public final TextView subtitleText;

  public TextPairBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.subtitleText = tvLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
