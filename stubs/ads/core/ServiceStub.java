package ads.core;

import android.os.IBinder;

/**
 * A stand-in for the Google Mobile Ads SDK's binder proxy of its signal service, which no registry
 * here serves (ConnectionClient never hands one out).
 */
public final class ServiceStub extends RemoteStub {

    public ServiceStub(IBinder binder, String descriptor) {
        super(binder, descriptor, 0);
    }
}
