/*
 * Declares reading the current time and advancing it by time and count.
 */
package se.zalvivex.prti1516e.lrc;

interface TimeSource {
	long currentTime();

	void advanceTime(long applyTime, int applyCount);
}
