package se.zalvivex.prti1516e.crc;
import se.zalvivex.prti1516e.fdd.FDDDB;
class FddPreparer {
    static void prepare(FDDDB f) {}
}
