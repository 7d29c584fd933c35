/*
 * Returns a fixed 502 error body after constructing MockResponseHelper.ProfileApi.
 */
package app.mock.engine

object ErrorResponse : () -> String {

    override fun invoke(): String {
        MockResponseHelper.ProfileApi()
        return """{"success":false,"code":502,"message":"Error","data":{}}"""
    }
}
