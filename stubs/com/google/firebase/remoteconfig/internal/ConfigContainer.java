// Stand-in for a Firebase Remote Config internal (firebase-config, which no registry here serves): a
// fetched config as the cache keeps it. The stand-in fetches nothing, so none is made.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
