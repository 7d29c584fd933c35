/*
 * Relays YouTube row taps to the held activity; the debouncing base class discards a repeat tap
 * that arrives before clicks are re-enabled on the main thread.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToYoutube; attached to llYoutube by SocialMediaActivity_ViewBinding.
 */
public final class YoutubeClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public YoutubeClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToYoutube();
    }
}
