/*
 * Binds the withdraw account form: inflate loads the layout, looks up each of the fourteen child
 * views by id, fails on the first one absent and passes them to the constructor in a fixed order.
 * The constructor also fills four second names, each the very same object as a view field, so code
 * reading either name works on one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the withdraw account form (activity_withdraw_account_detail), inflated by
 * WithdrawAccountDetailActivity. The form observers read the save button as button, the number and
 * label fields as accountNumberInput and accountLabelInput, and the number error as errorText.
 */
public final class WithdrawAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btSaveAccount;

  @NonNull
  public final CustomBox cbAttention;

  @NonNull
  public final EditText etAccountLabel;

  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final ImageView ivLimitInfo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llChannel;

  @NonNull
  public final LinearLayout llLimitInfo;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView tvErrorAccountNumber;

  @NonNull
  public final TextView tvLabelAccountNumber;

  @NonNull
  public final TextView tvLimitInfo;

  @NonNull
  public final TextView tvMethodName;

  @NonNull
  public final TextView tvType;

  /**
   * Second name for btSaveAccount, set in the constructor; both fields refer to one Button.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final EditText accountNumberInput;

  @NonNull
  public final EditText accountLabelInput;

  @NonNull
  public final TextView errorText;

  /**
   * The arguments follow the order of the ids array in inflate, which is what makes each cast
   * there line up with its parameter.
   */
  public WithdrawAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSaveAccount,
      @NonNull CustomBox cbAttention, @NonNull EditText etAccountLabel,
      @NonNull EditText etAccountNumber, @NonNull ImageView ivLimitInfo, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llChannel, @NonNull LinearLayout llLimitInfo,
      @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvErrorAccountNumber,
      @NonNull TextView tvLabelAccountNumber, @NonNull TextView tvLimitInfo,
      @NonNull TextView tvMethodName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btSaveAccount = btSaveAccount;
    this.cbAttention = cbAttention;
    this.etAccountLabel = etAccountLabel;
    this.etAccountNumber = etAccountNumber;
    this.ivLimitInfo = ivLimitInfo;
    this.ivLogo = ivLogo;
    this.llChannel = llChannel;
    this.llLimitInfo = llLimitInfo;
    this.toolbar = toolbar;
    this.tvErrorAccountNumber = tvErrorAccountNumber;
    this.tvLabelAccountNumber = tvLabelAccountNumber;
    this.tvLimitInfo = tvLimitInfo;
    this.tvMethodName = tvMethodName;
    this.tvType = tvType;
    // These four lines must come after the fields they copy are read from the arguments; they hold
    // the same objects, not copies of the views.
    this.button = btSaveAccount;
    this.accountNumberInput = etAccountNumber;
    this.accountLabelInput = etAccountLabel;
    this.errorText = tvErrorAccountNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the form and binds its views; the first missing one is reported by resource name.
   */
  @NonNull
  public static WithdrawAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the form's own root rather than the parent, which
    // the ConstraintLayout cast below needs; the view is then added to the parent by hand only
    // when asked and a parent exists.
    View view = inflater.inflate(R.layout.activity_withdraw_account_detail, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    // Index i here must match views[i] in the constructor call: 0 is the save button, 8 the
    // toolbar, 13 tvType; adding or moving an id means changing both places.
    int[] ids = {R.id.btSaveAccount, R.id.cbAttention, R.id.etAccountLabel, R.id.etAccountNumber,
        R.id.ivLimitInfo, R.id.ivLogo, R.id.llChannel, R.id.llLimitInfo, R.id.toolbar,
        R.id.tvErrorAccountNumber, R.id.tvLabelAccountNumber, R.id.tvLimitInfo, R.id.tvMethodName,
        R.id.tvType};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each id is searched for inside the inflated view, so a view with the same id elsewhere in
      // the screen is not picked up.
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      // When attachToParent is true the form has already been added to the parent before this
      // throw, so a failed lookup leaves it attached.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(ids[i]));
      }
    }
    // Each element is cast to its field's type; a view under that id with another class throws
    // ClassCastException here.
    return new WithdrawAccountBinding((ConstraintLayout) view, (Button) views[0],
        (CustomBox) views[1], (EditText) views[2], (EditText) views[3], (ImageView) views[4],
        (ImageView) views[5], (LinearLayout) views[6], (LinearLayout) views[7],
        (CustomToolbarTextAlign) views[8], (TextView) views[9], (TextView) views[10],
        (TextView) views[11], (TextView) views[12], (TextView) views[13]);
  }
}
