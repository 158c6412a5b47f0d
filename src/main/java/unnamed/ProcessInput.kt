package unnamed

/** The lost input type of `Processor.process`; no caller shows its members. */
class ProcessInput
