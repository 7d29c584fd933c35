/*
 * Handles the response of a nationality lookup and always hides the loading indicator first. On
 * failure, or when no entry matches, the view is told the nationality was not found. Otherwise the
 * view receives the first listed entry whose name contains the search text, with both sides
 * compared in lower case.
 */
package app.kyc.form;

import app.text.BaseResponseHandler;

import app.kyc.identity.ChooseIdentityPresenter;

import id.co.alrozo.models.response.ListModel;
import id.co.alrozo.models.response.ResponseModel;
import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;

import strings.StringUtils2;

public final class NationalityLookupCallback extends BaseResponseHandler<ListModel<GeneralModel>> {
    public final ChooseIdentityPresenter presenter;
    public final String nationalityName;

    public NationalityLookupCallback(ChooseIdentityPresenter presenter, String nationalityName) {
        this.presenter = presenter;
        this.nationalityName = nationalityName;
    }

    @Override
    public final void onFailure(String message) {
        ((KycView) this.presenter.view).hideLoading();
        ((KycView) this.presenter.view).onNationalityNotFound();
    }

    @Override
    public final void onSuccess(ResponseModel<ListModel<GeneralModel>> data) {
        ((KycView) this.presenter.view).hideLoading();
        GeneralModel item = null;
        // The entries sit in the list inside the response payload. A null list skips the search
        // and ends in not found.
        List<GeneralModel> items = data.data.list;
        String nationalityName = this.nationalityName;
        if (items != null) {
            // first entry whose name contains the searched text, ignoring case
            for (GeneralModel element : items) {
                // A null search text matches nothing. For example, a search for "indo" matches an
                // entry named "Indonesia".
                if (nationalityName != null
                        && StringUtils2.contains(element.name.toLowerCase(), nationalityName.toLowerCase(), false)) {
                    item = element;
                    break;
                }
            }
        }


        GeneralModel finalItem = item;
        // Exactly one of the two view callbacks runs, depending on whether a match was found.
        if (finalItem != null) {
            ((KycView) this.presenter.view).onNationalityFound(finalItem);
        } else {
            ((KycView) this.presenter.view).onNationalityNotFound();
        }
    }
}
