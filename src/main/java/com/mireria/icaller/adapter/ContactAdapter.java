/*
 * Binds ContactModel items into contact rows. Each row gets a letter header, shown where the first
 * letter differs from the previous row, initials drawn from the name, and a photo loaded on a
 * background thread. The current search query is highlighted in red in the name or the number.
 * Callers set query and hasSearch and then trigger a rebind. The static contextOf and listenerOf
 * accessors give helper classes that receive the adapter access to its context and image listener.
 */
package com.mireria.icaller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.ContactImageClickListener;
import adapters.ContactUserImageListener;
import adapters.ContactViewHolder;

import com.mireria.icaller.R;
import com.mireria.icaller.contact_component.ContactModel;
import com.mireria.icaller.item.PhoneModel;

import java.util.ArrayList;
import java.util.List;

import history.BitmapLoaderTask;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    /**
     * The constructor stores a copy of the caller's list, but updateList keeps the caller's own
     * list object. Later outside edits to that list appear after the next rebind.
     */
    private List<ContactModel> list = new ArrayList<>();
    public String query = "";
    public boolean hasSearch = false;
    public String pattern = "";
    private Context context;
    private ContactUserImageListener listener;


    public ContactAdapter(Context context, List<ContactModel> list) {
        this.context = context;
        this.list.clear();
        this.list = new ArrayList<>(list);
    }

    public void updateList(List<ContactModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        try {
            ContactModel contactModel = list.get(position);

            if (!contactModel.getDisplayNumber().isEmpty()) {
                contactViewHolder.numberText.setText(contactModel.getDisplayNumber());

            } else {
                contactViewHolder.numberText.setText(contactModel.getDisplayNumber());
            }

            TextView firstletterText = contactViewHolder.divider;
            TextView nameText = contactViewHolder.nameText;
            TextView txtName = contactViewHolder.letterText;
            firstletterText.setText(contactModel.getFirstLetter());
            String lastFirstLetter = null;
            // The first row has no previous item, so lastFirstLetter stays null and the header is
            // shown.
            if (position > 0 && list.size() > position) {
                ContactModel prevFirstLetter = list.get(position - 1);
                lastFirstLetter = prevFirstLetter.getFirstLetter();
            }
            View separator = contactViewHolder.indexLayout;
            // For rows named "Adam", "Alice" and "Bob", the header shows on Adam and on Bob and is
            // hidden on Alice. Both branches set visibility because the holder is recycled.
            if (lastFirstLetter == null) {
                separator.setVisibility(View.VISIBLE);
            } else if (!lastFirstLetter.equals(contactModel.getFirstLetter()) || position == 0) {
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.GONE);
            }

            TextView numberTextView = contactViewHolder.numberText;
            // With a non-empty query, the number text switches to the first of the contact's
            // numbers that contains it. For query "55" and numbers "123" and "4556", the row shows
            // "4556". If no number matches, the display number set above stays.
            if (query != null && !query.equals("")) {
                List<PhoneModel> allNumber = contactModel.getNumbers();
                for (PhoneModel phoneModel : allNumber) {
                    if (phoneModel.getCallNumber().contains(query)) {
                        numberTextView.setText(phoneModel.getCallNumber());
                        break;
                    }
                }
            }
            // The initials view is made visible again on every bind, because a recycled holder may
            // have had it hidden by an earlier contact's photo.
            txtName.setVisibility(View.VISIBLE);
            nameText.setText(contactModel.getName());
            String initialName;
            // Initials come from the first two space-separated words, so "Ann Lee" gives "AL". A
            // double space leaves split[1] empty, and the catch falls back to "A". An empty name
            // gives empty initials.
            String[] split = contactModel.getName().split(" ");
            if (split.length > 1) {
                try {
                    initialName = split[0].substring(0, 1) + split[1].substring(0, 1);
                } catch (Exception ex) {
                    initialName = "" + split[0].substring(0, 1);

                }
            } else
                initialName = split[0].isEmpty() ? "" : "" + split[0].substring(0, 1);


            txtName.setText(initialName);


            // There are three cases. If the photo has not been checked yet, BitmapLoaderTask runs
            // on a new thread. If it has been checked and an image exists, the image is shown and
            // the initials are hidden. Otherwise the image is cleared so a recycled row does not
            // keep the previous contact's photo.
            if (!contactModel.isUserImagePresentChecked()) {
                Thread thread = new Thread(new BitmapLoaderTask(this, contactModel, contactViewHolder, 1));
                thread.start();
            } else if (contactModel.getUserImage() != null) {
                contactViewHolder.userImage.setImageBitmap(contactModel.getUserImage());
                txtName.setVisibility(View.GONE);
            } else {
                contactViewHolder.userImage.setImageBitmap(null);
            }


            try {

                // When hasSearch is set and the display number contains the query, the number is
                // matched. Otherwise the lower-cased name is matched against the query as given.
                // For name "Ann Lee" and query "lee", the lower-cased text is "ann lee", so the
                // start is 4, the end is 7, and "Lee" turns red.
                if (query != null) {
                    boolean foundNumber = false;
                    String lowerCaseText = "";
                    if (hasSearch && !contactModel.getDisplayNumber().isEmpty() && contactModel.getDisplayNumber().contains(query)) {
                        lowerCaseText = contactModel.getDisplayNumber().toLowerCase();
                        foundNumber = true;
                    } else {
                        lowerCaseText = contactModel.getName().toLowerCase();
                    }


                    if (lowerCaseText.contains(query)) {
                        int startPosition = lowerCaseText.indexOf(query);
                        int endPosition = startPosition + query.length();

                        Spannable spanText;
                        // The span is built over the text the TextView currently holds, using the
                        // positions found in lowerCaseText.
                        if (foundNumber)
                            spanText = Spannable.Factory.getInstance().newSpannable(numberTextView.getText());
                        else
                            spanText = Spannable.Factory.getInstance().newSpannable(nameText.getText());
                        spanText.setSpan(new ForegroundColorSpan(Color.RED), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (foundNumber)
                            numberTextView.setText(spanText, TextView.BufferType.SPANNABLE);
                        else
                            nameText.setText(spanText, TextView.BufferType.SPANNABLE);
                    }
                }
            } catch (Exception ex) {

            }

            // The listener is replaced on every bind, so a recycled row never opens the contact it
            // showed before.
            contactViewHolder.itemView.setOnClickListener(new ContactImageClickListener(this, contactModel, contactViewHolder));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_contact_list, viewGroup, false);
        return new ContactViewHolder(this, itemView);
    }

    public static Context contextOf(ContactAdapter adapter) {
        return adapter.context;
    }

    public static ContactUserImageListener listenerOf(ContactAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<ContactModel> getList() {
        return list;
    }

    public void setListener(ContactUserImageListener listener) {
        this.listener = listener;
    }

}
