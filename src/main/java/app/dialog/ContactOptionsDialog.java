/*
 * Shows a one-action confirmation sheet whose message, button label and callback depend on an
 * integer type fixed at construction. onCreate builds the base layout through IosDialog, then adds
 * a gray centered message, a divider and a single red option with id 6666. When that option is
 * tapped, IosDialog plays its hide animations and then calls onOptionSelected, which casts the
 * stored callback to the interface matching the type and invokes it. Types 0 to 3 each have their
 * own case, and every other value falls to the unblock case.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mireria.icaller.R;
import com.mireria.icaller.custom.MediumText;

public final class ContactOptionsDialog extends IosDialog {
    /**
     * Drives both switches, choosing the layout text and the callback interface, so both must stay
     * in step. Any value outside 0 to 3 means the unblock message and an UnblockCallback.
     */
    public final int type;
    /**
     * Held as Object and cast only on confirm, so a callback of the wrong interface for the type
     * fails with ClassCastException at tap time, not at construction.
     */
    public final Object callback;

    public ContactOptionsDialog(int type, Context context, Object obj) {
        super(context);
        this.type = type;
        this.callback = obj;
    }

    // 6666 is the id of the single confirm option added in onCreate.
    @Override
    public final void onOptionSelected(int i) {
        // Any id other than 6666, such as the overlay view's id when the background is tapped,
        // returns without calling back, though AnimationEndListener still dismisses the dialog.
        // Example: type 3 with id 6666 calls unstarContact on a RemoveFavoriteCallback.
        int i2 = this.type;
        Object obj = this.callback;
        switch (i2) {
            case 0:
                if (i == 6666) {
                    ((BlockCallback) obj).onConfirm();
                    return;
                }
                return;
            case 1:
                if (i == 6666) {
                    ((DeleteCallback) obj).onConfirm();
                    return;
                }
                return;
            case 2:
                if (i == 6666) {
                    ((AddFavoriteCallback) obj).onConfirm();
                    return;
                }
                return;
            case 3:
                // For this type the callback method is unstarContact rather than onConfirm.
                if (i == 6666) {
                    ((RemoveFavoriteCallback) obj).unstarContact();
                    return;
                }
                return;
            default:
                if (i == 6666) {
                    ((UnblockCallback) obj).onConfirm();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every case calls super.onCreate first because contentLayout is only assigned there, so
        // addView or addOption before it would dereference null. The five cases differ only in the
        // message string, the option label and whether colors come from Resources.getColor or
        // Context.getColor.
        switch (type) {
            case 0: {
                super.onCreate(savedInstanceState);
                // The dimension is converted to pixels and truncated to int. The text gets twice
                // this value on the sides, so 12 px gives padding of 24, 12, 24, 12.
                int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
                MediumText messageText = new MediumText(getContext());
                messageText.setText(getContext().getString(R.string.block_content));
                messageText.setTextColor(getContext().getResources().getColor(R.color.color_gray));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                // Loads the typeface from assets on every creation; Typeface.createFromAsset
                // throws if the asset path is not found.
                messageText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
                messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                int horizontalPadding = padding * 2;
                messageText.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted
                // to the text.
                contentLayout.addView(messageText, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(getContext());
                divider.setBackgroundColor(getContext().getResources().getColor(R.color.color_divider));
                // Full-width divider exactly 2 pixels high, not scaled by density.
                contentLayout.addView(divider, new LinearLayout.LayoutParams(-1, 2));
                String confirmTitle = getContext().getString(R.string.block);
                // 6666 must match the id tested in onOptionSelected, or the tap dismisses the
                // dialog without confirming.
                addOption(6666, getContext().getResources().getColor(R.color.c_red), confirmTitle);
                return;
            }
            case 1: {
                super.onCreate(savedInstanceState);
                int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
                MediumText messageText = new MediumText(getContext());
                messageText.setText(getContext().getString(R.string.str_delete_dis));
                messageText.setTextColor(getContext().getResources().getColor(R.color.color_gray));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                messageText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
                messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                int horizontalPadding = padding * 2;
                messageText.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                contentLayout.addView(messageText, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(getContext());
                divider.setBackgroundColor(getContext().getResources().getColor(R.color.color_divider));
                contentLayout.addView(divider, new LinearLayout.LayoutParams(-1, 2));
                String confirmTitle = getContext().getString(R.string.delete_contact);
                addOption(6666, getContext().getResources().getColor(R.color.c_red), confirmTitle);
                return;
            }
            case 2: {
                super.onCreate(savedInstanceState);
                int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
                MediumText messageText = new MediumText(getContext());
                messageText.setText(getContext().getString(R.string.str_fav_dis));
                // From this case on, colors use Context.getColor, which needs API level 23; cases
                // 0 and 1 go through Resources.getColor instead.
                messageText.setTextColor(getContext().getColor(R.color.color_gray));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                messageText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
                messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                int horizontalPadding = padding * 2;
                messageText.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                contentLayout.addView(messageText, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(getContext());
                divider.setBackgroundColor(getContext().getColor(R.color.color_divider));
                contentLayout.addView(divider, new LinearLayout.LayoutParams(-1, 2));
                String confirmTitle = getContext().getString(R.string.str_add_fav);
                addOption(6666, getContext().getColor(R.color.c_red), confirmTitle);
                return;
            }
            case 3: {
                super.onCreate(savedInstanceState);
                int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
                MediumText messageText = new MediumText(getContext());
                messageText.setText(getContext().getString(R.string.str_remove_fav));
                messageText.setTextColor(getContext().getColor(R.color.color_gray));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                messageText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
                messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                int horizontalPadding = padding * 2;
                messageText.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                contentLayout.addView(messageText, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(getContext());
                divider.setBackgroundColor(getContext().getColor(R.color.color_divider));
                contentLayout.addView(divider, new LinearLayout.LayoutParams(-1, 2));
                String confirmTitle = getContext().getString(R.string.str_remove_fav_title);
                addOption(6666, getContext().getColor(R.color.c_red), confirmTitle);
                return;
            }
            // Reached for any type other than 0 to 3, including negative values.
            default: {
                super.onCreate(savedInstanceState);
                int padding = (int) getContext().getResources().getDimension(R.dimen.p_info);
                MediumText messageText = new MediumText(getContext());
                messageText.setText(getContext().getString(R.string.str_unblock_dis));
                messageText.setTextColor(getContext().getColor(R.color.color_gray));
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
                messageText.setTypeface(Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/sfpro_displayregular.OTF"));
                messageText.setGravity(Gravity.CENTER_HORIZONTAL);
                int horizontalPadding = padding * 2;
                messageText.setPadding(horizontalPadding, padding, horizontalPadding, padding);
                contentLayout.addView(messageText, new LinearLayout.LayoutParams(-1, -2));
                View divider = new View(getContext());
                divider.setBackgroundColor(getContext().getColor(R.color.color_divider));
                contentLayout.addView(divider, new LinearLayout.LayoutParams(-1, 2));
                String confirmTitle = getContext().getString(R.string.unblock_contact);
                addOption(6666, getContext().getColor(R.color.c_red), confirmTitle);
                return;
            }
        }
    }
}
