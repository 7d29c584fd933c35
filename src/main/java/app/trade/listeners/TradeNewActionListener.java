/*
 * Click listener for the newer trade form, with the kind code choosing one of four actions on the
 * TradeNewComponent. Kind 0 focuses the amount input. When signed in, it starts the verification
 * flow with a TradeSubmitValidator; when signed out, it rebinds the action button so that the next
 * tap opens login. Kinds 1 and 2 focus the price or amount input and call stepValue. Any other
 * kind opens the login screen directly.
 */
package app.trade.listeners;

import app.text.FragmentViewModels;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import account.unlock.VerifyUnlockAccountLiveness;
import id.co.alrozo.R;
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent;

import androidx.viewbinding.ViewBinding;
import app.signin.SignInRepository;
import ui.binding3.TradeNewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class TradeNewActionListener implements View.OnClickListener {

    public final int kind;
    public final TradeNewComponent trade;

    public TradeNewActionListener(TradeNewComponent trade, int kind) {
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

                // Signed-out users are not sent to login on this tap. Instead the action button's
                // listener is replaced by TradeNewSwapListener kind 1, whose default branch
                // launches the login activity on the next tap.
                if (SignInRepository.isLoggedIn()) {
                    VerifyUnlockAccountLiveness verifyUnlockAccount = tradeNewComponent.getLivenessHelper();
                    Context context = tradeNewComponent.getHostContext();
                    FragmentManager fragmentManager = tradeNewComponent.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                    // The child fragment manager is checked non-null before it is passed on with
                    // the helper, the host context and a validator bound to this component.
                    FragmentViewModels.launchVerification(verifyUnlockAccount, context, fragmentManager, new TradeSubmitValidator(tradeNewComponent));
                } else {
                    ViewBinding viewBinding2 = tradeNewComponent.getBinding();
                    Intrinsics.checkNotNull(viewBinding2);
                    ((TradeNewBinding) viewBinding2).actionButton.setOnClickListener(new TradeNewSwapListener(tradeNewComponent, 1));
                }
            }
            break;
            case 1: {
                TradeNewComponent tradeNewComponent2 = trade;
                int i2 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(tradeNewComponent2, "this$0");
                ViewBinding viewBinding3 = tradeNewComponent2.getBinding();
                Intrinsics.checkNotNull(viewBinding3);
                ((TradeNewBinding) viewBinding3).priceInput.requestFocus();
                // Across the trade listeners, stepValue's first argument pairs with the focused
                // field: 0 after focusing price, 1 after focusing amount.
                tradeNewComponent2.stepValue(0, 1);
            }
            break;
            case 2: {
                TradeNewComponent tradeNewComponent3 = trade;
                int i3 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(tradeNewComponent3, "this$0");
                ViewBinding viewBinding4 = tradeNewComponent3.getBinding();
                Intrinsics.checkNotNull(viewBinding4);
                ((TradeNewBinding) viewBinding4).amountInput.requestFocus();
                tradeNewComponent3.stepValue(1, 0);
            }
            break;
            default: {
                Fragment fragment3 = trade;
                int i4 = TradeNewComponent.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Context context = fragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                // The target activity is named by a class string inside the app's own package, so
                // a failing start is caught and reported with a toast instead of propagating.
                try {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), "id.co.alrozo.feature.auth.ui.login.LoginActivity");
                    context.startActivity(intent);
                } catch (Exception exception) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.page_not_found, 0).show();
                }
            }
            break;
        }
    }
}
