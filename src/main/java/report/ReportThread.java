package report;

/** A thread of a crash report: its name, importance and frames. */
public final class ReportThread {
    public final String name;
    public final int importance;
    public final ReportList<Object> frames;

    ReportThread(String name, int importance, ReportList<Object> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    /** Collects a thread's fields. */
    public static final class Builder {
        public String name;
        public int importance;
        public ReportList<Object> frames;

        public ReportThread build() {
            return new ReportThread(name, importance, frames);
        }
    }
}
