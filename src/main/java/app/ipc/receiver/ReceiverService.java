/*
 * Defines a Binder interface with one call, process, which hands a Bundle to another component and
 * gets an int back. asInterface decides the route. When the IBinder holds a local implementation
 * registered under the descriptor string, calls go straight to it. Otherwise ReceiverServiceProxy
 * writes the Bundle into a Parcel, makes a blocking transaction and reads the int from the reply.
 */
package app.ipc.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ReceiverService
        extends IInterface {
    int process(Bundle bundle);

    public abstract class ReceiverServiceStub
            extends Binder
            implements ReceiverService {
        /**
         * A null binder throws NullPointerException here, because queryLocalInterface is called on
         * it without a check.
         */
        public static ReceiverService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverService)) {
                return new ReceiverServiceProxy(iBinder);
            }
            return (ReceiverService) queryLocalInterface;
        }

        public static final class ReceiverServiceProxy
                implements ReceiverService {
            public IBinder binder;

            public ReceiverServiceProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.binder;
            }

            @Override
            public final int process(Bundle bundle) {
                try {
                    int readInt;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    try {
                        obtain.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                        // The 1 is written ahead of the Bundle's contents to mark it as present. A
                        // null bundle fails at writeToParcel before any transaction is made.
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                        // Code 1 identifies this call. Flag 0 makes transact block until the reply
                        // parcel is filled.
                        this.binder.transact(1, obtain, obtain2, 0);
                        obtain2.readException();
                        readInt = obtain2.readInt();
                        return readInt;
                    } finally {
                        obtain2.recycle();
                        obtain.recycle();
                    }
                } catch (Throwable thrown) {
                    // A RemoteException from transact, or an exception that readException rebuilds
                    // from the reply, leaves here unchanged without being declared.
                    throw rethrow(thrown);
                }
            }

            // Rethrows a checked exception (such as RemoteException) without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
