package se.zalvivex.prti1516e.connection;

/**
 * Bit-field helper for packet header words.
 */
final class AttributeUpdater
{
    private AttributeUpdater()
    {
    }

    /**
     * The bits from high down to low, inclusive, shifted down to bit 0. extractBits(0x70000000,
     * 30, 28) gives 7.
     */
    static int extractBits(int value, int high, int low)
    {
        int width = high - low + 1;
        int mask = width >= 32 ? -1 : (1 << width) - 1;
        return (value >>> low) & mask;
    }
}
