/*
 * Checks that RtiFactoryFactory returns RtiFactoryImplHla4 as the default HLA 4 factory, that the
 * factory hands out the PitchEncoderFactory singleton, and that a lookup by its own rtiName gives
 * the same class.
 */
package se.zalvivex.prti1516e.hla4;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import hla.rti1516_202X.RtiFactory;
import hla.rti1516_202X.RtiFactoryFactory;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.hla4.encoding.PitchEncoderFactory;

class RtiFactoryImplHla4Test {

    @Test
    void theHla4FactoryIsFoundThroughTheServiceRegistrationAndHandsOutTheEncoderFactory() throws Exception {
        RtiFactory factory = RtiFactoryFactory.getRtiFactory();
        assertInstanceOf(RtiFactoryImplHla4.class, factory);
        assertSame(PitchEncoderFactory.getInstance(), factory.getEncoderFactory());
        assertSame(factory.getClass(), RtiFactoryFactory.getRtiFactory(factory.rtiName()).getClass());
    }
}
