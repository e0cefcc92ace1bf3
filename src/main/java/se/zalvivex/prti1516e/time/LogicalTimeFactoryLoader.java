package se.zalvivex.prti1516e.time;

import hla.rti1516e.LogicalTimeFactory;
import hla.rti1516e.LogicalTimeFactoryFactory;
import hla.rti1516e.exceptions.CouldNotCreateLogicalTimeFactory;

import se.zalvivex.prti1516e.util.concurrent.ConcurrencySupport;

/**
 * Convenient tool for loading the correct LogicalTimeFactory.
 */
public class LogicalTimeFactoryLoader {

  /**
   * Returns a {@link LogicalTimeFactory} for the given string representation
   * of the time.
   *
   * @param stringRepresentationOfLogicalTime the logical time
   * @return {@link LogicalTimeFactory} for the specified logical time
   * @throws CouldNotCreateLogicalTimeFactory if the logical time factory cannot be created
   */
  public static LogicalTimeFactory<?, ?> createLogicalTimeFactory(final String stringRepresentationOfLogicalTime)
      throws CouldNotCreateLogicalTimeFactory
  {
    // This runs on every call, before the factory lookup.
    ConcurrencySupport.initialize();

    final LogicalTimeFactory factory =
        LogicalTimeFactoryFactory.getLogicalTimeFactory(stringRepresentationOfLogicalTime);
    // A null from LogicalTimeFactoryFactory means no factory matched the given name. It becomes
    // the checked exception, so this method never returns null.
    if (factory == null) {
      throw new CouldNotCreateLogicalTimeFactory("Cannot find factory matching " + stringRepresentationOfLogicalTime);
    }

    return factory;
  }

}
