package se.zalvivex.prti1516e.tracesettings;

import java.io.File;
import java.io.IOException;
import java.util.Observer;

/**
 * The trace settings of a logging file (prti1516e.logging) being edited: the switches the LRC
 * reads, the file they belong to and whether they were changed since loaded or saved. Observers
 * are told of every change.
 */
public interface TraceSettingsModel {

    /** The keys of the switches, as written in the logging file. */
    String TRACE_TO_CONSOLE = "traceToConsole";
    String TRACE_RTI_AMBASSADOR = "traceRTIambassador";
    String TRACE_FEDERATE_AMBASSADOR = "traceFederateAmbassador";

    boolean isEnabled(String key);

    void setEnabled(String key, boolean enabled);

    boolean isModified();

    /** @return the file's name, or "Untitled" before a file is chosen */
    String getName();

    File getFile();

    void setFile(File file);

    boolean hasFile();

    /** All switches off, nothing else kept. */
    void clear();

    void load(File file) throws IOException;

    void save(File file) throws IOException;

    void addObserver(Observer observer);
}
