/*
 * Sends Telegram row taps to the held activity; the debouncing base class drops a repeat tap that
 * comes before clicks are re-enabled on the main thread.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Its doClick calls goToTelegram; attached to llTelegram by SocialMediaActivity_ViewBinding.
 */
public final class TelegramClickListener extends DebouncingOnClickListener {
    public final SocialMediaActivity activity;

    public TelegramClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.goToTelegram();
    }
}
