/*
 * Client-side binder proxy for a remote measurement service. Each method obtains a request parcel
 * from the base class, writes its arguments in a fixed order, and sends it under a numeric
 * transaction code. The remote side reads the same order, so the argument order and the codes must
 * stay as they are. Calls that return data use transactForResult, read the reply, recycle it and
 * return the value; void calls use transactNoReply. Typed objects go through
 * ParcelHelper.writeTyped, and booleans are written as int 1 or 0.
 */
package app.dispatch;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import ads.core.RemoteStub;
import app.measurement.ParcelHelper;

public final class MeasurementServiceProxy extends RemoteStub implements TriggerUriStore {

    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface and is passed to the base stub together
        // with the binder.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final String getAppInstanceId(EventConfig eventConfig) {
        // The reply is recycled only after its string has been read, because recycling hands the
        // parcel back to the pool.
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        Parcel transactForResult = transactForResult(obtainRequest, 11);
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        ClassLoader classLoader = ParcelHelper.classLoader;
        obtainRequest.writeInt(z ? 1 : 0);
        Parcel transactForResult = transactForResult(obtainRequest, 15);
        // The reply's list elements are built by UserAttributeParcel.CREATOR; createTypedArrayList
        // returns null if the reply marks no list.
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttributeParcel.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        // Only the config is sent, and nothing is read back.
        transactNoReply(obtainRequest, 18);
    }

    @Override
    public final SessionInfo getSessionInfo(EventConfig eventConfig) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        Parcel transactForResult = transactForResult(obtainRequest, 21);
        // readTyped rebuilds the SessionInfo from the reply through its CREATOR.
        SessionInfo sessionInfo = (SessionInfo) ParcelHelper.readTyped(transactForResult, SessionInfo.CREATOR);
        transactForResult.recycle();
        return sessionInfo;
    }

    @Override
    public final List getUserPropertiesFiltered(String str, String str2, boolean z, EventConfig eventConfig) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ClassLoader classLoader = ParcelHelper.classLoader;
        // Here the boolean is written before the config, matching the order the remote side reads.
        obtainRequest.writeInt(z ? 1 : 0);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        Parcel transactForResult = transactForResult(obtainRequest, 14);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserAttributeParcel.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void registerApp(EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 4);
    }

    @Override
    public final void putConditionalProperty(AlertDialogBuilder alertDialogBuilder, EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        // The conditional property is written before the config.
        ParcelHelper.writeTyped(obtainRequest, alertDialogBuilder);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 12);
    }

    @Override
    public final List getConditionalProperties(String str, String str2, EventConfig eventConfig) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        Parcel transactForResult = transactForResult(obtainRequest, 16);
        // The conditional properties come back as AlertDialogBuilder items built by its CREATOR.
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(AlertDialogBuilder.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getBatchBytes(EventParcel eventParcel, String str) {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventParcel);
        obtainRequest.writeString(str);
        Parcel transactForResult = transactForResult(obtainRequest, 9);
        // The batch is read back as a raw byte array.
        byte[] createByteArray = transactForResult.createByteArray();
        transactForResult.recycle();
        return createByteArray;
    }

    @Override
    public final List getEventsForBundle(Bundle bundle, EventConfig eventConfig) {
        Parcel obtainRequest = obtainRequest();
        // Here the config goes before the bundle, the reverse of setDefaultEventParams, so each
        // call must keep its own order.
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        ParcelHelper.writeTyped(obtainRequest, bundle);
        Parcel transactForResult = transactForResult(obtainRequest, 24);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(BundleEvent.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEvent(EventParcel eventParcel, EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventParcel);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 1);
    }

    @Override
    public final void resetSession(EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 6);
    }

    @Override
    public final void setUserProperty(UserAttributeParcel userAttribute, EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, userAttribute);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 2);
    }

    @Override
    public final void logUserEvent(long j, String str, String str2, String str3) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        // The long goes first, then the three strings in argument order, with no config.
        obtainRequest.writeLong(j);
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        transactNoReply(obtainRequest, 10);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2, String str3) {
        Parcel obtainRequest = obtainRequest();
        obtainRequest.writeString(str);
        obtainRequest.writeString(str2);
        obtainRequest.writeString(str3);
        Parcel transactForResult = transactForResult(obtainRequest, 17);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(AlertDialogBuilder.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void initializeAnalytics(EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 20);
    }

    @Override
    public final void setDefaultEventParams(Bundle bundle, EventConfig eventConfig) throws RemoteException {
        Parcel obtainRequest = obtainRequest();
        // The bundle is written first, then the config.
        ParcelHelper.writeTyped(obtainRequest, bundle);
        ParcelHelper.writeTyped(obtainRequest, eventConfig);
        transactNoReply(obtainRequest, 19);
    }
}
