/*
 * Kind 0 passes the clicked position to an alert dialog builder's click listener and then
 * dismisses the dialog unless the builder sets keepOpen. Any other kind treats primary as a
 * drop-down popup: it moves the popup's spinner to the position, replays the click on the spinner
 * if the spinner has its own item listener, and closes the popup.
 */
package app.monitor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import popup.DropDownPopup;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    @Override
    public final void onItemClick(AdapterView theAdapter, View theView, int thePosition, long theId) {
        switch (this.kind) {
            case 0: {
                AlertDialogBuilder builder = (AlertDialogBuilder) this.primary;
                DialogInterface.OnClickListener listener = builder.onClickListener;
                DialogController controller = (DialogController) this.secondary;
                // The list position is passed as the listener's which index, with the controller's
                // dialog as the source.
                listener.onClick(controller.dialog, thePosition);
                if (!builder.keepOpen) {
                    controller.dialog.dismiss();
                }

                return;
            }
            default: {
                DropDownPopup popup = (DropDownPopup) this.primary;
                popup.spinner.setSelection(thePosition);
                AdapterView spinner = popup.spinner;
                if (spinner.getOnItemClickListener() != null) {
                    // The id comes from the popup's adapter, so the spinner's listener gets the
                    // same id a direct click on the spinner would give.
                    spinner.performItemClick(theView, thePosition, popup.adapter.getItemId(thePosition));
                }

                popup.dismiss();
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: the first argument becomes primary and the
     * third becomes secondary.
     */
    public ItemClickDispatcher(Object theObj, int theKind, Object theObj2) {
        super();
        this.kind = theKind;
        this.primary = theObj;
        this.secondary = theObj2;
    }
}
