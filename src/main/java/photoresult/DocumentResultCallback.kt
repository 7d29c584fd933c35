package photoresult

/** The KYC screens' photo-review results by kind (4: the KITAS photo — retake or continue), under the name the KITAS screen registers it by: [app.kyc.listener.KycResultListener]. */
typealias DocumentResultCallback = app.kyc.listener.KycResultListener
