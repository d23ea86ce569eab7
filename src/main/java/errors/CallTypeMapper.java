package errors;

import app.types.CallType;
import app.types.EmailType;

/**
 * Maps the type codes stored in the contacts provider to the app's type enums.
 */
public final class CallTypeMapper {

    private CallTypeMapper() {
    }

    /**
     * The code is the Phone TYPE column as text, e.g. "2" for a mobile number. A missing,
     * non-numeric or unknown code gives OTHER.
     */
    public static CallType toCallType(String code) {
        try {
            int value = Integer.parseInt(code);
            if (value >= 0 && value < CallType.values().length) {
                return CallType.values()[value];
            }
        } catch (NumberFormatException e) {
        }
        return CallType.OTHER;
    }

    /** The code is the Email TYPE column; an unknown code gives OTHER. */
    public static EmailType toEmailType(int code) {
        if (code >= 0 && code < EmailType.values().length) {
            return EmailType.values()[code];
        }
        return EmailType.OTHER;
    }

    public static EmailType fromValue(int code) {
        return toEmailType(code);
    }
}
