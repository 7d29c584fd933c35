package credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String field1 = null;
        Uri uri = null;
        ArrayList idTokens = null;
        String field2 = null;
        String field5 = null;
        String field6 = null;
        String field9 = null;
        String field10 = null;
        int end = SafeParcelReader.v(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    field1 = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0002':
                    field2 = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0003':
                    uri = SafeParcelReader.e(parcel, header, Uri.CREATOR);
                    break;
                case '\u0004':
                    idTokens = SafeParcelReader.j(parcel, header, IdToken.CREATOR);
                    break;
                case '\u0005':
                    field5 = SafeParcelReader.f(header, parcel);
                    break;
                case '\u0006':
                    field6 = SafeParcelReader.f(header, parcel);
                    break;
                case '\t':
                    field9 = SafeParcelReader.f(header, parcel);
                    break;
                case '\n':
                    field10 = SafeParcelReader.f(header, parcel);
                    break;
                default:
                    SafeParcelReader.u(header, parcel);
                    break;
            }
        }
        SafeParcelReader.k(end, parcel);
        return new Credential(field1, field2, uri, idTokens, field5, field6, field9, field10);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Credential[i];
    }
}
