package app.dialer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aitsuki.swipe.SwipeLayout;
import com.mireria.icaller.R;

/**
 * Views of one item_call_logs row of the call history, looked up once per inflated row. The row
 * is a swipe layout whose content shows avatar or initial letter, name, number, time and call
 * type, and whose option pane holds the delete, call, message, add-contact and detail actions.
 */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final SwipeLayout swipeLayout;
    public final CardView card;
    public final View mainLayout;
    public final ImageView avatarImage;
    public final TextView letterText;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView timeText;
    public final ImageView typeIcon;
    public final ImageView optionIcon;
    public final View dragHandle;
    public final View removeIcon;
    public final View optionPane;
    public final View deleteButton;
    public final View callButton;
    public final View messageButton;
    public final View addButton;
    public final View detailButton;

    public ContactViewHolder(View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        card = itemView.findViewById(R.id.card_call_log);
        mainLayout = itemView.findViewById(R.id.ll_call_log_main);
        avatarImage = itemView.findViewById(R.id.user_img);
        letterText = itemView.findViewById(R.id.letter);
        nameText = itemView.findViewById(R.id.txtname);
        numberText = itemView.findViewById(R.id.txtnumber);
        timeText = itemView.findViewById(R.id.txt_call_log_time);
        typeIcon = itemView.findViewById(R.id.img_call_log_type);
        optionIcon = itemView.findViewById(R.id.img_call_log_info);
        dragHandle = itemView.findViewById(R.id.img_call_log_drag);
        removeIcon = itemView.findViewById(R.id.img_call_log_remove);
        optionPane = itemView.findViewById(R.id.ll_call_log_options);
        deleteButton = itemView.findViewById(R.id.btn_call_log_delete);
        callButton = itemView.findViewById(R.id.btn_call_log_call);
        messageButton = itemView.findViewById(R.id.btn_call_log_message);
        addButton = itemView.findViewById(R.id.btn_call_log_add);
        detailButton = itemView.findViewById(R.id.btn_call_log_detail);
    }
}
