/*
 * Three modes: exact, inexact, or automatic; the enum carries no other data or behavior.
 */
package unnamed;

public enum ExactnessMode {
    EXACT,
    INEXACT,
    AUTOMATIC;

    private ExactnessMode() {
    }
}
