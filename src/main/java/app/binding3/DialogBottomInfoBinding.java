/*
 * Holds typed references to the views of the dialog_bottom_info layout, whose root is a
 * ScrollView, so callers can reach the animation, date picker, icons, button and text lists,
 * header and toolbar without searching the tree. inflate builds the layout with no parent and
 * looks up each required child by id in a fixed order. It stops at the first missing child with a
 * NullPointerException that names that id. Otherwise it passes the found views to the constructor,
 * and getRoot hands back the ScrollView for the caller to place in a dialog.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.util.ViewFinder;

import id.co.alrozo.R;

public final class DialogBottomInfoBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DatePicker datepicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseWarning;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconFullWidth;

  @NonNull
  public final LinearLayout llButtonList;

  @NonNull
  public final LinearLayout llEditTextList;

  @NonNull
  public final ConstraintLayout llHeaderWarning;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvHeaderWarning;

  @NonNull
  public final TextView tvToolbar;

  public DialogBottomInfoBinding(@NonNull ScrollView rootScroll,
      @NonNull LottieAnimationView animationView, @NonNull DatePicker datepicker,
      @NonNull ImageView ivClose, @NonNull ImageView ivCloseWarning,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconFullWidth,
      @NonNull LinearLayout llButtonList, @NonNull LinearLayout llEditTextList,
      @NonNull ConstraintLayout llHeaderWarning, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvDescription, @NonNull TextView tvHeaderText,
      @NonNull TextView tvHeaderWarning, @NonNull TextView tvToolbar) {
    this.rootScroll = rootScroll;
    this.animationView = animationView;
    this.datepicker = datepicker;
    this.ivClose = ivClose;
    this.ivCloseWarning = ivCloseWarning;
    this.ivIcon = ivIcon;
    this.ivIconFullWidth = ivIconFullWidth;
    this.llButtonList = llButtonList;
    this.llEditTextList = llEditTextList;
    this.llHeaderWarning = llHeaderWarning;
    this.rlToolbar = rlToolbar;
    this.tvDescription = tvDescription;
    this.tvHeaderText = tvHeaderText;
    this.tvHeaderWarning = tvHeaderWarning;
    this.tvToolbar = tvToolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This is the same object as rootScroll, because inflate casts the inflated root and passes it
    // as that argument.
    return rootScroll;
  }

  @NonNull
  public static DialogBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container and is not added anywhere, so the caller decides where it goes.
    View root = inflater.inflate(R.layout.dialog_bottom_info, null, false);
   // id is set just before each lookup, so when a break leaves the block it still holds the id of
   // the view that was not found, for the message below.
   int id;
   // The labelled block lets any failed lookup jump past the return straight to the throw. Running
   // to the end of the block means every listed view was found.
   missingId: {
   id = R.id.animationView;
   LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(id, root);
   if (animationView == null) {
    break missingId;
   }

   id = R.id.datepicker;
   DatePicker datepicker = (DatePicker) ViewFinder.findView(id, root);
   if (datepicker == null) {
    break missingId;
   }

   // imageView must exist for inflate to succeed, just like the others, but it is not passed to
   // the constructor or kept.
   id = R.id.imageView;
   ImageView imageView = (ImageView) ViewFinder.findView(id, root);
   if (imageView == null) {
    break missingId;
   }

   id = R.id.ivClose;
   ImageView ivClose = (ImageView) ViewFinder.findView(id, root);
   if (ivClose == null) {
    break missingId;
   }

   id = R.id.ivCloseWarning;
   ImageView ivCloseWarning = (ImageView) ViewFinder.findView(id, root);
   if (ivCloseWarning == null) {
    break missingId;
   }

   id = R.id.ivIcon;
   ImageView ivIcon = (ImageView) ViewFinder.findView(id, root);
   if (ivIcon == null) {
    break missingId;
   }

   id = R.id.ivIconFullWidth;
   ImageView ivIconFullWidth = (ImageView) ViewFinder.findView(id, root);
   if (ivIconFullWidth == null) {
    break missingId;
   }

   id = R.id.llButtonList;
   LinearLayout llButtonList = (LinearLayout) ViewFinder.findView(id, root);
   if (llButtonList == null) {
    break missingId;
   }

   id = R.id.llEditTextList;
   LinearLayout llEditTextList = (LinearLayout) ViewFinder.findView(id, root);
   if (llEditTextList == null) {
    break missingId;
   }

   id = R.id.llHeaderWarning;
   ConstraintLayout llHeaderWarning = (ConstraintLayout) ViewFinder.findView(id, root);
   if (llHeaderWarning == null) {
    break missingId;
   }

   id = R.id.rlToolbar;
   RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findView(id, root);
   if (rlToolbar == null) {
    break missingId;
   }

   id = R.id.tvDescription;
   TextView tvDescription = (TextView) ViewFinder.findView(id, root);
   if (tvDescription == null) {
    break missingId;
   }

   id = R.id.tvHeaderText;
   TextView tvHeaderText = (TextView) ViewFinder.findView(id, root);
   if (tvHeaderText == null) {
    break missingId;
   }

   id = R.id.tvHeaderWarning;
   TextView tvHeaderWarning = (TextView) ViewFinder.findView(id, root);
   if (tvHeaderWarning == null) {
    break missingId;
   }

   id = R.id.tvToolbar;
   TextView tvToolbar = (TextView) ViewFinder.findView(id, root);
   if (tvToolbar == null) {
    break missingId;
   }

    // The root is cast to ScrollView here, so a layout whose root is another type throws
    // ClassCastException at this point rather than the NullPointerException below.
    return new DialogBottomInfoBinding((ScrollView)root, animationView, datepicker,
        ivClose, ivCloseWarning, ivIcon, ivIconFullWidth, llButtonList, llEditTextList,
        llHeaderWarning, rlToolbar, tvDescription, tvHeaderText, tvHeaderWarning, tvToolbar);
   }
   // This is reached only through a break. For example, if every view is present except tvToolbar,
   // the last lookup fails, id still holds R.id.tvToolbar, and the message ends with that id's
   // resource name.
   throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
