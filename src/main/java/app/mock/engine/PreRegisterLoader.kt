/*
 * Serves the change-phone-number fixture when the body's type is exactly
 * register_change_phone_number, and new-pre-register.json for any other or missing type.
 */
package app.mock.engine

import app.context.FileStorage

class PreRegisterLoader(private val body: String) : () -> String {

    override fun invoke(): String {
        val params = MockResponseHelper.parseParams(body)
        val type = params["type"]
        return if (type == "register_change_phone_number")
            FileStorage.readAsset("change-phone-number.json")
        else FileStorage.readAsset("new-pre-register.json")
    }
}
