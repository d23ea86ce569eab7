/*
 * Holds the views of one row in a RecyclerView of calls, looked up once in the constructor so that
 * binding reuses them: the end-call container, number, chronometer, avatar, name and
 * unknown-caller icon.
 */
package app.calls;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.icaller.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CallViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout endCallLayout;
    public final TextView numberText;
    public final Chronometer timer;
    public final CircleImageView avatar;
    public final TextView nameText;
    public final ImageView unknownIcon;

    public CallViewHolder(View view) {
        super(view);
        endCallLayout = view.findViewById(R.id.endCall);
        numberText = view.findViewById(R.id.number_tv);
        timer = view.findViewById(R.id.chronometer);
        avatar = view.findViewById(R.id.pop_user_img_2);
        nameText = view.findViewById(R.id.pop_textView_2);
        unknownIcon = view.findViewById(R.id.img_unknow);
    }
}
