/*
 * Immutable two-value pair with value equality, a combined hash and a readable string form.
 */
package util.pool;

import app.liveness.AppUtils;
import app.liveness.ConstantUtils;

import androidx.annotation.NonNull;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        // Also false for null; because generics are erased, pairs with different type arguments
        // but equal components compare equal.
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) obj;
        if (ObjectUtils.equal(pair.first, this.first) && ObjectUtils.equal(pair.second, this.second)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        int hashCode = first == null ? 0 : first.hashCode();
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        // XOR of the two hashes, with null counting as 0: hashes 5 and 3 give 6, and a pair of two
        // equal components gives 0.
        return hashCode ^ secondHash;
    }

    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = AppUtils.newBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        return ConstantUtils.appendPair(sb, this.second, "}");
    }
}
