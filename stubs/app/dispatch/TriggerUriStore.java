package app.dispatch;

import android.os.RemoteException;

/**
 * Stand-in for the remote interface of the Firebase Analytics measurement service
 * (play-services-measurement, which no registry here serves), under the name the code uses; only
 * the call the code makes is declared.
 */
public interface TriggerUriStore {
    void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException;
}
