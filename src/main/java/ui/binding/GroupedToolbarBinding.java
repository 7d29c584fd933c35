/*
 * Holds typed references to the register dashboard layout's views so callers need no repeated id
 * lookups. The inflate overloads load the layout, optionally add it to a parent, and then hand its
 * root to bind. bind finds each required child by id and passes them all to the constructor. If
 * any child is missing, bind throws a NullPointerException naming that view's resource instead of
 * building a partial binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class GroupedToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references; bind fills this field
   * from groupSocial.
   */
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

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GroupedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind needs; attaching is then done explicitly with addView.
    View root = inflater.inflate(R.layout.activity_register_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up by the register dashboard's ids, in field order; the first one missing is reported. */
  @NonNull
  public static GroupedToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so when a lookup fails it still names
    // the missing one; for example, if btnGoogleSignIn is absent, id equals R.id.btnGoogleSignIn
    // when control reaches the throw.
    int id = R.id.btnCreateAccount;
    Button btnCreateAccount = app.util.ViewFinder.findChildViewById(id, rootView);
    if (btnCreateAccount != null) {
      id = R.id.btnGoogleSignIn;
      Button btnGoogleSignIn = app.util.ViewFinder.findChildViewById(id, rootView);
      if (btnGoogleSignIn != null) {
        id = R.id.groupSocial;
        Group groupSocial = app.util.ViewFinder.findChildViewById(id, rootView);
        if (groupSocial != null) {
          id = R.id.toolbar;
          CustomToolbarTextAlign toolbar = app.util.ViewFinder.findChildViewById(id, rootView);
          if (toolbar != null) {
            id = R.id.tvLogin;
            TextView tvLogin = app.util.ViewFinder.findChildViewById(id, rootView);
            if (tvLogin != null) {
              id = R.id.tvTermAndCondition;
              TextView tvTermAndCondition = app.util.ViewFinder.findChildViewById(id, rootView);
              if (tvTermAndCondition != null) {
                // The cast requires the layout's root to be a ConstraintLayout; any other root
                // type fails here with a ClassCastException.
                return new GroupedToolbarBinding((ConstraintLayout) rootView, btnCreateAccount, btnGoogleSignIn,
                    groupSocial, toolbar, tvLogin, tvTermAndCondition);
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returns null; getResourceName turns the failing id into its full
    // resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
