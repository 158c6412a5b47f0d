/*
 * The three purchase states: pending, purchased and unspecified.
 */
package unnamed;

public enum PurchaseState {
	PENDING,
	PURCHASED,
	UNSPECIFIED_STATE
}
