package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToInstagram; attached to llInstagram by SocialMediaActivity_ViewBinding.
 */
public final class InstagramClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public InstagramClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToInstagram();
    }
}
