package jc

/** Gson's field-name annotation under the short name the model classes use. */
typealias b_2 = com.google.gson.annotations.SerializedName
