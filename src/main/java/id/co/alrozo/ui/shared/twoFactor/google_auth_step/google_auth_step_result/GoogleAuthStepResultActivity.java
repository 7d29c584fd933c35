/*
 * Shows whether the authenticator ended up on or off: onCreate reads the GAUTH_ACTION_RESULT
 * extra, and only the value GAUTH_ACTION_RESULT_ON selects the active icon and texts; any other
 * value gives the inactive ones. Either branch sends the same analytics event with the flag true
 * or false, and the done button gets a DoneClickListener.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics2.AnalyticsTracker;
import app.listeners.DoneClickListener;
import analytics.params.RequestValues;
import analytics.params.GAuthEnableParams;

import butterknife.BindView;
import butterknife.ButterKnife;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import androidx.core.content.ContextCompat;

public class GoogleAuthStepResultActivity extends BaseActivity {

    /**
     * Set to this in onCreate, so it is null before that runs.
     */
    public GoogleAuthStepResultActivity activity;
    @BindView(R.id.ivGaStatus)
    public ImageView ivGaStatus;

    @BindView(R.id.tvGaStatusTitle)
    public TextView tvGaStatusTitle;

    @BindView(R.id.tvGaStatusDesc)
    public TextView tvGaStatusDesc;

    @BindView(R.id.btDone)
    public Button btDone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_auth_step_result);
        ButterKnife.bind(this);
        activity = this;



        // The extra must be present, since equals is called on it directly.
        String gAuthResult = getIntent().getStringExtra("GAUTH_ACTION_RESULT");
        if (gAuthResult.equals("GAUTH_ACTION_RESULT_ON")) {
            ivGaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_ga_active));
            tvGaStatusTitle.setText(getString(R.string.ga_status_on_title_on));
            tvGaStatusDesc.setText(getString(R.string.ga_status_on_desc_on));

            // The event name is the same for both outcomes; only the boolean in GAuthEnableParams,
            // sent as the string true or false, tells them apart.
            new AnalyticsTracker.Builder(this, "ma_user_enable_authenticator",
                    new RequestValues<>(new GAuthEnableParams(String.valueOf(true)), null), null).send();
        } else {
            ivGaStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_ga_deactive));
            tvGaStatusTitle.setText(getString(R.string.ga_status_on_title_off));
            tvGaStatusDesc.setText(getString(R.string.ga_status_on_desc_off));

            new AnalyticsTracker.Builder(this, "ma_user_enable_authenticator",
                    new RequestValues<>(new GAuthEnableParams(String.valueOf(false)), null), null).send();
        }

        btDone.setOnClickListener(new DoneClickListener(this));


    }
}
