/*
 * Client-side proxy that turns every RemoteGuiService call into a Java RMI request on the stub's
 * inherited RemoteRef and turns the reply back into the declared return type. The static
 * initializer probes RemoteRef once and sets the shared useNewInvoke flag, which each method reads
 * to choose its path. The reflective path hands ref.invoke a cached Method, an Object array of
 * arguments and a per-method long. The fallback opens a RemoteCall by index into operations with
 * interfaceHash, writes the arguments, invokes, reads any reply, then calls done. Both paths share
 * one exception filter.
 */
package se.zalvivex.prti1516e.crc;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Properties;

import se.zalvivex.prti1516e.common.CrcStaticInfo;
import se.zalvivex.prti1516e.common.FomData;
import se.zalvivex.prti1516e.common.LogEvent;
import se.zalvivex.prti1516e.common.ModuleInfo;
import se.zalvivex.prti1516e.common.TraceFlags;
import se.zalvivex.prti1516e.model.Request;
import se.zalvivex.prti1516e.model.UpdateNotification;
import se.zalvivex.prti1516e.remotemodel.FederationData;
import se.zalvivex.prti1516e.remotemodel.RemoteFederateData;
import se.zalvivex.prti1516e.remotemodel.RemoteFederateTimeData;
import se.zalvivex.prti1516e.remotemodel.RemoteGuiService;
import se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstances;
import se.zalvivex.prti1516e.remotemodel.RemoteModelSyncPoint;
import se.zalvivex.prti1516e.remotemodel.RemoteObserver;

/**
 * This is the client-side proxy for RemoteGuiService. Each method forwards one call through the
 * inherited RemoteRef and returns the decoded reply. Two wire forms exist, chosen once for the
 * whole class: a reflective call carrying a Method and a per-method long, or a hand-marshalled
 * call identified by operation number and interfaceHash.
 */
public final class RemoteGuiServiceImpl_Stub
    extends RemoteStub
    implements Remote, RemoteGuiService {
    /**
     * Each entry's index is the operation number the fallback path passes to newCall, so
     * addObserver is 0 and shutdown is 34. The order and the signature strings must match the
     * receiving side exactly. Inserting or reordering an entry shifts every later number and sends
     * calls to the wrong method.
     */
    private static final Operation[] operations = {
        new Operation("void addObserver(se.zalvivex.prti1516e.remotemodel.RemoteObserver)"),
        new Operation("int addUpdateListener()"),
        new Operation("void deleteObserver(se.zalvivex.prti1516e.remotemodel.RemoteObserver)"),
        new Operation("void destroyFederationExecution(java.lang.String)"),
        new Operation("java.lang.String getAvailableAdapters()[]"),
        new Operation("java.lang.String getCrcAdapter()"),
        new Operation("java.lang.String getCrcNickname()"),
        new Operation("int getCrcPort()"),
        new Operation("se.zalvivex.prti1516e.common.CrcStaticInfo getCrcStaticInfo()"),
        new Operation("se.zalvivex.prti1516e.remotemodel.RemoteFederateTimeData getFederateTimeData(java.lang.String, java.lang.Integer)"),
        new Operation("se.zalvivex.prti1516e.remotemodel.RemoteFederateData getFederates(java.lang.String)[]"),
        new Operation("se.zalvivex.prti1516e.remotemodel.FederationData getFederations()[]"),
        new Operation("se.zalvivex.prti1516e.common.FomData getFomData(java.lang.String)"),
        new Operation("java.lang.String getInteractionClassParameters(java.lang.String, java.lang.String)[][]"),
        new Operation("se.zalvivex.prti1516e.common.ModuleInfo getModuleInfo(java.lang.String)[]"),
        new Operation("java.lang.String getMulticastAddress()"),
        new Operation("java.lang.String getObjectClassAttributes(java.lang.String, java.lang.String)[][]"),
        new Operation("java.lang.String getObjectInstanceAttributes(java.lang.String, java.lang.Integer)[][]"),
        new Operation("se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstances getObjectInstances(java.lang.String)"),
        new Operation("se.zalvivex.prti1516e.remotemodel.RemoteFederateData getObsoleteFederates(java.lang.String)[]"),
        new Operation("se.zalvivex.prti1516e.common.LogEvent getPendingEvents(int)[]"),
        new Operation("se.zalvivex.prti1516e.model.UpdateNotification getPendingUpdates(int)[]"),
        new Operation("java.util.Properties getSettings()"),
        new Operation("java.lang.String getSettingsAsText()"),
        new Operation("se.zalvivex.prti1516e.remotemodel.RemoteModelSyncPoint getSyncPoints(java.lang.String)[]"),
        new Operation("java.util.Properties getSystemProperties()"),
        new Operation("se.zalvivex.prti1516e.common.TraceFlags getTraceFlags(java.lang.String, java.lang.Integer)"),
        new Operation("java.lang.String getVersion()"),
        new Operation("java.lang.String getVersionAndBuild()"),
        new Operation("boolean isExplorationEdition()"),
        new Operation("boolean isMulticastEnabled()"),
        new Operation("void removeUpdateListener(int)"),
        new Operation("void request(java.lang.String, java.lang.Integer, se.zalvivex.prti1516e.model.Request)"),
        new Operation("void resignFederationExecution(java.lang.String, java.lang.Integer)"),
        new Operation("void shutdown()")
    };
    
    /**
     * This hash is sent with every fallback call, beside the operation number, so the receiver can
     * reject a call made against a different interface. It is separate from the per-method longs
     * used on the reflective path. It has to change together with the operations table.
     */
    private static final long interfaceHash = 3725647865344169572L;
    
    /**
     * Stubs are serializable and travel between processes. Both sides must agree on this value, or
     * deserializing the stub fails.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * This is written only in the static initializer and read by every method afterwards. It is
     * static, so all stubs of this class in one class loader take the same path.
     */
    private static boolean useNewInvoke;
    /**
     * There is one Method per interface method, read only when useNewInvoke is true. The numeric
     * suffix equals that method's index in operations.
     */
    private static java.lang.reflect.Method $method_addObserver_0;
    /**
     * None of these Method fields can be final. When the catch in the static initializer runs,
     * some of them are left unassigned, and a final static field must be definitely assigned on
     * every path out of the initializer.
     */
    private static java.lang.reflect.Method $method_addUpdateListener_1;
    private static java.lang.reflect.Method $method_deleteObserver_2;
    private static java.lang.reflect.Method $method_destroyFederationExecution_3;
    private static java.lang.reflect.Method $method_getAvailableAdapters_4;
    private static java.lang.reflect.Method $method_getCrcAdapter_5;
    private static java.lang.reflect.Method $method_getCrcNickname_6;
    private static java.lang.reflect.Method $method_getCrcPort_7;
    private static java.lang.reflect.Method $method_getCrcStaticInfo_8;
    private static java.lang.reflect.Method $method_getFederateTimeData_9;
    private static java.lang.reflect.Method $method_getFederates_10;
    private static java.lang.reflect.Method $method_getFederations_11;
    private static java.lang.reflect.Method $method_getFomData_12;
    private static java.lang.reflect.Method $method_getInteractionClassParameters_13;
    private static java.lang.reflect.Method $method_getModuleInfo_14;
    private static java.lang.reflect.Method $method_getMulticastAddress_15;
    private static java.lang.reflect.Method $method_getObjectClassAttributes_16;
    private static java.lang.reflect.Method $method_getObjectInstanceAttributes_17;
    private static java.lang.reflect.Method $method_getObjectInstances_18;
    private static java.lang.reflect.Method $method_getObsoleteFederates_19;
    private static java.lang.reflect.Method $method_getPendingEvents_20;
    private static java.lang.reflect.Method $method_getPendingUpdates_21;
    private static java.lang.reflect.Method $method_getSettings_22;
    private static java.lang.reflect.Method $method_getSettingsAsText_23;
    private static java.lang.reflect.Method $method_getSyncPoints_24;
    private static java.lang.reflect.Method $method_getSystemProperties_25;
    private static java.lang.reflect.Method $method_getTraceFlags_26;
    private static java.lang.reflect.Method $method_getVersion_27;
    private static java.lang.reflect.Method $method_getVersionAndBuild_28;
    private static java.lang.reflect.Method $method_isExplorationEdition_29;
    private static java.lang.reflect.Method $method_isMulticastEnabled_30;
    private static java.lang.reflect.Method $method_removeUpdateListener_31;
    private static java.lang.reflect.Method $method_request_32;
    private static java.lang.reflect.Method $method_resignFederationExecution_33;
    /**
     * Index 34 is the last of 35 entries. Adding an interface method needs a field, a lookup, an
     * operations entry and a stub method, all agreeing on one index. The fallback path uses that
     * index and the reflective path uses the field.
     */
    private static java.lang.reflect.Method $method_shutdown_34;
    
    // Use the reflective RemoteRef.invoke when available; otherwise fall back to operation numbers.
    static {
        // If the probe below throws NoSuchMethodException, control goes straight to the catch. No
        // Method field is assigned at all, and only the fallback path is ever used.
        try {
            // Only NoSuchMethodException is caught here. A class that cannot be found comes out of
            // loadClass as NoClassDefFoundError, which escapes this block. The stub class then
            // fails to initialize instead of selecting the fallback.
            java.lang.Class<?> cl = (loadClass("java.rmi.server.RemoteRef"));
            // The probe asks for the public four-argument invoke taking the stub, a Method, an
            // Object array and a long. Its result is thrown away; only whether getMethod throws
            // matters. The array type is loaded by its binary name, which Class.forName accepts.
            cl.getMethod(
                "invoke",
                new java.lang.Class<?>[] {
                    (loadClass("java.rmi.Remote")),
                    (loadClass("java.lang.reflect.Method")),
                    (loadClass("[Ljava.lang.Object;")),
                    long.class
                });
            // This is set to true before the lookups below, so a NoSuchMethodException from any of
            // them resets it to false in the catch. The whole class then uses one path, never a
            // mix. Method fields assigned before the failure stay set but are never read.
            useNewInvoke = true;
            // addObserver and deleteObserver are resolved from RemoteObservable; the other 33
            // methods come from RemoteGuiService. Lookups use exact parameter types, so a
            // signature change in either interface raises NoSuchMethodException here and switches
            // every stub to the fallback.
            $method_addObserver_0 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteObservable")).getMethod(
                "addObserver",
                new java.lang.Class<?>[] { (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteObserver")) });
            // A method with no parameters is looked up with an empty Class array, so getMethod
            // matches only the overload that takes nothing.
            $method_addUpdateListener_1 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("addUpdateListener", new java.lang.Class<?>[] {});
            $method_deleteObserver_2 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteObservable")).getMethod(
                "deleteObserver",
                new java.lang.Class<?>[] { (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteObserver")) });
            // Reference parameter types such as String go through loadClass by name. Primitive
            // parameters further down are given as int.class, since forName cannot load a
            // primitive type.
            $method_destroyFederationExecution_3 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "destroyFederationExecution",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getAvailableAdapters_4 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getAvailableAdapters", new java.lang.Class<?>[] {});
            $method_getCrcAdapter_5 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getCrcAdapter", new java.lang.Class<?>[] {});
            $method_getCrcNickname_6 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getCrcNickname", new java.lang.Class<?>[] {});
            $method_getCrcPort_7 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getCrcPort", new java.lang.Class<?>[] {});
            $method_getCrcStaticInfo_8 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getCrcStaticInfo", new java.lang.Class<?>[] {});
            // The handle parameter is Integer, not int. getMethod matches types exactly, so naming
            // int.class here would throw and move every stub to the fallback path.
            $method_getFederateTimeData_9 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getFederateTimeData",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")), (loadClass("java.lang.Integer")) });
            $method_getFederates_10 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getFederates",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getFederations_11 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getFederations", new java.lang.Class<?>[] {});
            $method_getFomData_12 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getFomData",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getInteractionClassParameters_13 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getInteractionClassParameters",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")), (loadClass("java.lang.String")) });
            $method_getModuleInfo_14 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getModuleInfo",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getMulticastAddress_15 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getMulticastAddress", new java.lang.Class<?>[] {});
            $method_getObjectClassAttributes_16 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getObjectClassAttributes",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")), (loadClass("java.lang.String")) });
            $method_getObjectInstanceAttributes_17 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getObjectInstanceAttributes",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")), (loadClass("java.lang.Integer")) });
            $method_getObjectInstances_18 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getObjectInstances",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getObsoleteFederates_19 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getObsoleteFederates",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            // max is a primitive int in the interface, so its parameter type is int.class. The
            // boxed Integer used by getFederateTimeData would not match.
            $method_getPendingEvents_20 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getPendingEvents", new java.lang.Class<?>[] { int.class });
            // This lookup has the same int parameter as the one above and differs only in the
            // method name. A misspelt name here alone would switch the whole class to the
            // fallback.
            $method_getPendingUpdates_21 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getPendingUpdates", new java.lang.Class<?>[] { int.class });
            $method_getSettings_22 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getSettings", new java.lang.Class<?>[] {});
            $method_getSettingsAsText_23 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getSettingsAsText", new java.lang.Class<?>[] {});
            $method_getSyncPoints_24 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getSyncPoints",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")) });
            $method_getSystemProperties_25 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getSystemProperties", new java.lang.Class<?>[] {});
            $method_getTraceFlags_26 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "getTraceFlags",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")), (loadClass("java.lang.Integer")) });
            $method_getVersion_27 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getVersion", new java.lang.Class<?>[] {});
            $method_getVersionAndBuild_28 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("getVersionAndBuild", new java.lang.Class<?>[] {});
            $method_isExplorationEdition_29 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("isExplorationEdition", new java.lang.Class<?>[] {});
            $method_isMulticastEnabled_30 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("isMulticastEnabled", new java.lang.Class<?>[] {});
            $method_removeUpdateListener_31 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("removeUpdateListener", new java.lang.Class<?>[] { int.class });
            // request is the only three-parameter lookup. The Class array order must equal the
            // declared parameter order, and request uses that same order for its Object array and
            // for its writes.
            $method_request_32 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "request",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")),
                        (loadClass("java.lang.Integer")),
                        (loadClass("se.zalvivex.prti1516e.model.Request")) });
            $method_resignFederationExecution_33 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod(
                "resignFederationExecution",
                new java.lang.Class<?>[] { (loadClass("java.lang.String")),
                        (loadClass("java.lang.Integer")) });
            // Reaching the end of the try means the probe and all 35 lookups succeeded.
            // useNewInvoke then stays true and every Method field is set.
            $method_shutdown_34 = (loadClass("se.zalvivex.prti1516e.remotemodel.RemoteGuiService")).getMethod("shutdown", new java.lang.Class<?>[] {});
        } catch (java.lang.NoSuchMethodException ex) {
            // With this false, every method writes its arguments by hand onto a RemoteCall. Some
            // Method fields may be null at that point, and that path never reads them.
            useNewInvoke = false;
        }
    }
    
    /**
     * This leaves ref null, so any remote method called on a stub built this way fails. Working
     * calls need the RemoteRef constructor.
     */
    public RemoteGuiServiceImpl_Stub() {
    }
    
    /**
     * Every call in this class goes through this ref; the stub keeps no other connection state.
     */
    public RemoteGuiServiceImpl_Stub(RemoteRef ref) {
        // The ref is kept in the protected field inherited through RemoteStub, and every method
        // below reads it directly as ref.
        super(ref);
    }
    
    /**
     * Sends the observer as the only argument and reads nothing back. On the reflective path the
     * long identifies the method to the receiver and has to track the method's signature. On the
     * fallback path operation 0 plays that role.
     */
    public void addObserver(RemoteObserver observer)
    throws RemoteException {
        // This outer try applies one exception filter to both branches below, including the
        // MarshalException raised inside the fallback branch.
        try {
            // Reading the static flag needs no locking. It is written only during class
            // initialization, and the JVM completes that before any instance method of the class
            // can run.
            if (useNewInvoke) {
                // The four-argument invoke sets up the connection and marshals the array elements
                // in order, sending them with the long. It then returns the decoded result, or
                // raises what the remote side threw.
                Object $result = ref.invoke(this, $method_addObserver_0,
                                            new java.lang.Object[] {observer},
                                            -2167142347081739870L);
                // The result is ignored because the method is void.
                return;
            } else {
                // newCall starts a call for operation 0 of the operations array under
                // interfaceHash. The returned RemoteCall carries the streams used next.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                try {
                    // The output stream is taken from this call only after newCall, and everything
                    // written to it before ref.invoke becomes the argument list.
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(observer);
                } catch (java.io.IOException ex) {
                    // A failure while writing arguments is reported here, before ref.invoke is
                    // reached.
                    throw new MarshalException("error marshalling arguments", ex);
                }
                // invoke sends the written arguments and waits for the reply header. An exception
                // thrown on the remote side is raised from this call.
                ref.invoke(call);
                // Releases the call once invoke has returned; a void method has no reply to read
                // first.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            // This catch comes first so that unchecked exceptions escape unchanged instead of
            // falling into the Exception catch below. A ClassCastException from a reply cast is
            // one example.
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            // RemoteException and its subclasses are declared, so they pass through as they are.
            // This includes the MarshalException raised above.
            throw ex;
        } catch (java.lang.Exception ex) {
            // Any other checked exception is wrapped, for instance one that ref.invoke raises but
            // this method does not declare. UnexpectedException extends RemoteException, so the
            // throws clause still holds.
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The remote int comes back boxed as an Integer on the reflective path and raw through readInt
     * on the fallback. Nothing here checks or interprets the value.
     */
    public int addUpdateListener()
    throws RemoteException {
        // The primitive int return changes only how the reply is read. The call setup and the
        // exception handling follow the same pattern as the void methods.
        try {
            if (useNewInvoke) {
                // A null argument array means there are no arguments. The long must stay paired
                // with addUpdateListener; each method in this class passes a different value.
                Object $result = ref.invoke(this, $method_addUpdateListener_1,
                                            null, 2771948966225766051L);
                // The reply is unboxed here, so it must be an Integer; any other type fails the
                // cast with ClassCastException, which passes through unwrapped.
                return ((java.lang.Integer) $result).intValue();
            } else {
                // No arguments are written, so ref.invoke follows newCall directly.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                // ref.invoke sits outside this try. The finally therefore releases the call only
                // after invoke has returned normally, and a failure inside invoke skips done.
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readInt takes the four raw bytes of the primitive reply. readObject would
                    // misread the stream here, since no object header comes before the value.
                    int $result = in.readInt();
                    return $result;
                } catch (java.io.IOException ex) {
                    // A short or broken reply stream surfaces here as UnmarshalException, which
                    // the outer RemoteException catch passes on.
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // This sits in finally so the call is released even when the reply cannot be
                    // read.
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * This turns the checked ClassNotFoundException into an Error, so it can be used inside the
     * static initializer without a throws clause. Only the message is kept; the original exception
     * is not attached as the cause.
     */
    static java.lang.Class<?> loadClass(String name)
    throws java.lang.NoClassDefFoundError {
        try {
            // forName resolves the name with the loader that defined this stub class and
            // initializes the class it finds.
            return (java.lang.Class.forName(name));
        } catch (java.lang.ClassNotFoundException ex) {
            // As an Error, this escapes both the NoSuchMethodException catch in the static
            // initializer and the Exception catches in the stub methods.
            throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
    }
    
    /**
     * Mirrors addObserver at operation 2 with its own method hash. The observer is sent as given;
     * a null observer is written as a null reference.
     */
    public void deleteObserver(RemoteObserver observer)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // deleteObserver has its own long. Passing addObserver's value instead would name
                // the other method, with the same argument.
                Object $result = ref.invoke(this, $method_deleteObserver_2,
                                            new java.lang.Object[] {observer},
                                            3283930114271569223L);
                return;
            } else {
                // Operations 2 and 0 both take one RemoteObserver. A wrong index would therefore
                // marshal cleanly and reach the other method.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(observer);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                // done runs only once invoke has returned normally, which is when the ref expects
                // it. When invoke throws, the ref releases the connection itself.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            // The catches must stay in this order. Java rejects a catch for a subclass placed
            // after a catch for its superclass, and Exception is the superclass of both earlier
            // types.
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Sends only the federation name and reads no reply. A null name is written as a null
     * reference, with no local check.
     */
    public void destroyFederationExecution(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The federation name is the single element of the argument array. A null name
                // becomes a null element, not an empty array.
                Object $result = ref.invoke(this,
                                            $method_destroyFederationExecution_3,
                                            new java.lang.Object[] {
                                                federationName },
                                            -7588606510896178523L);
                return;
            } else {
                // Operation 3 names destroyFederationExecution in the operations table. Its
                // signature string there must match the single String written below.
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                // With no reply to read, no input stream is opened, and the call is released as
                // soon as invoke returns.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Returns the array exactly as received; an empty or null array is passed to the caller
     * unchanged.
     */
    public String[] getAvailableAdapters()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // There are no arguments, so null is passed instead of an array. The reply comes
                // back as a plain Object and is cast below.
                Object $result = ref.invoke(this,
                                            $method_getAvailableAdapters_4,
                                            null, 1994189727859769901L);
                // The cast checks the reply's runtime class: a String[] passes and null passes.
                // Anything else throws ClassCastException, which is not mapped to
                // UnmarshalException.
                return ((java.lang.String[]) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readObject rebuilds the reply from the stream, and its class comes from the
                    // stream itself. The cast on the next line is the only type check.
                    Object $result = in.readObject();
                    return ((java.lang.String[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    // ClassNotFoundException means the reply names a class this side cannot load.
                    // It is reported the same way as an I/O failure.
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // This finally also runs when the cast in the try throws, so the call is
                    // released before the ClassCastException leaves the method.
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * With no arguments, the reflective path passes null rather than an empty array, and the
     * fallback writes nothing before invoke.
     */
    public String getCrcAdapter()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // As in every no-argument method here, the reflective call carries only the Method
                // and the long.
                Object $result = ref.invoke(this, $method_getCrcAdapter_5,
                                            null, -8781363190026916334L);
                return ((java.lang.String) $result);
            } else {
                // Operation 5 writes nothing, so newCall and invoke run back to back.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // A null String reply casts to null without error and reaches the caller as
                    // null.
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Follows getCrcAdapter step for step, with operation 6 and its own long. A null reply is
     * returned as null, since the cast accepts it.
     */
    public String getCrcNickname()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getCrcNickname_6,
                                            null, -255213450849884979L);
                return ((java.lang.String) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Uses the same primitive handling as addUpdateListener: a boxed Integer on one path and
     * readInt on the other. Changing the return type in the interface means changing both branches
     * and the operations entry.
     */
    public int getCrcPort()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // For an int method the reflective invoke hands the value back boxed, hence the
                // unboxing on the next line.
                Object $result = ref.invoke(this, $method_getCrcPort_7, null,
                                            3070846687711547077L);
                // A null reply would make intValue throw NullPointerException, which passes
                // through the runtime catch unchanged.
                return ((java.lang.Integer) $result).intValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readInt must match a primitive int written by the receiver. Operation 7's
                    // signature string declares int, and this read relies on that.
                    int $result = in.readInt();
                    return $result;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // The call is released in finally, whether the int was read or the read
                    // failed.
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The reply is cast to CrcStaticInfo. A reply of any other type throws ClassCastException
     * rather than UnmarshalException.
     */
    public CrcStaticInfo getCrcStaticInfo()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Here the long and the cast below are the only parts specific to
                // getCrcStaticInfo.
                Object $result = ref.invoke(this, $method_getCrcStaticInfo_8,
                                            null, -6118797191984446795L);
                return ((se.zalvivex.prti1516e.common.CrcStaticInfo) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // readObject needs the reply's class to be loadable on this side. Otherwise
                    // ClassNotFoundException is raised and mapped to UnmarshalException below.
                    return ((se.zalvivex.prti1516e.common.CrcStaticInfo) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // The call is released on a normal return and also when the reply fails to
                    // decode.
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Arguments are written in parameter order, name then handle, and the receiving side reads
     * them back in that order. The handle is an Integer written with writeObject, so null is
     * allowed through.
     */
    public RemoteFederateTimeData getFederateTimeData(String federationName,
                                                      Integer federateHandle)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The array holds the name, then the handle. That is the declared parameter order,
                // and the ref marshals the elements by position.
                Object $result = ref.invoke(this,
                                            $method_getFederateTimeData_9,
                                            new java.lang.Object[] {
                                                federationName,
                                                federateHandle },
                                            8641854295090580425L);
                return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateTimeData) $result);
            } else {
                // Operation 9 takes a String and then an Integer, and the writes below follow that
                // order.
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    // Swapping these two writes would pair each value with the wrong parameter on
                    // the receiving side.
                    out.writeObject(federateHandle);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The single reply object is cast to RemoteFederateTimeData, and a null reply
                    // passes through as null.
                    return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateTimeData) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Sends one name and returns a RemoteFederateData array as received.
     */
    public RemoteFederateData[] getFederates(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // One-element array. The long belongs to getFederates and differs from
                // getObsoleteFederates's, even though both take the same argument.
                Object $result = ref.invoke(this, $method_getFederates_10,
                                            new java.lang.Object[] {
                                                federationName },
                                            -3414942624813053633L);
                return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateData[]) $result);
            } else {
                // Operation 10 here. getObsoleteFederates uses 19, with the same argument and
                // reply types.
                RemoteCall call = ref.newCall(this, operations, 10, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The array cast accepts only a RemoteFederateData array type. An empty array
                    // or null is returned as is.
                    return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateData[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Takes no arguments; the reply array is returned without copying or null checks.
     */
    public FederationData[] getFederations()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Passes null for no arguments, and the reply type is checked only by the cast
                // below.
                Object $result = ref.invoke(this, $method_getFederations_11,
                                            null, 2098221759538670L);
                return ((se.zalvivex.prti1516e.remotemodel.FederationData[]) $result);
            } else {
                // Operation 11 writes nothing before invoke.
                RemoteCall call = ref.newCall(this, operations, 11, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The deserialized array goes to the caller with no copy or filtering.
                    return ((se.zalvivex.prti1516e.remotemodel.FederationData[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The federation name is the only argument. The returned FomData is whatever object the
     * receiver serialized back.
     */
    public FomData getFomData(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The name is the only element, and FomData comes back through the Object result
                // and the cast.
                Object $result = ref.invoke(this, $method_getFomData_12,
                                            new java.lang.Object[] {
                                                federationName },
                                            -1901759480499004551L);
                return ((se.zalvivex.prti1516e.common.FomData) $result);
            } else {
                // Operation 12, with one String written.
                RemoteCall call = ref.newCall(this, operations, 12, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // If the reply is not a FomData, the cast throws ClassCastException. That
                    // exception escapes unwrapped after done has run in the finally.
                    return ((se.zalvivex.prti1516e.common.FomData) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The returned String[][] is passed on as received, so rows may differ in length or be null.
     */
    public String[][] getInteractionClassParameters(String federationName,
                                                    String interactionClassName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Two elements, the federation name first and the class name second, matching the
                // parameter order the ref marshals by position.
                Object $result = ref.invoke(this,
                                            $method_getInteractionClassParameters_13,
                                            new java.lang.Object[] {
                                                federationName,
                                                interactionClassName },
                                            6873557043047417058L);
                return ((java.lang.String[][]) $result);
            } else {
                // Operation 13, which takes two Strings.
                RemoteCall call = ref.newCall(this, operations, 13, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    // The class name follows the federation name; the two must stay in this order
                    // to match operation 13's signature.
                    out.writeObject(interactionClassName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String[][]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Uses the same single-string argument layout as getFederates, at operation 14 with a
     * ModuleInfo array reply.
     */
    public ModuleInfo[] getModuleInfo(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // One String argument, sent with getModuleInfo's own long.
                Object $result = ref.invoke(this, $method_getModuleInfo_14,
                                            new java.lang.Object[] {
                                                federationName },
                                            8633392508945722614L);
                return ((se.zalvivex.prti1516e.common.ModuleInfo[]) $result);
            } else {
                // Operation 14. If ModuleInfo cannot be loaded locally, readObject fails with
                // ClassNotFoundException, which becomes UnmarshalException.
                RemoteCall call = ref.newCall(this, operations, 14, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The cast accepts a ModuleInfo array type or null and nothing else.
                    return ((se.zalvivex.prti1516e.common.ModuleInfo[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Has no arguments and returns a String reply, which may be null.
     */
    public String getMulticastAddress()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Only the Method and the long identify this call; there is nothing to marshal.
                Object $result = ref.invoke(this,
                                            $method_getMulticastAddress_15,
                                            null, 3278321211211567170L);
                return ((java.lang.String) $result);
            } else {
                // Operation 15, with invoke straight after newCall.
                RemoteCall call = ref.newCall(this, operations, 15, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The argument layout matches getInteractionClassParameters, but this method is operation 16
     * with its own method hash.
     */
    public String[][] getObjectClassAttributes(String federationName,
                                               String objectClassName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The federation name comes first and the object class name second, in the same
                // order as the parameters.
                Object $result = ref.invoke(this,
                                            $method_getObjectClassAttributes_16,
                                            new java.lang.Object[] {
                                                federationName,
                                                objectClassName },
                                            -8050152718372180568L);
                return ((java.lang.String[][]) $result);
            } else {
                // Operation 16. getInteractionClassParameters, at 13, has the same argument and
                // reply types, so only the index tells them apart on this path.
                RemoteCall call = ref.newCall(this, operations, 16, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    // Written second, matching the second parameter in operation 16's signature.
                    out.writeObject(objectClassName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String[][]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The handle is an Integer, so the fallback uses writeObject, not writeInt, and a null handle
     * is sent as null. Compare getPendingEvents, whose int argument is written raw.
     */
    public String[][] getObjectInstanceAttributes(String federationName,
                                                  Integer objectInstanceHandle)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The Integer handle goes into the array as it is, and a null handle becomes a
                // null element.
                Object $result = ref.invoke(this,
                                            $method_getObjectInstanceAttributes_17,
                                            new java.lang.Object[] {
                                                federationName,
                                                objectInstanceHandle },
                                            -7339861766460854656L);
                return ((java.lang.String[][]) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 17, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    // writeObject is used here, not writeInt, because the parameter is Integer.
                    // The receiver reads an object in this slot.
                    out.writeObject(objectInstanceHandle);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String[][]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Returns a single RemoteModelObjectInstances rather than an array; the cast decides the
     * accepted reply type.
     */
    public RemoteModelObjectInstances getObjectInstances(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // One String argument. The reply is a single object rather than an array.
                Object $result = ref.invoke(this,
                                            $method_getObjectInstances_18,
                                            new java.lang.Object[] {
                                                federationName },
                                            6476560025247882576L);
                return ((se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstances) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 18, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The cast names a single RemoteModelObjectInstances, and null passes it
                    // unchanged.
                    return ((se.zalvivex.prti1516e.remotemodel.RemoteModelObjectInstances) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Has the same argument and return types as getFederates but is a distinct operation, 19.
     * Mixing up the two numbers would silently call the other method.
     */
    public RemoteFederateData[] getObsoleteFederates(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Same argument as getFederates, but sent with getObsoleteFederates's own long.
                Object $result = ref.invoke(this,
                                            $method_getObsoleteFederates_19,
                                            new java.lang.Object[] {
                                                federationName },
                                            2242568624005432174L);
                return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateData[]) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 19, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((se.zalvivex.prti1516e.remotemodel.RemoteFederateData[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * max is boxed into an Integer for the reflective array and written with writeInt on the
     * fallback. Zero and negative values are passed on without checks.
     */
    public LogEvent[] getPendingEvents(int max)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The Object array cannot hold a primitive, so max is boxed here. For max = 5, the
                // array carries Integer 5.
                Object $result = ref.invoke(this,
                                            $method_getPendingEvents_20,
                                            new java.lang.Object[] {
                                                new java.lang.Integer(max)
                                            },
                                            -8171331944068712563L);
                return ((se.zalvivex.prti1516e.common.LogEvent[]) $result);
            } else {
                // Operation 20, with one int argument.
                RemoteCall call = ref.newCall(this, operations, 20, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // writeInt puts four raw bytes in the stream with no type marker. For max = 5
                    // those are the big-endian bytes 00 00 00 05, which the receiver must read as
                    // an int in this slot.
                    out.writeInt(max);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The reply is cast to LogEvent[], and an empty or null array reaches the
                    // caller unchanged.
                    return ((se.zalvivex.prti1516e.common.LogEvent[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Handles its argument like getPendingEvents, at operation 21 with an UpdateNotification array
     * reply.
     */
    public UpdateNotification[] getPendingUpdates(int max)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // max is boxed for the argument array, as in getPendingEvents.
                Object $result = ref.invoke(this,
                                            $method_getPendingUpdates_21,
                                            new java.lang.Object[] {
                                                new java.lang.Integer(max)
                                            },
                                            7461121430861967768L);
                return ((se.zalvivex.prti1516e.model.UpdateNotification[]) $result);
            } else {
                // Operations 20 and 21 both take one int. Swapping them would marshal cleanly,
                // then fail at the reply cast with the wrong array type.
                RemoteCall call = ref.newCall(this, operations, 21, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeInt(max);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The only check on the reply is this cast to UpdateNotification[]. A mismatch
                    // throws ClassCastException, not UnmarshalException.
                    return ((se.zalvivex.prti1516e.model.UpdateNotification[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Properties is not a remote type, so it arrives as a serialized value, not a remote
     * reference.
     */
    public Properties getSettings()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, and the reply is cast to Properties.
                Object $result = ref.invoke(this, $method_getSettings_22,
                                            null, 2040346500697050207L);
                return ((java.util.Properties) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 22, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // readObject builds a new Properties from the reply, so changes the caller
                    // makes to it stay on this side.
                    return ((java.util.Properties) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The settings come back as one String; a null reply is returned as null.
     */
    public String getSettingsAsText()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments and its own long; the result is a single String.
                Object $result = ref.invoke(this,
                                            $method_getSettingsAsText_23,
                                            null, 9040678774170171253L);
                return ((java.lang.String) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 23, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // A null reply casts to null and is returned as null.
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Sends one name and returns a RemoteModelSyncPoint array as received.
     */
    public RemoteModelSyncPoint[] getSyncPoints(String federationName)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // One String argument, sent under getSyncPoints's long.
                Object $result = ref.invoke(this, $method_getSyncPoints_24,
                                            new java.lang.Object[] {
                                                federationName },
                                            -7643410410113547940L);
                return ((se.zalvivex.prti1516e.remotemodel.RemoteModelSyncPoint[]) $result);
            } else {
                // Operation 24, with one String written.
                RemoteCall call = ref.newCall(this, operations, 24, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((se.zalvivex.prti1516e.remotemodel.RemoteModelSyncPoint[]) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Like getSettings, the returned Properties is a deserialized value.
     */
    public Properties getSystemProperties()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Its own long for getSystemProperties; otherwise the call has the same shape as
                // getSettings.
                Object $result = ref.invoke(this,
                                            $method_getSystemProperties_25,
                                            null, -1744323807717992575L);
                return ((java.util.Properties) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 25, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    // The reply is deserialized into a new Properties object on this side.
                    return ((java.util.Properties) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Name and handle are written in that order, as in getFederateTimeData. The reply is a single
     * TraceFlags object.
     */
    public TraceFlags getTraceFlags(String federationName,
                                    Integer federateHandle)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The name and the handle, in parameter order.
                Object $result = ref.invoke(this, $method_getTraceFlags_26,
                                            new java.lang.Object[] {
                                                federationName,
                                                federateHandle },
                                            -956153080251230719L);
                return ((se.zalvivex.prti1516e.common.TraceFlags) $result);
            } else {
                // Operation 26 has the same String and Integer arguments as operations 9 and 33.
                // Only the index and the reply handling differ.
                RemoteCall call = ref.newCall(this, operations, 26, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    // The handle is written as an object, so null is allowed.
                    out.writeObject(federateHandle);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((se.zalvivex.prti1516e.common.TraceFlags) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Has no arguments and returns a String reply.
     */
    public String getVersion()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments; the reflective call sends only the Method and getVersion's long.
                Object $result = ref.invoke(this, $method_getVersion_27, null,
                                            -8081107751519807347L);
                return ((java.lang.String) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 27, interfaceHash);
                // Operation 27, with no arguments written.
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Same as getVersion apart from operation number 28 and its method hash.
     */
    public String getVersionAndBuild()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The only differences from getVersion on this path are the Method field and the
                // long.
                Object $result = ref.invoke(this,
                                            $method_getVersionAndBuild_28,
                                            null, -3329239580334192750L);
                return ((java.lang.String) $result);
            } else {
                RemoteCall call = ref.newCall(this, operations, 28, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    Object $result = in.readObject();
                    return ((java.lang.String) $result);
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The boolean comes back as a Boolean on the reflective path and through readBoolean on the
     * fallback.
     */
    public boolean isExplorationEdition()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, and the remote boolean comes back boxed as a Boolean.
                Object $result = ref.invoke(this,
                                            $method_isExplorationEdition_29,
                                            null, 9007155346999893828L);
                // Unboxing throws NullPointerException on a null reply and ClassCastException on a
                // reply that is not a Boolean. Neither case is turned into false.
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 29, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readBoolean reads a primitive, so ClassNotFoundException cannot occur here
                    // and is not caught.
                    boolean $result = in.readBoolean();
                    return $result;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    // The call is released whether readBoolean succeeds or fails.
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Has the same reply handling as isExplorationEdition, at operation 30.
     */
    public boolean isMulticastEnabled()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Its own long for isMulticastEnabled, and no arguments.
                Object $result = ref.invoke(this,
                                            $method_isMulticastEnabled_30,
                                            null, -5168355528194601052L);
                return ((java.lang.Boolean) $result).booleanValue();
            } else {
                RemoteCall call = ref.newCall(this, operations, 30, interfaceHash);
                ref.invoke(call);
                try {
                    java.io.ObjectInput in = call.getInputStream();
                    // readBoolean reads one byte: zero gives false, and any other value gives
                    // true.
                    boolean $result = in.readBoolean();
                    return $result;
                } catch (java.io.IOException ex) {
                    throw new UnmarshalException("error unmarshalling return", ex);
                } finally {
                    ref.done(call);
                }
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * The int id is boxed on the reflective path and written with writeInt on the fallback; no
     * reply is read. The stub does not check the id.
     */
    public void removeUpdateListener(int listenerId)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // listenerId is boxed, since the argument array holds objects only.
                Object $result = ref.invoke(this,
                                            $method_removeUpdateListener_31,
                                            new java.lang.Object[] {
                                                new java.lang.Integer(listenerId)
                                            },
                                            -7482306439841777310L);
                return;
            } else {
                // Operation 31, with one int argument.
                RemoteCall call = ref.newCall(this, operations, 31, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    // The id goes out as a raw int. This is the same encoding the fallback reads
                    // for addUpdateListener's reply.
                    out.writeInt(listenerId);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                // For this void method, the call is released right after invoke returns.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Writes three arguments in parameter order. The Request has to be serializable; if it is not,
     * writeObject throws NotSerializableException, an IOException, which becomes MarshalException.
     */
    public void request(String federationName, Integer federateHandle,
                        Request request)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // Three elements in parameter order: the name, the handle, then the Request
                // object.
                Object $result = ref.invoke(this, $method_request_32,
                                            new java.lang.Object[] {
                                                federationName,
                                                federateHandle,
                                                request },
                                            -8800515146158688650L);
                return;
            } else {
                // Operation 32 is the only operation with three arguments.
                RemoteCall call = ref.newCall(this, operations, 32, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    out.writeObject(federateHandle);
                    // Written last, after the handle, matching the third parameter in operation
                    // 32's signature.
                    out.writeObject(request);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                // done follows invoke directly, because request reads no reply.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Has the same argument layout as getFederateTimeData, but no reply is read.
     */
    public void resignFederationExecution(String federationName,
                                          Integer federateHandle)
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // The name and the handle, matching the two parameters.
                Object $result = ref.invoke(this,
                                            $method_resignFederationExecution_33,
                                            new java.lang.Object[] {
                                                federationName,
                                                federateHandle },
                                            -6754840516479989174L);
                return;
            } else {
                // Operation 33. The receiver reads a String and then an Integer from this call.
                RemoteCall call = ref.newCall(this, operations, 33, interfaceHash);
                try {
                    java.io.ObjectOutput out = call.getOutputStream();
                    out.writeObject(federationName);
                    out.writeObject(federateHandle);
                } catch (java.io.IOException ex) {
                    throw new MarshalException("error marshalling arguments", ex);
                }
                ref.invoke(call);
                // Released once invoke returns, since nothing comes back to read.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
    
    /**
     * Sends no arguments and reads no reply; on the fallback only operation 34 and interfaceHash
     * go out.
     */
    public void shutdown()
    throws RemoteException {
        try {
            if (useNewInvoke) {
                // No arguments, a null array and shutdown's own long. As in every void method, the
                // result of invoke is discarded.
                Object $result = ref.invoke(this, $method_shutdown_34, null,
                                            -7207851917985848402L);
                return;
            } else {
                // Operation 34, the last table index, with nothing written.
                RemoteCall call = ref.newCall(this, operations, 34, interfaceHash);
                // invoke returns once the reply header arrives; a remote exception from the
                // receiver is raised here instead.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (java.lang.RuntimeException ex) {
            throw ex;
        } catch (java.rmi.RemoteException ex) {
            throw ex;
        } catch (java.lang.Exception ex) {
            // Wrapping keeps the method inside its declared throws RemoteException, since
            // UnexpectedException is a RemoteException subclass.
            throw new java.rmi.UnexpectedException("undeclared checked exception", ex);
        }
    }
}
