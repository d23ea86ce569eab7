package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for the bundle receiver a measurement caller passes in (Firebase Analytics internals,
 * which no registry here serves), under the name the code uses.
 */
public interface ResultReceiver {
    void send(Bundle bundle) throws RemoteException;
}
