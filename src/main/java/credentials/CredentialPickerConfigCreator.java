package credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        int field1000 = 0;
        boolean field1 = false;
        boolean field2 = false;
        boolean field3 = false;
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    field1 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0002':
                    field2 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0003':
                    field3 = SafeParcelReader.l(header, parcel);
                    break;
                case '\u0004':
                    field4 = SafeParcelReader.p(header, parcel);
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
        return new CredentialPickerConfig(field1000, field4, field1, field2, field3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CredentialPickerConfig[i];
    }
}
