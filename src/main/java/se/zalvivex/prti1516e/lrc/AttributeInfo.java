/*
 * Mutable description of one attribute: its name, type, integer handle and a location/index pair.
 * A new handle can be staged with setPendingHandle and made current later by applyPendingHandle.
 * equals and hashCode look only at the handle, so two instances with different names but the same
 * handle are equal and hash alike.
 */
package se.zalvivex.prti1516e.lrc;

import hla.rti1516e.exceptions.RTIinternalError;

import java.io.PrintStream;

import se.zalvivex.prti1516e.fdd.AttributeDefinition;

public class AttributeInfo implements AttributeDefinition {
    private String   name;                      // Logical name of attribute
    private String   type;
    private Integer   handle;                    // Handle of attribute
    private Integer pendingHandle;
    private String location;
    private int index;

    /**
     * Name and type get fixed literal strings here; setName can replace the name later, but type
     * has no setter.
     */
    AttributeInfo( Integer i, String location, int index)
            throws RTIinternalError {
        this.name = "MyName";
        this.type = "MyType";
        handle = i;
        this.location = location;
        this.index = index;
    }

    /**
     * Location stays null and index stays 0 until setLocation is called, so printDetails would
     * show "null:0".
     */
    AttributeInfo( String name, String type, Integer i)
            throws RTIinternalError {
        this.name = name;
        this.type = type;
        handle = i;
    }


    public void setHandle(Integer h) {
        handle = h;
    }

    public Integer getHandle() {
        return handle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPendingHandle(Integer h) {
        pendingHandle = h;
    }

    /**
     * If setPendingHandle was never called, this sets the handle to null.
     */
    public void applyPendingHandle() {
        handle = pendingHandle;
    }


    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setLocation(String location, int index) {
        this.location = location;
        this.index = index;
    }

    public String getLocation() {
        return location;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttributeInfo that = (AttributeInfo) o;

        // Two instances whose handles are both null also compare equal.
        if (handle != null ? !handle.equals(that.handle) : that.handle != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return handle != null ? handle.hashCode() : 0;
    }

    public void printDetails(String prefix, PrintStream stream) {
        // Object.toString is used here, because this class does not override it.
        stream.println(prefix + toString() + " on "+location+":"+index);
    }
}
