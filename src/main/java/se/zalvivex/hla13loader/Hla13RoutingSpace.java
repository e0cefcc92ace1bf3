/*
 * Holds a named routing space and its dimensions in the order they were added, with a
 * default-region flag that makeDefaultRegion can set but nothing here clears.
 */
package se.zalvivex.hla13loader;

import java.util.ArrayList;
import java.util.List;

public class Hla13RoutingSpace {
	private final int spaceId;
	private final String name;
	private boolean defaultRegion = false;
	private List<Hla13Dimension> dimensions = new ArrayList<Hla13Dimension>();
	
	public Hla13RoutingSpace(int id, String name) {
		this.spaceId = id;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void makeDefaultRegion() {
		this.defaultRegion = true;
	}

	public void addDimension(Hla13Dimension dimension) {
		dimensions.add(dimension);
	}

	/**
	 * Returns the live list; the walker iterates it to pass dimensions on in insertion order.
	 */
	public List<Hla13Dimension> getDimensions() {
		return dimensions;
	}
}
