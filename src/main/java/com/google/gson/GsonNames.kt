package com.google.gson

/** The app's short names for Gson's members: [j] writes JSON, [d] reads it into the given class. */
fun Gson.j(src: Any?): String = toJson(src)

fun <T> Gson.d(type: Class<T>, json: String?): T? = fromJson(json, type)
