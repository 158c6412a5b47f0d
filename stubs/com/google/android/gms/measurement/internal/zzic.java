// Stand-in for a measurement internal of Google Analytics for Firebase
// (com.google.android.gms:play-services-measurement-impl), which no registry here serves, under the R8
// name that unnamed/Strings calls: zzic is the measurement service, zzaV() its log monitor, zzb() one of
// the monitor's levels, and a level's zza(message) logs the message. It has no body of its own.
package com.google.android.gms.measurement.internal;

public abstract class zzic {
    public abstract Monitor zzaV();

    public interface Monitor {
        Level zzb();
    }

    public interface Level {
        void zza(String message);
    }
}
