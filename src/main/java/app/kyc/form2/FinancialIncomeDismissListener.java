/*
 * Closes out a FinancialFragment dropdown when its dialog is dismissed: type 0 belongs to the
 * yearly-income field and any other type to the monthly-trading-budget field. Each branch resets
 * the current field to ActionNu and ends that field's analytics duration.
 */
package app.kyc.form2;

import android.content.DialogInterface;

import app.analytics.Analytics;

import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment;

import app.screenstate.ScreenAction;

public final class FinancialIncomeDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final FinancialFragment fragment;

    public FinancialIncomeDismissListener(FinancialFragment financialFragment, int i) {
        this.type = i;
        this.fragment = financialFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                {
                    FinancialFragment fragment = this.fragment;
                    // The field state is reset before the timer ends and before the dialog handle
                    // is dismissed, matching the order used by the other financial dismiss
                    // listeners.
                    fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    Analytics.endDuration("ma_kyc_financial_income_per_year_duration");
                    dialogInterface.dismiss();
                    return;
                }
            default:
                {
                    FinancialFragment fragment = this.fragment;
                    fragment.setCurrentField(ScreenAction.ActionNu.INSTANCE);
                    Analytics.endDuration("ma_kyc_financial_monthly_trading_budget_duration");
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
