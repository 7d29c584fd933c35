package jc

/** Gson's field-name annotation. */
typealias SerializedName = com.google.gson.annotations.SerializedName
