/*
 * Maintains the federation-wide MOM object and sends its attribute values as updates for the local
 * federate. initializeMom resolves the federation object class and registers one AttributeProvider
 * per MOM attribute in _momAttributes, keyed by attribute handle. It then finds or registers the
 * instance named "HLA-Manager.Federation". Each provide call builds a handle set and pairs it with
 * region 0. provideAttributeValues then refreshes the _momData snapshot under the federate lock,
 * encodes each requested attribute through its provider and sends one update. Deserialization
 * restores no state, so attachFederate must run before any provide call to rebind the federate and
 * rebuild handles, providers and the instance.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.RTIexception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.encoders.HlaEncoding;
import se.zalvivex.prti1516e.fdd.ddm.Region;
import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.AttributeHandleImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.handles.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.AttributeSetRegionSetPairListImplEvolved;
import se.zalvivex.prti1516e.handles.FederateHandleImpl;
import se.zalvivex.prti1516e.handles.HandleCodecs;
import se.zalvivex.prti1516e.handles.ObjectClassHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.util.Debug;

/**
 * Fakes MOM federation Federate.
 */
class MomFederation implements Serializable {

    private static final long serialVersionUID = -274416346798299178L;

    /**
     * Set by the constructor or by attachFederate; it is transient, so after deserialization it
     * stays null until attachFederate runs.
     */
    private transient MyFederate federate;

    /**
     * Read by every AttributeProvider constructor, so it must be assigned before the first
     * provider is created, as initializeMom does.
     */
    private ObjectClassHandleImpl _classHandle;

    /**
     * These handles are kept so the targeted provide methods can name single attributes; handles
     * for the other registered attributes are reachable only as keys of _momAttributes.
     */
    private AttributeHandle _HLAautoProvide;
    private AttributeHandle _HLAfederatesInFederation;
    private AttributeHandle _HLAFOMmoduleDesignatorList;
    private AttributeHandle _HLAcurrentFDD;
    private AttributeHandle _HLAlastSaveName;
    private AttributeHandle _HLAlastSaveTime;
    private AttributeHandle _HLAnextSaveName;
    private AttributeHandle _HLAnextSaveTime;
    /**
     * Object id of the federation MOM instance; provideAttributeValues and the update it sends
     * both use it.
     */
    private Integer _instanceHandle;
    private ObjectClass _objectClass;

    /**
     * Map of MOM attribute  handle -> provider
     */
    HashMap _momAttributes; // <AttributeHandle, AttributeProvider>

    /**
     * Snapshot that the providers' encode methods read; refreshMomValues overwrites it before each
     * provision.
     */
    MomData _momData;

    /**
     * The handle is resolved by name against _classHandle when the provider is constructed, so a
     * bad name throws RTIexception out of initializeMom's registration calls.
     */
    abstract class AttributeProvider {
        private AttributeHandle handle;

        AttributeProvider(String name) throws RTIexception {
            handle = AttributeFactory.create(name, _classHandle, federate);
        }

        AttributeHandle getHandle() {
            return handle;
        }

        /**
         * Called only after refreshMomValues, so implementations may read _momData without
         * refreshing it themselves.
         */
        abstract byte[] encode();
    }

    /**
     * Until the first refreshMomValues, the save names are "" and the other fields are null or
     * false.
     */
    class MomData {
        String federationName;
        String fddName;
        byte[] federatesEncoded;
        String rtiVersion;
        byte[] fomModules;
        byte[] fddBytes;
        String lastSaveName = "";
        LogicalTime lastSaveTime;
        String nextSaveName = "";
        LogicalTime nextSaveTime;
        boolean autoProvide;
        String currentFddName;
        String[] moduleDesignators;
    }

    /**
     * Only binds the federate; handles, providers and the instance exist only after initializeMom.
     */
    MomFederation(LocalRtiComponent context) {
        federate = context.getFederate();
    }


    /**
     * Each call replaces the provider map and the data snapshot, so earlier providers are
     * discarded.
     */
    void initializeMom() {
        _momAttributes = new HashMap();
        _momData = new MomData();
        try {
            // The class is looked up by its full dotted name; its handle must be read before any
            // AttributeProvider is constructed.
            _objectClass = federate.getFederation().getObjectClass("HLAobjectRoot.HLAmanager.HLAfederation");
            _classHandle = _objectClass.getHandle();

            // Reads the name straight from the federation instead of from _momData; its handle is
            // not stored in a field.
            registerAttribute(new AttributeProvider("HLAfederationName") {
                byte[] encode() {
                    String federationName = federate.federation.getFederationName();
                    return HlaEncoding.encodeString(federationName);
                }
            });

            // The bytes are built in refreshMomValues and returned as they are, with no further
            // encoding.
            _HLAfederatesInFederation = registerAttribute(new AttributeProvider("HLAfederatesInFederation") {
                byte[] encode() {
                    return _momData.federatesEncoded;
                }
            });

            registerAttribute(new AttributeProvider("HLARTIversion") {
                byte[] encode() {
                    return HlaEncoding.encodeString(_momData.rtiVersion);
                }
            });

            // static
            registerAttribute(new AttributeProvider("HLAMIMdesignator") {
                byte[] encode() {
                    String mimDesignator = _momData.currentFddName;
                    return HlaEncoding.encodeString(mimDesignator);
                }
            });

            _HLAFOMmoduleDesignatorList = registerAttribute(new AttributeProvider("HLAFOMmoduleDesignatorList") {
                byte[] encode() {
                    return HlaEncoding.encodeStringArray(
                            _momData.moduleDesignators);
                }
            });
            // Passes the zipped FDD byte count as the header count and 1 as the second argument
            // (the federate list passes 4); fomModules must have been filled by refreshMomValues.
            _HLAcurrentFDD = registerAttribute(new AttributeProvider("HLAcurrentFDD") {
                byte[] encode() {
                    return HlaEncoding.encodeWithHeader(_momData.fomModules.length, 1, _momData.fomModules);
                }
            });
            // fddName holds the time factory's name, set in refreshMomValues.
            registerAttribute(new AttributeProvider("HLAtimeImplementationName") {
                byte[] encode() {
                    return HlaEncoding.encodeString(_momData.fddName);
                }
            });

            _HLAlastSaveName = registerAttribute(new AttributeProvider("HLAlastSaveName") {
                byte[] encode() {
                    return HlaEncoding.encodeString(
                            _momData.lastSaveName);
                }
            });
            _HLAlastSaveTime = registerAttribute(new AttributeProvider("HLAlastSaveTime") {
                byte[] encode() {
                    return HlaEncoding.encodeTime(_momData.lastSaveTime);
                }
            });

            _HLAnextSaveName = registerAttribute(new AttributeProvider("HLAnextSaveName") {
                byte[] encode() {
                    return HlaEncoding.encodeString(_momData.nextSaveName);
                }
            });
            _HLAnextSaveTime = registerAttribute(new AttributeProvider("HLAnextSaveTime") {
                byte[] encode() {
                    return HlaEncoding.encodeTime(_momData.nextSaveTime);
                }
            });
            // autoProvide is filled from the federate's auto-provide flag in refreshMomValues.
            _HLAautoProvide = registerAttribute(new AttributeProvider("HLAautoProvide") {
                byte[] encode() {
                    return HlaEncoding.encodeBoolean(_momData.autoProvide);
                }
            });

            // Reusing an instance that already has this name keeps a repeated initializeMom or
            // attachFederate from registering a second one.
            ObjectInstance instance = federate.federation.getObjectInstanceByName("HLA-Manager.Federation");
            if (instance != null) {
                _instanceHandle = instance.getObjectId();
            } else {
                _instanceHandle = ObjectInstanceService.registerObjectInstance(
                        _classHandle.getBoxedId(), "HLA-Manager.Federation", federate, true);
            }

        } catch (RTIexception e) {
            // The failure is only printed; fields not yet assigned at the failing step stay null,
            // and later provide calls depend on them.
            System.out.println("Create MOMfederation failed: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * A provider whose handle is already present replaces the earlier one; the handle is returned
     * so the caller can keep it in a field.
     */
    private AttributeHandle registerAttribute(AttributeProvider provider) {
        _momAttributes.put(provider.getHandle(), provider);
        return provider.getHandle();
    }


    void onRestore() {
    }

    /** Forgets the pending save (name and time) the federation object reports. */
    void clearSaves() {
        // Clears the values on the federation rather than in _momData; the next refreshMomValues
        // copies "" and null into the snapshot.
        federate.federation.setPendingSaveName("");
        federate.federation.setPendingSaveTime(null);
    }

    /** The federation object reports no restore values, so there is nothing to clear. */
    void clearRestores() {
    }

    void reset() {
    }


    // Accessors

    Integer getInstanceHandle() {
        return _instanceHandle;
    }


    /**
     * Locks on the federate so the snapshot is taken consistently with other code synchronized on
     * it.
     */
    void refreshMomValues() {
        synchronized (federate) {
            Federation federation = federate.federation;
            _momData.federationName = federation.getFederationName();

            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int numberOfFederates = 0;
                PeerFederate[] federates = federation.getFederateArray();
                // Peer handles are encoded first and the local federate last; with two peers,
                // three handles are written and the header count is 3.
                for (int i = 0; i < federates.length; i++) {
                    baos.write(HandleCodecs.encodeFederateHandle((FederateHandleImpl.intern(federates[i].getHandle().intValue()))));
                    numberOfFederates++;
                }
                baos.write(HandleCodecs.encodeFederateHandle(FederateHandleImpl.intern(federate.getFederateId().intValue())));
                numberOfFederates += 1;
                _momData.federatesEncoded = HlaEncoding.encodeWithHeader(numberOfFederates, 4, baos.toByteArray());
            } catch (IOException e) {
                System.out.println("Refreshing MOM federation values failed: "
                        + e.getMessage());
            }
            _momData.rtiVersion = Version.getLongVersion();
            _momData.fomModules = federation.getCurrentFddZip();
            _momData.fddBytes = null;
            _momData.lastSaveName = federation.getLastSaveName();
            _momData.lastSaveTime = federation.getLastSaveTime();
            _momData.nextSaveName = federation.getPendingSaveName();
            _momData.nextSaveTime = federation.getPendingSaveTime();
            _momData.autoProvide = federate.isAutoProvide();
            _momData.currentFddName = federation.getMimDesignator();
            _momData.moduleDesignators = federation.getFomModuleDesignators();
            _momData.fddName = federation.getTimeFactory().getName();
        }
    }


    /**
     * Single-handle wrapper around provideAttributes, used by the public provide methods at the
     * end.
     */
    private void provideAttribute(AttributeHandle handle) {
        AttributeHandleSet handleSet = new AttributeHandleSetImpl();
        handleSet.add(handle);
        provideAttributes(handleSet);
    }

    public void provideNextSaveAttributes() {
        AttributeHandleSet handleSet = new AttributeHandleSetImpl();
        handleSet.add(_HLAnextSaveName);
        handleSet.add(_HLAnextSaveTime);
        provideAttributes(handleSet);
    }

    public void provideLastSaveAttributes() {
        AttributeHandleSet handleSet = new AttributeHandleSetImpl();
        handleSet.add(_HLAlastSaveName);
        handleSet.add(_HLAlastSaveTime);
        provideAttributes(handleSet);
    }

    /**
     * Every provision goes through one association whose region set holds only handle 0.
     */
    void provideAttributes(AttributeHandleSet handleSet) {
        // provide the attributes in region handle 0 only
        RegionHandleSet regionSet = new RegionHandleSetImplEvolved(new int[]{0});

        AttributeSetRegionSetPairList attributesAndRegions =
                new AttributeSetRegionSetPairListImplEvolved();
        attributesAndRegions.add(new AttributeRegionAssociation(handleSet, regionSet));
        provideAttributeValues(attributesAndRegions);

    }

    /**
     * Refreshes _momData first so every encode() sees current values. An attribute is encoded once
     * for each region where attribute.isRegionRelevant returns true. Handles without a provider are
     * skipped, and if nothing was encoded no update is sent. Send failures are reported, not
     * thrown.
     */
    void provideAttributeValues(
            AttributeSetRegionSetPairList attributesAndRegions) {
        // Refreshing here ensures that every encode call in the loop below reads current values.
        refreshMomValues();
        AttributeHandleValueMapImpl attributePair = new AttributeHandleValueMapImpl();
        Federation federation = federate.federation;
        federation.getFdd();
        // Depends on _instanceHandle set by initializeMom; the instance supplies the Attribute
        // objects used for the region check.
        ObjectInstance oi = federation.getObjectInstance(_instanceHandle.intValue());

        for (Iterator it = attributesAndRegions.iterator(); it.hasNext(); ) {
            AttributeRegionAssociation instance = (AttributeRegionAssociation) it.next();
            AttributeHandleSet attributes = instance.ahset;
            RegionHandleSet regions = instance.rhset;
            for (Iterator itAtt = attributes.iterator(); itAtt.hasNext(); ) {
                AttributeHandleImpl attributeHandle = (AttributeHandleImpl) itAtt.next();
                Attribute attribute = oi.findAttributeByHandle(attributeHandle);
                for (Iterator itReg = regions.iterator(); itReg.hasNext(); ) {
                    RegionHandleImpl regionHandle = (RegionHandleImpl) itReg.next();
                    // A local region is looked up first, and the foreign region table is consulted
                    // only when no local region matches the handle.
                    Region region = federation.getRegion(regionHandle.asInteger());
                    if (region == null) {
                        // it is a foreign region
                        region = federation.getForeignRegion(regionHandle.asInteger());
                    }
                    if (attribute.isRegionRelevant(region)) {
                        AttributeProvider provider = (AttributeProvider) _momAttributes.get(attributeHandle);
                        if (provider != null) {
                            attributePair.putBytes(attributeHandle, provider.encode());
                        }
                    }
                }
            }
        }
        if (!attributePair.isEmpty()) {
            try {
                // All collected values go out together in one update for the federation instance.
                MessageDispatcher.sendUpdateAttributeValues(federate, _instanceHandle, attributePair);
            } catch (RTIexception rtiex) {
                Debug.reportUnexpectedException("MomFederation.provideAttributeValues", rtiex);
            }
        }
    }


    /*
     * Save aid
     */

    private void writeObject(ObjectOutputStream out) throws IOException {
    }

    /**
     * Restores nothing from the stream and clears every reference, so attachFederate must be
     * called to make the object usable again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        federate = null;
        _classHandle = null;
        _HLAautoProvide = null;
        _HLAfederatesInFederation = null;
        _HLAFOMmoduleDesignatorList = null;
        _HLAcurrentFDD = null;
        _HLAlastSaveName = null;
        _HLAlastSaveTime = null;
        _HLAnextSaveName = null;
        _HLAnextSaveTime = null;

        _instanceHandle = null;
        _objectClass = null;
        _momAttributes = null;
        _momData = null;
    }

    /**
     * Rebinds the federate, then rebuilds all MOM state; the existing instance is found by name
     * instead of being registered again.
     */
    void attachFederate(LocalRtiComponent federateContext) {
        federate = federateContext.getFederate();
        initializeMom();
    }

    /**
     * Sends only the auto-provide attribute, with the freshly refreshed federate flag.
     */
    public void provideAutoProvide() {
        provideAttribute(_HLAautoProvide);
    }

    public void provideModuleDesignators() {
        provideAttribute(_HLAFOMmoduleDesignatorList);
    }

    public void provideCurrentFdd() {
        provideAttribute(_HLAcurrentFDD);
    }
}

//end class MomFederation
