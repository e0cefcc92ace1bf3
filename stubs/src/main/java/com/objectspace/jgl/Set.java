// Stand-in for the JGL containers (ObjectSpace Generic Collection Library), type com.objectspace.jgl.Set; written
// from this code's callers (the HLA 1.3 layer se.zalvivex.prti): only the members it uses, over java.util.
package com.objectspace.jgl;

/** A set of objects compared with equals. */
public interface Set {

    /** Adds the object unless an equal one is present; returns null if added, else the element already held. */
    Object add(Object object);

    /** The held element equal to the object, or null. */
    Object get(Object object);
}
