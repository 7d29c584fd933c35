/*
 * Binds the views of the layout fragment_home_pro into one object. inflate inflates the layout and
 * passes its root to bind. bind looks up each required id in a fixed order, casts it, and builds
 * the binding only when every view is present. If any lookup returns null, bind throws and names
 * the missing id. The root itself must be a CustomSwipeRefreshLayout.
 */
package id.co.alrozo.feature.home.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_home_pro: the pro home screen's header, balance, feature icons,
 * banners, announcements and coin prices.
 */
public final class FragmentHomeProBinding implements ViewBinding {
   /**
    * The layout's root, cast in bind. getRoot returns it.
    */
   @NonNull
   public final CustomSwipeRefreshLayout rootView;
   @NonNull
   public final ImageView ivHomeProfile;
   @NonNull
   public final ImageView ivHomeSearch;
   @NonNull
   public final ImageView ivHomeNotification;
   @NonNull
   public final TextView tvHomeEstAsset;
   @NonNull
   public final ImageView ivHomeHideBalance;
   @NonNull
   public final ImageView ivHomeAssetInfo;
   @NonNull
   public final RecyclerView rvHomeFeatureIcon;
   @NonNull
   public final RecyclerView rvBanner;
   @NonNull
   public final RecyclerView rvHomeAnnouncement;
   @NonNull
   public final RecyclerView rvHomeCoinPrice;

   /**
    * Only stores the views. Use bind or inflate to get an instance whose views have been checked.
    */
   public FragmentHomeProBinding(@NonNull CustomSwipeRefreshLayout rootView, @NonNull ImageView ivHomeProfile,
         @NonNull ImageView ivHomeSearch, @NonNull ImageView ivHomeNotification, @NonNull TextView tvHomeEstAsset,
         @NonNull ImageView ivHomeHideBalance, @NonNull ImageView ivHomeAssetInfo,
         @NonNull RecyclerView rvHomeFeatureIcon, @NonNull RecyclerView rvBanner,
         @NonNull RecyclerView rvHomeAnnouncement, @NonNull RecyclerView rvHomeCoinPrice) {
      this.rootView = rootView;
      this.ivHomeProfile = ivHomeProfile;
      this.ivHomeSearch = ivHomeSearch;
      this.ivHomeNotification = ivHomeNotification;
      this.tvHomeEstAsset = tvHomeEstAsset;
      this.ivHomeHideBalance = ivHomeHideBalance;
      this.ivHomeAssetInfo = ivHomeAssetInfo;
      this.rvHomeFeatureIcon = rvHomeFeatureIcon;
      this.rvBanner = rvBanner;
      this.rvHomeAnnouncement = rvHomeAnnouncement;
      this.rvHomeCoinPrice = rvHomeCoinPrice;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FragmentHomeProBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root is not attached anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentHomeProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Always inflates with attach set to false, then adds the root by hand. With attachToParent
      // true, the parent must not be null, or addView throws.
      View root = inflater.inflate(R.layout.fragment_home_pro, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Both inflate paths end in bind, so both run the same missing-view check.
      return bind(root);
   }

   /** Throws a NullPointerException naming the first bound view the layout lacks. */
   @NonNull
   public static FragmentHomeProBinding bind(@NonNull View rootView) {
      // id always holds the id being looked up. After a break, it names the view that was missing.
      int id = R.id.ivHomeProfile;
      // This is a labelled block. Any null lookup breaks out to the throw below, and only a run in
      // which every view is found returns from inside it.
      missingId: {
         // If a view with this id has another type, the cast throws ClassCastException and not the
         // missing-view error.
         ImageView ivHomeProfile = (ImageView) ViewFinder.findChildViewById(id, rootView);
         if (ivHomeProfile == null) break missingId;
         id = R.id.ivHomeSearch;
         ImageView ivHomeSearch = (ImageView) ViewFinder.findChildViewById(id, rootView);
         if (ivHomeSearch == null) break missingId;
         id = R.id.ivHomeNotification;
         ImageView ivHomeNotification = (ImageView) ViewFinder.findChildViewById(id, rootView);
         if (ivHomeNotification == null) break missingId;
         id = R.id.tvHomeEstAsset;
         TextView tvHomeEstAsset = (TextView) ViewFinder.findChildViewById(id, rootView);
         if (tvHomeEstAsset == null) break missingId;
         id = R.id.ivHomeHideBalance;
         ImageView ivHomeHideBalance = (ImageView) ViewFinder.findChildViewById(id, rootView);
         if (ivHomeHideBalance == null) break missingId;
         id = R.id.ivHomeAssetInfo;
         ImageView ivHomeAssetInfo = (ImageView) ViewFinder.findChildViewById(id, rootView);
         if (ivHomeAssetInfo == null) break missingId;
         id = R.id.rvHomeFeatureIcon;
         RecyclerView rvHomeFeatureIcon = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
         if (rvHomeFeatureIcon == null) break missingId;
         id = R.id.rvBanner;
         RecyclerView rvBanner = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
         if (rvBanner == null) break missingId;
         id = R.id.rvHomeAnnouncement;
         RecyclerView rvHomeAnnouncement = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
         if (rvHomeAnnouncement == null) break missingId;
         id = R.id.rvHomeCoinPrice;
         RecyclerView rvHomeCoinPrice = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
         if (rvHomeCoinPrice == null) break missingId;
         // Fails with ClassCastException when the layout's root is not a CustomSwipeRefreshLayout.
         return new FragmentHomeProBinding((CustomSwipeRefreshLayout) rootView, ivHomeProfile, ivHomeSearch,
               ivHomeNotification, tvHomeEstAsset, ivHomeHideBalance, ivHomeAssetInfo, rvHomeFeatureIcon,
               rvBanner, rvHomeAnnouncement, rvHomeCoinPrice);
      }
      // Reached only after a break. Example: if ivHomeSearch is absent, id still holds
      // R.id.ivHomeSearch, and the message names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
