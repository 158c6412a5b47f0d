// Stand-in for a Firebase Sessions internal (firebase-sessions, which no registry here serves): the
// generator of session ids that unnamed.ProxyFunction0 (kind 2) hands to ProcessDataManagerImpl. Only
// named as a type.
package com.google.firebase.sessions;

public interface UuidGenerator {
}
