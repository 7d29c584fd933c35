/*
 * Binds VerifyKycCompleteActivity after the base binding, and sends buttonBackToDashboard clicks
 * to onBackToDashboardClick.
 */
package id.co.alrozo.ui.main.account.verifykyc.complete;

import android.view.View;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class VerifyKycCompleteActivity_ViewBinding extends BaseActivity_ViewBinding {
  public VerifyKycCompleteActivity_ViewBinding(VerifyKycCompleteActivity target, View source) {
    super(target, source);

    View view;
    // Throws if the layout has no buttonBackToDashboard.
    view = Utils.findRequiredView(source, R.id.buttonBackToDashboard, "method 'onBackToDashboardClick'");
    view.setOnClickListener(new OnBackToDashboardClickListener(target));
  }
}
