/*
 * Rebuilds a DataHolder from a Parcel of numbered fields, then fills two lookup structures on it.
 * Fields 1 to 4 give the column names, the CursorWindow array, an int and a Bundle, and field 1000
 * gives the version code; other ids go to SafeParcelReader.u. After construction, c maps each name
 * in b to its position and g holds a starting row offset for each window in d.
 */
package app.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Window index for the offset loop at the end; the field-reading loop never touches it.
        int i = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int thirdInt = 0;
        int versionCode = 0;
        // Read fields by id until the end of the object
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                columns = SafeParcelReader.g(readInt, parcel);
            } else if (c == 2) {
                windows = SafeParcelReader.i(parcel, readInt, CursorWindow.CREATOR);
            } else if (c == 3) {
                thirdInt = SafeParcelReader.p(readInt, parcel);
            } else if (c == 4) {
                bundle = SafeParcelReader.b(readInt, parcel);
            } else if (c != 1000) {
                SafeParcelReader.u(readInt, parcel);
            } else {
                versionCode = SafeParcelReader.p(readInt, parcel);
            }
        }
        SafeParcelReader.k(end, parcel);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, thirdInt, bundle);
        // Map each column name to its index
        dataHolder.c = new Bundle();
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.b;
            if (columnIndex >= columnNames.length) {
                break;
            }
            dataHolder.c.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        // Record the row offset of each cursor window
        dataHolder.g = new int[dataHolder.d.length];
        int rowOffset = 0;
        while (true) {
            CursorWindow[] windowArray = dataHolder.d;
            if (i >= windowArray.length) {
                return dataHolder;
            }
            dataHolder.g[i] = rowOffset;
            // This reduces to the current window's start position plus its row count, so g[i+1] =
            // start(i) + rows(i). Example: window 0 starts at 0 with 10 rows and window 1 starts
            // at 10 with 5 rows, so g = [0, 10] and the running value ends at 15.
            rowOffset += windowArray[i].getNumRows() - (rowOffset - windowArray[i].getStartPosition());
            i++;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
