package unnamed;

/**
 * The owner of StateFlowEmitContinuation (lost; written from its call): its suspending emit,
 * re-entered with the continuation when it resumes.
 */
public interface StateFlowEmitter {
    Object emit(Object value, Continuation2 continuation);
}
