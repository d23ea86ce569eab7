/*
 * Robolectric tests of the call history tab and its call log detail screen, fed by RoboCursor rows
 * registered on the shadow content resolver. RxJava's io scheduler is swapped for trampoline so
 * history loading runs inline on the test thread, and it is reset after each test. openHistory
 * builds the main screen, switches to the recents tab and returns the history fragment. openDetail
 * then taps a row's info icon and polls until the detail screen's own background read has filled
 * its list.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.provider.CallLog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ContactInfo;

import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.custom.ViewContactMode;

import history.HistoryFragment;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import theme.DarkModeChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.READ_CALL_LOG", "android.permission.READ_PHONE_STATE");
        // Trampoline runs io work on the calling thread, so loading has finished by the time the
        // looper idle in openHistory returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        App.adLoadCount = 2; // as set by PermissionDefaultDialer before it opens the main screen
    }

    @After
    public void tearDown() {
        // Removes the scheduler override so it does not carry into other tests run in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    /** Rows are number, type, date, duration, _id, subscription_id, newest first. */
    private HistoryFragment openHistory(Object[]... rows) {
        RoboCursor log = new RoboCursor();
        log.setColumnNames(Arrays.asList("number", "type", "date", "duration", "_id", "subscription_id"));
        log.setResults(rows);
        // The cursor is keyed by the exact uri the history query uses, with limit 200 and offset
        // 0; a query for any other uri does not get these rows.
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI.buildUpon()
                .appendQueryParameter("limit", "200").appendQueryParameter("offset", "0").build(), log);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The recents label is reached through ViewContactMode's static field, and idling the
        // looper after the click lets the history fragment load.
        ViewContactMode.recentsText.performClick();
        ShadowLooper.idleMainLooper();
        return MainActivity.historyFragment;
    }

    @Test
    public void consecutiveCallsOfOneCallerAreListedAsOneEntry() {
        // Two rows for 5552222, a missed call (type 3) at 2000 and an outgoing one (type 2) at
        // 1000, must become one adapter item whose callLogs holds both calls and whose date field
        // holds the number.
        HistoryFragment history = openHistory(new Object[]{"5552222", 3, "2000", "0", "2", null},
                new Object[]{"5552222", 2, "1000", "30", "1", null});

        assertEquals(1, history.presenter.adapter.getItemCount());
        ContactInfo entry = (ContactInfo) history.logs.get(0);
        assertEquals("5552222", entry.date);
        assertEquals(2, entry.callLogs.size());
        assertEquals(1, history.pendingLogs.size());
        assertEquals(View.GONE, history.presenter.emptyView.getVisibility());
    }

    @Test
    public void unsavedNumbersKeepTheirOwnEntriesInRowsAsTallAsTheirContent() {
        // Three rows, two for 5550101 and one for 5550202, give two entries in newest-first order,
        // and the first entry holds both 5550101 calls.
        HistoryFragment history = openHistory(new Object[]{"5550101", 1, "3000", "10", "3", null},
                new Object[]{"5550101", 1, "2000", "10", "2", null},
                new Object[]{"5550202", 1, "1000", "10", "1", null});

        assertEquals(2, history.logs.size());
        assertEquals("5550101", ((ContactInfo) history.logs.get(0)).date);
        assertEquals(2, ((ContactInfo) history.logs.get(0)).callLogs.size());
        assertEquals("5550202", ((ContactInfo) history.logs.get(1)).date);
        RecyclerView list = history.presenter.logList;
        assertEquals(2, list.getChildCount());
        // Two laid-out children, with the first under half the list height, show that rows wrap
        // their content instead of filling the list.
        assertTrue(list.getChildAt(0).getHeight() < list.getHeight() / 2);
    }

    /** Opens the detail screen of the first entry, whose calls are the rows given. */
    private CallLogDetailActivity openDetail(HistoryFragment history, Object[]... rows) throws InterruptedException {
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList("number", "type", "date", "duration"));
        calls.setResults(rows);
        // The detail screen queries the plain call log uri, so its rows are registered apart from
        // the paged uri used by the history list.
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);

        history.presenter.logList.getChildAt(0).findViewById(R.id.img_call_log_info).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallLogDetailActivity.class.getName(), intent.getComponent().getClassName());
        CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup().get();
        // Polls up to 250 times, 20 ms apart, about five seconds in all, until the list has a
        // child. Each sleep gives the executor thread time, and each idle runs what it has posted
        // to the main looper.
        for (int i = 0; i < 250 && detail.historyRecycler.getChildCount() == 0; i++) {
            Thread.sleep(20); // the calls are read on the screen's own executor thread
            ShadowLooper.idleMainLooper();
        }
        return detail;
    }

    @Test
    public void infoIconOfARowOpensTheCallLogDetailWithThatNumbersCalls() throws InterruptedException {
        HistoryFragment history = openHistory(new Object[]{"5550101", 2, "2000", "65", "2", null},
                new Object[]{"5550101", 1, "1000", "5", "1", null});
        // Detail rows carry long date and duration values, unlike the string values in the history
        // cursor.
        CallLogDetailActivity detail = openDetail(history, new Object[]{"5550101", 2, 2000L, 65L},
                new Object[]{"5550101", 1, 1000L, 5L});

        assertEquals("5550101", detail.numberText.getText().toString());
        assertEquals(2, detail.historyRecycler.getAdapter().getItemCount());
        TextView duration = detail.historyRecycler.getChildAt(0).findViewById(R.id.duration);
        // A duration of 65 seconds shows as one minute and five seconds.
        assertEquals("01:05", duration.getText().toString());
        // The first detail row is the outgoing call (type 2), and its type label is gone.
        assertEquals(View.GONE, detail.historyRecycler.getChildAt(0).findViewById(R.id.type).getVisibility());

        detail.onActivityResult(999, Activity.RESULT_OK, new Intent()); // "None" picked as ringtone
        assertFalse(detail.isFinishing());
    }

    @Test
    public void detailTimesOfAnsweredCallsAreWhiteInDarkMode() throws InterruptedException {
        // The dark flag is committed before any screen is built, so the detail rows are created in
        // dark mode.
        new DarkModeChecker(app).editor.putBoolean("dark", true).commit();
        HistoryFragment history = openHistory(new Object[]{"5550101", 1, "1000", "5", "1", null});
        CallLogDetailActivity detail = openDetail(history, new Object[]{"5550101", 1, 1000L, 5L});

        TextView time = detail.historyRecycler.getChildAt(0).findViewById(R.id.time);
        // Row type 1 is an incoming, answered call, so its time text must be white.
        assertEquals(Color.WHITE, time.getCurrentTextColor());
    }

    @Test
    public void deletedEntryLeavesTheList() {
        HistoryFragment history = openHistory(new Object[]{"5550101", 1, "2000", "10", "2", null},
                new Object[]{"5550202", 1, "1000", "10", "1", null});
        // Taps the delete button of the row at position 0; idling lets the removal reach the
        // adapter.
        history.presenter.logList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_call_log_delete).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, history.presenter.adapter.getItemCount());
        // The remaining entry is the older number, 5550202.
        assertEquals("5550202", ((ContactInfo) history.logs.get(0)).date);
    }

    @Test
    public void callLogScreenClosesOnTheFirstBack() {
        // Called only for its side effects: an empty call log cursor is registered and a main
        // screen is built before the call log screen.
        openHistory();
        CalllogActivity screen = Robolectric.buildActivity(CalllogActivity.class).setup().get();
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void callWithoutNumberIsLeftOut() {
        // The row whose number is null is dropped, so only 5552222 stays.
        HistoryFragment history = openHistory(new Object[]{null, 1, "2000", "10", "2", null},
                new Object[]{"5552222", 1, "1000", "10", "1", null});

        assertEquals(1, history.logs.size());
        assertEquals("5552222", ((ContactInfo) history.logs.get(0)).date);
    }

    @Test
    public void emptyCallLogShowsTheNoHistoryText() {
        // With no rows the load still completes, so the loading view must be gone and the empty
        // view shown.
        HistoryFragment history = openHistory();

        assertEquals(View.VISIBLE, history.presenter.emptyView.getVisibility());
        assertEquals(View.GONE, history.presenter.loadingView.getVisibility());
    }

    @Test
    public void messageButtonOfAnEntryTextsTheCaller() {
        HistoryFragment history = openHistory(new Object[]{"5552222", 1, "1000", "10", "1", null});
        history.presenter.logList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_call_log_message).performClick();

        // The started activity's data is an smsto uri built from the entry's number.
        assertEquals("smsto:5552222", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
