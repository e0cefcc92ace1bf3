/*
 * Immutable record tying one federate's connection handler and event log to its federate and
 * federation handles, federation name, location, major and minor version numbers and license
 * allocation. All fields are package-visible and final. The constructor assigns them once with no
 * checks, so null handles, names or sessions are stored as given.
 */
package se.zalvivex.prti1516e.crc;

import se.zalvivex.prti1516e.license.Allocation;

class FederationRecord {
    final ConnectionHandler session;
    final EventLog eventLog;
    final Integer federateHandle;
    final Integer federationHandle;
    final String federationName;
    final String location;
    final int majorVersion;
    final int minorVersion;
    final Allocation license;

    FederationRecord(
            final ConnectionHandler session,
            final EventLog eventLog,
            final Integer federateHandle,
            final Integer federationHandle,
            final String federationName,
            final String location,
            final int majorVersion,
            final int minorVersion,
            final Allocation license ) {
        this.session = session;
        this.eventLog = eventLog;
        this.federateHandle = federateHandle;
        this.federationHandle = federationHandle;
        this.federationName = federationName;
        this.location = location;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.license = license;
    }
}
