/*
 * Runs one of three view fixes on a target whose type depends on kind. Kind 0 scrolls the wallet
 * list back to its first item. Kind 1 and any other value find the parent of an asset detail
 * screen's content view and let that parent intercept touch events again.
 */
package fund.pro.wallet;

import android.view.ViewParent;

import androidx.viewbinding.ViewBinding;

import app.main2.BaseFragment;
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment;
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment;
import databinding.FragmentDetailAssetProBinding;
import app.fund.views.ShimmerListBinding;
import app.fund.views.WalletProBinding;

/**
 * Deferred view actions for the Pro wallet list and the asset detail screens.
 */
public final class DeferredViewAction implements Runnable {
    /**
     * 0 expects a WalletProBinding, 1 a CoinAssetDetailProFragment, and every other value an
     * IdrAssetDetailProFragment; a mismatched target throws ClassCastException only when run.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                WalletProBinding walletProBinding = (WalletProBinding) this.target;
                walletProBinding.recyclerView.scrollToPosition(0);
                return;
            }
            case 1: {
                BaseFragment coinAssetDetailProFragment = (CoinAssetDetailProFragment) this.target;
                ViewBinding viewBinding = coinAssetDetailProFragment.getBinding();
                ViewParent parent = ((FragmentDetailAssetProBinding) viewBinding).contentView.getParent();
                // A view with no parent, such as a detached one, is left alone.
                if (parent != null) {
                    // Passing false lets the parent and its ancestors intercept this view's touch
                    // events again, undoing an earlier request made with true.
                    parent.requestDisallowInterceptTouchEvent(false);
                    return;
                }
                return;
            }
            default: {
                BaseFragment idrAssetDetailProFragment = (IdrAssetDetailProFragment) this.target;
                ViewBinding viewBinding = idrAssetDetailProFragment.getBinding();
                ViewParent parent = ((ShimmerListBinding) viewBinding).contentLayout.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Arguments come target first, then kind, which is the reverse of the field order.
     */
    public DeferredViewAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
