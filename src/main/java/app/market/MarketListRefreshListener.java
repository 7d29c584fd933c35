/*
 * Wires a market list fragment's category tabs and its pull-to-refresh, acting on the fragment
 * passed in. For each tab, onConfigureTab inflates a custom tab view and labels it with the name
 * of the entry in MarketDataService.subscriptions whose id equals the fragment's category at that
 * tab position. onRefresh picks a market data type from the stored lite/pro setting and the
 * fragment's hasLoaded flag, asks MarketDataService for complete market data of that type, and
 * then reloads favourites through FavouriteListUseCase. Both methods read static state held by
 * those two services rather than anything stored in this listener.
 */
package app.market;

import app.api4.ApiResult;
import databinding.FragmentMarketListBinding;
import marketcategory.MarketCategoryItem;
import app.market4.FavouriteListUseCase;
import app.market4.MarketDataService;
import preferences.UserPreferences;
import database2.PrefsHelper;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public final class MarketListRefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Source of the host context, view binding, category id list and hasLoaded flag; every
     * callback reads them fresh from here at call time.
     */
    public final MarketListFragmentBase fragment;

    public MarketListRefreshListener(MarketListFragmentBase marketListFragmentBase) {
        this.fragment = marketListFragmentBase;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        MarketListFragmentBase owner = this.fragment;
        int i2 = MarketListFragmentBase.DEFAULT_TAB_INDEX;
        ArrayList arrayList = owner.getCategories();
        // When the fragment has no category list yet, the tab keeps its default view and no label
        // is set.
        if (arrayList != null) {
            LayoutInflater infalter = LayoutInflater.from(owner.getHostContext());
            ViewBinding viewBinding = owner.getBinding();
            // Passing tlCategory as parent with attach false gives the view the tab layout's
            // layout params without adding it; setCustomView below hands it to the tab.
            View view = infalter.inflate(R.layout.category_tablayout, ((FragmentMarketListBinding) viewBinding).tlCategory, false);
            TextView textView = (TextView) ViewFinder.findChildView(R.id.tvCategory, view);
            if (textView != null) {
                // The cast requires the category_tablayout root to be a FrameLayout, otherwise
                // this throws ClassCastException.
                tab.setCustomView((FrameLayout) view);
                MarketDataService.INSTANCE.getClass();
                ArrayList data = MarketDataService.subscriptions;
                // The iterator starts past the last element, so the search walks backwards and the
                // last matching subscription wins; with subscriptions [A(id 5), B(id 5)] and
                // category id 5 the tab shows B's name.
                ListIterator listIterator = data.listIterator(data.size());
                Object obj;
                // Find the last category whose id matches this tab
                while (true) {
                    if (listIterator.hasPrevious()) {
                        Object previous = listIterator.previous();
                        // Objects.equals allows null ids on either side; get(i) throws if the tab
                        // position is beyond the category list.
                        if (Objects.equals(((MarketCategoryItem) previous).getId(), arrayList.get(i))) {
                            obj = previous;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                MarketCategoryItem marketCategoryItem = (MarketCategoryItem) obj;
                // With no matching subscription the text is set to null, leaving the tab label
                // blank.
                textView.setText(marketCategoryItem != null ? marketCategoryItem.getName() : null);
                return;
            }
            // Reached only when the inflated layout lacks tvCategory; the exception names the
            // missing id.
            String resourceName = view.getResources().getResourceName(R.id.tvCategory);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override // id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MarketListFragmentBase owner = this.fragment;
        int i = MarketListFragmentBase.DEFAULT_TAB_INDEX;
        Context hostContext = owner.getHostContext();
        boolean z = owner.hasLoaded;
        UserPreferences prefs = null;
        try {
            new PrefsHelper.SharedPrefsCache();
            // Any failure while loading the stored settings is swallowed, leaving prefs null so
            // refresh falls back to lite mode.
            prefs = (UserPreferences) PrefsHelper.SharedPrefsCache.loadObject(hostContext, UserPreferences.class, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        } catch (Exception e) {
        }
        // Stays 0 when settings are absent, the value is null, or reading it throws.
        Integer liteProMode = 0;
        if (prefs != null) {
            try {
                Integer liteProMode2 = prefs.getLiteProMode();
                liteProMode = liteProMode2 != null ? liteProMode2 : 0;
            } catch (Exception e2) {
            }
        }
        // Only a value of 1 selects pro: liteProMode 1 with hasLoaded true gives
        // "MARKET_PRO_BALANCE", while 0 or 2 with hasLoaded false gives "MARKET_LITE".
        String type = liteProMode.intValue() == 1 ? z ? "MARKET_PRO_BALANCE" : "MARKET_PRO" : z ? "MARKET_LITE_BALANCE" : "MARKET_LITE";
        owner.getViewModel();
        Context hostContext2 = owner.getHostContext();
        MarketDataService.INSTANCE.getClass();
        MarketDataService.getCompleteMarketData(hostContext2, type);
        MutableLiveData<ApiResult<List<String>>> favouriteListLiveData = FavouriteListUseCase.favouriteListLiveData;
        // Favourites are reloaded on every refresh, independent of which market type was chosen
        // above.
        FavouriteListUseCase.loadFavourites(owner.getHostContext());
    }
}
