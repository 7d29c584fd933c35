/*
 * Turns an ACTION_UP at the right end of the wallet search input into a toggle of the saved
 * balance-hidden flag. It reads the current value and stores its opposite.
 */
package fund.pro.wallet;

import android.view.MotionEvent;
import android.view.View;

import app.main2.BaseFragment;
import app.fund.FundUseCase;
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment;
import app.fund.views.WalletProBinding;

/**
 * Toggles the balance-hidden preference when the drawable on the search input's
 * right edge is tapped on ACTION_UP.
 */
public final class DrawableEndTouchListener implements View.OnTouchListener {
    public final WalletProBinding binding;
    public final WalletProFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WalletProBinding walletProBinding = this.binding;
        BaseFragment baseFragment = this.fragment;
        // Action 1 is ACTION_UP. The tap counts only when its raw X reaches the input's right edge
        // less its total right padding, where the end drawable sits. A stored true becomes false,
        // and the reverse.
        if (motionEvent.getAction() == 1 && motionEvent.getRawX() >= walletProBinding.searchInput.getRight() - walletProBinding.searchInput.getTotalPaddingRight()) {
            FundUseCase.setBalanceHidden(baseFragment.getHostContext(), !FundUseCase.isBalanceHidden(baseFragment.getHostContext()));
        }
        // Returning true consumes every event, toggled or not, so the input's own onTouchEvent
        // never receives them.
        return true;
    }

    public DrawableEndTouchListener(WalletProBinding walletProBinding, WalletProFragment walletProFragment) {
        this.binding = walletProBinding;
        this.fragment = walletProFragment;
    }
}
