package app.signin

import account2.AccountManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth.model.LoginState
import app.main2.BaseActivity2
import app.prefs.AppSettings
import database2.PrefsHelper
import database2.SuccessListener

object SignInRepository {
  val accountLiveData = MutableLiveData<LoginState>()
  @JvmField
  val accountLiveDataView: MutableLiveData<LoginState> = accountLiveData
  /** The signed-in account under the names the withdraw screens read it by. */
  val authState: MutableLiveData<LoginState> = accountLiveData
  fun getAccountLiveDataView(): MutableLiveData<LoginState> = accountLiveData
  val signedInLiveData = MutableLiveData<Boolean>()
  val signedInLiveDataView: MutableLiveData<Boolean> = signedInLiveData
  val signInRequiredLiveData = MutableLiveData<Boolean>()
  val signInRequiredLiveDataView: MutableLiveData<Boolean> = signInRequiredLiveData
  var signedIn = false

  fun restoreState(context: Context) {
    // Loads the stored account once; its token is cleared before it is published
    if (accountLiveData.value == null) {
      val account = try {
        PrefsHelper.PrefsReader().readObject(context, LoginState::class.java, "SHARED_PREF_KEY_OBJECT_SIGN_IN", "additional_data")
      } catch (ex: Exception) {
        null
      }
      // True only for a non-blank token. A null account or a null or blank token gives false.
      signedInLiveData.postValue(!(account?.token?.let { it.isNullOrBlank() } ?: true))
      signedIn = !(account?.token?.let { it.isNullOrBlank() } ?: true)
      // Cleared only after both flags above were derived from it.
      account?.token = ""
      accountLiveData.postValue(account)
    }
  }

  /** Whether an account with a token is signed in, as [restoreState] and [saveAccount] last found. */
  fun isSignedIn(): Boolean = signedIn

  /** The same flag, under the name the app start and profile updater use. */
  @JvmStatic
  fun isLoggedIn(): Boolean = isSignedIn()

  /**
   * The signed-in user's id: from the profile loaded this session, else from the one saved on the
   * device; null when neither holds it.
   */
  fun getUserId(context: Context): String? =
    AccountManager.accountLiveData.value?.profile?.userId
      ?: AccountManager.getSavedAccount(context)?.profile?.userId

  fun readAccount(context: Context): LoginState? {
    return PrefsHelper.PrefsReader().readObject(context, LoginState::class.java, "SHARED_PREF_KEY_OBJECT_SIGN_IN", "additional_data")
  }

  fun getAccountData(context: Context): String? {
    val account = readAccount(context)
    // A missing account gives an empty string, but an account with a null token gives null.
    return if (account != null) account.token else ""
  }

  fun hasAccountData(context: Context): Boolean {
    return !(readAccount(context)?.token?.let { it.isNullOrBlank() } ?: true)
  }

  fun needsRefresh(): Boolean {
    val pp = accountLiveData.value
    // True unless an account is present and isNeedVerify2fa is exactly false. No account gives
    // true.
    return !(pp?.isNeedVerify2fa() == false)
  }

  fun isSignedInCached(context: Context?): Boolean {
    if (signedInLiveData.value == null) {
      // With a null context, null is passed instead of a stored-data check.
      signedInLiveData.setValue(context?.let { hasAccountData(it) })
    }
    // Every call overwrites AppSettings.useHashWhitelist with the signed-in flag.
    AppSettings.useHashWhitelist = signedInLiveData.value == true
    return AppSettings.useHashWhitelist
  }

  @JvmStatic
  fun isSignInRequired(): Boolean {
    // Reads the signed-in flag and also overwrites AppSettings.useHashWhitelist.
    AppSettings.useHashWhitelist = signedInLiveData.value == true
    return AppSettings.useHashWhitelist
  }

  /** [isSignInRequired] under the name the Firebase sign-out manager uses. */
  fun isSignRequired(): Boolean = isSignInRequired()

  fun isAccountEnabled(): Boolean {
    // Only the exact text "true" or "false" parses. Anything else, or null, gives false.
    return accountLiveData.value?.newDevice?.toBooleanStrictOrNull() ?: false
  }

  fun saveTemporaryAccount(activity: BaseActivity2<*>, obj: LoginState, sucessListener: (() -> Unit)? = null) {
    // A blank token is filled from the stored account, so the temporary copy keeps it.
    if (obj.token.isNullOrBlank()) {
      obj.token = getAccountData(activity)
    }
    // SignOutCallback clears obj.token once the save succeeds.
    PrefsHelper.PrefsReader().saveObject(activity, "SHARED_PREF_KEY_TEMPORARY_OBJECT_SIGN_IN", obj, "additional_data", SignOutCallback(obj, sucessListener))
  }

  /** [saveTemporaryAccount] for the sign-up (social-auth) state, kept apart from the account. */
  fun saveSignupState(activity: BaseActivity2<*>, obj: LoginState, onSaved: () -> Unit) =
    saveTemporaryAccount(activity, obj, onSaved)

  fun getTemporaryAccountData(context: Context): String? {
    val entity = PrefsHelper.PrefsReader().readObject(context, LoginState::class.java, "SHARED_PREF_KEY_TEMPORARY_OBJECT_SIGN_IN", "additional_data")
    return if (entity != null) entity.token else ""
  }

  @JvmStatic
  fun clearTemporaryAccount(context: Context) {
    // Stores an empty string rather than removing the entry. No completion callback is given.
    PrefsHelper.PrefsReader().saveObject(context, "SHARED_PREF_KEY_TEMPORARY_OBJECT_SIGN_IN", "", "additional_data", null)
  }

  /** [saveAccount] under the name the login and register screens store the signed-in state by. */
  fun saveLoginState(context: Context, obj: LoginState?, onSaved: (() -> Unit)?) = saveAccount(context, obj, onSaved)

  fun saveAccount(context: Context, obj: LoginState?, sucessListener: (() -> Unit)? = null) {
    // A blank token keeps the stored one and sets sign-in not required. A different non-blank
    // token sets it required. An equal token leaves it unchanged.
    if (obj?.token.isNullOrBlank()) {
      obj?.token = getAccountData(context)
      signInRequiredLiveData.postValue(false)
    } else if (obj?.token != getAccountData(context)) {
      signInRequiredLiveData.postValue(true)
    }
    PrefsHelper.PrefsReader().saveObject(context, "SHARED_PREF_KEY_OBJECT_SIGN_IN", obj, "additional_data", object : SuccessListener {
      override fun onSuccess() {
        // Computed from the token before del clears it.
        signedInLiveData.value = !(obj?.token?.let { it.isNullOrBlank() } ?: true)
        signedIn = !(obj?.token?.let { it.isNullOrBlank() } ?: true)

        // The caller's listener runs before the token is cleared, so it can still read the token.
        val del = {
          sucessListener?.invoke()
          obj?.token = ""
          accountLiveData.setValue(obj)
        }
        // Falls back to the separately stored widget token
        if (obj?.widgetToken.isNullOrBlank()) {
          obj?.widgetToken = PrefsHelper.PrefsReader().readString(context, "SHARED_PREF_KEY_OBJECT_WIDGET", "additional_data")
        }
        // A null widgetToken is saved as empty. WidgetClearCallback clears widgetToken and then
        // runs del, so both tokens are blank when the object is passed on.
        PrefsHelper.PrefsReader().saveString(context, "SHARED_PREF_KEY_OBJECT_WIDGET", obj?.widgetToken ?: "", "additional_data", WidgetClearCallback(obj, del))

      }
    })
  }
}
