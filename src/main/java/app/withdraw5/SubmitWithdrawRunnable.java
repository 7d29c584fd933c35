/*
 * Validates the withdrawal destination typed into the binding's address field, using the
 * activity's withdraw method to decide how that text is sent. For "address" the trimmed text goes
 * in the address argument, and for "username" in the username argument, with the other left null;
 * any other method does nothing. Both paths also pass the coin name ("" when null), the network
 * id, and an AddressRequestCallback wrapping the same view model.
 */
package app.withdraw5;

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import viewbinding.WithdrawBinding;

public final class SubmitWithdrawRunnable implements Runnable {
    public final CoinWDStep1Activity activity;
    public final WithdrawBinding binding;

    @Override
    public final void run() {
        CoinWDStep1Activity activity = this.activity;
        WithdrawBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");

        // areEqual is null-safe, so a null method matches neither branch.
        if (Intrinsics.areEqual(activity.getMethodWd(), "address")) {
            WithdrawViewModel withdrawViewModel = activity.viewModel;
            if (withdrawViewModel != null) {
                String coinName = activity.getCoinName();
                String coinNameOrEmpty = coinName == null ? "" : coinName;
                // Trim drops only surrounding whitespace: "  abc " is sent as "abc".
                String address = StringsKt.trim(binding.etAddress.getText().toString()).toString();
                String networkId = activity.getNetworkId();
                AddressRequestCallback listener = new AddressRequestCallback(withdrawViewModel);
                withdrawViewModel.getRepository().validateAddress(coinNameOrEmpty, address, null, networkId, listener);
                return;
            }
            // A view model that was never set makes the Kotlin helper throw
            // UninitializedPropertyAccessException, so no request is made.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (Intrinsics.areEqual(activity.getMethodWd(), "username")) {
            WithdrawViewModel withdrawViewModel = activity.viewModel;
            if (withdrawViewModel != null) {
                String coinName = activity.getCoinName();
                String aliasOrEmpty = coinName == null ? "" : coinName;
                String username = StringsKt.trim(binding.etAddress.getText().toString()).toString();
                String networkId = activity.getNetworkId();
                AddressRequestCallback listener = new AddressRequestCallback(withdrawViewModel);
                // Same call shape as the address branch, with the trimmed text moved into the
                // username slot.
                withdrawViewModel.getRepository().validateAddress(aliasOrEmpty, null, username, networkId, listener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    /**
     * The constructor takes the binding first, the reverse of the field order.
     */
    public SubmitWithdrawRunnable(WithdrawBinding withdrawBinding, CoinWDStep1Activity activity) {
        this.activity = activity;
        this.binding = withdrawBinding;
    }
}
