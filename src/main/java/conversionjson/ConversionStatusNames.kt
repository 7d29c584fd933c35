package conversionjson

import app.conversion.ConversionStatusResponse
import app.conversion2.ConversionStatusParser

/** The conversion statuses this realtime payload carries, or null (see [ConversionStatusParser]). */
fun String?.parseConversionStatus(): List<ConversionStatusResponse>? = ConversionStatusParser.parseConversionStatus(this)
