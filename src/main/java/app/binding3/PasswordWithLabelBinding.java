/*
 * Holds the views of the password component: the password and confirmation fields, their labels,
 * the confirmation input layout, a mismatch message, four rule icons and a Group. The constructor
 * stores twelve views and gives two of them a second field: etConfirmPassword for the confirmation
 * field and editText for the password field. Different readers thus reach the same inputs under
 * their own names.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the labelled password field with its confirmation and rule checklist
 * (custom_component_edittext_password_withlabel), bound by EditTextPasswordWithLabel. The
 * confirmation field is also etConfirmPassword, as PasswordStrengthWatcher reads it.
 */
public final class PasswordWithLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText etConfirmWithLabel;

  @NonNull
  public final TextInputEditText etPassWithLabel;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupPasswordValidator;

  /**
   * Each rule icon is its own field, so each rule's pass or fail state can be set on its own view.
   */
  @NonNull
  public final ImageView ivRuleDigit;

  @NonNull
  public final ImageView ivRuleLength;

  @NonNull
  public final ImageView ivRuleLowercase;

  @NonNull
  public final ImageView ivRuleUppercase;

  @NonNull
  public final TextInputLayout tilPassConfirm;

  @NonNull
  public final TextView tvNotMatch;

  @NonNull
  public final TextView tvlblConfirm;

  @NonNull
  public final TextView tvlblPass;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  /** The password field under the name the sign-up form's focus handler reads it by. */
  @NonNull
  public final TextInputEditText editText;

  public PasswordWithLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText etConfirmWithLabel, @NonNull TextInputEditText etPassWithLabel, @NonNull Group groupPasswordValidator, @NonNull ImageView ivRuleDigit, @NonNull ImageView ivRuleLength, @NonNull ImageView ivRuleLowercase, @NonNull ImageView ivRuleUppercase, @NonNull TextInputLayout tilPassConfirm, @NonNull TextView tvNotMatch, @NonNull TextView tvlblConfirm, @NonNull TextView tvlblPass) {
    this.rootView = rootView;
    this.etConfirmWithLabel = etConfirmWithLabel;
    // Aliases are taken from the same arguments as the fields they follow, so text read through
    // etConfirmPassword or editText is the text of the matching input.
    this.etConfirmPassword = etConfirmWithLabel;
    this.etPassWithLabel = etPassWithLabel;
    this.editText = etPassWithLabel;
    this.groupPasswordValidator = groupPasswordValidator;
    this.ivRuleDigit = ivRuleDigit;
    this.ivRuleLength = ivRuleLength;
    this.ivRuleLowercase = ivRuleLowercase;
    this.ivRuleUppercase = ivRuleUppercase;
    this.tilPassConfirm = tilPassConfirm;
    this.tvNotMatch = tvNotMatch;
    this.tvlblConfirm = tvlblConfirm;
    this.tvlblPass = tvlblPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
