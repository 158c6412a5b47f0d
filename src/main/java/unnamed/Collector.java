package unnamed;

/** The collector SuspendStateMachine keeps (lost; the frame only holds it). */
public interface Collector {
}
