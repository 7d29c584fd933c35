package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToLinkedin; attached to llLinkedin by SocialMediaActivity_ViewBinding.
 */
public final class LinkedinClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public LinkedinClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToLinkedin();
    }
}
