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

    /**
     * The join of the hello's federate augmented the federation's FDD (the flag the CRC's join
     * reply carries, which the joining LRC passes on as "resume"): only then do the receivers load
     * the FOM it sends.
     */
    boolean includesFom() {
        return resume && fom != null;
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
