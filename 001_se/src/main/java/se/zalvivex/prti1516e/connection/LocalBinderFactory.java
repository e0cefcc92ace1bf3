/*
 * Supplies a Binder whose endpoints open no sockets. Each endpoint names itself from a counter
 * shared by the class, close does nothing, and connect returns null, so callers of connect must
 * handle a missing connection.
 */
package se.zalvivex.prti1516e.connection;

import se.zalvivex.prti1516e.util.concurrent.SequenceCounter;

public class LocalBinderFactory implements Binder {

	private static final SequenceCounter hostIds = new SequenceCounter();

	@Override
	public Endpoint createLocalEndpoint(String profileName, DispatcherProvider dispatcherProvider) throws HcsException {
		return new Endpoint() {
			@Override
			public String getName() {
				// getName takes a new counter value on every call, because the endpoint does not
				// store its name.
				return "localhost/" + hostIds.next();
			}
			@Override
			public void close() { }
			@Override
			public Connection2 connect(String localHostAddress, PacketDispatcher localDispatcher) throws HcsException {
				return null;
			}
		};
	}

	@Override
	public void close() { }

}
