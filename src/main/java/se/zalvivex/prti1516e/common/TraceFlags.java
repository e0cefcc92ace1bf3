package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * Where the calls of a federate are traced to. Fields are set directly by the components that
 * configure tracing; sent to remote GUIs, hence serializable.
 */
public class TraceFlags implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean _traceToConsole = false;
    public boolean _traceToLogger = false;
    public boolean _traceToFile = false;
    /** Directory of the trace files; ${user.home} is expanded by the writer. */
    public String _traceDirectory = "${user.home}/prti1516e/trace";
    /** Number of rotated trace files kept. */
    public int _filesToKeep = 10;
    /** Size in megabytes at which a trace file is rotated. */
    public int _maxFileSizeMB = 100;

    public TraceFlags() {
    }

    @Override
    public String toString() {
        return "console=" + _traceToConsole + ", logger=" + _traceToLogger + ", file=" + _traceToFile
                + (_traceToFile ? " (" + _traceDirectory + ", keep " + _filesToKeep + ", " + _maxFileSizeMB + " MB)" : "");
    }
}
