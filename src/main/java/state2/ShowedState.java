/*
 * Holds one boolean that Gson maps to the JSON key isShowed; it is false until set.
 */
package state2;

import com.google.gson.annotations.SerializedName;

public final class ShowedState {
    @SerializedName("isShowed")
    public boolean isShowed = false;
}
