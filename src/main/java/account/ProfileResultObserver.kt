/*
 * Reacts to the profile request result on MyProfileActivity. On success, null data finishes the
 * activity and non-null data rebinds the profile. A failure shows its message as a toast, and any
 * other result is ignored.
 */
package account

import app.api4.ApiResult

import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

import toast.ToastHelper

class ProfileResultObserver(
    private val activity: MyProfileActivity
) : (ApiResult<Unit>) -> Unit {
    override fun invoke(result: ApiResult<Unit>) {
        when (result) {
            is ApiResult.Success -> {
                // With ApiResult<Unit> the data is either Unit or null, so this test alone picks
                // between closing the screen and refreshing it.
                if (result.data == null) {
                    activity.finish()
                } else {
                    activity.bindProfile()
                }
            }
            is ApiResult.Failure -> {
                // A Failure with a null message shows no toast at all.
                result.message?.let {
                    ToastHelper.showToast(
                        activity,
                        it,
                        104
                    )
                }
            }
            else -> Unit
        }
    }
}
