package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToYoutube; attached to llYoutube by SocialMediaActivity_ViewBinding.
 */
public final class YoutubeClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public YoutubeClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToYoutube();
    }
}
