/*
 * Rebuilds an IdToken from a parcel by reading one int header per field until the parcel position
 * reaches the end value from SafeParcelReader.v. Field ids 1 and 2 each fill one string, other ids
 * go to SafeParcelReader.u, and a field that never appears stays null.
 */
package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        String field1 = null;
        String field2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header as the field id; for
            // example, a header of 0x00080002 gives id 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.f(header, parcel);
            } else if (fieldId != 2) {
                SafeParcelReader.u(header, parcel);
            } else {
                field2 = SafeParcelReader.f(header, parcel);
            }
        }
        SafeParcelReader.k(end, parcel);
        return new IdToken(field1, field2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IdToken[i];
    }
}
