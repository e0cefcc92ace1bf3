/*
 * Starts a control-center GUI and a server on port 7897 that receives messages from federates and
 * routes each decoded message to the GUI. Before anything starts, it connects to that same port as
 * a client, and a successful connection means another instance is already listening, so this one
 * quits. MessageCodec.dispatch decodes each incoming byte array into callbacks that update the GUI
 * per connection. These cover log lines, settings and statistics, and the federate is removed when
 * its connection breaks. If the server cannot start, the window is closed and the process exits
 * with status -1.
 */
package se.zalvivex.pcc;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Properties;

import jexxus.common.Connection;
import jexxus.common.ConnectionListener;
import jexxus.server.Server;
import jexxus.server.ServerConnection;

import se.zalvivex.prti1516e.config.LicenseFacade;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.common.MessageCodec;
import se.zalvivex.prti1516e.lrc.FederateStats;
import se.zalvivex.prti1516e.util.network.ControlCenterClient;
import se.zalvivex.prti1516e.util.settings.SettingsLoader;

public class ControlCenter {

	public static void main(String[] args) {
		if (isAnotherInstanceRunning())
			return;

		final ControlCenterGui controlCenterGui = new ControlCenterGui();
		controlCenterGui.start();

		// The connection is passed along with settings and stats, and the same object is handed to
		// removeFederate when the link breaks.
		ConnectionListener listener = new ConnectionListener() {
			@Override
			public void receive(byte[] bytes, Connection connection) {
				MessageCodec.dispatch(bytes, new MessageCodec.MessageHandler() {
					@Override
					public void onInfoText(String line) {
						controlCenterGui.handleLogLine(line);
					}

					@Override
					public void onErrorText(String line) {
						controlCenterGui.logMessage(line);
					}

					@Override
					public void onSettings(ImmutableMap<String, SettingsLoader.Value> keys,
								   Properties jrtiSettings,
								   Properties forwardingSettings,
								   Map<String, String> earthBroadcaster) {
						controlCenterGui.updateFederate(connection, keys, jrtiSettings, forwardingSettings, earthBroadcaster);
					}

					@Override
					public void onFederateStats(FederateStats stats) {
						controlCenterGui.updateStats(connection, stats);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}
				});
			}

			@Override
			public void clientConnected(ServerConnection connection) {
			}

			@Override
			public void connectionBroken(Connection connection, boolean brokenByPeer) {
				controlCenterGui.removeFederate(connection);
			}
		};

		controlCenterGui.logMessage("Example Control Center started (" + Version.getFullVersion() + ")");
		if (LicenseFacade.isLimitedEdition()) {
			controlCenterGui.logMessage("This is the free version of pRTI.");
			controlCenterGui.logMessage("The free version supports no more than two federates.");
			controlCenterGui.logMessage("Up to five federates are supported with Tutorial FOMs.");
		}
		try {
			new Server(listener, 7897, false).startServer();
		} catch (RuntimeException e) {
			// A BindException as the cause means port 7897 is already taken.
			if (e.getCause().getClass().equals(BindException.class)) {
				System.err.println("Failed to start. Port 7897 is in use.");
			} else {
				System.err.println("Failed to start. Unknown error:");
				e.printStackTrace();
			}
			// The GUI was started before the server, so it is closed before the process exits.
			controlCenterGui.closeWindow();
			System.exit(-1);
		}
	}


	/**
	 * Probes the server port this program itself uses: the connect succeeds only if something
	 * already listens on localhost 7897, which is taken as a running instance. The handshake sends
	 * an info-text message and any reply is ignored. An IOException counts as no other instance,
	 * so startup goes on.
	 */
	private static boolean isAnotherInstanceRunning() {
		ControlCenterClient transferStats = new ControlCenterClient(new ControlCenterClient.Handler() {
			@Override
			public byte[] getHandshake() {
				return MessageCodec.encodeInfoText("##open");
			}

			@Override
			public void onMessage(ByteBuffer byteBuffer) {
				// response is not used
			}
		}, "Control Center 2nd instance", new InetSocketAddress("localhost", 7897));
		try {
			if (!transferStats.connect())
				return false;
			else
				return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
