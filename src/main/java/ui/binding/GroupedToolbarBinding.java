package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Binding for a toolbar screen with title, subtitle and two buttons. group is a ConstraintLayout
 * Group: its visibility applies to every view it references, so it can override visibility set on
 * those views one by one.
 */
public final class GroupedToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Group group;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Constructor for GroupedToolbarBinding.
   *
   * @param root the root ConstraintLayout
   * @param primaryButton the primaryButton widget
   * @param secondaryButton the secondaryButton widget
   * @param group the group widget
   * @param toolbar the toolbar widget
   * @param titleText the titleText widget
   * @param subtitleText the subtitleText widget
   */
  public GroupedToolbarBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull Group group, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.group = group;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the ConstraintLayout root passed in.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
