package app.portfolio.ui;

import android.app.Dialog;
import android.view.View;

import app.fund.FundUseCase;
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity;
import app.portfolio.PeriodDialogFragment;
import databinding.PortfolioBinding;
import app.prefs.SessionState;

/**
 * Type 0 flips the stored balance-hidden flag for a PortfolioActivity. Type 1 hides the
 * PortfolioBinding's info panel and clears SessionState.isEnabledFlag. Anything else dismisses a
 * PeriodDialogFragment's dialog.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ToggleClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PortfolioActivity portfolioActivity = (PortfolioActivity) this.target;
                FundUseCase.setBalanceHidden(portfolioActivity, !FundUseCase.isBalanceHidden(portfolioActivity));
                return;
            case 1:
                PortfolioBinding progressBinding = (PortfolioBinding) this.target;
                // 8 is View.GONE, so the panel also stops taking layout space.
                progressBinding.clInfo.setVisibility(8);
                SessionState.isEnabledFlag = false;
                return;
            default:
                PeriodDialogFragment periodDialogFragment = (PeriodDialogFragment) this.target;
                // The fragment's dialog must exist at click time.
                Dialog dialog = periodDialogFragment.mDialog;
                dialog.dismiss();
                return;
        }
    }
}
