package se.zalvivex.prti1516e;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.license.r;
import se.zalvivex.themes.PitchTheme;

/**
 * Top-level GUI panel that contains all of the GUI content used to present 
 * license information and to enable user-interaction with the license system.
 */
public class LicenseActivatorGuiFrame extends JFrame
{
	/// Self-reference for use in handlers to make it easy to reference
	/// Swing and AWT components that must be given a java.awt.Frame 
	/// parent window to be correct. 
	private final LicenseActivatorGuiFrame _mySelf = this;
	
	/// Font to use for labels.
	private static final Font HEADER_FONT = new Font( "Arial", Font.BOLD, 14 );

	/// Font to use for labels.
	private static final Font SUBHEADER_FONT = new Font( "Arial", Font.BOLD, 12 );

	/// Font to use for formatted license data. 
	private static final Font TEXT_FONT = new Font( "Arial", Font.PLAIN, 11 );
	
	/// License icon to use in headers in the GUI. 
	private static final ImageIcon LICENSE_ICON = 
		se.zalvivex.prti1516e.swingutil.b.a( "license-icon-32.png" );

	/// License icon to use in headers in the GUI when using dark theme. 
	private static final ImageIcon LICENSE_ICON_DARK = 
		se.zalvivex.prti1516e.swingutil.b.a( "license-icon-32-dark.png" );
	
	/// Small prti icon. Used for the main frame. 
	private static final ImageIcon PRTI_ICON = 
		se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-16.png" );

	/// Reference to the top primary header label representing the current
	/// primary license. This is referenced so that the icons can be
	/// adequately adjusted when the look and feel changes. 
	private JLabel _primeTopLabel;

	/// Text area in which license info was formatted and displayed.
	private JTextArea _currentLicenseInfoArea;
	
	/// Text field in which new license text data may be entered. 
	private JTextField _newActivationKeyField;
	
	/// Activate button. 
	private JButton _activateButton;
	
	/// Deactivate button. 
	private JButton _deactivateButton;

	/// Quit primary license button. 
	private JButton _quitButton;
	
	/// Check hardware lock button for the primary license. 
	private JButton _checkHardwareButton;

	/// Label used to display "action comment" when user enters a new license.
	/// Used to display verification results and error messages when relevant.
	private JLabel _commentPrimaryLicenseLabel;	
	
	/// Label used to display "action comment" when user enters an 
	/// "add license".
	/// Used to display verification results and error messages when relevant.
	private JLabel _commentAddonLicenseLabel;
	
	/// Reference to the top primary header label representing the current
	/// addon licenses. This is referenced so that the icons can be
	/// adequately adjusted when the look and feel changes. 
	private JLabel _addonTopLabel;

	/// List of current addon licenses. 
	private JList _alList;

	/// Add license button.
	private JButton _addAlButton;
	
	/// Remove license button.
	private JButton _deactivateAlButton;

	/// Check hardware lock button.
	private JButton _checkHardwareAlButton;
	
	/// Text field in which new add-on license text data may be entered. 
	private JTextField _addActivationKeyField;
	
	/// Quit addon license button. 
	private JButton _quitAlButton;

	/// Label used to display a summary of the current license settings 
	private JLabel _summaryLabel;
	
	/// Summary with hardware check button. 
	private JButton _sumWithHardwareCheckButton;
	
	/** 
	 * Model providing interfaces to the interaction and functionality of
	 * the model of this viewer. The model handles all of the interaction
	 * with the data layer and information processing.
	 */
    private a _model;

	/** 
	 * Constructor that builds the GUI.
	 */
	public LicenseActivatorGuiFrame()
	{
		super();

		setDefaultCloseOperation( javax.swing.WindowConstants.EXIT_ON_CLOSE );

		setIconImage( PRTI_ICON.getImage() );

		setSize( 700, 400 );

		setTitle( "pRTI CRC License Activator - " + Version.getVersionAndBuild() );

                java.util.List<java.awt.Image> icons = new ArrayList<>();
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-16.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-32.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-64.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-128.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-256.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-512.png" ).getImage() );
                icons.add( se.zalvivex.prti1516e.swingutil.b.a( "pRTI-icon-1024.png" ).getImage() );
                // setIconImages replaces the single image set by setIconImage above; the platform
                // picks the size that fits each use.
                setIconImages( icons );
		
		final JPanel mainPanel = createMainPanel();
		
		getContentPane().add( mainPanel );
		
		// Add listeners to handle theme changes
		PitchTheme theme = PitchTheme.getInstance();
		// Must follow createMainPanel, because applyTheme sets icons on labels created there.
		theme.addThemeListeners( new PitchTheme.ThemeChangeListener[] { this::applyTheme } );
		
		if ( theme.isDisabled() )
		{
			// Force use of classic Swing L&F
			try
			{
				// Setting the look and feel after the components exist does not restyle them,
				// hence updateComponentTreeUI below. Any of the four reflective failures aborts
				// construction as an unchecked exception.
				UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
			}
			catch ( UnsupportedLookAndFeelException ex )
			{
				throw new RuntimeException( ex );
			}
			catch ( IllegalAccessException ex )
			{
				throw new RuntimeException( ex );
			}
			catch ( ClassNotFoundException ex )
			{
				throw new RuntimeException( ex );
			}
			catch ( InstantiationException ex )
			{
				throw new RuntimeException( ex );
			}

			// Notify all components in this frame
			SwingUtilities.updateComponentTreeUI( this );
		}
		
		// Sets the icons for the theme in effect now; the listener handles later changes.
		applyTheme( theme.getCurrentTheme() );
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Centres using the 700 by 400 size set above. On a 1920 by 1080 screen this gives x = 960
		// - 350 = 610 and y = 540 - 200 = 340. pack() below may change the size but keeps this
		// top-left corner.
		int xPos = ( screenSize.width / 2 ) - ( getWidth() / 2 );
		int yPos = ( screenSize.height / 2 ) - ( getHeight() / 2 );
		
		setLocation( xPos, yPos );	

		this.pack();

		// Register dispatcher for some keys not listened for by components.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher( 
			new ServiceKeyDispatcher() );

		this.setVisible( true );

		// _model is assigned only here, after the frame is shown. The key dispatcher, caret
		// handlers and button handlers all dereference it, so they rely on this having run.
		// Because this runs after setVisible, the root-user warning appears over a showing frame.
		initializeModel();		
	}
	
	/** 
	 * @return a newly created GUI panel designed for this viewer.
	 */
	private JPanel createMainPanel()
	{
		JPanel outerPanel = new JPanel();
		
		JTabbedPane tabbedPane = new JTabbedPane();
		
		// -----------------------------------------------------

		final JPanel primaryPanel = createPrimaryPanel();

		tabbedPane.addTab( "Primary license", primaryPanel );

		// -----------------------------------------------------

		final JPanel addonPanel = createAddonPanel();
		
		tabbedPane.addTab( "Addon licenses", addonPanel );

		// -----------------------------------------------------

		final JPanel summaryPanel = createSummaryPanel();
		
		tabbedPane.addTab( "Summary", summaryPanel );
		
		// -----------------------------------------------------
		outerPanel.add( tabbedPane );
		
		return outerPanel;
	}
	
	/**
	 * @return a created panel that presents a summary and summary functionality.
	 */
	private JPanel createSummaryPanel()
	{
		JPanel result = new JPanel();
		
		result.setLayout( new BorderLayout() );

		_summaryLabel = new JLabel();

		_sumWithHardwareCheckButton = new JButton( "Summary with hardware check" );
		_sumWithHardwareCheckButton.addActionListener( new ActionHandler() );

		JPanel sumPanel = new JPanel();
		sumPanel.add( _summaryLabel );
		
		result.add( sumPanel, BorderLayout.CENTER );

		JPanel butPanel = new JPanel();
		
		butPanel.add( _sumWithHardwareCheckButton );
		
		result.add( butPanel, BorderLayout.SOUTH );

		// The blank label gives spacing above the summary.
		result.add( new JLabel( "     " ), BorderLayout.NORTH);

		return result;
	}

	/**
	 * @return a newly created GUI panel for the top level addon folder.
	 */
	private JPanel createAddonPanel()
	{
		JPanel outerPanel = new JPanel();
		
		outerPanel.setLayout( new BorderLayout() );
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		// --------------------------------------------------
		JPanel topPanel = new JPanel();
		topPanel.setLayout( new GridBagLayout() );

		// Blank label
		topPanel.add( new JLabel( " " ), gridBagConstraints ); 
		gridBagConstraints.gridy++;

		_addonTopLabel = new JLabel( "Addon Licenses:" );
		_addonTopLabel.setFont( HEADER_FONT );
		_addonTopLabel.setIconTextGap( 15 );		
		
		topPanel.add( _addonTopLabel, gridBagConstraints );
		// --------------------------------------------------

		// --------------------------------------------------
		JPanel listPanel = new JPanel();

		_alList = new JList();
		_alList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// With a fixed cell height of 90, two visible rows make the scroll viewport 2 × 90 = 180
		// pixels tall; each cell is 600 pixels wide.
		_alList.setVisibleRowCount( 2 );
		_alList.setFixedCellWidth( 600 );
		_alList.setFixedCellHeight( 90 );
		_alList.setCellRenderer( new LicenseListEntryCellRenderer() );
		_alList.addListSelectionListener( new ListSelectionHandler() );

		listPanel.add( new JScrollPane( _alList ) );

		// --------------------------------------------------

		// --------------------------------------------------
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setLayout( new BorderLayout() );

		ActionHandler actionHandler = new ActionHandler();

		_addAlButton = new JButton( "Add" );
		_addAlButton.addActionListener( actionHandler );
		// The addon buttons start disabled. Add is enabled by the caret handler, and Remove and
		// Check Hardware Lock by the selection handler.
		_addAlButton.setEnabled( false );

		_deactivateAlButton = new JButton( "Remove selected" );
		_deactivateAlButton.addActionListener( actionHandler );
		_deactivateAlButton.setEnabled( false );

		_checkHardwareAlButton = new JButton( "Check Hardware Lock for selected" );
		_checkHardwareAlButton.addActionListener( actionHandler );
		_checkHardwareAlButton.setEnabled( false );

		_quitAlButton = new JButton( "Quit" );
		_quitAlButton.addActionListener( actionHandler );

		JPanel mainButtonPanel = new JPanel();
		mainButtonPanel.add( _addAlButton );
		mainButtonPanel.add( _deactivateAlButton );
		mainButtonPanel.add( _checkHardwareAlButton );

		JPanel offButtonPanel = new JPanel();
		offButtonPanel.add( _quitAlButton );
		
		buttonPanel.add( mainButtonPanel, BorderLayout.WEST );
		buttonPanel.add( offButtonPanel, BorderLayout.EAST );

		// --------------------------------------------------

		// --------------------------------------------------
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout( new GridBagLayout() );

		_addActivationKeyField = new JTextField( 80 );
		_addActivationKeyField.addCaretListener( new CaretHandler() );

		JLabel enterLicenseLabel = new JLabel( "Enter addon License Activation Key:" );
		
		_commentAddonLicenseLabel = new JLabel( "" );
		_commentAddonLicenseLabel.setForeground( Color.RED ); 
		
		// GridBagLayout copies the constraints when a component is added, so reusing and changing
		// this object does not affect components already placed in the top panel. gridx and gridy
		// are reset because the bottom panel is a new grid.
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		JPanel ecPanel = new JPanel();
		ecPanel.add( enterLicenseLabel );
		ecPanel.add( _commentAddonLicenseLabel );
		
		bottomPanel.add( ecPanel, gridBagConstraints );
		gridBagConstraints.gridy++;

		// weightx stays set for every later add with this object, so it applies to the button
		// panel as well as the key field.
		gridBagConstraints.weightx = 100.0;
		bottomPanel.add( _addActivationKeyField, gridBagConstraints );
		gridBagConstraints.gridy++;

		bottomPanel.add( buttonPanel, gridBagConstraints );
		
		// --------------------------------------------------
		
		outerPanel.add( topPanel, BorderLayout.NORTH );
		outerPanel.add( listPanel, BorderLayout.CENTER );
		outerPanel.add( bottomPanel, BorderLayout.SOUTH );

		return outerPanel;
	}

	/**
	 * @return a newly created GUI panel for the top level primary folder.
	 */
	private JPanel createPrimaryPanel()
	{
		JPanel outerPanel = new JPanel();
		
		outerPanel.setLayout( new BorderLayout() );
		
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		// --------------------------------------------------
		JPanel topPanel = new JPanel();
		topPanel.setLayout( new GridBagLayout() );
		
		// Blank label
		topPanel.add( new JLabel( " " ), gridBagConstraints ); 
		gridBagConstraints.gridy++;

		_primeTopLabel = new JLabel( "Activated Primary License:" );
		_primeTopLabel.setFont( HEADER_FONT );
		_primeTopLabel.setIconTextGap( 15 );
		
		topPanel.add( _primeTopLabel, gridBagConstraints );
		// --------------------------------------------------

		
		// --------------------------------------------------
		JPanel licenseTextQuadrantPanel = new JPanel();

		_currentLicenseInfoArea = new JTextArea( 15, 40 )
		{
			// The background is read from the look and feel on every paint, so it follows theme
			// changes. The border colour below is read once, when the area is built.
			public void paintComponent( Graphics g )
			{
				// Use the tree's background color for the text component.
				setBackground( UIManager.getColor( "Tree.background" ) );
				super.paintComponent( g );
			}			
		};
		
		_currentLicenseInfoArea.setFont( TEXT_FONT );
		_currentLicenseInfoArea.setEditable( false );
		_currentLicenseInfoArea.setOpaque( true );
		_currentLicenseInfoArea.setBorder( 
			new CompoundBorder( 
				new LineBorder( 
					UIManager.getColor( "CheckBoxMenuItem.disabledForeground" ), 
					1, 
					false ), 
				new EmptyBorder( 10, 10, 10, 10 ) ) );
		
		licenseTextQuadrantPanel.add( _currentLicenseInfoArea );
		// --------------------------------------------------

		// --------------------------------------------------
		JPanel buttonPanel = new JPanel();
		
		buttonPanel.setLayout( new BorderLayout() );

		ActionHandler actionHandler = new ActionHandler();

		_activateButton = new JButton( "Activate" );
		_activateButton.addActionListener( actionHandler );
		// Activate starts disabled and is enabled only by the caret handler once the entered key
		// validates. Deactivate and Check Hardware Lock are set by initializeModel.
		_activateButton.setEnabled( false );

		_deactivateButton = new JButton( "Deactivate" );
		_deactivateButton.addActionListener( actionHandler );

		_quitButton = new JButton( "Quit" );
		_quitButton.addActionListener( actionHandler );

		_checkHardwareButton = new JButton( "Check Hardware Lock" );
		_checkHardwareButton.addActionListener( actionHandler );

		JPanel mainButtonPanel = new JPanel();
		mainButtonPanel.add( _activateButton );
		mainButtonPanel.add( _deactivateButton );
		mainButtonPanel.add( _checkHardwareButton );
		
		JPanel offButtonPanel = new JPanel();
		offButtonPanel.add( _quitButton );
		
		buttonPanel.add( mainButtonPanel, BorderLayout.WEST );
		buttonPanel.add( offButtonPanel, BorderLayout.EAST );

		// --------------------------------------------------

		// --------------------------------------------------
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout( new GridBagLayout() );

		_newActivationKeyField = new JTextField( 80 );
		_newActivationKeyField.addCaretListener( new CaretHandler() );

		JLabel enterLicenseLabel = new JLabel( "Enter new License Activation Key:" );
		
		_commentPrimaryLicenseLabel = new JLabel();
		_commentPrimaryLicenseLabel.setForeground( Color.RED ); 

		// The constraints are reused the same way as in the addon panel; the bottom panel starts a
		// new grid at 0,0.
		gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;

		JPanel ecPanel = new JPanel();
		ecPanel.add( enterLicenseLabel );
		ecPanel.add( _commentPrimaryLicenseLabel );

		bottomPanel.add( ecPanel, gridBagConstraints );
		gridBagConstraints.gridy++;

		gridBagConstraints.weightx = 100.0;
		bottomPanel.add( _newActivationKeyField, gridBagConstraints );
		gridBagConstraints.gridy++;

		bottomPanel.add( buttonPanel, gridBagConstraints );
		
		// --------------------------------------------------

		outerPanel.add( topPanel, BorderLayout.NORTH );
		outerPanel.add( licenseTextQuadrantPanel, BorderLayout.CENTER );
		outerPanel.add( bottomPanel, BorderLayout.SOUTH );
		
		return outerPanel;
	}

	public void applyTheme( PitchTheme.Theme theme )
	{
		// A disabled theme always gets the light icon, whatever theme is passed.
		if ( PitchTheme.getInstance().isDisabled() || theme == PitchTheme.Theme.LIGHT )
		{
			_addonTopLabel.setIcon( LICENSE_ICON );
			_primeTopLabel.setIcon( LICENSE_ICON );
		}
		else
		{
			_addonTopLabel.setIcon( LICENSE_ICON_DARK );
			_primeTopLabel.setIcon( LICENSE_ICON_DARK );
		}
	}
	
	/// Dispatcher that looks at keys not handled by components locally. 
	private class ServiceKeyDispatcher implements KeyEventDispatcher 
	{
		/**
		 * Invoked when a KeyEvent needs to be dispatched.
		 * @param e the KeyEvent that needs to be dispatched
		 * @return true if this dispatcher dispatched the KeyEvent,
		 *         false if the KeyEvent should be dispatched normally
		 */
		public boolean dispatchKeyEvent( KeyEvent e ) 
		{
			// This dispatcher is registered with the global KeyboardFocusManager, so it sees key
			// events for every window of the application before the focused component does. Only
			// KEY_PRESSED is inspected; returning false lets an event continue normally.
			if ( e.getID() == KeyEvent.KEY_PRESSED )
			{
				// Pressed Ctrl-Alt-Shift-P?
				if ( e.getKeyCode() == KeyEvent.VK_P )
				{
					int modifiers = e.getModifiers();
					// Ctrl, Alt and Shift must all be held; an extra modifier such as Meta does
					// not prevent a match.
					if ( ( ( modifiers & KeyEvent.CTRL_MASK ) == KeyEvent.CTRL_MASK )
						 && ( ( modifiers & KeyEvent.ALT_MASK ) == KeyEvent.ALT_MASK )
						 && ( ( modifiers & KeyEvent.SHIFT_MASK ) == KeyEvent.SHIFT_MASK ) )
					{
						// The action code is read once, and the same value is both shown to the
						// user and passed to the check, so the code on screen always matches the
						// one verified. The " P45C" prefix is display text only; the reply is
						// parsed as a plain long.
						long actionCode = _model.o();
						
						String serviceCodeString = JOptionPane.showInputDialog( 
							_mySelf, 
							"Enter the service code for the following action code:\n\n" 
								+ " P45C" 
								+ actionCode
								+ "\n\n",
							"Service code", 
							JOptionPane.QUESTION_MESSAGE );

						boolean success = false;
						
						// Null means the dialog was cancelled. Cancelling, bad input and a
						// rejected code all end in the same "not performed" message.
						if ( serviceCodeString != null )
						{
							try
							{
								// Surrounding whitespace is tolerated. Text that is not a number,
								// or that overflows a long, throws NumberFormatException and
								// counts as failure.
								long serviceCode = Long.parseLong( serviceCodeString.trim() );

								success 
									= _model.a( actionCode , serviceCode );
							}
							catch ( NumberFormatException ex )
							{
								success = false;
							}
						}
						
						if ( success )
						{
							JOptionPane.showMessageDialog( 
								_mySelf, 
								"Operation succeeded",
								"Service operation result", 
								JOptionPane.INFORMATION_MESSAGE );
						}
						else
						{
							JOptionPane.showMessageDialog( 
								_mySelf, 
								"Operation was not performed",
								"Service operation result", 
								JOptionPane.WARNING_MESSAGE );
						}
					}
					// Every P key press is consumed here, whether or not the three modifiers
					// match, so components never receive KEY_PRESSED for P. KEY_TYPED events are
					// not inspected and pass on normally.
					return true;
				}

				// Pressed Ctrl-Alt-Shift-C?
				if ( e.getKeyCode() == KeyEvent.VK_C )
				{
					int modifiers = e.getModifiers();
					if ( ( ( modifiers & KeyEvent.CTRL_MASK ) == KeyEvent.CTRL_MASK )
						 && ( ( modifiers & KeyEvent.ALT_MASK ) == KeyEvent.ALT_MASK )
						 && ( ( modifiers & KeyEvent.SHIFT_MASK ) == KeyEvent.SHIFT_MASK ) )
					{
						String idString = JOptionPane.showInputDialog(
							_mySelf, 
							"Probe for Green or Bronze USB-key.\nEnter the ID of the key:",
							"Probe for USB-key", 
							JOptionPane.QUESTION_MESSAGE );

						if ( idString != null )
						{
							try
							{
								long key = Long.parseLong( idString.trim() );
																
								r checker =new  r();

								String errMsg = checker.c( key );

								// A null or empty result from the check means success. Any other
								// string is shown as the result text, still as an information
								// message.
								if ( errMsg == null || errMsg.isEmpty() )
								{
									errMsg = "Successfully detected USB-key with ID " + key;
								}

								JOptionPane.showMessageDialog( 
									_mySelf,
									errMsg,
									"USB-key check result", 
									JOptionPane.INFORMATION_MESSAGE );								
							}
							catch ( NumberFormatException ex )
							{								
								JOptionPane.showMessageDialog( 
									_mySelf,
									"Invalid ID was entered",
									"No USB-key probed", 
									JOptionPane.WARNING_MESSAGE );
								
							}
						}
						else
						{
							JOptionPane.showMessageDialog( 
								_mySelf,
								"No valid ID was entered",
								"No USB-key probed", 
								JOptionPane.WARNING_MESSAGE );
						}
					}
					// As for P, every C key press is consumed regardless of modifiers.
					return true;
				}
			}
			
			return false;
		}
	}
	
	/// Used to set status flags in the GUI. 
	private class CaretHandler implements CaretListener
	{
		/**
		 * This method should be called when a part of the text has changed.
		 * @param caretEvent a CaretEvent object describing the event source 
         * and the current position of the <code>Caret</code>
		 */
		public void caretUpdate( CaretEvent caretEvent )
		{
			// caretUpdate runs on every caret move, including clicks and arrow keys, not only on
			// edits. It also runs when the field is cleared by setText after activation, so
			// validation reruns on each of these.
			if ( caretEvent.getSource() == _newActivationKeyField )
			{
				a.b ab = 
					_model.b( _newActivationKeyField.getText().trim(), true );

				if ( ab.a() )
				{
					_activateButton.setEnabled( true );
					_commentPrimaryLicenseLabel.setText( "" );
				}
				else
				{
					_activateButton.setEnabled( false );
					
					// For an empty field the model's message is suppressed, so a blank field
					// disables the button without showing an error.
					if ( _newActivationKeyField.getText().trim().isEmpty() )
					{
						_commentPrimaryLicenseLabel.setText( "" );
					}
					else
					{
						_commentPrimaryLicenseLabel.setText( ab.c() );
					}
				}
			}
			else if ( caretEvent.getSource() == _addActivationKeyField )
			{
				a.b ab 
					= _model.a( _addActivationKeyField.getText().trim(), true );

				if ( ab.a() )
				{
					_addAlButton.setEnabled( true );
					_commentAddonLicenseLabel.setText( "" );
				}
				else
				{
					_addAlButton.setEnabled( false );
					
					if ( _addActivationKeyField.getText().trim().isEmpty() )
					{
						_commentAddonLicenseLabel.setText( "" );
					}
					else
					{
						_commentAddonLicenseLabel.setText( ab.c() );
					}
				}
			}
		}
	}

	/// Handles "list selection changes". 
	private class ListSelectionHandler implements ListSelectionListener 
	{
		/**
	     * Implementation of the <code>ListSelectionListener</code> handler.
	     * Invoked when the selection in the addon license list changes.
	     * @param fse  the <code>ListSelectionEvent</code> object
	     */
		public void valueChanged( ListSelectionEvent fse ) 
		{
			if ( fse.getSource() == _alList )
			{
				// -1 means no selection, which also happens after setListData clears it.
				if ( _alList.getSelectedIndex() == -1 )
				{
					// Nothing is selected. Deactivate the selection 
					// specific buttons.

					_checkHardwareAlButton.setEnabled( false );

					_deactivateAlButton.setEnabled( false );
				}
				else
				{
					// User has selected a license. Activate the restricted
					// buttons so that the relevant functionality can be 
					// performed.

					_checkHardwareAlButton.setEnabled( true );

					_deactivateAlButton.setEnabled( true );
				}
			}
		}
	}

	/// Handles button actions. 
	private class ActionHandler implements ActionListener 
	{
		/**
		 * Invoked when an action button is pressed
		 * @param e the event
		 */
		public void actionPerformed( ActionEvent e )
		{
			if ( e.getSource() == _quitButton
				|| e.getSource() == _quitAlButton )
			{
				// Ends the JVM at once, the same effect as closing the window under EXIT_ON_CLOSE.
				System.exit( 0 );
			}
			else if ( e.getSource() == _activateButton )
			{
				String newActivationKey = 
					_newActivationKeyField.getText().trim();

				if ( newActivationKey == null || newActivationKey.length() == 0 )
				{
					// Nothing to do. Caret handler will have disabled this.
					return;
				}

				try
				{
					// The key is validated again at click time rather than trusting the button
					// state. Here b() true means the key is rejected, and c() holds the reason.
					a.b ab = 
						_model.b( newActivationKey, true );

					if ( ab.b() )
					{
						JOptionPane.showMessageDialog( 
							_mySelf, 
							ab.c(),
							"License Activation Error", 
							JOptionPane.ERROR_MESSAGE );
					}
					else
					{
						String msg 
							= "Are you sure that you want to activate the "
								+ "entered license?\n\n"
								+ _model.d( newActivationKey );

						int confirm = 
							JOptionPane.showConfirmDialog( 
							_mySelf, 
							msg,
							"Confirm Activation",
							JOptionPane.YES_NO_OPTION );

						// 0 is JOptionPane.YES_OPTION. No, and closing the dialog (CLOSED_OPTION,
						// -1), both leave the license unchanged.
						if ( confirm == 0 )
						{
							_model.e( newActivationKey );

							_currentLicenseInfoArea.setText( _model.e() );

							refreshSummary();

							JOptionPane.showMessageDialog( 
								_mySelf, 
								"New License Accepted.\n\n\n" 
									+ "To verify that the correct hardware for the license\n" 
									+ "can be detected, press the \" Check Hardware Lock\" button",
								"License Activation Complete", 
								JOptionPane.INFORMATION_MESSAGE );								

							// We now have an activated license, enable those buttons.
							_deactivateButton.setEnabled( true );
							_checkHardwareButton.setEnabled( true );

							// Clearing the field fires the caret handler, which disables Activate
							// again and blanks the comment label.
							_newActivationKeyField.setText( "" );
						}
					}
				}
				catch ( SecurityException ex )
				{
					JOptionPane.showMessageDialog( 
						_mySelf, 
						"Security settings prevent license from being stored. "
							+ "Contact your administrator.",
						"License Activation Error", 
						JOptionPane.ERROR_MESSAGE );
				}
			}
			else if ( e.getSource() == _deactivateButton )
			{
				if ( _model.f() )
				{
					int confirm = 
						JOptionPane.showConfirmDialog( 
						_mySelf, 
						"Are you sure that you want to deactivate the license?",
						"License deactivation",
						JOptionPane.YES_NO_OPTION );

					if ( confirm == 0 )
					{
						try
						{
							// If a() is false, the text area and summary are left as they were,
							// and the user is told to restart to see the real state.
							if ( _model.h().a() )
							{
								_currentLicenseInfoArea.setText( "No activated license" );

								refreshSummary();

								JOptionPane.showMessageDialog( 
									_mySelf, 
									"License was deactivated" );

								// Only Deactivate is disabled. Check Hardware Lock stays enabled,
								// and its handler falls back to the no-license message because it
								// checks f() first.
								_deactivateButton.setEnabled( false );
							}
							else
							{
								JOptionPane.showMessageDialog( 
									_mySelf, 
									"The license may not have been deactivated "
										+ "correctly.\nRestart the License "
										+ "Activator to verify.",
									"License Deactivation Error", 
									JOptionPane.WARNING_MESSAGE );
							}
						}
						catch ( SecurityException ex )
						{
							JOptionPane.showMessageDialog( 
								_mySelf, 
								"Security settings prevent license from being "
									+ "deactivated.\nContact your administrator.",
								"License Deactivation Error", 
								JOptionPane.ERROR_MESSAGE );
						}
					}
				}
				else
				{
					JOptionPane.showMessageDialog( 
						_mySelf, 
						"There is no activated license to deactivate." );
				}
			}
			else if ( e.getSource() == _checkHardwareButton )
			{
				if ( _model.f() )
				{
					a.b ab = _model.g();

					if ( ab.a() )
					{
						JOptionPane.showMessageDialog( 
							_mySelf, 
							"The required hardware for this license was successfully detected.",
							"License Hardware Detected", 
							JOptionPane.INFORMATION_MESSAGE );
					}
					else
					{
						JOptionPane.showMessageDialog( 
							_mySelf, 
							"The required hardware for this license cannot be detected:\n\n"
								+ ab.c(),
							"License Warning", 
							JOptionPane.WARNING_MESSAGE );
					}
				}
				else
				{
					JOptionPane.showMessageDialog( 
						_mySelf, 
						"There is no activated license to check the hardware for." );
				}
			}
			else if ( e.getSource() == _addAlButton )
			{
				// There is no empty-key check here; Add is enabled only after the caret handler's
				// validation has passed.
				String newActivationKey = _addActivationKeyField.getText().trim();

				try
				{
					a.b ab = 
						_model.c( newActivationKey );

					if ( ab.b() )
					{
						JOptionPane.showMessageDialog( 
							_mySelf, 
							ab.c(),
							"License Activation Error", 
							JOptionPane.ERROR_MESSAGE );
					}
					else
					{
						String msg 
							= "Are you sure that you want to activate the "
								+ "entered license?\n\n"
								+ _model.d( newActivationKey );

						int confirm = 
							JOptionPane.showConfirmDialog( 
								_mySelf, 
								msg,
								"Confirm Activation",
								JOptionPane.YES_NO_OPTION );

						if ( confirm == 0 )
						{
							_model.f( newActivationKey );

							// setListData replaces the list model, which clears the selection; the
							// selection handler then disables Remove and Check Hardware Lock.
							refreshAddonList();

							refreshSummary();

							JOptionPane.showMessageDialog(
								_mySelf,
								"New License Accepted.\n\n\n"
									+ " (To verify that the correct hardware for the license\n"
									+ "can be detected, press the \" Check Hardware Lock\" button)",
								"License Activation Complete", 
								JOptionPane.INFORMATION_MESSAGE );

							_addActivationKeyField.setText( "" );
						}
					}
				}
				catch ( SecurityException ex )
				{
					JOptionPane.showMessageDialog( 
						_mySelf, 
						"Security settings prevent license from being stored. "
							+ "Contact your administrator.",
						"License Activation Error", 
						JOptionPane.ERROR_MESSAGE );
				}
			}
			else if ( e.getSource() == _checkHardwareAlButton )
			{
				// Here we need to make sure that we actually have a
				// selection and that it is an instance of a AddonLicense.

				if ( _alList.getSelectedIndex() != -1 )
				{
					Object selObj = _alList.getSelectedValue();

					// The list holds whatever the model returned; a selected item of any other
					// type is ignored without a message.
					if ( selObj instanceof a.a )
					{
						a.a al = (a.a)selObj;

						a.b ab 
							= _model.d( al.b() );

						// Unlike the primary check, which tests a() for success, this branch
						// treats b() true as failure.
						if ( ab.b() )
						{
							JOptionPane.showMessageDialog( 
								_mySelf, 
								"The required hardware for this license cannot be detected:\n\n"
									+ ab.c(),
								"License Warning", 
								JOptionPane.WARNING_MESSAGE );
						}
						else
						{
							JOptionPane.showMessageDialog( 
								_mySelf, 
								"The required hardware for this license was successfully detected.",
								"License Hardware Detected", 
								JOptionPane.INFORMATION_MESSAGE );
						}
					}
				}
			}
			else if ( e.getSource() == _deactivateAlButton )
			{
				// Here we need to make sure that we actually have a
				// selection and that it is an instance of a AddonLicense.

				if ( _alList.getSelectedIndex() != -1 )
				{
					Object selObj = _alList.getSelectedValue();

					if ( selObj instanceof a.a )
					{
						a.a al = (a.a)selObj;

						int confirm = 
							JOptionPane.showConfirmDialog( 
								_mySelf, 
								"Are you sure that you want to deactivate this license?\n\n"
									+ _model.b( al.b() ),
								"License Deactivation",
								JOptionPane.YES_NO_OPTION );

						if ( confirm == 0 )
						{
							try
							{
								if ( _model.a( al ).a() )
								{
									refreshAddonList();

									refreshSummary();

									JOptionPane.showMessageDialog( 
										_mySelf, 
										"License was deactivated" );

									_deactivateAlButton.setEnabled( false );
								}
								else
								{
									JOptionPane.showMessageDialog( 
										_mySelf, 
										"The license may not have been deactivated "
											+ "correctly.\nRestart the License "
											+ "Activator to verify.",
										"License Deactivation Error", 
										JOptionPane.WARNING_MESSAGE );
								}
							}
							catch ( SecurityException ex )
							{
								JOptionPane.showMessageDialog( 
									_mySelf, 
									"Security settings prevent license from being "
										+ "deactivated.\nContact your administrator.",
									"License Deactivation Error", 
									JOptionPane.ERROR_MESSAGE );
							}
						}
					}
				}
			}
			else if ( e.getSource() == _sumWithHardwareCheckButton )
			{
				// These counts are fetched from the model on each click, while the summary tab's
				// label changes only through refreshSummary.
				String summaryString = 
					"Number of usable federates: " 
						+ _model.m() + "\n\n" 
						+ "Number of usable addon licenses: " 
						+ _model.j() + "\n\n" 
						+ "Number of expired addon licenses: "
						+ _model.k() + "\n\n"
						+ "Number of addon licenses missing required hardware: "
						+ _model.l();
					
				JOptionPane.showMessageDialog( 
					_mySelf, 
					summaryString, 
					"License Summary", 
					JOptionPane.INFORMATION_MESSAGE );
			}
		}
	}

	/// Fills in and refreshes the GUI list based on current information 
	///	in the model.
	private void refreshAddonList()
	{			
		// Copies the model's collection into a new Vector for setListData, so the list shows the
		// entries as they were at this call until the next refresh.
		Iterator iter = _model.d().iterator();

		Vector al = new Vector();

		while ( iter.hasNext() )
		{
			al.add( iter.next() );
		}

		_alList.setListData( al );
	}
	
	/**
	 * Called at start-up and after each successful activation or deactivation; the label does not
	 * update on its own. JLabel renders the text as HTML because it starts with "<html>".
	 */
	private void refreshSummary()
	{
		_summaryLabel.setText(			 
			"<html>"
				+ "  <body>"
				+ "     Total addon licenses: " 
					+ _model.i() + "     <br>"  
						+ "        Total potential federate count: " 
							+ _model.n() + "     </br>"
				+ "  </body>"
			+ "</html>" );	
	}

	/// Creates the model and fills the GUI with the current license state.
	private void initializeModel()
	{
		_model = new a();
		
		// Runs before any other model query.
		_model.a();
		
		a.b ab = _model.c();

		if ( ab.a() )
		{
			_currentLicenseInfoArea.setText( _model.e() );
			_deactivateButton.setEnabled( true );
			_checkHardwareButton.setEnabled( true );
		}
		else
		{
			// There was a problem of some sort. The message goes last.
			_currentLicenseInfoArea.setText( 
				_currentLicenseInfoArea.getText() + "\n" + ab.c() );
			// Both buttons are created enabled, so they are disabled explicitly when the start-up
			// check fails.
			_deactivateButton.setEnabled( false );
			_checkHardwareButton.setEnabled( false );
		}

		// Add-on licenses 
		refreshAddonList();

		refreshSummary();
		
		// The warning is shown only when both checks return false.
		if ( !_model.b()
			&& !se.zalvivex.prti1516e.config.b.b() )
		{
			JOptionPane.showMessageDialog( 
				_mySelf, 
				"pRTI License Activator is not running as root user.\n"
					+ "This means that entered license keys may be accepted as "
					+ "valid licenses but not stored on the system.\n"
					+ "We strongly recommend that you run pRTI License Activator "
					+ "as root user instead.",
				"User Level Warning", 
				JOptionPane.WARNING_MESSAGE );
		}
	}
	
	/**
	 * Specialized ListCellRenderer used when displaying a list of addon licenses 
	 * in a list. 
	 */
	private static class LicenseListEntryCellRenderer
		extends JLabel
		implements ListCellRenderer
	{
		/**
		 * Return a component that has been configured to display the 
		 * specified value. That component's paint method is then called to 
		 * "render" the cell. If it is necessary to compute the dimensions 
		 * of a list because the cells do not have a fixed size, this method 
		 * is called to generate a component on which getPreferredSize can
		 * be invoked.
		 * @param list the <code>JList</code> we're painting
		 * @param value the value returned by <code>list.getModel().getElementAt(index)</code>
		 * @param index	the cell's index
		 * @param isSelected true if the specified cell is selected
		 * @param cellHasFocus true if the specified cell has the focus
		 * @return A component whose paint method will render the specified value
		 */
		public Component getListCellRendererComponent(
			final JList list,
			final Object value,
			final int index,
			final boolean isSelected,
			final boolean cellHasFocus )
		{
			// A single label instance renders every cell, so each property (text, border, colours,
			// font) is set on every call; anything left unset would carry over from the previously
			// rendered cell.
			setVerticalTextPosition( JLabel.TOP );

			// -----------------------------------------------------------------
			// Use some default values
			String labelText = value.toString();
			
			// Items that are not a.a keep this generic title and their plain toString text.
			String ownerName = "License";
			// -----------------------------------------------------------------

			// -----------------------------------------------------------------
			if ( value instanceof a.a )
			{
				a.a al
					= (a.a)value;

				// Wrapping the text in HTML lets it span several lines inside the fixed 600 by 90
				// cell.
				labelText = "<html><body><div>" + labelText + "</div></body></html>";
				
				ownerName = "Licensed to: " + al.a();
			}
			// -----------------------------------------------------------------

			// -----------------------------------------------------------------
			setText( labelText );

			// A new border is built per call, so the title colour set below applies only to this
			// cell.
			TitledBorder titledBorder 
				= BorderFactory.createTitledBorder(
					BorderFactory.createLineBorder( new Color( 202, 202, 202 ), 1 ),
					ownerName );

			setBorder( titledBorder );
			// -----------------------------------------------------------------

			// -----------------------------------------------------------------
			if ( isSelected )
			{
				setBackground( list.getSelectionBackground() );
				setForeground( list.getSelectionForeground() );
				titledBorder.setTitleColor( list.getSelectionForeground() );
			}
			else 
			{
				setBackground( list.getBackground() );
				setForeground( list.getForeground() );
				titledBorder.setTitleColor( list.getForeground() );
			}
			// -----------------------------------------------------------------

			setEnabled( list.isEnabled() );
			setFont( list.getFont() );
			// JLabel is not opaque by default; without this the selection background would not be
			// painted.
			setOpaque( true );

			return this;
		}
	}
}
