package se.zalvivex.prti1516e.crc;

/**
 * An inspection of the CRC in progress; the controller keeps the set of them.
 */
interface Inspection {
}
