/*
 * Prints the product name and software version, plus the HLA and protocol versions when the first
 * argument is "extensive" (case-insensitive), to standard output, then shows the same text in a
 * centred Swing window. The window offers Quit, which exits the JVM, and, except on Linux or
 * Solaris, a button that opens a dialog loading an update page whose address carries the installed
 * long version. If that page cannot be loaded, the dialog shows the address in a text area
 * instead.
 */
package se.zalvivex.prti1516e;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class VersionChecker 
{
    private static ImageIcon icon = se.zalvivex.prti1516e.swingutil.IconLoader.loadIcon("pRTI_icon_16.png");;
    private static Font monoFont = new Font("Courier New", Font.PLAIN, 12);

	/**
	 * These flags compare lower-cased prefixes of SystemPaths.osName and only decide whether the
	 * update button is shown.
	 */
	private static boolean isLinux = se.zalvivex.prti1516e.util.system.SystemPaths.osName.toLowerCase().startsWith("linux");
	private static boolean isSolaris = se.zalvivex.prti1516e.util.system.SystemPaths.osName.toLowerCase().startsWith("sun");
	
	@SuppressWarnings({"OverlyLongMethod", "ImplicitArrayToString"})
    public static void main(String argv[])
    {
    	boolean extensiveInfo = false;
    	if(argv.length>0)
    		if(argv[0].equalsIgnoreCase("extensive"))
    			extensiveInfo = true;
    	try 
    	{
    		boolean isWindows = se.zalvivex.prti1516e.util.system.SystemPaths.osName.startsWith("Windows");
            boolean isMac = se.zalvivex.prti1516e.util.system.SystemPaths.osName.startsWith("Mac OS");
    		// Windows and Mac get the system look and feel and every other platform gets Nimbus;
    		// any failure is swallowed, leaving Swing's default look and feel.
    		if(isWindows || isMac)
    			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    		else
    			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
    	}
    	catch (Exception ex) {  }

        String lineTerminator =System.lineSeparator();

        StringBuffer buf;
        buf = new StringBuffer("");
        buf.append("Acme pRTI(tm)" + lineTerminator);
        buf.append("Software version: " + se.zalvivex.prti1516e.config.Version.getFullVersion() + lineTerminator);
    	if(extensiveInfo)
        {
    		buf.append("HLA Version:      " + se.zalvivex.prti1516e.config.Version.getHLAversion() + lineTerminator);
    		buf.append("Protocol version: " + se.zalvivex.prti1516e.config.Version.getProtocolVersion() + lineTerminator);
        }
        System.out.println();
        System.out.println(buf.toString());
        System.out.println();
         
    	// The frame makes itself visible in its constructor, so no reference is kept, and
    	// EXIT_ON_CLOSE ends the program when it is closed.
    	new VersionCheckerFrame(buf.toString());
    }
    
    
	private static class VersionCheckerFrame extends JFrame
	{
		private String _versionInfo;
		private JButton _checkUpdateButton;
	    private JButton _quitButton;
		
		public VersionCheckerFrame(String versionInfo)
		{
			_versionInfo = versionInfo;
	        this.setTitle("Acme pRTI(tm) Version");
	        this.setIconImage(VersionChecker.icon.getImage());
	        this.getContentPane().add(buildContentPanel());
	        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	        this.pack();

	        // Center the window
	        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	        // Centring uses the packed size, so pack must run before this line.
	        this.setLocation(dim.width / 2- this.getWidth() / 2, dim.height / 2 - this.getHeight() / 2);

	        this.setVisible(true);
		}
		
		private JPanel buildContentPanel()
		{
			ButtonListener listener = new ButtonListener();        
			_checkUpdateButton = new JButton("Check for updates");
			_checkUpdateButton.addActionListener(listener);
			_quitButton = new JButton("Quit");
			_quitButton.addActionListener(listener);
			
			JPanel pane = new JPanel();
			pane.setLayout(new BorderLayout());
	        JPanel namePanel = new JPanel();
	        JTextArea infoText = new JTextArea(_versionInfo);
	        infoText.setEditable(false);
	        infoText.setFont(monoFont);
	        // Giving the text area the frame's background makes the version text blend into the
	        // window.
	        infoText.setBackground(this.getBackground());
			namePanel.add(infoText);
			JPanel buttonPanel = new JPanel();
	        if(!isLinux && !isSolaris)
				buttonPanel.add(_checkUpdateButton);
			buttonPanel.add(_quitButton);
			pane.add(namePanel, BorderLayout.CENTER);
			pane.add(buttonPanel, BorderLayout.SOUTH);
			return pane;
		}
		
		private class ButtonListener implements ActionListener
		{
			public void actionPerformed(ActionEvent event)
			{
				// Both buttons share one listener and are told apart by comparing the event source
				// with each button.
				if (event.getSource() == _checkUpdateButton)
		        {
					String updateUrl = "http://update.vendor.example/embedcheckforupdate.asp?product=prti1516e&installedVersion=";
			        updateUrl = updateUrl + se.zalvivex.prti1516e.config.Version.getLongVersion();
					// The dialog makes itself visible in its constructor, so the created object is
					// not stored.
					new showUpdateDialog(updateUrl);
		        }
		        else if (event.getSource() == _quitButton)
		        {
		            System.exit(0);
		        }
			}
		}

        @SuppressWarnings("RefusedBequest")
        private static class showUpdateDialog extends JDialog
		{
			@SuppressWarnings("ParameterHidesMemberVariable")
            private showUpdateDialog(String url)
	    	{
		        Container content = this.getContentPane();
		        // Finds setIconImage among Window's declared methods by reflection and invokes it;
		        // if the method is not found or the call fails, the dialog keeps its default icon.
		        Method[] windowMethods = Window.class.getDeclaredMethods();
		        Method setIconImage = null;
		        for(int i=0; i<windowMethods.length; i++)
		        {
		        	if(windowMethods[i].getName().equals("setIconImage"))
		        	{ 
		        		setIconImage = windowMethods[i];
		        		break;
		        	}
		        }
		        if(setIconImage!=null)
		        {
			        try {setIconImage.invoke(this, VersionChecker.icon.getImage());} catch(IllegalAccessException|InvocationTargetException e){}
		        }
		        this.setTitle("Update Check");
		        this.setSize(850, 280);
		        content.add(new showUpdatePanel(url));
		        this.setLocationRelativeTo(null);
                Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
                // Explicit centring from the fixed 850x280 size replaces the position set by
                // setLocationRelativeTo.
                this.setLocation(dim.width / 2- this.getWidth() / 2, dim.height / 2 - this.getHeight() / 2);
		        this.setVisible(true);
	    	}
			
			private class showUpdatePanel extends JPanel
			{
				@SuppressWarnings("ParameterHidesMemberVariable")
                private showUpdatePanel(String url)
				{
		        	// Only spaces are percent-encoded; the JEditorPane(String) constructor throws
		        	// IOException when the page cannot be opened, which selects the fallback
		        	// below.
		        	String newurl = url.replaceAll(" ", "%20");
					JEditorPane jep;
					try
					{
						jep = new JEditorPane(newurl);
						jep.setEditable(false);
						this.add(jep);
					}
					catch(IOException e)
					{
						JTextArea text = new JTextArea(20, 40);
						text.setEditable(false);
						text.setBackground(this.getBackground());
						// The fallback keeps the encoded address visible so it can be opened by
						// hand in a browser.
						text.setText("The update page:\n\n"+newurl+"\n\n" +
										"could not be displayed. + " +
										" Check your internet connection or try to open the url above in a web browser.");
						this.add(text);
					}
				}
			}
		}
    }
}
