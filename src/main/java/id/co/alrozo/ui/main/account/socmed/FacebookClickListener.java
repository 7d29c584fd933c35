package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToFacebook; attached to llFacebook by SocialMediaActivity_ViewBinding.
 */
public final class FacebookClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public FacebookClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToFacebook();
    }
}
