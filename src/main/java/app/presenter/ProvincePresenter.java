package app.presenter;

import android.content.Context;

import app.signup.VerifyEmailView;

import id.co.alrozo.ui.bases.BasePresenter;

/**
 * The verify-email screen's presenter: the screen attaches itself as the view, and the resend
 * request goes through the presenter's client (BasePresenter.apiClient).
 */
public final class ProvincePresenter extends BasePresenter<VerifyEmailView> {
    public ProvincePresenter(Context context) {
        super(context);
    }
}
