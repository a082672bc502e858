package org.jmathplot.gui;

import java.awt.Color;

import org.math.plot.plotObjects.Base;

/**
 * Thin adapter over JMathPlot's org.math.plot.Plot3DPanel, standing in for the unserved
 * org.jmathplot.gui.Plot3DPanel that Plots and ConDiagnosticPlotFrame use: one set of n points in
 * 3D, coloured per point from the caller's array, plus extra objects such as edge Lines
 * (addPlotable is JMathPlot's own).
 */
public class Plot3DPanel extends org.math.plot.Plot3DPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * data: n rows of (x, y, z); type "SCATTER" (dots) or "LINE" (joined in order); names: point
	 * tags or null; colors: one per point, read when painting. Starts at 400 by 400 like
	 * Plot2DPanel.
	 */
	public Plot3DPanel(double[][] data, String type, String[] names, Color[] colors, int n) {
		addPlot(new ColouredPoints(data, n, 3, names, colors, "LINE".equals(type)));
		setSize(400, 400);
	}

	public void setAxesLabels(String xLabel, String yLabel, String zLabel) {
		setAxisLabels(xLabel, yLabel, zLabel);
	}

	/** The plot's coordinate base, for RelativeCoord. */
	public Base getBase() {
		return plotCanvas.base;
	}
}
