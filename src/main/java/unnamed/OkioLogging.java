/*
 * Holds one java.util.logging Logger named okio.Okio, created when this class is first
 * initialized.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class OkioLogging {
   public static final Logger logger = Logger.getLogger("okio.Okio");
}
