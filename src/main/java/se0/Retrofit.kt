package se0

/* Retrofit's request annotations under the short names the API interfaces use. */

typealias a_2 = retrofit2.http.Body

typealias c_2 = retrofit2.http.Field

typealias d_2 = retrofit2.http.FieldMap

typealias e = retrofit2.http.FormUrlEncoded

typealias f_2 = retrofit2.http.GET

typealias i = retrofit2.http.Header

typealias l_2 = retrofit2.http.Multipart

typealias o_2 = retrofit2.http.POST

typealias q = retrofit2.http.Part

typealias t_2 = retrofit2.http.Query
