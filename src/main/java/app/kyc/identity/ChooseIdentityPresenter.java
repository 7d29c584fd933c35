package app.kyc.identity;

import android.content.Context;

import id.co.alrozo.ui.bases.BasePresenter;

/**
 * Adds nothing to BasePresenter. ChooseIdentityCallback reads its view field.
 */
public final class ChooseIdentityPresenter extends BasePresenter {
    public ChooseIdentityPresenter(Context context) {
        super(context);
    }
}
