package state2;

import jc.b_2;

public final class ShowedState {
    /**
     * Starts false; the annotation carries the key "isShowed".
     */
    @b_2("isShowed")
    public boolean isShowed = false;
}
