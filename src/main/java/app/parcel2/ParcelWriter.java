/*
 * Writes typed fields into an Android Parcel. Each field starts with a header int that ORs the
 * caller's field id i with size bits in the upper 16 bits. Fixed-size values put their byte count
 * straight into the header and then write the value. Variable-size values call writeHeaderStart,
 * write the payload, then call writeHeaderEnd, which seeks back, fills in the real length and
 * restores the position. Fields written inside a payload still work, because each call keeps its
 * own start position.
 */
package app.parcel2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

public final class ParcelWriter {
    public static void writeBoolean(@NonNull Parcel parcel, int i, boolean z) {
        // 262144 is 0x40000, which puts 4 in the upper bits: the byte count of the one int that
        // follows, 1 or 0 for a boolean. The id i must fit in the low 16 bits, or it merges into
        // that count.
        parcel.writeInt(i | 262144);
        parcel.writeInt(z ? 1 : 0);
    }

    public static void writeBooleanObject(
            @NonNull Parcel parcel,
            int i,
            @NonNull Boolean bool) {
        // A null Boolean writes nothing, so the field is absent, whereas writeBoolean always
        // writes eight bytes.
        if (bool == null) {
            return;
        }
        parcel.writeInt(262144 | i);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeBundle(
            @NonNull Parcel parcel,
            int i,
            @NonNull Bundle bundle,
            boolean z) {
        if (bundle == null) {
            // For a null value, z chooses between two results: a bare header whose upper bits are
            // 0 (i | 0 is just i) with no payload, or nothing at all. Every method that takes z
            // repeats this pattern.
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeBundle(bundle);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeByteArray(
            @NonNull Parcel parcel,
            int i,
            @NonNull byte[] bArr,
            boolean z) {
        if (bArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeByteArray(bArr);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeDoubleObject(
            @NonNull Parcel parcel,
            int i,
            @NonNull Double d) {
        if (d == null) {
            return;
        }
        // 524288 is 0x80000, which puts 8 in the upper bits to match the eight-byte double that
        // follows; writeLong and writeLongObject use the same constant.
        parcel.writeInt(i | 524288);
        parcel.writeDouble(d);
    }

    public static void writeStrongBinder(
            @NonNull Parcel parcel,
            int i,
            @NonNull IBinder iBinder) {
        // There is no z flag here, so a null binder always leaves the field out.
        if (iBinder == null) {
            return;
        }
        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeStrongBinder(iBinder);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeInt(@NonNull Parcel parcel, int i, int i2) {
        parcel.writeInt(i | 262144);
        parcel.writeInt(i2);
    }

    public static void writeIntArray(
            @NonNull Parcel parcel,
            int i,
            @NonNull int[] iArr,
            boolean z) {
        if (iArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeIntArray(iArr);
        writeHeaderEnd(headerStart, parcel);
    }


    public static void writeIntegerObject(
            @NonNull Parcel parcel,
            int i,
            @NonNull Integer num) {
        if (num == null) {
            return;
        }

        parcel.writeInt(i | 262144);
        parcel.writeInt(num);
    }

    public static void writeLong(@NonNull Parcel parcel, int i, long j) {
        parcel.writeInt(i | 524288);
        parcel.writeLong(j);
    }

    public static void writeLongObject(
            @NonNull Parcel parcel,
            int i,
            @NonNull Long l) {
        if (l == null) {
            return;
        }

        parcel.writeInt(i | 524288);
        parcel.writeLong(l);
    }

    public static void writeParcelable(
            @NonNull Parcel parcel,
            int i,
            @NonNull Parcelable parcelable,
            int i2,
            boolean z) {
        if (parcelable == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }
        int headerStart = writeHeaderStart(i, parcel);
        // i2 is passed unchanged as the flags argument of writeToParcel.
        parcelable.writeToParcel(parcel, i2);
        writeHeaderEnd(headerStart, parcel);
    }


    public static void writeString(
            @NonNull Parcel parcel,
            int i,
            @NonNull String str,
            boolean z) {

        if (str == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeString(str);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeStringArray(
            @NonNull Parcel parcel,
            int i,
            @NonNull String[] strArr,
            boolean z) {
        if (strArr == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeStringArray(strArr);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeStringList(@NonNull Parcel parcel, int i, @NonNull List<String> list) {

        if (list == null) {
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        parcel.writeStringList(list);
        writeHeaderEnd(headerStart, parcel);
    }

    public static void writeParcelableArray(
            @NonNull Parcel parcel,
            int i,
            @NonNull Parcelable[] parcelableArr,
            int i2) {

        // A null array writes nothing. Otherwise the payload is the element count followed by each
        // element: a null element is a single 0 int, and any other element is length-framed with
        // i2 as its flags.
        if (parcelableArr == null) {
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        int length = parcelableArr.length;
        parcel.writeInt(length);

        for (int i3 = 0; i3 < length; i3 += 1) {
            Parcelable parcelable = parcelableArr[i3];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithLength(parcel, parcelable, i2);
            }
        }

        writeHeaderEnd(headerStart, parcel);
    }

    public static <T extends Parcelable> void writeParcelableList(
            @NonNull Parcel parcel,
            int i,
            @NonNull List<T> list,
            boolean z) {

        if (list == null) {
            if (z) {
                parcel.writeInt(i | 0);
                return;
            }
            return;
        }

        int headerStart = writeHeaderStart(i, parcel);
        int size = list.size();
        parcel.writeInt(size);

        // Elements are framed the same way as in writeParcelableArray, except that each
        // writeToParcel always receives flags 0.
        for (int i2 = 0; i2 < size; i2 += 1) {
            T parcelable = list.get(i2);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithLength(parcel, parcelable, 0);
            }
        }

        writeHeaderEnd(headerStart, parcel);
    }


    // Writes the field header with a zero length placeholder and returns where the payload starts.
    public static int writeHeaderStart(int i, Parcel parcel) {
        // 0xffff0000 sets all of the upper 16 bits, so the size is not stored in the header. The
        // next int holds it instead, and it stays 0 until writeHeaderEnd fills it. The returned
        // position is just past that placeholder.
        parcel.writeInt(i | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }


    // Fills the payload length into the placeholder written by writeHeaderStart.
    public static void writeHeaderEnd(int i, Parcel parcel) {
        // i must be the value writeHeaderStart returned, because i - 4 is its placeholder.
        // Example: the payload starts at 8 and the position is 20, so 12 is written at offset 4
        // and writing resumes at 20.
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(i - 4);
        parcel.writeInt(dataPosition - i);
        parcel.setDataPosition(dataPosition);
    }

    // Reserves an int before the parcelable and then overwrites it with the written size.
    public static void writeParcelableWithLength(Parcel parcel, Parcelable parcelable, int i) {
        // Example: called at position 40, the placeholder is at 40 and the element runs from 44 to
        // 60. So 16 overwrites the initial 1 at 40, and writing resumes at 60.
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int dataPosition2 = parcel.dataPosition();
        parcelable.writeToParcel(parcel, i);
        int dataPosition3 = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition3 - dataPosition2);
        parcel.setDataPosition(dataPosition3);
    }

}
