package unnamed;

import android.provider.MediaStore;

import kotlin.Unit;

/**
 * kind fixes what target must be. 0 is a StartContinuation resumed on start. 1 is an
 * InstallStateMonitor refreshed on start. Any other kind is a MediaStoreWatcher registered on
 * stop. A target of the wrong class fails its cast.
 */
public final class LifecycleSwitchObserver implements LifecycleCallbacks {
   public final int kind;
   public final Object target;

    public LifecycleSwitchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void startAwaitOnDestroy(LifecycleHost owner) {
   }

   private final void startAwaitOnPause(LifecycleHost owner) {
   }

   private final void startAwaitOnStop(LifecycleHost owner) {
   }

   private final void installRefreshOnDestroy(LifecycleHost owner) {
   }

   private final void installRefreshOnPause(LifecycleHost owner) {
   }

   private final void installRefreshOnStop(LifecycleHost owner) {
   }

   private final void mediaObserverOnDestroy(LifecycleHost owner) {
   }

   private final void mediaObserverOnPause(LifecycleHost owner) {
   }

   @Override
   public final void onCreate(LifecycleHost owner) {
      switch(this.kind) {
      case 0:
         owner.getClass();
         break;
      case 1:
         owner.getClass();
         break;
      default:
         owner.getClass();
      }

   }

   @Override
   public final void onDestroy(LifecycleHost owner) {
   }

   @Override
   public final void onPause(LifecycleHost owner) {
   }

   @Override
   public final void onResume(LifecycleHost owner) {
      switch(this.kind) {
      case 0:
         owner.getClass();
         break;
      case 1:
         owner.getClass();
         break;
      default:
         owner.getClass();
      }

   }

    @Override
    public final void onStart(LifecycleHost owner) {
        switch(this.kind) {
            case 0:
                StartContinuation continuation = (StartContinuation)this.target;
                // Resumes with Unit on every onStart call for kind 0.
                continuation.resumeWith(Unit.INSTANCE);
                break;
            case 1:
                owner.getClass();
                InstallStateMonitor.refreshInstallState((InstallStateMonitor) this.target);
                break;
            default:
                owner.getClass();
        }
    }

    @Override
    public final void onStop(LifecycleHost owner) {
        switch(this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                // Registers the watcher's observer for external images, descendants included. This
                // happens each time onStop runs.
                MediaStoreWatcher holder = (MediaStoreWatcher) this.target;
                holder.context.getContentResolver()
                        .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, holder.contentObserver);
        }
    }
}
