package core;

/**
 * A stand-in for the hidden-string decoder the app calls, which no registry here serves. It
 * decodes nothing: decode gives back the encoded text it was handed.
 */
public final class EncodedStrings {

    private EncodedStrings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
