/*
 * Forwards back-arrow taps to SocialMediaActivity; the ButterKnife base class drops a repeat tap
 * that arrives before clicks are re-enabled on the main thread.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls backAction, finishing the activity; attached to ivArrowBack.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public BackClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.backAction();
    }
}
