package unnamed;

import java.util.HashSet;
import java.util.UUID;

/**
 * Plain mutable holder; every field stays null until assigned.
 */
public final class SessionData {
    public UUID uuid;
    public SessionRecord record;
    public HashSet tags;
}
