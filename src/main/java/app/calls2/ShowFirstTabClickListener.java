package app.calls2;

import android.view.View;

import com.mireria.icaller.Dialermodule.Activity.AskPopupActivity;
import com.mireria.icaller.R;

/**
 * Summary tab: highlights summaryLayout, clears messageLayout's background, shows the summary and
 * hides the message list and container.
 */
public final class ShowFirstTabClickListener implements View.OnClickListener {
    public final AskPopupActivity activity;

    public ShowFirstTabClickListener(AskPopupActivity askPopupActivity) {
        this.activity = askPopupActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.summaryLayout.setBackgroundResource(R.drawable.btn_bg1);
        this.activity.messageLayout.setBackgroundResource(0);
        // GONE views take no layout space.
        this.activity.summaryMainLayout.setVisibility(View.VISIBLE);
        this.activity.messageList.setVisibility(View.GONE);
        this.activity.messageContainer.setVisibility(View.GONE);
    }
}
