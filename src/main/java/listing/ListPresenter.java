package listing;

/**
 * Presents a list whose rows come from delegate; reloading asks the delegate for them again.
 */
public class ListPresenter {
    public final Delegate delegate;

    public ListPresenter(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void reload();
    }
}
