package unnamed;

/**
 * Flags of the running process; CrashKeysInitializer takes one but keeps nothing of it, and no
 * caller shows its members.
 */
public final class ProcessFlags {
}
