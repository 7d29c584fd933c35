package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.edittexts.CustomVerificationEditText;

/**
 * Holds a CustomBox, a CustomVerificationEditText and a hint TextView under a LinearLayout root.
 * Nothing is looked up here; the constructor only stores what it is given.
 */
public final class VerificationBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBox cbBoxCoins;

  @NonNull
  public final CustomVerificationEditText etEdittex;

  @NonNull
  public final TextView tvHint;

  public VerificationBinding2(@NonNull LinearLayout rootView, @NonNull CustomBox cbBoxCoins,
      @NonNull CustomVerificationEditText etEdittex, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.cbBoxCoins = cbBoxCoins;
    this.etEdittex = etEdittex;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
