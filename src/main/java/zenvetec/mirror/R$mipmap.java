/*
 * Holds nothing; this final class has an empty body.
 */
package zenvetec.mirror;

public final class R$mipmap {
}
