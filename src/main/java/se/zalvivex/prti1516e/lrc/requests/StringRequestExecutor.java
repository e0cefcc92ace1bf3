/*
 * Parses the text command carried by a StringRequest and runs the matching diagnostic action
 * against the federate. Some commands only switch trace flags, verbose logging or ticking. The
 * rest build reports from the federation model: join status, settings, object and interaction
 * classes, subscriptions, regions and instances. Tabular reports collect rows of strings, turn
 * them into a table through RequestUtility, then send it with a header row via sendTable.
 * Dump-style reports print into an in-memory PrintStream and send the buffered text via sendText.
 */
package se.zalvivex.prti1516e.lrc.requests;

import com.google.common.base.Joiner;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.jetbrains.annotations.Nullable;

import se.zalvivex.prti1516e.common.PropertiesConverter;
import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClass;
import se.zalvivex.prti1516e.fdd.interactions.InteractionClassSubscribeInfo;
import se.zalvivex.prti1516e.fdd.objects.AttributeClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.fdd.objects.ObjectClassSubscribeInfo;
import se.zalvivex.prti1516e.logging.ValueFormatter;
import se.zalvivex.prti1516e.logging.DebugLog;
import se.zalvivex.prti1516e.lrc.Attribute;
import se.zalvivex.prti1516e.lrc.ObjectInstance;
import se.zalvivex.prti1516e.lrc.TraceFilter;
import se.zalvivex.prti1516e.lrc.JoinStatus;
import se.zalvivex.prti1516e.lrc.FederateState;
import se.zalvivex.prti1516e.model.StringRequest;
import se.zalvivex.prti1516e.util.StringUtilities;
import se.zalvivex.prti1516e.util.CharBuilder;
import se.zalvivex.prti1516e.util.settings.Settings;
import se.zalvivex.prti1516e.util.ThreadDumper;

/**
 * Handles one request: the utility, sink and request are fixed at construction, and execute is the
 * method that acts on them.
 */
class StringRequestExecutor {

  /**
   * Formats names, rates, modes and order or transport types, groups classes, and sends finished
   * text or tables back to the requester.
   */
  private final RequestUtility utility;
  /**
   * Gives access to the federation model, federate id, trace filter, join status and value
   * formatter that every report reads.
   */
  private final RequestSink federate;
  private final StringRequest request;

  StringRequestExecutor(RequestUtility utility, RequestSink federate, StringRequest request) {
    this.utility = utility;
    this.federate = federate;
    this.request = request;
  }

  /**
   * Splits the command on whitespace using StringTokenizer's default delimiters; the first token
   * selects the action and the rest become arguments. Names are compared case-insensitively. A
   * blank or whitespace-only command returns at once, and an unrecognised command falls through
   * every branch and does nothing.
   */
  public void execute() {
    final StringTokenizer tokens = new StringTokenizer(request._command);
    if (!tokens.hasMoreTokens())
      return;
    final String command = tokens.nextToken();
    final List<String> arguments = new ArrayList<>();
    while (tokens.hasMoreTokens()) {
      arguments.add(tokens.nextToken());
    }
    // Only the first argument is used; with none, null is passed, which setTracing treats as both
    // directions. For example "trace RTIambassador" enables service tracing only.
    if (command.equalsIgnoreCase("trace")) {
      trace(arguments.size() > 0 ? arguments.get(0) : null);
    }
    else if (command.equalsIgnoreCase("untrace")) {
      untrace(arguments.size() > 0 ? arguments.get(0) : null);
    }
    else if (command.equalsIgnoreCase("verbose")) {
      DebugLog.enableVerbose();
    }
    else if (command.equalsIgnoreCase("silent")) {
      DebugLog.disableVerbose();
    }
    else if (command.equalsIgnoreCase("dump")) {
      dump();
    }
    else if (command.equalsIgnoreCase("threads")) {
      // The guid argument is optional; for "threads guid=7" the reply text starts with "guid=7" on
      // its own line.
      reportThreads(getArgument(arguments, "guid"));
    }
    else if (command.equalsIgnoreCase("joinStatus")) {
      reportJoinStatus(getArgument(arguments, "guid"));
    }
    else if (command.equalsIgnoreCase("settings")) {
      reportSettings();
    }
    else if (command.equalsIgnoreCase("federation")) {
      reportFederation();
    }
    else if (command.equalsIgnoreCase("osubs")) {
      reportObjectSubscriptions();
    }
    else if (command.equalsIgnoreCase("osubsr")) {
      reportRegionSubscriptions();
    }
    else if (command.equalsIgnoreCase("isubs")) {
      reportInteractionSubscriptions();
    }
    else if (command.equalsIgnoreCase("assoc")) {
      reportObjectInstances();
    }
    else if (command.equalsIgnoreCase("regions")) {
      reportRegions();
    }
    else if (command.equalsIgnoreCase("userclasses")) {
      // The four class commands differ only in group and filter; the trailing "f" variants pass
      // OnlyPS to drop entries neither published nor subscribed.
      reportObjectClasses(RequestUtility.ObjectClassGroup.User, ReportFilter.All);
    }
    else if (command.equalsIgnoreCase("userclassesf")) {
      reportObjectClasses(RequestUtility.ObjectClassGroup.User, ReportFilter.OnlyPS);
    }
    else if (command.equalsIgnoreCase("momclasses")) {
      reportObjectClasses(RequestUtility.ObjectClassGroup.Mom, ReportFilter.All);
    }
    else if (command.equalsIgnoreCase("momclassesf")) {
      reportObjectClasses(RequestUtility.ObjectClassGroup.Mom, ReportFilter.OnlyPS);
    }
    else if (command.equalsIgnoreCase("userinteractions")) {
      reportInteractionClasses(RequestUtility.ObjectClassGroup.User, ReportFilter.All);
    }
    else if (command.equalsIgnoreCase("userinteractionsf")) {
      reportInteractionClasses(RequestUtility.ObjectClassGroup.User, ReportFilter.OnlyPS);
    }
    else if (command.equalsIgnoreCase("mominteractions")) {
      reportInteractionClasses(RequestUtility.ObjectClassGroup.Mom, ReportFilter.All);
    }
    else if (command.equalsIgnoreCase("mominteractionsf")) {
      reportInteractionClasses(RequestUtility.ObjectClassGroup.Mom, ReportFilter.OnlyPS);
    }
    else if (command.equalsIgnoreCase("tick")) {
      tick();
    }
    else if (command.equalsIgnoreCase("version")) {
      // Unlike every other report, the version is printed to standard output rather than sent
      // through the utility.
      System.out.println(Version.getFullVersion());
    }
  }

  /**
   * Returns the text after the first argument that starts with name followed by "=", so ["x",
   * "guid=ab"] with "guid" yields "ab". The prefix match is case-sensitive, later duplicates are
   * ignored, and null means the argument was absent.
   */
  @Nullable
  private static String getArgument(List<String> arguments, String name) {
    for (String argument : arguments) {
      if (argument.startsWith(name + "="))
        return argument.substring(name.length() + 1);
    }
    return null;
  }

  public void trace(String ambassador) {
    setTracing(ambassador, true);
  }

  public void untrace(String ambassador) {
    setTracing(ambassador, false);
  }

  /**
   * A null ambassador switches both service and callback tracing. "RTIambassador" and
   * "FederateAmbassador" match case-insensitively. Any other name changes nothing and reports no
   * error.
   */
  public void setTracing(String ambassador, boolean to) {
    TraceFilter traceSettings = this.federate.getTraceFilter();

    if (ambassador == null) {
      traceSettings.setTraceServices(to);
      traceSettings.setTraceCallbacks(to);
    }
    else if (ambassador.equalsIgnoreCase("RTIambassador")) {
      traceSettings.setTraceServices(to);
    }
    else if (ambassador.equalsIgnoreCase("FederateAmbassador")) {
      traceSettings.setTraceCallbacks(to);
    }

  }

  /**
   * Captures the thread dump, written with an empty line prefix, into a byte buffer. It is then
   * converted to a string with the platform default charset and sent as a single text message.
   */
  private void reportThreads(final String id) {
    final ByteArrayOutputStream r = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(r);
    new ThreadDumper().printThreadDump("", ps);
    final String message = prefixGuid(id, r.toString());
    utility.sendText(message);
  }

  /**
   * Puts the requester's guid on a first line so the reply can be matched to its request; a null
   * id leaves the message unchanged.
   */
  private static String prefixGuid(String id, String message) {
    if (id != null)
      message = "guid=" + id + "\n" + message;
    return message;
  }

  private void reportJoinStatus(final String id) {
    final String message = prefixGuid(id, buildJoinStatus());
    utility.sendText(message);
  }

  /**
   * Builds a narrative of the join in stage order: semaphore, federate lock, federation data, peer
   * list, peer connections, executor shutdown, then the final outcome. Each stage that has not
   * finished adds a waiting line and returns early, so the text ends at the first incomplete step.
   */
  private String buildJoinStatus() {
    final StringBuilder r = new StringBuilder();
    final JoinStatus state = this.federate.getJoinStatus();

    // The line is skipped only when attempts equals exactly 1; any other count, including zero, is
    // printed.
    if (state.attempts != 1)
      r.append(String.format("%d previous attempt(s) have failed.\n", state.attempts));
    if (state.semaphoreAcquired)
      r.append(String.format("Join semaphore acquired after %d timeout(s).\n", state.semaphoreTimeouts));
    else
      r.append(String.format("Join semaphore still not acquired after %d timeout(s).\n", state.semaphoreTimeouts));
    // Each early return here means later flags are not inspected. A federate that is not yet
    // locked never reports peer details, even if peer fields are already filled.
    if (!state.federateLocked) {
      r.append(String.format("Waiting to lock federate.\n"));
      return r.toString();
    }
    if (!state.federationDataProcessed) {
      r.append(String.format("Waiting for federation data processing to complete.\n"));
      return r.toString();
    }
    r.append(String.format("Federation data processed. FOM loaded.\n"));
    if (!state.peerListLoaded) {
      r.append(String.format("Waiting for peer list loading to complete.\n"));
      return r.toString();
    }
    r.append(String.format("Peer count: %d.\n", state.peers.size()));
    r.append(String.format("Initiating connections to peer federates.\n"));

    // Picks one description per peer from its flags, with later, more specific cases overwriting
    // the default. For example, connected with no return received and returnFailed false gives
    // "waiting for return". A peer with a return received but neither data processed nor
    // logged-and-resigned keeps "connected, sending hello".
    for (Map.Entry<Integer, JoinStatus.PeerStatus> entry : state.peers.entrySet()) {
      final JoinStatus.PeerStatus peer = entry.getValue();
      String description = "connecting";

      if (!peer.connected) {
        if (peer.resultLogged)
          description = "connection failed (" + peer.failureReason + "), result logged";
        else
          description = "connection failed (" + peer.failureReason + ")";
      }
      else {
        description = "connected, sending hello";

        if (!peer.returnReceived) {
          if (peer.returnFailed)
            description = "connected, hello sent, return failed (" + peer.failureReason + "), result logged.";
          else
            description = "connected, hello sent, waiting for return.\n";
        }
        else {
          if (peer.peerDataProcessed) {
            description = "connected, hello sent, return received, peer data acquired, result logged, peer data processed";
          }
          else if (peer.resultLogged && peer.peerResigned) {
            description = "connected, hello sent, return received, peer data acquired, result logged, peer had resigned";
          }
        }
      }

      r.append(String.format("  Peer %d %s\n", entry.getKey(), description));
    }

    // peersLogged is read through get(), while the other counters are plain fields. The total is
    // the size of the peers map, not a separate count.
    r.append(String.format(
      "Peers results logged: %d, started: %d, processed: %d out of %d\n",
      state.peersLogged.get(), state.peersStarted, state.peersProcessed, state.peers.size()));

    if (state.allPeersProcessed)
      r.append(String.format("All peers processed. Shutting down executor\n"));
    // The outcome line is added only after the executor has shut down; until then the report stops
    // at the peer summary.
    if (!state.executorShutDown)
      return r.toString();
    r.append(String.format("Executor has been shut down. Performing post-join initialization.\n"));
    if (state.joinComplete)
      r.append(String.format("Join complete.\n"));
    else
      r.append(String.format("Join failed (%s).\n", state.failureReason));
    return r.toString();
  }

  /**
   * Converts the global Settings to Properties and then to a map, which StringUtilities turns into
   * a two-column table sorted by its contents.
   */
  private void reportSettings() {
    final String[][] sorted = StringUtilities.createSortedTableFromMap(
      Maps.fromProperties(PropertiesConverter.convert(Settings.asProperties())));
    final String[] headers = {"Setting", "Value"};
    utility.sendTable(headers, sorted);
  }

  /**
   * Lists every subscription this federate holds, one row per class, attribute and region, with
   * formatted rate and mode.
   */
  private void reportObjectSubscriptions() {
    final FederateState state = federate.getFederateState();
    final List<String[]> records = new ArrayList<>(500);

    for (ObjectClass objectClass : federate.getFederation().getObjectClasses()) {
      final Integer classHandle = objectClass.getId();
      final String className = utility.formatObjectClassName(objectClass.getName());

      for (AttributeClass attribute : objectClass.getAttributes()) {
        final Collection<ObjectClassSubscribeInfo> subscriptions = attribute.getSubscriptions(federate.getFederateId());

        if (!subscriptions.isEmpty()) {
          final String attributeName = attribute.getName();

          for (ObjectClassSubscribeInfo subscription : subscriptions) {
            // An attribute's subscription list can hold entries under other class handles. Only
            // entries whose handle equals the class being walked are kept, so each row belongs to
            // exactly one class.
            if (subscription.getClassHandle().equals(classHandle)) {
              final CharBuilder description = new CharBuilder();
              final Region region = subscription.getRegion();
              region.append(federate.getValueFormatter(), description);
              final int id = region.getId();
              final String rid;

              // Region id 0 is shown as "<default>" without its description. Other ids are split
              // into halves, so id 65539 (0x10003) formats as " 1:003" followed by the region
              // description.
              if (id == 0)
                rid = "<default>";
              else {
                // upper 16 bits and lower 16 bits of the region id
                final String prefix = String.format("%2d:%03d", id >> 16, id & 0xFFFF);
                rid = prefix + " " + description;
              }

              final double rate = subscription.getRate();
              records.add(new String[] {
                className,
                attributeName,
                utility.formatRate(rate),
                rid,
                utility.formatMode(subscription.getMode())});
            }
          }
        }
      }
    }

    final String[][] values = utility.toTable(records);
    final String[] headers = {"Object Class", "Attribute", "Rate", "Region", "Mode"};
    utility.sendTable(headers, values);
  }

  /**
   * Builds a per-attribute table for classes of one group. modeIndex adds 2 when published and 1
   * when subscribed, then indexes modes. For example, published and subscribed gives 3, which is
   * "Pub/Sub", and neither gives 0, "--".
   */
  private void reportObjectClasses(RequestUtility.ObjectClassGroup group, ReportFilter filter) {
    final FederateState state = federate.getFederateState();
    final String[] modes = {"--     ", "Sub    ", "Pub    ", "Pub/Sub"};
    final List<String[]> records = new ArrayList<>(500);

    for (ObjectClass objectClass : federate.getFederation().getObjectClasses()) {
      final RequestUtility.ObjectClassGroup objectClassGroup = utility.getGroup(objectClass);

      // Classes outside the requested group are skipped before any attribute is examined.
      if (!(objectClassGroup == group))
        continue;
      final String cname = utility.formatObjectClassName(objectClass.getName());

      for (AttributeClass attribute : objectClass.getAttributes()) {
        int modeIndex = 0;

        if (objectClass.isAttributePublished(federate.getFederateId(), attribute))
          modeIndex += 2;

        String order = "-";

        if (attribute.hasSubscription(federate.getFederateId(), objectClass.getId())) {
          ++modeIndex;
          // A subscription that exists but is not reported by isSubscribed is formatted as
          // receive-only. Without a subscription the Mode column stays "-".
          final boolean receiveOnly = !attribute.isSubscribed(federate.getFederateId(), objectClass.getId());
          order = utility.formatMode(receiveOnly);
        }

        final String attributeName = attribute.getName();

        // With OnlyPS, attributes that are neither published nor subscribed produce no row; All
        // keeps them with "--".
        if (filter != ReportFilter.All && modeIndex == 0)
          continue;
        final String mode = modes[modeIndex];
        records.add(
          new String[] {
            cname,
            attributeName,
            mode,
            utility.formatOrderType(attribute.getOrderType()),
            utility.formatTransportType(attribute.getTransportType()),
            order});
      }
    }

    final String[][] values = utility.toTable(records);
    final String[] headers =
      new String[] {"Object class", "Attribute", "Pub/Sub", "Order type", "Transport type", "Mode"};
    utility.sendTable(headers, values);
  }

  /**
   * Sends the federation's full state dump, printed with an empty prefix and the federate's value
   * formatter, as one text message.
   */
  private void reportFederation() {
    final ByteArrayOutputStream r = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(r);
    federate.getFederation().dumpState("", ps, federate.getValueFormatter());
    final String message = r.toString();
    utility.sendText(message);
  }

  /**
   * Groups this federate's object subscriptions by region, then by class. Each region and class
   * pair becomes one row with its attribute names joined by commas. The class name here is the raw
   * getName value, not passed through formatObjectClassName.
   */
  private void reportRegionSubscriptions() {
    final FederateState state = federate.getFederateState();
    final ValueFormatter rtiServices = federate.getValueFormatter();
    final Map<String, Multimap<String, String>> data = Maps.newHashMap();
    final List<String[]> records = new ArrayList<>(500);

    for (ObjectClass objectClass : federate.getFederation().getObjectClasses()) {
      final Integer classHandle = objectClass.getId();
      final String className = objectClass.getName();

      for (AttributeClass attribute : objectClass.getAttributes()) {
        final Collection<ObjectClassSubscribeInfo> subscriptions = attribute.getSubscriptions(federate.getFederateId());

        if (!subscriptions.isEmpty()) {
          final String attributeName = attribute.getName();

          for (ObjectClassSubscribeInfo subscription : subscriptions) {
            if (subscription.getClassHandle().equals(classHandle)) {
              final CharBuilder description = new CharBuilder();
              final Region region = subscription.getRegion();
              region.append(rtiServices, description);
              final int id = region.getId();
              final String rid;

              // Uses the same region labelling as reportObjectSubscriptions, so the same region
              // yields the same key and its rows merge.
              if (id == 0)
                rid = "<default>";
              else {
                final String prefix = String.format("%2d:%03d", id >> 16, id & 0xFFFF);
                rid = prefix + " " + description;
              }

              // Creates the per-region multimap on first use. HashMultimap stores each class and
              // attribute pair once, so a repeated subscription does not duplicate a name.
              Multimap<String, String> classSubscriptions = data.get(rid);
              if (classSubscriptions == null) {
                classSubscriptions = HashMultimap.create();
                data.put(rid, classSubscriptions);
              }

              classSubscriptions.put(className, attributeName);
            }
          }
        }
      }
    }

    // Iterates hash-based maps, so the row order of regions, and of classes within a region, is
    // not defined.
    for (final Map.Entry<String, Multimap<String, String>> item : data.entrySet()) {
      final String regionDescription = item.getKey();
      final Multimap<String, String> classed = item.getValue();
      final Joiner flatter = Joiner.on(", ");

      for (final String objectClassName : classed.keySet()) {
        final Collection<String> attributes = classed.get(objectClassName);
        records.add(new String[] {regionDescription, objectClassName, flatter.join(attributes)});
      }
    }

    final String[][] values = utility.toTable(records);
    final String[] headers = {"Region", "Object Class", "Attributes"};
    utility.sendTable(headers, values);
  }

  /**
   * Same Pub/Sub encoding as reportObjectClasses, applied once per interaction class. The
   * published check is isPublished with no federate id, while the subscription checks use this
   * federate's id.
   */
  private void reportInteractionClasses(RequestUtility.ObjectClassGroup group, ReportFilter filter) {
    final FederateState state = federate.getFederateState();
    final String[] modes = {"--     ", "Sub    ", "Pub    ", "Pub/Sub"};
    final List<String[]> records = new ArrayList<>(500);

    for (InteractionClass interactionClass : federate.getFederation().getInteractionClasses()) {
      final String cname = utility.formatInteractionClassName(interactionClass.getName());
      // The class name is formatted before the group test, so it is computed even for classes that
      // are then skipped.
      final boolean include = (utility.getGroup(interactionClass) == group);

      if (!include)
        continue;

      int modeIndex = 0;

      if (interactionClass.isPublished())
        modeIndex += 2;

      String order = "-";

      if (interactionClass.hasSubscriptions(federate.getFederateId())) {
        ++modeIndex;
        // Subscriptions that exist without an active one are formatted as receive-only.
        final boolean receiveOnly = !interactionClass.hasActiveSubscription(federate.getFederateId());
        order = utility.formatMode(receiveOnly);
      }

      if (filter != ReportFilter.All && modeIndex == 0)
        continue;
      final String mode = modes[modeIndex];
      records.add(
        new String[] {
          cname,
          mode,
          utility.formatOrderType(interactionClass.getOrderType()),
          utility.formatTransportType(interactionClass.getTransportType()),
          order});
    }

    final String[][] values = utility.toTable(records);
    final String[] headers =
      new String[] {"Interaction Class", "Pub/Sub", "Order type", "Transport type", "Mode"};
    utility.sendTable(headers, values);
  }

  /**
   * Calls the sink's tick with the fixed arguments 0.1 and 1.0; the command takes no arguments of
   * its own.
   */
  private void tick() {
    this.federate.tick(0.1, 1.0);
  }

  /**
   * Prints the federate's own state into a buffer and sends it as text, unlike reportFederation,
   * which dumps the federation model.
   */
  private void dump() {
    final ByteArrayOutputStream r = new ByteArrayOutputStream();
    final PrintStream ps = new PrintStream(r);
    this.federate.printState(ps);
    utility.sendText(r.toString());
  }

  /**
   * Selects rows in the class reports: All keeps every entry, and OnlyPS keeps only entries
   * published or subscribed, where modeIndex is above 0.
   */
  private enum ReportFilter {
    All,
    OnlyPS
  }

  /**
   * Lists the regions attached to each live instance's attributes. Deleted instances and
   * attributes without regions are skipped.
   */
  private void reportObjectInstances() {
    this.federate.getFederateState();
    final List<String[]> records = new ArrayList<>(500);

    for (ObjectInstance instance : federate.getFederation().getObjectInstances()) {
      if (instance.isDeleted())
        continue;
      final String handle = String.valueOf(instance.getInstanceHandle());
      final String name = instance.getName();
      final String className = utility.formatObjectClassName(instance.getObjectClass().getName());

      for (Attribute attribute : instance.getAttributes()) {
        final String attributeName = attribute.getAttributeClass().getName();

        if (!attribute.hasRegions())
          continue;
        // Collecting into a HashSet removes duplicates, so an attribute gets one row per distinct
        // region in no defined order.
        final Set<Region> regions = Sets.newHashSet();
        attribute.collectRegions(regions);
        for (Region region : regions) {
          final CharBuilder description = new CharBuilder();
          region.append(federate.getValueFormatter(), description);
          final int id = region.getId();
          // Unlike the subscription reports, the id has no padding and no default label, so 65539
          // prints as "1:3" and id 0 as "0:0", each followed by the description.
          final String rid = (id >> 16) + ":" + (id & 0xFFFF) + " " + description;
          records.add(new String[] {handle, name, className, attributeName, rid});
        }
      }
    }

    final String[][] values = utility.toTable(records);
    final String[] headers = new String[] {"Id", "Name", "Object Class", "Attribute", "Region"};
    utility.sendTable(headers, values);
  }

  /**
   * One row per interaction subscription of this federate, showing the formatted class name, mode
   * and region label.
   */
  private void reportInteractionSubscriptions() {
    final FederateState state = federate.getFederateState();
    final List<String[]> records = new ArrayList<>(500);

    for (InteractionClass interaction : federate.getFederation().getInteractionClasses()) {
      interaction.getHandle();
      final String className = interaction.getName();

      for (InteractionClassSubscribeInfo subscription : interaction.getSubscribeInfos(federate.getFederateId())) {
        final CharBuilder description = new CharBuilder();
        final Region region = subscription.getRegion();
        region.append(federate.getValueFormatter(), description);
        final int id = region.getId();
        final String rid;

        // Region id 0 is labelled "<default>"; others use the padded high:low form, so 65539
        // becomes " 1:003".
        if (id == 0)
          rid = "<default>";
        else {
          final String prefix = String.format("%2d:%03d", id >> 16, id & 0xFFFF);
          rid = prefix + " " + description;
        }

        records.add(new String[] {utility.formatInteractionClassName(className), utility.formatMode(subscription.getMode()), rid});
      }
    }

    final String[][] values = utility.toTable(records);
    final String[] headers = new String[] {"Interaction Class", "Type", "Region"};
    utility.sendTable(headers, values);
  }

  /**
   * Lists every region the federation's iterator yields, with the padded id and its formatted
   * definition.
   */
  private void reportRegions() {
    this.federate.getFederateState();
    final List<String[]> records = new ArrayList<>(500);

    for (final Iterator<Region> iterator = federate.getFederation().getRegions(); iterator.hasNext();) {
      final Region region = iterator.next();
      final CharBuilder description = new CharBuilder();
      region.append(federate.getValueFormatter(), description);
      final int rid = region.getId();
      // There is no default label here, so region id 0 appears as " 0:000".
      final String id = String.format("%2d:%03d", rid >> 16, rid & 0xFFFF);
      final String definition = description.toString();
      records.add(new String[] {id, definition});
    }

    final String[][] values = utility.toTable(records);
    final String[] headers = new String[] {"Id", "Definition"};
    utility.sendTable(headers, values);
  }
}
