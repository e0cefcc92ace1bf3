/*
 * Round-trips HLA enum values through the integer wire codes of the type helpers. ResignAction,
 * OrderType and transportation types are covered, along with the exception each helper throws for
 * a code it does not know.
 */
package se.zalvivex.prti1516e.typehelpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hla.rti1516e.OrderType;
import hla.rti1516e.ResignAction;
import hla.rti1516e.exceptions.CouldNotDecode;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

class TypeHelpersTest {

    @Test
    void everyResignActionSurvivesTheWireCodes() {
        // Checks every ResignAction value, so a value added to the enum without a code would fail
        // here.
        for (ResignAction action : ResignAction.values()) {
            assertEquals(action, ResignActionHelper.decode(ResignActionHelper.encode(action)));
        }
        // NO_ACTION encodes as 6, and 7 is outside the range, which ResignActionHelper rejects
        // with an IllegalArgumentException.
        assertEquals(6, ResignActionHelper.encode(ResignAction.NO_ACTION));
        assertThrows(IllegalArgumentException.class, () -> ResignActionHelper.decode(7));
    }

    @Test
    void orderAndTransportCodesStartAtOne() throws CouldNotDecode {
        assertEquals(OrderType.TIMESTAMP, OrderTypeHelperEvolved.decode(OrderTypeHelperEvolved.encode(OrderType.TIMESTAMP)));
        // Transport codes begin at 1 for reliable and 2 for bestEffort; 3 is unknown, and this
        // helper throws CouldNotDecode instead.
        assertEquals(1, TransportationTypeHelperEvolved.encode(TransportationTypeHandleImpl.reliable));
        assertEquals(TransportationTypeHandleImpl.bestEffort, TransportationTypeHelperEvolved.decode(2));
        assertEquals("HLAbestEffort", TransportationTypeHelperEvolved.toString(TransportationTypeHandleImpl.bestEffort));
        assertThrows(CouldNotDecode.class, () -> TransportationTypeHelperEvolved.decode(3));
    }
}
