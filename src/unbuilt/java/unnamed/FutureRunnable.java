/*
 * Runnable base that runs the subclass's runWork and records the outcome in an OperationTracker:
 * SUCCESS after a normal return, or an OperationFailure holding the thrown error. The static
 * helper cancels a work item and everything that depends on it.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import java.util.List;

public abstract class FutureRunnable implements Runnable {
   public final OperationTracker future = new OperationTracker();

   public FutureRunnable() {
   }

   public static void cancelWorkRecursively(WorkManagerHandle workManager, String workId) {
      WorkDatabase database = workManager.database;
      WorkSpecStore workSpecStore = database.y();
      DependencyStore dependencyStore = database.t();
      LinkedList pending = new LinkedList();
      pending.add(workId);

      // Breadth-first walk over dependents: each id reached is set to CANCELLED unless it has
      // already SUCCEEDED or FAILED.
      while(!pending.isEmpty()) {
         String currentId = (String)pending.remove();
         WorkState state = ((WorkSpecStoreImpl)workSpecStore).getState(currentId);
         if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
            ((WorkSpecStoreImpl)workSpecStore).setState(WorkState.CANCELLED, currentId);
         }

         pending.addAll(dependencyStore.getDependentWorkIds(currentId));
      }

      WorkProcessor processor = workManager.processor;
      // Under the processor lock the root id is marked cancelled, and its worker is taken from the
      // foreground map, or else the enqueued map, and interrupted; a foreground worker also
      // triggers the idle foreground check.
      synchronized(processor.lock) {
         WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling " + workId);
         processor.cancelledIds.add(workId);
         WorkerTask task = (WorkerTask)processor.foregroundWorkers.remove(workId);
         boolean wasForeground = true;
         if (task == null) {
            wasForeground = false;
         }

         WorkProcessor.interrupt(workId, task == null ? (WorkerTask)processor.enqueuedWorkers.remove(workId) : task);
         if (wasForeground) {
            processor.stopForegroundIfIdle();
         }
      }

      // Every scheduler is told to cancel the root id only; dependents just have their state
      // changed.
      for (WorkScheduler scheduler : (List<WorkScheduler>) workManager.schedulers) {
         scheduler.cancel(workId);
      }

   }

   public abstract void runWork();

   @Override
   public final void run() {
      OperationTracker future = this.future;

      try {
         this.runWork();
         future.setState(OperationTracker.SUCCESS);
      } catch (Throwable error) {
         future.setState(new OperationFailure(error));
      }
   }
}
