package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.pin.AuthPinView;

/**
 * Holds a PIN layout's views under a LinearLayout root. AuthPinView and CustomBox come from the
 * shared_component packages. The constructor stores each view as given.
 */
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

  public PinBinding(@NonNull LinearLayout rootView, @NonNull CustomBox cbBoxCoins,
      @NonNull ImageView ivEmail, @NonNull AuthPinView pvPinView, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.cbBoxCoins = cbBoxCoins;
    this.ivEmail = ivEmail;
    this.pvPinView = pvPinView;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


}
