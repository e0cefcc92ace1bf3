package se.zalvivex.prti1516e.lrcgui;

/**
 * Callback for responding to changes.
 */
public interface PickerListener
{
	/**
	 * Call when updates start.
	 */
	public void beginUpdate();

	/**
	 * Call when all updates are done.
	 */
	public void endUpdate();
}
