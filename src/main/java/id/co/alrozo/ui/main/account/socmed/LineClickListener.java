package id.co.alrozo.ui.main.account.socmed;

import g4.a_2;

/**
 * Its a() calls goToLine; attached to llLine by SocialMediaActivity_ViewBinding.
 */
public final class LineClickListener extends a_2 {
    public final SocialMediaActivity activity;

    public LineClickListener(SocialMediaActivity socialMediaActivity) {
        this.activity = socialMediaActivity;
    }

    @Override // g4.a_2
    public final void a() {
        this.activity.goToLine();
    }
}
