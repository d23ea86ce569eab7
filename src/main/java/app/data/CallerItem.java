/*
 * Mutable holder for one caller's name, number, email, status, image and selection flag.
 */
package app.data;

import android.graphics.Bitmap;

public final class CallerItem {

    public String name;
    public String number;
    public String email;

    public String status;
    public Bitmap image;

    public boolean selected = false;
}
