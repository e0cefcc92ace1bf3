package se.zalvivex.prti1516e.model;

import java.io.Serializable;

/**
 * A command from a monitoring view to one federate. Requests travel to the LRC serialized, or run
 * at the CRC when they are local.
 */
public abstract class Request implements Serializable
{
    static final long serialVersionUID = -6049283946175529013L;
}
