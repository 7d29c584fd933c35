/*
 * Generic Serializable wrapper binding a JSON "list" array to a List of T.
 */
package id.co.alrozo.models.response;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListModel<T> implements Serializable {
    @SerializedName("list")
    public List<T> list;
}
