package se.zalvivex.prti1516e.model2;

import java.io.Serializable;

/**
 * Pairs a notification code of the second model with its payload.
 */
public class UpdateNotification2 implements Serializable {
    private static final long serialVersionUID = 3507729915203386410L;

    private final int _type;
    private final Object _data;

    private UpdateNotification2(int type, Object data) {
        _type = type;
        _data = data;
    }

    public static UpdateNotification2 create(int type, Object data) {
        return new UpdateNotification2(type, data);
    }

    public int getType() {
        return _type;
    }

    public Object getData() {
        return _data;
    }
}
