package se.zalvivex.prti1516e.crc;

import jakarta.xml.bind.JAXBException;

import hla.rti1516e.exceptions.RTIinternalError;

import java.io.IOException;

import se.zalvivex.prti1516e.fdd.loader.FomLoader2;

/**
 * Writes a federation's FOM as XML text, line by line, to a LineSink: either the modules as the
 * federates gave them, or the merged FOM.
 */
class FomExporter {
    /** Receives the exported text one line at a time, without line ends. */
    interface LineSink {
        void writeLine(String line);
    }

    private final LineSink sink;

    FomExporter(LineSink sink) {
        this.sink = sink;
    }

    /** The FOM modules in the order they were added, each after a comment naming its position. */
    void exportModules(CentralFederation federation) {
        byte[] fomBytes = federation.getFomBytes();
        if (fomBytes == null) {
            return;
        }
        try {
            String module;
            for (int i = 0; (module = FomLoader2.readZipEntryText(fomBytes, i)) != null; i++) {
                sink.writeLine("<!-- FOM module " + (i + 1) + " -->");
                writeLines(module);
            }
        } catch (IOException e) {
            sink.writeLine("<!-- Cannot read the FOM modules: " + e.getMessage() + " -->");
        }
    }

    /** The merged FOM, the single module all the modules merge into. */
    void exportMerged(CentralFederation federation) {
        try {
            byte[] zipped = FomLoader2.zipObjectModel(federation.getObjectModel(), false);
            writeLines(FomLoader2.readFddText(zipped));
        } catch (JAXBException | RTIinternalError | IOException e) {
            sink.writeLine("<!-- Cannot export the merged FOM: " + e.getMessage() + " -->");
        }
    }

    private void writeLines(String text) {
        for (String line : text.split("\r?\n")) {
            sink.writeLine(line);
        }
    }
}
