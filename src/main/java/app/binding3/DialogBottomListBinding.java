/*
 * Gives typed access to the views of the dialog_bottom_list layout: a LinearLayout root with OK
 * and retry buttons, a close icon, loading and retry panels, a RecyclerView and a title. inflate
 * builds the layout without a parent and checks thirteen ids in order, throwing a
 * NullPointerException that names the first one absent. Six of those ids are only checked for
 * presence and are not kept. The constructor stores each kept view twice, under its descriptive
 * name and under a one-letter alias, so both names always point at the same object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.util.ViewFinder;

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btOk;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ConstraintLayout llRetry;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The same views under the one-letter names the list dialogs use, in declaration order:
   * a rootLayout, b btOk, c btRetry, d ivClose, e llLoading, f llRetry, g rvList, h tvToolbarTitle.
   */
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final ConstraintLayout f;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final TextView h;

  /**
   * The descriptive fields and the aliases are filled from the same arguments. Writing through
   * either name therefore changes the same view, and any view added here needs both assignments
   * for the two sets to stay in step.
   */
  public DialogBottomListBinding(@NonNull LinearLayout rootLayout, @NonNull Button btOk,
      @NonNull Button btRetry, @NonNull ImageView ivClose, @NonNull LinearLayout llLoading,
      @NonNull ConstraintLayout llRetry, @NonNull RecyclerView rvList,
      @NonNull TextView tvToolbarTitle) {
    this.rootLayout = rootLayout;
    this.btOk = btOk;
    this.btRetry = btRetry;
    this.ivClose = ivClose;
    this.llLoading = llLoading;
    this.llRetry = llRetry;
    this.rvList = rvList;
    this.tvToolbarTitle = tvToolbarTitle;
    this.a = rootLayout;
    this.b = btOk;
    this.c = btRetry;
    this.d = ivClose;
    this.e = llLoading;
    this.f = llRetry;
    this.g = rvList;
    this.h = tvToolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // This is the same reference as a.
    return rootLayout;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached to anything and has no container layout params
    // until the caller adds it.
    View root = inflater.inflate(R.layout.dialog_bottom_list, null, false);
   // Holds the id of the lookup in progress, so the throw below names the view that stopped the
   // chain.
   int id;
   missingId: {
   id = R.id.btOk;
   Button btOk = (Button) ViewFinder.findView(id, root);
   if (btOk == null) {
    break missingId;
   }

   id = R.id.btRetry;
   Button btRetry = (Button) ViewFinder.findView(id, root);
   if (btRetry == null) {
    break missingId;
   }

   id = R.id.ivClose;
   ImageView ivClose = (ImageView) ViewFinder.findView(id, root);
   if (ivClose == null) {
    break missingId;
   }

   // ivWarning, like llShimmer1 to llShimmer3, shimmerText and textView below, must be present for
   // inflate to return, yet it is not passed to the constructor.
   id = R.id.ivWarning;
   ImageView ivWarning = (ImageView) ViewFinder.findView(id, root);
   if (ivWarning == null) {
    break missingId;
   }

   id = R.id.llLoading;
   LinearLayout llLoading = (LinearLayout) ViewFinder.findView(id, root);
   if (llLoading == null) {
    break missingId;
   }

   id = R.id.llRetry;
   ConstraintLayout llRetry = (ConstraintLayout) ViewFinder.findView(id, root);
   if (llRetry == null) {
    break missingId;
   }

   id = R.id.llShimmer1;
   LinearLayout llShimmer1 = (LinearLayout) ViewFinder.findView(id, root);
   if (llShimmer1 == null) {
    break missingId;
   }

   id = R.id.llShimmer2;
   LinearLayout llShimmer2 = (LinearLayout) ViewFinder.findView(id, root);
   if (llShimmer2 == null) {
    break missingId;
   }

   id = R.id.llShimmer3;
   LinearLayout llShimmer3 = (LinearLayout) ViewFinder.findView(id, root);
   if (llShimmer3 == null) {
    break missingId;
   }

   id = R.id.rvList;
   RecyclerView rvList = (RecyclerView) ViewFinder.findView(id, root);
   if (rvList == null) {
    break missingId;
   }

   id = R.id.shimmerText;
   // The cast is to the ShimmerLayout library class, so a view of another type under this id fails
   // with ClassCastException.
   ShimmerLayout shimmerText = (ShimmerLayout) ViewFinder.findView(id, root);
   if (shimmerText == null) {
    break missingId;
   }

   id = R.id.textView;
   TextView textView = (TextView) ViewFinder.findView(id, root);
   if (textView == null) {
    break missingId;
   }

   id = R.id.tvToolbarTitle;
   TextView tvToolbarTitle = (TextView) ViewFinder.findView(id, root);
   if (tvToolbarTitle == null) {
    break missingId;
   }

    // The root is cast to LinearLayout only after all thirteen lookups have passed.
    return new DialogBottomListBinding((LinearLayout) root, btOk, btRetry, ivClose, llLoading,
        llRetry, rvList, tvToolbarTitle);
   }
   // This is reached only through a break, so the resource name in the message comes from the
   // first id whose lookup returned null.
   throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
