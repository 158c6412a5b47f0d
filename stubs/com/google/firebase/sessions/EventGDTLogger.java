// Stand-in for a Firebase Sessions internal (firebase-sessions, which no registry here serves): the logger
// of session events to datatransport, with its encoder under the R8 name that unnamed.CallbackAdapter
// calls. Nothing is encoded or sent: an event gives no bytes.
package com.google.firebase.sessions;

public final class EventGDTLogger {
    /** Encodes a session event for datatransport (nothing here). */
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return new byte[0];
    }
}
