/*
 * Pager adapter whose page count is the size of its public items list, which callers fill.
 */
package app.ui2;

import java.util.ArrayList;

public final class FragmentPagerAdapter extends androidx.viewpager2.adapter.a_2 {
    public final ArrayList items = new ArrayList();

    public FragmentPagerAdapter(l1.g0_2 fragmentManager, n1.t_2 lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override // androidx.viewpager2.adapter.a_2
    public final int getItemCount() {
        return this.items.size();
    }
}
