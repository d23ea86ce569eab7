/*
 * RecyclerView adapter whose fixed mode picks one of four row kinds: 0 for active calls, 1 for
 * email addresses, 2 for languages, and any other value for popup text items. Modes 0 to 2 read
 * their rows from source, while the popup mode reads strings from items and keeps its
 * PopupCallback in source. getItemCount, onCreateViewHolder and onBindViewHolder all branch on the
 * same mode, so one adapter instance shows only one row kind. Row listeners receive the adapter
 * together with the row position or call, and sendFeedbackEmail opens a mail app for a given
 * address.
 */
package app.calls;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import app.dispatch.TaskRunnable;

import adapters.PopupItemClickListener;
import adapters.PopupViewHolder;
import adapters.PopupCallback;

import com.mireria.icaller.R;
import com.mireria.icaller.contact_component.EmailModel;
import com.mireria.icaller.item.LanguageModel;

import java.util.ArrayList;
import java.util.List;

import app.util.CallUtils;

import app.calllog.listeners.EmailRowClickListener;
import app.calllog.listeners.EmailRowActionListener;
import app.calllog.listeners.EmailViewHolder;

import adapters.LanguageSelectListener;
import adapters.LanguageViewHolder;

import theme.DarkModeChecker;

public final class MultiItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds either the row list (modes 0 to 2) or a PopupCallback (popup mode), so readers must
     * cast according to mode.
     */
    public final Object source;
    /**
     * Holds the popup strings in popup mode; in the other modes it holds whatever third argument
     * the first constructor received.
     */
    public Object items = new ArrayList<>();
    public final int mode;

    public MultiItemAdapter(Context context, List list, Object lit, int mode) {
        this.mode = mode;
        this.context = context;
        this.source = list;
        this.items = lit;
    }

    /**
     * Popup constructor: mode 3 falls through to the default branches everywhere, so the strings
     * in list are what get counted and bound.
     */
    public MultiItemAdapter(Context context, ArrayList list, PopupCallback callback) {
        this.mode = 3;
        this.context = context;
        this.items = list;
        this.source = callback;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Modes 0 to 2 count source; mode 3 or any other value counts items as an
                // ArrayList.
                return ((List) this.source).size();
            case 1:
                return ((List) this.source).size();
            case 2:
                return ((List) this.source).size();
            default:
                ArrayList lst = (ArrayList) this.items;
                lst.size();
                return lst.size();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos) {
        switch (mode) {
            case 0:
                CallViewHolder callHolder = (CallViewHolder) viewHolder;
                CallInfo currentCall = ((List<CallInfo>) this.source).get(pos);

                String displayName = CallUtils.getDisplayName(currentCall);
                // A missing name, or one equal to the localized unknown string, falls back to
                // showing the phone number.
                if (displayName == null || displayName.equals(context.getString(R.string.unknown))) {
                    callHolder.numberText.setText(CallUtils.getPhoneNumber(currentCall));
                } else {
                    callHolder.numberText.setText(displayName);
                }

                try {
                    // TaskRunnable runs on this thread's Handler one second later. Any exception
                    // while posting, such as a thread with no Looper, is swallowed.
                    new Handler().postDelayed(new TaskRunnable(this, 28, callHolder), 1000);
                } catch (Exception exception) {
                }

                Bitmap avatarBitmap = CallUtils.getContactPhoto(currentCall);
                // A contact photo replaces both the initial letter and the unknown icon.
                if (avatarBitmap != null) {
                    callHolder.avatar.setImageBitmap(avatarBitmap);
                    callHolder.nameText.setVisibility(View.GONE);
                    callHolder.unknownIcon.setVisibility(View.GONE);
                } else {
                    callHolder.nameText.setVisibility(View.VISIBLE);
                    callHolder.unknownIcon.setVisibility(View.GONE);
                    if (displayName != null && !displayName.isEmpty()) {
                        // A name starting with lowercase u shows the unknown icon. Any other name
                        // shows its first character as the initial; for example, a name starting
                        // with B shows B.
                        if (displayName.substring(0, 1).equals("u")) {
                            callHolder.nameText.setVisibility(View.GONE);
                            callHolder.unknownIcon.setVisibility(View.VISIBLE);
                        } else {
                            callHolder.nameText.setVisibility(View.VISIBLE);
                            callHolder.unknownIcon.setVisibility(View.GONE);
                            callHolder.nameText.setText(displayName.substring(0, 1));
                        }
                    }
                    callHolder.avatar.setImageResource(R.color.c_selected);
                }

                // The chronometer takes its base from the call, and start keeps it ticking while
                // the row is shown.
                callHolder.timer.setBase(currentCall.getElapsedTime());
                callHolder.timer.start();

                // A fresh listener on each bind ties the end-call button to this row's current
                // call, so a recycled holder acts on the call it now shows.
                EndCallClickListener endCallListener = new EndCallClickListener(this, currentCall);
                callHolder.endCallLayout.setOnClickListener(endCallListener);
                return;
            case 1:
                EmailViewHolder emailHolder = (EmailViewHolder) viewHolder;
                final int finalPos = pos;
                List<EmailModel> emailList = (List<EmailModel>) this.source;
                // The last row hides its divider. With three emails, position 2 has no divider
                // while positions 0 and 1 keep theirs.
                if (finalPos == emailList.size() - 1) {
                    emailHolder.divider.setVisibility(View.GONE);
                } else {
                    emailHolder.divider.setVisibility(View.VISIBLE);
                }

                emailHolder.emailType.setText(((EmailModel) ((List) this.source).get(finalPos)).getEmailType().label);
                String emailName = ((EmailModel) ((List) this.source).get(finalPos)).getEmailName();
                emailHolder.emailText.setText(emailName);

                // The email card and the whole row get separate listeners, and both receive the
                // row position.
                EmailRowClickListener emailClick = new EmailRowClickListener(this, finalPos);
                emailHolder.emailCard.setOnClickListener(emailClick);

                EmailRowActionListener actionListener = new EmailRowActionListener(this, finalPos);
                emailHolder.itemView.setOnClickListener(actionListener);
                return;
            case 2:
                LanguageViewHolder languageHolder = (LanguageViewHolder) viewHolder;
                List<LanguageModel> languageList = (List<LanguageModel>) this.source;
                LanguageModel currentLang = languageList.get(pos);
                if (pos == languageList.size() - 1) {
                    languageHolder.lineView.setVisibility(View.GONE);
                } else {
                    languageHolder.lineView.setVisibility(View.VISIBLE);
                }

                // Text colour follows the current dark mode setting on every bind: white when
                // dark, black otherwise.
                if (new DarkModeChecker(this.context).isDarkMode()) {
                    languageHolder.languageNameText.setTextColor(Color.WHITE);
                } else {
                    languageHolder.languageNameText.setTextColor(Color.BLACK);
                }

                languageHolder.flagImage.setImageResource(currentLang.getLangImage());
                languageHolder.languageNameText.setText(currentLang.getLangName());
                languageHolder.shortNameText.setText(currentLang.getLang_Shortname());

                // The check or uncheck icon mirrors the model's selected flag; the click listener
                // receives only the position.
                if (currentLang.isSelected()) {
                    languageHolder.selectedImage.setImageResource(R.drawable.ic_check);
                } else {
                    languageHolder.selectedImage.setImageResource(R.drawable.ic_uncheck);
                }

                LanguageSelectListener selectListener = new LanguageSelectListener(this, pos);
                languageHolder.itemView.setOnClickListener(selectListener);
                return;
            default:
                PopupViewHolder popupHolder = (PopupViewHolder) viewHolder;
                // Rows are strings, and each text view gets a listener that holds its position.
                popupHolder.textView.setText((CharSequence) ((ArrayList) this.items).get(pos));
                String itemText = (String) ((ArrayList) this.items).get(pos);
                int position = pos;
                PopupItemClickListener clickListener = new PopupItemClickListener(this, position);
                popupHolder.textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The view type argument is ignored; the layout depends only on mode.
        switch (mode) {
            case 0:
                return new CallViewHolder(LayoutInflater.from(this.context).inflate(R.layout.confrence_item_new, viewGroup, false));
            case 1:
                return new EmailViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_email, viewGroup, false));
            case 2:
                return new LanguageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_language, viewGroup, false));
            default:
               // The popup row inflates with the parent's context, while the other row kinds use
               // the adapter's context.
               return new PopupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_popup_quick, viewGroup, false));
        }
    }

    /**
     * Static helper that reads the adapter's context to start the mail intent.
     */
    public static void sendFeedbackEmail(MultiItemAdapter adapter, String addr) {
        Context context = adapter.context;

        // A missing package record, or no app to handle the intent, ends in the empty catch, so
        // nothing happens.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = pInfo.versionName;

            // ACTION_SENDTO with a mailto: URI limits the choice to email apps. The address goes
            // in EXTRA_EMAIL, with fixed subject and body text.
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{addr});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hello");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello");
            context.startActivity(emailIntent);
        } catch (Exception e) {
        }
    }
}
