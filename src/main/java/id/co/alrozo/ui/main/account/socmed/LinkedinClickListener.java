/*
 * Hands LinkedIn row taps to the activity reference set at construction; the debouncing base class
 * swallows a tap that comes before clicks are re-enabled.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToLinkedin; attached to llLinkedin by SocialMediaActivity_ViewBinding.
 */
public final class LinkedinClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public LinkedinClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToLinkedin();
    }
}
