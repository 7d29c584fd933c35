/*
 * View contract for KYC verification: show an error and react when verification finishes.
 */
package kyc.verify;

import base.RequestCallback;

public interface KycView extends RequestCallback {

    void showError(String str);

    void onVerificationFinished();

}
