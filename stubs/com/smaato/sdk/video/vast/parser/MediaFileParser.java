// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.video.vast.parser;

/** Reads a VAST media file. */
public final class MediaFileParser {
    private MediaFileParser() {
    }

    /** The value read from the text; this stand-in reads none. */
    public static Object a(String text) {
        return null;
    }
}
