/*
 * Holds the views of the withdraw screen so callers reach each one through a final field instead
 * of a lookup. The constructor takes seventeen views and stores each under its own name. It then
 * points nine more fields at those same objects, so a handler that writes through an alias changes
 * the view on screen. The caller must pass non-null views from one inflated layout, and getRoot
 * then hands back the top-level container to show.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the rupiah withdraw screen (activity_withdraw), in the order
 * WithdrawActivity.inflateBinding looks them up. The withdraw handlers read some of them under
 * other names: activeBalanceView (the amount field that Max fills with the balance), amountInput/etMoney, amountContainer, amountInputLayout (the
 * total label), clPulsaList, rvPulsaList, tvAccountWarning and tvInfo.
 */
public final class WithdrawBinding implements ViewBinding {
  /**
   * Top-level container of the layout; getRoot returns it, so it is the view set as the screen's
   * content.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btAddAccount;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clSavedAccount;

  /**
   * Amount field; the constructor also stores it as activeBalanceView, amountInput and etMoney, so
   * those four fields are one view.
   */
  @NonNull
  public final FormattedEditText etAmount;

  @NonNull
  public final ImageView ivSavedAccount;

  @NonNull
  public final LinearLayout llInputAmount;

  @NonNull
  public final LinearLayout llPulsaNominal;

  @NonNull
  public final RecyclerView rvPulsaNominal;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView tvAccountInfo;

  @NonNull
  public final TextView tvActiveBalanceValue;

  @NonNull
  public final TextView tvLabelAccount;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvTotalWithdrawLabel;

  @NonNull
  public final TextView tvWarningAccountInfo;

  @NonNull
  public final TextView tvWithdrawInfoDetail;

  /**
   * Declared as TextView although it holds the FormattedEditText passed as etAmount, so only
   * TextView members are reachable through this name without a cast.
   */
  @NonNull
  public final TextView activeBalanceView;

  @NonNull
  public final FormattedEditText amountInput;

  @NonNull
  public final FormattedEditText etMoney;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountInputLayout;

  @NonNull
  public final LinearLayout clPulsaList;

  @NonNull
  public final RecyclerView rvPulsaList;

  @NonNull
  public final TextView tvAccountWarning;

  @NonNull
  public final TextView tvInfo;

  public WithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btAddAccount, @NonNull Button btNext, @NonNull ConstraintLayout clSavedAccount, @NonNull FormattedEditText etAmount, @NonNull ImageView ivSavedAccount, @NonNull LinearLayout llInputAmount, @NonNull LinearLayout llPulsaNominal, @NonNull RecyclerView rvPulsaNominal, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvAccountInfo, @NonNull TextView tvActiveBalanceValue, @NonNull TextView tvLabelAccount, @NonNull TextView tvMax, @NonNull TextView tvTotalWithdrawLabel, @NonNull TextView tvWarningAccountInfo, @NonNull TextView tvWithdrawInfoDetail) {
    this.rootView = rootView;
    this.btAddAccount = btAddAccount;
    this.btNext = btNext;
    this.clSavedAccount = clSavedAccount;
    this.etAmount = etAmount;
    this.ivSavedAccount = ivSavedAccount;
    this.llInputAmount = llInputAmount;
    this.llPulsaNominal = llPulsaNominal;
    this.rvPulsaNominal = rvPulsaNominal;
    this.toolbar = toolbar;
    this.tvAccountInfo = tvAccountInfo;
    this.tvActiveBalanceValue = tvActiveBalanceValue;
    this.tvLabelAccount = tvLabelAccount;
    this.tvMax = tvMax;
    this.tvTotalWithdrawLabel = tvTotalWithdrawLabel;
    this.tvWarningAccountInfo = tvWarningAccountInfo;
    this.tvWithdrawInfoDetail = tvWithdrawInfoDetail;
    // Aliases are set from the constructor arguments, so each alias and its source always refer to
    // the same object, and being final neither can later be pointed elsewhere.
    this.activeBalanceView = etAmount;
    this.amountInput = etAmount;
    this.etMoney = etAmount;
    this.amountContainer = llInputAmount;
    // amountInputLayout is the total withdraw label text view, not an input layout, so setting its
    // text changes tvTotalWithdrawLabel.
    this.amountInputLayout = tvTotalWithdrawLabel;
    this.clPulsaList = llPulsaNominal;
    this.rvPulsaList = rvPulsaNominal;
    this.tvAccountWarning = tvWarningAccountInfo;
    this.tvInfo = tvWithdrawInfoDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
