/*
 * Binds SocialMediaActivity's layout in ButterKnife style: for each link row it finds the required
 * view, checks that it is a LinearLayout, and attaches a debounced listener that calls the
 * matching goTo method. The cast rows are kept only in locals, so tvCopyright is the only field
 * written back to the activity, and ivArrowBack gets only the back listener.
 */
package id.co.alrozo.ui.main.account.socmed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class SocialMediaActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SocialMediaActivity_ViewBinding(SocialMediaActivity socialMediaActivity, View view) {
        super(socialMediaActivity, view);
        // Every lookup here throws, with the quoted description in its message, if the id is
        // missing from view, so a layout without one of these rows fails at bind time.
        View facebookView = Utils.findRequiredView(view, R.id.llFacebook, "field 'llFacebook' and method 'goToFacebook'");
        // castView throws when the view is not a LinearLayout; its result is otherwise unused, so
        // the call serves as a type check.
        LinearLayout llFacebook = Utils.castView(facebookView, R.id.llFacebook, "field 'llFacebook'", LinearLayout.class);
        facebookView.setOnClickListener(new FacebookClickListener(socialMediaActivity));
        View twitterView = Utils.findRequiredView(view, R.id.llTwitter, "field 'llTwitter' and method 'goToTwitter'");
        LinearLayout llTwitter = Utils.castView(twitterView, R.id.llTwitter, "field 'llTwitter'", LinearLayout.class);
        twitterView.setOnClickListener(new TwitterClickListener(socialMediaActivity));
        View youtubeView = Utils.findRequiredView(view, R.id.llYoutube, "field 'llYoutube' and method 'goToYoutube'");
        LinearLayout llYoutube = Utils.castView(youtubeView, R.id.llYoutube, "field 'llYoutube'", LinearLayout.class);
        youtubeView.setOnClickListener(new YoutubeClickListener(socialMediaActivity));
        View instagramView = Utils.findRequiredView(view, R.id.llInstagram, "field 'llInstagram' and method 'goToInstagram'");
        LinearLayout llInstagram = Utils.castView(instagramView, R.id.llInstagram, "field 'llInstagram'", LinearLayout.class);
        instagramView.setOnClickListener(new InstagramClickListener(socialMediaActivity));
        View linkedinView = Utils.findRequiredView(view, R.id.llLinkedin, "field 'llLinkedin' and method 'goToLinkedin'");
        LinearLayout llLinkedin = Utils.castView(linkedinView, R.id.llLinkedin, "field 'llLinkedin'", LinearLayout.class);
        linkedinView.setOnClickListener(new LinkedinClickListener(socialMediaActivity));
        View telegramView = Utils.findRequiredView(view, R.id.llTelegram, "field 'llTelegram' and method 'goToTelegram'");
        LinearLayout llTelegram = Utils.castView(telegramView, R.id.llTelegram, "field 'llTelegram'", LinearLayout.class);
        telegramView.setOnClickListener(new TelegramClickListener(socialMediaActivity));
        View lineView = Utils.findRequiredView(view, R.id.llLine, "field 'llLine' and method 'goToLine'");
        LinearLayout llLine = Utils.castView(lineView, R.id.llLine, "field 'llLine'", LinearLayout.class);
        lineView.setOnClickListener(new LineClickListener(socialMediaActivity));
        // tvCopyright must be assigned here because onCreate sets its text right after binding.
        socialMediaActivity.tvCopyright = Utils.castView(Utils.findRequiredView(view, R.id.tvCopyright, "field 'tvCopyright'"), R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        // The back arrow is looked up without a cast, since only its click is wired.
        Utils.findRequiredView(view, R.id.ivArrowBack, "method 'backAction'").setOnClickListener(new BackClickListener(socialMediaActivity));
    }
}
