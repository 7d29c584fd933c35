package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Holds the views of a two-input form with submit, reset and cancel buttons. There is no inflate
 * or bind factory, so instances come only from this constructor.
 */
public final class FormWithProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView titleText;

  /** The stock mock-data setting screen's names for the same views (activity_mock_data_setting_stock). */
  @NonNull
  public final Button btUpdateRealtimeStockConfig;

  @NonNull
  public final Button btnRealtimeStockMock;

  /** The "Enable/Disable Mock Realtime" button ([btnRealtimeStockMock]). */
  @NonNull
  public final Button btnToggle;

  @NonNull
  public final Button btnRealtimeStockMockInit;

  @NonNull
  public final EditText etDelayStock;

  @NonNull
  public final EditText etOverideData;

  @NonNull
  public final ProgressBar progressBarInitData;

  @NonNull
  public final CustomToolbarTextAlign toolbarStock;

  @NonNull
  public final TextView tvInitDataStock;

  /**
   * Constructor for FormWithProgressBinding.
   *
   * @param root the root LinearLayout
   * @param submitButton the submitButton widget
   * @param resetButton the resetButton widget
   * @param cancelButton the cancelButton widget
   * @param firstInput the firstInput widget
   * @param secondInput the secondInput widget
   * @param progressBar the progressBar widget
   * @param toolbar the toolbar widget
   * @param titleText the titleText widget
   */
  public FormWithProgressBinding(@NonNull LinearLayout root, @NonNull Button submitButton,
      @NonNull Button resetButton, @NonNull Button cancelButton, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull ProgressBar progressBar,
      @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView titleText) {
    // Nothing here checks for null despite @NonNull. A missing view passed in surfaces later, on
    // first use of that field.
    this.root = root;
    this.submitButton = submitButton;
    this.resetButton = resetButton;
    this.cancelButton = cancelButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.btUpdateRealtimeStockConfig = submitButton;
    this.btnRealtimeStockMock = resetButton;
    this.btnToggle = resetButton;
    this.btnRealtimeStockMockInit = cancelButton;
    this.etDelayStock = firstInput;
    this.etOverideData = secondInput;
    this.progressBarInitData = progressBar;
    this.toolbarStock = toolbar;
    this.tvInitDataStock = titleText;
  }

  /**
   * Returns the root LinearLayout itself, so the caller attaches exactly the hierarchy these
   * fields point into.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
