/*
 * Sends Binder transactions through a held IBinder. obtainRequest and obtainHeader create a Parcel
 * stamped with the descriptor as its interface token, and the transact methods send that parcel
 * under a command code. Every transact method recycles the request on return or failure, so
 * callers must not reuse it. Methods that return a Parcel hand the reply to the caller to recycle.
 * On a RuntimeException, such as one raised by readException for a remote failure, the reply is
 * recycled before the exception propagates.
 */
package ads.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    /**
     * Read only by obtainHeader.
     */
    public final int stubId;

    public RemoteStub(IBinder binder, String interfaceToken, int stubId) {
        this.stubId = stubId;
        this.binder = binder;
        this.descriptor = interfaceToken;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final void transactVoid(Parcel request, int command) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flag 0 makes a two-way call. readException rethrows any exception the remote
                // side wrote into the reply.
                binder.transact(command, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable target) {
            // Any throwable, including a checked RemoteException, is rethrown unchanged without a
            // throws clause.
            throw rethrow(target);
        }
    }

    public final void transactOneway(Parcel request, int command) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does not
            // wait for the remote side.
            binder.transact(command, request, null, 1);
        } finally {
            request.recycle();
        }
    }

    public final Parcel transactForResult(Parcel request, int command) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                try {
                    binder.transact(command, request, reply, 0);
                    reply.readException();
                } catch (RuntimeException e) {
                    reply.recycle();
                    throw e;
                }
            } finally {
                request.recycle();
            }
            // Reached only after readException succeeds; from here the caller owns the reply.
            return reply;
        } catch (Throwable target) {
            throw rethrow(target);
        }
    }

    /**
     * Unlike transactVoid, this method declares RemoteException rather than rethrowing it through
     * rethrow.
     */
    public final void transactNoReply(Parcel request, int command) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(command, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * Callers write arguments after the token, then pass the parcel to a transact method, which
     * recycles it.
     */
    public final Parcel obtainRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    public final Parcel transactParcel(Parcel request, int command) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(command, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    public final Parcel obtainHeader() {
        switch (stubId) {
            case 0:
                {
                    Parcel header = Parcel.obtain();
                    header.writeInterfaceToken(this.descriptor);
                    return header;
                }
            default:
                {
                    Parcel header = Parcel.obtain();
                    header.writeInterfaceToken(this.descriptor);
                    return header;
                }
        }
    }

    /**
     * Behaves like transactParcel, but checked exceptions escape through rethrow instead of a
     * throws clause.
     */
    public final Parcel transactValue(Parcel request, int command) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(command, request, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                request.recycle();
            }
        } catch (Throwable target) {
            throw rethrow(target);
        }
    }

    /**
     * At each call T is inferred as RuntimeException, so the compiler accepts throwing a checked
     * exception. The return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
