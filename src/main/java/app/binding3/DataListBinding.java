/*
 * Binds a list-row layout with three images and two texts. inflate inflates data_list without
 * attaching it and checks seven child ids in a fixed order. On success it casts the root to
 * ConstraintLayout and builds the binding from the root plus five views. The first id whose lookup
 * returns null stops the checks, and a NullPointerException reports that id by resource name.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;

public final class DataListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvListDesc;

  @NonNull
  public final TextView tvListItem;

  public DataListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull TextView tvListDesc,
      @NonNull TextView tvListItem) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.tvListDesc = tvListDesc;
    this.tvListItem = tvListItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DataListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // parent is only handed to the inflater with attach false, so the row is not added to it. A
    // null parent is accepted here.
    View root = inflater.inflate(R.layout.data_list, parent, false);
    int id;
    // Each step sets id before its lookup, so after a break id names the missing view. For
    // example, if ivCheck is absent, clItemListDialog and ivArrowRight pass and the exception
    // names ivCheck.
    missingId: {
      id = R.id.clItemListDialog;
      ConstraintLayout clItemListDialog = (ConstraintLayout) ViewFinder.findChildView(id, root);
      if (clItemListDialog == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = (ImageView) ViewFinder.findChildView(id, root);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = (ImageView) ViewFinder.findChildView(id, root);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewFinder.findChildView(id, root);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvListDesc;
      TextView tvListDesc = (TextView) ViewFinder.findChildView(id, root);
      if (tvListDesc == null) {
        break missingId;
      }

      id = R.id.tvListItem;
      TextView tvListItem = (TextView) ViewFinder.findChildView(id, root);
      if (tvListItem == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildView(id, root);
      if (view == null) {
        break missingId;
      }

      // The cast assumes data_list's top element is a ConstraintLayout. Any other type throws
      // ClassCastException here, after every lookup has passed.
      return new DataListBinding((ConstraintLayout) root, ivArrowRight, ivCheck, ivIcon,
          tvListDesc, tvListItem);
    }
    // This line is reached only through a break, so id is always assigned.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
