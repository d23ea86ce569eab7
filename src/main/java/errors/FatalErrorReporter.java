package errors;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Small shared helpers: message building, fatal-error reporting and colouring a fragment's views
 * from colour resources.
 */
public abstract class FatalErrorReporter {

    /**
     * Joins the parts' string forms, for example ("index: ", 3, ", size: ", 2).
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Same as concat; used for exception messages.
     */
    public static String format(Object... parts) {
        return concat(parts);
    }

    /**
     * Logs the object a fatal state was found in. The caller throws right after.
     */
    public static void report(Object value) {
        Log.e("FatalErrorReporter", "Fatal state in " + value);
    }

    /**
     * Tints the icon with the colour resource, read through the fragment's context.
     */
    public static void setIconTint(Fragment fragment, int colorRes, ImageView icon) {
        icon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /**
     * Sets the label's text colour from the colour resource, read through the fragment's context.
     */
    public static void setColorRes(Fragment fragment, int colorRes, TextView label) {
        label.setTextColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }
}
