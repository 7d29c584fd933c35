/*
 * Defines a one-method Binder interface for pushing invalidated table names to a client, in the
 * standard AIDL shape. Stub is the receiving side: it tags itself with DESCRIPTOR and turns
 * transaction code 1 into an onInvalidated call. Proxy2 is the sending side: it packs the string
 * array into a Parcel and fires it at a remote IBinder.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    /**
     * Replacing '$' with '.' yields the dotted interface name, and proxy and stub must use the
     * same token or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {
        public static final class Proxy2 implements IMultiInstanceInvalidationCallback {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // androidx.room.IMultiInstanceInvalidationCallback
            public final void onInvalidated(String[] strArr) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                    parcelObtain.writeStringArray(strArr);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no
                    // reply Parcel is passed.
                    this.remote.transact(1, parcelObtain, null, 1);
                } finally {
                    parcelObtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, IMultiInstanceInvalidationCallback.DESCRIPTOR);
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = IMultiInstanceInvalidationCallback.DESCRIPTOR;
            // Only user transaction codes, up to IBinder.LAST_CALL_TRANSACTION, carry the
            // interface token, so system codes such as the descriptor query skip the check.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            if (i == 1598968902) {
                parcel2.writeString(descriptor);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // Reads back the array that Proxy2.onInvalidated wrote and hands it to the subclass's
            // implementation.
            onInvalidated(parcel.createStringArray());
            return true;
        }

        @Override // android.os.Binder, android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }
    }

    void onInvalidated(String[] strArr) throws RemoteException;
}
