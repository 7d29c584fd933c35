/*
 * Binds a text view that serves as the root, plus one text view reference that is exposed under
 * two field names. getRoot returns the root, and the constructor only stores what it receives.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView firstText;

  /** [firstText] under the name the percentage row's tap reads it by. */
  @NonNull
  public final TextView secondText;

  public TextPairBinding2(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
    // Both fields hold the same object, so text set through either one appears in the same view.
    this.secondText = firstText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
