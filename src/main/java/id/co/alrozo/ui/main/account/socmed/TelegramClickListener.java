package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToTelegram; attached to llTelegram by SocialMediaActivity_ViewBinding.
 */
public final class TelegramClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public TelegramClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToTelegram();
    }
}
