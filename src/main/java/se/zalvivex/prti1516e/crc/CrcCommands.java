package se.zalvivex.prti1516e.crc;

import hla.rti1516e.FederationExecutionInformation;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.CouldNotOpenMIM;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.ErrorReadingMIM;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.RTIinternalError;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import se.zalvivex.prti1516e.config.Version;
import se.zalvivex.prti1516e.fdd.loader.FomLoader2;
import se.zalvivex.prti1516e.model.ModelFederate;
import se.zalvivex.prti1516e.model.ModelFederation;
import se.zalvivex.prti1516e.model.StringRequest;

/**
 * What the commands typed at the RTIexec prompt do to the CRC. Each prints its result, or why
 * it could not be done, on standard output.
 */
public final class CrcCommands {
    private CrcCommands() {
    }

    private static CrcController crc() {
        return CrcController.getInstance();
    }

    /** @return the federation, or null after telling the operator it does not exist */
    private static CentralFederation federation(String federationName) {
        CentralFederation federation = crc().findFederation(federationName);
        if (federation == null) {
            System.out.println("No such federation: " + federationName);
        }
        return federation;
    }

    /** @return the federate, or null after telling the operator it does not exist */
    private static CentralFederate federate(String federationName, Integer federateId) {
        CentralFederation federation = federation(federationName);
        if (federation == null) {
            return null;
        }
        CentralFederate federate = federation.getFederate(federateId);
        if (federate == null) {
            System.out.println("No federate " + federateId + " in federation " + federationName);
        }
        return federate;
    }

    /** LIST: every federation and its joined federates. */
    public static void listFederates() {
        ModelFederation[] federations = crc().getLocalModel().getFederations();
        if (federations.length == 0) {
            System.out.println("No federations");
        }
        for (ModelFederation federation : federations) {
            System.out.println("Federation " + federation.getName());
            for (ModelFederate federate : federation.getFederates()) {
                if (federate.isJoined()) {
                    System.out.println("  " + federate.getId() + "  " + federate.getName() + "  ("
                            + federate.getType() + ") on " + federate.getHost());
                }
            }
        }
    }

    /** RESIGN: ejects the federate as an operator would. */
    public static void resignFederate(String federationName, Integer federateId) {
        CentralFederate federate = federate(federationName, federateId);
        if (federate != null) {
            federate.getModel().resignFederationExecution();
        }
    }

    /** DESTROY: resigns the federates and destroys the federation execution. */
    public static void destroyFederation(String federationName) {
        CentralFederation federation = federation(federationName);
        if (federation != null) {
            federation.getModelFederation().destroyFederationExecution();
        }
    }

    /**
     * CREATE: creates a federation execution from one FDD, given as a file or a URL, with the
     * standard MIM.
     */
    public static void createFederation(String federationName, String fdd, String timeType)
            throws MalformedURLException, FederationExecutionAlreadyExists, RTIinternalError, ErrorReadingFDD,
            CouldNotCreateLogicalTimeFactory, CouldNotOpenFDD, CouldNotOpenMIM, ErrorReadingMIM {
        File file = new File(fdd);
        URL[] fom = {file.exists() ? file.toURI().toURL() : new URL(fdd)};
        byte[] fomData = FomLoader2.packModulesWithPrimary(fom, new URL("http://HLAstandardMIM.xml"));
        if (crc().createFederation(federationName, 0) == null) {
            throw new FederationExecutionAlreadyExists(federationName);
        }
        crc().federateRegistry.createFederationExecution(federationName, fom, fomData, timeType, new Properties());
        System.out.println("Federation " + federationName + " created");
    }

    /** DUMP: the internal data of every federation. */
    public static void dump() {
        crc().setFederationPrintIndent("");
    }

    /** DUMP federation federate: the internal data of one federate. */
    public static void dumpFederate(String federationName, Integer federateId) {
        CentralFederate federate = federate(federationName, federateId);
        if (federate != null) {
            federate.printState("");
        }
    }

    /** VERSION: this CRC's version; each federate answers with its own in a report. */
    public static void printVersion() throws RTIinternalError {
        System.out.println("CRC " + Version.getVersionAndBuild());
        crc().sendVersionRequests();
    }

    /** PROPERTIES [-v]: what each federate's LRC reported about itself. */
    public static void printProperties(boolean all) {
        crc().printFederateProperties(all);
    }

    /** RECALC: forces a GALT calculation now, forgetting the messages in transit. */
    public static void recalculate(String federationName) {
        CentralFederation federation = federation(federationName);
        if (federation != null) {
            federation.recalcGalt();
        }
    }

    /** RESTART: clears the message tracking and restarts the time calculation. */
    public static void restartFederation(String federationName) {
        CentralFederation federation = federation(federationName);
        if (federation != null) {
            federation.clearTrackedMessages();
        }
    }

    /** EXPORTFOM: prints the FOM modules the federation uses. */
    public static void exportFom(String federationName) {
        CentralFederation federation = federation(federationName);
        if (federation != null) {
            System.out.println(federation.getModelFederation().exportFoms());
        }
    }

    /** TELL: hands a text command to the federate's LRC, which answers with a report. */
    public static void tellFederate(String federationName, Integer federateId, String message) {
        CentralFederate federate = federate(federationName, federateId);
        if (federate != null) {
            federate.getModel().request(new StringRequest(message.trim()));
        }
    }

    /** SAVERESTORE: whether each federation can be restored from the save with this label. */
    public static void saveRestore(String label) {
        FederationExecutionInformation[] informations = crc().getFederationInformation();
        if (informations.length == 0) {
            System.out.println("No federations");
        }
        for (FederationExecutionInformation information : informations) {
            CentralFederation federation = crc().findFederation(information.federationExecutionName);
            if (federation != null) {
                String problem;
                synchronized (federation) {
                    problem = federation.readRestoreFile(label);
                }
                System.out.println(information.federationExecutionName + ": "
                        + (problem == null ? "save \"" + label + "\" can be restored" : problem));
            }
        }
    }
}
