/*
 * Binds the history transaction info bottom sheet and exposes its close icon, title and
 * description. inflate looks up the three required views in the order close icon, description,
 * title, and throws on the first one that is missing.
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

public final class DialogBottomSheetHistoryTrxInfoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  public DialogBottomSheetHistoryTrxInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icClose, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static DialogBottomSheetHistoryTrxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent or attachment, and the layout's root is cast to ConstraintLayout
    // when the binding is built.
    View view = inflater.inflate(R.layout.dialog_bottom_sheet_history_trx_info, null, false);
    // Id of the first required view that could not be found.
    int missingId = R.id.icClose;
    ImageView icClose = (ImageView) ViewFinder.findView(R.id.icClose, view);
    if (icClose != null) {
      // If the close icon exists but tvDesc does not, missingId stays on tvDesc and the exception
      // names that id.
      missingId = R.id.tvDesc;
      TextView description = (TextView) ViewFinder.findView(R.id.tvDesc, view);
      if (description != null) {
        missingId = R.id.tvTitle;
        TextView title = (TextView) ViewFinder.findView(R.id.tvTitle, view);
        if (title != null) {
          return new DialogBottomSheetHistoryTrxInfoBinding((ConstraintLayout) view, icClose, description, title);
        }
      }
    }
    // getResourceName turns the recorded id into its full resource name for the message. The
    // NullPointerException then propagates to whoever called inflate.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
