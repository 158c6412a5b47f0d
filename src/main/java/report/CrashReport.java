package report;

import java.nio.charset.Charset;

/** A crash report. */
public final class CrashReport {
    /** The charset of a report's text. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
