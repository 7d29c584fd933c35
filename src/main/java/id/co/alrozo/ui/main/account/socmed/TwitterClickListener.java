/*
 * Forwards taps on the Twitter row to the activity set at construction; the base class ignores a
 * second tap made before clicks are re-enabled.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToTwitter; attached to llTwitter by SocialMediaActivity_ViewBinding.
 */
public final class TwitterClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public TwitterClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToTwitter();
    }
}
