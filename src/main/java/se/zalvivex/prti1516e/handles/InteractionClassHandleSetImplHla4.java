/*
 * A HashSet of interaction class handles typed as the newer HLA set interface; clone returns
 * HashSet's shallow copy, which shares the handle objects, cast to that interface.
 */
package se.zalvivex.prti1516e.handles;

import hla.rti1516_202X.InteractionClassHandle;
import hla.rti1516_202X.InteractionClassHandleSet;

import java.util.HashSet;

public class InteractionClassHandleSetImplHla4 extends HashSet<InteractionClassHandle> implements InteractionClassHandleSet {

  public InteractionClassHandleSet clone() {
    InteractionClassHandleSet clone = (InteractionClassHandleSet) super.clone();
    return clone;
  }
}
