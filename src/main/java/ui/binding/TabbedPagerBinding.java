package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for a ConstraintLayout holding a TabLayout, a ViewPager2, a title and prev/next buttons.
 * This class only holds the views; it does not link tabs to pages.
 */
public final class TabbedPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button prevButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /** The onboarding screen's names of the two buttons and the text: prevButton, nextButton, titleText. */
  @NonNull
  public final Button btHome;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final TextView tvLogin;

  /**
   * Constructor for TabbedPagerBinding.
   *
   * @param root the root ConstraintLayout
   * @param prevButton the prevButton widget
   * @param nextButton the nextButton widget
   * @param tabLayout the tabLayout widget
   * @param titleText the titleText widget
   * @param pager the pager widget
   */
  public TabbedPagerBinding(@NonNull ConstraintLayout root, @NonNull Button prevButton,
      @NonNull Button nextButton, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.pager = pager;
    this.btHome = prevButton;
    this.btRegister = nextButton;
    this.tvLogin = titleText;
  }

  /**
   * Returns the ConstraintLayout root unchanged, typed as View for ViewBinding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
