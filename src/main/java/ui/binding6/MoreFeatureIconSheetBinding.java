/*
 * Inflates the more-features bottom sheet layout and checks that the views it needs are there
 * before building the binding. inflate looks up the close icon, the feature list and the title in
 * a fixed order and stops at the first one it cannot find. It throws a NullPointerException naming
 * that view's resource, so a binding only exists when all three were found. The constructor can
 * also be called directly with views found some other way.
 */
package ui.binding6;

import app.util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import id.co.alrozo.home_pro.R;

import androidx.viewbinding.ViewBinding;

public final class MoreFeatureIconSheetBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView closeIcon;
   @NonNull
   public final RecyclerView featureList;

   /** [closeIcon] under the name the more-features action reads it by. */
   @NonNull
   public final ImageView closeButton;

   public MoreFeatureIconSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull RecyclerView featureList) {
      this.rootView = rootView;
      this.closeIcon = closeIcon;
      this.closeButton = closeIcon;
      this.featureList = featureList;
   }

   @NonNull
   public static MoreFeatureIconSheetBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflated with a null parent and attachToRoot false, so the caller has to attach the
      // returned root to a container itself.
      View root = inflater.inflate(R.layout.dialog_bottom_sheet_more_feature_icon_pro, null, false);
      // missingId always holds the ID currently being searched. For example, if icClose is found
      // but rvFeatureList is not, the loop falls through with missingId set to rvFeatureList, and
      // that name goes into the message.
      int missingId = R.id.icClose;
      ImageView closeIcon = (ImageView)ViewFinder.findChildViewById(R.id.icClose, root);
      if (closeIcon != null) {
         missingId = R.id.rvFeatureList;
         RecyclerView featureList = (RecyclerView)ViewFinder.findChildViewById(R.id.rvFeatureList, root);
         if (featureList != null) {
            missingId = R.id.tvTitle;
            // the title view has to be present but is not kept
            TextView title = (TextView)ViewFinder.findChildViewById(R.id.tvTitle, root);
            if (title != null) {
               // The layout's root view has to be a ConstraintLayout, or this cast throws a
               // ClassCastException.
               return new MoreFeatureIconSheetBinding((ConstraintLayout)root, closeIcon, featureList);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }
}
