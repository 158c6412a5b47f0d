/*
 * Three transaction modes: deferred, immediate and exclusive, in that order.
 */
package unnamed;

public enum TransactionMode {
    DEFERRED,

    IMMEDIATE,

    EXCLUSIVE
}
