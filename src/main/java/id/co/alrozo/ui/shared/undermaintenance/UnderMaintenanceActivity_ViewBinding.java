/*
 * ButterKnife binding for UnderMaintenanceActivity. After the base binding runs, it looks up the
 * Facebook, Twitter, Instagram and refresh views by id and gives each a debounced listener that
 * calls the matching activity handler. A missing id makes findRequiredView throw, and the quoted
 * method name labels that error.
 */
package id.co.alrozo.ui.shared.undermaintenance;

import android.view.View;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class UnderMaintenanceActivity_ViewBinding extends BaseActivity_ViewBinding {

    public UnderMaintenanceActivity_ViewBinding(final UnderMaintenanceActivity target, View source) {
        super(target, source);
        View facebookButton = Utils.findRequiredView(source, R.id.ibFacebook, "method 'onFacebookClick'");
        facebookButton.setOnClickListener(new FacebookClickListener(target));
        View twitterButton = Utils.findRequiredView(source, R.id.ibTwitter, "method 'onTwitterClick'");
        twitterButton.setOnClickListener(new TwitterClickListener(target));
        View instagramButton = Utils.findRequiredView(source, R.id.ibInstagram, "method 'onInstagramClick'");
        instagramButton.setOnClickListener(new InstagramClickListener(target));
        View refreshButton = Utils.findRequiredView(source, R.id.llRefresh, "method 'onRefreshClick'");
        refreshButton.setOnClickListener(new RefreshClickListener(target));
    }
}
