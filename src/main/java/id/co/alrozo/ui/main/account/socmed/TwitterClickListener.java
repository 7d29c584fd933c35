package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToTwitter; attached to llTwitter by SocialMediaActivity_ViewBinding.
 */
public final class TwitterClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public TwitterClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToTwitter();
    }
}
