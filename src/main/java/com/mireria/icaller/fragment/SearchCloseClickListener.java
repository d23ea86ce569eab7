/*
 * Resets ContactFragment's search state in the same way as SearchCancelClickListener, with the
 * close icon hidden later in the sequence. It clears the text, hides the keyboard, expands the app
 * bar, restores the add and sync controls, hides the cancel card and close icon, clears focus and
 * switches off the side index.
 */
package com.mireria.icaller.fragment;

import android.view.View;

import app.sidebar.SideIndex;

import app.util.CallUtils;

public final class SearchCloseClickListener implements View.OnClickListener {
   public final ContactFragment fragment;

   public SearchCloseClickListener(ContactFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      this.fragment.tvSearch.setText("");
      CallUtils.hideKeyboard(fragment.requireActivity());
      this.fragment.appbarLayout.setExpanded(true);
      this.fragment.card_cancel.setVisibility(View.GONE);
      this.fragment.im_add.setVisibility(View.VISIBLE);
      this.fragment.card_synccontact.setVisibility(View.VISIBLE);
      this.fragment.ivClose.setVisibility(View.GONE);
      this.fragment.tvSearch.clearFocus();
      SideIndex sideIndex = this.fragment.sideIndex;
      // setActive(false) is called only while the side index is enabled.
      if (sideIndex.enabled) {
         sideIndex.setActive(false);
      }

   }
}
