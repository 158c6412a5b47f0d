package unnamed;

public class IdentityTransformation implements ResultTransformer {

    /**
     * Shared instance. transform returns the same result object and ignores options.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final DecodedResource transform(DecodedResource result, ResultContext options) {
        return result;
    }
}
