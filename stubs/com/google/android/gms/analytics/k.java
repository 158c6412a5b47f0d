// Stand-in for Google Analytics v4's Tracker (com.google.android.gms:play-services-analytics), which no
// registry here serves, under its R8 name k; nothing calls its members.
package com.google.android.gms.analytics;

public final class k {
}
