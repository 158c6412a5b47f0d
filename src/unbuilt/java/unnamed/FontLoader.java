/*
 * Loads typefaces for font queries and caches them under a key built from the query ids and style.
 * getFontSync fetches fonts, reduces the fetch status and the per-font codes to one result code,
 * and builds a typeface, caching it on success. getFontAsync runs that work on a single background
 * thread and, under a lock, merges callers asking for the same key. requestFont runs it on the
 * calling thread when the timeout is -1, and otherwise waits for the background thread up to the
 * timeout. Cache hits are delivered at once through the caller's executor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class FontLoader {
    public static final TypefaceCache typefaceCache;
    public static final PendingRequestMap pendingRequests;
    public static final Object lock;
    public static final ThreadPoolExecutor fontExecutor;

    static {
        typefaceCache = new TypefaceCache(16);
        // At most one worker thread runs, taking queued tasks one at a time in order; with core
        // timeout allowed below, an idle thread ends after 10 seconds.
        fontExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(), new WorkerThreadFactory(2));
        lock = new Object();
        pendingRequests = new PendingRequestMap();
        fontExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Ids a and b with style 1 give the key a-1;b-1, and an empty list gives an empty key.
     */
    public static String createFontCacheKey(int style, List fontQueries) {
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < fontQueries.size(); ++i) {
            builder.append(((FontQuery)fontQueries.get(i)).cacheId);
            builder.append("-");
            builder.append(style);
            if(i < fontQueries.size() - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    public static TypefaceResult getFontSync(String cacheKey, Context context, List fontQueries, int style) {
        TraceSections.beginSection("getFontSync");
        try {
            // A cache hit skips fetching entirely.
            Typeface cached = (Typeface)FontLoader.typefaceCache.get(cacheKey);
            if(cached != null) {
                return new TypefaceResult(cached);
            }
            FontFetchResult fetchResult;
            try {
                fetchResult = FontFetcher.fetchFonts(context, fontQueries);
            }
            catch(PackageManager.NameNotFoundException e) {
                // A failed PackageManager name lookup yields result code -1.
                return new TypefaceResult(-1);
            }
            List fonts = fetchResult.fonts;
            int status = fetchResult.statusCode;
            // Reduce the fetch status and the per-font result codes to one result code
            int resultCode;
            computeResult: {
                failed: {
                    // Status 0 with no entries gives 1, all-zero entries give 0, a first nonzero
                    // positive code is kept and a negative one becomes -3; status 1 gives -2 and
                    // any other status -3. Entries with codes 0 and 2 give 2.
                    if(status == 0) {
                        // Only the first query's entries are checked, so fonts must hold at least
                        // one element when status is 0.
                        FontInfoEntry[] entries = (FontInfoEntry[])fonts.get(0);
                        if(entries != null && entries.length != 0) {
                            for(FontInfoEntry entry: entries) {
                                resultCode = entry.resultCode;
                                if(resultCode != 0) {
                                    if(resultCode < 0) {
                                        break failed;
                                    }
                                    break computeResult;
                                }
                            }
                            resultCode = 0;
                            break computeResult;
                        }
                        resultCode = 1;
                        break computeResult;
                    }
                    if(status == 1) {
                        resultCode = -2;
                        break computeResult;
                    }
                }
                resultCode = -3;
            }
            if(resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            Typeface typeface;
            // Several queries on API 29 or later are combined into one typeface with fallback;
            // otherwise only the first query's entries are used.
            if(fonts.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TypefaceFactoryImpl factory = TypefaceFactory.impl;
                TraceSections.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfoWithFallback(context, fonts, style);
                }
                finally {
                    // Each inner trace section closes here and the outer one in the last finally,
                    // so begin and end calls stay paired on every return path.
                    Trace.endSection();
                }
            }
            else {
                FontInfoEntry[] entries = (FontInfoEntry[])fonts.get(0);
                TypefaceFactoryImpl factory = TypefaceFactory.impl;
                TraceSections.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    typeface = TypefaceFactory.impl.createFromFontInfo(context, entries, style);
                }
                finally {
                    Trace.endSection();
                }
            }
            if(typeface != null) {
                FontLoader.typefaceCache.put(cacheKey, typeface);
                return new TypefaceResult(typeface);
            }
            // A null typeface from the factory also reports -3, and nothing is cached.
            return new TypefaceResult(-3);
        }
        finally {
            Trace.endSection();
        }
    }

    public static Typeface getFontAsync(Context context, List fontQueries, int style, FontCallbackHolder callbackHolder) {
        String cacheKey = FontLoader.createFontCacheKey(style, fontQueries);
        Typeface cached = (Typeface)FontLoader.typefaceCache.get(cacheKey);
        if(cached != null) {
            // A cache hit is both posted to the callback and returned; a miss returns null and
            // replies later.
            HandlerExecutor callbackExecutor = (HandlerExecutor)callbackHolder.executor;
            TypefaceRequestCallback callback = (TypefaceRequestCallback)callbackHolder.callback;
            callbackExecutor.execute(new TaggedRunnable(6, callback, cached));
            return cached;
        }
        ReplyConsumer pendingReply = new ReplyConsumer(callbackHolder, 0);
        synchronized(FontLoader.lock) {
            // Under the lock, the first caller for a key creates the waiting list and starts the
            // load; later callers only join that list.
            PendingRequestMap requests = FontLoader.pendingRequests;
            ArrayList pending = (ArrayList)requests.get(cacheKey);
            if(pending != null) {
                // a request for this key is already running
                pending.add(pendingReply);
                return null;
            }
            ArrayList replies = new ArrayList();
            replies.add(pendingReply);
            requests.put(cacheKey, replies);
        }
        FontLoadTask task = new FontLoadTask(cacheKey, context, fontQueries, style, 1);
        Executor executor = FontLoader.fontExecutor;
        ReplyConsumer reply = new ReplyConsumer(cacheKey, 1);
        // Results are handled on the calling thread's looper, or on the main looper when the
        // caller has none.
        Handler handler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
        ReplyRunnable replyRunnable = new ReplyRunnable();
        replyRunnable.callable = task;
        replyRunnable.consumer = reply;
        replyRunnable.handler = handler;
        executor.execute(replyRunnable);
        return null;
    }

    public static Typeface requestFont(Context context, FontQuery fontQuery, FontCallbackHolder callbackHolder, int style, int timeoutMillis) {
        TypefaceRequestCallback callback = (TypefaceRequestCallback)callbackHolder.callback;
        HandlerExecutor callbackExecutor = (HandlerExecutor)callbackHolder.executor;
        ArrayList queries = new ArrayList(1);
        queries.add(Objects.requireNonNull(fontQuery));
        String cacheKey = FontLoader.createFontCacheKey(style, Collections.unmodifiableList(queries));
        Typeface cached = (Typeface)FontLoader.typefaceCache.get(cacheKey);
        if(cached != null) {
            callbackExecutor.execute(new TaggedRunnable(6, callback, cached));
            return cached;
        }
        // A timeout of -1 loads on the calling thread and blocks until done.
        if(timeoutMillis == -1) {
            ArrayList syncQueries = new ArrayList(1);
            syncQueries.add(Objects.requireNonNull(fontQuery));
            TypefaceResult result = FontLoader.getFontSync(cacheKey, context, Collections.unmodifiableList(syncQueries), style);
            callbackHolder.onTypefaceResult(result);
            return result.typeface;
        }
        FontLoadTask task = new FontLoadTask(cacheKey, context, fontQuery, style, 0);
        try {
            Future future = FontLoader.fontExecutor.submit(task);
            Object value;
            try {
                // Waits at most timeoutMillis; a timeout becomes InterruptedException so it joins
                // the failure path below.
                value = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
            }
            catch(ExecutionException e) {
                // A task failure is rethrown unchecked to the caller instead of going to the
                // callback.
                throw new RuntimeException(e);
            }
            catch(InterruptedException e) {
                throw e;
            }
            catch(TimeoutException e) {
                throw new InterruptedException("timeout");
            }
            TypefaceResult result = (TypefaceResult)value;
            callbackHolder.onTypefaceResult(result);
            return result.typeface;
        }
        catch(InterruptedException e) {
            // Timeout or interruption reports reason -3 through the caller's executor and returns
            // null.
            callbackExecutor.execute(new CallbackReasonRunnable(callback, -3, 0));
            return null;
        }
    }
}
