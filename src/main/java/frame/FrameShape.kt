package frame

/** One of PreviewBorder's light frames (the first commit only creates them). */
class FrameShape
