package se.zalvivex.pcc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

import se.zalvivex.graphServer.GraphServer;
import se.zalvivex.prti1516e.collections.LiveListListener;
import se.zalvivex.prti1516e.collections.ObservableList;
import se.zalvivex.prti1516e.common.LogEvent;

class ControlCenterGuiTest {

    @Test
    void theCrcHostIsTakenFromTheAddress() {
        assertEquals("localhost", ControlCenterGui.resolveHostName("localhost:8989"));
        assertEquals("localhost", ControlCenterGui.resolveHostName("MyCrc@localhost:8688"));
    }

    @Test
    void anUnknownHostLeavesTheAddressAsItIs() {
        assertEquals("no-such-host.invalid:8989", ControlCenterGui.resolveHostName("no-such-host.invalid:8989"));
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    void showDetailsOpensTheSelectedFederateWhileAnotherIsBeingAdded() throws Exception {
        ObservableList<FederateModel> federates = new ObservableList<FederateModel>();
        GraphServer graphs = new GraphServer();
        FederateModel alice = new FederateModel(null, new Date(), "Fed", "localhost:8989", "1", graphs);
        FederateModel bob = new FederateModel(null, new Date(), "Fed", "localhost:8989", "2", graphs);
        federates.add(alice);
        List<FederateModel> opened = new ArrayList<FederateModel>();
        ControlCenterCallbacks callbacks = new ControlCenterCallbacks() {
            public void openFederateFrame(FederateModel federate) { opened.add(federate); }
            public void showErrorWindow(String message, Date logTime) { }
            public void setOpenMessageWindow(boolean openWindow) { }
        };
        SwingUtilities.invokeAndWait(() -> {
            OverviewPanel panel = new OverviewPanel(callbacks, federates, new ObservableList<LogEvent>());
            find(panel, JList.class, null).setSelectedIndex(0);
            // Bob joins above Alice; the list shows him once the event thread gets to it.
            federates.insertBefore(bob, alice);
            find(panel, AbstractButton.class, "Show details...").doClick();
        });
        assertEquals(List.of(alice), opened);
    }

    @Test
    void theEvictedOldestEventIsDeletedFromTheBottomRow() throws Exception {
        ObservableList<LogEvent> log = new ObservableList<LogEvent>(2);
        ErrorsTableModel model = new ErrorsTableModel(log);
        List<String> deleted = new ArrayList<String>();
        model.addTableModelListener(e -> {
            if (e.getType() == TableModelEvent.DELETE) deleted.add(e.getFirstRow() + "-" + e.getLastRow());
        });
        for (String text : new String[] {"first", "second", "third"}) {
            log.add(new LogEvent(1, new Date(), "", "LRC", text, "localhost", "0"));
        }
        SwingUtilities.invokeAndWait(() -> { });
        // Newest first: "first" was shown in row 1 below "second".
        assertEquals(List.of("1-1"), deleted);
    }

    @Test
    void aFederateAddedWhileTheListIsBuiltIsShownOnce() throws Exception {
        GraphServer graphs = new GraphServer();
        FederateModel alice = new FederateModel(null, new Date(), "Fed", "localhost:8989", "1", graphs);
        FederateModel bob = new FederateModel(null, new Date(), "Fed", "localhost:8989", "2", graphs);
        Thread[] adder = new Thread[1];
        ObservableList<FederateModel> federates = new ObservableList<FederateModel>() {
            @Override
            public void addListener(LiveListListener listener) {
                super.addListener(listener);
                if (adder[0] != null) return;
                // Bob joins as soon as the list model listens.
                adder[0] = new Thread(() -> add(bob));
                adder[0].start();
                while (adder[0].isAlive() && adder[0].getState() != Thread.State.BLOCKED) Thread.onSpinWait();
            }
        };
        federates.add(alice);
        OverviewPanel panel = new OverviewPanel(null, federates, new ObservableList<LogEvent>());
        adder[0].join();
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, find(panel, JList.class, null).getModel().getSize());
    }
}
