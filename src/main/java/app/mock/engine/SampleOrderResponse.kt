/*
 * Answers one fixed JSON body, whatever parameter it is built with.
 */
package app.mock.engine

class SampleOrderResponse(
   val sampleParam : String
) : () -> String {
    override fun invoke(): String {
        return """{"nganu":"coba"}"""
    }
}
