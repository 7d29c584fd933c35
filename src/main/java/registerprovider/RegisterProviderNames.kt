package registerprovider

/*
 * The provider sign-up screen's (RegisterProviderAdditionalDataActivity) view model and helpers,
 * under the names it imports them by; each is the app.account.register class built for that screen.
 */

/** The provider sign-up form's view model. */
typealias RegisterProviderViewModel = app.account.register.CreateAccountViewModel2

/** The screen's activity results by kind (1: the QR scan of a referral code). */
typealias ActivityResultHandler = app.account.register.ResultCallbackDispatcher

/** The phone field's country pick and number changes. */
typealias CountrySelectedListener = app.account.register.CountryPickerListener

/** The verification answer of the provider sign-up: on success the account signs in. */
typealias ProviderRegisterCallback = app.account.register.VerifyAccountCallback

/** The referral code field: the code is saved and checked. */
typealias ReferralTextWatcher = app.account.register.AdditionalFieldWatcher

/** The pre-register result: the account is saved and signed in, or the field errors are shown. */
typealias RegisterResultHandler = app.account.register.RegisterProviderStateHandler

/** The QR icon of the referral field: asks for the camera and opens the scanner. */
typealias ScanQrClickListener = app.account.register.ReferralPermissionClickHandler
