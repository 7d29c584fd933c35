/*
 * Gson type token for reading or writing an array of VerificationOption values.
 */
package id.co.alrozo.core.core_common.shared_activity.verificationoption

import com.google.gson.reflect.TypeToken
import app.common.viewmodel.VerificationOption

class VerificationOptionListToken : TypeToken<Array<VerificationOption>>()
