// Stand-in for a Firebase Sessions internal (firebase-sessions, which no registry here serves): the
// process data manager, with its lambda under the R8 name that unnamed.ProxyFunction0 (kind 2) calls.
// Nothing is generated here: the lambda gives null.
package com.google.firebase.sessions;

public final class ProcessDataManagerImpl {
    /** The manager's lambda over its id generator (nothing here). */
    public static Object c(UuidGenerator generator) {
        return null;
    }
}
