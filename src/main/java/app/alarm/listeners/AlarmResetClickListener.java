/*
 * Resets the add-alarm form on click. It clears and hides the target-price error and the IDR
 * estimate texts, refills the target-price field from the selected coin's last price, and clears
 * the auto-calculate adapter's selection. The binding and activity must belong to the same screen,
 * because the coin and pair id are read from the activity and written into the binding's views.
 */
package app.alarm.listeners;

import android.view.View;
import android.widget.TextView;

import app.util.SharedHelpers;

import app.recycler.AutoCalculateAdapter;
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity;
import layout.binding.AddBradaRoBinding;
import market.MarketResponse2;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmResetClickListener implements View.OnClickListener {
    public final AddBradaRoBinding binding;
    public final AddBradaRoActivity activity;

    public AlarmResetClickListener(AddBradaRoBinding addBradaRoBinding, AddBradaRoActivity addBradaRoActivity) {
        this.binding = addBradaRoBinding;
        this.activity = addBradaRoActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        AddBradaRoBinding addBradaRoBinding = this.binding;
        AddBradaRoActivity addBradaRoActivity = this.activity;
        int i2 = AddBradaRoActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(addBradaRoBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(addBradaRoActivity, "this$0");
        addBradaRoBinding.tvErrorTargetPrice.setText("");
        // 8 is View.GONE, so each cleared text also gives up its layout space.
        addBradaRoBinding.tvErrorTargetPrice.setVisibility(8);
        addBradaRoBinding.tvEstPriceInIDR.setText("");
        addBradaRoBinding.tvEstPriceInIDR.setVisibility(8);
        TextView textView = addBradaRoBinding.etTargetPrice;
        MarketResponse2 marketResponse = addBradaRoActivity.getSelectedCoin();
        String str2 = null;
        // With no selected coin or no last price, str stays null and the field is set to null,
        // which a TextView shows as empty.
        if (marketResponse == null || (str = marketResponse.getLastPrice()) == null) {
            str = null;
        }
        if (str != null) {
            // The last price is formatted for the activity's pair id, parsed back to a number and
            // written with toPlainString, which avoids exponent notation: a parsed 1.5E+3 becomes
            // "1500".
            str2 = SharedHelpers.parseAmount(SharedHelpers.formatPrice(str, addBradaRoActivity.getPairId(), true)).toPlainString();
        }
        textView.setText(str2);
        AutoCalculateAdapter autoCalculateAdapter = addBradaRoActivity.adapter;
        if (autoCalculateAdapter != null) {
            // This matches the selection reset done after the adjust-price buttons, so no row
            // stays marked after the field is refilled.
            autoCalculateAdapter.selectedPosition = -1;
            autoCalculateAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
