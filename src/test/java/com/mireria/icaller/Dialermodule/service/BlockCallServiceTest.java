/*
 * Tests call screening by BlockCallService against the list kept by BlockListManager, with numbers
 * blocked from the after-call popup, blocked directly, or removed from BlockActivity's list. Every
 * check goes through screen(), which sets up a new service, screens call details that carry only a
 * handle, and returns the response Robolectric recorded. The list is emptied before each test, so
 * earlier blocks cannot decide a later result.
 */
package com.mireria.icaller.Dialermodule.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.telecom.CallScreeningService.CallResponse;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.Dialermodule.Database.BlockListTable;
import com.mireria.icaller.R;
import com.mireria.icaller.fragment.BlockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import blocklist.BlockListManager;

@RunWith(RobolectricTestRunner.class)
public class BlockCallServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyBlockList() {
        // The list's database helper is a process-wide singleton, so entries outlive a test.
        for (BlockListTable entry : BlockListManager.getBlockList(app)) {
            BlockListManager.unblock(app, entry.getPhnNumber());
        }
    }

    /**
     * Optional.get throws if the service never responded, so every screened call, blocked or
     * allowed, must get a response.
     */
    private CallResponse screen(Uri handle) {
        BlockCallService service = Robolectric.setupService(BlockCallService.class);
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(handle).build());
        return shadowOf(service).getLastRespondToCallInput().get().getCallResponse();
    }

    @Test
    public void numberBlockedFromTheAfterCallPopupIsRejectedSilently() {
        AskPopupActivity popup = Robolectric.buildActivity(AskPopupActivity.class,
                new Intent(app, AskPopupActivity.class).putExtra("number", "9876543210")).setup().get();
        // Clicking block stores the number and closes the popup, which the finishing check
        // confirms.
        popup.findViewById(R.id.blockBtn).performClick();

        assertTrue(popup.isFinishing());
        CallResponse response = screen(Uri.fromParts("tel", "9876543210", null));
        // A blocked call is refused in full: it is disallowed, rejected, and kept out of the call
        // log and notifications.
        assertTrue(response.getDisallowCall());
        assertTrue(response.getRejectCall());
        assertTrue(response.getSkipCallLog());
        assertTrue(response.getSkipNotification());
        assertFalse(screen(Uri.fromParts("tel", "5550000", null)).getDisallowCall());
    }

    @Test
    public void blockedNumberMatchesInAnyFormat() {
        BlockListManager.block("+919876543210");
        // The stored form carries +91 and the screened one a space, yet both come down to the same
        // ten digits 9876543210, so matching does not compare the raw strings.
        assertTrue(screen(Uri.fromParts("tel", "98765 43210", null)).getDisallowCall());
    }

    @Test
    public void callWithoutNumberIsAllowed() {
        BlockListManager.block("+919876543210");
        // A call with no handle is allowed and still gets a response, even while the list is not
        // empty.
        assertFalse(screen(null).getDisallowCall());
    }

    @Test
    public void unblockingFromTheBlockListLetsTheCallerThrough() {
        BlockListManager.block("+919876543210");
        BlockActivity screen = Robolectric.buildActivity(BlockActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_contact);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgRemove).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(6666).performClick();
        // Advances the main looper's clock by two seconds, so delayed posts run as well as those
        // already due.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(screen(Uri.fromParts("tel", "+919876543210", null)).getDisallowCall());
    }
}
