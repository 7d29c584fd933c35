/*
 * Keeps the KYC pager's four progress bars and its title in step with the selected page. Each time
 * a page is selected, all bars are reset to the first colour and the title is set from the
 * adapter. Then bars 1 to position+1 are painted in the second colour, so page 2 lights three
 * bars. On pages 1 and 3 the form fragment at that index also loads KYC data with the activity's
 * reason.
 */
package kyc.verify;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import id.co.alrozo.ui.main.account.verifykyc.VerifyKycActivity;
import id.co.alrozo.ui.main.account.verifykyc.formverification.FormVerificationFragment;

public final class VerifyKycPageListener implements ViewPager.OnPageChangeListener {
    public final VerifyKycActivity activity;
    public VerifyKycPageListener(VerifyKycActivity verifyKycActivity) {
        this.activity = verifyKycActivity;
    }
    @Override
    public final void onPageSelected(int position) {
        // All four bars are reset first, so that when the user moves back, bars beyond the new
        // page stop being highlighted.
        this.activity.viewProgressKYC1.setBackgroundColor(Color.parseColor("#058CBF"));
        this.activity.viewProgressKYC2.setBackgroundColor(Color.parseColor("#058CBF"));
        this.activity.viewProgressKYC3.setBackgroundColor(Color.parseColor("#058CBF"));
        this.activity.viewProgressKYC4.setBackgroundColor(Color.parseColor("#058CBF"));
        this.activity.tvKYCTitle.setText(this.activity.pagerAdapter.getPageTitle(position));
        // A position above 3 only gets the reset colours and the title, with no bar highlighted.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // The adapter must return a FormVerificationFragment at index 3, because the
                    // item is cast to that type here.
                    if (position == 3) {
                        this.activity.viewProgressKYC1.setBackgroundColor(Color.parseColor("#81DDFF"));
                        this.activity.viewProgressKYC2.setBackgroundColor(Color.parseColor("#81DDFF"));
                        this.activity.viewProgressKYC3.setBackgroundColor(Color.parseColor("#81DDFF"));
                        this.activity.viewProgressKYC4.setBackgroundColor(Color.parseColor("#81DDFF"));
                        ((FormVerificationFragment) this.activity.pagerAdapter.getItem(3)).loadKycData(this.activity.reason, false);
                    }
                } else {
                    this.activity.viewProgressKYC1.setBackgroundColor(Color.parseColor("#81DDFF"));
                    this.activity.viewProgressKYC2.setBackgroundColor(Color.parseColor("#81DDFF"));
                    this.activity.viewProgressKYC3.setBackgroundColor(Color.parseColor("#81DDFF"));
                }
            } else {
                // The adapter must return a FormVerificationFragment at index 1, because the item
                // is cast to that type here.
                this.activity.viewProgressKYC1.setBackgroundColor(Color.parseColor("#81DDFF"));
                this.activity.viewProgressKYC2.setBackgroundColor(Color.parseColor("#81DDFF"));
                // VerifyKycActivity builds two pages: the form is page 1, and gets the chosen identity type here.
                ((FormVerificationFragment) this.activity.pagerAdapter.getItem(1)).loadKycData(this.activity.reason, false);
            }
        } else {
            this.activity.viewProgressKYC1.setBackgroundColor(Color.parseColor("#81DDFF"));
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }
}
