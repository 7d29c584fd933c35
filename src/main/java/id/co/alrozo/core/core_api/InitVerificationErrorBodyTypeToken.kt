/*
 * Supplies the ErrorBody type to Gson as a TypeToken for deserialization.
 */
package id.co.alrozo.core.core_api

import com.google.gson.reflect.TypeToken
import errors.ErrorBody

class InitVerificationErrorBodyTypeToken : TypeToken<ErrorBody>()
