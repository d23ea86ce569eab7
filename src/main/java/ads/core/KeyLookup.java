/*
 * Resolves a configuration string to an object and may throw GeneralSecurityException.
 */
package ads.core;

import java.security.GeneralSecurityException;

public interface KeyLookup {

    Object lookup(String config) throws GeneralSecurityException;
}
