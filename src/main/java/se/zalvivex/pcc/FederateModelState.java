/*
 * Federate states; Lost greys out the cell and freezes its graphs.
 */
package se.zalvivex.pcc;

public enum FederateModelState {
	Connected,
	Lost
}
