package org.jmathplot.gui;

import java.awt.Color;

/**
 * Thin adapter over JMathPlot's org.math.plot.Plot2DPanel, standing in for the unserved
 * org.jmathplot.gui.Plot2DPanel that Plots and ConDiagnosticPlotFrame use: one set of n points,
 * "SCATTER" (dots) or "LINE" (joined in order), coloured per point from the caller's array.
 * setFixedBounds(int, double, double) is JMathPlot's own.
 */
public class Plot2DPanel extends org.math.plot.Plot2DPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * data: n rows of (x, y); type "SCATTER" or "LINE"; names: point tags or null; colors: one
	 * per point, read when painting. The panel starts at 400 by 400 so a window sized from it
	 * before layout (PlotView) is not empty.
	 */
	public Plot2DPanel(double[][] data, String type, String[] names, Color[] colors, int n) {
		addPlot(new ColouredPoints(data, n, 2, names, colors, "LINE".equals(type)));
		setSize(400, 400);
	}

	public void setAxesLabels(String xLabel, String yLabel) {
		setAxisLabels(xLabel, yLabel);
	}
}
