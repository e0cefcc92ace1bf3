package se.zalvivex.prti1516e.crc;
class AttributeUpdater {
    AttributeUpdater(CrcController c) {}
}
