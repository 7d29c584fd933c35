/*
 * One focus listener shared by three withdraw screens: action chooses how target is cast and which
 * view copies the focus state into its activated state, letting activated-state styling follow
 * focus.
 */
package app.withdraw;

import app.binding.SearchListBinding;
import app.binding.WithdrawBinding;

import android.view.View;
import android.widget.EditText;

import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity;
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity;

public final class FocusActivatedListener implements View.OnFocusChangeListener {
    public final int action;
    public final Object target;

    /**
     * Action and target must agree: 0 needs a WithdrawBinding, 1 an EditText, any other value a
     * SearchListBinding; a mismatch throws ClassCastException on the first focus change.
     */
    public FocusActivatedListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.action) {
            case 0:
                WithdrawBinding withdrawBinding = (WithdrawBinding) this.target;
                int i = WithdrawActivity.DEFAULT_INDEX;
                // z is true on gaining focus and false on losing it, so the field is activated
                // only while focused.
                withdrawBinding.amountInput.setActivated(z);
                return;
            case 1:
                EditText editText = (EditText) this.target;
                int i2 = WithdrawPulsaAccountDetailActivity.INDEX_UNSET;
                editText.setActivated(z);
                return;
            default:
                SearchListBinding searchListBinding = (SearchListBinding) this.target;
                int i3 = WithdrawMethodItemActivity.INITIAL_INDEX;
                searchListBinding.searchView.setActivated(z);
                return;
        }
    }
}
