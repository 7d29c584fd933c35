// Stand-in for the liveness SDK's result of a server call.
package aai.liveness.http.entity;

import com.google.gson.annotations.SerializedName;

public class ResultEntity {
    /** Result code, "SUCCESS" when it went through. */
    @SerializedName("code")
    public String a;
    /** Whether it succeeded. */
    @SerializedName("success")
    public boolean b;
    /** The returned data. */
    @SerializedName("data")
    public String c;
    /** Message of the result. */
    @SerializedName("message")
    public String e;
    /** The transaction id. */
    @SerializedName("transactionId")
    public String g;
    /** How the call is charged ("PAY" or "FREE"). */
    @SerializedName("pricingStrategy")
    public String h;
}
