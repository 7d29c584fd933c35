package id.co.alrozo.ui.main.account.socmed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

import java.util.Date;

import app.dialog3.AppHelper;

public class SocialMediaActivity extends BaseActivity {
    @BindView(R.id.tvCopyright)
    public TextView tvCopyright;

    /**
     * Only ActivityNotFoundException is caught, so any other failure from startActivity propagates
     * to the caller.
     */
    public final void openUrl(String str) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(268435456);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.web_not_found, 0).show();
            e.printStackTrace();
        }
    }

    @OnClick
    public void backAction() {
        finish();
    }

    @OnClick
    public void goToFacebook() {
        openUrl("https://www.facebook.com/exampleexchange");
    }

    @OnClick
    public void goToInstagram() {
        openUrl("https://instagram.com/exampleexchange");
    }

    @OnClick
    public void goToLine() {
        openUrl("http://line.me/ti/p/%40exampleexchange");
    }

    @OnClick
    public void goToLinkedin() {
        openUrl("https://www.linkedin.com/company/exampleexchange");
    }

    @OnClick
    public void goToTelegram() {
        openUrl("https://t.me/exampleexchange");
    }

    @OnClick
    public void goToTwitter() {
        openUrl("https://www.twitter.com/exampleexchange");
    }

    @OnClick
    public void goToYoutube() {
        openUrl("https://www.youtube.com/channel/UCexampleexchange");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_social_media);
        // Binding must follow setContentView so that the required views exist, and it also sets
        // tvCopyright, which the next line uses.
        ButterKnife.bind(this);
        this.tvCopyright.setText(getString(R.string.copyright, AppHelper.formatDate("yyyy", new Date())));
    }
}
