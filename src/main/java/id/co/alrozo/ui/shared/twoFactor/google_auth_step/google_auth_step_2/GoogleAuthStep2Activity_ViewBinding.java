/*
 * Binds GoogleAuthStep2Activity's views after the base class binding: two views go into fields,
 * and the copy-code and continue views each get a debounced listener that calls back into the
 * activity.
 */
package id.co.alrozo.ui.shared.twoFactor.google_auth_step.google_auth_step_2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class GoogleAuthStep2Activity_ViewBinding extends BaseActivity_ViewBinding {
  public GoogleAuthStep2Activity_ViewBinding(GoogleAuthStep2Activity activity, View view) {
    super(activity, view);
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView fails when the view is not of the given class.
    activity.ivGoogleAuthQrCode = Utils.castView(Utils.findRequiredView(view, R.id.ivGoogleAuthQrCode, "field 'ivGoogleAuthQrCode'"), R.id.ivGoogleAuthQrCode, "field 'ivGoogleAuthQrCode'", ImageView.class);
    activity.tvGoogleAuthCode = Utils.castView(Utils.findRequiredView(view, R.id.tvGoogleAuthCode, "field 'tvGoogleAuthCode'"), R.id.tvGoogleAuthCode, "field 'tvGoogleAuthCode'", TextView.class);
    View view1;
    // The copy view is only type-checked, not stored.
    view1 = Utils.findRequiredView(view, R.id.tvCopyCode, "field 'tvCopyCode' and method 'copyCode'");
    Utils.castView(view1, R.id.tvCopyCode, "field 'tvCopyCode'", TextView.class);
    view1.setOnClickListener(new CopyCodeListener(activity));
    view1 = Utils.findRequiredView(view, R.id.btContinue, "field 'btContinue' and method 'continueToNextStep'");
    Utils.castView(view1, R.id.btContinue, "field 'btContinue'", Button.class);
    view1.setOnClickListener(new ContinueClickListener(activity));
  }
}
