/*
 * Holds the views of the currency input component in final fields fixed at construction, with the
 * outer LinearLayout as the root returned by getRoot.
 */
package app.binding3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the currency input (component_custom_currency_edittext), bound by CustomCurrencyEditText.
 */
public final class CurrencyEditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The editable amount is a plain EditText, and this class adds no formatting or listener to it.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivRightAvatar;

  /**
   * tvCurrency and tvLabelText are separate views from etValue, so setting the label or currency
   * text leaves the typed value untouched.
   */
  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvLabelText;

  public CurrencyEditTextBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clMain, @NonNull EditText etValue, @NonNull ImageView ivRightAvatar, @NonNull TextView tvCurrency, @NonNull TextView tvLabelText) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.etValue = etValue;
    this.ivRightAvatar = ivRightAvatar;
    this.tvCurrency = tvCurrency;
    this.tvLabelText = tvLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
