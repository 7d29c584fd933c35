/*
 * Generic Retrofit-style endpoint returning a possibly null wrapped response.
 */
package app.network

import id.co.alrozo.models.response.ResponseModel
import retrofit2.Call

public interface ApiService<T> {
    public fun fetchData(endpoint: String): Call<ResponseModel<T>?>
}
