/*
 * Click listener for the newer trade form, with kind choosing between two actions on
 * TradeNewComponent. Kind 0 focuses the price input and calls stepValue(0, 0). Any other kind
 * opens the login activity by class name and shows a page-not-found toast if the start fails.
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

public final class TradeNewOrderListener implements View.OnClickListener {

    public final int kind;
    public final TradeNewComponent trade;

    public TradeNewOrderListener(TradeNewComponent trade, int kind) {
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
                ((TradeNewBinding) viewBinding).priceInput.requestFocus();
                // Focus is requested first, so the price field already holds focus when stepValue
                // is called.
                tradeNewComponent.stepValue(0, 0);
            }
            break;
            default: {
                Fragment fragment = trade;
                int i2 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is not attached, and it runs before the
                // try block.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Any exception from building or starting the intent, such as the activity not
                // being found, is caught; toast duration 0 is Toast.LENGTH_SHORT.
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
