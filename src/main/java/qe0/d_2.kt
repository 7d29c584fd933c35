package qe0

/** Retrofit's call, under the short name the API interfaces use. */
typealias d_2<T> = retrofit2.Call<T>
