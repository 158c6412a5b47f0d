package tasks

/** A queue of tasks run one after another. */
class TaskQueue(val name: String) {
    /** One queued task. */
    class Task(val queue: TaskQueue)
}
