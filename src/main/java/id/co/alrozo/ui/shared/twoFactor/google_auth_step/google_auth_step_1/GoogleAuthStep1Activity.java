/*
 * Shows an authenticator setup step and passes its secret on to the next step. onCreate binds the
 * views, builds a ChooseIdentityPresenter that points at this activity, shows loading and requests
 * the config. A toggle picks one of two request types for that request. As a GoogleAuthStep1View,
 * the activity takes the loaded config in onConfigLoaded and a failure in onLoadFailed.
 * onConfigLoaded stores the config and fills the texts and the reasons list. continueToNextStep
 * hands the stored secret and url to GoogleAuthStep2Activity.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_1;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api3.AlternateConfigRequest;
import app.api3.ApiClient;
import app.api3.ConfigRequest;

import app.flags.FlagRegistry;

import app.googleauth.GoogleAuthConfigHandler;
import app.googleauth.GoogleAuthStep1View;

import app.kyc.identity.ChooseIdentityPresenter;

import app.verification.VerificationState;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gauth.rule.RuleAdapter;

import id.co.alrozo.R;
import id.co.alrozo.models.google_auth_config_response.GoogleAuthConfigResponse;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2.GoogleAuthStep2Activity;

import java.util.HashMap;

public class GoogleAuthStep1Activity extends BaseActivity implements GoogleAuthStep1View {

    @BindView(R.id.rvWhyGoogleAuth)
    public RecyclerView rvWhyGoogleAuth;
    @BindView(R.id.tvGoogleAuthDesc)
    public TextView tvGoogleAuthDesc;
    @BindView(R.id.tvHowToInstall)
    public TextView tvHowToInstall;
    @BindView(R.id.tvWhatIsGoogleAuth)
    public TextView tvWhatIsGoogleAuth;
    @BindView(R.id.tvWhyGoogleAuth)
    public TextView tvWhyGoogleAuth;
    /**
     * Starts as an empty response, so continueToNextStep can read secret and url before any config
     * arrives. In that case the extras carry the default-constructed values.
     */
    public GoogleAuthConfigResponse authConfig = new GoogleAuthConfigResponse();

    @Override
    public final void onConfigLoaded(GoogleAuthConfigResponse data) {
        authConfig = data;

        // LinkMovementMethod lets the links inside the HTML descriptions respond to taps.
        tvGoogleAuthDesc.setClickable(true);
        tvGoogleAuthDesc.setMovementMethod(LinkMovementMethod.getInstance());

        tvHowToInstall.setClickable(true);
        tvHowToInstall.setMovementMethod(LinkMovementMethod.getInstance());

        // If desc is null, the views keep their layout text and the list gets no adapter, but the
        // config is still stored for the next step.
        if (data.desc != null) {
            // Picks the HTML conversion by API level: from Android N (API 24) the helper is used,
            // and below it the legacy single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvGoogleAuthDesc.setText(com.pritanor.android.smartechpush.notification.c_2.c(data.desc.penjelasanApaItuGauth));
                tvHowToInstall.setText(com.pritanor.android.smartechpush.notification.c_2.c(data.desc.bagaimanaInstallGauth));
            } else {
                tvGoogleAuthDesc.setText(Html.fromHtml(data.desc.penjelasanApaItuGauth));
                tvHowToInstall.setText(Html.fromHtml(data.desc.bagaimanaInstallGauth));
            }
            tvWhatIsGoogleAuth.setText(data.desc.apaItuGauth);
            tvWhyGoogleAuth.setText(data.desc.mengapaGauth);

            // Each entry of penjelasanMengapaGauth becomes a row. Nested scrolling is turned off
            // so that the list moves with its scrolling parent.
            RuleAdapter adapter = new RuleAdapter(this, data.desc.penjelasanMengapaGauth);
            rvWhyGoogleAuth.setAdapter(adapter);
            rvWhyGoogleAuth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvWhyGoogleAuth.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public final void onLoadFailed() {}

    @OnClick
    public void continueToNextStep() {
        final Intent intent = new Intent(this, GoogleAuthStep2Activity.class);
        // The secret and url come from the last loaded config, or from the defaults if loading has
        // not finished.
        intent.putExtra("INTENT_SECRET_KEY_GAUTH", authConfig.secret);
        intent.putExtra("INTENT_EXTRA_URL", authConfig.url);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_auth_step_1);
        ButterKnife.bind(this);

        final ChooseIdentityPresenter presenter = new ChooseIdentityPresenter(this);
        // The presenter gets this activity as its view before any request is sent.
        presenter.view = this;
        showLoading();
        ApiClient apiClient = presenter.storage;
        GoogleAuthConfigHandler handler = new GoogleAuthConfigHandler(presenter);
        // static registry read, kept for its class initialisation
        HashMap<FlagRegistry.Flag, FlagRegistry.Entry> flags = FlagRegistry.flags;
        // Both branches use the same executor and the same handler, so only the request type
        // differs between them.
        if ((Boolean) VerificationState.configToggle.getValue()) {
            apiClient.requestExecutor.execute(new AlternateConfigRequest(apiClient, 0), handler);
        } else {
            apiClient.requestExecutor.execute(new ConfigRequest(apiClient, 0), handler);
        }
    }
}
