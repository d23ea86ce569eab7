/*
 * Feeds a settings screen with a two-valued state, reading either a PowerManager or a ModeSource
 * depending on which constructor built it. The constructor fixes type and source together, and
 * every method switches on type to pick the matching cast and behaviour. getFilter lists the
 * broadcasts that can change the state, getState computes it on demand, and refresh asks the
 * SettingsFragment to update. For the time-of-day case the answer is cached in the source's cache
 * object until just after the next sunrise or sunset. It is worked out from the device's last
 * known location and falls back to the clock when there is none.
 */
package app.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;

import java.util.Calendar;

import app.call.util.CallAnswerer;

/**
 * Watches either the power save mode (type 0) or the time of day (type 1)
 * and reports 2 while active, 1 otherwise.
 */
public final class ModeMonitor extends MonitorBase {

    /**
     * Selects the branch in every switch: 0 pairs with a PowerManager source and 1 with a
     * ModeSource, and no other value is ever set.
     */
    public final int type;
    public final Object source;

    public final SettingsFragment fragment;

    public ModeMonitor(SettingsFragment settingsFragment, Context context) {
        super(settingsFragment);
        this.type = 0;
        this.fragment = settingsFragment;
        this.source = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    @Override
    public final IntentFilter getFilter() {
        switch (this.type) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return intentFilter;
            default:
                // Any type other than 0 listens for clock changes; TIME_TICK is sent once a
                // minute, alongside manual time and timezone changes.
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_SET");
                intentFilter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                return intentFilter2;
        }
    }

    @Override
    public final int getState() {
        int i = this.type;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((PowerManager) obj).isPowerSaveMode() ? 2 : 1;
            default:
                ModeSource modeSource = (ModeSource) obj;
                NightCache nightCache = (NightCache) modeSource.cache;
                boolean isNight;
                // A cached answer is reused until expiresAt, so location and sun times are looked
                // up only once the cached value runs out.
                if (nightCache.expiresAt > System.currentTimeMillis()) {
                    isNight = nightCache.isNight;
                } else {
                    Location lastKnownLocation = null;
                    Location lastKnownLocation2 = null;
                    // Each provider is read only when its permission check returns 0 and the
                    // provider is enabled; any exception just leaves that fix null.
                    if (CallAnswerer.checkPermission((Context) modeSource.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        try {
                            if (((LocationManager) modeSource.locationManager).isProviderEnabled("network")) {
                                lastKnownLocation2 = ((LocationManager) modeSource.locationManager).getLastKnownLocation("network");
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (CallAnswerer.checkPermission((Context) modeSource.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        try {
                            if (((LocationManager) modeSource.locationManager).isProviderEnabled("gps")) {
                                lastKnownLocation = ((LocationManager) modeSource.locationManager).getLastKnownLocation("gps");
                            }
                        } catch (Exception e2) {
                        }
                    }
                    // Prefer the newer of the two fixes
                    if (lastKnownLocation != null && lastKnownLocation2 != null
                            ? lastKnownLocation.getTime() > lastKnownLocation2.getTime() : lastKnownLocation != null) {
                        // A tie in fix time keeps the network fix, and the gps fix also wins when
                        // it is the only one.
                        lastKnownLocation2 = lastKnownLocation;
                    }
                    if (lastKnownLocation2 != null) {
                        NightCache nightCache2 = (NightCache) modeSource.cache;
                        long currentTimeMillis = System.currentTimeMillis();
                        // The calculator is a lazily created shared instance whose sunrise, sunset
                        // and state fields hold only the latest calculate result, so they are read
                        // between calls.
                        if (SunCalculator.instance == null) {
                            SunCalculator.instance = new SunCalculator();
                        }
                        SunCalculator sunCalculator = SunCalculator.instance;
                        sunCalculator.calculate(lastKnownLocation2.getLatitude(), lastKnownLocation2.getLongitude(),
                                currentTimeMillis - 86400000L);
                        sunCalculator.calculate(lastKnownLocation2.getLatitude(), lastKnownLocation2.getLongitude(), currentTimeMillis);
                        // Today's result decides night (state 1) and supplies the sunrise and
                        // sunset used below; the third call only contributes tomorrow's sunrise.
                        boolean night = sunCalculator.state == 1;
                        long sunrise = sunCalculator.sunrise;
                        long sunset = sunCalculator.sunset;
                        sunCalculator.calculate(lastKnownLocation2.getLatitude(), lastKnownLocation2.getLongitude(),
                                currentTimeMillis + 86400000L);
                        long nextSunrise = sunCalculator.sunrise;
                        // Recheck a minute after the next sun event, or in twelve hours if there is none
                        long nextChange = sunrise != -1L && sunset != -1L
                                ? (currentTimeMillis > sunset ? nextSunrise : currentTimeMillis > sunrise ? sunset : sunrise)
                                + 60000L : currentTimeMillis + 43200000L;
                        // For sunrise 06:00, sunset 18:00 and a time of 20:00, the time is past
                        // sunset, so the cache expires at tomorrow's sunrise plus one minute. A
                        // sunrise or sunset of -1 instead gives the current time plus twelve
                        // hours.
                        nightCache2.isNight = night;
                        nightCache2.expiresAt = nextChange;
                        // nightCache and nightCache2 are the same modeSource.cache object, so this
                        // reads the value just stored.
                        isNight = nightCache.isNight;
                    } else {
                        // Without any location, field 11 (HOUR_OF_DAY) treats 22:00 through 05:59
                        // as night; this guess is not cached, so the next call tries the location
                        // again.
                        int i2 = Calendar.getInstance().get(11);
                        isNight = i2 < 6 || i2 >= 22;
                    }
                }
                return isNight ? 2 : 1;
        }
    }

    @Override
    public final void refresh() {
        // Both types refresh the fragment in the same way.
        switch (this.type) {
            case 0:
                this.fragment.updateState(true, true);
                return;
            default:
                this.fragment.updateState(true, true);
                return;
        }
    }

    /**
     * In this day-night form the ModeSource supplies the context, the location manager and the
     * NightCache that getState reads and updates.
     */
    public ModeMonitor(SettingsFragment settingsFragment, ModeSource modeSource) {
        super(settingsFragment);
        this.type = 1;
        this.fragment = settingsFragment;
        this.source = modeSource;
    }
}
