/*
 * View callbacks the KYC lookup handlers call to report a found or missing city or nationality.
 */
package app.kyc.form;

import id.co.alrozo.models.response.account.GeneralModel;

import callbacks.RequestCallback;

public interface KycView extends RequestCallback {
    void onCityFound(GeneralModel item);

    void onCityNotFound();

    void onNationalityFound(GeneralModel item);

    void onNationalityNotFound();
}
