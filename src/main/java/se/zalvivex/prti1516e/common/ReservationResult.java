package se.zalvivex.prti1516e.common;

import java.io.Serializable;

/**
 * The outcome of reserving one object instance name.
 */
public class ReservationResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final boolean success;

    public ReservationResult(String name, boolean success) {
        this.name = name;
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }
}
