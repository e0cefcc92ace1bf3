package se.zalvivex.prti1516e.detective.config;

import com.google.common.collect.ImmutableMap;

/**
 * One plug-in of the configuration: the jar to load it from ("" for the class path), its class
 * and the settings handed to its constructor.
 */
public class PluginSpec {
    private final String jarPath;
    private final String className;
    private final ImmutableMap<String, String> config;

    public PluginSpec(String jarPath, String className, ImmutableMap<String, String> config) {
        this.jarPath = jarPath;
        this.className = className;
        this.config = config;
    }

    public String getJarPath() {
        return jarPath;
    }

    public String getClassName() {
        return className;
    }

    public ImmutableMap<String, String> getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return className + (jarPath.isEmpty() ? "" : " from '" + jarPath + "'") + " " + config;
    }
}
