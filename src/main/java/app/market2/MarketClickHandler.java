/*
 * Serves three click targets from one listener, chosen by type. Types 0 and 1 cast the owner to
 * MarketDetailFragment, and any other type casts it to MarketDetailActivity. Type 0 opens the
 * login screen. Type 1 starts unlock verification with a DcaNavigationCallback when
 * SignInRepository.isSignInRequired() is true, and opens the login screen when it is false. The
 * default toggles the current exchange as a favourite: it reads FavoriteCache, removes or adds
 * through FavouriteListUseCase, reports the matching menu action and sets the favourite button's
 * selected state to the new status.
 */
package app.market2;

import app.text.FragmentViewModels;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.api4.ApiResult;
import account.unlock.VerifyUnlockAccountLiveness;
import app.buttons.ActivityMarketDetailBinding;
import app.market4.FavouriteListUseCase;
import app.market5.FavoriteCache;
import app.signin.SignInRepository;

import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity;
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class MarketClickHandler implements View.OnClickListener {
    // 0 opens the login screen, 1 checks sign-in first, anything else toggles the favourite.
    public final int type;
    public final Object owner;

    public MarketClickHandler(Object obj, int type) {
        this.type = type;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        MarketDetailFragment marketDetailFragment;
        VerifyUnlockAccountLiveness verifyUnlockAccountLiveness;
        Context hostContext;
        switch (type) {
            case 0: {
                marketDetailFragment = (MarketDetailFragment) this.owner;
                int emptyInt = MarketDetailFragment.EMPTY_INT;
                Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
                Context context = marketDetailFragment.getHostContext();
                try {
                    Intent intent = new Intent();
                    // The login activity is named by package and class string, so it is resolved
                    // only at run time. Any failure to start it is caught, and a short toast shows
                    // page_not_found instead.
                    intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // The 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.page_not_found, 0).show();
                    return;
                }
            }
            case 1: {
                marketDetailFragment = (MarketDetailFragment) this.owner;
                int emptyInt = MarketDetailFragment.EMPTY_INT;
                Intrinsics.checkNotNullParameter(marketDetailFragment, "this$0");
                // Read once, so both branches below act on the same answer.
                boolean isSignInRequired = SignInRepository.isSignInRequired();
                if (isSignInRequired) {
                    verifyUnlockAccountLiveness = marketDetailFragment.getNotificationHelper();
                    hostContext = marketDetailFragment.getHostContext();
                    FragmentManager childFragmentManager = marketDetailFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The fragment's host context and child fragment manager are passed, and the
                    // DcaNavigationCallback is built on this fragment.
                    FragmentViewModels.startUnlockVerification(verifyUnlockAccountLiveness, hostContext, childFragmentManager, new DcaNavigationCallback(marketDetailFragment));
                    return;
                } else if (!isSignInRequired) {
                    hostContext = marketDetailFragment.getHostContext();
                    try {
                        Intent intent = new Intent();
                        // Same launch as type 0, with the same fallback toast when the start
                        // fails.
                        intent.setClassName(hostContext.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
                        hostContext.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostContext, R.string.page_not_found, 0).show();
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                MarketDetailActivity marketDetailActivity = (MarketDetailActivity) this.owner;
                int defaultState = MarketDetailActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                MutableLiveData<ApiResult<List<String>>> favouriteListLiveData = FavouriteListUseCase.favouriteListLiveData;
                String pair = marketDetailActivity.getViewModel().getExchange();
                // Throws NullPointerException when the view model has no exchange, before the
                // cache is read.
                Intrinsics.checkNotNullParameter(pair, "pair");
                FavoriteCache.INSTANCE.getClass();
                // Read before any change, so true leads to removal and false to adding; for
                // example, a coin that is already a favourite ends with the button unselected.
                boolean isFavorite = FavoriteCache.isFavorite(marketDetailActivity, pair);
                if (isFavorite) {
                    FavouriteListUseCase.removeFavourite(marketDetailActivity, marketDetailActivity.getViewModel().getExchange());
                    marketDetailActivity.handleMenuAction("ma_market_remove_favorite_coin");
                    ViewBinding viewBinding = marketDetailActivity.getBinding();
                    // Throws when the binding is null, so this branch needs the activity's views
                    // to exist.
                    Intrinsics.checkNotNull(viewBinding);
                    ((ActivityMarketDetailBinding) viewBinding).favoriteButton.setSelected(false);
                    return;
                }
                // Reached only when the pair was not a favourite.
                FavouriteListUseCase.addFavourite(marketDetailActivity, marketDetailActivity.getViewModel().getExchange());
                // The event name differs from the removal path, so each toggle reports which way
                // it went.
                marketDetailActivity.handleMenuAction("ma_market_add_favorite_coin");
                ViewBinding viewBinding = marketDetailActivity.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((ActivityMarketDetailBinding) viewBinding).favoriteButton.setSelected(true);
                return;
            }
        }
    }
}
