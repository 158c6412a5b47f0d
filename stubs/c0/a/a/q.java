// Stand-in for the AdColony SDK (no registry serves it), under the R8 name the first commit uses: the zone of a
// request that found no ad (a type only here).
package c0.a.a;

public class q {
}
