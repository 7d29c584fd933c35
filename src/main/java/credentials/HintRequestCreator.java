package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HintRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        CredentialPickerConfig field1 = null;
        String[] field4 = null;
        String field7 = null;
        String field6 = null;
        int field1000 = 0;
        boolean field5 = false;
        boolean field2 = false;
        boolean field3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    field1 = SafeParcelReader.e(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case '\u0002':
                    field2 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0003':
                    field3 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0004':
                    field4 = SafeParcelReader.g(header, parcel);
                    break;
                case '\u0005':
                    field5 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0006':
                    field6 = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0007':
                    field7 = SafeParcelReader.f(header, parcel);
                    break;
                case 1000:
                    field1000 = SafeParcelReader.p(header, parcel);
                    break;
                default:
                    SafeParcelReader.u(header, parcel);
                    break;
            }
        }
        SafeParcelReader.k(end, parcel);
        return new HintRequest(field1000, field1, field2, field3, field4, field5, field6, field7);
    }

    @Override
    public final Object[] newArray(int i) {
        return new HintRequest[i];
    }
}
