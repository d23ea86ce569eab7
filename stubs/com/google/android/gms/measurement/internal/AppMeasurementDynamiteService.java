package com.google.android.gms.measurement.internal;

import app.dispatch.AppMeasurementService;

/**
 * Stand-in for the measurement service entry point of Firebase Analytics
 * (play-services-measurement, which no registry here serves); w is the measurement core it serves.
 */
public class AppMeasurementDynamiteService {
    public AppMeasurementService w;
}
