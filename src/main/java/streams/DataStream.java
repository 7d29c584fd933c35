package streams;

import retrofit2.Call;

/** The response of a request made with a map of fields, read as it arrives. */
public interface DataStream<T> extends Call<T> {
}
