package se.zalvivex.prti;

import com.objectspace.jgl.HashSet;
import com.objectspace.jgl.HashSetIterator;

import hla.rti.HandleIterator;

/**
 * HashSetHandleIterator implements an iterator for HashSet.
 */
class HashSetHandleIterator
    implements HandleIterator
{
  private HashSet handles;
  private HashSetIterator iterator;
  private boolean valid;

  /**
   *  Constructs an iterator.
   */
  HashSetHandleIterator(HashSet handles)
  {
    // Keeps the caller's set rather than a copy, so later changes to it show through.
    this.handles = handles;
    // Stays null until first() is called. next() uses it, so first() must come before next().
    iterator = null;
  }
  
  /**
   *  Reset the iterator to the first element in the associated HashSet.
   *  Sets the valid state to true if there is a first element.
   *  @return first Integer in the associated HashSet, or -1 if the HashSet is empty.
   */
  public int first()
  {
      if (this.handles.isEmpty()) {
          this.iterator = null;
          this.valid = false;
          return -1;
      } else {
          // The iterator moves past each element as soon as it is read, so it always points at the
          // element the following next() returns.
          this.iterator = this.handles.begin();
          int h = ((Integer)this.iterator.get()).intValue();
          this.valid = true;
          this.iterator.advance();
          return h;
      }
  }
  
  /**
   *  Returns the valid state of the iterator.
   *  @return true if the iterator points to a valid element in the
       associated HashSet, otherwise false
   */
  public boolean isValid()
  {
    return this.valid;
  }

  /**
   *  Advances the iterator to the next element in the associated HashSet.
   *  Sets the valid state to true if there is a next element.
   *  @return next Integer in the associated HashSet or -1 if there is no next element
   */
  public int next()
  {
      // After the last element, this and every later call return -1 with valid set to false.
      if (this.iterator == null || this.iterator.atEnd()) {
          this.valid = false;
          return -1;
      } else {
          int h = ((Integer)this.iterator.get()).intValue();
          this.valid = true;
          this.iterator.advance();
          return h;
      }
  }
  
}
