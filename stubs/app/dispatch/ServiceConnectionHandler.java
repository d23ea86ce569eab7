package app.dispatch;

/**
 * Stand-in for the service connection of the Firebase Analytics measurement client
 * (play-services-measurement, which no registry here serves), under the name the code uses.
 */
public class ServiceConnectionHandler {
    public final MeasurementService service;

    public ServiceConnectionHandler(MeasurementService service) {
        this.service = service;
    }
}
