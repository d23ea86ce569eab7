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
        // Visibility 0 is VISIBLE and 8 is GONE, so hidden views take no layout space.
        this.activity.summaryMainLayout.setVisibility(0);
        this.activity.messageList.setVisibility(8);
        this.activity.messageContainer.setVisibility(8);
    }
}
