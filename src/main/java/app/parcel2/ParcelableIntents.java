/*
 * Rebuilds a SafeParcelable stored in an Intent as a byte-array extra. A missing extra returns
 * null. Otherwise the bytes are unmarshalled into an obtained Parcel, the creator builds the
 * object from it, and the Parcel is recycled.
 */
package app.parcel2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.common.Preconditions;

public final class ParcelableIntents {
    public static <T extends SafeParcelable> T readSafeParcelExtra(@NonNull Intent intent, @NonNull String str, @NonNull Parcelable.Creator<T> creator) {
        byte[] byteArrayExtra = intent.getByteArrayExtra(str);
        if (byteArrayExtra == null) {
            return null;
        }
        Preconditions.checkNotNull(creator);
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(byteArrayExtra, 0, byteArrayExtra.length);
        // Rewinds so that the creator reads from the first byte rather than from wherever
        // unmarshall left the position.
        obtain.setDataPosition(0);
        T createFromParcel = creator.createFromParcel(obtain);
        obtain.recycle();
        return createFromParcel;
    }
}
