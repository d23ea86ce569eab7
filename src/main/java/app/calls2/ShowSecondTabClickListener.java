package app.calls2;

import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.R;

/**
 * Message tab: highlights messageLayout, clears summaryLayout's background, hides the summary and
 * shows the message list and container.
 */
public final class ShowSecondTabClickListener implements View.OnClickListener {
    public final AskPopupActivity activity;

    public ShowSecondTabClickListener(AskPopupActivity askPopupActivity) {
        this.activity = askPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.messageLayout.setBackgroundResource(R.drawable.btn_bg1);
        this.activity.summaryLayout.setBackgroundResource(0);
        // The reverse of the summary tab.
        this.activity.summaryMainLayout.setVisibility(View.GONE);
        this.activity.messageList.setVisibility(View.VISIBLE);
        this.activity.messageContainer.setVisibility(View.VISIBLE);
    }
}
