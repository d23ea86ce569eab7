package app.ui2;

import com.mireria.icaller.MainActivity;

/**
 * Hides the shimmer placeholder when callback b reports an error or when d runs. The other
 * callbacks do nothing.
 */
public final class MainAdListener extends n5.c_2 {
    public final MainActivity activity;

    public MainAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // n5.c_2
    public final void B() {
    }

    @Override // n5.c_2
    public final void a() {
    }

    @Override // n5.c_2
    public final void b(n5.m_2 error) {
        this.activity.shimmerContainer.setVisibility(8);
    }

    @Override // n5.c_2
    public final void c() {
    }

    @Override // n5.c_2
    public final void d() {
        this.activity.shimmerContainer.setVisibility(8);
    }

    @Override // n5.c_2
    public final void e() {
    }
}
