/*
 * Touch handler that prepares one of two fragments when touched, chosen by type. Type 0 collapses
 * the ContactFragment app bar, shows the cancel card, hides the add and sync controls and
 * activates the side index. Any other type moves the dialpad field's cursor to the end and shows
 * it while keeping the soft keyboard from appearing on focus.
 */
package com.mireria.icaller.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialpad.DialpadFragment;

public final class FocusTouchListener implements View.OnTouchListener {
   public final int type;
   public final Fragment fragment;

   public final boolean onTouch(View view, MotionEvent event) {
      int type = this.type;
      Fragment fragment = this.fragment;
      switch (type) {
         case 0:
            ContactFragment contactFragment = (ContactFragment)fragment;
            contactFragment.appbarLayout.setExpanded(false, true);
            contactFragment.card_cancel.setVisibility(View.VISIBLE);
            contactFragment.im_add.setVisibility(View.GONE);
            contactFragment.card_synccontact.setVisibility(View.GONE);
            contactFragment.sideIndex.setActive(true);
            break;
         default:
            DialpadFragment dialpadFragment = (DialpadFragment)fragment;
            // The cursor goes to the end of the current text, for example index 3 for "123".
            dialpadFragment.phoneNumberField.setSelection(dialpadFragment.phoneNumberField.getText().toString().length());
            dialpadFragment.phoneNumberField.setTextIsSelectable(true);
            dialpadFragment.phoneNumberField.setShowSoftInputOnFocus(false);
            dialpadFragment.phoneNumberField.setCursorVisible(true);
      }

      // Returning false leaves the touch unconsumed, so the view still handles it normally.
      return false;
   }

   public FocusTouchListener(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }
}
