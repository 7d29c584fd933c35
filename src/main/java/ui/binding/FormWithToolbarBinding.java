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
 * Holds the views of one form layout with a toolbar. Each field is final and set once, so a
 * binding always refers to the views of a single layout instance.
 */
public final class FormWithToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView titleText;

  /** The crypto mock-data setting screen's names for the same views (activity_mock_data_setting). */
  @NonNull
  public final Button btUpdateRealtimeConfig;

  @NonNull
  public final Button btnRealtimeMock;

  /** The "Enable/Disable Mock" button ([btnRealtimeMock]). */
  @NonNull
  public final Button btnToggle;

  @NonNull
  public final Button btnRealtimeMockInit;

  @NonNull
  public final EditText etDelay;

  @NonNull
  public final EditText etOverideSummary;

  @NonNull
  public final EditText etTotalCoinSummary;

  @NonNull
  public final ProgressBar progressBarInitData;

  @NonNull
  public final TextView tvInitData;

  /**
   * Constructor for FormWithToolbarBinding.
   *
   * @param root the root LinearLayout
   * @param confirmButton the confirmButton widget
   * @param cancelButton the cancelButton widget
   * @param deleteButton the deleteButton widget
   * @param nameInput the nameInput widget
   * @param emailInput the emailInput widget
   * @param phoneInput the phoneInput widget
   * @param progressBar the progressBar widget
   * @param toolbar the toolbar widget
   * @param titleText the titleText widget
   */
  public FormWithToolbarBinding(@NonNull LinearLayout root,
      @NonNull Button confirmButton,
      @NonNull Button cancelButton,
      @NonNull Button deleteButton,
      @NonNull EditText nameInput,
      @NonNull EditText emailInput,
      @NonNull EditText phoneInput,
      @NonNull ProgressBar progressBar,
      @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView titleText) {
    // Fields are stored as passed, with no runtime null check. @NonNull is only a lint hint, so
    // callers must pass views that really exist in the layout.
    this.root = root;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.btUpdateRealtimeConfig = confirmButton;
    this.btnRealtimeMock = cancelButton;
    this.btnToggle = cancelButton;
    this.btnRealtimeMockInit = deleteButton;
    this.etDelay = nameInput;
    this.etOverideSummary = emailInput;
    this.etTotalCoinSummary = phoneInput;
    this.progressBarInitData = progressBar;
    this.tvInitData = titleText;
  }

  /**
   * Returns the same LinearLayout given to the constructor, widened to View as ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
