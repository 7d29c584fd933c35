package app.network

import id.co.alrozo.models.response.ResponseModel
import qe0.d_2

/**
 * The wrapped ResponseModel is nullable, so callers must handle a missing response body.
 */
public interface ApiService<T> {
    public fun fetchData(endpoint: String): d_2<ResponseModel<T>?>
}
