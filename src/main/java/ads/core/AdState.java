/*
 * Three constants, in declaration order, for an ad's requested, loaded and failed-load states.
 */
package ads.core;

public enum AdState {

    AD_REQUESTED,
    AD_LOADED,
    AD_LOAD_FAILED;

    private AdState() {
    }
}
