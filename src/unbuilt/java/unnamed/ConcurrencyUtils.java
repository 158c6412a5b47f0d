/*
 * Collects small static helpers for scheduling a delayed task, cancelling a job, hashing a double,
 * building strings, putting fresh lists into maps, and naming stages. Most of the file is a family
 * of compare-and-set loops over AtomicReferenceFieldUpdater fields. Each loop retries until its
 * update is installed or the field no longer holds the expected value, and returns true or false
 * to match. The loops differ only in the types of the holder, the expected value and the new
 * value.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class ConcurrencyUtils implements CompleterAttacher {


    /**
     * Hands the task straight to the shared DelayScheduler and returns that scheduler's handle
     * unchanged.
     */
    public static DisposableTask scheduleDelayed(long delay, Runnable task, CoroutineContext context) {
        return DelayScheduler.INSTANCE.scheduleTimeout(delay, task, context);
    }

    /**
     * Cancels the job with a null cause.
     */
    public static void resetHandle(CancellableJob job) {
        job.cancel(null);
    }

    /**
     * XORs the high and low halves of the 64-bit IEEE bits, as Double.hashCode does. For example,
     * 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000.
     */
    public static int hashDouble(double value) {
        long bits = Double.doubleToLongBits(value);
        return (int) (bits ^ (bits >>> 32));
    }

    /**
     * This is plain int addition, so overflow wraps: Integer.MAX_VALUE plus 1, 0 and 0 gives
     * Integer.MIN_VALUE.
     */
    public static int sumInts(int delta1, int delta2, int delta3, int delta4) {
        return delta1 + delta2 + delta3 + delta4;
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
     * contents.
     */
    public static String appendAndBuild(int value, String string, StringBuilder builder) {
        builder.append(value);
        builder.append(string);
        return builder.toString();
    }

    /**
     * value2 is appended before string3, so ("a", 1, "b", "c", 2) produces "a1b2c".
     */
    public static StringBuilder startMessage(String string1, int value1, String string2, String string3, int value2) {
        return new StringBuilder(string1).append(value1).append(string2).append(value2).append(string3);
    }

    /**
     * Always puts a new empty list under the key, replacing any previous value, and returns it. A
     * replaced key keeps its original insertion position in the LinkedHashMap.
     */
    public static ArrayList getOrPutLinkedList(LinkedHashMap linkedHashMap, Object key) {
        ArrayList arrayList = new ArrayList();
        linkedHashMap.put(key, arrayList);
        return arrayList;
    }

    /**
     * Works the same way for any Map, so an existing value for the key is overwritten.
     */
    public static ArrayList getOrPutList(Map map, Object key) {
        ArrayList arrayList = new ArrayList();
        map.put(key, arrayList);
        return arrayList;
    }

    /**
     * Null-checks both arguments through getClass and returns the receiver's own iterator.
     */
    public static Iterator iteratorOf(Iterable receiver, Function1 predicate) {
        receiver.getClass();
        predicate.getClass();
        return receiver.iterator();
    }

    /**
     * Appends first, sep1, second and sep2 in that order, so (3, 4, "x", ";") adds "3x4;".
     */
    public static void appendPair(int first, int second, String sep1, String sep2, StringBuilder builder) {
        builder.append(first);
        builder.append(sep1);
        builder.append(second);
        builder.append(sep2);
    }

    public static void logError(zzic messenger, String message) {
        messenger.zzaV().zze().zza(message);
    }

    /**
     * Returns quietly for null, and any non-null value leads to Assertions.fail.
     */
    public static void assertNull(Object obj) {
        if (obj == null) {
            return;
        }
        Assertions.fail();
    }

    public static void appendAll(StringBuilder builder, String string1, String string2, String string3) {
        builder.append(string1);
        builder.append(string2);
        builder.append(string3);
    }

    /**
     * After a failed compareAndSet the field is re-read and compared by reference. If it still
     * holds expected, because it changed and then changed back, the loop tries again. Otherwise it
     * returns false at once, and it returns true once update is installed.
     */
    public static boolean casSwapLoop(AtomicReferenceFieldUpdater updater, ChannelCore instance, LinkedNode expected, UpdateNode update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapNodeLoop(AtomicReferenceFieldUpdater updater, ChannelCore instance, LinkedNode expected, LinkedNode update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapObjectLoop(AtomicReferenceFieldUpdater updater, ChannelCore instance, Object expected, Object update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Installs handler2 only while the field is null, so it returns false if any handler is
     * already present.
     */
    public static boolean casSetFunctionLoop(AtomicReferenceFieldUpdater updater, ChannelCore instance, Function1 handler2) {
        while (!updater.compareAndSet(instance, null, handler2)) {
            if (updater.get(instance) != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapHandlerLoop(AtomicReferenceFieldUpdater updater, ContinuationState instance, StateHandler expected, StateHandler update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapStateLoop(AtomicReferenceFieldUpdater updater, ContinuationState instance, PendingState expected, CompletedState update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapExpectedLoop(AtomicReferenceFieldUpdater updater, ContinuationState instance, PendingState expected, Object update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSetStateLoop(AtomicReferenceFieldUpdater updater, ContinuationState instance, Object expected, StateHandler update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    public static boolean casSwapSegmentLoop(AtomicReferenceFieldUpdater updater, Segment instance, Object expected, Segment update) {
        while (!updater.compareAndSet(instance, expected, update)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the field to null, but only while it still holds expected.
     */
    public static boolean casClearLoop(AtomicReferenceFieldUpdater updater, FailureHolder instance, Object expected) {
        while (!updater.compareAndSet(instance, expected, null)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces expected with the given Throwable. It returns false if another thread has already
     * stored a different value.
     */
    public static boolean casSetFailureLoop(AtomicReferenceFieldUpdater updater, FailureHolder instance, Object expected, Throwable value) {
        while (!updater.compareAndSet(instance, expected, value)) {
            if (updater.get(instance) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the field only while it is still null, so once it is set the first writer wins.
     */
    public static boolean casSetFirstLoop(AtomicReferenceFieldUpdater updater, LinkedNode instance, LinkedNode update) {
        while (!updater.compareAndSet(instance, null, update)) {
            if (updater.get(instance) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any number outside 1 to 6, including 0, returns the four-letter string "null" rather than a
     * null reference.
     */
    public static String stageName(int value) {
        switch (value) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }
}
