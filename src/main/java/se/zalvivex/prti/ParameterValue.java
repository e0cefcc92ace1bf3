package se.zalvivex.prti;

import java.io.Serializable;

/** One parameter of ReceivedInteraction_Impl: its handle and value. */
class ParameterValue implements Serializable {

    final int handle;
    final byte[] value;

    ParameterValue(int handle, byte[] value) {
        this.handle = handle;
        this.value = value;
    }

    @Override
    public String toString() {
        return handle + "=" + (value == null ? "null" : value.length + " bytes");
    }
}
