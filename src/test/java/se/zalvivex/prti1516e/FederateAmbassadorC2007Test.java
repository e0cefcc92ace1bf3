/*
 * Checks how FederateAmbassadorC2007 packs a receiveInteraction callback into the byte frame it
 * hands to the native receiver. Host overrides that receiver to keep the frame. While still inside
 * the callback, it also resolves the conveyed region from the id written into the frame. The test
 * reads the frame back in order: PRE_MAGIC, ambassador id, class handle, parameter pairs, tag,
 * order, transport, the producer and region flags and values, then POST_MAGIC.
 */
package se.zalvivex.prti1516e;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;

import org.junit.jupiter.api.Test;

import se.zalvivex.prti1516e.encoders.ByteWrapper;
import se.zalvivex.prti1516e.handles.HandleHelperEvolved;
import se.zalvivex.prti1516e.handles.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.handles.RegionHandleSetImplEvolved;
import se.zalvivex.prti1516e.handles.TransportationTypeHandleImpl;

/** A callback reaches the native side as one frame, packed field by field as the C++ host reads it. */
class FederateAmbassadorC2007Test {

    /** Stands in for the host library: keeps the frame and resolves the conveyed region during the callback. */
    static class Host extends FederateAmbassadorC2007 {
        /**
         * This is the last frame passed to the native receiver.
         */
        byte[] frame;
        /**
         * This is the region resolved from its conveyed id while the callback ran.
         */
        RegionHandle conveyed;

        Host() {
            // 42 is the ambassador id, written as the second int of the frame.
            super(42);
        }

        @Override
        public void receiveInteraction_ICH_PHVM_BX_OT_TTH_FASRI_Native(byte[] params) {
            frame = params;
            // The lookup has to happen here, because after receiveInteraction returns the same id
            // no longer resolves, as the last assert shows.
            conveyed = getConveyedRegion(0x77FF0000);
        }
    }

    @Test
    void receiveInteractionFramePacksEveryArgumentInOrder() throws Exception {
        Host host = new Host();
        ParameterHandleValueMap parameters = new ParameterHandleValueMapImpl();
        parameters.put(HandleHelperEvolved.makeParameterHandle(9), new byte[] { 5, 6 });
        RegionHandle region = HandleHelperEvolved.makeRegionHandle(7);
        RegionHandleSet regions = new RegionHandleSetImplEvolved();
        regions.add(region);
        FederateHandle producer = HandleHelperEvolved.makeFederateHandle(3);
        host.receiveInteraction(HandleHelperEvolved.makeInteractionClassHandle(116), parameters, new byte[] { 'T' },
            OrderType.RECEIVE, TransportationTypeHandleImpl.reliable, new FederateAmbassador.SupplementalReceiveInfo() {
                public boolean hasProducingFederate() { return true; }
                public boolean hasSentRegions() { return true; }
                public FederateHandle getProducingFederate() { return producer; }
                public RegionHandleSet getSentRegions() { return regions; }
            });

        ByteWrapper in = new ByteWrapper(host.frame);
        assertEquals(FederateAmbassadorC2007.PRE_MAGIC, in.getInt());
        assertEquals(42, in.getInt());
        assertEquals(116, in.getInt());
        // After the parameter count comes each pair as handle, byte length, then the bytes.
        assertEquals(1, in.getInt());
        assertEquals(9, in.getInt());
        byte[] value = new byte[in.getInt()];
        in.get(value);
        assertArrayEquals(new byte[] { 5, 6 }, value);
        // The tag is written as its length, 1, followed by its single byte.
        assertEquals(1, in.getInt());
        assertEquals('T', in.get());
        assertEquals(1, in.getInt()); // RECEIVE
        assertEquals(1, in.getInt()); // HLA_reliable
        assertEquals(1, in.getInt()); // has producing federate
        assertEquals(1, in.getInt()); // has sent regions
        // Next come the producing federate handle 3 and a region count of 1. The region itself is
        // written as the id 0x77FF0000, not as its handle 7.
        assertEquals(3, in.getInt());
        assertEquals(1, in.getInt());
        assertEquals(0x77FF0000, in.getInt());
        assertEquals(FederateAmbassadorC2007.POST_MAGIC, in.getInt());
        assertEquals(region, host.conveyed);
        // Conveyed ids resolve only during the callback that carried them.
        assertNull(host.getConveyedRegion(0x77FF0000));
    }
}
