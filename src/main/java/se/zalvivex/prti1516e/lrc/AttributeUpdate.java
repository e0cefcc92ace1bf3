package se.zalvivex.prti1516e.lrc;

/**
 * One attribute of an update and the encoded value sent for it.
 */
class AttributeUpdate {
    final Attribute attribute;
    final byte[] value;

    AttributeUpdate(Attribute attribute, byte[] value) {
        this.attribute = attribute;
        this.value = value;
    }
}
