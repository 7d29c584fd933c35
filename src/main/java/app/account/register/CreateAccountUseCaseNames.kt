@file:Suppress("UNCHECKED_CAST")

package app.account.register

import androidx.lifecycle.LiveData
import app.account.registration.RegistrationViewModel
import app.api4.ApiResult
import registration.PreRegisterIDPResponse

// The provider sign-up model (CreateAccountViewModel2) reads the create-account use case's form
// state through these getters: the username and referral checks' codes, whether the form may be
// submitted or go on, and the pre-register result.

fun RegistrationViewModel.getRemainingTime(): LiveData<Int?> = usernameStatus as LiveData<Int?>

fun RegistrationViewModel.getFormValid(): LiveData<Boolean?> = canSubmit as LiveData<Boolean?>

fun RegistrationViewModel.getLoading(): LiveData<Boolean?> = canProceed as LiveData<Boolean?>

fun RegistrationViewModel.getErrorCode(): LiveData<Int?> = referralStatus as LiveData<Int?>

fun RegistrationViewModel.getPreRegisterResult(): LiveData<ApiResult<PreRegisterIDPResponse>> = verdictResult

/** The provider's data into the form: the phone number goes to the phone field. */
fun RegistrationViewModel.setRegistrationData(
    firstName: String?,
    email: String?,
    date: String?,
    phoneNumber: String?,
    referralCode: String?,
    provider: String?,
) = updateFields(firstName, email, date, null, phoneNumber, referralCode)
