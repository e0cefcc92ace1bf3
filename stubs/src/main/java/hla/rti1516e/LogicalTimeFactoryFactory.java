// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.LogicalTimeFactoryFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import java.util.ServiceLoader;

/**
 * Finds the logical time factories registered as
 * {@code META-INF/services/hla.rti1516e.LogicalTimeFactory} with {@link ServiceLoader},
 * by the name each reports through {@link LogicalTimeFactory#getName()}.
 */
public class LogicalTimeFactoryFactory {

    private LogicalTimeFactoryFactory() {
    }

    /** The registered factory with the given name, or null if none has it. */
    public static LogicalTimeFactory getLogicalTimeFactory(String name) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = LogicalTimeFactoryFactory.class.getClassLoader();
        }
        for (LogicalTimeFactory factory : ServiceLoader.load(LogicalTimeFactory.class, loader)) {
            if (factory.getName().equals(name)) {
                return factory;
            }
        }
        return null;
    }
}
