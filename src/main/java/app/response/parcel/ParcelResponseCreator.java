/*
 * Rebuilds a SafeParcelResponse by reading tagged fields while the data position is below the
 * bound from SafeParcelReader.v. Field 1 is an int, field 2 a byte range copied into a parcel of
 * its own, and field 3 a zan. Any field that is absent stays 0 or null.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class ParcelResponseCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.v(parcel);
        int readInt = 0;
        Parcel parcel2 = null;
        zan zan = null;
        while (parcel.dataPosition() < v) {
            int readInt2 = parcel.readInt();
            switch ((char) readInt2) {
                case 1:
                    readInt = SafeParcelReader.p(readInt2, parcel);
                    break;
                case 2:
                    int i = SafeParcelReader.t(readInt2, parcel);
                    int dataPosition = parcel.dataPosition();
                    // A length of 0 leaves the nested parcel null instead of obtaining an empty
                    // one.
                    if (i == 0) {
                        parcel2 = null;
                        break;
                    } else {
                        // The i bytes at the current position are copied into a newly obtained
                        // parcel. The position is then set explicitly just past them, so the next
                        // header is read there. For example, at position 40 with i = 24, bytes 40
                        // to 63 are copied and reading resumes at 64.
                        Parcel obtain = Parcel.obtain();
                        obtain.appendFrom(parcel, dataPosition, i);
                        parcel.setDataPosition(dataPosition + i);
                        parcel2 = obtain;
                        break;
                    }
                case 3:
                    zan = SafeParcelReader.e(parcel, readInt2, zan.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(readInt2, parcel);
                    break;
            }
        }
        SafeParcelReader.k(v, parcel);
        return new SafeParcelResponse(readInt, parcel2, zan);
    }

    @Override
    public Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }
}
