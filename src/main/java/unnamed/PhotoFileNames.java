/*
 * Builds photo file names from the current local time in the form mir_yyyyMMdd_HHmmss.jpg, so the
 * names sort by capture time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PhotoFileNames {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    public static String createFileName() {
        Date date = new Date();
        return StringUtils.concat("mir_", dateFormat.format(date), ".jpg");
    }
}
