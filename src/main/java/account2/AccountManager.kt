/*
 * Keeps the signed-in user's profile in process-wide LiveData, backed by a shared-preferences copy
 * under "SHARED_PREF_KEY_OBJECT_ACCOUNT". loadAccount fetches the profile through LivenessService
 * only while firstLaunch is true, then stores it and posts it with a Success status. saveAccount
 * writes the same pair synchronously. The other helpers derive salted hashes, approval and lock
 * state from the current value, falling back to the stored copy where noted.
 */
package account2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.liveness5.AccountLookupFunction
import app.liveness5.LivenessService
import app.signin.SignInRepository
import callback.StatusCallback
import common.StringUtils
import formatter.AssertFormatter
import id.co.alrozo.core.core_data.helpers.NativeHelper
import paging.LoadMoreAdapter
import plugin.LegacyPluginBase
import database2.PrefsHelper
import user.profile.ProfileResponse

@Suppress("unused")
object AccountManager {
    /**
     * Every status alias below returns this one instance, just as every profile alias returns
     * accountLiveData, so a post through any alias reaches all observers.
     */
    private val accountStatus = MutableLiveData<ApiResult<ProfileResponse?>>()

    @JvmStatic
    val accountStatusPublic: MutableLiveData<ApiResult<ProfileResponse?>> = accountStatus

    @JvmField val accountLiveData = MutableLiveData<ProfileResponse?>()
    val accountLiveDataPublic = accountLiveData

    /**
     * Only the signed-in call that finds this true starts a fetch; later calls just post Loading.
     */
    var firstLaunch = true
    @JvmStatic
    fun loadAccount(context: Context) {
        if (SignInRepository.isSignedInCached(context)) {
            if (firstLaunch) {
                firstLaunch = false
                accountStatus.postValue(ApiResult.Empty())
                val service = LivenessService(context)
                service.livenessSdk.value.fetchModel(AccountLookupFunction(service), object : LegacyPluginBase<ProfileResponse>() {
                    override fun onEventError(message: String) {
                        StringUtils.postError(message, accountStatus)
                    }

                    override fun onEventReady(e: ApiResponse<ProfileResponse>) {
                        val data = e.data

                        // A response with null data posts nothing, so the status stays at the
                        // Empty posted before the request.
                        if (data != null) {
                            PrefsHelper.PrefsReader().saveObject(context, "SHARED_PREF_KEY_OBJECT_ACCOUNT", data, "additional_data", null)
                            accountLiveData.postValue(data)
                            accountStatus.postValue(ApiResult.Success(data))
                        }
                    }
                })
                Handler(Looper.getMainLooper()).postDelayed(LoadMoreAdapter(5), 1000)
            } else {
                accountStatus.postValue(ApiResult.Loading())
            }
        } else {
            // Clears the stored profile and sets both values synchronously, which LiveData permits
            // only on the main thread.
            saveAccount(context, null)
        }
    }

    fun getSavedAccount(context: Context): ProfileResponse? {
        return PrefsHelper.PrefsReader().getObject(context, ProfileResponse::class.java, "SHARED_PREF_KEY_OBJECT_ACCOUNT", "additional_data")
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val emailLiveData = MutableLiveData<String?>()

    /** The account and the account status under the names other callers use. */
    val profile get() = accountLiveData
    @JvmField val profileLiveData = accountStatus
    fun statusLiveData() = accountStatus
    fun getAccountProfile() = accountLiveData
    fun getInstance() = accountLiveData

    /** The same email state as [emailLiveData], under the name the splash screen clears it by. */
    val emailState: MutableLiveData<String?> get() = emailLiveData

    /**
     * Hashes the live email plus NativeHelper.salt(); with no live email it uses the stored
     * "Shared_pref_email_pengenal" string instead, returning it unhashed when that is empty.
     */
    fun getHashedIdentifier(context: Context): String {
        var s: String
        val email = getAccountLiveData().value?.profile?.email

        if (email == null || email.isEmpty()) {
            s = PrefsHelper().getString(context, "additional_data", "Shared_pref_email_pengenal")
            if (s.isNotEmpty()) {
                s += NativeHelper.salt()
                s = AssertFormatter.hash(s)
            }
        } else {
            s = AssertFormatter.hash(getAccountLiveData().value?.profile?.email + NativeHelper.salt())
        }

        return s
    }

    fun getHashedAccountId(context: Context): String {
        var s: String
        val accountId = getAccountLiveData().value?.profile?.username

        if (accountId == null || accountId.isEmpty()) {
            // With no live username it falls back to the stored profile's; no stored profile or
            // username returns "" unhashed, while a stored empty username is still salted and
            // hashed.
            s = getSavedAccount(context)?.profile?.username ?: return ""
            s += NativeHelper.salt()
            s = AssertFormatter.hash(s)
        } else {
            s = AssertFormatter.hash(getAccountLiveData().value?.profile?.username + NativeHelper.salt())
        }

        return s
    }

    /**
     * Reads shared preferences only when the value is null, turning a failed read into null;
     * postValue delivers it later, so callers observe rather than read value at once.
     */
    fun observeAccount(context: Context): MutableLiveData<ProfileResponse?> {
        if (accountLiveData.value == null) {
            accountLiveData.postValue(try {
                getSavedAccount(context)
            } catch (e: Exception) {
                null
            })
        }
        return accountLiveData
    }

    /**
     * Acts only when isLivenessRequired is true: PENDING goes to onPending, LOCKED or REJECTED to
     * onLocked, and any other or missing status calls nothing, not even onAlreadyChecked.
     */
    fun checkVerificationStatus(callback: StatusCallback, onAlreadyChecked: (() -> Unit)?) {
        val account = accountLiveDataPublic.value
        val txLocked = account?.profile?.txLocked

        if (isLivenessRequired()) {
            when (txLocked?.status) {
                "PENDING" -> {
                    callback.onPending(txLocked)
                }
                "LOCKED", "REJECTED" -> {
                    callback.onLocked(txLocked)
                }
            }
        } else {
            onAlreadyChecked?.invoke()
        }
    }

    fun isApproved(): Boolean {
        val account = getAccountLiveData().value
        // A missing account or status reads as "", so only an exact "APPROVED" returns true.
        val statusKyc = try {
            account?.profile?.statusKyc ?: ""
        } catch (e: Exception) {
            ""
        }
        return statusKyc == "APPROVED"
    }

    /**
     * No profile counts as not required.
     */
    fun isLivenessRequired() = accountLiveDataPublic.value?.profile?.isTxLocked ?: false

    fun saveAccount(context: Context, account: ProfileResponse?) {
        PrefsHelper.PrefsReader().saveObject(context, "SHARED_PREF_KEY_OBJECT_ACCOUNT", account, "additional_data", null)
        accountLiveData.value = account
        accountStatus.value = ApiResult.Success(account)
    }
    fun getAccountLiveData(): MutableLiveData<ProfileResponse?> {
        // postValue only schedules the null, so a value read right after this call still holds the
        // previous profile.
        if (!SignInRepository.isSignInRequired()) accountLiveData.postValue(null)
        return accountLiveDataPublic
    }
}
