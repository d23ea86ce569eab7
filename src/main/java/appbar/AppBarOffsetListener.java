package appbar;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.mireria.icaller.NewCallInfoActivity.CallLogDetailActivity;
import com.mireria.icaller.NewCallInfoActivity.ContactDetailActivity;

/**
 * Swaps the detail screens' headers as the app bar scrolls: once it is fully collapsed the small
 * logo and the name show in the bar and the large logo hides; while any of it is expanded it is
 * the other way round. Kind 1 is a CallLogDetailActivity, kind 2 a ContactDetailActivity.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Object activity;
    public final int kind;

    public AppBarOffsetListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        View smallLogo;
        MaterialCardView largeLogo;
        TextView name;
        if (kind == 1) {
            CallLogDetailActivity screen = (CallLogDetailActivity) activity;
            smallLogo = screen.smallLogoLayout;
            largeLogo = screen.userLogoCard;
            name = screen.userNameText;
        } else {
            ContactDetailActivity screen = (ContactDetailActivity) activity;
            smallLogo = screen.smallLogoLayout;
            largeLogo = screen.userLogoCard;
            name = screen.userNameView;
        }
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        smallLogo.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        name.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        largeLogo.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
    }
}
