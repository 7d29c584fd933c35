/*
 * Contract for the identity choice screen: show an error message, or show the options list.
 */
package app.kyc.identity;

import app.request.RequestCallback;

import id.co.alrozo.models.response.account.KredibelOptionModel;

import java.util.List;

public interface ChooseIdentityView extends RequestCallback {
    void showError(String message);
    void showIdentityOptions(List<KredibelOptionModel> kredibelOptionModels);
}
