package unnamed

/**
 * Helper of a seek bar; StartupTask(SeekBarHelper, AdUnit) takes it only to pick task type 1.
 */
class SeekBarHelper
