/*
 * Stores federate handles as boxed Integers in a JGL HashSet, with every operation delegating to
 * that set, so a duplicate add is absorbed and order follows the hash set. clone goes through the
 * private copy constructor, which clones the HashSet, so adding to the copy leaves the original
 * unchanged. handles() gives a HashSetHandleIterator over this same set, not over a snapshot.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.HashSet;

import hla.rti.FederateHandleSet;
import hla.rti.HandleIterator;

class HashFederateHandleSet implements FederateHandleSet{
    private HashSet handles;

    HashFederateHandleSet()
    {
        this.handles = new HashSet();
    }

    private HashFederateHandleSet(HashFederateHandleSet x)
    {
        this.handles = (HashSet) x.handles.clone();
    }

    public void add (int handle) {
        this.handles.add(new Integer(handle));
    }

    public Object clone() {
    return new HashFederateHandleSet(this);
    }


    public void empty() {
        this.handles.clear();
    }
    
    /**
     * Equal only to another HashFederateHandleSet with equal contents; hashCode delegates to the
     * same HashSet, so equal sets hash alike.
     */
    public boolean equals(Object object) {
        return (object instanceof HashFederateHandleSet &&
                this.handles.equals(((HashFederateHandleSet)object).handles));
    }
    
    public HandleIterator handles() {
        return new HashSetHandleIterator(this.handles);
    }
    
    public int hashCode() {
        return this.handles.hashCode();
    }
    
    public boolean isEmpty() {
        return this.handles.isEmpty();
    }
    
    public boolean isMember(int handle) {
        // find returns an iterator positioned at the end when the handle is absent.
        return !this.handles.find(new Integer(handle)).atEnd();
    }
    
    public void remove(int handle) {
        this.handles.remove(new Integer(handle));
    }
    
    public int size() {
        return this.handles.size();
    }
    
    public String toString() {
        return this.handles.toString();
    }
};
