/*
 * An empty final class that declares no constants of any kind.
 */
package zenvetec.mirror;

public final class R$fraction {
}
