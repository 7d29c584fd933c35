/*
 * Binds the GoogleAuthStep1Activity layout onto the activity. It finds the two title texts, the
 * description and install texts and the reasons list by id, casts each to its widget type and
 * stores it on the activity. It then routes taps on the continue button to continueToNextStep. The
 * superclass constructor binds its views before any of these.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.ButterKnifeClickListener;
import app.viewbinding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class GoogleAuthStep1Activity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity parameter is final so that the anonymous click listener below can capture it.
     */
    public GoogleAuthStep1Activity_ViewBinding(final GoogleAuthStep1Activity googleAuthStep1Activity, View view) {
        super(googleAuthStep1Activity, view);
        googleAuthStep1Activity.tvWhatIsGoogleAuth = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvWhatIsGoogleAuth, "field 'tvWhatIsGoogleAuth'"), R.id.tvWhatIsGoogleAuth, "field 'tvWhatIsGoogleAuth'", TextView.class);
        googleAuthStep1Activity.tvGoogleAuthDesc = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvGoogleAuthDesc, "field 'tvGoogleAuthDesc'"), R.id.tvGoogleAuthDesc, "field 'tvGoogleAuthDesc'", TextView.class);
        googleAuthStep1Activity.tvWhyGoogleAuth = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvWhyGoogleAuth, "field 'tvWhyGoogleAuth'"), R.id.tvWhyGoogleAuth, "field 'tvWhyGoogleAuth'", TextView.class);
        googleAuthStep1Activity.rvWhyGoogleAuth = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.rvWhyGoogleAuth, "field 'rvWhyGoogleAuth'"), R.id.rvWhyGoogleAuth, "field 'rvWhyGoogleAuth'", RecyclerView.class);
        googleAuthStep1Activity.tvHowToInstall = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.tvHowToInstall, "field 'tvHowToInstall'"), R.id.tvHowToInstall, "field 'tvHowToInstall'", TextView.class);
        // Looked up once and used for both the type check and the listener.
        View continueView = ViewBinder.findRequiredView(view, R.id.btContinue, "field 'btContinue' and method 'continueToNextStep'");
        // verifies the view type; the button itself is not kept
        ViewBinder.castView(continueView, R.id.btContinue, "field 'btContinue'", Button.class);
        // The listener keeps a reference to the activity for as long as the button holds the
        // listener.
        continueView.setOnClickListener(new ButterKnifeClickListener() {
            @Override
            public final void onClick() {
                googleAuthStep1Activity.continueToNextStep();
            }
        });
    }
}
