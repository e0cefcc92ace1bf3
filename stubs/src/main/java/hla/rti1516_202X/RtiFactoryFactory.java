// Stand-in for the IEEE HLA 4 (draft) Java API, type hla.rti1516_202X.RtiFactoryFactory; written from this code's callers.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.RTIinternalError;

import java.util.LinkedHashSet;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Finds the RTI implementations registered as services (META-INF/services/hla.rti1516_202X.RtiFactory)
 * on the class path.
 */
public final class RtiFactoryFactory {

    private RtiFactoryFactory() {
    }

    /** The first registered RTI factory. */
    public static RtiFactory getRtiFactory() throws RTIinternalError {
        Set<RtiFactory> factories = getAvailableRtiFactories();
        if (factories.isEmpty()) {
            throw new RTIinternalError("No hla.rti1516_202X.RtiFactory is registered");
        }
        return factories.iterator().next();
    }

    /** The registered RTI factory whose rtiName() is the given name. */
    public static RtiFactory getRtiFactory(String name) throws RTIinternalError {
        for (RtiFactory factory : getAvailableRtiFactories()) {
            if (factory.rtiName().equals(name)) {
                return factory;
            }
        }
        throw new RTIinternalError("No hla.rti1516_202X.RtiFactory named '" + name + "'");
    }

    /** Every registered RTI factory, in class-path order. */
    public static Set<RtiFactory> getAvailableRtiFactories() throws RTIinternalError {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        ClassLoader loader = context != null ? context : RtiFactoryFactory.class.getClassLoader();
        Set<RtiFactory> factories = new LinkedHashSet<>();
        try {
            for (RtiFactory factory : ServiceLoader.load(RtiFactory.class, loader)) {
                factories.add(factory);
            }
        } catch (ServiceConfigurationError e) {
            throw new RTIinternalError("Cannot load RTI factories: " + e.getMessage(), e);
        }
        return factories;
    }
}
