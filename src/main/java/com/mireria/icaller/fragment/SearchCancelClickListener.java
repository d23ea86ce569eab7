/*
 * Undoes the search mode that the type 0 touch listener sets up. It clears the query text, hides
 * the keyboard, expands the app bar, hides the cancel card and close icon, shows the add and sync
 * controls again, drops focus and turns off the side index.
 */
package com.mireria.icaller.fragment;

import android.view.View;

import app.sidebar.SideIndex;

import app.util.CallUtils;

public final class SearchCancelClickListener implements View.OnClickListener {
   public final ContactFragment fragment;

   public SearchCancelClickListener(ContactFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      this.fragment.tvSearch.setText("");
      CallUtils.hideKeyboard(fragment.requireActivity());
      fragment.ivClose.setVisibility(View.GONE);
      fragment.appbarLayout.setExpanded(true);
      fragment.card_cancel.setVisibility(View.GONE);
      fragment.im_add.setVisibility(View.VISIBLE);
      fragment.card_synccontact.setVisibility(View.VISIBLE);
      fragment.tvSearch.clearFocus();
      SideIndex sideIndex = fragment.sideIndex;
      // The side index is switched off only when its enabled flag is set.
      if (sideIndex.enabled) {
         sideIndex.setActive(false);
      }

   }
}
