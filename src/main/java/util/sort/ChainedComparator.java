/*
 * Orders objects in one of two ways chosen by type. Type 0 ranks q.e elements by the class held in
 * their d().h field, and any other type compares them selector by selector. target carries what
 * each mode needs: a ClassPresenceFlag or an array of Function1 selectors.
 */
package util.sort;

import android.media.MediaCodec;

import androidx.camera.core.impl.q;
import androidx.camera.core.k_2;
import androidx.camera.core.r;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ChainedComparator implements Comparator {

    public final int type;
    public final Object target;

    public ChainedComparator(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            case 0:
                ClassPresenceFlag rankClass = (ClassPresenceFlag) this.target;
                q.e lhs = (q.e) first;
                q.e rhs = (q.e) second;
                rankClass.getClass();
                // Media codec and r.class containers rank last, k_2.class first, everything else between.
                Class lhsType = lhs.d().h;
                // For example, a k_2 entry against a MediaCodec entry gives 0 - 2 = -2, so the k_2
                // entry sorts first; two entries of unlisted classes give 1 - 1 = 0.
                int lhsRank = lhsType != MediaCodec.class && lhsType != r.class ? lhsType == k_2.class ? 0 : 1 : 2;
                Class rhsType = rhs.d().h;
                int rhsRank = rhsType != MediaCodec.class && rhsType != r.class ? rhsType == k_2.class ? 0 : 1 : 2;
                return lhsRank - rhsRank;
            default:
                Function1[] comparators = (Function1[]) this.target;
                Intrinsics.checkNotNullParameter(comparators, "$selectors");
                // Selectors are tried in array order, and the first nonzero result from ka0.a_2.b
                // decides; an empty array makes every pair equal.
                for (Function1 function : comparators) {
                    int result = ka0.a_2.b((Comparable) function.invoke(first), (Comparable) function.invoke(second));
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
        }
    }
}
