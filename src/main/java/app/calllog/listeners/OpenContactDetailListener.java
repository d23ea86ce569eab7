/*
 * Opens ContactDetailActivity for the call log screen's contact, passing the model as a JSON
 * string.
 */
package app.calllog.listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

public final class OpenContactDetailListener implements View.OnClickListener {
    public final CallLogDetailActivity activity;

    public OpenContactDetailListener(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallLogDetailActivity activity = this.activity;
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        Gson gson = new Gson();
        // Gson turns a null contactModel into the string "null", so the receiver must handle that
        // value when it parses the "model" extra.
        String json = gson.toJson(activity.contactModel);
        intent.putExtra("model", json);
        // Results return to the activity under request code 1004.
        activity.startActivityForResult(intent, 1004);
    }
}
