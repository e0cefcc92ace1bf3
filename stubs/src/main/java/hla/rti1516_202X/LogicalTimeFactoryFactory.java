// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.LogicalTimeFactoryFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotCreateLogicalTimeFactory;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Finds a LogicalTimeFactory by its name among the factories registered as services
 * (META-INF/services/hla.rti1516_202X.LogicalTimeFactory) on the class path.
 */
public final class LogicalTimeFactoryFactory {

    private LogicalTimeFactoryFactory() {
    }

    public static LogicalTimeFactory getLogicalTimeFactory(String name) throws CouldNotCreateLogicalTimeFactory {
        try {
            for (LogicalTimeFactory factory : ServiceLoader.load(LogicalTimeFactory.class, loader())) {
                if (factory.getName().equals(name)) {
                    return factory;
                }
            }
        } catch (ServiceConfigurationError e) {
            throw new CouldNotCreateLogicalTimeFactory("Cannot load logical time factories: " + e.getMessage(), e);
        }
        throw new CouldNotCreateLogicalTimeFactory("No logical time factory named '" + name + "'");
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : LogicalTimeFactoryFactory.class.getClassLoader();
    }
}
