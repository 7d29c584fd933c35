package app.mock.engine

import app.context.FileStorage

class ConvertLoader(private val param: String, private val body: String) : () -> String {

    override fun invoke(): String {
        val params = MockResponseHelper.parseParams(body)
        val pair = params["pair"]
        // An unknown or missing pair gets an inline status 2 body and no socket event.
        return when (pair) {
            "usdidr" -> {
                // Pushes a private socket event before returning: true for usdidr, false for
                // idrusd.
                RealtimeMockEngine.sendPrivateWs(MockEvent.ConversionUpdate(true))
                FileStorage.readAsset("convert-usdidr.json")
            }
            "idrusd" -> {
                RealtimeMockEngine.sendPrivateWs(MockEvent.ConversionUpdate(false))
                FileStorage.readAsset("convert-idrusd.json")
            }
            else -> """
{
  "status": 2,
  "request_id": "12345"
}
""".trimIndent()
        }
    }
}
