/*
 * Empty final subclass of ShortBufferReader that keeps all inherited behaviour unchanged.
 */
package unnamed;

public final class DefaultSettingsHolder extends ShortBufferReader {
}
