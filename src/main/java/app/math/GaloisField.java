package app.math;

import polynomial.AmountScaler;

/**
 * Arithmetic in GF(929), the finite field of integers mod 929, backed by
 * exponent and logarithm tables of the generator 3.
 */

public final class GaloisField {
    public static final GaloisField INSTANCE = new GaloisField();
    public final int[] expTable;
    public final int[] logTable;

    public final AmountScaler zero;
    public final AmountScaler one;

    public GaloisField() {
        expTable = new int[929];
        logTable = new int[929];
        int x = 1;
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            // 3 generates all 928 nonzero residues, so expTable[928] wraps back to 1.
            x = (x * 3) % 929;
        }
        // Stops at 928 so the wrapped expTable[928] == 1 doesn't overwrite logTable[1] with 928.
        for (int i = 0; i < 928; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new AmountScaler(this, new int[]{0});
        one = new AmountScaler(this, new int[]{1});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo 928, the order of the multiplicative group.
        return expTable[(logTable[a] + logTable[b]) % 928];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Needs the 929th table entry: for a == 1, 928 - 0 indexes expTable[928] == 1.
        return expTable[928 - logTable[a]];
    }
}
