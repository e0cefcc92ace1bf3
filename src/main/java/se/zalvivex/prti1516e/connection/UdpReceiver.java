/*
 * Runs a daemon thread that reads datagrams from one socket, copies each into a newly allocated
 * ReceivedMessage and hands it to a MessageSink. The constructor sizes the socket buffers and
 * creates the thread; start() launches it, and stop() ends it by closing the socket. The strategy,
 * batch size and pause settings are read once, when the class loads.
 */
package se.zalvivex.prti1516e.connection;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

import se.zalvivex.prti1516e.message.ByteBufferUtil;
import se.zalvivex.prti1516e.message.ReceivedMessage;
import se.zalvivex.prti1516e.util.settings.Settings;

class UdpReceiver implements Runnable {

	/**
	 * Zero means a batch of 1000 packets; this value and the timeout are used only by
	 * receiveThrottled.
	 */
	private static final int threshold = Settings.getInteger("se.zalvivex.prti1516e.udpSocketThreshold", 0);
	private static final long timeout = Settings.getLong("se.zalvivex.prti1516e.udpSocketTimeout", 0L);
	/**
	 * Values 0 and 1 both select receiveLoop; any other value selects receiveThrottled.
	 */
	private static final int strategy = Settings.getInteger("se.zalvivex.prti1516e.udpSocketStrategy", 0);
	private static final boolean traceSockets = Settings.getBoolean("se.zalvivex.prti1516e.traceSockets");

	private DatagramSocket socket;
	private MessageSink handler;
	private byte[] buffer;
	private volatile boolean stopped = false;

	private final String name;
	private Thread thread;
	private final int bufferSize;
	UdpReceiver(MessageSink handler, String name, DatagramSocket socket) throws IOException {
		this.handler = handler;
		this.name = name;
		setSocket(socket);
		// The receive buffer is sized from the send buffer size the socket reports after
		// configuration, not from the requested setting, and a datagram longer than this buffer is
		// truncated by receive().
		this.bufferSize = this.socket.getSendBufferSize();
		buffer = new byte[bufferSize];
	}
	private void setSocket(DatagramSocket socket) throws IOException {
		this.socket = socket;
		final int actualBufferSize = Settings.getProperty("LRC.UDP.buffer-size", 65535);
		this.socket.setSendBufferSize(actualBufferSize);
		this.socket.setReceiveBufferSize(actualBufferSize);

		if (traceSockets) {
			final int actualSendBufferSize = this.socket.getSendBufferSize();
			System.out.println("UDP actualSendBufferSize = " + actualSendBufferSize);
			final int actualReceiveBufferSize = this.socket.getReceiveBufferSize();
			System.out.println("UDP actualReceiveBufferSize = " + actualReceiveBufferSize);
		}
		// The thread is created here but not started, so start() must be called before anything is
		// received, and only once, since Thread.start throws on a second call.
		thread = new Thread(this, "prti1516e: "+name+" Best effort receiver");
		thread.setDaemon(true);
	}

	void stop() {
		// Setting stopped before closing lets run() treat the resulting exception as shutdown and
		// return.
		stopped = true;
		socket.close();
	}
	void start() {
		thread.start();
	}
	DatagramSocket getSocket() {
		return socket;
	}
	/**
	 * @return true once stop() has been called
	 */
	final boolean isStopped() {
		return stopped;
	}

	@Override
	public synchronized void run() {
		while (true) {
			try {
				if(strategy == 0) {
					receiveLoop();
				} else if(strategy == 1) {
					receiveLoop();
				}
				else
					receiveThrottled();
			} catch (Exception e) {
				if(stopped) {
					return;
				} else {	
					e.printStackTrace();
				}
			}
		}
	}

	private void receiveLoop() throws IOException {
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		while (true) {

			// receive() shrinks the packet length to the last packet, so restore it
			packet.setLength(buffer.length);

			this.socket.receive(packet);
			final int packetLength = packet.getLength();
			// Each packet is copied out because the same buffer is reused by the next receive,
			// which would overwrite data the handler still holds.
			ReceivedMessage msg = ByteBufferUtil.allocate(packetLength, packet.getAddress());
			System.arraycopy(packet.getData(), packet.getOffset(), msg.getBuffer(), msg.getOffset(), packetLength);

			handler.onEvent(msg);
		}
	}

	private void receiveThrottled() throws IOException, InterruptedException {
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

		// With threshold 50 and timeout 10, the thread sleeps 10 ms after every 50 packets; with
		// both at zero it calls sleep(0) after every 1000 packets.
		int batchSize = (threshold == 0) ? 1000 : threshold;
		int counter = batchSize;
		while (true) {
			// Pause after every batch of received packets
			if(counter == 0) {
				Thread.sleep(timeout);
				counter = batchSize;
			}
			// receive() shrinks the packet length to the last packet, so restore it
			packet.setLength(buffer.length);

			this.socket.receive(packet);
			final int packetLength = packet.getLength();
			ReceivedMessage msg = ByteBufferUtil.allocate(packetLength, packet.getAddress());
			System.arraycopy(packet.getData(), packet.getOffset(), msg.getBuffer(), msg.getOffset(), packetLength);

			handler.onEvent(msg);

			counter--;
		}
	}
	public int getBufferSize() {
		return bufferSize;
	}
}
