/*
 * Client lifecycle states, moved only forward from Init through Running to Stopped.
 */
package internal.prti1516e.se.pitch.lsa.lscc.impl;

enum ClientState {
	Init, Running, Stopped;

	public static ClientState fromName(String name) {
		return Enum.valueOf(ClientState.class, name);
	}

}
