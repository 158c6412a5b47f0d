// Stand-in for a Firebase Sessions internal (firebase-sessions, which no registry here serves): a session
// event. Nothing here makes one.
package com.google.firebase.sessions;

public final class SessionEvent {
}
