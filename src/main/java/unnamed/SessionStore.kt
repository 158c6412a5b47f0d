/*
 * Implements SessionRepository around a SessionClient, keeping a private SessionState per
 * instance.
 */
package unnamed

class SessionStore(private val client: SessionClient) : SessionRepository {
    private val state = SessionState()
    companion object
}
