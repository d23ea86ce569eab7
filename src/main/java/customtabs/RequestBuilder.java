/*
 * Five untyped slots shared by several builders, each constructor and method giving them its own
 * meaning: an HTTP request, crash-report event, frame and symbol records, an account record, and a
 * custom-tabs session notification. Build methods cast the slots to the types their target needs,
 * so a builder works only with the constructor and setters that fill those slots the same way; any
 * other pairing throws ClassCastException. The report builders name every missing required slot in
 * one IllegalStateException.
 */
package customtabs;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import errors.FatalErrorReporter;

import m9.f1_2;
import m9.g0_2;
import m9.k0_2;
import m9.k1_2;
import m9.l1_2;
import m9.m1_2;
import m9.n0_2;
import m9.s1_2;

import text.Strings;

import re.u_2;

import ads.core.id_2;

public final class RequestBuilder {
    public Object source;
    public Object method;
    public Object body;
    public Object target;
    public Object extra;

    public RequestBuilder(e4.c_2 source, m3.a_2 method, m3.a_2 body, m3.a_2 target, m3.a_2 extra) {
        this.source = source;
        this.method = method;
        this.body = body;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Custom-tabs form: source is a fresh lock for sendSessionNotify, method the service proxy,
     * body the callback, and target the component name. extra stays null, so no session id is
     * sent.
     */
    public RequestBuilder(a.e_2 service, ServiceSession session, ComponentName componentName) {
        this.source = new Object();
        this.method = service;
        this.body = session;
        this.target = componentName;
        this.extra = null;
    }

    public RequestBuilder(u_2 request) {
        // The default is replaced at once. An empty map from the request gives the shared empty
        // map, and any other gives a LinkedHashMap copy, so later edits do not reach the request's
        // map.
        this.extra = Collections.emptyMap();
        this.source = request.a;
        this.method = request.b;
        this.target = request.d;
        Map map = request.e;
        this.extra = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        this.body = request.c.e();
    }

    public l6.f_2 buildAccount() {
        return new l6.f_2((Account) this.source, (u.c_2) this.method, (String) this.body, (String) this.target, (d7.a_2) this.extra);
    }

    public g0_2 buildEvent() {
        // Each missing required slot appends its name. A missing timestamp and type give "Missing
        // required properties: timestamp type". extra is optional.
        String str = this.source == null ? " timestamp" : "";
        if (this.method == null) {
            str = str.concat(" type");
        }
        if (this.body == null) {
            str = FatalErrorReporter.concat(str, " app");
        }
        if (this.target == null) {
            str = FatalErrorReporter.concat(str, " device");
        }
        if (str.isEmpty()) {
            return new g0_2((Long) this.source, (String) this.method, (k1_2) this.body, (l1_2) this.target, (m1_2) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public k0_2 buildFrames() {
        // type, frames and overflowCount are required; method and target may stay null.
        String str = this.source == null ? " type" : "";
        if (this.body == null) {
            str = str.concat(" frames");
        }
        if (this.extra == null) {
            str = FatalErrorReporter.concat(str, " overflowCount");
        }
        if (str.isEmpty()) {
            return new k0_2((String) this.source, (String) this.method, (s1_2) this.body, (f1_2) this.target, (Integer) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public n0_2 buildSymbol() {
        // pc, symbol, offset and importance are required; body may stay null.
        String str = this.source == null ? " pc" : "";
        if (this.method == null) {
            str = str.concat(" symbol");
        }
        if (this.target == null) {
            str = FatalErrorReporter.concat(str, " offset");
        }
        if (this.extra == null) {
            str = FatalErrorReporter.concat(str, " importance");
        }
        if (str.isEmpty()) {
            return new n0_2((Long) this.source, (String) this.method, (String) this.body, (Long) this.target, (Integer) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public u_2 buildRequest() {
        if (this.source != null) {
            return new u_2(this);
        }
        throw new IllegalStateException("url == null");
    }

    public void sendSessionNotify(String str) {
        Bundle bundle = new Bundle();
        // A PendingIntent in extra is sent as the session id; otherwise the bundle goes out empty.
        PendingIntent pendingIntent = (PendingIntent) this.extra;
        if (pendingIntent != null) {
            bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent);
        }
        // This locks on source, so a null source throws NullPointerException. A RemoteException
        // from the call is ignored.
        synchronized (this.source) {
            try {
                a.e_2 service = (a.e_2) this.method;
                a.b_2 callback = (a.b_2) this.body;
                a.c_2 proxy = (a.c_2) service;
                IBinder binder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The transaction is written by hand: the interface token, the callback binder
                    // or null, the string, then 1 to mark that a Bundle follows.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    data.writeStrongBinder(binder);
                    data.writeString(str);
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // Code 8 is sent with flags 0, so the call waits for the reply. readException
                    // rethrows an exception the service wrote, and the returned int is read and
                    // discarded.
                    if (!proxy.w.transact(8, data, reply, 0)) {
                        int defaultImpl = a.d_2.w;
                    }
                    reply.readException();
                    reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException unused) {
            }
        }
    }

    public void setMethodAndBody(String str, f.h_2 requestBody) {
        // The request body is stored in target, because body holds the tag holder. ("GET", null)
        // passes every check; ("POST", null) throws "must have a request body".
        if (str.length() == 0) {
            throw new IllegalArgumentException("method.length() == 0");
        } else if (requestBody != null && !ma.m_2.r(str)) {
            throw new IllegalArgumentException(Strings.concat("method ", str, " must not have a request body."));
        } else if (requestBody == null && (str.equals("POST") || str.equals("PUT") || str.equals("PATCH") || str.equals("PROPPATCH") || str.equals("REPORT"))) {
            throw new IllegalArgumentException(Strings.concat("method ", str, " must have a request body."));
        } else {
            this.method = str;
            this.target = requestBody;
        }
    }

    /**
     * body must already hold an o1.d_2, as RequestBuilder(11) sets up.
     */
    public void setTag(String str) {
        ((o1.d_2) this.body).b(str);
    }

    public void setUrl(String str) {
        if (str != null) {
            // WebSocket schemes are mapped to their HTTP equivalents
            str = str.regionMatches(true, 0, "ws:", 0, 3) ? "http:".concat(str.substring(3)) : str.regionMatches(true, 0, "wss:", 0, 4) ? "https:".concat(str.substring(4)) : str;
            id_2 urlBuilder = new id_2();
            urlBuilder.c(null, str);
            this.source = urlBuilder.a();
            return;
        }
        throw new NullPointerException("url == null");
    }

    public RequestBuilder(int i) {
        // Value 4 presets extra for buildAccount. Value 11 presets GET, an empty map in extra and
        // a tag holder in body. Any other value leaves every slot null.
        switch (i) {
            default:
                return;
            case 4:
                this.extra = d7.a_2.b;
                return;
            case 11:
                this.extra = Collections.emptyMap();
                this.method = "GET";
                this.body = new o1.d_2(3);
                return;
        }
    }

    public RequestBuilder(g0_2 eventReport) {
        // Copies a built event back into the slots, the reverse of buildEvent, so it can be
        // changed and rebuilt.
        this.source = eventReport.a;
        this.method = eventReport.b;
        this.body = eventReport.c;
        this.target = eventReport.d;
        this.extra = eventReport.e;
    }
}
