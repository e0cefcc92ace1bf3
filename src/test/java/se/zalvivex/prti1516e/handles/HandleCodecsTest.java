package se.zalvivex.prti1516e.handles;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.encoders.ByteWrapper;

class HandleCodecsTest {

    @Test
    void federateHandleTravelsAsLengthPrefixedIdAndComesBackInterned() throws CouldNotDecode {
        byte[] encoded = HandleCodecs.encodeFederateHandle(FederateHandleImpl.intern(258));
        assertArrayEquals(new byte[] {0, 0, 0, 4, 0, 0, 1, 2}, encoded);

        FederateHandle decoded = HandleCodecs.decodeFederateHandle(encoded);
        assertSame(FederateHandleImpl.intern(258), decoded);
    }

    @Test
    void decodingATruncatedHandleFails() {
        assertThrows(CouldNotDecode.class, () -> HandleCodecs.decodeAttributeHandle(new byte[] {0, 0, 0, 4, 0, 1}));
    }

    @Test
    void attributeSetIsReadAsCountThenIds() {
        ByteWrapper wrapper = new ByteWrapper(12);
        wrapper.putInt(2);
        wrapper.putInt(5);
        wrapper.putInt(9);
        AttributeHandleSet set = HandleHelperEvolved.makeAttributeHandleSet(new ByteWrapper(wrapper.array()));
        assertEquals(2, set.size());
        assertTrue(set.contains(AttributeHandleImpl.fromId(9)));
    }

    @Test
    void retractionHandlesGetFreshNonZeroIdsAndCompareById() {
        MessageRetractionHandleImpl first = new MessageRetractionHandleImpl(FederateHandleImpl.intern(1), null);
        MessageRetractionHandleImpl second = new MessageRetractionHandleImpl(FederateHandleImpl.intern(1), null);
        assertNotEquals(0, first.getMessageRetractionId());
        assertNotEquals(first, second);

        MessageRetractionHandle received = new MessageRetractionHandleImpl(first.getMessageRetractionId());
        assertEquals(first, received);
        assertArrayEquals(HlaBytes.of(first.getMessageRetractionId()), HandleHelperEvolved.externalizeMessageRetractionHandle(first));
    }

    @Test
    void aDimensionHandleSetCanBeClearedAndFilledAgain() {
        DimensionHandleSetImpl set = new DimensionHandleSetImpl();
        set.add(DimensionHandleImpl.intern(7));
        set.clear();
        assertTrue(set.isEmpty());
        set.add(DimensionHandleImpl.intern(8));
        assertEquals(1, set.size());

        DimensionHandleSetImplHla4 set4 = new DimensionHandleSetImplHla4();
        set4.add(DimensionHandleImpl.intern(7));
        set4.clear();
        assertTrue(set4.isEmpty());
    }

    private static final class HlaBytes {
        static byte[] of(int id) {
            ByteWrapper wrapper = new ByteWrapper(4);
            wrapper.putInt(id);
            return wrapper.array();
        }
    }
}
