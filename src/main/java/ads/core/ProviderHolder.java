/*
 * Adds no members to InstanceProvider and serves as a narrower parameter type.
 */
package ads.core;

public interface ProviderHolder extends InstanceProvider {
}
