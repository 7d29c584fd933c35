package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls backAction, finishing the activity; attached to ivArrowBack.
 */
public final class BackClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public BackClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.backAction();
    }
}
