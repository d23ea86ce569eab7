package app.ui2;

import android.os.Handler;
import android.os.Looper;

import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.contact_component.EmailModel;
import com.mireria.icaller.item.PhoneModel;

import java.util.List;

import app.call.ui.CallUiTask;
import app.dialpad.UiTask;

/**
 * Filters contacts for a search off the main thread. A contact whose name contains the query
 * goes to result, one with a number containing the query's digits to numberMatches, one with a
 * matching email address to otherMatches; result ends with the number and email matches after
 * the name matches. An interrupted search delivers nothing. The result goes to the main thread:
 * kind 0 to the contact search screen (CallUiTask 8), kind 1 to the contacts list (UiTask 0).
 */
public final class FilterTask implements Runnable {
    public final Object target;
    public final List source;
    public final String query;
    public final List result;
    public final List numberMatches;
    public final List otherMatches;
    public final int kind;

    public FilterTask(Object target, List source, String query, List result, List numberMatches, List otherMatches, int kind) {
        this.target = target;
        this.source = source;
        this.query = query;
        this.result = result;
        this.numberMatches = numberMatches;
        this.otherMatches = otherMatches;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String digits = query.replaceAll("[^0-9]", "");
        for (Object item : source) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            ContactModel contact = (ContactModel) item;
            if (contact.getName() != null && contact.getName().toLowerCase().contains(query)) {
                result.add(contact);
            } else if (!digits.isEmpty() && matchesNumber(contact, digits)) {
                numberMatches.add(contact);
            } else if (matchesEmail(contact)) {
                otherMatches.add(contact);
            }
        }
        result.addAll(numberMatches);
        result.addAll(otherMatches);
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (kind == 0) {
            handler.post(new CallUiTask(8, this));
        } else {
            handler.post(new UiTask(0, this));
        }
    }

    private static boolean matchesNumber(ContactModel contact, String digits) {
        if (contact.getSearchAblePhoneNumbers().contains(digits)) {
            return true;
        }
        for (PhoneModel number : contact.getNumbers()) {
            if (number.getCallNumber() != null && number.getCallNumber().replaceAll("[^0-9]", "").contains(digits)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesEmail(ContactModel contact) {
        for (EmailModel email : contact.getEmailList()) {
            if (email.getEmailName() != null && email.getEmailName().toLowerCase().contains(query)) {
                return true;
            }
        }
        return false;
    }
}
