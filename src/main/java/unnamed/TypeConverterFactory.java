package unnamed;

/**
 * The type of DatabaseConfig's type-converter factory setting. No library in the build has it and
 * nothing calls a member of it; the configuration only holds it.
 */
public interface TypeConverterFactory {
}
