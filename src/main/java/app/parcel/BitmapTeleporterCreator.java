/*
 * Rebuilds a BitmapTeleporter from a Parcel of numbered fields. createFromParcel reads fields
 * until the parcel position reaches the bound returned by SafeParcelReader.v. It keeps fields 1
 * and 3 as ints and field 2 as a ParcelFileDescriptor, and hands any other id to
 * SafeParcelReader.u. A field that is absent keeps its default of 0 or null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        int firstInt = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int thirdInt = 0;
        // Read fields by id until the end of the object
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int, because the cast to char drops
            // the upper 16 bits.
            char c = (char) readInt;
            if (c == 1) {
                firstInt = SafeParcelReader.p(readInt, parcel);
            } else if (c == 2) {
                parcelFileDescriptor = SafeParcelReader.e(parcel, readInt, ParcelFileDescriptor.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.u(readInt, parcel);
            } else {
                thirdInt = SafeParcelReader.p(readInt, parcel);
            }
        }
        SafeParcelReader.k(end, parcel);
        return new BitmapTeleporter(firstInt, parcelFileDescriptor, thirdInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BitmapTeleporter[size];
    }
}
