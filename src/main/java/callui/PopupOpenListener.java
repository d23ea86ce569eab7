package callui;

import android.content.Intent;
import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.ParentCallAcitvity;
import com.mireria.icaller.Dialermodule.notification.PopupService;

/**
 * Opens the call activity when the popup is clicked.
 */
public final class PopupOpenListener implements View.OnClickListener {

    public final PopupService service;

    public @Override void onClick(View v) {
        // The static launchMode is set to 2 before ParentCallAcitvity is started from the
        // application context.
        ParentCallAcitvity.launchMode = 2;
        Intent i = new Intent(service.getApplicationContext(), ParentCallAcitvity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        service.getApplicationContext().startActivity(i);
    }

    public PopupOpenListener(PopupService service) {
        this.service = service;
    }
}
