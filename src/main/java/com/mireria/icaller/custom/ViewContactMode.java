/*
 * Builds the main screen's tab bar in code: labels with ids 1–5 sit on the bottom edge and icons
 * with ids 6–10 sit above them. Its views are kept in static fields shared by every instance. A
 * tap maps to a tab number that matches the page stored under "page" in preferences. If that
 * number differs from the stored page, the host's pager moves to index tab − 1,
 * MainActivity.currentTab is updated, the page is saved and updateSelection recolors the bar.
 * setBottomMode must run before taps for the pager to follow; without a host, only the saved page
 * and the colors change.
 */
package com.mireria.icaller.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mireria.icaller.MainActivity;
import com.mireria.icaller.R;

import host.MainHost;

import theme.DarkModeChecker;

/**
 * Five-tab bottom bar like AddcallViewContactMode, each tab a fifth of the screen. When a host
 * is set, taps also move MainActivity's pager.
 */
public class ViewContactMode extends RelativeLayout implements View.OnClickListener {

    // View ids of the tab labels; they double as the stored page numbers
    private static final int TAB_FAVOURITES = 1;
    private static final int TAB_RECENTS = 2;
    private static final int TAB_CONTACTS = 3;
    private static final int TAB_KEYPAD = 4;
    private static final int TAB_SETTING = 5;

    // View ids of the tab icons
    private static final int ICON_FAVORITE = 6;
    private static final int ICON_RECENTS = 7;
    private static final int ICON_PEOPLE = 8;
    private static final int ICON_KEYPAD = 9;
    private static final int ICON_SETTING = 10;

    public static MediumText favoritesText, recentsText, contactsText, keypadText,
            settingText;
    public static ImageView favoritesIcon, recentsIcon, peopleIcon, keypadIcon,
            settingIcon;
    /**
     * Static, so a host set on one bar is seen by every instance until it is replaced.
     */
    public static MainHost bottomMode;


    public ViewContactMode(Context context) {
        super(context);

        initViews();
    }
    public void setBottomMode(MainHost bottomModeListener) {
        // Writes the static field. The host must be a MainActivity, since onClick casts it to one.
        this.bottomMode = bottomModeListener;
    }

    public ViewContactMode(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Labels are created before icons, because every icon is placed above favoritesText by its id.
     * All ten views exist before updateSelection recolors them.
     */
    public final void initViews() {

        // If a color resource is missing, the exception is printed and the default background
        // stays.
        try {
            if (new DarkModeChecker(getContext()).isDarkMode()) {
                setBackgroundColor(getContext().getResources().getColor(R.color.blckpotionbg));

            } else {

                setBackgroundColor(getContext().getResources().getColor(R.color.colorNavi));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        favoritesText = createTab(TAB_FAVOURITES);
        recentsText = createTab(TAB_RECENTS);
        contactsText = createTab(TAB_CONTACTS);
        keypadText = createTab(TAB_KEYPAD);
        settingText = createTab(TAB_SETTING);

        favoritesIcon = createIcon(ICON_FAVORITE);
        recentsIcon = createIcon(ICON_RECENTS);
        peopleIcon = createIcon(ICON_PEOPLE);
        keypadIcon = createIcon(ICON_KEYPAD);
        settingIcon = createIcon(ICON_SETTING);

        // Highlights the saved page, or the keypad tab (4) when nothing is stored yet.
        updateSelection(new DarkModeChecker(getContext()).preferences.getInt("page", 4));
    }

    public final ImageView createIcon(int ids) {
        // Worked example: at 1080 px, width is 216 and paddingSize is 19. The icon gets 19 px side
        // padding, 38 px top padding and no bottom padding.
        int width = getResources().getDisplayMetrics().widthPixels / 5;
        int paddingSize = width / 11;

        ImageView icon = new ImageView(getContext());
        icon.setOnClickListener(this);
        icon.setPadding(
                paddingSize,
                paddingSize * 2,
                paddingSize,
                0
        );
        icon.setId(ids);

        LayoutParams params = new LayoutParams(
                width,
                LayoutParams.MATCH_PARENT
        );
        // Each icon is anchored above the first label. The other labels share its bottom edge and
        // sizing, so the icon row lines up over all five.
        params.addRule(RelativeLayout.ABOVE, favoritesText.getId());
        // Each icon after the first is chained END_OF the previous icon id, giving the order
        // favourite, recents, people, keypad, setting from the start edge.
        switch (ids) {
            case ICON_FAVORITE:
                icon.setImageResource(R.drawable.ic_star);
                break;
            case ICON_RECENTS:
                icon.setImageResource(R.drawable.ic_recents);
                params.addRule(RelativeLayout.END_OF, ICON_FAVORITE);
                break;
            case ICON_PEOPLE:
                icon.setImageResource(R.drawable.ic_people);
                params.addRule(RelativeLayout.END_OF, ICON_RECENTS);
                break;
            case ICON_KEYPAD:
                icon.setImageResource(R.drawable.ic_key);
                params.addRule(RelativeLayout.END_OF, ICON_PEOPLE);
                break;
            case ICON_SETTING:
                icon.setImageResource(R.drawable.ic_setting);
                params.addRule(RelativeLayout.END_OF, ICON_KEYPAD);
                break;
        }
        addView(icon, params);

        return icon;
    }


    public final MediumText createTab(int ids) {
        // Worked example: at 1080 px, width is 216, top padding is 5 (216 / 40) and bottom padding
        // is 21 (216 / 10).
        int width = getResources().getDisplayMetrics().widthPixels / 5;

        MediumText tab = new MediumText(getContext());
        tab.setId(ids);
        tab.setOnClickListener(this);
        // 11.5 sp, larger than the 9.5 sp labels of AddcallViewContactMode.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.5f);
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setSingleLine(true);
        tab.setPadding(0, width / 40, 0, width / 10);

        LayoutParams params = new LayoutParams(
                width,
                LayoutParams.WRAP_CONTENT
        );
        // Labels share the bottom edge; each one after the first is placed END_OF the previous
        // label's id.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        if (ids == 1) {
            tab.setText(getContext().getString(R.string.favorites));
        } else if (ids == 2) {
            tab.setText(getContext().getString(R.string.recents));
            params.addRule(RelativeLayout.END_OF, TAB_FAVOURITES);
        } else if (ids == 3) {
            tab.setText(getContext().getString(R.string.contacts));
            params.addRule(RelativeLayout.END_OF, TAB_RECENTS);
        } else if (ids == 4) {

            tab.setText(getContext().getString(R.string.keypad));

            params.addRule(RelativeLayout.END_OF, TAB_CONTACTS);
        } else if (ids == 5) {

            tab.setText(getContext().getString(R.string.setting));
            params.addRule(RelativeLayout.END_OF, TAB_KEYPAD);
        }

        addView(tab, params);

        return tab;
    }


    /**
     * Sets all icons and labels to the default color first, then colors only currentTab's pair. A
     * value outside 1–5 leaves every view in the default color.
     */
    public final void updateSelection(int currentTab) {
        int colorDef = getContext().getResources().getColor(R.color.c_default);
        int colorSelected = getContext().getResources().getColor(R.color.c_selected);

        favoritesIcon.setColorFilter(colorDef);
        recentsIcon.setColorFilter(colorDef);
        peopleIcon.setColorFilter(colorDef);
        keypadIcon.setColorFilter(colorDef);
        settingIcon.setColorFilter(colorDef);

        favoritesText.setTextColor(colorDef);
        contactsText.setTextColor(colorDef);
        recentsText.setTextColor(colorDef);
        keypadText.setTextColor(colorDef);
        settingText.setTextColor(colorDef);

        if (currentTab == TAB_FAVOURITES) {
            favoritesIcon.setColorFilter(colorSelected);
            favoritesText.setTextColor(colorSelected);
        } else if (currentTab == TAB_RECENTS) {
            recentsIcon.setColorFilter(colorSelected);
            recentsText.setTextColor(colorSelected);
        } else if (currentTab == TAB_CONTACTS) {
            peopleIcon.setColorFilter(colorSelected);
            contactsText.setTextColor(colorSelected);
        } else if (currentTab == TAB_KEYPAD) {
            keypadIcon.setColorFilter(colorSelected);
            keypadText.setTextColor(colorSelected);
        } else if (currentTab == TAB_SETTING) {
            settingIcon.setColorFilter(colorSelected);
            settingText.setTextColor(colorSelected);
        }
    }


    @Override
    public void onClick(View v) {
        int clickedTab = 0;


        // Icon and label ids both map to the same tab. For example, icon 7 or label 2 yields
        // TAB_RECENTS.
        switch (v.getId()) {
            case ICON_FAVORITE:
            case TAB_FAVOURITES:
                clickedTab = TAB_FAVOURITES;
                break;
            case ICON_PEOPLE:
            case TAB_CONTACTS:
                clickedTab = TAB_CONTACTS;
                break;
            case ICON_RECENTS:
            case TAB_RECENTS:
                clickedTab = TAB_RECENTS;
                break;
            case ICON_KEYPAD:
            case TAB_KEYPAD:
                clickedTab = TAB_KEYPAD;
                break;
            case ICON_SETTING:
            case TAB_SETTING:
                clickedTab = TAB_SETTING;
                break;
        }

        // Nothing happens when the tapped tab already equals the stored page, which defaults to 4.
        if (clickedTab != new DarkModeChecker(getContext()).preferences.getInt("page", 4)) {
            if (bottomMode != null) {
                // The cast sits outside the try below, so a host that is not a MainActivity throws
                // here instead of being caught.
                MainActivity mActivity = (MainActivity) bottomMode;

                // currentTab is set here and again in the matching branch, so it ends up equal to
                // clickedTab either way.
                MainActivity.currentTab = clickedTab;
                try {
                    // The pager index is the tab number minus one. For example, tab 3 (contacts)
                    // selects item 2.
                    if (clickedTab == 1) {
                        MainActivity.currentTab =1;
                        mActivity.viewPager.setCurrentItem(0);
                    } else if (clickedTab == 2) {
                        MainActivity.currentTab =2;
                        mActivity.viewPager.setCurrentItem(1);
                    }
                    else if (clickedTab == 3) {
                        MainActivity.currentTab =3;
                        mActivity.viewPager.setCurrentItem(2);

                    }
                    else if (clickedTab == 4) {
                        MainActivity.currentTab =4;
                        mActivity.viewPager.setCurrentItem(3);
                    }
                    else if (clickedTab == 5) {
                        MainActivity.currentTab =5;
                        mActivity.viewPager.setCurrentItem(4);
                    }

                } catch (Exception e) {
                    // A failure while moving the pager is printed only. The page is still saved
                    // and highlighted below.
                    e.getMessage();
                    e.printStackTrace();
                }
            }

            // Saving the page lets a bar built later start on this tab.
            new DarkModeChecker(getContext()).setPage(clickedTab);

            updateSelection(clickedTab);
        }

    }
}
