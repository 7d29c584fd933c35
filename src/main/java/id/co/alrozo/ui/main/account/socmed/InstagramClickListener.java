/*
 * Routes Instagram row taps to the activity through goToInstagram; the activity reference is fixed
 * at construction, and the base class filters out rapid repeat taps.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToInstagram; attached to llInstagram by SocialMediaActivity_ViewBinding.
 */
public final class InstagramClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public InstagramClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToInstagram();
    }
}
