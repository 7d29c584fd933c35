package json

/** Gson's field-name annotation, under the name the withdraw models use. */
typealias JsonKey = com.google.gson.annotations.SerializedName
