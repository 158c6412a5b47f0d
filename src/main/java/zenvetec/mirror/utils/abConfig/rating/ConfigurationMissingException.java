/*
 * An IllegalStateException subtype that carries only a message and no cause.
 */
package zenvetec.mirror.utils.abConfig.rating;

public final class ConfigurationMissingException extends IllegalStateException {
    public ConfigurationMissingException(String str) {
        super(str);
    }
}
