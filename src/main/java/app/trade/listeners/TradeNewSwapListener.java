/*
 * Click listener for the newer trade form, with kind choosing between two actions on
 * TradeNewComponent. Kind 0 focuses the amount input and calls stepValue(1, 1). Any other kind
 * opens the login activity. TradeNewActionListener installs kind 1 on the action button for
 * signed-out users, so that button's next tap lands here.
 */
package app.trade.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

import androidx.viewbinding.ViewBinding;
import ui.binding3.TradeNewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TradeNewSwapListener implements View.OnClickListener {

    public final int kind;
    public final TradeNewComponent trade;

    public TradeNewSwapListener(TradeNewComponent trade, int kind) {
        this.kind = kind;
        this.trade = trade;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                TradeNewComponent tradeNewComponent = trade;
                int i = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(tradeNewComponent, "this$0");
                ViewBinding viewBinding = tradeNewComponent.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((TradeNewBinding) viewBinding).amountInput.requestFocus();
                // The amount field gets focus first, so it already holds focus when stepValue is
                // called.
                tradeNewComponent.stepValue(1, 1);
            }
            break;
            default: {
                Fragment fragment2 = trade;
                int i2 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // requireContext throws if the fragment is detached. That call sits outside the
                // try, so only the intent start is guarded, and a failed start shows a short
                // page-not-found toast.
                Context context = fragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                try {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
                    context.startActivity(intent);
                } catch (Exception exception) {
                    Toast.makeText(context, R.string.page_not_found, 0).show();
                }
            }
            break;
        }
    }
}
