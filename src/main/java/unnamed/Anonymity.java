/*
 * Three states, so an unset value differs from either explicit choice.
 */
package unnamed;

public enum Anonymity {
    NOT_SET,

    ANONYMOUS,

    NON_ANONYMOUS;
}
