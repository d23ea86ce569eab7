/*
 * Answers broadcasts for one of two screens, chosen by the integer type given to the constructor.
 * With type 0 the target is a ContactFragment: "isEdited" clears the loader's contacts and reloads
 * them for the app's account type, and "isContactDeleted" removes the contact matching the
 * phoneNumber extra and reruns the current search. With any other type the target is a
 * HistoryActivity, and "isClear" reloads its history when it holds a contact extra.
 */
package com.mireria.icaller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mireria.icaller.adsworld.App;
import com.mireria.icaller.contact_component.ContactLoaderBuilder;
import com.mireria.icaller.contact_component.ContactModel;

import java.util.Iterator;

public final class ContactEventReceiver extends BroadcastReceiver {
   public final int type;
   public final Object target;

   public final void onReceive(Context context, Intent intent) {
      int type = this.type;
      Object target = this.target;
      // The target is cast according to type, so a type and target that don't match throw
      // ClassCastException when a broadcast arrives.
      switch (type) {
         case 0:
            if (intent.getAction().equalsIgnoreCase("isEdited")) {
               ContactFragment fragment = (ContactFragment)target;
               ContactLoaderBuilder.getInstance(fragment.requireContext(), null).clearContacts();
               fragment.loadContactFresh(App.appInstance.getAccountType());
            }

            if (intent.getAction().equalsIgnoreCase("isContactDeleted")) {
               String phoneNumber = intent.getStringExtra("phoneNumber");
               if (phoneNumber != null && !phoneNumber.isEmpty()) {
                  ContactFragment fragment = (ContactFragment)target;
                  Iterator iterator = fragment.allContactList.iterator();

                  ContactModel contactModel;
                  // The scan stops at the first contact whose display number exactly equals the
                  // extra; if none matches, the method returns and the list is left unchanged.
                  do {
                     if (!iterator.hasNext()) {
                        return;
                     }

                     contactModel = (ContactModel)iterator.next();
                  } while(!contactModel.getDisplayNumber().equals(phoneNumber));

                  // The removal happens after the loop has left the iterator, so the iterator
                  // never sees the list change.
                  fragment.allContactList.remove(contactModel);
                  // Rerunning the current query over the shortened list keeps the shown results in
                  // step with the removal.
                  fragment.searchContactsForQuery(ContactFragment.getQueryStr(fragment), fragment.allContactList);
               }
            }

            return;
         default:
            if (intent.getAction().equalsIgnoreCase("isClear")) {
               HistoryActivity historyActivity = (HistoryActivity)target;
               if (historyActivity.contactModelExtra != null) {
                  historyActivity.loadHistory();
               }
            }

      }
   }

   public ContactEventReceiver(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
