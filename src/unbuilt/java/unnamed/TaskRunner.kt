/*
 * Runs tasks from many queues on a shared thread pool. A queue with pending tasks sits in
 * `readyQueues`. While one of its tasks runs, the queue moves to `busyQueues`, so each queue runs
 * at most one task at a time. `nextTask` picks a due task or waits on the runner's monitor until
 * the earliest one is due. `runTask` executes it and passes its returned delay to `finishTask`,
 * which may reschedule it. All of this state is shared. `wait` and `notify` require the monitor,
 * so `nextTask`, `scheduleQueue` and `finishTask` must run while holding `synchronized(runner)`.
 */
package unnamed

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger

class TaskRunner(val backend: TaskBackend) {
  /**
   * True while one thread is blocked in `nextTask`, which wakes by `waitUntilNanos` at the latest.
   */
  var running = false
  var waitUntilNanos = 0L
  /**
   * Queue names start at "Q10000" and go up by one per queue.
   */
  var idCounter = 10000
  val busyQueues = arrayListOf<TaskQueue>()
  val readyQueues = arrayListOf<TaskQueue>()

  val runnable = IndexedRunnable(this, 4)

  /**
   * Called with -1 after a failed run, which prevents rescheduling. A cancelled or shut-down queue
   * is not rescheduled either.
   */
  fun finishTask(task: NamedValue, delayNanos: Long) {
    val queue = task.observer
    if (queue.activeTask === task) {
      val cancelActive = queue.cancelActive
      queue.cancelActive = false
      queue.activeTask = null
      busyQueues -= queue

      when {
        delayNanos != -1L && !cancelActive && !queue.shutdown -> {
          queue.scheduleAndDecide(task, delayNanos, true)
        }
      }

      if (queue.futureTasks.isNotEmpty()) {
        readyQueues += queue
      }
    } else check(false)
  }

  fun nextTask(): NamedValue? {
    while (true) {
      val readyQueues = readyQueues
      if (readyQueues.isEmpty()) return null

      val backend = backend as ThreadPoolBackend
      val now = System.nanoTime()
      var toExecute: NamedValue? = null
      var maxQueues = false
      var minScheduledNanos = Long.MAX_VALUE

      readyQueues.forEach { queue ->

        val task = queue.futureTasks[0]
        // Overdue tasks clamp to 0 and count as ready.
        val delayNanos = maxOf(0L, task.nextTick - now)
        when {
          delayNanos > 0L -> minScheduledNanos = minOf(delayNanos, minScheduledNanos)
          // A second ready task means more work than this thread can take, so another worker is
          // started below.
          toExecute != null -> {
            // We have two tasks ready to go.
            maxQueues = true
            return@forEach
          }
          else -> toExecute = task
        }
      }

      val toExecuteNonNull = toExecute
      when {
        toExecuteNonNull != null -> { // We found a task to run
          // Marks the task as no longer scheduled while it runs.
          toExecuteNonNull.nextTick = -1L
          val queue = toExecuteNonNull.observer
          queue.futureTasks.remove(toExecuteNonNull)
          readyQueues.remove(queue)
          queue.activeTask = toExecuteNonNull
          busyQueues += queue
          // Starts another worker when several tasks are ready, or when others remain and no
          // thread is waiting to pick them up.
          if (maxQueues || (!running && readyQueues.isNotEmpty())) {
            backend.executor.execute(runnable)
          }
          return toExecuteNonNull
        }
        // Another thread is already waiting for tasks.
        running -> {
          // Wakes the waiter only if the new earliest task is due before its deadline. For
          // example, a waiter due in 500 ms is woken for a task due in 100 ms.
          if (minScheduledNanos < waitUntilNanos - now) {
            (this as Object).notify()
          }
          return null
        }
        else -> { // No thread is waiting: wait on this one.
          running = true
          waitUntilNanos = now + minScheduledNanos
          try {
            // Wait until the earliest scheduled task is due or until notified.
            val waitMillis = minScheduledNanos / 1_000_000L
            // Splits the delay for `Object.wait(millis, nanos)`, so 2,500,000 ns becomes 2 ms plus
            // 500,000 ns.
            val waitNanos = minScheduledNanos - waitMillis * 1_000_000L
            // A zero delay skips the wait, because `wait(0, 0)` would block until notified.
            if (waitMillis > 0L || minScheduledNanos > 0L) {
              (this as Object).wait(waitMillis, waitNanos.toInt())
            }
          } catch (e: InterruptedException) {
            // Interrupted: cancel the tasks of every queue.
            for (i in busyQueues.indices.reversed()) {
              // An interrupt cancels all busy and ready queues. Ready queues left with no tasks
              // are dropped.
              busyQueues[i].cancelAll()
            }
            for (i in readyQueues.indices.reversed()) {
              val queue = readyQueues[i]
              queue.cancelAll()
              if (queue.futureTasks.isEmpty()) {
                readyQueues.removeAt(i)
              }
            }
          } finally {
            // Cleared on every exit, so the next loop pass or another thread can become the
            // waiter.
            running = false
          }
        }
      }
    }
  }

  /**
   * Notifies the runner about a change in [queue]. Wakes the waiting thread if there is one,
   * otherwise runs the runner on the backend.
   */
  fun scheduleQueue(queue: TaskQueue) {
    // A queue with a running task stays out of `readyQueues`; `finishTask` re-adds it.
    if (queue.activeTask == null) {
      when {
        queue.futureTasks.isNotEmpty() -> {
          if (queue !in readyQueues) readyQueues += queue
        }
        else -> readyQueues -= queue
      }
    }
    when {
      running -> {
        backend as ThreadPoolBackend
        (this as Object).notify() // Will cause nextTask() to be called in the thread.
      }
      else -> (backend as ThreadPoolBackend).executor.execute(runnable)
    }
  }

  /** Returns a new task queue for use by this task runner. */
  fun newQueue(): TaskQueue {
    val queueName = synchronized(this) { idCounter++ }
    return TaskQueue(this, "Q$queueName")
  }

  class ThreadPoolBackend(
          factory: ThreadFactory
  ) : TaskBackend {
    /**
     * With no core threads and a SynchronousQueue, each `execute` hands off to an idle thread or
     * creates a new one. Idle threads end after 60 seconds.
     */
    val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            0, // corePoolSize.
            Int.MAX_VALUE, // maximumPoolSize.
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            factory
    )

  }

  companion object {
    @JvmField
    val instance = TaskRunner(ThreadPoolBackend(factory = NamedThreadFactory("${CommonUtils.libraryName} TaskRunner", true)))

    @JvmField
    val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)

    @JvmStatic
    fun runTask(runner: TaskRunner, task: NamedValue) {
      val currentThread = Thread.currentThread()
      val threadName = currentThread.name
      // The thread carries the task's name while it runs and gets its old name back on both exit
      // paths.
      currentThread.name = task.name
      val delayNanos = try {
        // The returned value is the delay before the task runs again; it is passed to
        // `finishTask`.
        task.nextValue()
      } catch (e: Throwable) {
        synchronized(runner) {
          runner.finishTask(task, -1L)
        }
        currentThread.name = threadName
        throw e
      }
      synchronized(runner) {
        runner.finishTask(task, delayNanos)
      }
      currentThread.name = threadName
    }
  }
}
