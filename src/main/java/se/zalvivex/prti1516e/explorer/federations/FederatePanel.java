/*
 * Shows one federate's identity and time management state in two titled label/field grids, with a
 * resign button below when the federate can resign. The fields are filled from FederateInfo by
 * refreshFields, which runs once at build time, once a second from a Swing timer, on a
 * FEDERATE_CHANGED notification for this federate and on each ReportFederateState report. Identity
 * fields are set on whichever thread calls refreshFields, while the time management values are
 * fetched on a SwingWorker background thread and written to the fields in done on the event
 * thread. A sequence number per fetch stops a slower, older fetch from overwriting newer values.
 * The panel removes itself from its parent when its federate is reported removed, and stops the
 * timer when Swing calls removeNotify.
 */
package se.zalvivex.prti1516e.explorer.federations;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.Report;
import se.zalvivex.prti1516e.model.ReportFederateState;
import se.zalvivex.prti1516e.model.ReportHandler;
import se.zalvivex.prti1516e.model.RequestFederateState;
import se.zalvivex.prti1516e.model.UpdateHandler;
import se.zalvivex.prti1516e.model.UpdateNotification;

/**
 * This class is used to display information about the specified federate.
 */
public class FederatePanel extends JPanel implements ReportHandler, UpdateHandler
{
  //----------------------------------------------------------
  //                    INSTANCE VARIABLES
  //----------------------------------------------------------
  // data source
  private FederateInfo _federateData;

	// commonly used fields
  private JLabel _nameLabel = new JLabel();
  private JTextField _nameField = new JTextField();
  private JLabel _typeLabel = new JLabel();
  private JTextField _typeField = new JTextField();
  private JLabel _federateIdLabel = new JLabel();
  private Border informationBorder;
  TitledBorder titledBorder;
  private Border timeManagementBorder;
  private BorderLayout borderLayout = new BorderLayout();
  private JPanel _informationPanel = new JPanel();
  private JPanel _timeManagementPanel = new JPanel();
  private GridLayout informationLayout = new GridLayout();
  private JTextField _idField = new JTextField();
  private JLabel _hostLabel = new JLabel();
  private JTextField _hostField = new JTextField();
  private JLabel _addressLabel = new JLabel();
  private JTextField _addressField = new JTextField();
  private JLabel _apiLabel = new JLabel();
  private JTextField _apiField = new JTextField();
  private JLabel _federateTimeLabel = new JLabel();
  private GridLayout timeManagementLayout = new GridLayout();
  private JTextField _federateTimeField = new JTextField();
  private JLabel _lbtsLabel = new JLabel();
  private JTextField _lbtsField = new JTextField();
  private JPanel _buttonPanel = new JPanel();
  private JLabel _mnetLabel = new JLabel();
  private JTextField _mnetField = new JTextField();
  private JLabel _lookaheadLabel = new JLabel();
  private JTextField _lookaheadField = new JTextField();
  private JLabel _timeRegLabel = new JLabel();
  private JLabel _timeConsLabel = new JLabel();
  private JTextField _timeRegField = new JTextField();
  private JTextField _timeConsField = new JTextField();
  /**
   * Given text, a listener and a place in the button panel only when canResign holds during
   * buildLayout.
   */
  private JButton _resignFederateBut = new JButton();

  // a timer to refresh the fields
  private Timer _updateTimer;

  // sequence numbers of started and last applied time management fetches
  private final AtomicInteger _refreshSequence = new AtomicInteger();
  /**
   * Sequence of the newest time management fetch whose results reached the fields; it is read and
   * written only in the worker's done, which SwingWorker runs on the event dispatch thread, so a
   * plain int is enough, unlike _refreshSequence, which is incremented wherever refreshFields is
   * called.
   */
  private int _appliedSequence;

  //----------------------------------------------------------
  //                      CONSTRUCTORS
  //----------------------------------------------------------
  public FederatePanel(FederateInfo federateData)
  {
    // call super
    super();

    // set the federate data source
    _federateData = federateData;

    // call the method to build the layout
    buildLayout();

    // create and start the timer to update the displayed data
    _updateTimer = new Timer(1000, new ActionListener()
    {
      // Swing timers fire on the event dispatch thread; each tick starts a new background fetch
      // and returns, so a slow fetch does not delay the next tick.
      public void actionPerformed(ActionEvent e)
      {
        // call the refresh fields method
        refreshFields();
      }
    });

    // start the timer
    _updateTimer.start();
  }

  /**
   * Runs when Swing takes the panel out of its displayable hierarchy; stopping the timer here ends
   * the once-a-second refreshFields calls for a panel that is no longer shown.
   */
  public void removeNotify()
  {
    // call super
    super.removeNotify();

    // stop the timer
    _updateTimer.stop();
  }
  
  //----------------------------------------------------------
  //                    INSTANCE METHODS
  //----------------------------------------------------------
  /**
   * Builds the layout for this panel
   */
  private void buildLayout()
  {
    // sets the layout for this panel
    this.setLayout(borderLayout);

    // build a top level panel to allow for inclusion of extra items
    JPanel topLevelPanel = new JPanel();
    // Stacking both titled panels in a vertical box at NORTH keeps them at their preferred height
    // at the top, leaving the CENTER region empty.
    topLevelPanel.setLayout(new BoxLayout(topLevelPanel,BoxLayout.Y_AXIS));
    this.add(topLevelPanel, BorderLayout.NORTH);

    // build components
    informationBorder = BorderFactory.createCompoundBorder(
      new TitledBorder(BorderFactory.createLineBorder(Color.black,1), " Federate Information "),
      BorderFactory.createEmptyBorder(5,5,5,5));
    // Each border is a titled one-pixel black line around 5 pixels of empty padding on every side.
    timeManagementBorder = BorderFactory.createCompoundBorder(
      new TitledBorder(BorderFactory.createLineBorder(Color.black,1), " Time Management "),
      BorderFactory.createEmptyBorder(5,5,5,5));
    BorderFactory.createCompoundBorder(
    new TitledBorder(BorderFactory.createLineBorder(Color.black,1), " Tracing "),
      BorderFactory.createEmptyBorder(5,5,5,5));

    _informationPanel.setBorder(informationBorder);
    _informationPanel.setLayout(informationLayout);
    // Six rows by two columns give twelve cells, filled in add order with the six label/field
    // pairs added below. GridLayout derives the columns from the row count, so a seventh pair (14
    // components) would give (14+5)/6 = 3 columns and the labels would no longer line up with
    // their fields unless the row count is raised.
    informationLayout.setRows(6);
    informationLayout.setColumns(2);
    _nameLabel.setText("Name:");
    _nameField.setBackground(SystemColor.control);
    _nameField.setEditable(false);
    _nameField.setBorder(BorderFactory.createEtchedBorder());
    // GridLayout lays out all cells at one size taken from the largest preferred size among its
    // components, so this 200x20 preference sets the minimum cell width for the whole information
    // grid.
    _nameField.setMaximumSize(new Dimension(200, 20));
    _nameField.setMinimumSize(new Dimension(200, 20));
    _nameField.setPreferredSize(new Dimension(200, 20));
    _nameField.setText(_federateData.getName());
    _typeLabel.setText("Type:");
    _typeField.setBackground(SystemColor.control);
    _typeField.setEditable(false);
    _typeField.setBorder(BorderFactory.createEtchedBorder());
    _typeField.setMaximumSize(new Dimension(200, 20));
    _typeField.setMinimumSize(new Dimension(200, 20));
    _typeField.setPreferredSize(new Dimension(200, 20));
    // Only this line sets the type; refreshFields rewrites the name but never the type, so the
    // type shown stays as read at build time.
    _typeField.setText(_federateData.getType());
    _federateIdLabel.setText("Federate Id:");
    _idField.setBackground(SystemColor.control);
    _idField.setEditable(false);
    _idField.setBorder(BorderFactory.createEtchedBorder());
    _hostLabel.setText("Host:");
    _hostField.setBackground(SystemColor.control);
    _hostField.setEditable(false);
    _hostField.setBorder(BorderFactory.createEtchedBorder());
    _addressLabel.setText("Address:");
    _addressField.setBackground(SystemColor.control);
    _addressField.setEditable(false);
    _addressField.setBorder(BorderFactory.createEtchedBorder());
    _apiLabel.setText("API:");
    _apiField.setBackground(SystemColor.control);
    _apiField.setEditable(false);
    _apiField.setBorder(BorderFactory.createEtchedBorder());
    _timeManagementPanel.setBorder(timeManagementBorder);
    _timeManagementPanel.setLayout(timeManagementLayout);
    // Same six-by-two grid as the information panel, holding the six time management pairs in add
    // order.
    timeManagementLayout.setRows(6);
    timeManagementLayout.setColumns(2);
    _federateTimeLabel.setText("Federate Time:");
    _federateTimeField.setBackground(SystemColor.control);
    _federateTimeField.setEditable(false);
    _federateTimeField.setBorder(BorderFactory.createEtchedBorder());
    // The lbts field is shown under the GALT label and receives getLbtsText in done; the mnet
    // field below likewise appears as LITS and gets getMnetText.
    _lbtsLabel.setText("GALT:");
    _lbtsField.setBackground(SystemColor.control);
    _lbtsField.setEditable(false);
    _lbtsField.setBorder(BorderFactory.createEtchedBorder());
    _mnetLabel.setText("LITS:");
    _mnetField.setBackground(SystemColor.control);
    _mnetField.setEditable(false);
    _mnetField.setBorder(BorderFactory.createEtchedBorder());
    _lookaheadLabel.setText("Lookahead:");
    _lookaheadField.setBackground(SystemColor.control);
    _lookaheadField.setEditable(false);
    _lookaheadField.setBorder(BorderFactory.createEtchedBorder());

    // add to panel
    topLevelPanel.add(_informationPanel);
    _informationPanel.add(_nameLabel, null);
    _informationPanel.add(_nameField, null);
    _informationPanel.add(_typeLabel, null);
    _informationPanel.add(_typeField, null);
    _informationPanel.add(_federateIdLabel, null);
    _informationPanel.add(_idField, null);
    _informationPanel.add(_hostLabel, null);
    _informationPanel.add(_hostField, null);
    _informationPanel.add(_addressLabel, null);
    _informationPanel.add(_addressField, null);
    _informationPanel.add(_apiLabel, null);
    _informationPanel.add(_apiField, null);

    _timeRegLabel.setText("Regulating/Constrained:");
    // This field shows the value from getTimeGrantCycleCount.
    _timeConsLabel.setText("Time Cycles:");
    _timeRegField.setBackground(SystemColor.control);
    _timeRegField.setEditable(false);
    _timeRegField.setBorder(BorderFactory.createEtchedBorder());
    _timeConsField.setBackground(SystemColor.control);
    _timeConsField.setEditable(false);
    _timeConsField.setBorder(BorderFactory.createEtchedBorder());
    topLevelPanel.add(_timeManagementPanel);
    _timeManagementPanel.add(_timeRegLabel, null);
    _timeManagementPanel.add(_timeRegField, null);
    _timeManagementPanel.add(_timeConsLabel, null);
    _timeManagementPanel.add(_timeConsField, null);
    _timeManagementPanel.add(_federateTimeLabel, null);
    _timeManagementPanel.add(_federateTimeField, null);
    _timeManagementPanel.add(_lbtsLabel, null);
    _timeManagementPanel.add(_lbtsField, null);
    _timeManagementPanel.add(_mnetLabel, null);
    _timeManagementPanel.add(_mnetField, null);
    _timeManagementPanel.add(_lookaheadLabel, null);
    _timeManagementPanel.add(_lookaheadField, null);

    // set the layout for the button panel to center
    _buttonPanel.setLayout (new FlowLayout (FlowLayout.CENTER));

    // check if the resign button should be added
    if (_federateData.canResign())
    {
      _resignFederateBut.setText("Resign Federate");
      _resignFederateBut.addActionListener(
        new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            resignFederate();
          }
        }
      );
      _buttonPanel.add(_resignFederateBut);
    }
    // The button panel is placed at SOUTH even when no button was added, and the refreshFields
    // call that follows fills the fields before the first timer tick.
    this.add(_buttonPanel, BorderLayout.SOUTH);

    // update the fields
    this.refreshFields();

    // request some info to fill the panel
    _federateData.sendRequest(new RequestFederateState());
  }

  /**
   * Called on the event thread from the button listener. The modal dialog yields YES_OPTION only
   * for Yes; No or closing the dialog leaves approved false.
   */
  private void resignFederate()
  {
    // ask the user if they really want to do this
    boolean approved = false;
    // Confirmation is asked only when canResign holds at click time. Otherwise the federate is no
    // longer joined and nothing is resigned.
    if (_federateData.canResign())
    {
      // get the approval
      approved = (JOptionPane.showConfirmDialog(this,"Are you sure you want to resign this federate?","pRTI Explorer", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
    }
    else
    {
      approved = false;
    }

    // Resigning runs on its own thread so the event thread, which runs this listener, is not held
    // while resignFederation works; nothing waits for that thread or reads its outcome.
    if (approved)
    {
      // resign on a separate thread
      Thread actionPerformer = new Thread("prti1516e: Resign Federate action thread")
      {
        public void run()
        {
          _federateData.resignFederation();
        }
      };

      // start the resigner thread
      actionPerformer.start();
    }
  }

  /**
   * Each call starts a new SwingWorker, so with the one-second timer at least one fetch starts per
   * second, and more when changes or reports also arrive.
   */
  private void refreshFields()
  {
		// federate id
		setFieldText(_idField, _federateData.getFederateId().toString());

		// federate name
		setFieldText(_nameField, _federateData.getName());

		// host
		setFieldText(_hostField, _federateData.getHost());

		// address
		setFieldText(_addressField, _federateData.getAddress());

		// api version
		setFieldText(_apiField, _federateData.getApiVersion());

    // The Boolean result type is never read; done uses the worker's own fields instead of calling
    // get.
    new SwingWorker<Boolean, Object>()
    {
      // Written by fetchState on the worker thread and read by done on the event thread after the
      // background work completes.
      private boolean regulating,constrained;
      private String federateTime,galt,lits,lookahead,traceDirectory;
      private boolean traceToConsole,traceToLogger,traceToFile;
      protected int timeRegCount,timeCycles;
      // Field initializers run when the worker is constructed, so numbers follow the order of
      // refreshFields calls, not the order fetches finish: calls one and two get 1 and 2 even if
      // the second finishes first.
      private final int sequence = _refreshSequence.incrementAndGet();

      // The values come from separate getter calls on FederateInfo, not from one snapshot object.
      protected Boolean fetchState() throws Exception
      {
        // get the time management information
        regulating = _federateData.isTimeRegulating();
        constrained = _federateData.isTimeConstrained();
        federateTime = _federateData.getTimeText();
        galt = _federateData.getLbtsText();
        lits = _federateData.getMnetText();
        timeRegCount = _federateData.getTimeRequestCycleCount();
        timeCycles = _federateData.getTimeGrantCycleCount();
        lookahead = _federateData.getLookaheadText();

        // get the logging settings
        traceDirectory = _federateData.getTraceFlags()._traceDirectory;
        traceToConsole = _federateData.getTraceFlags()._traceToConsole;
        traceToLogger = _federateData.getTraceFlags()._traceToLogger;
        traceToFile = _federateData.getTraceFlags()._traceToFile;

        // If a getter above throws, the exception ends the background work and stays in the
        // worker's future; done still runs and, as it never calls get, shows whatever was assigned
        // before the failure, with null strings showing as empty fields.
        return null;
      }

      protected void done()
      {
        // skip results older than ones already shown
        if (sequence < _appliedSequence)
        {
          // Example: fetch 6 finished first and set _appliedSequence to 6; when fetch 5 finishes,
          // 5 < 6 and its values are dropped.
          return;
        }
        _appliedSequence = sequence;

        // update the fields now that we have the data
        StringBuilder buffer = new StringBuilder();
        // Builds one combined text, e.g. "Regulating / Not constrained" when regulating is true
        // and constrained is false.
        buffer.append(regulating ? "Regulating" : "Not regulating");
        buffer.append(" / ");
        buffer.append(constrained ? "Constrained" : "Not constrained");
        _timeRegField.setText(buffer.toString());
        _timeConsField.setText(String.valueOf(timeCycles));
        _federateTimeField.setText(federateTime);
        _lbtsField.setText(galt);
        _mnetField.setText(lits);
        _lookaheadField.setText(lookahead);
      }

      // SwingWorker calls this on a background thread after execute; it only delegates to
      // fetchState, so no Swing component is touched off the event thread here.
      protected Boolean doInBackground() throws Exception
      {
        return fetchState();
      }
    }.execute();
  }

  /**
   * newValue must not be null, since equals is called on it and a null value throws before the
   * field is touched. Skipping setText when the text is unchanged avoids replacing the document
   * content of every field on each one-second refresh.
   */
  private static void setFieldText(JTextField field, String newValue)
  {
    // compare the values
    if (! newValue.equals(field.getText()))
    {
      // update the field
      field.setText(newValue);
    }
  }
  
  //----------------------------------------------------------
  //                    CALLBACK METHODS
  //----------------------------------------------------------
  public void handleUpdate(UpdateNotification notify)
  {
    // Notification types other than the two handled cases are ignored.
    switch (notify.getType())
    {
      case ModelCRC.FEDERATE_REMOVED:
        // get the object
        ModelFederate destroyed = (ModelFederate)notify.getData();

        // Matches by object identity, so only the same ModelFederate instance that _federateData
        // returns counts. Removal assumes the panel still has a parent, because getParent returns
        // null otherwise.
        if (destroyed == _federateData.getFederate())
        {
          // destroy this tab
          this.getParent().remove(this);
        }
        break;
      case ModelCRC.FEDERATE_CHANGED:
        // get the object
        ModelFederate updated = (ModelFederate)notify.getData();

        // A change to this federate refreshes the fields at once instead of waiting for the next
        // timer tick.
        if (updated == _federateData.getFederate())
        {
          // update the fields
          this.refreshFields();
        }
        break;
    }
  }

  /**
   * Only ReportFederateState triggers a refresh; the report's own content is not read, and
   * refreshFields re-reads every value from FederateInfo.
   */
  public void handleReport(Report report)
  {
    // see if this is a report we can handle
    if (report instanceof ReportFederateState)
    {
      // cast the report to the correct type
      ReportFederateState fedState = (ReportFederateState)report;

      // now update the fields
      this.refreshFields();
    }
  }

  //----------------------------------------------------------
  //                     STATIC METHODS
  //----------------------------------------------------------

}
