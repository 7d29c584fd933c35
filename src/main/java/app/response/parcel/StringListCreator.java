/*
 * Rebuilds a zal from a parcel by reading tagged fields while the data position is below the bound
 * from SafeParcelReader.v. Field 1 fills the int, field 2 the string and field 3 the list through
 * zam.CREATOR. Any field that is absent keeps 0 or null.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.v(parcel);
        int readInt = 0;
        String str = null;
        ArrayList list = null;
        while (parcel.dataPosition() < v) {
            int readInt2 = parcel.readInt();
            // Only the low 16 bits of the header choose the case, because the cast to char drops
            // the rest; a header of 0x00100002 reads the string.
            switch ((char) readInt2) {
                case 1:
                    readInt = SafeParcelReader.p(readInt2, parcel);
                    break;
                case 2:
                    str = SafeParcelReader.f(readInt2, parcel);
                    break;
                case 3:
                    list = SafeParcelReader.j(parcel, readInt2, zam.CREATOR);
                    break;
                default:
                    // Any unlisted id goes to SafeParcelReader.u with its header instead of
                    // failing here.
                    SafeParcelReader.u(readInt2, parcel);
                    break;
            }
        }
        SafeParcelReader.k(v, parcel);
        // Here the constructor order of int, string and list matches field ids 1, 2 and 3.
        return new zal(readInt, str, list);
    }

    @Override
    public Object[] newArray(int size) {
        return new zal[size];
    }
}
