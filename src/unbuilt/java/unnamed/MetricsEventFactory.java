package unnamed;

/**
 * Builds one telemetry listener for each metrics event.
 */
public interface MetricsEventFactory {
    TelemetryEventListener createEventListener(MetricsEvent event);
}
