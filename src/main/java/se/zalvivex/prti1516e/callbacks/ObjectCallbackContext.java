/*
 * Exposes one object instance's handle, class, deletion and ownership flags, and a release
 * operation to callback code.
 */
package se.zalvivex.prti1516e.callbacks;

import se.zalvivex.prti1516e.fdd.objects.ObjectClass;
import se.zalvivex.prti1516e.handles.ObjectInstanceHandleImpl;

public interface ObjectCallbackContext {

	public abstract boolean isDeleted();

	public abstract ObjectClass getObjectClass();

	public abstract void release();

	public abstract boolean isOwned();

	public abstract ObjectInstanceHandleImpl getInstanceHandle();
}
