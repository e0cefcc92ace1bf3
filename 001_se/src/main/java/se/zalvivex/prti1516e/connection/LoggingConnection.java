/*
 * Wraps another Connection2, prints a numbered line to standard output for each message sent or
 * received, and forwards every call to the wrapped connection. Message ids are turned into
 * readable names through a fixed lookup table, and each line starts with a prefix naming the two
 * ends of the link. Only sendMessage and receiveMessage log; the other methods pass straight
 * through. The instance counter and the line counter are static, so tags and line numbers are
 * shared by all wrappers in the process.
 */
package se.zalvivex.prti1516e.connection;

import com.google.common.collect.ImmutableMap;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import se.zalvivex.prti1516e.util.StringUtilities;

public class LoggingConnection implements Connection2 {


	/**
	 * Fixed table from message id to printable name, grouped by id range;
	 * ImmutableMap.Builder.build() rejects a repeated key, so adding an id that is already present
	 * makes class initialization fail.
	 */
	private static final Map<Integer, String> messageNames = new ImmutableMap.Builder<Integer, String>()
	.put(1,"CRC.createFederationExecution")
	.put(3,"CRC.join")
	.put(4,"CRC.resign")
	.put(5,"CRC.destroyFederationExecution")
	.put(6,"CRC.enableTimeRegulation")
	.put(7,"CRC.disableTimeRegulation")
	.put(9,"CRC.enableTimeConstrained")
	.put(10,"CRC.disableTimeConstrained")
	.put(20,"CRC.registerFederationSynchronizationPoint")
	.put(23,"CRC.synchronizationPointAchieved")
	.put(25,"CRC.registerObject")
	.put(26,"CRC.asyncRegisterObject")
	.put(27,"CRC.allocateInstanceIdBlock")
	.put(29,"CRC.setFederateTime")
	.put(30,"CRC.requestfederateSave")
	.put(31,"CRC.requestfederateSaveWithTime")
	.put(32,"CRC.federateSaveBegun")
	.put(33,"CRC.federateSaveComplete")
	.put(34,"CRC.federateSaveNotComplete")
	.put(35,"CRC.requestFederationRestore")
	.put(36,"CRC.federateRestoreComplete")
	.put(37,"CRC.federateRestoreNotComplete")
	.put(38,"CRC.lrcInformationSaved")
	.put(39,"CRC.saveInProgress")
	.put(40,"CRC.restoreInProgress")
	.put(101,"CRC.attributeOwnershipAcquisition")
	.put(102,"CRC.attributeOwnershipAcquisitionIfAvailable")
	.put(103,"CRC.attributeOwnershipDivestitureIfWanted")
	.put(104,"CRC.cancelAttributeOwnershipAcquisition")
	.put(105,"CRC.cancelNegotiatedAttributeOwnershipDivestiture")
	.put(106,"CRC.negotiatedAttributeOwnershipDivestiture")
	.put(107,"CRC.queryAttributeOwnership")
	.put(108,"CRC.unconditionalAttributeOwnershipDivestiture")
	.put(109,"CRC.publishObjectClass")
	.put(112,"CRC.internalSetOwner")
	.put(115,"CRC.scheduleDeleteObjectInstance")
	.put(116,"CRC.unscheduleDeleteObjectInstance")
	.put(121,"CRC.reportMsgSent")
	.put(122,"CRC.reportMsgReceived")
	.put(123,"CRC.modifyAttributeState")
	.put(124,"CRC.saveInitiatedAtConstrained")
	.put(125,"CRC.hello")
	.put(126,"CRC.reserveObjectInstanceName")
	.put(127,"CRC.unpublishObjectClass")
	.put(128,"CRC.reserveExecution")
	.put(129,"CRC.confirmDivestiture")
	.put(130,"CRC.report")
	.put(131,"CRC.requestSynchronizationPoints")
	.put(132,"CRC.requestSynchronizationPointStatus")
	.put(133,"CRC.queryFederationSaveStatus")
	.put(134,"CRC.queryFederationRestoreStatus")
	.put(135,"CRC.joinComplete")
	.put(136,"CRC.heartbeat")
	.put(137,"CRC.syncRegisterObject")
	.put(138,"CRC.listFederationExecutions")
	.put(139,"CRC.attributeOwnershipReleaseDenied")
	.put(140,"CRC.reserveMultipleObjectInstanceNames")
	.put(141,"CRC.releaseObjectInstanceName")
	.put(142,"CRC.setAutomaticResignDirective")
	.put(143,"CRC.reportEvent")
	.put(144,"CRC.reportMultipleMsgSent")
	.put(145,"CRC.requestFOMmoduleData")
	.put(1001,"Peer.hello")
	.put(1002,"Peer.newInstance")
	.put(1003,"Peer.attributeUpdates")
	.put(1004,"Peer.interaction")
	.put(1005,"Peer.deleteObject")
	.put(1006,"Peer.goodbye")
	.put(1007,"Peer.retract")
	.put(1008,"Peer.requestClassUpdate")
	.put(1009,"Peer.requestObjectUpdate")
	.put(1010,"Peer.newRegion")
	.put(1011,"Peer.modifyRegion")
	.put(1012,"Peer.deleteRegion")
	.put(1013,"Peer.interactionWithRegion")
	.put(1014,"Peer.interactionSubscriptionInfo")
	.put(1015,"Peer.interactionUnsubscriptionInfo")
	.put(1016,"Peer.associateRegionForUpdatesInfo")
	.put(1017,"Peer.unassociateRegionForUpdatesInfo")
	.put(1018,"Peer.objectClassSubscriptionInfo")
	.put(1019,"Peer.objectClassUnsubscriptionInfo")
	.put(1020,"Peer.requestClassUpdateWithRegion")
	.put(1021,"Peer.unsubscribeObjectClassAttributes")
	.put(1022,"Peer.objectClassRegionSubscriptionInfo")
	.put(1023,"Peer.unsubscribeObjectClassAttributesWithRegions")
	.put(1024,"Peer.newInstanceWithRegions")
	.put(1025,"Peer.reportKnownClass")
	.put(1026,"Peer.setAutoProvideSwitch")
	.put(1027,"Peer.setConveyRegionsSwitch")
	.put(1028,"Peer.queryInteractionTransportationType")
	.put(1029,"Peer.reportInteractionTransportationType")
	.put(1030,"Peer.queryAttributeTransportationType")
	.put(1031,"Peer.reportAttributeTransportationType")
	.put(2101,"LRC.attributeOwnershipAcquisitionNotification")
	.put(2102,"LRC.attributeOwnershipDivestitureNotification")
	.put(2103,"LRC.attributeOwnershipUnavailable")
	.put(2104,"LRC.confirmAttributeOwnershipAcquisitionCancellation")
	.put(2105,"LRC.requestAttributeOwnershipAssumption")
	.put(2106,"LRC.requestAttributeOwnershipRelease")
	.put(2107,"LRC.informAttributeOwnership")
	.put(2108,"LRC.deleteObjects")
	.put(2109,"LRC.dump")
	.put(2110,"LRC.internalSetOwner")
	.put(2111,"LRC.notifyOwnership")
	.put(2112,"LRC.initiateFederateSave")
	.put(2114,"LRC.federationSaved")
	.put(2115,"LRC.federationNotSaved")
	.put(2116,"LRC.requestFederationRestoreSucceeded")
	.put(2117,"LRC.requestFederationRestoreFailed")
	.put(2118,"LRC.federationRestoreBegun")
	.put(2119,"LRC.initiateFederateRestore")
	.put(2120,"LRC.federationRestored")
	.put(2121,"LRC.federationNotRestored")
	.put(2122,"LRC.saveLRCinformation")
	.put(2123,"LRC.newInstance")
	.put(2127,"LRC.doCmd")
	.put(2128,"LRC.initiateUnconstrainedFederateSave")
	.put(2129,"LRC.objectInstanceNameReservationSucceeded")
	.put(2130,"LRC.objectInstanceNameReservationFailed")
	.put(2131,"LRC.requestDivestitureConfirmation")
	.put(2132,"LRC.reportSynchronizationPoints")
	.put(2133,"LRC.reportSynchronizationPointStatus")
	.put(2134,"LRC.federationSaveStatusResponse")
	.put(2135,"LRC.federationRestoreStatusResponse")
	.put(2221,"LRC.confirmSynchronizationPointRegistration")
	.put(2222,"LRC.announceSynchronizationPoint")
	.put(2224,"LRC.federationSynchronized")
	.put(2208,"LRC.timeRegulationEnabled")
	.put(2211,"LRC.newGalt")
	.put(2136,"LRC.heartbeat")
	.put(2137,"LRC.multipleObjectInstanceNameReserved")
	.put(2138,"LRC.setAutomaticResignDirective")
	.put(2139,"LRC.reportFOMmoduleData")
	.put(2140,"LRC.killFederate")
	.build();


	private final static AtomicInteger instanceCounter = new AtomicInteger();
	/**
	 * Numbers every log line from every wrapper, giving one ordering across all connections and
	 * threads.
	 */
	private final static AtomicInteger sequenceCounter = new AtomicInteger();
	private final Connection2 delegate;
	private String federateName;
	/**
	 * Rebuilt by updatePrefix, so it is not final; it is read on each logged call.
	 */
	protected String prefix;
	private final String tag;

	public LoggingConnection(Connection2 delegate, String federateName, String target) {
		this.delegate = delegate;
		this.federateName = federateName;
		tag = "@"+instanceCounter.incrementAndGet();
		String base = federateName != null ? federateName : tag;
		this.prefix = base+"->"+target+": ";
	}

	@Override
	public void updatePrefix(String source, String target) {
		// The branch depends on whether the constructor got a federate name, since federateName is
		// never reassigned; with no name, source "X" and target "T" on instance "@1" give
		// "X(@1)->T: ".
		String base = federateName != null ? source : source+"("+tag+")";
		this.prefix = base+"->"+target+": ";
	}

	@Override
	public String describe() {
		return delegate.describe();
	}

	/**
	 * Passed on to the delegate.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		delegate.setEnabled(enabled);
	}

	/**
	 * Ids absent from the table still print, as "unknown" followed by the number, so id 999 gives
	 * "unknown999".
	 */
	public static String getMessageName(int id) {
		String name = messageNames.get(id);
		return name != null ? name : "unknown"+id;
	}

	@Override
	public void sendMessage(int msgId, se.zalvivex.prti1516e.util.logging.ByteSource byteSource, boolean isExtendedMessageId, boolean isUnmanagedMessage) {
		// The line is written before delegating, so a send that fails or blocks still shows up in
		// the log; the name and the byte summary are joined with no separator.
		log(prefix + getMessageName(msgId) + StringUtilities.toString(byteSource.getBytes() , 60));
		delegate.sendMessage(msgId, byteSource, isExtendedMessageId, isUnmanagedMessage);
	}

	private void log(String message) {
		// Locking System.out keeps the counter value and its line together, so concurrent wrappers
		// cannot interleave partial output.
		synchronized (System.out) {
			System.out.format("%06d: %s\n", sequenceCounter.incrementAndGet(), message);
		}
	}

	@Override
	public DataInputStream receiveMessage(int msgId, se.zalvivex.prti1516e.util.logging.ByteSource byteSource) {
		String msgName = prefix + getMessageName(msgId);
		// Logging before and after the delegate call brackets the wait; a name with no following
		// "- result" line means the delegate call has not returned or threw.
		log(msgName);
		DataInputStream in = delegate.receiveMessage(msgId, byteSource);
		log(msgName+" - result");
		return in;
	}

	@Override
	public void sendData(int timeout, byte[] data) {
		delegate.sendData(timeout, data);
	}

	@Override
	public void sendStream(int timeout, ByteArrayOutputStream stream) {
		delegate.sendStream(timeout, stream);
	}

	@Override
	public void reportException(int msgId, Exception e) {
		delegate.reportException(msgId, e);
	}

	@Override
	public void close() {
		delegate.close();
	}

	@Override
	public ConnectionInfo2 getState() {
		return delegate.getState();
	}

	@Override
	public void connect(InetAddress address, int datagramServerPort) {
		delegate.connect(address, datagramServerPort);
	}

	@Override
	public int getCount() {
		return delegate.getCount();
	}

}
