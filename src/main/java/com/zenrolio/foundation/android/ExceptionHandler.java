/*
 * Installs a process-wide uncaught-exception handler and also catches exceptions thrown on the
 * main looper, so both reach the same handling path. On that path, crashes from threads other than
 * the one that built the handler are logged through the optional reporter and then swallowed.
 * Crashes on the building thread go to whatever default handler existed before. A static helper
 * rewrites a root cause's stack trace so its top frame carries a scrubbed copy of the message. A
 * concurrent queue of ReasonResolver objects, seeded with ErrorCodeResolver, maps known exception
 * signatures to short code strings.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import config.AppConfig;
import com.google.common.base.Throwables;
import reporting.ErrorReporter;
import unnamed.ReasonResolver;

/**
 * Handles uncaught exceptions, reports them if a reporter is available and resolves known error codes.
 */
public class ExceptionHandler
{
    public AppConfig config;
    public ErrorReporter reporter;

    /**
     * Concurrent queue, so resolvers can be added from any thread; the constructor adds
     * ErrorCodeResolver as its first entry.
     */
    public final Queue<ReasonResolver> handlers = new ConcurrentLinkedQueue<>();

    public class UncaughtHandler implements Thread.UncaughtExceptionHandler
    {
        public final Thread thread;
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public UncaughtHandler()
        {
            // Both values are fixed when the handler is built, so "own thread" means the
            // constructing thread and the delegate is the default handler that was installed
            // before this one.
            thread = Thread.currentThread();
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        /**
         * Exceptions from other threads are reported and swallowed; exceptions from the creating thread go to the
         * previous default handler.
         */
        @Override
        public void uncaughtException(Thread thread, Throwable exception)
        {
            // Other threads end here: when a reporter exists the exception is logged, and nothing
            // is rethrown.
            if (thread != this.thread)
            {
                if (reporter != null)
                {
                    reporter.log("Task", "UncaughtException");
                    reporter.logException(exception);
                }
                return;
            }
            if (defaultHandler != null)
            {
                defaultHandler.uncaughtException(thread, exception);
            }
        }
    }

    public ExceptionHandler()
    {
        this(null, null);
    }

    /**
     * Installs the uncaught exception handler and registers the known error code resolver.
     *
     * @param config   the configuration, may be null
     * @param reporter the error reporter, may be null
     */
    public ExceptionHandler(AppConfig config, ErrorReporter reporter)
    {
        this.config = config;
        this.reporter = reporter;

        // This must run before the posted runnable, because the UncaughtHandler built there
        // captures whatever default is current, which will be this one.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler());

        // Posting at the front of the main queue makes the nested loop below start before any
        // other pending message is handled.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable()
        {
            @Override
            public void run()
            {
                // Catches exceptions thrown on the main looper and passes them to the uncaught handler
                final UncaughtHandler handler = new UncaughtHandler();
                while (true)
                {
                    try
                    {
                        // Looper.loop() runs nested inside this message and keeps handling
                        // main-thread messages. It returns only when the looper quits, which ends
                        // the runnable.
                        Looper.loop();
                        return;
                    }
                    catch (final Throwable t)
                    {
                        // ThreadDeath stops the loop instead of restarting message handling.
                        if (t instanceof ThreadDeath)
                        {
                            return;
                        }
                        // The handler used here captured the line-80 UncaughtHandler as its
                        // default, and its own thread is the main thread, so the exception goes to
                        // that handler. That handler delegates to the earlier default only if the
                        // constructor ran on the main thread. Otherwise it reports the exception,
                        // and the while loop re-enters Looper.loop().
                        handler.uncaughtException(Looper.getMainLooper().getThread(), t);
                    }
                }
            }
        });

        handlers.add(new ErrorCodeResolver());
    }

    /**
     * If the root cause's stack passes through ExceptionHandler after framework frames, prepends a frame holding
     * the sanitized exception message.
     */
    public static Throwable annotateStackTrace(final Throwable throwable)
    {
        Throwable cause = Throwables.getRootCause(throwable);
        // The copy lets a frame be inserted at index 0 before the array is written back.
        ArrayList<StackTraceElement> list = new ArrayList<>(Arrays.asList(cause.getStackTrace()));
        boolean frameworkTraceIsFinished = false;
        for (StackTraceElement st : list)
        {
            String className = st.getClassName();
            // Once any framework frame has been seen the flag stays true, so a later non-framework
            // frame whose class name contains "ExceptionHandler" triggers the rewrite; a match
            // before any framework frame does not.
            if (className.startsWith("com.android.") || className.startsWith("android.") || className.startsWith("java."))
            {
                frameworkTraceIsFinished = true;
                continue;
            }
            if (frameworkTraceIsFinished && className.contains("ExceptionHandler"))
            {
                String message;
                if (TextUtils.isEmpty(cause.getMessage()))
                {
                    message = throwable.getMessage();
                }
                else
                {
                    message = cause.getMessage();
                }

                String className2 = ExceptionHandler.class.getName() + ".java";
                // Hex hash suffixes are stripped before digits become "X", so hash digits leave no
                // trace. For example, "View@1a2b failed 42" becomes "View failed X". A null
                // message becomes "".
                String msg = message == null
                        ? ""
                        : message
                        .replaceAll("@[0-9a-fA-F]+", "")
                        .replaceAll("\\d+", "X")
                        .replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");

                // The fake frame uses "Message" as its class, the scrubbed text as its method name
                // and -1 as its line. The root cause is changed in place, and only on the first
                // matching frame.
                list.add(0, new StackTraceElement("Message", msg, className2, -1));
                StackTraceElement[] stackTraceElements = list.toArray(new StackTraceElement[list.size()]);
                cause.setStackTrace(stackTraceElements);
                break;
            }
        }
        // The original throwable is returned whether or not its root cause was rewritten.
        return throwable;
    }

    public final class ErrorCodeResolver implements ReasonResolver
    {
        /**
         * The first matching signature wins, and null means no known code. Checks use the
         * unwrapped cause.
         */
        @Override
        public String resolveReason(Throwable throwable)
        {
            Throwable cause = Throwables.getRootCause(throwable);

            // The checks run in order and the first match returns, so two rules that both fit a
            // cause always yield the earlier code.
            if (cause instanceof SecurityException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("android.permission.WAKE_LOCK"))
                {
                    return "RD-394";
                }
            }

            if (cause instanceof IllegalStateException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("IAB helper is not set up"))
                {
                    return "RD-452";
                }
            }
            if (cause instanceof NullPointerException)
            {
                // Stack-based rules look only at the top frame (index 0) of the root cause,
                // matching by substring of class and method name.
                if (cause.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") &&
                        cause.getStackTrace()[0].getMethodName().contains("updateFromDisplay"))
                {
                    return "ACP-782";
                }
            }
            if (cause instanceof NullPointerException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()"))
                {
                    return "RD-544";
                }
            }
            if (cause instanceof WindowManager.BadTokenException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("Unable to add window -- token android.os.BinderProxy"))
                {
                    return "RD-532";
                }
            }

            if (cause instanceof TransactionTooLargeException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("data parcel size"))
                {
                    return "RD-532";
                }
            }

            if (cause instanceof IllegalArgumentException)
            {
                if (cause.getMessage() != null && cause.getMessage().contains("pointerIndex out of range"))
                {
                    return "CU-418";
                }
            }

            if (cause instanceof NullPointerException)
            {
                if (cause.getStackTrace()[0].getClassName().contains("AnimatorSet") &&
                        cause.getStackTrace()[0].getMethodName().contains("start"))
                {
                    return "CU-1459";
                }
            }

            if (cause instanceof ClassNotFoundException)
            {
                if (cause.getMessage() != null
                        && cause.getMessage().contains("Didn't find class")
                        && cause.getMessage().contains("GeoIpCheckRequestService"))
                {
                    return "RD-973";
                }
            }

            return null;
        }
    }
}
