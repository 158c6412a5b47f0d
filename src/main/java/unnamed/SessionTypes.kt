package unnamed

// The lost partner types of `SessionStore`: the client it is built with, the repository type it
// is, and the state each store owns (created with no arguments). No caller shows their members.
interface SessionClient

interface SessionRepository

class SessionState
