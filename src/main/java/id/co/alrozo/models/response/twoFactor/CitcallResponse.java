/*
 * Gson-mapped response that carries the token JSON array as a list of strings.
 */
package id.co.alrozo.models.response.twoFactor;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CitcallResponse implements Serializable {
    @SerializedName("token")
    public ArrayList<String> token;
}
