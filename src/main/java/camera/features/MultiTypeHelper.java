/*
 * Bundles several unrelated helpers behind two public untyped fields, primary and secondary, whose
 * meaning depends on how the instance was set up. The setups are an image and callback for
 * locating a pattern and measuring distances along lines, and a field with a cached generator list
 * for computing error-correction values. Others are threshold and suffix tables for abbreviating
 * numbers, a Throwable and response for describing a network call, a registry and key for string
 * lookup, and Gson with a TypeAdapter for parsing response bodies. Each instance method casts the
 * fields to the types it expects, so calling one on differently filled fields throws
 * ClassCastException.
 */
package camera.features;

import com.google.android.gms.internal.measurement.zzo;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.zxing.NotFoundException;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import app.listener3.LatchedValueTask;

import n9.y3_2;

import okhttp3.ResponseBody;

import qe0.b0_2;

public final class MultiTypeHelper implements y6.d_2, zzo, ye.a_2, qe0.h_2 {
    public Object primary;
    public Object secondary;

    public MultiTypeHelper(Object value, int variant) {
        this.secondary = value;
    }

    public MultiTypeHelper(Gson gson, TypeAdapter typeAdapter) {
        this.primary = gson;
        this.secondary = typeAdapter;
    }

    /**
     * Measures along the line from the first point toward the second with crossCheckDistance, then
     * along the mirrored direction clipped to the image in primary, whose a bounds x and b bounds
     * y, and sums both. Example: from (10,10) toward (30,20) the mirrored x is -10, so scale is
     * 10/20 = 0.5 and x clips to 0; y becomes 10 - 10*0.5 = 5, in range, so the second measure
     * runs toward (0,5).
     */
    public final float calculateEdgeDistance(int fromX, int fromY, int toX, int toY) {
        float crossCheckDistance = crossCheckDistance(fromX, fromY, toX, toY);
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        // When the mirror leaves the image, scale is the fraction of the mirrored segment that
        // fits, applied to y below so the clipped point stays on the same line.
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= ((wc.b_2) this.primary).a) {
            scale = (float) (((wc.b_2) this.primary).a - 1 - fromX) / (otherToX - fromX);
            otherToX = ((wc.b_2) this.primary).a - 1;
        } else {
            scale = 1.0f;
        }
        float fromYFloat = fromY;
        int candidateY = (int) (fromYFloat - (toY - fromY) * scale);
        float scaleY;
        if (candidateY < 0) {
            scaleY = fromYFloat / (fromY - candidateY);
        } else if (candidateY >= ((wc.b_2) this.primary).b) {
            scaleY = (float) (((wc.b_2) this.primary).b - 1 - fromY) / (candidateY - fromY);
            otherToY = ((wc.b_2) this.primary).b - 1;
        } else {
            otherToY = candidateY;
            scaleY = 1.0f;
        }
        return crossCheckDistance(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + crossCheckDistance - 1.0f;
    }

    /**
     * Takes the data part of toEncode, prepared with g(ecBytes, 1), and divides it by the cached
     * generator of degree ecBytes over the field in primary, writing the remainder into the last
     * ecBytes slots. The first toEncode.length - ecBytes entries are only read. An ecBytes of 0
     * throws, and so does leaving no room for data.
     */
    public final void decodeErrorCorrection(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // Extend the cached generator polynomials up to the requested degree
        if (ecBytes >= ((List) this.secondary).size()) {
            List generators = (List) this.secondary;
            yc.b_2 lastGenerator = (yc.b_2) generators.get(generators.size() - 1);
            for (int degree = ((List) this.secondary).size(); degree <= ecBytes; degree++) {
                yc.a_2 field = (yc.a_2) this.primary;
                // The list index equals the degree, and each new generator is the previous one
                // multiplied by the two-term polynomial {1, field.a[degree - 1 + field.g]}, so
                // get(ecBytes) below finds its entry.
                yc.b_2 nextGenerator = lastGenerator.f(new yc.b_2(field, new int[]{1, field.a[(degree - 1) + field.g]}));
                ((List) this.secondary).add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        yc.b_2 generator = (yc.b_2) ((List) this.secondary).get(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        yc.b_2 info = new yc.b_2((yc.a_2) this.primary, infoCoefficients).g(ecBytes, 1);
        if (!info.a.equals(generator.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.d()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        yc.b_2 quotient = info.a.c;
        int denominatorLeadingTerm = generator.c(generator.b.length - 1);
        int inverseDenominatorLeadingTerm = info.a.b(denominatorLeadingTerm);
        yc.b_2 remainder = info;
        // Polynomial long division; the remainder holds the error correction bytes
        while (true) {
            int[] remainderCoefficients = remainder.b;
            int remainderDegree = remainderCoefficients.length - 1;
            int[] generatorCoefficients = generator.b;
            if (remainderDegree < generatorCoefficients.length - 1 || remainder.d()) {
                break;
            }
            int degreeDifference = (remainderCoefficients.length - 1) - (generatorCoefficients.length - 1);
            // Each step scales the generator by the remainder's leading coefficient times the
            // stored inverse, shifts it by the degree difference, and adds it to the remainder
            // with a.
            int scale = info.a.c(remainder.c(remainderCoefficients.length - 1), inverseDenominatorLeadingTerm);
            yc.b_2 term = generator.g(degreeDifference, scale);
            quotient = quotient.a(info.a.a(degreeDifference, scale));
            remainder = remainder.a(term);
        }
        int[] coefficients = remainder.b;
        // A remainder shorter than ecBytes is left-padded with zeros: with ecBytes 4 and a
        // 3-coefficient remainder, one 0 goes at index dataBytes and the coefficients fill the
        // next three slots.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int index = 0; index < numZeroCoefficients; index++) {
            toEncode[dataBytes + index] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }

    /**
     * Searches a window around the estimate in the image held by primary, passing secondary to
     * qd.b_2. The window reaches allowanceFactor * moduleSize pixels each way, clipped to the
     * image: with moduleSize 4, factor 5 and estimatedX 10, allowance is 20, left is 0 and width
     * is min(a - 1, 30). A side shorter than 3 * moduleSize throws NotFoundException.c.
     */
    public final qd.a_2 findFinderPattern(float moduleSize, float allowanceFactor, int estimatedX, int estimatedY) {
        try {
            int allowance = (int) (allowanceFactor * moduleSize);
            int left = Math.max(0, estimatedX - allowance);
            int width = Math.min(((wc.b_2) this.primary).a - 1, estimatedX + allowance) - left;
            float minSize = 3.0f * moduleSize;
            if (width < minSize) {
                throw NotFoundException.c;
            }
            int top = Math.max(0, estimatedY - allowance);
            int height = Math.min(((wc.b_2) this.primary).b - 1, estimatedY + allowance) - top;
            if (height < minSize) {
                throw NotFoundException.c;
            }
            qd.b_2 finder = new qd.b_2((wc.b_2) this.primary, left, top, width, height, moduleSize, (oc.o_2) this.secondary);
            int startX = finder.c;
            int rows = finder.f;
            int maxX = finder.e + startX;
            int middleY = rows / 2 + finder.d;
            int[] stateCount = new int[3];
            qd.a_2 pattern;
            // Scan rows alternating above and below the middle
            for (int row = 0; row < rows; row++) {
                // Rows are visited from the middle outward, alternating: offsets 0, -1, +1, -2, +2
                // for rows 0 to 4.
                int y = ((row & 1) == 0 ? (row + 1) / 2 : -((row + 1) / 2)) + middleY;
                stateCount[0] = 0;
                stateCount[1] = 0;
                stateCount[2] = 0;
                int x = startX;
                while (x < maxX && !finder.a.b(x, y)) {
                    x++;
                }
                // stateCount holds the lengths of three consecutive runs; a set pixel moves state
                // 0 to 1 and extends run 1, and an unset pixel moves state 1 to 2 and extends the
                // current run.
                int currentState = 0;
                while (x < maxX) {
                    if (finder.a.b(x, y)) {
                        if (currentState == 1) {
                            stateCount[1]++;
                        } else if (currentState == 2) {
                            if (finder.a(stateCount)) {
                                pattern = finder.b(y, x, stateCount);
                                if (pattern != null) {
                                    return pattern;
                                }
                            }
                            // On no match the last run becomes the first and the new set pixel
                            // starts run 1, so overlapping triples are still examined.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            currentState++;
                            stateCount[currentState]++;
                        }
                    } else {
                        if (currentState == 1) {
                            currentState++;
                        }
                        stateCount[currentState]++;
                    }
                    x++;
                }
                if (finder.a(stateCount)) {
                    pattern = finder.b(y, maxX, stateCount);
                    if (pattern != null) {
                        return pattern;
                    }
                }
            }
            // When no row returns a pattern, the first entry in finder.b is used, and an empty
            // list throws NotFoundException.c.
            if (finder.b.isEmpty()) {
                throw NotFoundException.c;
            }
            pattern = (qd.a_2) finder.b.get(0);
            return pattern;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Walks a Bresenham line between the points over the image in primary, swapping axes when the
     * line is steep. It returns the straight-line distance to where it meets an unset, then set,
     * then unset pixel in that order. Example: a horizontal walk from x 0 over set, set, unset,
     * unset, set, unset pixels reaches state 1 at x 2 and state 2 at x 4, and returns 5 at x 5.
     */
    public final float crossCheckDistance(int fromX, int fromY, int toX, int toY) {
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        int majorFrom;
        int majorTo;
        int minorFrom;
        int minorTo;
        if (steep) {
            majorFrom = fromY;
            majorTo = toY;
            minorFrom = fromX;
            minorTo = toX;
        } else {
            majorFrom = fromX;
            majorTo = toX;
            minorFrom = fromY;
            minorTo = toY;
        }
        int majorDelta = Math.abs(majorTo - majorFrom);
        int minorDelta = minorTo - minorFrom;
        int minorDeltaAbs = Math.abs(minorDelta);
        int error = -majorDelta / 2;
        int minorStep = -1;
        int majorStep;
        if (majorFrom < majorTo) {
            majorStep = 1;
        } else {
            majorStep = -1;
        }
        if (minorFrom < minorTo) {
            minorStep = 1;
        }
        int majorEnd = majorTo + majorStep;
        int minor = minorFrom;
        int state = 0;
        // Walk the line counting black-white-black transitions
        for (int major = majorFrom; major != majorEnd; major += majorStep) {
            int realX = steep ? minor : major;
            int realY = steep ? major : minor;
            if ((state == 1) == ((wc.b_2) this.primary).b(realX, realY)) {
                if (state == 2) {
                    int majorDistance = major - majorFrom;
                    int minorDistance = minor - minorFrom;
                    return (float) Math.sqrt(minorDistance * minorDistance + majorDistance * majorDistance);
                }
                state++;
            }
            error += minorDeltaAbs;
            if (error > 0) {
                if (minor == minorTo) {
                    break;
                }
                minor += minorStep;
                error -= majorDelta;
            }
        }
        // If the walk ends in state 2, the result is the full line length measured to majorEnd,
        // one step past the end point; with fewer transitions it is NaN.
        if (state == 2) {
            int majorDistance = majorEnd - majorFrom;
            return (float) Math.sqrt(minorDelta * minorDelta + majorDistance * majorDistance);
        }
        return Float.NaN;
    }

    /**
     * Each directional measure is divided by 7, and when both are numbers their sum is divided by
     * 14, the same as their mean over 7. If one is NaN the other is used alone; if both are, the
     * result is NaN.
     */
    public final float estimateModuleSize(qd.c_2 pattern, qd.c_2 otherPattern) {
        float calculateEdgeDistance = calculateEdgeDistance((int) pattern.a, (int) pattern.b, (int) otherPattern.a, (int) otherPattern.b);
        float calculateEdgeDistance2 = calculateEdgeDistance((int) otherPattern.a, (int) otherPattern.b, (int) pattern.a, (int) pattern.b);
        return Float.isNaN(calculateEdgeDistance) ? calculateEdgeDistance2 / 7.0f : Float.isNaN(calculateEdgeDistance2) ? calculateEdgeDistance / 7.0f : (calculateEdgeDistance + calculateEdgeDistance2) / 14.0f;
    }

    /**
     * Scans the thresholds in primary from largest to smallest, divides by the first one the value
     * strictly exceeds and appends that index's suffix from secondary, formatted in the default
     * locale. Example: 2500000 gives 2.50 Mn, while 1000 exceeds nothing and gives 1000.00
     * followed by a space and no suffix.
     */
    @Override
    public final String a(float f) {
        int length = ((long[]) this.primary).length - 1;
        String str = "";
        while (true) {
            if (length < 0) {
                break;
            } else if (f > ((long[]) this.primary)[length]) {
                f /= (float) ((long[]) this.primary)[length];
                str = ((String[]) this.secondary)[length];
                break;
            } else {
                length--;
            }
        }
        return String.format(Locale.getDefault(), "%.2f", Float.valueOf(f)) + " " + str;
    }

    /**
     * A stored Throwable wins and its message is returned. Otherwise the response supplies its
     * message when ze.d_2.c accepts it, or else its status code. With neither, the result is an
     * empty string.
     */
    @Override
    public final String getReason() {
        if (((Throwable) this.primary) != null) {
            return ((Throwable) this.primary).getMessage();
        }
        StringBuilder sb = new StringBuilder();
        if (((b0_2) this.secondary) != null) {
            if (ze.d_2.c(((b0_2) this.secondary).a.message())) {
                sb.append(((b0_2) this.secondary).a.message());
            } else {
                sb.append(((b0_2) this.secondary).a());
            }
        }
        return sb.toString();
    }

    /**
     * Decodes the body as UTF-8; no response, no body or an IOException while reading all give an
     * empty string.
     */
    @Override
    public final String getResponseBody() {
        if (((b0_2) this.secondary) != null && ((b0_2) this.secondary).c != null) {
            try {
                return new String(((b0_2) this.secondary).c.bytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError("UTF-8 must be supported");
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }

    @Override
    public final String getResponseBodyType() {
        if (((b0_2) this.secondary) == null || ((b0_2) this.secondary).c == null) {
            return "";
        }
        Object contentType = ((b0_2) this.secondary).c.contentType();
        return contentType == null ? "" : contentType.toString();
    }

    @Override
    public final int getStatus() {
        if (((b0_2) this.secondary) != null) {
            return ((b0_2) this.secondary).a();
        }
        return -1;
    }

    @Override
    public final String getUrl() {
        return (((b0_2) this.secondary) == null || ((b0_2) this.secondary).a.request() == null || ((b0_2) this.secondary).a.request().url() == null) ? "" : ((b0_2) this.secondary).a.request().url().toString();
    }

    /**
     * Requires no stored Throwable, while isNetworkError requires one, so the two are never both
     * true.
     */
    @Override
    public final boolean isHttpError() {
        return ((Throwable) this.primary) == null && ((b0_2) this.secondary) != null && !((b0_2) this.secondary).a.isSuccessful();
    }

    @Override
    public final boolean isNetworkError() {
        return ((Throwable) this.primary) != null && (((Throwable) this.primary) instanceof IOException);
    }

    /**
     * Looks up the map that the registry's e holds under the key in primary, then the entry for
     * str in it; a missing map or key gives null.
     */
    @Override // com.google.android.gms.internal.measurement.zzo
    public final String zza(String str) {
        Map map = (Map) ((y3_2) this.secondary).e.getOrDefault((String) this.primary, null);
        if (map != null) {
            if (!map.containsKey(str)) {
                return null;
            }
            Object value = map.get(str);
            return (String) value;
        }
        return null;
    }

    /**
     * Parses the body with the TypeAdapter in secondary after configuring the reader from gson.k.
     * The result is returned only when x0() then reports 10; otherwise the document was not fully
     * consumed and JsonIOException is thrown. The body is closed in every case, including when
     * parsing throws.
     */
    @Override
    public final Object b(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        Gson gson = (Gson) this.primary;
        Reader charStream = responseBody.charStream();
        mc.a_2 jsonReader = new mc.a_2(charStream);
        jsonReader.b = gson.k;
        try {
            Object result = ((TypeAdapter) this.secondary).b(jsonReader);
            if (jsonReader.x0() == 10) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            responseBody.close();
        }
    }

    public MultiTypeHelper(y3_2 registry, String str) {
        this.secondary = registry;
        this.primary = str;
    }

    public MultiTypeHelper(Object obj) {
        this.primary = obj;
        this.secondary = Thread.currentThread();
    }

    public MultiTypeHelper(Object obj, Object ignored) {
        this.primary = obj;
    }

    public MultiTypeHelper() {
        this.primary = new long[]{1000L, 1000000L, 1000000000L, 1000000000000L, 1000000000000000L, 1000000000000000000L};
        this.secondary = new String[]{"K", "Mn", "Bn", "T", "P", "E"};
    }

    /**
     * The latch is created before the task is submitted, so it already exists when the background
     * LatchedValueTask, which receives this instance, runs.
     */
    public MultiTypeHelper(q5.e task) {
        this.secondary = new CountDownLatch(1);
        com.facebook.c_2.c().execute(new FutureTask<>(new LatchedValueTask(this, task)));
    }

    /**
     * Seeds the generator cache with the constant polynomial {1} at index 0, so the list is never
     * empty when decodeErrorCorrection reads its last entry.
     */
    public MultiTypeHelper(yc.a_2 field) {
        this.primary = field;
        ArrayList arrayList = new ArrayList();
        this.secondary = arrayList;
        arrayList.add(new yc.b_2(field, new int[]{1}));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
