/*
 * Bridges taps on the Facebook row to the held activity; the debouncing base class ignores a
 * second tap landing before clicks are re-enabled on the main thread.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToFacebook; attached to llFacebook by SocialMediaActivity_ViewBinding.
 */
public final class FacebookClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public FacebookClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToFacebook();
    }
}
