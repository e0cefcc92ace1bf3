package se.zalvivex.prti1516e.lrc;

/**
 * A header row inside the monitor's statistics table (e.g. the titles of the averaging
 * columns), told apart from values so that it can be drawn as a header.
 */
class StatsHeaderLabel
{
	private final String text;

	StatsHeaderLabel(String text)
	{
		this.text = text;
	}

	String getText()
	{
		return text;
	}

	@Override
	public String toString()
	{
		return text;
	}
}
