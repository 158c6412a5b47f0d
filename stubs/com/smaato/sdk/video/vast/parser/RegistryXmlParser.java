// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.video.vast.parser;

/** Reads VAST XML with its registered parsers. */
public final class RegistryXmlParser {
    private RegistryXmlParser() {
    }

    /** The value read from the text; this stand-in reads none. */
    public static Object b(String text) {
        return null;
    }
}
