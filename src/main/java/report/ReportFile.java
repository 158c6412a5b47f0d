package report;

/** A file attached to a crash report: its name and contents. */
public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    ReportFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }

    /** Collects a file's fields. */
    public static final class Builder {
        public String filename;
        public byte[] contents;

        public ReportFile build() {
            return new ReportFile(filename, contents);
        }
    }
}
