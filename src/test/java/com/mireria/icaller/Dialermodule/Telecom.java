package com.mireria.icaller.Dialermodule;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;

import com.android.internal.telecom.IInCallAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays Telecom for the in-call tests: hands calls and their updates to CallService as the system
 * does, and records what the app asks of each call ("answerCall b", "unholdCall a", ...).
 */
public final class Telecom {
    public final CallService service = Robolectric.setupService(CallService.class);
    public final List<String> requests = new ArrayList<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<Call, String> numbers = new HashMap<>();
    private final InCallAdapter adapter = new InCallAdapter((IInCallAdapter) Proxy.newProxyInstance(
            IInCallAdapter.class.getClassLoader(), new Class<?>[]{IInCallAdapter.class},
            (proxy, method, args) -> {
                requests.add(method.getName() + " " + args[0]
                        + ("rejectCall".equals(method.getName()) && (boolean) args[1] ? " " + args[2] : ""));
                return null;
            }));

    /** A new call with the given id, number and state, added to the service. */
    public Call add(String id, String number, int state) {
        Call call = ReflectionHelpers.callConstructor(Call.class, from(Phone.class, null), from(String.class, id),
                from(InCallAdapter.class, adapter), from(String.class, "com.mireria.icaller"), from(int.class, 35));
        calls.put(id, call);
        numbers.put(call, number);
        update(call, state);
        shadowOf(service).addCall(call);
        ReflectionHelpers.setField(call, "mPhone", ReflectionHelpers.getField(service, "mPhone"));
        service.onCallAdded(call);
        ShadowLooper.idleMainLooper();
        return call;
    }

    /** Moves the call to the state, with the ids of the calls it may be conferenced with. */
    public void update(Call call, int state, String... conferenceable) {
        ParcelableCall parcel = new ParcelableCall.ParcelableCallBuilder()
                .setId(ReflectionHelpers.callInstanceMethod(call, "internalGetCallId"))
                .setState(state)
                .setHandle(Uri.fromParts("tel", numbers.get(call), null))
                .setChildCallIds(new ArrayList<>())
                .setConferenceableCallIds(Arrays.asList(conferenceable))
                .createParcelableCall();
        ReflectionHelpers.callInstanceMethod(call, "internalUpdate",
                from(ParcelableCall.class, parcel), from(Map.class, calls));
        ShadowLooper.idleMainLooper();
    }

    /** Ends the call and takes it from the service. */
    public void remove(Call call) {
        update(call, Call.STATE_DISCONNECTED);
        service.onCallRemoved(call);
        ShadowLooper.idleMainLooper();
    }
}
