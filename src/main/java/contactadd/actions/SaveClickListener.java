/*
 * Checks the add or edit contact form when Save is tapped and, if it passes, starts a
 * SaveContactTask on a one-off background thread. It also passes a main-looper Handler so the task
 * can post results back to the UI thread. The form passes only with at least one non-blank name
 * part and at least one phone number that is non-empty and accepted by
 * ActivityInitializer.isValidPhoneNumber. Otherwise a short toast explains what is missing. The
 * activity's isUpdate flag selects task mode 0 or 1.
 */
package contactadd.actions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mireria.icaller.R;
import com.mireria.icaller.contactadd.AddContactActivity;
import com.mireria.icaller.contactadd.model.PhoneNumber;

import app.ads.AdManager;
import app.calls.ActivityInitializer;
import app.calls.CallInfo;
import text.StringUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SaveClickListener implements View.OnClickListener {
    public final AddContactActivity activity;
    public SaveClickListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallInfo incomingCall = AdManager.incomingCall;

        // Hides the soft keyboard from whichever view holds focus. The window-token check skips
        // this when the focused view is not attached to a window, since the hide call needs that
        // token.
        View view = activity.getCurrentFocus();
        if (view != null && view.getWindowToken() != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Cleared before validation, so the flag is reset even when the save is then rejected by a
        // toast.
        AdManager.adShowing = false;

        Gson gson = new Gson();
        String inString = gson.toJson(activity.phoneNumbers);
        Gson gson1 = new Gson();
        String inString1 = gson1.toJson(activity.emails);

        {

            // Appending "" turns the Editable into a String before StringUtils.trim is applied.
            String firstName = StringUtils.trim(activity.firstNameEdit.getText() + "").toString();
            String middleName = StringUtils.trim(activity.middleNameEdit.getText() + "").toString();
            String surName = StringUtils.trim(activity.surnameEdit.getText() + "").toString();
            int firstNameLength = firstName.length();
            int middleNameLength = middleName.length();
            int surNameLength = surName.length();
            // Any one name part is enough. For example, only a surname filled in passes this
            // check.
            if (firstNameLength > 0 || surNameLength > 0 || middleNameLength > 0) {

                // tempPhone is only counted below. The task builds its own Contact from the
                // activity, so this list is not what gets saved.
                ArrayList<PhoneNumber> tempPhone = new ArrayList<>();
                if (!activity.phoneNumbers.isEmpty()) {
                    for (PhoneNumber numb : activity.phoneNumbers) {
                        // The empty-string test runs first, so blank rows never reach the
                        // validator. For example, numbers "", "abc" and one valid number give a
                        // size of 1, and the save proceeds.
                        if (!numb.getValue().equals("") && ActivityInitializer.isValidPhoneNumber(numb.getValue())) {
                            tempPhone.add(numb);
                        }
                    }
                }


                if (tempPhone.size() > 0) {

                    // Mode 0 runs the task's update branch against the existing raw contact. Mode
                    // 1 falls to its default branch, which inserts a new contact.
                    if (activity.isUpdate) {
                        // A fresh single-thread executor is made per tap. shutdown() right after
                        // execute still lets the queued task finish, and then the thread ends.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new SaveContactTask(this, handler, 0));
                        executor.shutdown();
                    } else {
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new SaveContactTask(this, handler, 1));
                        executor.shutdown();
                    }


                } else {
                    Toast.makeText(activity, activity.getString(R.string.add_phone_number), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.fields_empty), Toast.LENGTH_SHORT).show();
            }


        }
    }
}
