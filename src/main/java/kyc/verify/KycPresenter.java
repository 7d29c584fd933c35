/*
 * Presenter bound to a KycView that adds nothing beyond BasePresenter's Context-based
 * construction.
 */
package kyc.verify;

import android.content.Context;

import id.co.alrozo.ui.bases.BasePresenter;

public final class KycPresenter extends BasePresenter<KycView> {
    public KycPresenter(Context context) {
        super(context);
    }
}
