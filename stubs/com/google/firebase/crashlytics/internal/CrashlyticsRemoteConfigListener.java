// Stand-in for a Firebase Crashlytics internal (firebase-crashlytics, which no registry here serves): the
// listener of Remote Config rollouts that unnamed.CallbackAdapter hands on. It receives nothing here.
package com.google.firebase.crashlytics.internal;

public final class CrashlyticsRemoteConfigListener {
}
