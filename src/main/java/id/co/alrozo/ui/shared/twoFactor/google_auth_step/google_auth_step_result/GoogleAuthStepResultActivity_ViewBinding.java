/*
 * Binds the status icon, the title and description texts and the done button into the activity's
 * fields, after the base class binding runs.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class GoogleAuthStepResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  public GoogleAuthStepResultActivity_ViewBinding(GoogleAuthStepResultActivity activity, View view) {
    super(activity, view);
    // Each lookup fails with the quoted field description if the id is absent, and castView fails
    // on a view of another class; the done listener is attached by the activity itself.
    activity.ivGaStatus = Utils.castView(Utils.findRequiredView(view, R.id.ivGaStatus, "field 'ivGaStatus'"), R.id.ivGaStatus, "field 'ivGaStatus'", ImageView.class);
    activity.tvGaStatusTitle = Utils.castView(Utils.findRequiredView(view, R.id.tvGaStatusTitle, "field 'tvGaStatusTitle'"), R.id.tvGaStatusTitle, "field 'tvGaStatusTitle'", TextView.class);
    activity.tvGaStatusDesc = Utils.castView(Utils.findRequiredView(view, R.id.tvGaStatusDesc, "field 'tvGaStatusDesc'"), R.id.tvGaStatusDesc, "field 'tvGaStatusDesc'", TextView.class);
    activity.btDone = Utils.castView(Utils.findRequiredView(view, R.id.btDone, "field 'btDone'"), R.id.btDone, "field 'btDone'", Button.class);
  }
}
