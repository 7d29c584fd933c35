/*
 * Holds every view of the market detail screen in final fields filled once by a constructor that
 * takes twenty-five views. After storing each under its full name, the constructor points sixteen
 * single-letter fields and four named fields at some of those same objects. A view may therefore
 * be reached under up to three names; the change percent and price views each have three. No field
 * is ever reassigned, and getRoot returns the ConstraintLayout root.
 */
package app.buttons;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview;
import id.co.alrozo.core.core_common.shared_component.warningboxwithwebview.WarningBoxWithWebview;
import id.co.alrozo.lib.lib_chart.chart.ChartView;

/**
 * Views of the lite market detail screen (fragment_market_detail), bound by
 * MarketDetailFragment.createBinding. The state handlers read several views under their short
 * names, one letter each in declaration order (b = btnLogin ... y = tvPriceDetail); the price
 * updaters and the scroll listener read the change text, the price text, the scroll view and the
 * tracked price block under their own names.
 */
public final class FragmentMarketDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReadMore;

  @NonNull
  public final WarningBoxWithWebview cbAttention;

  @NonNull
  public final CustomBox cbInfo;

  @NonNull
  public final ConstraintLayout clDcaIntroduction;

  @NonNull
  public final ChartView cvChart;

  @NonNull
  public final ImageView ivCoinDetail;

  @NonNull
  public final LinearLayout llAboutCoin;

  @NonNull
  public final LinearLayout llAssetDescription;

  @NonNull
  public final LinearLayout llPriceDetail;

  @NonNull
  public final LinearLayout llStatisticDescription;

  @NonNull
  public final NestedScrollView nsvMarketDetail;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutCoin;

  @NonNull
  public final TextView tvObveBex;

  @NonNull
  public final TextView tvAssetIdr;

  @NonNull
  public final TextView tvChangePercentageDetail;

  @NonNull
  public final TextView tvFullNameDetail;

  @NonNull
  public final TextView tvHeaderCoin;

  @NonNull
  public final TextView tvMarketCap;

  @NonNull
  public final TextView tvMarketMaximumSupply;

  @NonNull
  public final TextView tvMarketSupplyCoin;

  @NonNull
  public final TextView tvPrice24;

  /**
   * Declared as RealtimeTextview, and y and priceText share that type, so its own methods are
   * callable through any of the three names without a cast.
   */
  @NonNull
  public final RealtimeTextview tvPriceDetail;

  /**
   * The single-letter fields keep the exact type of the view they copy, so c is a Button, e a
   * CustomBox and y a RealtimeTextview, and none needs a cast.
   */
  @NonNull
  public final Button c;

  @NonNull
  public final CustomBox e;

  @NonNull
  public final ImageView h;

  @NonNull
  public final LinearLayout i;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView n;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final RealtimeTextview y;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final RealtimeTextview priceText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout trackedView;

  /**
   * Arguments follow the field declaration order, with eleven TextViews in a row from tvAbout to
   * tvPrice24. Because they share a type, a misplaced argument still compiles and puts text in the
   * wrong view.
   */
  public FragmentMarketDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin,
      @NonNull Button btnReadMore,
      @NonNull WarningBoxWithWebview cbAttention,
      @NonNull CustomBox cbInfo,
      @NonNull ConstraintLayout clDcaIntroduction,
      @NonNull ChartView cvChart,
      @NonNull ImageView ivCoinDetail,
      @NonNull LinearLayout llAboutCoin,
      @NonNull LinearLayout llAssetDescription,
      @NonNull LinearLayout llPriceDetail,
      @NonNull LinearLayout llStatisticDescription,
      @NonNull NestedScrollView nsvMarketDetail,
      @NonNull TextView tvAbout,
      @NonNull TextView tvAboutCoin,
      @NonNull TextView tvObveBex,
      @NonNull TextView tvAssetIdr,
      @NonNull TextView tvChangePercentageDetail,
      @NonNull TextView tvFullNameDetail,
      @NonNull TextView tvHeaderCoin,
      @NonNull TextView tvMarketCap,
      @NonNull TextView tvMarketMaximumSupply,
      @NonNull TextView tvMarketSupplyCoin,
      @NonNull TextView tvPrice24,
      @NonNull RealtimeTextview tvPriceDetail) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReadMore = btnReadMore;
    this.cbAttention = cbAttention;
    this.cbInfo = cbInfo;
    this.clDcaIntroduction = clDcaIntroduction;
    this.cvChart = cvChart;
    this.ivCoinDetail = ivCoinDetail;
    this.llAboutCoin = llAboutCoin;
    this.llAssetDescription = llAssetDescription;
    this.llPriceDetail = llPriceDetail;
    this.llStatisticDescription = llStatisticDescription;
    this.nsvMarketDetail = nsvMarketDetail;
    this.tvAbout = tvAbout;
    this.tvAboutCoin = tvAboutCoin;
    this.tvObveBex = tvObveBex;
    this.tvAssetIdr = tvAssetIdr;
    this.tvChangePercentageDetail = tvChangePercentageDetail;
    this.tvFullNameDetail = tvFullNameDetail;
    this.tvHeaderCoin = tvHeaderCoin;
    this.tvMarketCap = tvMarketCap;
    this.tvMarketMaximumSupply = tvMarketMaximumSupply;
    this.tvMarketSupplyCoin = tvMarketSupplyCoin;
    this.tvPrice24 = tvPrice24;
    this.tvPriceDetail = tvPriceDetail;
    // Aliases are copied from the constructor arguments, not from other fields, so their values
    // never depend on the order of these assignments. btnLogin, cbAttention, clDcaIntroduction,
    // cvChart, tvObveBex and tvAssetIdr get no single-letter name, and llPriceDetail and
    // nsvMarketDetail get only named ones.
    this.c = btnReadMore;
    this.e = cbInfo;
    this.h = ivCoinDetail;
    this.i = llAboutCoin;
    this.j = llAssetDescription;
    this.l = llStatisticDescription;
    this.n = tvAbout;
    this.o = tvAboutCoin;
    // r, and later changeText, both hold tvChangePercentageDetail, so a percent update through any
    // of its three names shows on the one text view.
    this.r = tvChangePercentageDetail;
    this.s = tvFullNameDetail;
    this.t = tvHeaderCoin;
    this.u = tvMarketCap;
    this.v = tvMarketMaximumSupply;
    this.w = tvMarketSupplyCoin;
    this.x = tvPrice24;
    this.y = tvPriceDetail;
    // trackedView holds llPriceDetail and scrollView holds nsvMarketDetail; with no single-letter
    // alias, these named fields and the originals are their only handles.
    this.changeText = tvChangePercentageDetail;
    this.priceText = tvPriceDetail;
    this.scrollView = nsvMarketDetail;
    this.trackedView = llPriceDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView, the first constructor argument, as this binding's root.
    return rootView;
  }
}
