/*
 * Builds one index row in code. The inflated layout's item_parent is sized to the style's item
 * height, and a centred AppCompatTextView is created, styled from LetterStyle and added to it. The
 * adapter later reads letterView to set its text and background.
 */
package app.sidebar;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

public final class LetterViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatTextView letterView;

    public LetterViewHolder(View itemView, LetterStyle builder) {
        super(itemView);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                builder.itemHeight);
        // These margins are raw pixels, not dp.
        params.setMargins(4, 0, 4, 0);
        LinearLayout parent = itemView.findViewById(R.id.item_parent);
        parent.setBackgroundColor(Color.TRANSPARENT);
        parent.setLayoutParams(params);

        letterView = new AppCompatTextView(itemView.getContext());
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                builder.itemHeight);
        letterView.setGravity(Gravity.CENTER);

        // A textSize of 0 switches to uniform auto-sizing between 2 and 13 sp in 1 sp steps; any
        // other value is used as a fixed size in sp.
        if (builder.textSize == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(letterView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            } else {
                letterView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(letterView, 2, 13, 1, TypedValue.COMPLEX_UNIT_SP);
            } else {
                letterView.setAutoSizeTextTypeUniformWithConfiguration(2, 13, 1, TypedValue.COMPLEX_UNIT_SP);

            }
        } else {
            letterView.setTextSize(builder.textSize);
        }
        letterView.setTextColor(builder.textColor);
        letterView.setBackgroundColor(Color.TRANSPARENT);

        // childParams match the row's width and item height, so auto-sized text fits within one
        // full row.
        parent.addView(letterView, childParams);
    }
}
