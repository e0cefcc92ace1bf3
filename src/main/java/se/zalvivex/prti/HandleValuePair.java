package se.zalvivex.prti;

import java.io.Serializable;

/**
 * One handle and its value, as SuppliedAttributes_Impl and SuppliedParameters_Impl keep them.
 * A pair is equal to another pair with the same handle and value, and also to an Integer equal to
 * its handle: the JGL Array removes the elements equal to the object it is given, so
 * remove(new Integer(handle)) removes every pair of that handle.
 */
public class HandleValuePair implements Serializable {

    Integer _handle;
    byte[] _value;

    HandleValuePair(Integer handle, byte[] value) {
        _handle = handle;
        _value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Integer) {
            return _handle.equals(other);
        }
        if (!(other instanceof HandleValuePair)) {
            return false;
        }
        HandleValuePair pair = (HandleValuePair) other;
        return _handle.equals(pair._handle) && java.util.Arrays.equals(_value, pair._value);
    }

    @Override
    public int hashCode() {
        return _handle.hashCode();
    }

    @Override
    public String toString() {
        return _handle + "=" + (_value == null ? "null" : _value.length + " bytes");
    }
}
