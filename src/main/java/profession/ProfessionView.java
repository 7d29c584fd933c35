/*
 * Lets the presenter's callback deliver the loaded list, a message or an error text to its
 * implementer, on top of RequestCallback.
 */
package profession;

import id.co.alrozo.models.response.account.GeneralModel;

import base.RequestCallback;

import java.util.List;

public interface ProfessionView extends RequestCallback {

    void showProfessions(List<GeneralModel> instruments);

    void showMessage(String message);

    void showError(String error);

}
