/*
 * Holds the views of the market detail activity: back, favorite and share icons, title, subtitle
 * and percent texts, a tab layout with a view pager, a border, and a nested binding for the buy
 * and sell bar. The constructor stores twelve arguments and copies the favorite icon into
 * favoriteButton, so both names reach one view.
 */
package app.buttons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the lite market detail activity (activity_market_detail_lite), bound by
 * MarketDetailActivity.inflateBinding. The root is held again as clRoot; the favorite icon is also
 * favoriteButton, as MarketClickHandler reads it.
 */
public final class ActivityMarketDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btBackDetail;

  /**
   * A separate argument from rootView; it is the root only when the caller passes the same object
   * for both.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvToolbarTextPercent;

  @NonNull
  public final TextView tvToolbarTextSubTitle;

  @NonNull
  public final TextView tvToolbarTextTitle;

  @NonNull
  public final View vBorder;

  /**
   * Typed as another binding class rather than a View, so the bar's views are reached through that
   * object and not directly from this one.
   */
  @NonNull
  public final ButtonBarBinding viewBuySell;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMarketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btBackDetail, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivFavorite, @NonNull ImageView ivShare, @NonNull TabLayout tabLayout, @NonNull TextView tvToolbarTextPercent, @NonNull TextView tvToolbarTextSubTitle, @NonNull TextView tvToolbarTextTitle, @NonNull View vBorder, @NonNull ButtonBarBinding viewBuySell, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btBackDetail = btBackDetail;
    this.clRoot = clRoot;
    this.ivFavorite = ivFavorite;
    // favoriteButton is set from ivFavorite, so changing the icon through either field updates the
    // same view.
    this.favoriteButton = ivFavorite;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.tvToolbarTextPercent = tvToolbarTextPercent;
    this.tvToolbarTextSubTitle = tvToolbarTextSubTitle;
    this.tvToolbarTextTitle = tvToolbarTextTitle;
    this.vBorder = vBorder;
    this.viewBuySell = viewBuySell;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
