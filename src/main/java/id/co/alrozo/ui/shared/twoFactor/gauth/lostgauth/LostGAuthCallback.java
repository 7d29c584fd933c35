/*
 * Forwards country-input events to the activity, so that both a changed country code and a picked
 * country make LostGAuthActivity.refreshPhoneHint update the phone hint.
 */
package id.co.alrozo.ui.shared.twoFactor.gauth.lostgauth;

import androidx.annotation.NonNull;

import country.CountryInfo;
import app.countryinput.CountryInputListener;

public final class LostGAuthCallback implements CountryInputListener {
    /**
     * Held so that the static refresh has an instance to act on.
     */
    public final LostGAuthActivity activity;

    public LostGAuthCallback(LostGAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountryChanged(@NonNull String code) {
        LostGAuthActivity.refreshPhoneHint(activity);
    }

    @Override
    public final void onSelected(@NonNull CountryInfo info) {
        LostGAuthActivity.refreshPhoneHint(activity);
    }
}
