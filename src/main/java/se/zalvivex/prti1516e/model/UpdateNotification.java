/*
 * Serializable value object that pairs an integer notification type code, such as those in
 * CrcNotification, with an arbitrary payload. It is built only through static factories, has no
 * setters, and compares by type and payload.
 */
package se.zalvivex.prti1516e.model;

import java.io.Serializable;

public class UpdateNotification implements Serializable
{
    private int _type;
    private Object _data;
    /**
     * A fixed serial version keeps earlier serialized streams readable; serializing also fails if
     * the payload object is not Serializable.
     */
    static final long serialVersionUID = -1914821667627059288L;

    private UpdateNotification(int type, Object data)
    {
        _type = type;
        _data = data;
    }

    /**
     * The type code is not checked against the CrcNotification constants.
     */
    public static UpdateNotification create(int type, Object data)
    {
        return new UpdateNotification(type, data);
    }

    public static UpdateNotification federationAdded(ModelFederation federation)
    {
        return new UpdateNotification(CrcNotification.FEDERATION_ADDED, federation);
    }

    public int getType()
    {
        return _type;
    }

    public Object getData()
    {
        return _data;
    }

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (!(o instanceof UpdateNotification))
            return false;

        final UpdateNotification event = (UpdateNotification)o;

        if (_type != event._type)
            return false;
        // Payloads are compared with their own equals, and two null payloads count as equal.
        if (_data != null ? !_data.equals(event._data) : event._data != null)
            return false;

        return true;
    }

    public int hashCode()
    {
        int result;
        result = _type;
        // Consistent with equals; for example, type 1 with a null payload gives 29 * 1 + 0 = 29.
        result = 29 * result + (_data != null ? _data.hashCode() : 0);
        return result;
    }

    public String toString()
    {
        // Uses the identity hash, so two equal notifications print with different @ values.
        return "UpdateNotification @" + Integer.toHexString(System.identityHashCode(this)) + " {" +
               "_type=" + _type +
               ", _data=" + _data +
               '}';
    }
}
