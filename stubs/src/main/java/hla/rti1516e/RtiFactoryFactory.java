// Stand-in for the IEEE 1516-2010 (HLA Evolved) Java API type hla.rti1516e.RtiFactoryFactory (IEEE 1516 HLA API),
// written from this code's callers: only the members the code calls or implements.
package hla.rti1516e;

import hla.rti1516e.exceptions.RTIinternalError;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Finds the RTI factories registered as {@code META-INF/services/hla.rti1516e.RtiFactory}
 * with {@link ServiceLoader}.
 */
public class RtiFactoryFactory {

    private RtiFactoryFactory() {
    }

    /** The first registered factory. */
    public static RtiFactory getRtiFactory() throws RTIinternalError {
        try {
            Iterator<RtiFactory> it = load().iterator();
            if (!it.hasNext()) {
                throw new RTIinternalError("No RtiFactory registered as a service");
            }
            return it.next();
        } catch (ServiceConfigurationError e) {
            throw new RTIinternalError("Cannot load RtiFactory: " + e.getMessage(), e);
        }
    }

    /** The registered factory whose {@link RtiFactory#rtiName()} equals the given name. */
    public static RtiFactory getRtiFactory(String name) throws RTIinternalError {
        try {
            for (RtiFactory factory : load()) {
                if (factory.rtiName().equals(name)) {
                    return factory;
                }
            }
        } catch (ServiceConfigurationError e) {
            throw new RTIinternalError("Cannot load RtiFactory: " + e.getMessage(), e);
        }
        throw new RTIinternalError("No RtiFactory named " + name);
    }

    /** Every registered factory. */
    public static Set<RtiFactory> getAvailableRtiFactories() {
        Set<RtiFactory> factories = new LinkedHashSet<>();
        for (RtiFactory factory : load()) {
            factories.add(factory);
        }
        return factories;
    }

    private static ServiceLoader<RtiFactory> load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = RtiFactoryFactory.class.getClassLoader();
        }
        return ServiceLoader.load(RtiFactory.class, loader);
    }
}
