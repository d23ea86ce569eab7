/*
 * Fades a title in and out as an AppBarLayout scrolls, on ContactFragment for type 0 or on
 * FavoritesFragment for any other type. Both branches run the same logic on their own title view.
 * Each listener keeps its own collapsed flag and cached scroll range, so one instance belongs to
 * one app bar.
 */
package com.mireria.icaller.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;

import app.dialpad.FavoritesFragment;

public final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
   public final int type;
   public final Fragment fragment;
   /**
    * Records that the title was faded in, so the fade-out runs only once after a collapse.
    */
   public boolean collapsed;
   /**
    * -1 means the range has not been read yet; the first callback caches getTotalScrollRange and
    * keeps it from then on.
    */
   public int collapsedRange;

   @Override
   public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      int type = this.type;
      Fragment fragment = this.fragment;
      switch (type) {
         case 0:
            if (collapsedRange == -1) {
               collapsedRange = appBarLayout.getTotalScrollRange();
            }

            // An offset of 0 means the bar is fully expanded, so the title is hidden outright.
            if (verticalOffset == 0) {
               ((ContactFragment)fragment).tv_title_lag.setVisibility(View.GONE);
            } else {
               ((ContactFragment)fragment).tv_title_lag.setVisibility(View.VISIBLE);
            }

            // The offset runs from 0 down to -range, so range + offset is the height still
            // showing. For example, with a range of 250 the threshold is 100: an offset of -160
            // leaves 90 and fades the title in, while -140 leaves 110 and fades it out if it was
            // faded in. The fade-in is restarted on every callback below the threshold.
            if ((double)collapsedRange / 2.5D > (double)(collapsedRange + verticalOffset)) {
               collapsed = true;
               ((ContactFragment)fragment).tv_title_lag.animate().alpha(1.0F).setDuration(200L).setStartDelay(0L);
            } else if (collapsed) {
               collapsed = false;
               ((ContactFragment)fragment).tv_title_lag.animate().alpha(0.0F).setDuration(200L).setStartDelay(0L);
            }
            break;
         default:
            if (collapsedRange == -1) {
               collapsedRange = appBarLayout.getTotalScrollRange();
            }

            if (verticalOffset == 0) {
               ((FavoritesFragment)fragment).titleText.setVisibility(View.GONE);
            } else {
               ((FavoritesFragment)fragment).titleText.setVisibility(View.VISIBLE);
            }

            if ((double)collapsedRange / 2.5D > (double)(collapsedRange + verticalOffset)) {
               collapsed = true;
               ((FavoritesFragment)fragment).titleText.animate().alpha(1.0F).setDuration(200L).setStartDelay(0L);
            } else if (collapsed) {
               collapsed = false;
               ((FavoritesFragment)fragment).titleText.animate().alpha(0.0F).setDuration(200L).setStartDelay(0L);
            }
      }

   }

   public ScrollOffsetListener(Fragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
      this.collapsed = false;
      this.collapsedRange = -1;
   }
}
