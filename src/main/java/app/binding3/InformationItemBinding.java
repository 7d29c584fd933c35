/*
 * Wraps an already inflated information item whose root is a ConstraintLayout, exposing its inner
 * container, information text, label, value, value chip, value description and divider. bind casts
 * the given root, then looks up eight ids under it in order and throws a NullPointerException
 * naming the first one absent. The caller supplies the view, because there is no inflate method
 * here.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;

public final class InformationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final TextView tvInformation;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueChip;

  @NonNull
  public final TextView tvValueDesc;

  @NonNull
  public final View viewDivider;

  /**
   * Stores every argument unchanged. bind passes only views whose lookup returned non-null.
   */
  public InformationItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clInformation, @NonNull TextView tvInformation,
      @NonNull TextView tvLabel, @NonNull TextView tvValue, @NonNull TextView tvValueChip,
      @NonNull TextView tvValueDesc, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.clInformation = clInformation;
    this.tvInformation = tvInformation;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvValueChip = tvValueChip;
    this.tvValueDesc = tvValueDesc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static InformationItemBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before any
    // child is checked.
    ConstraintLayout rootLayout = (ConstraintLayout)rootView;
   // Holds the id being looked up, so the throw below reports the view that stopped the chain.
   int id;
   missingId: {
   id = R.id.clInformation;
   ConstraintLayout clInformation = (ConstraintLayout) ViewFinder.findView(id, rootView);
   if (clInformation == null) {
    break missingId;
   }

   // ivInfo is required for bind to succeed, but it is not passed to the constructor.
   id = R.id.ivInfo;
   ImageView ivInfo = (ImageView) ViewFinder.findView(id, rootView);
   if (ivInfo == null) {
    break missingId;
   }

   id = R.id.tvInformation;
   TextView tvInformation = (TextView) ViewFinder.findView(id, rootView);
   if (tvInformation == null) {
    break missingId;
   }

   id = R.id.tvLabel;
   TextView tvLabel = (TextView) ViewFinder.findView(id, rootView);
   if (tvLabel == null) {
    break missingId;
   }

   id = R.id.tvValue;
   TextView tvValue = (TextView) ViewFinder.findView(id, rootView);
   if (tvValue == null) {
    break missingId;
   }

   id = R.id.tvValueChip;
   TextView tvValueChip = (TextView) ViewFinder.findView(id, rootView);
   if (tvValueChip == null) {
    break missingId;
   }

   id = R.id.tvValueDesc;
   TextView tvValueDesc = (TextView) ViewFinder.findView(id, rootView);
   if (tvValueDesc == null) {
    break missingId;
   }

   id = R.id.viewDivider;
   // There is no cast here because the divider is typed as plain View, so a view of any kind under
   // this id is accepted.
   View viewDivider = ViewFinder.findView(id, rootView);
   if (viewDivider == null) {
    break missingId;
   }

    return new InformationItemBinding(rootLayout, clInformation, tvInformation, tvLabel, tvValue,
        tvValueChip, tvValueDesc, viewDivider);
   }
   // The message is built from rootView's resources and the id of the failed lookup.
   throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
