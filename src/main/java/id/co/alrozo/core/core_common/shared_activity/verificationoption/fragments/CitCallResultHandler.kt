/*
 * Reacts to a verification API result for the citcall fragment. It branches first on the state's
 * component type and then on the result kind, and drives the state's mode callbacks and the
 * warning box. Component type 1 either finishes verification or moves on. Type 2 records the
 * returned uuid and shows the warning. Any other type, including a missing state (mapped to 0),
 * ignores the result.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import app.api4.ApiResult
import app.verification3.VerificationViewResultModel
import id.co.alrozo.core.core_common.shared_activity.verificationoption.components.AuthEditTextComponent

class CitCallResultHandler(
    private val fragment: CitCallVerificationFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        with(fragment) {
            when (verificationState?.componentType ?: 0) {
                1 -> {
                    when (result) {
                        is ApiResult.Success -> {
                            val resultDto =
                                result.data as VerificationViewResultModel?
                            val isSessionValid = resultDto?.requestChangeDataOTPDto?.isSessionExpired == true

                            // Verification completes only when
                            // requestChangeDataOTPDto.isSessionExpired is exactly true; a null
                            // model, DTO or flag takes the else branch.
                            if (isSessionValid) {
                                verificationState?.mode?.onVerified(
                                    resultDto?.message
                                )
                            } else {
                                verificationState?.mode?.onNext(null)
                                verificationView?.setWarningBoxVisibility(true)
                            }
                        }

                        is ApiResult.Empty -> {
                            verificationState?.mode?.onRetry()
                        }

                        is ApiResult.Failure -> {
                            // The failure message is forwarded as it is and may be null.
                            verificationState?.mode?.let {
                                verificationState?.mode?.onFailure(
                                    result.message
                                )
                            }
                        }
                        else -> {}
                    }
                }
                2 -> {
                    when (result) {
                        is ApiResult.Empty -> {
                            verificationState?.mode?.onRetry()
                        }

                        is ApiResult.Success -> {
                            // The cast assumes the view is an AuthEditTextComponent for type 2;
                            // any other view throws ClassCastException.
                            with(verificationView as AuthEditTextComponent){
                                showWarningBox()
                                // A null channelName falls back to "citcall" as the action passed
                                // to onNext.
                                verificationState?.mode?.onNext(channelName ?: "citcall")
                                // Null data yields a null uuid; data of another type throws
                                // ClassCastException.
                                verificationCode = (result.data as VerificationViewResultModel?)?.uuid
                                setWarningBoxVisibility(true)
                            }
                        }

                        is ApiResult.Failure -> {
                            verificationState?.mode?.let {
                                verificationState?.mode?.onFailure(result.message)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
