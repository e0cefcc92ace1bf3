package se.zalvivex.prti;

import java.io.Serializable;

/**
 * Implementation of an <code>Attribute</code>
 *
 */
class Attribute implements Serializable
{
}
