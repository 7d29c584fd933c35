/*
 * Binder contract through which clients register an invalidation callback and broadcast table-name
 * invalidations, in the standard AIDL shape. Proxy2 marshals calls into Parcels for a remote
 * IBinder, and Stub.onTransact unmarshals them by transaction code: 1 registers a callback, 2
 * removes a callback and its client id, and 3 broadcasts. The write order in each Proxy2 method
 * has to mirror the read order in onTransact. registerCallback waits for a reply carrying an int,
 * while broadcasts are one-way.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public interface IMultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationService {
        public static final int DEFAULT_ID = 0;

        public static final class Proxy2 implements IMultiInstanceInvalidationService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // androidx.room.IMultiInstanceInvalidationService
            public final void broadcastInvalidation(String[] strArr, int i) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                    // The client id goes before the table names because onTransact reads them in
                    // that order for code 3, so swapping either side garbles both values.
                    parcelObtain.writeInt(i);
                    parcelObtain.writeStringArray(strArr);
                    // Flag 1 makes the broadcast one-way, so the caller gets neither a result nor
                    // a remote exception back.
                    this.remote.transact(3, parcelObtain, null, 1);
                } finally {
                    parcelObtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // androidx.room.IMultiInstanceInvalidationService
            public final int registerCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, String str) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                    parcelObtain.writeStrongInterface(iMultiInstanceInvalidationCallback);
                    parcelObtain.writeString(str);
                    // Flag 0 blocks until the service replies, and readException rethrows any
                    // exception the service wrote before the int is read.
                    this.remote.transact(1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    return parcelObtain2.readInt();
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, IMultiInstanceInvalidationService.DESCRIPTOR);
        }

        @Override // android.os.Binder
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String descriptor = IMultiInstanceInvalidationService.DESCRIPTOR;
            IMultiInstanceInvalidationCallback callback = null;
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(descriptor);
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, and the only reply it needs is the
            // descriptor string.
            if (i == 1598968902) {
                parcel2.writeString(descriptor);
                return true;
            }
            if (i != 1) {
                if (i == 2) {
                    // A null binder leaves callback null, which the Kotlin not-null check below
                    // then rejects with an exception.
                    IBinder strongBinder = parcel.readStrongBinder();
                    if (strongBinder != null) {
                        // A binder from this same process gives back its own callback object,
                        // which is used directly, while a remote binder is wrapped in Proxy2 so
                        // that calls cross Binder.
                        IInterface iInterfaceQueryLocalInterface2 = strongBinder.queryLocalInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                        if (iInterfaceQueryLocalInterface2 == null || !(iInterfaceQueryLocalInterface2 instanceof IMultiInstanceInvalidationCallback)) {
                            callback = new IMultiInstanceInvalidationCallback.Stub.Proxy2(strongBinder);
                        } else {
                            callback = (IMultiInstanceInvalidationCallback) iInterfaceQueryLocalInterface2;
                        }
                    }
                    int clientId = parcel.readInt();
                    // Code 2 is handled inline rather than through an interface method: this stub
                    // is cast to MultiInstanceInvalidationService.a to reach the enclosing service
                    // through this$0, so any other subclass fails the cast.
                    MultiInstanceInvalidationService multiInstanceInvalidationService = ((MultiInstanceInvalidationService.a) this).this$0;
                    Intrinsics.checkNotNullParameter(callback, "callback");
                    // The unregister and the removal of the client id from b both happen while
                    // holding the lock on c, so they change together, and the reply then carries
                    // only the no-exception marker.
                    synchronized (multiInstanceInvalidationService.c) {
                        multiInstanceInvalidationService.c.unregister(callback);
                        String strRemove = multiInstanceInvalidationService.b.remove(Integer.valueOf(clientId));
                    }
                    parcel2.writeNoException();
                    return true;
                }
                if (i != 3) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                int clientId = parcel.readInt();
                // No reply is written because the proxy sends code 3 one-way.
                broadcastInvalidation(parcel.createStringArray(), clientId);
                return true;
            }
            IBinder strongBinder2 = parcel.readStrongBinder();
            if (strongBinder2 != null) {
                IInterface iInterfaceQueryLocalInterface3 = strongBinder2.queryLocalInterface(IMultiInstanceInvalidationCallback.DESCRIPTOR);
                if (iInterfaceQueryLocalInterface3 == null || !(iInterfaceQueryLocalInterface3 instanceof IMultiInstanceInvalidationCallback)) {
                    callback = new IMultiInstanceInvalidationCallback.Stub.Proxy2(strongBinder2);
                } else {
                    callback = (IMultiInstanceInvalidationCallback) iInterfaceQueryLocalInterface3;
                }
            }
            // The string read after the binder becomes registerCallback's second argument, and the
            // returned int is written after the no-exception marker, matching readException then
            // readInt in the proxy.
            int iRegisterCallback = registerCallback(callback, parcel.readString());
            parcel2.writeNoException();
            parcel2.writeInt(iRegisterCallback);
            return true;
        }

        @Override // android.os.Binder, android.os.IInterface
        public final IBinder asBinder() {
            return this;
        }
    }

    void broadcastInvalidation(String[] strArr, int i) throws RemoteException;

    int registerCallback(IMultiInstanceInvalidationCallback iMultiInstanceInvalidationCallback, String str) throws RemoteException;
}
