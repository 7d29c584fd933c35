/*
 * Keeps the views of one demo order confirmation layout as final public fields, set once by the
 * constructor and never reassigned. getRoot hands back the top ConstraintLayout, so a caller can
 * attach the whole screen.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.usstock.common.component.CustomHistoryDetailComponent;
import id.co.alrozo.usstock.trade.ui.component.attention.Attention;

/**
 * Views of the demo order confirmation screen (layout fragment_order_confirmation_demo), bound
 * by DemoOrderConfirmationActivity: the attention note, the confirm button, the info box, the
 * order detail, and the stock's logo, name, estimate and toolbar title.
 */
public final class FragmentOrderConfirmationDemoBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns to anything that takes this binding as a plain
   * ViewBinding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Attention attention;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CustomBox customBox;

  @NonNull
  public final CustomHistoryDetailComponent customOrderDetail;

  @NonNull
  public final ImageView ivStockLogo;

  @NonNull
  public final TextView tvLabelEst;

  @NonNull
  public final TextView tvStockEst;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvToolbar;

  public FragmentOrderConfirmationDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Attention attention, @NonNull Button btnConfirm, @NonNull CustomBox customBox,
      @NonNull CustomHistoryDetailComponent customOrderDetail, @NonNull ImageView ivStockLogo,
      @NonNull TextView tvLabelEst, @NonNull TextView tvStockEst, @NonNull TextView tvStockName,
      @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.attention = attention;
    this.btnConfirm = btnConfirm;
    this.customBox = customBox;
    this.customOrderDetail = customOrderDetail;
    this.ivStockLogo = ivStockLogo;
    this.tvLabelEst = tvLabelEst;
    this.tvStockEst = tvStockEst;
    this.tvStockName = tvStockName;
    this.tvToolbar = tvToolbar;
  }

  /**
   * Returns the same rootView object on every call, typed as ConstraintLayout rather than a plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
