/*
 * Mutable holder for a work request's UUID, its WorkSpec record and its tag set.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

import androidx.work.impl.model.WorkSpec;

public final class SessionData {
    public UUID uuid;
    public WorkSpec record;
    public HashSet tags;
}
