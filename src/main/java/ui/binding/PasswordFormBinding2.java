package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Binding for a password entry screen built on EditTextPasswordWithLabel, with a message text and
 * a submit button below a toolbar. Every field is final and assigned once in the constructor.
 */
public final class PasswordFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditTextPasswordWithLabel passwordField;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView messageText;

  /**
   * Constructor for PasswordFormBinding2.
   *
   * @param root the root ConstraintLayout
   * @param submitButton the submitButton widget
   * @param passwordField the passwordField widget
   * @param toolbar the toolbar widget
   * @param messageText the messageText widget
   */
  public PasswordFormBinding2(@NonNull ConstraintLayout root, @NonNull Button submitButton,
      @NonNull EditTextPasswordWithLabel passwordField, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView messageText) {
    // References are kept without null checks, so callers must pass the views of this layout.
    this.root = root;
    this.submitButton = submitButton;
    this.passwordField = passwordField;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
