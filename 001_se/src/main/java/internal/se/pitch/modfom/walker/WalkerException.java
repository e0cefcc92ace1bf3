/*
 * Checked exception that carries a sink failure's cause out of the walk.
 */
package internal.se.pitch.modfom.walker;

public class WalkerException extends Exception
{
	
	public WalkerException(Throwable thr)
	{
		super(thr);
	}

}
