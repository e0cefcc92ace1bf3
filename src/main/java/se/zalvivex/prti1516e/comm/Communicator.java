/*
 * Wraps one endpoint on a leaf node. It registers the endpoint, sends fire-and-forget and
 * request/reply messages, and locates and links remote endpoints. Return messages from the sink go
 * into a call-id map and wake the threads blocked in awaitReply. All other messages are queued and
 * passed to the dispatcher in order by a daemon reader thread, which first runs when start is
 * called. Endpoint and booster loss are reported on a single-thread executor. close shuts down the
 * node, wakes all reply waiters and interrupts the reader.
 */
package se.zalvivex.prti1516e.comm;

import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

import se.zalvivex.booster.EndpointMessage;
import se.zalvivex.booster.EndpointSink2;
import se.zalvivex.booster.LeafNode;
import se.zalvivex.booster.LeafNodeFactory;
import se.zalvivex.booster.Transport;
import se.zalvivex.booster.exceptions.UnsupportedCapabilityException;
import se.zalvivex.booster.types.EndpointInfo;
import se.zalvivex.common.net.bonjour.Bonjour;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.connection.Connection2;
import se.zalvivex.prti1516e.connection.ConnectionLost;
import se.zalvivex.prti1516e.connection.HcsTimeoutRuntimeException;
import se.zalvivex.prti1516e.connection.MessageChannel;
import se.zalvivex.prti1516e.connection.OutOfOrderException;
import se.zalvivex.prti1516e.util.Clock;
import se.zalvivex.prti1516e.util.Debug;
import se.zalvivex.prti1516e.util.FatalInitializationException;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.address.ComboAddress;
import se.zalvivex.prti1516e.util.logging.ExposedByteArrayOutputStream;
import se.zalvivex.prti1516e.util.services.BonjourServiceLister;
import se.zalvivex.prti1516e.util.services.ConnectDialog;
import se.zalvivex.prti1516e.util.services.NodeServiceLister;
import se.zalvivex.prti1516e.util.settings.Settings;

/**
 * Simplifies Booster communications.
 */
public class Communicator implements CommsConnection {

	/**
	 * The reply wait defaults to 300000 ms and can be overridden by a system property; it is read
	 * once, when the class loads.
	 */
	private static final long replyTimeoutMillis = Long.getLong("se.zalvivex.prti1516e.replyTimeoutMillis", 300000);
	/**
	 * The pause after each of the three locate attempts, so a lookup that fails with the 2000 ms
	 * default takes about 6 s.
	 */
	private static final long locateTimeoutMillis = Long.getLong("se.zalvivex.prti1516e.locateTimeoutMillis", 2000);

	private LeafNode node;
	private final CommListener dispatcher;
	private String endpointName;
	/**
	 * Replies not yet collected, keyed by call id; this map is guarded by replyLock.
	 */
	private final Map<Integer, EndpointMessage> replies = Maps.newHashMap();
	/**
	 * new String gives a distinct instance, so this monitor is not shared with an interned
	 * literal.
	 */
	private final Object replyLock = new String("Return Values lock for Comm");
	/**
	 * Read without the lock by the reader loop and after a reply wait, so it is volatile for
	 * visibility.
	 */
	private volatile boolean closed;
	private int endpointHandle;
	private String guid;
	private String nickname;
	/**
	 * Carries non-reply messages from the sink to the packet reader; it is unbounded, so put never
	 * waits for space.
	 */
	private final BlockingQueue<EndpointMessage> incomingQueue
			= new LinkedBlockingQueue<EndpointMessage>();
	/**
	 * A single thread, so loss notifications reach the dispatcher one at a time, in submission
	 * order, off the sink's thread.
	 */
	private ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();
	private PacketReader packetReader;
	/**
	 * Routes node events: messages go to receive, while lost endpoints and a lost booster go to
	 * the executor-based hooks. New and updated endpoints are ignored.
	 */
	private EndpointSink2 sink = new EndpointSink2()
            {
                public void receiveMessage(EndpointMessage message) {
                    receive(message);
                }

                public void notifyNewEndpoint(EndpointInfo endpoint) { }

                public void notifyLostEndpoint(EndpointInfo endpoint) {
                    endpointLost(endpoint.getId());
                }

                public void notifyUpdatedEndpoint(EndpointInfo endpoint) { }
		
		public void notifyLostBooster()
		{
			boosterLost();
		}
	};
	private CountDownLatch startLatch = new CountDownLatch(1);

	/**
	 * Pairs the initialised node with the booster address actually used, which differs from the
	 * argument when the prompt dialog chose it.
	 */
	public static class NodeConnection
	{
		private LeafNode node;
		private String address;

		NodeConnection(LeafNode node, String address)
		{
			this.node = node;
			this.address = address;
		}

		public LeafNode getNode()
		{
			return node;
		}

		public String getBoosterAddress()
		{
			return address;
		}
	}

	public static NodeConnection connectNode(String address, String port, String UDP_portRange,
					   String booster_address, String nodeName, String advertisedAddress)
			throws IOException
	{
		// An address starting with <prompt> opens a dialog listing boosters found through Bonjour.
		// Cancelling raises IOException, and Bonjour is closed in either case.
		if (booster_address.startsWith("<prompt>"))
		{
			Bonjour bonjour = Bonjour.getInstance();
			try
			{
				bonjour.init(Bonjour.PITCH_BOOSTER_BONJOUR_KEY);
				bonjour.listen();
				ConnectDialog dialog = new ConnectDialog(null, "Select Booster", "20",
						new BonjourServiceLister(bonjour));
				dialog.showDialog();
				if (dialog.getResult() == 0)
				{
					throw new IOException("Cancelled by user");
				}
				booster_address = dialog.getSelectedAddress();
			} finally
			{
				bonjour.close();
			}
		}

		// Booster logging stays OFF unless a level is set in Settings.
		Level boosterLevel = Level.parse(Settings.getProperty("se.zalvivex.booster.level",
				Level.OFF.getName()));
		Logger.getLogger("se.zalvivex.booster").setLevel(boosterLevel);

		LeafNode node = LeafNodeFactory.createLeafNode();
		Properties props = new Properties();
		// The explicit arguments are set after Settings is copied, so they override any entries
		// with the same name.
		props.putAll(Settings.asProperties());
		props.setProperty("Name", nodeName);
		props.setProperty("IP.host", address);
		props.setProperty("IP.port", port);
		props.setProperty("UDP.port-range", UDP_portRange);
		props.setProperty("booster.address", booster_address);
		props.setProperty("Advertised.address", advertisedAddress);
		try
		{
			node.init(props);
		} catch (IOException e)
		{
			throw e;
		}
		return new NodeConnection(node, booster_address);
	}

	public Communicator(LeafNode node, CommListener dispatcher,
		    String endpointName, boolean unique, String nickname,
		    Properties props, int uniqueId) throws IOException
	{
		this.node = node;
		this.dispatcher = dispatcher;
		this.endpointName = endpointName;
		this.nickname = nickname;
		// Created here but only started in start(), so no queued message is dispatched before
		// then.
		packetReader = new PacketReader("Packet reader for " + toString());
		if (unique)
		{
			try
			{
				endpointHandle = this.node
						.registerUniqueEndpoint(uniqueId, 2, endpointName, nickname, props, sink);
			}
			catch (UnsupportedCapabilityException e)
			{
				// Fall back to a regular endpoint if unique registration is unsupported
				endpointHandle = this.node.registerEndpoint(uniqueId, 2, endpointName, nickname, props, sink);
			}
		} else
		{
			endpointHandle = this.node.registerEndpoint(uniqueId, 2, endpointName, nickname, props, sink);
		}
		// A handle of -1 means the name is already taken, and construction fails.
		if (endpointHandle == -1)
		{
			throw new FatalInitializationException("endpoint.name.in.use||" + endpointName);
		}
		guid = this.node.getEndpointGuid(endpointHandle);
	}

	@Override
	public void start()
	{
		startLatch.countDown();
		packetReader.start();
	}

	@Override
	public void close()
	{
		// closed is set and notifyAll is called under replyLock, so each thread in awaitReply
		// wakes, sees closed and fails with IOException. The interrupt makes a reader blocked in
		// take return.
		node.shutdown();
		callbackExecutor.shutdownNow();
		startLatch.countDown();
		closed = true;
		synchronized (replyLock)
		{
			replies.clear();
			replyLock.notifyAll();
		}
		if (packetReader != null)
		{
			packetReader.interrupt();
		}
	}

	/**
	 * Update the name and nickname for this endpoint.
	 */
	@Override
	public void configure(String endpointName, Properties props, String nickname)
			throws IOException
	{
		this.endpointName = endpointName;
		this.nickname = nickname;
		node.updateEndpoint(endpointHandle, endpointName, nickname, props);
	}

	/**
	 * Sends a fire-and-forget message.
	 */
	public void send(EndpointMessage message)
	{
		try
		{
			// A send error becomes ConnectionLost, so the caller is told the message was lost.
			node.sendEndpointMessage(message);
		} catch (IOException e)
		{
			throw new ConnectionLost("Send failed", e);
		}
	}

	public EndpointMessage sendAndAwaitReply(EndpointMessage message)
	{
		// The reply is matched only by this call id, so requests waiting at the same time need
		// distinct ids.
		int callId = message.getCallId();
		try
		{
			node.sendEndpointMessage(message);
			return awaitReply(callId, replyTimeoutMillis);
		} catch (IOException e)
		{
			// This also covers the IOException from awaitReply after close.
			throw new ConnectionLost("Send failed", e);
		}
	}

	@NotNull
	private EndpointMessage awaitReply(int callId, long timeout_millis) throws IOException
	{
		EndpointMessage reply = null;
		// Example: a timeout of 300000 at now=1000 gives a deadline of 301000. A timeout of 0
		// gives deadline 0, which turns off the check below.
		long deadline = timeout_millis == 0L ? 0L : Clock.now() + timeout_millis;
		Integer callNumber = Integer.valueOf(callId);
		synchronized (replyLock)
		{
			// The loop guards against waking for another call id, since receive wakes every
			// waiter.
			while ((reply = replies.get(callNumber)) == null && !closed)
			{
				// A zero deadline means waiting without timeout
				if ((deadline != 0L) && (Clock.now() > deadline))
				{
					throw new HcsTimeoutRuntimeException(
							"Timeout (" + TimeUnit.MILLISECONDS.toSeconds(timeout_millis) + "s) waiting for return");
				}

				try
				{
					// The bounded wait rechecks the deadline at least every 5 s, so a timeout can
					// fire up to about 5 s late. An interrupt ends the wait like a timeout and is kept on
					// the thread.
					replyLock.wait(5000);
				} catch (InterruptedException e)
				{
					replies.remove(callNumber);
					Thread.currentThread().interrupt();
					throw new HcsTimeoutRuntimeException("Interrupted waiting for return");
				}
			}
			// The taken reply is removed, so the map holds only replies that nobody has collected
			// yet.
			replies.remove(callNumber);
		}

		// A set closed flag wins even when the reply has already been found, so the call still
		// fails.
		if (closed)
			throw new IOException("Booster connection is broken");

		return reply;
	}

	@Override
	public Connection2 connect(String address, Object params)
			throws ConnectionFailed
	{
		int endpoint_id = -1;

		// The address name:<prompt> opens a dialog listing reachable endpoints; cancelling raises
		// ConnectionFailed.
		if (address.equals("name:<prompt>"))
		{
			ConnectDialog dialog = new ConnectDialog(null,
					"Select CRC",
					Version.getProtocolVersion(),
					new NodeServiceLister(node, 2, 1));
			dialog.showDialog();
			if (dialog.getResult() == 0)
			{
				throw new ConnectionFailed("Cancelled by user");
			} else
			{
				address = dialog.getSelectedEndpoint();
			}
		}

		// The address is parsed into properties. guid takes precedence over name, and an address
		// with neither is used whole as a nickname.
		ComboAddress combo = new ComboAddress(address);

		EndpointInfo info = null;
		ComboAddress.Property guid_prop = combo.get("guid");
		ComboAddress.Property endpointName_prop = combo.get("name");
		if (guid_prop != null)
		{
			// Look by GUID
			try
			{
				info = locateByGuid(guid_prop.getValue());
			} catch (IOException e)
			{
				throw new ConnectionFailed("cannot.locate.endpoint.by.guid||" + guid_prop.getValue(), e);
			}
		} else if (endpointName_prop != null)
		{
			// Look by name
			try
			{
				info = locateByName(endpointName_prop.getValue());
			} catch (IOException e)
			{
				throw new ConnectionFailed("cannot.locate.endpoint.by.name||" + endpointName_prop.getValue(), e);
			}
		} else
		{
			// Use the whole address as name
			try
			{
				info = locateByName(address);
			} catch (IOException e)
			{
				throw new ConnectionFailed("cannot.locate.endpoint.by.name||" + address, e);
			}
		}
		try
		{
			// The dispatcher is told added before the link and changed after it. If linking throws
			// IOException, it is told removed with the same params.
			endpoint_id = info.getId();
			dispatcher.notifyAdded(endpoint_id, params);
			node.link(endpoint_id, endpointHandle);
			dispatcher.notifyChanged(endpoint_id, params);
			return createSenderFor(endpoint_id);
		} catch (IOException e)
		{
			dispatcher.notifyRemoved(endpoint_id, params);
			throw new ConnectionFailed("cannot.connect.to.endpoint||" + address + "||" + e.getMessage(), e);
		}
	}

	boolean isClosed()
	{
		return closed;
	}

	@Override
	public Connection2 getMulticastChannel()
	{
		// No multicast channel exists over Booster, so callers receive null.
		return null;
	}

	@Override
	public void setTtl(int i)
	{
		// Not relevant for Booster
	}

	@Override
	public void stopMulticast()
	{
		// Packets are sent immediately, so nothing to flush
	}

	@Override
	public void setMulticastEnabled(boolean b)
	{
		// Not relevant for Booster
	}

	@Override
	public void flushAll(List<? extends MessageChannel> regions)
	{
		// Not relevant for Booster
	}

	@Override
	public int getPendingCount()
	{
		// Counts only queued non-reply messages, not uncollected replies.
		return incomingQueue.size();
	}

	@Override
	public String getLocalAddress()
	{
		// Builds the form guid:G,host:H@N,address:0x followed by the handle in hex. Here H is the
		// LAN address cut before its first colon, and N is the booster Name. If a
		// NumberFormatException occurs, whatever was appended so far is returned.
		String description = "guid:" + guid;
		Properties props = node.getBoosterProperties();
		String host = props.getProperty("Name", "Unknown");
		try
		{
			String lanAddress = node.getLanConnectionPointAddress();
			lanAddress = lanAddress.substring(0, lanAddress.indexOf(":"));
			description += ",host:" + lanAddress + "@" + host;
			description += ",address:0x" + StringUtilities.hexString(endpointHandle, 8);
		} catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		return description;
	}

	@Override
	public void sendToAll(List<? extends MessageChannel> messageReceivers,
			    int msg_id, ExposedByteArrayOutputStream payload,
			    boolean ordered, boolean enterBarriers)
	{

		// There is one slot per receiver, and null receivers are skipped, so trailing slots stay
		// 0. Example: receivers [a, null, b] give {a's count, b's count, 0}.
		int[] regionIndexes = new int[messageReceivers.size()];
		int idx = 0;
		for (MessageChannel messageReceiver : messageReceivers)
		{
			if (messageReceiver == null) continue;
			regionIndexes[idx++] = messageReceiver.getPendingCount();
		}
		// Transport is reliable only when barriers are entered; otherwise it is best-effort.
		Transport transport = (enterBarriers
				       ? Transport.RELIABLE
				       : Transport.BESTEFFORT);
		EndpointMessage message = new CommMessage(
				(short) msg_id, endpointHandle, regionIndexes, payload.getCount(), transport);
		ByteBuffer byteBuffer = message.getEndpointPayloadBuffer();
		// Copies exactly getCount() bytes from the exposed buffer, the same count given to the
		// message constructor.
		byteBuffer.put(payload.getBuffer(), 0, payload.getCount());

		send(message);
	}

	@Override
	public void joinMulticast(String name, int id) throws RTIinternalError
	{
		// Not relevant for Booster
	}

	@Override
	public boolean checkConnectivity(String name)
	{
		// Connection state is handled by Booster
		return true; 
	}

	private EndpointInfo locateByGuid(String guid) throws IOException
	{
		// Three attempts, with a sleep after each miss including the last. An interrupt during the
		// sleep is only printed, and the attempts continue.
		int tries = 3;
		while (tries-- != 0)
		{
			EndpointInfo endpoint = node.findEndpointByGuid(guid);
			if (endpoint != null) return endpoint;
			try
			{
				Thread.sleep(locateTimeoutMillis);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		throw new IOException("Cannot locate endpoint " + guid);
	}

	private EndpointInfo locateByName(String nickname) throws IOException
	{
		int tries = 3;
		while (tries-- != 0)
		{
			Collection<? extends EndpointInfo> endpointInfos = node.getEndpoints(2);
			for (EndpointInfo info : endpointInfos)
			{
				// Compares exact nicknames among node.getEndpoints(2); the first match is
				// returned.
				if (info.getNickname().equals(nickname))
				{
					return info;
				}
			}

			try
			{
				Thread.sleep(locateTimeoutMillis);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		throw new IOException("Cannot locate endpoint " + nickname);
	}

	/**
	 * This hook is called by the EndpointSink when packets arrive.
	 */
	void receive(EndpointMessage msg)
	{
		// Replies skip the queue, so a waiting caller never depends on the packet reader. A second
		// reply with the same call id replaces one that was not collected.
		if (msg.isReturnMessage())
		{
			synchronized (replyLock)
			{
				int callId = msg.getCallId();
				replies.put(new Integer(callId), msg);
				replyLock.notifyAll();
			}
		} else
		{
			// Add to queue
			try
			{
				// An interrupt here prints the trace, and the message is not queued.
				incomingQueue.put(msg);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * This hook is called by the EndpointSink when someone disconnects.
	 */
	void endpointLost(final int endpointId)
	{
		final Runnable myTask = new Runnable()
		{
			@Override
			public void run()
			{
				dispatcher.connectionLost(endpointId, "Endpoint lost");
			}
		};
		callbackExecutor.execute(myTask);
	}
	
	/**
	 * This hook is called by the EndpointSink when Booster is lost.
	 */
	void boosterLost()
	{
		final Runnable myTask = new Runnable()
		{
			@Override
			public void run()
			{
				dispatcher.boosterLost();
			}
		};
		callbackExecutor.execute(myTask);
	}

	private class PacketReader extends Thread
	{
		PacketReader(String name)
		{
			super(name);
			setDaemon(true);
		}

		@Override
		public synchronized void run()
		{
			processPackets();
		}
	}

	private void processPackets()
	{
		// After an unexpected exception, the outer loop starts over and the message in hand is
		// lost. It ends only when closed is set or the thread is interrupted.
		while (true)
		{
			try
			{
				EndpointMessage pendingMsg = null;
				while (!closed)
				{
					// If no message is pending, wait for a new one.
					if (pendingMsg == null)
						pendingMsg = incomingQueue.take();
					try
					{
						// false means the dispatcher cannot take the message yet. It is retried
						// after 1 ms, and everything behind it waits.
						if (dispatch(pendingMsg))
						{
							// Dispatch successful, clear pending
							pendingMsg = null;
						} else
						{
							Thread.sleep(1);
							
							// Keep the message pending for later redispatch.
						}
					} catch (OutOfOrderException ce)
					{
						// Failure to dispatch is caused by out-of-order sequencing.
						// Requeue all messages received from the sender that caused
						// the OutOfOrderException together, keeping their order.
						requeueSameSender(pendingMsg);
						pendingMsg = null;
					}
				}
				return;
			} catch (InterruptedException e)
			{
				Debug.println("Comm packet thread interrupted");
				return;
			} catch (Exception e)
			{
				Debug.reportUnhandledException("Comm packet loop", e);
			}
		}
	}

	/**
	 * Adds message to the end of the dispatch queue together with any pending
	 * messages from the same sender to preserve sequence order.
	 * Is used when an OutOfOrderException is caught during dispatch.
	 */
	private void requeueSameSender(EndpointMessage pendingMsg)
	{
		// Add pending to a temporary queue
		ArrayList<EndpointMessage> tempQueue
			= Lists.newArrayListWithCapacity(incomingQueue.size());
		tempQueue.add(pendingMsg);
		// Collect all messages from sender of the failed pending message
		// in order they were received
		Iterator<EndpointMessage> iter = incomingQueue.iterator();
		while (iter.hasNext())
		{
			EndpointMessage msg = iter.next();
			if (msg.getSender() == pendingMsg.getSender())
			{
				iter.remove();
				tempQueue.add(msg);
			}
		}
		// Add collected messages again to the end of the main queue
		incomingQueue.addAll(tempQueue);
	}

	private boolean dispatch(EndpointMessage packet)
		throws EOFException, OutOfOrderException
	{
		short messageCode = packet.getMessageCode();
		int callId = packet.getCallId();
		int sender = packet.getSender();
		ByteBuffer buf = packet.getEndpointPayloadBuffer();
		buf.array();
		buf.position();
		buf.remaining();

		// A new BoosterConnection aimed at the sender is passed along, so the handler can answer
		// that endpoint.
		return dispatcher.receive(messageCode, callId, sender, createSenderFor(sender), buf);
	}

	private BoosterConnection createSenderFor(int toEndpoint)
	{
		// Each call builds a new connection from this endpoint's handle to the single given
		// endpoint.
		return new BoosterConnection(this, endpointHandle, new int[]{toEndpoint});
	}
}
