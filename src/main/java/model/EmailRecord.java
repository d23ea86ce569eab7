package model;

/**
 * An email address the user saved for a phone number on RecentInfoActivity (one row of
 * EmailmynumberTBL: EmailCnumber, mailid).
 */
public final class EmailRecord {
    public String number;
    public String mail;
}
