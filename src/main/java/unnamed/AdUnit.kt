package unnamed

/**
 * An ad unit; StartupTask(SeekBarHelper, AdUnit) takes it only to pick task type 1.
 */
class AdUnit
