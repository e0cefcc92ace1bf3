package se.zalvivex.prti1516e.lrc;

import java.io.IOException;
import java.util.Set;

import se.zalvivex.prti1516e.util.PropertiesWriter;

/**
 * The hello a joining federate sends to each federate already in the federation (PeerLink.openChannel
 * writes it, MyFederate.processHello answers it).
 */
class HelloMessage {
    private final Integer federateHandle;
    private final String federateName;
    private final String federateType;
    private final String address;
    private final int port;
    private final int joinFlags;
    private final boolean resume;
    private final Set<String> capabilities;
    private final int momObjectHandle;
    private final byte[] fddZip;
    private final byte[] fom;
    private final String mimDesignator;
    private final String[] fomModuleDesignators;

    HelloMessage(PeerMessages.In in) throws IOException {
        federateHandle = in.integer();
        federateName = in.utf();
        federateType = in.utf();
        address = in.utf();
        port = in.intValue();
        joinFlags = in.intValue();
        resume = in.bool();
        capabilities = PropertiesWriter.readSet(in.in);
        momObjectHandle = in.intValue();
        fddZip = in.bytes();
        fom = in.bytes();
        mimDesignator = in.utf();
        fomModuleDesignators = in.strings();
    }

    Integer getFederateHandle() {
        return federateHandle;
    }

    String getFederateName() {
        return federateName;
    }

    String getFederateType() {
        return federateType;
    }

    String getAddress() {
        return address;
    }

    int getPort() {
        return port;
    }

    int getJoinFlags() {
        return joinFlags;
    }

    boolean isResume() {
        return resume;
    }

    Set<String> getCapabilities() {
        return capabilities;
    }

    int getMomObjectHandle() {
        return momObjectHandle;
    }

    /** The FOM travels with the hello only when the joining federate sent one. */
    boolean includesFom() {
        return fom != null;
    }

    byte[] getFddZip() {
        return fddZip;
    }

    byte[] getFom() {
        return fom;
    }

    String getMimDesignator() {
        return mimDesignator;
    }

    String[] getFomModuleDesignators() {
        return fomModuleDesignators;
    }
}
