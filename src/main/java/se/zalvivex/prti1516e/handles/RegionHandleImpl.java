/*
 * Immutable region handle holding one int id that can be used as a region handle under three HLA
 * API versions. Equality and hash code both come straight from the id. encode writes the id as
 * four big-endian bytes, which matches the length encodedLength reports.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516.RegionHandle;

public class RegionHandleImpl implements RegionHandle, hla.rti1516_202X.RegionHandle, hla.rti1516e.RegionHandle {
    private final int _regionId;

    public RegionHandleImpl(int num) {
        _regionId = num;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another RegionHandleImpl can be equal; a handle of a different class with the same
        // id is not.
        if (obj == null || !(obj instanceof RegionHandleImpl)) {
            return false;
        }
        RegionHandleImpl rhObj = (RegionHandleImpl) obj;
        return _regionId == rhObj._regionId;
    }

    public Integer asInteger() {
        return IntegerBoxing.box(_regionId);
    }

    public int getRegionId() {
        return _regionId;
    }

    public int getRegionKey() { return _regionId; }

    public int getId() { return _regionId; }

    @Override
    public int hashCode() {
        return _regionId;
    }

    @Override
    public int encodedLength() {
        return 4;
    }

    @Override
    public void encode(byte[] buffer, int pos) {
        int offset = pos;

        // Most significant byte first: id 258 (0x00000102) writes 0, 0, 1, 2 into pos through
        // pos+3, so the caller must leave four bytes free from pos.
        buffer[offset++] = (byte) ((_regionId >> 24) & 0xff);
        buffer[offset++] = (byte) ((_regionId >> 16) & 0xff);
        buffer[offset++] = (byte) ((_regionId >> 8) & 0xff);
        buffer[offset++] = (byte) ((_regionId >> 0) & 0xff);
    }

    @Override
    public String toString() {
        return "region<" + Integer.toString(_regionId) + ">";
    }
}
