/*
 * Binds the method selection bottom sheet, which offers an address option and a username option as
 * two layouts, plus a close icon. inflate checks eight views in a fixed order but keeps only three
 * of them. The four arrow and method icons and the title must be present, yet they are not
 * exposed.
 */
package app.fund.views;

import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.fund_pro.R;
import androidx.viewbinding.ViewBinding;

public final class DialogBottomSheetSelectMethodWdBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ConstraintLayout methodAddressLayout;

  @NonNull
  public final ConstraintLayout methodUsernameLayout;

  public DialogBottomSheetSelectMethodWdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icClose, @NonNull ConstraintLayout methodAddressLayout,
      @NonNull ConstraintLayout methodUsernameLayout) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.methodAddressLayout = methodAddressLayout;
    this.methodUsernameLayout = methodUsernameLayout;
  }

  @NonNull
  public static DialogBottomSheetSelectMethodWdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, and the root must be a ConstraintLayout for the
    // final cast to succeed.
    View view = inflater.inflate(R.layout.dialog_bottom_sheet_select_method_wd, null, false);
    // Id of the first required view that could not be found.
    int missingId = R.id.icClose;
    ImageView icClose = (ImageView) ViewFinder.findView(R.id.icClose, view);
    if (icClose != null) {
      // Each of these icons is only checked for presence, and the lookup result is discarded.
      missingId = R.id.ivAddress;
      if ((ImageView) ViewFinder.findView(R.id.ivAddress, view) != null) {
        missingId = R.id.ivNextArrow;
        if ((ImageView) ViewFinder.findView(R.id.ivNextArrow, view) != null) {
          missingId = R.id.ivNextArrowUsername;
          if ((ImageView) ViewFinder.findView(R.id.ivNextArrowUsername, view) != null) {
            missingId = R.id.ivUsername;
            if ((ImageView) ViewFinder.findView(R.id.ivUsername, view) != null) {
              // The lookup order decides which id is reported. With all four icons present but
              // lyMethodAddress absent, missingId holds lyMethodAddress when the exception is
              // built.
              missingId = R.id.lyMethodAddress;
              ConstraintLayout methodAddressLayout = (ConstraintLayout) ViewFinder.findView(R.id.lyMethodAddress, view);
              if (methodAddressLayout != null) {
                missingId = R.id.lyMethodUsername;
                ConstraintLayout methodUsernameLayout = (ConstraintLayout) ViewFinder.findView(R.id.lyMethodUsername, view);
                if (methodUsernameLayout != null) {
                  missingId = R.id.tvTitle;
                  if ((TextView) ViewFinder.findView(R.id.tvTitle, view) != null) {
                    return new DialogBottomSheetSelectMethodWdBinding((ConstraintLayout) view, icClose, methodAddressLayout, methodUsernameLayout);
                  }
                }
              }
            }
          }
        }
      }
    }
    // The first missing id is turned into its resource name and thrown as a NullPointerException
    // to the caller of inflate.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
