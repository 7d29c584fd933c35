/*
 * Rebuilds a zan from a parcel by reading tagged fields while the data position is below the bound
 * from SafeParcelReader.v. Field 1 fills the int, field 2 the list through zal.CREATOR and field 3
 * the string. Any field that never appears keeps 0 or null.
 */
package app.response.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class FieldsListCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.v(parcel);
        int readInt = 0;
        String str = null;
        ArrayList list = null;
        while (parcel.dataPosition() < v) {
            int readInt2 = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, so a header of 0x00100003
            // selects case 3.
            switch ((char) readInt2) {
                case 1:
                    readInt = SafeParcelReader.p(readInt2, parcel);
                    break;
                case 2:
                    list = SafeParcelReader.j(parcel, readInt2, zal.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.f(readInt2, parcel);
                    break;
                default:
                    // Any other id is handed to SafeParcelReader.u together with its header
                    // instead of failing here.
                    SafeParcelReader.u(readInt2, parcel);
                    break;
            }
        }
        SafeParcelReader.k(v, parcel);
        // The constructor takes the string before the list, the reverse of field ids 2 and 3.
        return new zan(readInt, str, list);
    }

    @Override
    public Object[] newArray(int size) {
        return new zan[size];
    }
}
