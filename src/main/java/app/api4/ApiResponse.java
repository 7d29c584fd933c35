package app.api4;

import com.google.gson.annotations.SerializedName;

/**
 * JSON envelope whose payload type T varies per call. success is a boxed Boolean and can be null,
 * unlike errorCredential.
 */
public final class ApiResponse<T>
{
    @SerializedName(value="data")
    public T data;
    @SerializedName(value="code")
    public String code;
    @SerializedName(value="error")
    public String error;
    @SerializedName(value="error_code")
    public String errorCode;
    @SerializedName(value="error_credential")
    public boolean errorCredential;
    @SerializedName(value="message")
    public String message;
    @SerializedName(value="success")
    public Boolean success;

    /** The payload ({@link #data}) under the name some screens read it by, as ResponseUnifiedModel names its body. */
    public T getReturnBody() {
        return data;
    }
}
