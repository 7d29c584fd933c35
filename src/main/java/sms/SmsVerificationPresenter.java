package sms;

import android.content.Context;

import app.api3.ApiClient;

import id.co.alrozo.ui.bases.BasePresenter;

/**
 * The SMS verification screen's presenter: the screen attaches itself as the view, and the code is
 * requested through the presenter's client.
 */
public final class SmsVerificationPresenter extends BasePresenter<SmsVerificationView> {
    /** BasePresenter's storage client, under the name the screen reads it by. */
    public final ApiClient apiClient;

    public SmsVerificationPresenter(Context context) {
        super(context);
        this.apiClient = this.storage;
    }
}
