package conversionerror

import app.json.PwsJsonParser
import app.pws.ErrorResponse

/** Whether this realtime payload is a valid PWS error entry (see [PwsJsonParser.hasValidModel]). */
fun String?.hasValidModel(): Boolean = PwsJsonParser.hasValidModel(this)

/** The first valid PWS error entry of this payload, or null (see [PwsJsonParser.parseFirstValid]). */
fun String?.parseFirstValid(): ErrorResponse? = PwsJsonParser.parseFirstValid(this)
