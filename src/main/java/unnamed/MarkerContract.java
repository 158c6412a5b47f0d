/*
 * Marker type for flows, adding no members of its own.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface MarkerContract extends Flow {}
