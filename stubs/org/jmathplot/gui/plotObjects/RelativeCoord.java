package org.jmathplot.gui.plotObjects;

import org.math.plot.plotObjects.Base;

/**
 * Part of the thin adapter over JMathPlot standing in for the unserved org.jmathplot API: a point
 * given in the data coordinates of a plot's base (Plot3DPanel.getBase()), used as a Line end.
 */
public class RelativeCoord {
	double[] coord;
	Base base;

	public RelativeCoord(double[] coord, Base base) {
		this.coord = coord;
		this.base = base;
	}
}
