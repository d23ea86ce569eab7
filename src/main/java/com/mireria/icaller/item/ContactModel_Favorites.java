/*
 * Mutable holder for one contact: id, name, number, an image string, a Uri, a decoded Bitmap, a
 * selection flag and a color code. Each field is read and written only through its own getter and
 * setter, with no checks, so any value, null included, is stored as given and returned as is.
 */
package com.mireria.icaller.item;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

public final class ContactModel_Favorites implements Serializable {
    private String id;
    private String image;
    /**
     * Starts false; setSelected is the only way it changes.
     */
    private boolean isSelected = false;

    private String name;
    private String number;
    private Uri uri;
    private Bitmap userImage;
    /**
     * Starts at -1 and keeps that value until setColorCode stores another.
     */
    private int colorCode = -1;


    public int getColorCode() {
        return colorCode;
    }
    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
    }

}
