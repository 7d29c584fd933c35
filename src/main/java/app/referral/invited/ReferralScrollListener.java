/*
 * Scroll listener for the referral screen that fades the toolbar background from the referral
 * toolbar colour to the app background colour as the scroll view moves. Each scroll event turns
 * the scroll offset into a fraction from 0 to 1 and blends the two theme colours channel by
 * channel with that fraction.
 */
package app.referral.invited;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.ViewUtilsKt;
import id.co.alrozo.R;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity;
import bindings.ActivityReferralBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ReferralScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ActivityReferralBinding binding;

    public final ReferralActivity activity;

    public ReferralScrollListener(ActivityReferralBinding referralBinding, ReferralActivity referralActivity) {
        this.binding = referralBinding;
        this.activity = referralActivity;
    }

    @Override
    public final void onScrollChanged() {
        ActivityReferralBinding referralBinding = this.binding;
        ReferralActivity referralActivity = this.activity;
        Intrinsics.checkNotNullParameter(referralBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(referralActivity, "this$0");
        // The fade completes over half of the scrollable range (content height minus viewport
        // height); e.g. 2000 px of content in a 1000 px view gives 500 px.
        float height = ((float) (referralBinding.scrollView.getChildAt(0).getHeight() - referralBinding.scrollView.getHeight())) * 0.5f;
        float scrollY = ((float) referralBinding.scrollView.getScrollY()) / height;
        // Clamps the fraction to 0..1; the negated test also sends NaN (0/0 when the content fits
        // the view) to 0. E.g. scrollY 250 over 500 gives 0.5, and 800 over 500 clamps to 1.
        if (!(scrollY >= 0.0f)) {
            scrollY = 0.0f;
        } else if (scrollY > 1.0f) {
            scrollY = 1.0f;
        }
        View toolbarView = referralBinding.toolbarView;
        // Both theme colours are resolved again from the activity on every scroll event.
        int startColor = ViewUtilsKt.resolveThemeColor(R.attr.referral_toolbar_color, referralActivity);
        int endColor = ViewUtilsKt.resolveThemeColor(R.attr.appThemeBackgroundColor, referralActivity);
        // Blend the toolbar colour into the background colour as the content scrolls
        float inverseRatio = 1.0f - scrollY;
        float alpha = Color.alpha(endColor) * scrollY + Color.alpha(startColor) * inverseRatio;
        float red = Color.red(endColor) * scrollY + Color.red(startColor) * inverseRatio;
        float green = Color.green(endColor) * scrollY + Color.green(startColor) * inverseRatio;
        float blue = Color.blue(endColor) * scrollY + Color.blue(startColor) * inverseRatio;
        // Each channel is truncated to int; at a fraction of 0.5, a channel going from 255 to 0
        // gives 127.5, which becomes 127.
        toolbarView.setBackgroundColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
    }
}
