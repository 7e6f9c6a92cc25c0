/*
 * Defines a three-call Binder interface and both of its ends. A caller gets an instance through
 * Stub.asInterface. In the same process it receives the Stub implementation itself, and calls run
 * directly. Otherwise it receives a Proxy, which writes the interface token and arguments into a
 * Parcel, sends them with transact under a fixed code, and rethrows any exception the other side
 * reported. On the receiving side, Stub.onTransact checks the token, reads the arguments back in
 * the same order and calls the matching abstract method, so both ends must agree on DESCRIPTOR,
 * codes and argument order.
 */
package aidl.ymodem;

public interface YmodemSpi extends android.os.IInterface{
    public void setRate(float rate) throws android.os.RemoteException;
    public void setMode(int level) throws android.os.RemoteException;
    public void configure(boolean clk, String sck) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements YmodemSpi {
        /**
         * Token written first into every request and checked by enforceInterface; a peer that uses
         * any other string fails that check.
         */
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IYmodemSPI";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; renumbering them makes a call land on a
         * different method in a peer that keeps the present values.
         */
        static final int TRANSACTION_setRate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_configure = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static YmodemSpi asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof YmodemSpi))) {
                return ((YmodemSpi) iin);
            }
            return new YmodemSpi.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setRate: {
                    // Rejects a request whose leading token is not DESCRIPTOR, failing before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    this.setRate(data.readFloat());
                    // Marks success in the reply; the Proxy's readException consumes this header,
                    // and none of these calls writes a return value after it.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMode: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setMode(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_configure: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, with any nonzero value meaning true; it is
                    // read before the string because the Proxy writes it first.
                    this.configure((0 != data.readInt()), data.readString());
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements YmodemSpi {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setRate(float rate) throws android.os.RemoteException {
                // Both parcels come from a pool and are returned in finally, even when transact or
                // readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(rate);
                    mRemote.transact(Stub.TRANSACTION_setRate, _data, _reply, 0);
                    // Rethrows an exception the service side recorded in the reply; on success it
                    // only consumes the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMode(int level) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    mRemote.transact(Stub.TRANSACTION_setMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void configure(boolean clk, String sck) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes true as 1 and false as 0, matching the nonzero test in onTransact.
                    _data.writeInt(((clk) ? (1) : (0)));
                    _data.writeString(sck);
                    mRemote.transact(Stub.TRANSACTION_configure, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
