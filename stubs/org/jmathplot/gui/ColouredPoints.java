package org.jmathplot.gui;

import java.awt.Color;

import org.math.plot.plots.ScatterPlot;
import org.math.plot.render.AbstractDrawer;

/**
 * Part of the thin adapter over JMathPlot (org.math.plot) standing in for the unserved
 * org.jmathplot API: a JMathPlot scatter plot whose points each take their colour from the
 * caller's array, read at every paint (so a caller may recolour the array in place and repaint;
 * null entries are drawn black). Joined, the points are connected in order by line segments, each
 * in the colour of its first point, instead of being drawn as dots. The names, when given, are
 * the tags JMathPlot shows for a noted point.
 */
class ColouredPoints extends ScatterPlot {
	Color[] colors;
	boolean joined;

	/** Uses the first n rows of data and their first dim columns. */
	ColouredPoints(double[][] data, int n, int dim, String[] names, Color[] colors, boolean joined) {
		super("data", Color.black, firstRows(data, n, dim));
		this.colors = colors;
		this.joined = joined;
		if (names != null)
			setTags(names);
	}

	static double[][] firstRows(double[][] data, int n, int dim) {
		double[][] XY = new double[n][dim];
		for (int i = 0; i < n; i++)
			System.arraycopy(data[i], 0, XY[i], 0, dim);
		return XY;
	}

	Color colorAt(int i) {
		return colors[i] == null ? Color.black : colors[i];
	}

	public void plot(AbstractDrawer d, Color c) {
		if (!visible)
			return;
		double[][] XY = getData();
		if (joined) {
			d.setLineType(AbstractDrawer.CONTINOUS_LINE);
			for (int i = 0; i < XY.length - 1; i++) {
				d.setColor(colorAt(i));
				d.drawLine(XY[i], XY[i + 1]);
			}
		} else {
			d.setDotType(AbstractDrawer.ROUND_DOT);
			d.setDotRadius(AbstractDrawer.DEFAULT_DOT_RADIUS);
			for (int i = 0; i < XY.length; i++) {
				d.setColor(colorAt(i));
				d.drawDot(XY[i]);
			}
		}
	}
}
