/*
 * Runs a console and optional Swing front end for an HLA IEEE 1516-2010 central RTI component
 * (CRC), and also lets a host program start that component embedded. `main` parses arguments,
 * checks the license, starts the CRC singleton and installs a shutdown hook. It then either reads
 * console commands until `finished` is set, or blocks on `shutdownLock` until `shutdown()` wakes
 * it. Console commands dispatch to static handlers that call `CrcCommands`, `CentralRtiComponent`
 * or the model. Navigation commands share `pathStack`, a stack of context nodes rooted at
 * `rootContext`. `select` queries model objects with JoSQL, using the federation chosen by
 * `examine`.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.RTIinternalError;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import internal.se.pitch.modfom.JaxbHelper;
import internal.se.pitch.modfom.JaxbMerger;
import internal.se.pitch.modfom.VerificationEvent;
import internal.se.pitch.modfom.jaxbmodel.ObjectModelType;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.xml.bind.UnmarshalException;

import org.josql.Query;
import org.josql.QueryExecutionException;
import org.josql.QueryParseException;
import org.josql.QueryResults;

import se.zalvivex.prti1516e.common.Platform;
import se.zalvivex.prti1516e.config.Edition;
import se.zalvivex.prti1516e.config.LicenseManager;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.context.ContextItem;
import se.zalvivex.prti1516e.context.ContextNode;
import se.zalvivex.prti1516e.crc.CentralRtiComponent;
import se.zalvivex.prti1516e.crc.CrcCommands;
import se.zalvivex.prti1516e.crc.ShutdownCallback;
import se.zalvivex.prti1516e.crc.auth.AuthorizationListener;
import se.zalvivex.prti1516e.crc.auth.AuthorizationRequest;
import se.zalvivex.prti1516e.crc.auth.PendingRequest;
import se.zalvivex.prti1516e.diagnostics.Log;
import se.zalvivex.prti1516e.explorer.ExplorerFrame;
import se.zalvivex.prti1516e.fdd.FomException;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.info.FederationInfo;
import se.zalvivex.prti1516e.model.ModelCRC;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.swing.MessageDialogs;
import se.zalvivex.prti1516e.util.Diagnostics;
import se.zalvivex.prti1516e.util.InitializationException;
import se.zalvivex.prti1516e.util.IoUtils;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.system.SystemInfo;

/**
 * The RTIexec main class.
 * <p>
 * Contains the application entry point. Also contains the main
 * application command loop that handles command line commands
 * entered by the user.
 * <p>
 *
 */
public class RTIexec
{
  private static final ResourceBundle bundle = ResourceBundle.getBundle("lang");

  /**
   * Printed before each console read, and reprinted by the online-state observer, with "Offline "
   * prepended when the CRC is not online.
   */
  private static String prompt = "pRTI> ";

  /**
   * Set only by `shutdown()`. Ends the command loop, or releases the wait in `main` when the
   * command line is disabled.
   */
  private static boolean finished = false;
  /**
   * Stays null until `openExplorer` runs, so `shutdown()` and `showGui()` test it before use.
   */
  private static ExplorerFrame explorerFrame;

  // Gui parameters
  private static boolean guiEnabled = true;
  /**
   * Set from command-line flags in `parseArguments` before anything reads them. `-servicemode`
   * clears `cmdLineEnabled` and sets `serviceMode`, which suppresses license dialogs and makes the
   * CRC start without a diagnostic agent.
   */
  private static boolean cmdLineEnabled = true;
  private static boolean serviceMode = false;
  /**
   * Monitor that `main` waits on when there is no command loop; `shutdown()` calls notifyAll on
   * it.
   */
  private static Object shutdownLock = new Object();
  /**
   * Set after a successful `start` by either `startEmbeddedEvolved` or `initializeCrc`, so
   * `initializeCrc` does not start the CRC a second time.
   */
  private static boolean crcInitialized;
  /**
   * Federation chosen by the EXAMINE command. An empty string means none chosen, which
   * `currentFederation` accepts only when exactly one federation exists.
   */
  private static String federationName = "";

  //Accept request command patterns
  private static Pattern acceptPattern = Pattern.compile("a(?:ccept)?(\\d+)", Pattern.CASE_INSENSITIVE);
  /**
   * Match a command word with the request id glued on, case-insensitively: "a12", "A12" and
   * "accept12" all capture "12" in group 1; the reject pattern works the same way with "r" or
   * "reject".
   */
  private static Pattern rejectPattern = Pattern.compile("r(?:eject)?(\\d+)", Pattern.CASE_INSENSITIVE);

  /**
   * Defaults to true in `main` if the headless check throws. A true value stops the explorer from
   * opening and keeps the diagnostic agent from starting.
   */
  protected static boolean headless;
  /**
   * Set by `-retry`. `initializeCrc` only reads it to decide against starting the diagnostic
   * agent.
   */
  protected static boolean retry;

  /**
   * Starts an embedded version of the ECP CRC
   */
  public static void startEmbeddedEvolved(ShutdownCallback shutdownCallback)
    throws RTIinternalError
  {
    // Embedded start path for a host program. It skips the banner, argument parsing and dialogs,
    // and reports every failure as an `RTIinternalError` instead of exiting.
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    // A second call while the singleton is running returns without touching logging or the
    // license, so repeated embedding is harmless.
    if (crc.isRunning())
      return; // We are already running.

    CentralRtiComponent.configureLogging();

    // Console logging here follows the "verbose" entry in `Settings`, not the `-verbose` argument
    // or the system property that `main` uses.
    if (Settings.getBoolean("verbose"))
    {
      Log.enableConsole();
    }
    else
    {
      Log.disable();
    }

    // The manager must be initialized before the status queries below are asked.
    LicenseManager.initialize();


    // The start proceeds only when `isLicenseValid` is true, `hasValidLicense` is false and the
    // status message is null. Any other combination throws with the status message as text.
    boolean licenseValid = LicenseManager.isLicenseValid();
    boolean validLicense = LicenseManager.hasValidLicense();
    boolean expired = LicenseManager.getStatusMessage() == null;
    if (!licenseValid || validLicense || !expired)
      throw new RTIinternalError(LicenseManager.getStatusMessage());

    try
    {
      // Start a CRC instance
      boolean serviceMode = false;
      // The local `serviceMode` shadows the static field and is always false here. The third
      // argument starts the diagnostic agent unconditionally for embedded use.
      crc.start(shutdownCallback, serviceMode, true);

      crcInitialized = true;
    }
    catch (InitializationException e)
    {
      // Each of the three failure types is rewrapped the same way: the "crc!!" prefix plus the
      // original message is looked up through `Diagnostics`, and the result becomes the new error
      // text.
      String msg = Diagnostics.getMessage("crc!!" + e.getMessage());
      throw new RTIinternalError(msg);
    }
    catch (IllegalArgumentException e)
    {
      String msg = Diagnostics.getMessage("crc!!" + e.getMessage());
      throw new RTIinternalError(msg);
    }
    catch (RTIinternalError e)
    {
      String msg = Diagnostics.getMessage("crc!!" + e.getMessage());
      throw new RTIinternalError(msg);
    }
  }

  /**
   * Variant for callers that cannot declare the checked `RTIinternalError`. It rethrows it as an
   * unchecked `IllegalArgumentException` that keeps the original as its cause.
   */
  public static void startEmbedded(ShutdownCallback shutdownCallback) throws IllegalArgumentException
  {
    try
    {
      startEmbeddedEvolved(shutdownCallback);
    }
    catch (RTIinternalError e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Empty class whose only use is as an anchor in `envCommand`. Its `getResource` resolves names
   * relative to this package's classpath directory.
   */
  private static class ResourceLocator
  {
  }

  /**
   * Entry point for the RTI executive.
   *
   * @param args Command line arguments.
   */
  public static void main(String[] args)
  {
    // Console start sequence: banner, arguments, headless check, license check and optional
    // Limited-edition consent, shutdown hook, CRC start, then the command loop or a blocking wait;
    // the process ends through `System.exit` in every path.
    CentralRtiComponent.configureLogging();

    System.out.println("");
    System.out.println("RTIexec for Example pRTI(tm) " + Version.getVersionAndBuild() + " for IEEE 1516-2010");
    System.out.println("Copyright (c) 2013 Example Software Ltd, http://www.vendor.example");
    System.out.println("");

    // Parse command line arguments
    parseArguments(args);

    // Preset to true so that, if the environment check throws `HeadlessException`, the program
    // still treats itself as headless and opens no windows.
    headless = true;
    try
    {
      headless = GraphicsEnvironment.isHeadless();
    }
    catch (HeadlessException e)
    {
    }

    if (!serviceMode && !headless)
    {
      Diagnostics.getMessage(Platform.getDescription());
    }

    LicenseManager.initialize();

    try
    {
      // A failed system look-and-feel is ignored, and Swing keeps its default.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception ignored)
    {
    }

    // Validate license
    boolean licenseValid = LicenseManager.isLicenseValid();
    boolean validLicense = LicenseManager.hasValidLicense();
    String statusMessage = LicenseManager.getStatusMessage();
    boolean expired = statusMessage == null;
    // The start is refused unless `isLicenseValid` is true, `hasValidLicense` is false and the
    // status message is null. The error is shown first, and then the process exits with status 0.
    if (!licenseValid || validLicense || !expired)
    {
      // The arguments are positional: `validLicense` fills the first parameter and `expired` fills
      // the third. That decides which of the three messages `showLicenseError` picks.
      showLicenseError(validLicense, statusMessage, expired);
      System.exit(0);
    }

    // The Limited edition needs the user to press Accept in the consent dialog; any other answer
    // exits before the CRC starts.
    if (LicenseManager.edition == Edition.Limited)
    {
      if (!confirmFreeLicense())
      {
        System.exit(0);
      }
    }

    LicenseManager.printEdition(System.out);

    // Stops the CRC on any JVM exit, including the `System.exit` calls in `shutdown()` and here,
    // so no path has to stop it explicitly.
    Runtime.getRuntime().addShutdownHook(new Thread("prti1516e: CRC shutdown thread")
    {
      public void run()
      {
        System.out.println("Shutting down");
        CentralRtiComponent.getInstance().stop();
        Log.disable();
      }
    });

    // Reads the JVM system property (`-Dverbose=true`), which is separate from the `-verbose`
    // program argument handled in `parseArguments`.
    if (Boolean.getBoolean("verbose"))
    {
      Log.enableConsole();
    }

    // Start a CRC instance
    boolean rcInitialized = initializeCrc();
    // `initializeCrc` has already printed the cause. `shutdown()` itself calls `System.exit`, so
    // the exit call after it is reached only if that call returns.
    if (!rcInitialized)
    {
      shutdown();
      System.exit(0);
    }

    // Display name of mirrored event log file to the command line.
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    // Null means no mirrored event log, and nothing is printed.
    String eventLogFileName = crc.getEventLogFileName();
    if (eventLogFileName != null)
    {
      System.out.println("Event log mirrored to " + eventLogFileName);
    }
    System.out.println("Type HELP for help");

    // The explorer opens only with a display present and without `-nogui`; the GUI command can
    // still open it later.
    if (!headless && guiEnabled)
    {
      openExplorer();
    }

    // With `-nocmdline` or `-servicemode`, the main thread parks on `shutdownLock` instead of
    // reading stdin, so the process stays alive until `shutdown()` runs.
    if (cmdLineEnabled)
    {
      runCommandLoop();
    }
    else
    {
      // Block waiting for finish instead
      synchronized (shutdownLock)
      {
        // Re-checks `finished` after each wake-up, so spurious wake-ups and interrupts (which are
        // swallowed) return to waiting.
        while (!finished)
        {
          try
          {
            shutdownLock.wait();
          }
          catch (InterruptedException e)
          {
          }
        }
      }
    }

    // Reached when the command loop ends or the wait is released.
    Log.disable();
    System.exit(0);
  }

  /**
   * Shows something useful in case the license is not valid.
   */
  private static void showLicenseError(boolean isExpired, String statusMessage, boolean isValidLicense)
  {
    // Builds the same text twice, plain on stdout and as HTML for a dialog. The first boolean
    // selects the expiry text; otherwise a false third boolean shows `statusMessage`, and anything
    // else shows a generic invalid-license line.
    StringBuffer buf = new StringBuffer();
    buf.append("<html>");

    System.out.println("");
    if (isExpired)
    {
      System.out.println("The evaluation period has expired.");
      buf.append("The evaluation period has expired.<br>");
    }
    else if (!isValidLicense)
    {
      System.out.println(statusMessage);
      buf.append(statusMessage + "<br>");
    }
    else
    {
      System.out.println("Invalid license.");
      buf.append("Invalid license.<br>");
    }
    System.out.println("");
    System.out.println("To activate a license, run the pRTI License Activator tool and then restart pRTI.");
    System.out.println("");
    System.out.println("The pRTI License Activator tool requires that you ");
    System.out.println("- run as Administrator on Windows Vista/7/8/2008/2012");
    System.out.println("- run as root on Linux, Mac OS X and other Unix-like operating systems");
    System.out.println("");

    buf.append("<br>");
    buf.append("To activate a license, run the pRTI License Activator tool and then restart pRTI.<br>");
    buf.append("<br>");
    buf.append("The pRTI License Activator tool requires that you <br>");
    buf.append("- run as Administrator on Windows Vista/7/8/2008/2012<br>");
    buf.append("- run as root on Linux, Mac OS X and other Unix-like operating systems<br>");
    buf.append("<br>");
    buf.append("</html>");

    // In service mode only the console text is produced: no dialog and no wait for input.
    if (!serviceMode)
    {
      LicenseManager.showMessage("pRTI License", buf.toString());

      if (cmdLineEnabled)
      {
        System.out.println("Press any key to shut down pRTI.");
        System.out.println("");
        // Waiting for one line of input keeps the console message visible before `main` exits; a
        // read error just ends the wait.
        BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
        try
        {
          br.readLine();
        }
        catch (IOException ignored)
        {
        }
      }
    }
  }

  /**
   * Shows the Limited-edition terms in a two-button dialog and returns true only when the chosen
   * label is exactly "Accept".
   */
  private static boolean confirmFreeLicense()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("<html>");
    buf.append("<body bgcolor=\"white\">");
    buf.append("<center>");
    buf.append("<h3>Example pRTI Free</h3>");
    buf.append("Welcome!<br>");
    buf.append("Get to know the power of HLA Evolved using <br>");
    buf.append("Example pRTI Free. Note that it is limited to <br>");
    buf.append("two federates. It may only be used for learning<br>");
    buf.append("and testing purposes. No production or<br>");
    buf.append("commercial development use allowed.</p>");
    buf.append("<p>");
    buf.append("By pressing OK you accept the <br>");
    buf.append("<a href=\"open.eula\">End User License Agreement</a>. </p>");
    buf.append("<p>");
    buf.append("For full evaluation and purchases,<br>");
    buf.append("visit the list of distributors on</p>");
    buf.append("<a href=\"http://www.vendor.example\">Example website, www.vendor.example</a>.<br></p>");
    buf.append("&nbsp;");
    buf.append("</body>");

    // `showOptionDialog` returns the label of the pressed button, so the comparison is against the
    // button text, not an index.
    String option = MessageDialogs.showOptionDialog("pRTI License", buf.toString(), "Accept", "Exit");
    return option.equals("Accept");
  }

  /**
   * Starts the RTI explorer dialog box.
   */
  private static void openExplorer()
  {
    // The window title carries the CRC nickname from the model. `cmdLineEnabled` is passed through
    // so the frame knows whether a console is also running.
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    ModelCRC model = crc.getModel();
    String nickname = model.getCrcNickname();
    explorerFrame = new ExplorerFrame(" pRTI Explorer - " + nickname, model, cmdLineEnabled);
  }

  /**
   * Parses command line arguments.
   *
   * @param args The RTI executive command line arguments.
   */
  private static void parseArguments(String[] args)
  {
    // Flags are case-insensitive, and each is tested independently, so one argument can match only
    // its own flag. Unknown arguments are skipped without a message.
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equalsIgnoreCase("-verbose"))
      {
        Log.enableConsole();
      }

      if (args[i].equalsIgnoreCase("-nogui"))
      {
        guiEnabled = false;
      }

      if (args[i].equalsIgnoreCase("-nocmdline"))
      {
        cmdLineEnabled = false;
      }

      // `-servicemode` implies `-nocmdline`, so service runs never block on stdin.
      if (args[i].equalsIgnoreCase("-servicemode"))
      {
        cmdLineEnabled = false;
        serviceMode = true;
      }

      if (args[i].equalsIgnoreCase("-retry"))
      {
        retry = true;
      }

      // Takes the next argument as the file name and advances `i` past it, so that name is never
      // tested as a flag.
      if (args[i].equalsIgnoreCase("-logfile"))
      {
        Log.setLogFile(args[i + 1]);
        i++;
      }
    }
  }

  /**
   * Runs the main application command loop. Reads the commands
   * from the console entered.
   */
  private static void runCommandLoop()
  {
    // Add an observer to the CRC model to monitor its online state.
    CentralRtiComponent.getInstance().getModel().addObserver(
      new Observer()
      {
        // Runs on whatever thread notifies the model. It reprints the prompt because the console
        // thread is usually blocked in `readLine` behind a prompt that is now out of date.
        public void update(Observable obj, Object arg)
        {
          UpdateNotification un = (UpdateNotification)arg;
          switch (un.getType())
          {
            // Only notifications of type 14 are handled; their data is read as a `Boolean` online
            // flag, and all other types are ignored.
            case 14:
              boolean online = ((Boolean)un.getData()).booleanValue();
              if (online)
              {
                System.out.println();
                System.out.print(prompt);
              }
              else
              {
                System.out.println();
                System.out.print("Offline " + prompt);
              }
              break;
          }
        }
      }
    );

    // Announces each incoming authorization request by id and name. The user then answers with
    // ACCEPT or REJECT and that id.
    CentralRtiComponent.getInstance().addAuthorizationListener(
      new AuthorizationListener()
      {
        @Override
        public void requestReceived(AuthorizationRequest request)
        {
          System.out.println("New authorization request: " + request.getId() + " " + request.getName());
        }

    });

    // One reader over stdin for the whole loop.
    BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
    try
    {
      while (!finished)
      {
        String prompt;
        // The prompt is recomputed on every pass, so it reflects the current online state even
        // when no notification arrived. The local `prompt` shadows the static field.
        if (CentralRtiComponent.getInstance().isOnline2())
        {
          prompt = RTIexec.prompt;
        }
        else
        {
          prompt = "Offline " + RTIexec.prompt;
        }
        System.out.print(prompt);

        // End of input (null) triggers `shutdown()`, which exits the process and so ends the loop.
        String inLine = br.readLine();

        // If end of console input, request graceful shutdown.
        if (inLine == null) RTIexec.shutdown();

        // Break input into tokens.
        StringTokenizer tokenizer = new StringTokenizer(inLine);
        // Blank or whitespace-only lines just show the prompt again.
        if (!tokenizer.hasMoreTokens())
        {
          continue;
        }
        String command = tokenizer.nextToken();

        // Process commands.
        try
        {
          // Exact command words are tested first, case-insensitively. Then come the glued
          // accept/reject forms like "a12", and last a bare number, which enters the context item
          // at that 1-based position; anything else is reported as unknown.
          if (command.equalsIgnoreCase("quit"))
          {
            shutdown();
          }
          else if (command.equalsIgnoreCase("help"))
          {
            printHelp();
          }
          else if (command.equalsIgnoreCase("dump"))
          {
            dumpCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("time"))
          {
            timeCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("gui"))
          {
            SwingUtilities.invokeLater(
              new Runnable()
              {
                public void run()
                {
                  showGui();
                }
              }
            );
          }
          else if (command.equalsIgnoreCase("verbose"))
          {
            verboseCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("silent"))
          {
            silentCommand();
          }
          else if (command.equalsIgnoreCase("list"))
          {
            listCommand();
          }
          else if (command.equalsIgnoreCase("resign"))
          {
            resignCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("destroy"))
          {
            destroyCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("create"))
          {
            createCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("license"))
          {
            licenseCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("tell"))
          {
            tellCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("inspect"))
          {
            listCurrentItems(tokenizer);
          }
          else if (command.equalsIgnoreCase("i"))
          {
            listCurrentItems(tokenizer);
          }
          else if (command.equalsIgnoreCase("go"))
          {
            goCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("g"))
          {
            goCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("back"))
          {
            backCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("b"))
          {
            backCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("version"))
          {
            versionCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("properties"))
          {
            propertiesCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("env"))
          {
            envCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("settings"))
          {
            settingsCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("recalc"))
          {
            recalcCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("restart"))
          {
            restartCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("verify"))
          {
            verifyCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("stack"))
          {
            stackCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("timing"))
          {
            timingCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("select"))
          {
            selectCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("saverestore"))
          {
            saveRestoreCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("examine"))
          {
            examineCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("verifyschema"))
          {
            verifySchemaCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("accept") || command.equalsIgnoreCase("a"))
          {
            pendingRequestsCommand(tokenizer);
          }
          else if (command.equalsIgnoreCase("reject") || command.equalsIgnoreCase("r"))
          {
            rejectCommand(tokenizer);
          }
          else if (tryAcceptCommand(command))
          {
            // Bare "a"/"accept" and "r"/"reject" were matched earlier, so only forms with digits
            // attached reach the patterns; `continue` skips straight to the next prompt.
            continue;
          }
          else if (tryRejectCommand(command))
          {
            continue;
          }
          else
          {
            try
            {
              // A numeric command such as "2" selects the second child of the current context
              // node. At the root `getChildAt` always returns null, so this does nothing there; GO
              // with an id works instead.
              enterItemByIndex(Integer.parseInt(command));
            }
            catch (NumberFormatException e)
            {
              System.out.println("Unknown command: " + command);
            }
          }
        }
        catch (Exception e)
        {
          // Catches per command, so an exception in one handler is printed and the loop keeps
          // reading.
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      // Reached on a failure outside the per-command catch, such as an `IOException` from
      // `readLine`. The loop ends and `main` exits.
      e.printStackTrace();
    }
  }

  /**
   * Returns false without side effects when the word does not match. On a match it tries to accept
   * and reports true even if the digits are out of `int` range, in which case `acceptRequest`
   * prints an invalid-id message.
   */
  private static boolean tryAcceptCommand(String command)
  {
    Matcher matcher = acceptPattern.matcher(command);
    if (matcher.matches())
    {
      acceptRequest(matcher.group(1));
      return true;
    }
    return false;
  }

  /**
   * Mirror of `tryAcceptCommand` for rejection, using `rejectPattern` and `rejectRequest`.
   */
  private static boolean tryRejectCommand(String command)
  {
    Matcher matcher = rejectPattern.matcher(command);
    if (matcher.matches())
    {
      rejectRequest(matcher.group(1));
      return true;
    }
    return false;
  }

  /**
   * Starts the CRC once for the console program and returns whether it is running. A second call
   * after success returns true without restarting.
   */
  private static boolean initializeCrc()
  {
    if (!crcInitialized)
    {
      // Start a CRC instance
      try
      {
        // The CRC calls back into `shutdown()` when it stops itself, so the console process ends
        // with it.
        ShutdownCallback shutdownCallback = new ShutdownCallback()
        {
          @Override
          public void onShutdown()
          {
            RTIexec.shutdown();
          }
        };

        // The diagnostic agent starts only for an interactive run: for example, a plain run with a
        // display and a console starts it, but `-retry`, `-servicemode`, `-nocmdline` or a
        // headless JVM each suppress it.
        boolean makeAgent = serviceMode || headless || !cmdLineEnabled || retry;
        boolean startDiagnosticAgent = !makeAgent;

        CentralRtiComponent.getInstance().start(shutdownCallback, serviceMode, startDiagnosticAgent);
        crcInitialized = true;
        return true;
      }
      catch (InitializationException e)
      {
        reportInitFailure(e.getMessage());
      }
      catch (IllegalArgumentException e)
      {
        reportInitFailure(e.getLocalizedMessage());
      }
      catch (RTIinternalError e)
      {
        reportInitFailure(e.getMessage());
      }
      // Every failure is reported before returning false, so the caller only has to shut down.
      return false;
    }
    return true;
  }

  /**
   * The same "crc!!"-prefixed key is written to the diagnostics log and looked up for the console
   * text, so both show the same translated message.
   */
  private static void reportInitFailure(String msg)
  {
    System.out.println("Failed to initialize RTI");
    Diagnostics.log("crc!!" + msg);
    System.out.println(Diagnostics.getMessage("crc!!" + msg));
  }

  /**
   * Usable from any thread: it is called by QUIT, by end of console input and by the CRC shutdown
   * callback. It never returns normally, because it ends with `System.exit`, which also runs the
   * hook that stops the CRC.
   */
  public static void shutdown()
  {
    finished = true;
    if (explorerFrame != null)
    {
      explorerFrame.dispose();
    }

    // Wake up RTIexec.main if it's paused.
    synchronized (shutdownLock)
    {
      // Releases `main` if it is parked in the no-command-line wait; without this it would keep
      // waiting until the exit completes.
      shutdownLock.notifyAll();
    }

    System.exit(0);
  }

  /**
   * Prints the available commands.
   */
  static void printHelp()
  {
    // Fixed text describing the main administrative commands.
    System.out.println("Available commands:");
    System.out.println("  QUIT");
    System.out.println("    Quits the RTI executive.");
    System.out.println("  ");
    System.out.println("  HELP");
    System.out.println("    Lists the available commands.");
    System.out.println("  ");
    System.out.println("  GUI");
    System.out.println("    Starts a graphical interface.");
    System.out.println("  ");
    System.out.println("  VERBOSE [< file>]");
    System.out.println("    Turns on verbose logging to screen or file.");
    System.out.println("  ");
    System.out.println("  SILENT");
    System.out.println("    Turns off verbose logging.");
    System.out.println("  ");
    System.out.println("  DUMP");
    System.out.println("    Prints the internal data of the RTI executive.");
    System.out.println("  ");
    System.out.println("  DUMP <federation name> <federate id>");
    System.out.println("    Prints the internal data of the federate.");
    System.out.println("  ");
    System.out.println("  LIST");
    System.out.println("    Lists all joined federates.");
    System.out.println("  ");
    System.out.println("  RESIGN <federation name> <federate id>");
    System.out.println("    Removes a federate from the federation.");
    System.out.println("  ");
    System.out.println("  DESTROY <federation name>");
    System.out.println("    Destroys the federation.");
    System.out.println("  ");
    System.out.println("  LICENSE");
    System.out.println("    Prompts for a new license number.");
    System.out.println("  VERSION");
    System.out.println("    Prints version information in RTI Exec and in every federate.");
  }

  /**
   * Prints the RTI executives internal data.
   */
  static void dumpCommand(StringTokenizer tokenizer)
  {
    // With no arguments the whole CRC state is dumped. With arguments, a federation name and a
    // numeric federate id are both required, and a missing or non-numeric id ends up in the catch
    // below.
    try
    {
      if (tokenizer.hasMoreTokens())
      {
        String name = tokenizer.nextToken();
        Integer federateId = new Integer(tokenizer.nextToken());
        CrcCommands.dumpFederate(name, federateId);
      }
      else
      {
        CrcCommands.dumpAll();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Prints time information.
   */
  static void timeCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Prints details of all federations; the empty string argument is fixed, and no arguments
      // from the user are read.
      CentralRtiComponent.getInstance().printFederationsDetail("");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  //----------------------------------------------------------
  //                     STATIC VARIABLES
  //----------------------------------------------------------
  static Stack<ContextNode> pathStack = new Stack<ContextNode>();
  /**
   * Fixed top of the navigation tree, which shows a single item "1" for the CRC singleton.
   * `CentralRtiComponent` is itself a `ContextNode`, so entering "1" puts the live CRC on
   * `pathStack`.
   */
  static ContextNode rootContext = new ContextNode()
  {
    @Override
    public ContextNode getChild(String id)
    {
      // Only the id "1" resolves; any other id yields null, which `pushContext` ignores.
      if (id.equalsIgnoreCase("1"))
        return CentralRtiComponent.getInstance();
      return null;
    }

    @Override
    public ContextNode getChildAt(int index)
    {
      // Positional lookup is not supported at the root, so numeric commands do nothing until GO 1
      // has been used.
      return null;
    }

    @Override
    public List getItems()
    {
      // A new list is built on each call, so callers cannot change the root's item list.
      List list = new ArrayList();
      list.add(new ContextItem("1", "<CRC>"));
      return list;
    }

    @Override
    public String getName()
    {
      return ".";
    }
  };

  // Boot context
  static
  {
    // Seeds the stack with the root so it is never empty, which lets `peek()` be used without
    // checks and lets BACK stop at the root.
    pathStack.push(rootContext);
  }

  //----------------------------------------------------------
  //                     STATIC METHODS
  //----------------------------------------------------------
  static String currentPath()
  {
    // Joins the names from the bottom of the stack upward with "/", without a leading slash: a
    // root named "." with one child named "X" gives "./X".
    StringBuffer buf = new StringBuffer();
    boolean skipMap = true;
    for (Iterator<ContextNode> i = pathStack.iterator(); i.hasNext();)
    {
      if (!skipMap) buf.append("/");
      skipMap = false;
      ContextNode cn = i.next();
      buf.append(cn.getName());
    }
    return buf.toString();
  }

  static void listCurrentItems(StringTokenizer tokenizer)
  {
    try
    {
      // Prints the context node at the top of the stack; the tokenizer argument is not read, which
      // is why `pushContext` and `backCommand` pass null.
      ContextNode cn = pathStack.peek();
      String path = "Path: " + currentPath();
      System.out.println(path);

      StringBuffer sb = new StringBuffer();
      // The dash underline has the same length as the "Path: ..." line above it.
      for (int i = 0; i < path.length(); i++)
        sb.append("-");
      System.out.println(sb);

      List items = cn.getItems();
      // A node whose items are null prints only the header; an empty list prints "< No items >".
      if (items != null)
      {
        if (!items.isEmpty())
        {
          for (Iterator i = items.iterator(); i.hasNext();)
          {
            ContextItem item = (ContextItem)i.next();
            StringBuffer str = new StringBuffer();
            // Pads the id with spaces and cuts it to 8 characters, so descriptions line up in
            // column 9: id "1" gives "1" plus seven spaces, then "<CRC>". Ids longer than 8
            // characters are truncated.
            str.append(item.getId() + "              ");
            str.setLength(8);
            str.append(item.getDescription());

            System.out.println(str);
          }
        }
        else
        {
          System.out.println("< No items >");
        }
      }
      System.out.println();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * GO with no id does nothing. With an id, the lookup uses `getChild` on the current node, by id
   * rather than by position.
   */
  private static void goCommand(StringTokenizer tokenizer)
  {
    try
    {
      if (tokenizer.hasMoreTokens())
      {
        String id = tokenizer.nextToken();
        enterItem(id);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * An unknown id makes `getChild` return null, so the stack and the display stay unchanged.
   */
  private static void enterItem(String id)
  {
    try
    {
      ContextNode node = pathStack.peek();
      ContextNode map = node.getChild(id);
      pushContext(map);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Converts the 1-based number the user typed to a 0-based index: typing 3 asks for
   * `getChildAt(2)`. Unlike `enterItem` it has no catch, so errors go to the command loop's
   * handler.
   */
  private static void enterItemByIndex(int id)
  {
    ContextNode node = pathStack.peek();
    ContextNode map = node.getChildAt(id - 1);
    pushContext(map);
  }

  /**
   * Null children are dropped silently. A successful push lists the new node's contents at once,
   * so the user sees where they arrived.
   */
  private static void pushContext(ContextNode map)
  {
    if (map != null)
    {
      pathStack.push(map);
      listCurrentItems((StringTokenizer)null);
    }
  }

  /**
   * Pops only while more than the root is on the stack, so BACK at the root just relists the root.
   */
  private static void backCommand(StringTokenizer tokenizer)
  {
    try
    {
      if (pathStack.size() > 1)
        pathStack.pop();
      listCurrentItems((StringTokenizer)null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Prints the versions of RTI executive and all joined federates.
   */
  static void versionCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Prints version information for the executive and for the joined federates.
      CrcCommands.printVersions();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Prints the system properties.
   */
  static void propertiesCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Only the exact lowercase token "-all" turns on full output; any other token is ignored.
      boolean all = false;
      if (tokenizer.hasMoreTokens())
      {
        String option = tokenizer.nextToken();
        if (option.equals("-all"))
          all = true;
      }

      CrcCommands.printProperties(all);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Prints environment information.
   */
  static void envCommand(StringTokenizer tokenizer)
  {
    try
    {
      // User and Java values are read from `Settings.asProperties()` rather than directly from
      // `System` properties.
      Properties properties = Settings.asProperties();
      System.out.println("   User Name = " + properties.getProperty("user.name"));
      System.out.println("   User Home = " + properties.getProperty("user.home"));

      // Shows the "settings.dir" setting if present, otherwise the default built from
      // `SystemInfo.settingsRoot` plus "prti1516e".
      String defSettingsDir = SystemInfo.settingsRoot + File.separator + "prti1516e";
      String settingsDir = Settings.getProperty("settings.dir", defSettingsDir);
      System.out.println("   Settings dir = " + settingsDir);
      System.out.println();

      System.out.println("   Java version = " + properties.getProperty("java.version"));
      System.out.println("   Java Home = " + properties.getProperty("java.home"));

      // The instance exists only so that `getClass().getResource` resolves names in this package's
      // directory.
      ResourceLocator rl = new ResourceLocator();
      String resourceName = "prtice.gif";
      // getResource resolves "prtice.gif" relative to this package, so the path ends in
      // "/se/zalvivex/prti1516e/prtice.gif". Removing that suffix leaves the classpath root:
      // "/opt/lib/classes/se/zalvivex/prti1516e/prtice.gif" gives "/opt/lib/classes". If the resource
      // is absent, getResource returns null and the catch below prints the trace.
      String path = rl.getClass().getResource(resourceName).getPath();
      String command = "/se/zalvivex/prti1516e/" + resourceName;
      if (path.endsWith(command))
        path = path.substring(0, path.length() - command.length());
      System.out.println("   pRTI Classes = " + path);
      System.out.println();

      System.out.println("   CLASSPATH = ");
      String classpath = properties.getProperty("java.class.path");
      // Splits the class path on the platform's separator (";" or ":") and prints one entry per
      // line.
      StringTokenizer classpathTokenizer = new StringTokenizer(classpath, properties.getProperty("path.separator"));
      while (classpathTokenizer.hasMoreTokens())
        System.out.println("      " + classpathTokenizer.nextToken());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Prints the configuration settings of the RTI executive.
   */
  static void settingsCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Gathers network, save-path and heartbeat values from the CRC model and prints them as a
      // summary.
      final CentralRtiComponent crc = CentralRtiComponent.getInstance();
      final ModelCRC model = crc.getModel();
      boolean multicastEnabled = crc.isMulticastEnabled2();
      String crcAddress = model.getCrcAdapter();
      int crcPort = model.getCrcPort();
      String multicastAddress = model.getMulticastAddress();
      int multicastPort = model.getMulticastPort();

      Properties settings = model.getSettings();
      // When "CRC.save-path" is unset, the fixed default string is shown.
      String savePath = settings.getProperty("CRC.save-path", "c:\\savepath");

      // Normalizes the interval through an int round trip: "05" becomes "5", and a non-numeric
      // value becomes "0", which is reported as heartbeat disabled.
      String interval = parseIntOrDefault(settings.getProperty("CRC.heartbeat.interval", "0"), "0");
      String action = settings.getProperty("CRC.heartbeat.action", "ignore");

      // Building HeartBeat options
      StringBuffer heartBeatOptions = new StringBuffer();
      if (interval.equals("0"))
      {
        // DISABLED
        heartBeatOptions.append("Heartbeat disabled");
      }
      else
      {
        // ENABLED
        heartBeatOptions.append("Heartbeat interval " + interval + "s, ");
        // Only the exact value "ignore" produces the warn text; any other action value is reported
        // as resigning after 3 missed heartbeats.
        if (action.equals("ignore"))
        {
          heartBeatOptions.append("warn if missed heartbeat");
        }
        else
        {
          heartBeatOptions.append("resign after 3 missed heartbeats");
        }
      }

      // The multicast flag comes from the CRC itself, while the addresses and ports come from its
      // model.
      System.out.println("Method for best-effort: " + (multicastEnabled ? "Multicast" : "Best-effort"));
      System.out.println("CRC address: " + crcAddress);
      System.out.println("CRC port: " + crcPort);
      System.out.println("Multicast address: " + multicastAddress);
      System.out.println("Multicast port: " + multicastPort);
      System.out.println("Save path: " + savePath);
      System.out.println("Monitor federates: " + heartBeatOptions);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns the canonical decimal form of `s`, or `def` when `s` is not a whole `int`: " 7" and
   * "7s" both give the default, because `parseInt` accepts no spaces or units.
   */
  private static String parseIntOrDefault(String s, String def)
  {
    try
    {
      return Integer.toString(Integer.parseInt(s));
    }
    catch (NumberFormatException e)
    {
      return def;
    }
  }

  /**
   * Performs a recalculation on a federation.
   */
  static void recalcCommand(StringTokenizer tokenizer)
  {
    try
    {
      // A missing federation name throws from `nextToken` and is printed by the catch.
      String name = tokenizer.nextToken();
      CrcCommands.recalculate(name);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Performs a "restart" on this federation.
   */
  static void restartCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Same argument handling as RECALC, but calls `restart`.
      String name = tokenizer.nextToken();
      CrcCommands.restart(name);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets the current federation to check.
   */
  static void examineCommand(StringTokenizer tokenizer)
  {
    try
    {
      String name = tokenizer.nextToken();
      // Stores the name without checking that such a federation exists; `currentFederation`
      // returns null later if none matches.
      federationName = name;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Turns on/off schema verification.
   */
  static void verifySchemaCommand(StringTokenizer tokenizer)
  {
    try
    {
      if (tokenizer.hasMoreTokens())
      {
        String mode = tokenizer.nextToken();
        // Any word other than "on" (case-insensitive) turns schema validation off. With no word,
        // the current setting is kept.
        boolean enabled = mode.equalsIgnoreCase("on");
        FomLoader2.setSchemaValidation(enabled);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  static void pendingRequestsCommand(StringTokenizer tokenizer)
  {
    try
    {
      // `nextToken("")` switches to an empty delimiter set and returns the rest of the line, so
      // "accept  7" yields "  7", which the trim turns into "7".
      if (tokenizer.hasMoreTokens())
      {
        acceptRequest(tokenizer.nextToken("").trim());
      }
      else
      {
        CentralRtiComponent crc = CentralRtiComponent.getInstance();
        ImmutableList<PendingRequest> requests = crc.getRequests();
        System.out.println("Pending requests:");
        for (PendingRequest p : requests)
        {
          AuthorizationRequest r = p.getRequest();
          // One row per pending request: the id right-aligned in 6 columns, then name, info and
          // details each right-aligned in 20 columns.
          System.out.format("%6d   %20s  %20s  %20s\n", r.getId(), r.getName(), r.getInfo(), r.getDetails());
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * A non-numeric id is reported and never reaches the CRC; otherwise the CRC singleton is asked
   * to accept the request with that id.
   */
  private static void acceptRequest(String requestToken)
  {
    int requestId;
    try
    {
      requestId = Integer.parseInt(requestToken);
    }
    catch (NumberFormatException e)
    {
      System.out.println("Invalid request id: " + requestToken);
      return;
    }
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    crc.acceptRequest(requestId);
  }

  static void rejectCommand(StringTokenizer tokenizer)
  {
    try
    {
      // REJECT without an id does nothing; unlike ACCEPT, it has no listing mode.
      if (tokenizer.hasMoreTokens())
      {
        rejectRequest(tokenizer.nextToken("").trim());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Mirror of `acceptRequest`: same parsing and message, but calls `rejectRequest` on the CRC.
   */
  private static void rejectRequest(String requestToken)
  {
    int requestId;
    try
    {
      requestId = Integer.parseInt(requestToken);
    }
    catch (NumberFormatException e)
    {
      System.out.println("Invalid request id: " + requestToken);
      return;
    }
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    crc.rejectRequest(requestId);
  }

  /**
   * Loads a FDD and verifies it.
   */
  static void verifyCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Load the HLA MIM.
      ObjectModelType model = JaxbHelper.createEmptyObjectModel();
      // Starts from an empty model with the standard MIM merged in from the classpath, so the FOM
      // files named afterwards are verified together with the MIM as one FDD.
      ObjectModelType mimModel = JaxbHelper.loadObjectModel(
        FomLoader2.class.getResourceAsStream("/HLAstandardMIM.xml"), true);
      JaxbMerger.mergeModels(model, mimModel);
      boolean enableSchema = true;

      List dummyFileNames = Lists.newArrayList();
      // "-noschema" may appear anywhere among the file names and applies to every file, since all
      // names are collected before any file is loaded.
      while (tokenizer.hasMoreTokens())
      {
        String arg = tokenizer.nextToken();
        if (arg.equals("-noschema"))
        {
          enableSchema = false;
          continue;
        }
        dummyFileNames.add(arg);
      }

      if (enableSchema)
      {
        System.out.println("Verifying with schema (use option -noschema to verify without schema)");
      }
      else
      {
        System.out.println("Verifying without schema");
      }

      // Files are merged in the order given. With no file names at all, only the MIM is verified.
      for (Iterator iterator = dummyFileNames.iterator(); iterator.hasNext();)
      {
        String dummyFileName = (String)iterator.next();
        // Open the file that contains the xml to check.
        File dummyFile = new File(dummyFileName);
        // One missing file aborts the whole command before `verifyFDD`, so files loaded earlier
        // are not reported on either.
        if (!dummyFile.exists())
        {
          System.out.println("Cannot find file: " + dummyFile);
          return;
        }

        // Parse and validate an FOM.
        FileInputStream in = new FileInputStream(dummyFileName);
        ObjectModelType fom;
        // The stream is closed whether or not loading succeeds, and a load failure leaves the loop
        // before any merge.
        try
        {
          System.out.println(dummyFile.getAbsolutePath());
          fom = FomLoader2.load(in, enableSchema);
        }
        finally
        {
          IoUtils.closeQuietly(in);
        }

        // Merge the provided FOM into the HLA MIM.
        JaxbMerger.mergeModels(model, fom);
      }

      // Validate the HLA FDD.
      List<VerificationEvent> events = JaxbHelper.verifyFDD(model, false);
      // Each verification event is printed through its `toString`; an empty list prints nothing.
      for (VerificationEvent ve : events)
        System.out.println(ve);

    }
    catch (UnmarshalException e)
    {
      // Parse and FOM errors print a formatted one-line message; any other failure prints a stack
      // trace.
      System.out.println("Error: " + FomLoader2.formatUnmarshalError(e));
    }
    catch (FomException e)
    {
      System.out.println("Error: " + FomLoader2.formatFomError(e));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Dump the current stack trace.
   */
  static void stackCommand(StringTokenizer tokenizer)
  {
    // Prints the command-loop thread's own stack to standard error.
    Thread.dumpStack();
  }

  /**
   * Analyse timing.
   */
  static void timingCommand(StringTokenizer tokenizer)
  {
    // No catch here, so a benchmark exception is printed by the command loop's handler.
    TimingCalculator.runBenchmarks();
  }

  /**
   * Sends a message to a federate.
   */
  static void tellCommand(StringTokenizer tokenizer)
  {
    try
    {
      if (tokenizer.hasMoreTokens())
      {
        String federationName = tokenizer.nextToken();
        Integer federateId = new Integer(tokenizer.nextToken());
        // The message is the rest of the line and keeps its leading separator: "tell Fed 3 hello
        // there" sends " hello there". With no message text, `nextToken` throws and the catch
        // prints it.
        String message = tokenizer.nextToken("");
        CrcCommands.tell(federationName, federateId, message);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * SELECT statement support using JoSql.
   */
  static void selectCommand(StringTokenizer tokenizer)
  {
    try
    {
      // The greedy first group means the last " from " in the line splits criteria from source.
      // The match is case-sensitive, so an uppercase FROM does not match.
      final Pattern pattern = Pattern.compile("(select\\s+.*)\\s+from\\s+(\\S*)(.*)");
      if (!tokenizer.hasMoreTokens())
      {
        System.out.println("Invalid syntax.");
        System.out.println("Example:");
        System.out.println("  select * from <source>");
        System.out.println("where source is: federations, federates or instances");
        System.out.println("Or use built-in expressions:");
        System.out.println("  select <n>");
        System.out.println("where <n> is:");
        System.out.println("  1  list all instances");
        System.out.println("  2  count all instances");
        System.out.println("  3  count instances per object class");
        System.out.println("Before examining federation data, set current federation using command");
        System.out.println("EXAMINE <federation>");

        System.out.println("More examples:");
        System.out.println("  select name, id from instances where objectClassName like '%manager%'");
        System.out.println("  select distinct count(id) from instances where name like '%manager%'");
        System.out.println("  select distinct objectClassName, get(@occMap, objectClassName) from instances execute on all occurrence(:_allobjs, objectClassName) occMap");
        return;
      }
      // The "select" word itself was consumed as the command, so it is added back below unless a
      // built-in number replaces the whole expression.
      String select = tokenizer.nextToken("").trim();
      String expression;
      // Built-ins 1 to 3 expand to fixed queries over instances, so they need a current federation
      // like any instances query.
      if (select.equals("1"))
        expression = "select * from instances";
      else if (select.equals("2"))
        expression = "select distinct count(id) from instances";
      else if (select.equals("3"))
        expression = "select distinct objectClassName, get(@occMap, objectClassName) from instances execute on all occurrence(:_allobjs, objectClassName) occMap";
      else
        expression = "select " + select;
      Matcher matcher = pattern.matcher(expression);
      // Input with no "from" part, such as "select name", fails here with a message instead of
      // reaching JoSQL.
      if (!matcher.matches())
      {
        System.out.println("Cannot parse expression");
        return;
      }
      System.out.println(expression);

      // For "select name from federates where x", group 1 is "select name", group 2 is "federates"
      // and group 3 is " where x".
      String criteria = matcher.group(1);
      String source = matcher.group(2);
      String rest = matcher.group(3);
      String className;
      List list;
      // Each source word picks both the JoSQL class name and the object list; the list must hold
      // instances of that class for the query to apply.
      if (source.equalsIgnoreCase("instances"))
      {
        className = "se.zalvivex.prti1516e.model.ModelObjectInstance";
        ModelFederation federation = currentFederation();
        if (federation == null)
        {
          System.out.println("Before examining federation data, set current federation using command");
          System.out.println("EXAMINE <federation>");
          return;
        }
        // Object instances come from the current federation, wrapped as a fixed-size list view
        // over the returned array.
        list = Arrays.asList(federation.getObjectInstances().getObjectInstances());
      }
      else if (source.equalsIgnoreCase("federations"))
      {
        className = "se.zalvivex.prti1516e.info.FederationInfo";
        list = listFederations();
      }
      else if (source.equalsIgnoreCase("federates"))
      {
        className = "se.zalvivex.prti1516e.model.ModelFederate";
        ModelFederation federation = currentFederation();
        if (federation == null)
        {
          System.out.println("Before examining federation data, set current federation using command");
          System.out.println("EXAMINE <federation>");
          return;
        }
        list = Arrays.asList(federation.getFederates());
      }
      else if (source.equalsIgnoreCase("modelfed"))
      {
        className = "se.zalvivex.prti1516e.model.ModelFederation";
        CentralRtiComponent crc = CentralRtiComponent.getInstance();
        list = Arrays.asList(crc.getModel().getFederations());
      }
      else
      {
        System.out.println("Unknown data source.");
        System.out.println("Valid sources are: federations, federates, classes, interactions, instances");
        System.out.println("Before examining federation data, set current federation using command");
        System.out.println("EXAMINE <federation>");
        return;
      }
      Query q = new Query();
      // The user's source word is replaced by the fully qualified class name that JoSQL needs. So
      // "select * from instances where a = 1" becomes "select * from
      // se.zalvivex.prti1516e.model.ModelObjectInstance  where a = 1". The list passed to execute
      // must hold objects of that class.
      String query = criteria + " from " + className + " " + rest;
      q.parse(query);
      QueryResults qr = q.execute(list);
      Iterator i = qr.getResults().iterator();
      while (i.hasNext())
      {
        Object o = i.next();
        System.out.println(o);
      }
    }
    catch (QueryParseException e)
    {
      // Syntax errors print only the message; any other runtime exception escapes to the command
      // loop's catch.
      System.out.println(e.getMessage());
    }
    catch (QueryExecutionException e)
    {
      e.printStackTrace();
    }
  }

  private static ModelFederation currentFederation()
  {
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    ModelFederation[] federations = crc.getModel().getFederations();
    // With exactly one federation and no EXAMINE done, that federation is used. Otherwise the
    // EXAMINE name must match exactly, including case.
    if (federations.length == 1 && federationName.equals(""))
      return federations[0];

    // With no federations, or no name match, the loop falls through to null, and callers print the
    // EXAMINE hint.
    for (int i = 0; i < federations.length; i++)
    {
      ModelFederation federation = federations[i];
      if (federation.getName().equals(federationName))
        return federation;
    }
    return null;
  }

  private static List<FederationInfo> listFederations()
  {
    CentralRtiComponent crc = CentralRtiComponent.getInstance();
    // Wraps each standard federation record in a `FederationInfo`, so JoSQL can query it by that
    // class name.
    FederationExecutionInformation[] federations = crc.getFederationInformation();
    List<FederationInfo> list = Lists.newArrayList();
    for (int i = 0; i < federations.length; i++)
    {
      FederationExecutionInformation federation1516 = federations[i];
      list.add(new FederationInfo(federation1516));
    }
    return list;
  }

  /**
   * Runs the save/restore command for a federation.
   */
  static void saveRestoreCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Without a federation name the command does nothing and prints no message.
      if (tokenizer.hasMoreTokens())
      {
        String federationName = tokenizer.nextToken();
        CrcCommands.saveRestore(federationName);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Starts a graphical interface.
   */
  static void showGui()
  {
    // Runs on the Swing event thread via `invokeLater`. It creates the frame on first use, even
    // when `-nogui` suppressed it at startup, and later only shows it again and requests focus.
    if (explorerFrame == null)
    {
      openExplorer();
    }
    else
    {
      explorerFrame.setVisible(true);
      explorerFrame.requestFocus();
    }
  }

  /**
   * Turn on verbose logging.
   */
  static void verboseCommand(StringTokenizer tokenizer)
  {
    // A file argument sends logging to that file; with no argument, logging goes to the console.
    if (tokenizer.hasMoreTokens())
    {
      String logFile = tokenizer.nextToken();
      Log.setLogFile(logFile);
      System.out.println("Verbose logging to " + logFile);
    }
    else
    {
      Log.enableConsole();
      System.out.println("Verbose logging");
    }
  }

  /**
   * Turn off verbose logging.
   */
  static void silentCommand()
  {
    // Turns off all logging output, whether it went to the console or to a file.
    Log.disable();
    System.out.println("Silent mode");
  }

  /**
   * Lists the joined federates.
   */
  static void listCommand()
  {
    // No catch here, so failures go to the command loop's handler.
    CrcCommands.listFederates();
  }

  /**
   * Removes a federate.
   */
  static void resignCommand(StringTokenizer tokenizer)
  {
    try
    {
      // Both arguments are required: a missing one and a non-numeric id each get their own message
      // below.
      String name = tokenizer.nextToken();
      Integer federateId = new Integer(tokenizer.nextToken());
      System.out.println("Resigning federate " + federateId + " in federation " + name);
      CrcCommands.resignFederate(name, federateId);
    }
    catch (NoSuchElementException e)
    {
      System.out.println("Missing parameter <federation name> <federate id>");
    }
    catch (NumberFormatException e)
    {
      System.out.println("Invalid parameter <federateId>");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Destroys a federation.
   */
  static void destroyCommand(StringTokenizer tokenizer)
  {
    try
    {
      // A missing name gets a usage message; other failures print a stack trace.
      String name = tokenizer.nextToken();
      CrcCommands.destroyFederation(name);
    }
    catch (NoSuchElementException e)
    {
      System.out.println("Missing parameter <federation name>");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Creates a new federation.
   */
  static void createCommand(StringTokenizer tokenizer)
  {
    try
    {
      String name = tokenizer.nextToken();
      String urlString = tokenizer.nextToken();
      // Name and FDD URL are required, and the logical time type defaults to "HLAfloat64Time" when
      // omitted.
      String timeType = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : "HLAfloat64Time";
      CrcCommands.createFederation(name, urlString, timeType);
    }
    catch (NoSuchElementException e)
    {
      // Usage and input errors print a short message, while CRC and FDD/MIM loading failures print
      // stack traces.
      System.out.println("Missing parameter <federation name> <fdd url> <time type>");
    }
    catch (MalformedURLException e)
    {
      System.out.println("Invalid fddurl");
    }
    catch (FederationExecutionAlreadyExists e)
    {
      System.out.println("Federation already exists");
    }
    catch (RTIinternalError e)
    {
      e.printStackTrace();
    }
    catch (ErrorReadingFDD e)
    {
      System.out.println("Error reading fdd: " + e.getMessage());
    }
    catch (CouldNotCreateLogicalTimeFactory e)
    {
      e.printStackTrace();
    }
    catch (CouldNotOpenFDD e)
    {
      e.printStackTrace();
    }
    catch (CouldNotOpenMIM e)
    {
      e.printStackTrace();
    }
    catch (ErrorReadingMIM e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Prints the license details.
   */
  static void licenseCommand(StringTokenizer tokenizer)
  {
    if (tokenizer.hasMoreTokens())
    {
      // Only "LICENSE show" prints details; LICENSE alone or with any other word prints nothing.
      if (tokenizer.nextToken().equalsIgnoreCase("show"))
      {
        LicenseManager.printDetails(System.out);
      }
    }
  }
}
