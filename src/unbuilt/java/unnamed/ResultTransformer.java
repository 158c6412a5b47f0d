package unnamed;

/**
 * Produces a resource from the given resource and its result context.
 */
public interface ResultTransformer {
    Resource transform(Resource resource, ResultContext resultContext);
}
