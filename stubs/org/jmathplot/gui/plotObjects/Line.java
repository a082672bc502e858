package org.jmathplot.gui.plotObjects;

import java.awt.Color;

/**
 * Thin adapter over JMathPlot's org.math.plot.plotObjects.Line, standing in for the unserved
 * org.jmathplot Line: a segment between two RelativeCoords, added to a plot with addPlotable.
 */
public class Line extends org.math.plot.plotObjects.Line {

	public Line(RelativeCoord c1, RelativeCoord c2, Color color) {
		super(color, c1.coord, c2.coord);
	}
}
