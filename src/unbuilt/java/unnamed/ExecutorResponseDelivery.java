/*
 * postResponse marks the request delivered, adds a marker and queues a DeliveryRunnable on the
 * executor. On the executor's thread, the runnable delivers the result or the error. It then
 * either finishes the request or marks it intermediate, and finally runs an optional follow-up
 * task.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.VolleyError;

import java.util.concurrent.Executor;

/** Delivers request responses and errors through an {@link Executor}. */
public class ExecutorResponseDelivery implements ResponseDelivery {
    /** Used for posting responses. */
    public final Executor executor;

    /**
     * Creates a new response delivery interface.
     * @param handler {@link Handler} to post responses on
     */
    public ExecutorResponseDelivery(Handler handler) {
        // Wraps the handler in an executor, so each delivery is posted to that handler.
        this.executor = new HandlerExecutor(handler, 2);
    }

    /**
     * Creates a new response delivery interface.
     * @param executor For running delivery tasks
     */
    public ExecutorResponseDelivery(Executor executor) {
        this.executor = executor;
    }

    public final void postResponse(VolleyRequest request, Response2 response, AfterDelivery afterDelivery) {
        // The request counts as delivered as soon as the response is posted, before the runnable
        // runs.
        request.markDelivered();
        request.addMarker("post-response");
        DeliveryRunnable runnable = new DeliveryRunnable(request, response, afterDelivery);
        executor.execute(runnable);
    }

    public static class DeliveryRunnable implements Runnable {
        public final VolleyRequest request;
        public final Response2 response;
        public final Runnable afterDelivery;

        public DeliveryRunnable(VolleyRequest request, Response2 response, Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
        }

        @Override
        public final void run() {

            VolleyRequest s = this.request;
            // A request canceled before the runnable runs is finished with a cancel marker. It
            // gets neither result nor error, and the follow-up task is skipped.
            if (s.isCanceled()) {
                s.finish("canceled-at-delivery");
                return;
            }

            Response2 z = this.response;
            VolleyError error = z.error;
            if (error == null) {
                s.deliverResponse(z.result);
            } else {
                s.deliverError(error);
            }

            // An intermediate response only adds a marker and leaves the request unfinished; any
            // other response finishes it with done.
            if (z.intermediate) {
                s.addMarker("intermediate-response");
            } else {
                s.finish("done");
            }

            Runnable runnable = this.afterDelivery;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
