package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;

import g4.c_2;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

/**
 * Wires the three link buttons and the refresh area to their click handlers in
 * UnderMaintenanceActivity.
 */
public class UnderMaintenanceActivity_ViewBinding extends BaseActivity_ViewBinding {

    public UnderMaintenanceActivity_ViewBinding(final UnderMaintenanceActivity target, View source) {
        super(target, source);
        // Each quoted method name must match its handler in the activity. Keep them in step when
        // renaming.
        View facebookButton = c_2.b(source, R.id.ibFacebook, "method 'onFacebookClick'");
        facebookButton.setOnClickListener(new FacebookClickListener(target));
        View twitterButton = c_2.b(source, R.id.ibTwitter, "method 'onTwitterClick'");
        twitterButton.setOnClickListener(new TwitterClickListener(target));
        View instagramButton = c_2.b(source, R.id.ibInstagram, "method 'onInstagramClick'");
        instagramButton.setOnClickListener(new InstagramClickListener(target));
        View refreshButton = c_2.b(source, R.id.llRefresh, "method 'onRefreshClick'");
        refreshButton.setOnClickListener(new RefreshClickListener(target));
    }
}
