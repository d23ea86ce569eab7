/*
 * A plain mutable bean for one saved contact: every field has a setter that stores the value as
 * given, and no member checks or derives anything. Keeping fields consistent with each other, such
 * as displayNumber with numbers or firstLetter with name, is up to the code that fills the model.
 */
package com.mireria.icaller.contact_component;

import android.graphics.Bitmap;

import app.sidebar.IndexLetter;

import com.mireria.icaller.item.PhoneModel;

import java.util.ArrayList;

/**
 * A saved contact as the lists and detail screens show it. searchAblePhoneNumbers collects the
 * digits of every number, comma separated, so a search can match any of them. colorCode stays
 * -1 until a letter-avatar colour is assigned; userImagePresentChecked records that the photo
 * was already looked up, so it is not looked up again on every bind.
 */
public class ContactModel {
    private String id;
    private int raw_contact_id;
    @IndexLetter
    private String name;
    private String firstLetter;
    private String displayNumber;
    private boolean hasNumber;
    private String accountName;
    private String accountType;
    /**
     * Starts as an empty list, so getNumbers has a list to iterate until setNumbers stores another
     * one; the setter keeps the caller's list itself, so later changes to that list show here.
     */
    private ArrayList<PhoneModel> numbers = new ArrayList<>();
    private ArrayList<EmailModel> emailList = new ArrayList<>();
    /**
     * Grows by a comma plus the digits in
     * ContactLoaderBuilder.isContactExistAnsSetSearchableContact: from the start value, the number
     * "98 765" gives ",98765", and a second call with "98765" finds it in the split and adds
     * nothing.
     */
    private String searchAblePhoneNumbers = "";
    private int colorCode = -1;
    /**
     * Marked transient, so serialisers that honour the modifier leave the bitmap out and a rebuilt
     * model has it null.
     */
    private transient Bitmap userImage;
    private boolean userImagePresentChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRaw_contact_id() {
        return raw_contact_id;
    }

    public void setRaw_contact_id(int raw_contact_id) {
        this.raw_contact_id = raw_contact_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public void setHasNumber(boolean hasNumber) {
        this.hasNumber = hasNumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public ArrayList<PhoneModel> getNumbers() {
        return numbers;
    }

    public void setNumbers(ArrayList<PhoneModel> numbers) {
        this.numbers = numbers;
    }

    public ArrayList<EmailModel> getEmailList() {
        return emailList;
    }

    public void setEmailList(ArrayList<EmailModel> emailList) {
        this.emailList = emailList;
    }

    public String getSearchAblePhoneNumbers() {
        return searchAblePhoneNumbers;
    }

    /**
     * Replaces the whole string; code that adds a number must append to the old value, as
     * isContactExistAnsSetSearchableContact does, or the earlier numbers stop matching a search.
     */
    public void setSearchAblePhoneNumbers(String searchAblePhoneNumbers) {
        this.searchAblePhoneNumbers = searchAblePhoneNumbers;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
    }

    public boolean isUserImagePresentChecked() {
        return userImagePresentChecked;
    }

    public void setUserImagePresentChecked(boolean userImagePresentChecked) {
        this.userImagePresentChecked = userImagePresentChecked;
    }
}
