/*
 * One lifecycle observer whose reaction is chosen by kind, with target holding the object that
 * kind acts on. Kind 0 resumes a waiting continuation with Unit on start. Kind 1 asks
 * DynamicModuleManager to refresh its install state on start. Any other kind registers the
 * target's content observer for external images on stop. The remaining callbacks only null-check
 * the owner or do nothing.
 */
package unnamed;

import android.provider.MediaStore;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;

import zenvetec.mirror.view.gallery.ImagesContentChangeNotifier;

import kotlin.Unit;

public final class LifecycleSwitchObserver implements DefaultLifecycleObserver {
   public final int kind;
   public final Object target;

    public LifecycleSwitchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void startAwaitOnDestroy(LifecycleOwner owner) {
   }

   private final void startAwaitOnPause(LifecycleOwner owner) {
   }

   private final void startAwaitOnStop(LifecycleOwner owner) {
   }

   private final void installRefreshOnDestroy(LifecycleOwner owner) {
   }

   private final void installRefreshOnPause(LifecycleOwner owner) {
   }

   private final void installRefreshOnStop(LifecycleOwner owner) {
   }

   private final void mediaObserverOnDestroy(LifecycleOwner owner) {
   }

   private final void mediaObserverOnPause(LifecycleOwner owner) {
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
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
   public final void onDestroy(LifecycleOwner owner) {
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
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
    public final void onStart(LifecycleOwner owner) {
        switch(this.kind) {
            case 0:
                // For kind 0 the target must be a Continuation; it is resumed with Unit, and the
                // owner is not checked.
                Continuation<Object> continuation = (Continuation<Object>)this.target;
                continuation.resumeWith(Unit.INSTANCE);
                break;
            case 1:
                owner.getClass();
                // For kind 1 the target must be a DynamicModuleManager; the refresh runs on every
                // start, not just the first.
                DynamicModuleManager.Companion.refreshInstallState((DynamicModuleManager) this.target);
                break;
            default:
                owner.getClass();
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch(this.kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                // For the default kind the target must be an ImagesContentChangeNotifier; its
                // observer is registered for the external images URI and all its descendant URIs
                // on each stop.
                ImagesContentChangeNotifier holder = (ImagesContentChangeNotifier) this.target;
                holder.getContext().getContentResolver()
                        .registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, holder.getContentObserver());
        }
    }
}
