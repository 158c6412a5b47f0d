/*
 * Comparator whose ordering is chosen by the type given at construction. Type 0 compares report
 * files, type 1 compares file entries, and any other value compares custom attributes.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportComparator implements Comparator {
    public final int type;

    public ReportComparator(final int type) {
        this.type = type;
    }

    @Override
    public final int compare(final Object first, final Object second) {
        switch(this.type)
        {
            case 0: {
                final File file1 = (File)first;
                final File file2 = (File)second;
                return CrashlyticsReportPersistence.c(file1, file2);
            }
            case 1: {
                FileEntry file1 = (FileEntry) first;
                FileEntry file2 = (FileEntry) second;
                // Sorts ascending by order, so an entry with order 2 comes before one with order
                // 5. Integer.compare avoids the overflow that subtraction could hit.
                return Integer.compare(file1.order, file2.order);
            }
            default: {
                return SessionReportingCoordinator.c((CrashlyticsReport.CustomAttribute)first, (CrashlyticsReport.CustomAttribute)second);
            }
        }
    }
}
