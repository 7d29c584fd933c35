package app.mock.engine

object ErrorResponse : () -> Any? {

    override fun invoke(): Any? {
        MockResponseHelper.ProfileApi()
        // The same 502 failure body is returned on every call.
        return """{"success":false,"code":502,"message":"Error","data":{}}"""
    }
}
