/*
 * Runnable that counts its latch down once per run; latch must be assigned first.
 */
package se.zalvivex.prti1516e.lrc;

import java.util.concurrent.CountDownLatch;

class CountDownTask implements Runnable
{
	CountDownLatch	latch;

	@Override
	public void run()
	{
		latch.countDown();
	}
}
