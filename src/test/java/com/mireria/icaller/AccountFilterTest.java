/*
 * Robolectric tests of the account filter on the contacts tab and on the contact search screen,
 * run with contacts permissions and one Google account. Each test opens the filter card's dialog,
 * taps a row, and checks where the pick lands: in the app's stored account type, or at the head of
 * the search screen's filter list.
 */
package com.mireria.icaller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.adsworld.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountFilterTest {

    @Before
    public void oneGoogleAccount() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS");
        // With this one account the dialog has the three rows listed on pick, so row 1 is this
        // account.
        shadowOf(AccountManager.get(app)).addAccount(new Account("ann@example.com", "com.google"));
    }

    /** Rows: All Contacts, ann@example.com, Phone storage. */
    private static void pick(View filterCard, int row) {
        filterCard.performClick();
        // Idling lets the dialog show and lay out its list, whose row holders are null until then.
        // The list is taken as the first child of the dialog's content view.
        ShadowLooper.idleMainLooper();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((RecyclerView) content.getChildAt(0)).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void contactsTabStoresThePickedAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to page 2 without a smooth scroll and idles, so the contacts fragment's view
        // exists before its sync card is clicked.
        main.viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        pick(MainActivity.contactFragment.requireView().findViewById(R.id.card_synccontact), 1);

        assertEquals("ann@example.com", App.appInstance.getAccountType());
    }

    @Test
    public void contactSearchMovesThePickedAccountFirst() {
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        pick(search.cardSync, 2);

        assertEquals("Phone storage", search.accountFilters.get(0).key);
    }

    @Test
    public void contactSearchOpensWithTheStoredAccountFirst() {
        // commit writes synchronously, so the stored account is in place before the search screen
        // is built.
        App.appInstance.prefs.edit().putString("accountType", "ann@example.com").commit();
        ContactSearchActivity search = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();

        assertEquals("ann@example.com", search.accountFilters.get(0).key);
    }
}
