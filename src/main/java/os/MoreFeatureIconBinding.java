package os;

import app.util.AppConstants;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.home_lite.R;

public final class MoreFeatureIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RecyclerView rvFeatureList;

  public MoreFeatureIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icClose,
      @NonNull RecyclerView rvFeatureList) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.rvFeatureList = rvFeatureList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFeatureIconBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root, so the caller must add
    // getRoot() to a container itself; the later cast requires that root to be a ConstraintLayout.
    View rootView = inflater.inflate(R.layout.dialog_bottom_sheet_more_feature_icon_lite, null, false);
    // Each required child is looked up in turn; the first missing one ends in the throw below.
    int id;
    missingId: {
      id = R.id.icClose;
      ImageView icClose = (ImageView) AppConstants.findRequiredView(id, rootView);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rvFeatureList;
      RecyclerView rvFeatureList = (RecyclerView) AppConstants.findRequiredView(id, rootView);
      if (rvFeatureList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) AppConstants.findRequiredView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new MoreFeatureIconBinding((ConstraintLayout) rootView, icClose, rvFeatureList);
    }
    // id still holds the last id tried, so the message names the view that failed. For example, if
    // rvFeatureList is absent, the checks stop there and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
