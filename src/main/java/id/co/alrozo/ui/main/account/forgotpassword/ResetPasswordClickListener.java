/*
 * Click listener that holds the forgot-password activity and runs its reset handler whenever
 * doClick is called.
 */
package id.co.alrozo.ui.main.account.forgotpassword;

import binding.ButterKnifeClickListener;

public final class ResetPasswordClickListener extends ButterKnifeClickListener
{
    public final ForgotPasswordActivity activity;

    public ResetPasswordClickListener(ForgotPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doClick()
    {
        activity.onResetPasswordClick();
    }
}
