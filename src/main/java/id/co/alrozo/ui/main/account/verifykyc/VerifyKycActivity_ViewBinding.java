/*
 * Binds the KYC activity's pager, title and four progress views from the layout, and sends
 * back-arrow clicks through BackClickListener to onBackClick. super binds the base activity's
 * views first.
 */
package id.co.alrozo.ui.main.account.verifykyc;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class VerifyKycActivity_ViewBinding extends BaseActivity_ViewBinding {

    public VerifyKycActivity_ViewBinding(VerifyKycActivity target, View source) {
        super(target, source);

        target.viewPagerKYC = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.viewPagerKYC, "field 'viewPagerKYC'"), R.id.viewPagerKYC, "field 'viewPagerKYC'", ViewPager.class);
        target.tvKYCTitle = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.tvKYCTitle, "field 'tvKYCTitle'"), R.id.tvKYCTitle, "field 'tvKYCTitle'", TextView.class);
        // The progress segments are stored as plain View, so no type cast is checked for them.
        target.viewProgressKYC1 = ViewBinder.findRequiredView(source, R.id.viewProgressKYC1, "field 'viewProgressKYC1'");
        target.viewProgressKYC2 = ViewBinder.findRequiredView(source, R.id.viewProgressKYC2, "field 'viewProgressKYC2'");
        target.viewProgressKYC3 = ViewBinder.findRequiredView(source, R.id.viewProgressKYC3, "field 'viewProgressKYC3'");
        target.viewProgressKYC4 = ViewBinder.findRequiredView(source, R.id.viewProgressKYC4, "field 'viewProgressKYC4'");
        // The back arrow is not kept in a field; only its click listener is set.
        ViewBinder.findRequiredView(source, R.id.ivArrowBackKyc, "method 'onBackClick'").setOnClickListener(new BackClickListener(target));
    }
}
