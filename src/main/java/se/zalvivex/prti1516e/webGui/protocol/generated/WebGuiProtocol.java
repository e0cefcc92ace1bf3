/*
 * Parses an embedded serialized Protocol Buffers schema into a FileDescriptor once, while the
 * class initializes, and hands out that same object through getDescriptor. A static block then
 * finds each message type's Descriptor by its position. Top-level types come from the file's
 * message list, and nested types come from their parent's nested list. For each type it builds a
 * FieldAccessorTable that ties the descriptor's fields to accessor methods on the message class
 * and its Builder. Static initializers run in textual order, so the descriptor field must be set
 * before the static block, and each parent descriptor before its nested ones.
 */
package se.zalvivex.prti1516e.webGui.protocol.generated;

/**
 * Holds only static state and has a private constructor. The first use of any member runs all the
 * initialization below once, and every later use sees the same descriptor and tables.
 */
public final class WebGuiProtocol {
  /**
   * Private, so the class cannot be instantiated from outside.
   */
  private WebGuiProtocol() {}
  /**
   * Returns the field that buildDescriptor filled and never rebuilds it. The static block calls
   * this for every top-level lookup. That works only because the descriptor field is declared, and
   * so initialized, before that block.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This stays a field initializer above the static block. Java runs static initializers from top
   * to bottom. If this moved below the block, getDescriptor would still return null there, and the
   * first getMessageTypes() call would throw NullPointerException.
   */
  private static final com.google.protobuf.Descriptors.FileDescriptor
      descriptor = buildDescriptor();
  /**
   * Called exactly once, from the initializer of descriptor. It declares no checked exceptions,
   * which a static field initializer requires, and any failure stops the class from loading.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor buildDescriptor() {
    // The whole schema in serialized form, one character per byte, joined from literal pieces into
    // a single compile-time constant. The order of message types inside it fixes every get(n)
    // index in the static block. Each type's field order fixes the order of names in its accessor
    // table, so this data and that block must change together.
    String descriptorData = "\n\024WebGuiProtocol.proto\"1\n\rInstanceCount\022\021" +
            "\n\tclassName\030\001 \002(\t\022\r\n\005count\030\002 \002(\005\"\356\001\n\nFed" +
            "eration\022\026\n\016federationName\030\001 \002(\t\022!\n\016joine" +
            "dFederate\030\002 \003(\0132\t.Federate\022#\n\020resignedFe" +
            "derate\030\007 \003(\0132\t.Federate\022%\n\rinstanceCount" +
            "\030\004 \003(\0132\016.InstanceCount\022\021\n\tfomModule\030\003 \003(" +
            "\t\022\021\n\tstartTime\030\005 \002(\003\0223\n\024synchronization" +
            "Point\030\006 \003(\0132\025.SynchronizationPoint\"\'\n\rFe" +
            "derationKey\022\026\n\016federationName\030\001 \002(\t\"Y\n\022K" +
            "nownInstanceCount\022\021\n\tclassName\030\001 \002(\t\022\027\n\017" +
            "discoveredCount\030\002 \002(\005\022\027\n\017registeredCount" +
            "\030\003 \002(\005\"\232\004\n\010Federate\022\014\n\004name\030\001 \001(\t\022\014\n\004typ" +
            "e\030\002 \001(\t\022\014\n\004host\030\003 \001(\t\022\032\n\022adapterDescript" +
            "ion\030\004 \001(\t\022\n\n\002id\030\005 \001(\005\022\037\n\027federationExec" +
            "utionName\030\006 \001(\t\022\035\n\025hasKnownInstanceCount" +
            "\030\025 \001(\b\022*\n\rinstanceCount\030\007 \003(\0132\023.KnownIns" +
            "tanceCount\022\025\n\rhasRegistered\030\010 \001(\b\022\020\n\010join" +
            "Time\030\t \001(\003\022\022\n\nresignTime\030\n \001(\003\022#\n\014declar" +
            "ations\030\013 \001(\0132\r.Declarations\022\023\n\013hasDeclar" +
            "ed\030\026 \001(\b\022\027\n\017timeConstrained\030\014 \001(\b\022\026\n\016tim" +
            "eRegulating\030\r \001(\b\022\021\n\tisSending\030\016 \001(\b\022\023\n\013" +
            "isReceiving\030\017 \001(\b\022\022\n\nlrcVersion\030\020 \001(\t\022\024\n" +
            "\014advertisedIp\030\021 \001(\t\022\024\n\014usingBooster\030\022 \001(" +
            "\b\022\021\n\tboosterIp\030\023 \001(\t\022\023\n\013boosterName\030\024 \001(" +
            "\t\022\030\n\020unresponsiveTime\030\031 \001(\003\"H\n\013FederateKe" +
            "y\022%\n\rfederationKey\030\001 \002(\0132\016.FederationKey" +
            "\022\022\n\nfederateId\030\002 \002(\005\"\300\002\n\014Declarations\022$\n" +
            "\006object\030\001 \003(\0132\024.Declarations.Object\022.\n\013in" +
            "teraction\030\002 \003(\0132\031.Declarations.Interactio" +
            "n\032\220\001\n\006Object\022\021\n\tclassName\030\001 \001(\t\0221\n\tattrib" +
            "ute\030\002 \003(\0132\036.Declarations.Object.Attribute" +
            "\032@\n\tAttribute\022\014\n\004name\030\001 \001(\t\022\021\n\tpublished" +
            "\030\002 \001(\b\022\022\n\nsubscribed\030\003 \001(\b\032G\n\013Interactio" +
            "n\022\021\n\tclassName\030\001 \001(\t\022\021\n\tpublished\030\002 \001(\b\022" +
            "\022\n\nsubscribed\030\003 \001(\b\"R\n\010Instance\022\n\n\002id\030\001 \001" +
            "(\005\022\014\n\004name\030\002 \001(\t\022\021\n\tclassName\030\003 \001(\t\022\031\n\021p" +
            "roducingFederate\030\005 \001(\005\"\255\001\n\024SynchronizationP" +
            "oint\022\r\n\005label\030\001 \002(\t\022\027\n\017pendingFederate\030\002 " +
            "\003(\005\022\030\n\020achievedFederate\030\003 \003(\005\022%\n\rfederati" +
            "onKey\030\004 \002(\0132\016.FederationKey\022\026\n\016registered" +
            "Time\030\005 \001(\003\022\024\n\014achievedTime\030\006 \001(\003\"[\n\010LogE" +
            "ntry\022\r\n\005level\030\001 \002(\005\022\f\n\004time\030\002 \002(\003\022\f\n\004text" +
            "\030\003 \002(\t\022\022\n\nfederation\030\004 \001(\t\022\020\n\010federate\030\005" +
            " \001(\t\"\037\n\014StateRequest\022\017\n\007passkey\030\001 \001(\t\"\330\003" +
            "\n\rStateResponse\022\037\n\nfederation\030\001 \003(\0132\013.Fed" +
            "eration\022\014\n\004host\030\003 \002(\t\022\024\n\014advertisedIp\030\r " +
            "\001(\t\022\014\n\004port\030\004 \002(\005\022\022\n\nuseBooster\030\016 \001(\b\022\021\n\t" +
            "boosterIP\030\017 \001(\t\022\023\n\013boosterName\030\020 \001(\t\022\024\n\014u" +
            "seMulticast\030\021 \002(\b\022\030\n\020multicastAddress\030\022 " +
            "\001(\t\022\025\n\rmulticastPort\030\023 \001(\005\022\024\n\014useHeartbea" +
            "t\030\024 \001(\b\022\025\n\rheartbeatRate\030\025 \001(\005\022\020\n\010nickNa" +
            "me\030\005 \002(\t\022\025\n\rlastTimeStamp\030\006 \002(\003\022\021\n\tstartT" +
            "ime\030\007 \002(\003\022\033\n\010logEntry\030\010 \003(\0132\t.LogEntry\022\024" +
            "\n\favailableApi\030\t \003(\t\022\022\n\nlicensedTo\030\n \001(\t" +
            "\022\024\n\014maxFederates\030\013 \001(\005\022\032\n\022usingAutoDiscov" +
            "ery\030\014 \001(\b\022\017\n\007version\030\026 \002(\t\"\204\006\n\016UpdatesRe" +
            "quest\022\025\n\rlastTimestamp\030\001 \002(\003\022F\n\030knownInst" +
            "anceDataRequest\030\002 \003(\0132$.UpdatesRequest.Kn" +
            "ownInstanceRequest\022H\n\032knownInstanceUpdat" +
            "eRequest\030\003 \003(\0132$.UpdatesRequest.KnownInst" +
            "anceRequest\022-\n\027declarationsDataRequest\030\004 " +
            "\003(\0132\014.FederateKey\022/\n\031declarationsUpdateRe" +
            "quest\030\005 \003(\0132\014.FederateKey\022)\n\023federateTime" +
            "Request\030\006 \003(\0132\014.FederateKey\022&\n\020federateAc" +
            "tivity\030\007 \003(\0132\014.FederateKey\022<\n\023instanceDat" +
            "aRequest\030\010 \003(\0132\037.UpdatesRequest.InstanceR" +
            "equest\022>\n\025instanceUpdateRequest\030\t \003(\0132\037.U" +
            "pdatesRequest.InstanceRequest\022\017\n\007passkey\030" +
            "\n \001(\t\032y\n\024KnownInstanceRequest\022\021\n\tclassNam" +
            "e\030\004 \002(\t\022!\n\013federateKey\030\005 \002(\0132\014.FederateK" +
            "ey\022\025\n\rfirstInstance\030\006 \002(\005\022\024\n\flastInstance" +
            "\030\007 \002(\005\032\213\001\n\017InstanceRequest\022\021\n\tclassName\030" +
            "\004 \002(\t\022%\n\rfederationKey\030\005 \002(\0132\016.Federation" +
            "Key\022\025\n\rfirstInstance\030\006 \002(\005\022\024\n\flastInstan" +
            "ce\030\007 \002(\005\022\021\n\ttimestamp\030\010 \001(\003\"]\n\017UpdatesRe" +
            "sponse\022\025\n\rlastTimestamp\030\001 \002(\003\022\027\n\006update\030" +
            "\002 \003(\0132\007.Update\022\032\n\022refreshRecommended\030\003 \001" +
            "(\b\",\n\006Update\022\022\n\nupdateCode\030\001 \002(\005\022\016\n\006upda" +
            "te\030\002 \002(\f\"+\n\017LogEntryCreated\022\030\n\005entry\030\001 \002" +
            "(\0132\t.LogEntry\"4\n\021FederationCreated\022\037\n\nfe" +
            "deration\030\001 \002(\0132\013.Federation\"W\n\033Federatio" +
            "nFomModulesChanged\022%\n\rfederationKey\030\001 \002(\013" +
            "2\016.FederationKey\022\021\n\tfomModule\030\002 \003(\t\"j\n\032F" +
            "ederationInstancesChanged\022%\n\rfederationKe" +
            "y\030\001 \002(\0132\016.FederationKey\022%\n\rinstanceCount\030" +
            "\002 \003(\0132\016.InstanceCount\"<\n\023FederationDestro" +
            "yed\022%\n\rfederationKey\030\001 \002(\0132\016.FederationKe" +
            "y\"-\n\016FederateJoined\022\033\n\010federate\030\001 \002(\0132\t.F" +
            "ederate\"\336\001\n\017FederateChanged\022!\n\013federateKe" +
            "y\030\005 \002(\0132\014.FederateKey\022*\n\rinstanceCount\030\007 " +
            "\003(\0132\023.KnownInstanceCount\022#\n\014declarations\030" +
            "\013 \001(\0132\r.Declarations\022\027\n\017timeConstrained\030" +
            "\014 \001(\b\022\026\n\016timeRegulating\030\r \001(\b\022\021\n\tisSendin" +
            "g\030\016 \001(\b\022\023\n\013isReceiving\030\017 \001(\b\"u\n\037Aggregate" +
            "dKnownInstancesChanged\022!\n\013federateKey\030\005 \002" +
            "(\0132\014.FederateKey\022/\n\022knownInstanceCount\030\007 " +
            "\003(\0132\023.KnownInstanceCount\"\227\001\n\025KnownInstanc" +
            "esUpdated\022!\n\013federateKey\030\001 \002(\0132\014.Federate" +
            "Key\022\021\n\tclassname\030\002 \002(\t\022\025\n\rfirstInstance\030" +
            "\003 \002(\005\022\024\n\flastInstance\030\004 \002(\005\022\033\n\binstance\030\007" +
            " \003(\0132\t.Instance\"/\n\020FederateResigned\022\033\n\010f" +
            "ederate\030\001 \002(\0132\t.Federate\"P\n\031Synchronizat" +
            "ionPointAdded\0223\n\024synchronizationPoint\030\001 \002" +
            "(\0132\025.SynchronizationPoint\"R\n\033Synchroniza" +
            "tionPointChanged\0223\n\024synchronizationPoint\030" +
            "\001 \002(\0132\025.SynchronizationPoint\"E\n\022Federate" +
            "TimeUpdate\022!\n\013federateKey\030\001 \002(\0132\014.Federat" +
            "eKey\022\014\n\004time\030\002 \002(\001\"\237\001\n\020FederateActivity\022" +
            "!\n\013federateKey\030\001 \002(\0132\014.FederateKey\022\026\n\016obj" +
            "ectsUpdated\030\003 \001(\005\022\030\n\020objectsReflected\030\004 \001" +
            "(\005\022\030\n\020interactionsSent\030\005 \001(\005\022\034\n\024interactio" +
            "nsReceived\030\006 \001(\005\"\332\001\n\tInstances\022%\n\rfederat" +
            "ionKey\030\001 \002(\0132\016.FederationKey\022\021\n\tclassname" +
            "\030\002 \002(\t\022\025\n\rfirstInstance\030\003 \002(\005\022\024\n\flastInst" +
            "ance\030\004 \002(\005\022%\n\binstance\030\007 \003(\0132\023.Instances." +
            "Instance\032?\n\010Instance\022\n\n\002id\030\001 \001(\005\022\014\n\004name\030" +
            "\002 \001(\t\022\031\n\021producingFederate\030\005 \001(\005\"T\n\024Feder" +
            "ateUnresponsive\022!\n\013federateKey\030\001 \002(\0132\014.Fe" +
            "derateKey\022\031\n\021unresponsiveSince\030\002 \001(\003\"7\n\022F" +
            "ederateResponsive\022!\n\013federateKey\030\001 \002(\0132\014." +
            "FederateKey\"[\n!DestroyFederationExecutio" +
            "nRequest\022%\n\rfederationKey\030\001 \002(\0132\016.Federat" +
            "ionKey\022\017\n\007passkey\030\002 \001(\t\"\\\n\"DestroyFederat" +
            "ionExecutionResponse\022%\n\rfederationKey\030\001 \002" +
            "(\0132\016.FederationKey\022\017\n\007success\030\002 \002(\b\"K\n\025R" +
            "esignFederateRequest\022!\n\013federateKey\030\001 \002(\013" +
            "2\014.FederateKey\022\017\n\007passkey\030\002 \001(\t\"L\n\026Resig" +
            "nFederateResponse\022!\n\013federateKey\030\001 \002(\0132\014." +
            "FederateKey\022\017\n\007success\030\002 \002(\bB5\n/se.zalvivex" +
            ".prti1516e.webGui.protocol.generatedH\001P\001";
    // Building can fail while parsing the bytes or linking type references. The catch turns any
    // exception into an unchecked one, so this method needs no throws clause.
    try {
      // A one-slot array lets the lambda below hand back its argument. A lambda may only capture
      // effectively final locals, but it may write into an element of an array that such a local
      // refers to.
      final com.google.protobuf.Descriptors.FileDescriptor[] built = new com.google.protobuf.Descriptors.FileDescriptor[1];
      // The empty dependency array builds the file as standalone, with no imported files, so every
      // message type referred to inside descriptorData must be defined in that same data. The
      // callback's only effect is to store the built root in built[0].
      com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
              new com.google.protobuf.Descriptors.FileDescriptor[] {
              }, root -> { built[0] = root; return null; });
      // Relies on the callback having run during the call above; the result is whatever it stored.
      return built[0];
    } catch (Exception e) {
      // Because this runs during static initialization, the JVM wraps it in
      // ExceptionInInitializerError. Any later attempt to use the class then fails with
      // NoClassDefFoundError instead of parsing again. The message names the schema file so the
      // cause can be told apart from other initialization failures.
      throw new RuntimeException("Failed to parse protocol buffer descriptor for \"WebGuiProtocol.proto\".", e);
    }
  }
  /**
   * Descriptor for top-level type index 0, final and assigned once in the static block. Every
   * descriptor and table in this class is package-private, so only code in this package can read
   * them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_InstanceCount_descriptor;
  /**
   * Table for the same type. Unlike the descriptor it is not final, and the static block is where
   * it gets its value.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_InstanceCount_fieldAccessorTable;
  /**
   * Set from top-level index 1. Its table lists seven names, FederationName first and
   * SynchronizationPoint last.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Federation_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Federation_fieldAccessorTable;
  /**
   * Index 2. Its only name, FederationName, also opens the Federation table, but each table
   * resolves that name against its own class.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederationKey_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederationKey_fieldAccessorTable;
  /**
   * Index 3; its table adds DiscoveredCount and RegisteredCount after ClassName.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_KnownInstanceCount_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_KnownInstanceCount_fieldAccessorTable;
  /**
   * Index 4; its table is the largest in this class, with twenty-three names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Federate_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Federate_fieldAccessorTable;
  /**
   * Index 5; its table pairs FederationKey with FederateId.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateKey_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateKey_fieldAccessorTable;
  /**
   * Index 6 and the parent of three nested types, so it must be assigned before any of them is
   * looked up.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Declarations_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Declarations_fieldAccessorTable;
  /**
   * Not a top-level type: it is nested index 0 of Declarations, bound to the class
   * Declarations.Object.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Declarations_Object_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Declarations_Object_fieldAccessorTable;
  /**
   * Two levels down, nested index 0 of Declarations.Object, so that descriptor must be assigned
   * first.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Declarations_Object_Attribute_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Declarations_Object_Attribute_fieldAccessorTable;
  /**
   * Nested index 1 of Declarations, a sibling of Declarations.Object rather than a child of it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Declarations_Interaction_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Declarations_Interaction_fieldAccessorTable;
  /**
   * Index 7. It is a separate type from Instances.Instance further down, and of the two it is the
   * only one whose table lists ClassName.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Instance_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Instance_fieldAccessorTable;
  /**
   * Index 8; six names, with Label first.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_SynchronizationPoint_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SynchronizationPoint_fieldAccessorTable;
  /**
   * Index 9; five names: Level, Time, Text, Federation and Federate.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_LogEntry_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_LogEntry_fieldAccessorTable;
  /**
   * Index 10; its table holds the single name Passkey.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_StateRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_StateRequest_fieldAccessorTable;
  /**
   * Index 11; twenty-one names, the second-largest table here.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_StateResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_StateResponse_fieldAccessorTable;
  /**
   * Index 12, the parent of KnownInstanceRequest and InstanceRequest.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UpdatesRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_UpdatesRequest_fieldAccessorTable;
  /**
   * Nested index 0 of UpdatesRequest.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UpdatesRequest_KnownInstanceRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_UpdatesRequest_KnownInstanceRequest_fieldAccessorTable;
  /**
   * Nested index 1 of UpdatesRequest. Its names differ from KnownInstanceRequest's by having
   * FederationKey in place of FederateKey and an added Timestamp.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UpdatesRequest_InstanceRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_UpdatesRequest_InstanceRequest_fieldAccessorTable;
  /**
   * Index 13; its names are LastTimestamp, Update and RefreshRecommended.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_UpdatesResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_UpdatesResponse_fieldAccessorTable;
  /**
   * Index 14; this type has a field that is also named Update.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Update_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Update_fieldAccessorTable;
  /**
   * Index 15; one name, Entry.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_LogEntryCreated_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_LogEntryCreated_fieldAccessorTable;
  /**
   * Index 16; one name, Federation.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederationCreated_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederationCreated_fieldAccessorTable;
  /**
   * Index 17; FederationKey and FomModule.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederationFomModulesChanged_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederationFomModulesChanged_fieldAccessorTable;
  /**
   * Index 18; FederationKey and InstanceCount.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederationInstancesChanged_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederationInstancesChanged_fieldAccessorTable;
  /**
   * Index 19; FederationKey alone.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederationDestroyed_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederationDestroyed_fieldAccessorTable;
  /**
   * Index 20; its one name is Federate.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateJoined_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateJoined_fieldAccessorTable;
  /**
   * Index 21; seven names, FederateKey first and IsReceiving last.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateChanged_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateChanged_fieldAccessorTable;
  /**
   * Index 22; FederateKey and KnownInstanceCount.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_AggregatedKnownInstancesChanged_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_AggregatedKnownInstancesChanged_fieldAccessorTable;
  /**
   * Index 23; its names spell Classname with a lower-case n.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_KnownInstancesUpdated_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_KnownInstancesUpdated_fieldAccessorTable;
  /**
   * Index 24; Federate alone, the same single name as index 20.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateResigned_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateResigned_fieldAccessorTable;
  /**
   * Index 25. It and index 26 below share the single name SynchronizationPoint, but they are
   * separate types with separate tables.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_SynchronizationPointAdded_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SynchronizationPointAdded_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_SynchronizationPointChanged_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SynchronizationPointChanged_fieldAccessorTable;
  /**
   * Index 27; FederateKey and Time.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateTimeUpdate_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateTimeUpdate_fieldAccessorTable;
  /**
   * Index 28; FederateKey followed by four further names.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateActivity_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateActivity_fieldAccessorTable;
  /**
   * Index 29, the parent of Instances.Instance.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Instances_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Instances_fieldAccessorTable;
  /**
   * Nested index 0 of Instances.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Instances_Instance_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_Instances_Instance_fieldAccessorTable;
  /**
   * Index 30; FederateKey and UnresponsiveSince.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateUnresponsive_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateUnresponsive_fieldAccessorTable;
  /**
   * Index 31; FederateKey alone.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_FederateResponsive_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_FederateResponsive_fieldAccessorTable;
  /**
   * Index 32; FederationKey and Passkey.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DestroyFederationExecutionRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_DestroyFederationExecutionRequest_fieldAccessorTable;
  /**
   * Index 33; FederationKey and Success.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_DestroyFederationExecutionResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_DestroyFederationExecutionResponse_fieldAccessorTable;
  /**
   * Index 34; FederateKey and Passkey.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ResignFederateRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ResignFederateRequest_fieldAccessorTable;
  /**
   * Index 35, the last top-level type.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ResignFederateResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ResignFederateResponse_fieldAccessorTable;
  static {
    // Top-level types are fetched by their position in the file's message list, so n in get(n)
    // must equal the type's position in descriptorData. Inserting a type there shifts every later
    // index in this block.
    internal_static_InstanceCount_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // A table pairs its i-th name with the i-th field of the descriptor and finds accessors by
    // reflection on the message class and its Builder. For example, "ClassName" leads to
    // getClassName on InstanceCount and setClassName on InstanceCount.Builder. A misspelt or
    // misordered name therefore breaks access to that field.
    internal_static_InstanceCount_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_InstanceCount_descriptor,
        new String[] { "ClassName", "Count", },
        InstanceCount.class,
        InstanceCount.Builder.class);
    internal_static_Federation_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Names are matched to fields purely by position. These seven must follow the field order in
    // the descriptor, whatever numbers the fields carry.
    internal_static_Federation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Federation_descriptor,
        new String[] { "FederationName", "JoinedFederate", "ResignedFederate", "InstanceCount", "FomModule", "StartTime", "SynchronizationPoint", },
        Federation.class,
        Federation.Builder.class);
    // FederationKey is resolved early because later tables, such as FederateKey and
    // SynchronizationPoint, list a field of the same name.
    internal_static_FederationKey_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_FederationKey_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederationKey_descriptor,
        new String[] { "FederationName", },
        FederationKey.class,
        FederationKey.Builder.class);
    internal_static_KnownInstanceCount_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_KnownInstanceCount_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_KnownInstanceCount_descriptor,
        new String[] { "ClassName", "DiscoveredCount", "RegisteredCount", },
        KnownInstanceCount.class,
        KnownInstanceCount.Builder.class);
    internal_static_Federate_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Names are used as given to form method names. One that starts with Has, like HasRegistered,
    // is looked up as getHasRegistered and is not read as a presence test.
    internal_static_Federate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Federate_descriptor,
        new String[] { "Name", "Type", "Host", "AdapterDescription", "Id", "FederationExecutionName", "HasKnownInstanceCount", "InstanceCount", "HasRegistered", "JoinTime", "ResignTime", "Declarations", "HasDeclared", "TimeConstrained", "TimeRegulating", "IsSending", "IsReceiving", "LrcVersion", "AdvertisedIp", "UsingBooster", "BoosterIp", "BoosterName", "UnresponsiveTime", },
        Federate.class,
        Federate.Builder.class);
    internal_static_FederateKey_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_FederateKey_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateKey_descriptor,
        new String[] { "FederationKey", "FederateId", },
        FederateKey.class,
        FederateKey.Builder.class);
    // Must run before the two statements that read Declarations' nested types. If swapped, they
    // would read a still-null static field and throw NullPointerException.
    internal_static_Declarations_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_Declarations_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Declarations_descriptor,
        new String[] { "Object", "Interaction", },
        Declarations.class,
        Declarations.Builder.class);
    // Nested types are counted within their parent, starting from 0, separately from the top-level
    // numbering.
    internal_static_Declarations_Object_descriptor =
      internal_static_Declarations_descriptor.getNestedTypes().get(0);
    // Inside Declarations, the simple name Object means this nested message class, not
    // java.lang.Object; here it is written qualified as Declarations.Object.
    internal_static_Declarations_Object_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Declarations_Object_descriptor,
        new String[] { "ClassName", "Attribute", },
        Declarations.Object.class,
        Declarations.Object.Builder.class);
    // Reads the nested list of Declarations.Object, which was assigned two statements earlier.
    internal_static_Declarations_Object_Attribute_descriptor =
      internal_static_Declarations_Object_descriptor.getNestedTypes().get(0);
    internal_static_Declarations_Object_Attribute_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Declarations_Object_Attribute_descriptor,
        new String[] { "Name", "Published", "Subscribed", },
        Declarations.Object.Attribute.class,
        Declarations.Object.Attribute.Builder.class);
    // Back to Declarations' own nested list, at index 1. Attribute lives one level deeper and
    // takes no slot here.
    internal_static_Declarations_Interaction_descriptor =
      internal_static_Declarations_descriptor.getNestedTypes().get(1);
    internal_static_Declarations_Interaction_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Declarations_Interaction_descriptor,
        new String[] { "ClassName", "Published", "Subscribed", },
        Declarations.Interaction.class,
        Declarations.Interaction.Builder.class);
    // Top-level numbering resumes at 7 after the nested types, since a nested type never takes a
    // top-level index.
    internal_static_Instance_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_Instance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Instance_descriptor,
        new String[] { "Id", "Name", "ClassName", "ProducingFederate", },
        Instance.class,
        Instance.Builder.class);
    internal_static_SynchronizationPoint_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_SynchronizationPoint_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_SynchronizationPoint_descriptor,
        new String[] { "Label", "PendingFederate", "AchievedFederate", "FederationKey", "RegisteredTime", "AchievedTime", },
        SynchronizationPoint.class,
        SynchronizationPoint.Builder.class);
    internal_static_LogEntry_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_LogEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_LogEntry_descriptor,
        new String[] { "Level", "Time", "Text", "Federation", "Federate", },
        LogEntry.class,
        LogEntry.Builder.class);
    internal_static_StateRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_StateRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_StateRequest_descriptor,
        new String[] { "Passkey", },
        StateRequest.class,
        StateRequest.Builder.class);
    // BoosterIP here differs in case from BoosterIp in the Federate table. The reflected methods
    // are therefore getBoosterIP on StateResponse and getBoosterIp on Federate.
    internal_static_StateResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_StateResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_StateResponse_descriptor,
        new String[] { "Federation", "Host", "AdvertisedIp", "Port", "UseBooster", "BoosterIP", "BoosterName", "UseMulticast", "MulticastAddress", "MulticastPort", "UseHeartbeat", "HeartbeatRate", "NickName", "LastTimeStamp", "StartTime", "LogEntry", "AvailableApi", "LicensedTo", "MaxFederates", "UsingAutoDiscovery", "Version", },
        StateResponse.class,
        StateResponse.Builder.class);
    // Must be assigned before its two nested types are read below.
    internal_static_UpdatesRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_UpdatesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_UpdatesRequest_descriptor,
        new String[] { "LastTimestamp", "KnownInstanceDataRequest", "KnownInstanceUpdateRequest", "DeclarationsDataRequest", "DeclarationsUpdateRequest", "FederateTimeRequest", "FederateActivity", "InstanceDataRequest", "InstanceUpdateRequest", "Passkey", },
        UpdatesRequest.class,
        UpdatesRequest.Builder.class);
    internal_static_UpdatesRequest_KnownInstanceRequest_descriptor =
      internal_static_UpdatesRequest_descriptor.getNestedTypes().get(0);
    internal_static_UpdatesRequest_KnownInstanceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_UpdatesRequest_KnownInstanceRequest_descriptor,
        new String[] { "ClassName", "FederateKey", "FirstInstance", "LastInstance", },
        UpdatesRequest.KnownInstanceRequest.class,
        UpdatesRequest.KnownInstanceRequest.Builder.class);
    // Nested index 1 of UpdatesRequest, so KnownInstanceRequest must stay first in that parent's
    // nested list.
    internal_static_UpdatesRequest_InstanceRequest_descriptor =
      internal_static_UpdatesRequest_descriptor.getNestedTypes().get(1);
    internal_static_UpdatesRequest_InstanceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_UpdatesRequest_InstanceRequest_descriptor,
        new String[] { "ClassName", "FederationKey", "FirstInstance", "LastInstance", "Timestamp", },
        UpdatesRequest.InstanceRequest.class,
        UpdatesRequest.InstanceRequest.Builder.class);
    // Top-level numbering resumes at 13 after UpdatesRequest's nested types.
    internal_static_UpdatesResponse_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_UpdatesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_UpdatesResponse_descriptor,
        new String[] { "LastTimestamp", "Update", "RefreshRecommended", },
        UpdatesResponse.class,
        UpdatesResponse.Builder.class);
    internal_static_Update_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // The message class and its field share the name Update, so the table looks for getUpdate on
    // Update and on Update.Builder.
    internal_static_Update_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Update_descriptor,
        new String[] { "UpdateCode", "Update", },
        Update.class,
        Update.Builder.class);
    internal_static_LogEntryCreated_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_LogEntryCreated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_LogEntryCreated_descriptor,
        new String[] { "Entry", },
        LogEntryCreated.class,
        LogEntryCreated.Builder.class);
    internal_static_FederationCreated_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_FederationCreated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederationCreated_descriptor,
        new String[] { "Federation", },
        FederationCreated.class,
        FederationCreated.Builder.class);
    internal_static_FederationFomModulesChanged_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_FederationFomModulesChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederationFomModulesChanged_descriptor,
        new String[] { "FederationKey", "FomModule", },
        FederationFomModulesChanged.class,
        FederationFomModulesChanged.Builder.class);
    internal_static_FederationInstancesChanged_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_FederationInstancesChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederationInstancesChanged_descriptor,
        new String[] { "FederationKey", "InstanceCount", },
        FederationInstancesChanged.class,
        FederationInstancesChanged.Builder.class);
    internal_static_FederationDestroyed_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_FederationDestroyed_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederationDestroyed_descriptor,
        new String[] { "FederationKey", },
        FederationDestroyed.class,
        FederationDestroyed.Builder.class);
    // FederateJoined and FederateResigned each carry a lone Federate name, yet they stay separate
    // types with separate tables.
    internal_static_FederateJoined_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_FederateJoined_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateJoined_descriptor,
        new String[] { "Federate", },
        FederateJoined.class,
        FederateJoined.Builder.class);
    internal_static_FederateChanged_descriptor =
      getDescriptor().getMessageTypes().get(21);
    internal_static_FederateChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateChanged_descriptor,
        new String[] { "FederateKey", "InstanceCount", "Declarations", "TimeConstrained", "TimeRegulating", "IsSending", "IsReceiving", },
        FederateChanged.class,
        FederateChanged.Builder.class);
    internal_static_AggregatedKnownInstancesChanged_descriptor =
      getDescriptor().getMessageTypes().get(22);
    internal_static_AggregatedKnownInstancesChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_AggregatedKnownInstancesChanged_descriptor,
        new String[] { "FederateKey", "KnownInstanceCount", },
        AggregatedKnownInstancesChanged.class,
        AggregatedKnownInstancesChanged.Builder.class);
    internal_static_KnownInstancesUpdated_descriptor =
      getDescriptor().getMessageTypes().get(23);
    // Classname, with a lower-case n, gives getClassname rather than the getClassName of other
    // tables; Instances below uses the same spelling.
    internal_static_KnownInstancesUpdated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_KnownInstancesUpdated_descriptor,
        new String[] { "FederateKey", "Classname", "FirstInstance", "LastInstance", "Instance", },
        KnownInstancesUpdated.class,
        KnownInstancesUpdated.Builder.class);
    internal_static_FederateResigned_descriptor =
      getDescriptor().getMessageTypes().get(24);
    internal_static_FederateResigned_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateResigned_descriptor,
        new String[] { "Federate", },
        FederateResigned.class,
        FederateResigned.Builder.class);
    internal_static_SynchronizationPointAdded_descriptor =
      getDescriptor().getMessageTypes().get(25);
    // This type and the next get identical name arrays at indices 25 and 26. Only their
    // descriptors and classes tell them apart.
    internal_static_SynchronizationPointAdded_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_SynchronizationPointAdded_descriptor,
        new String[] { "SynchronizationPoint", },
        SynchronizationPointAdded.class,
        SynchronizationPointAdded.Builder.class);
    internal_static_SynchronizationPointChanged_descriptor =
      getDescriptor().getMessageTypes().get(26);
    internal_static_SynchronizationPointChanged_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_SynchronizationPointChanged_descriptor,
        new String[] { "SynchronizationPoint", },
        SynchronizationPointChanged.class,
        SynchronizationPointChanged.Builder.class);
    internal_static_FederateTimeUpdate_descriptor =
      getDescriptor().getMessageTypes().get(27);
    internal_static_FederateTimeUpdate_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateTimeUpdate_descriptor,
        new String[] { "FederateKey", "Time", },
        FederateTimeUpdate.class,
        FederateTimeUpdate.Builder.class);
    internal_static_FederateActivity_descriptor =
      getDescriptor().getMessageTypes().get(28);
    internal_static_FederateActivity_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateActivity_descriptor,
        new String[] { "FederateKey", "ObjectsUpdated", "ObjectsReflected", "InteractionsSent", "InteractionsReceived", },
        FederateActivity.class,
        FederateActivity.Builder.class);
    // Instances must be assigned before the nested lookup two statements below reads it.
    internal_static_Instances_descriptor =
      getDescriptor().getMessageTypes().get(29);
    internal_static_Instances_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Instances_descriptor,
        new String[] { "FederationKey", "Classname", "FirstInstance", "LastInstance", "Instance", },
        Instances.class,
        Instances.Builder.class);
    internal_static_Instances_Instance_descriptor =
      internal_static_Instances_descriptor.getNestedTypes().get(0);
    // Lists three of the four names in the top-level Instance table, leaving out ClassName, and
    // binds them to Instances.Instance instead.
    internal_static_Instances_Instance_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_Instances_Instance_descriptor,
        new String[] { "Id", "Name", "ProducingFederate", },
        Instances.Instance.class,
        Instances.Instance.Builder.class);
    // Top-level numbering resumes at 30 after the nested Instances.Instance.
    internal_static_FederateUnresponsive_descriptor =
      getDescriptor().getMessageTypes().get(30);
    internal_static_FederateUnresponsive_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateUnresponsive_descriptor,
        new String[] { "FederateKey", "UnresponsiveSince", },
        FederateUnresponsive.class,
        FederateUnresponsive.Builder.class);
    internal_static_FederateResponsive_descriptor =
      getDescriptor().getMessageTypes().get(31);
    internal_static_FederateResponsive_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_FederateResponsive_descriptor,
        new String[] { "FederateKey", },
        FederateResponsive.class,
        FederateResponsive.Builder.class);
    internal_static_DestroyFederationExecutionRequest_descriptor =
      getDescriptor().getMessageTypes().get(32);
    internal_static_DestroyFederationExecutionRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_DestroyFederationExecutionRequest_descriptor,
        new String[] { "FederationKey", "Passkey", },
        DestroyFederationExecutionRequest.class,
        DestroyFederationExecutionRequest.Builder.class);
    internal_static_DestroyFederationExecutionResponse_descriptor =
      getDescriptor().getMessageTypes().get(33);
    internal_static_DestroyFederationExecutionResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_DestroyFederationExecutionResponse_descriptor,
        new String[] { "FederationKey", "Success", },
        DestroyFederationExecutionResponse.class,
        DestroyFederationExecutionResponse.Builder.class);
    // Like the DestroyFederationExecution request and response pair, ResignFederate's request and
    // response differ only in their second name, Passkey versus Success.
    internal_static_ResignFederateRequest_descriptor =
      getDescriptor().getMessageTypes().get(34);
    internal_static_ResignFederateRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_ResignFederateRequest_descriptor,
        new String[] { "FederateKey", "Passkey", },
        ResignFederateRequest.class,
        ResignFederateRequest.Builder.class);
    // Index 35 is the last one. The block covers 36 top-level types plus 6 nested ones, the 42
    // descriptor and table pairs declared above. A type appended to the schema would take index
    // 36.
    internal_static_ResignFederateResponse_descriptor =
      getDescriptor().getMessageTypes().get(35);
    internal_static_ResignFederateResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_ResignFederateResponse_descriptor,
        new String[] { "FederateKey", "Success", },
        ResignFederateResponse.class,
        ResignFederateResponse.Builder.class);
  }
  // @@protoc_insertion_point(outer_class_scope)
}
