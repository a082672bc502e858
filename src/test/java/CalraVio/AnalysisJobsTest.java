package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs of the Analysis menu run on the Iris data (or a tiny file): decomposition of correlation
 * matrices, proximity modelling, dimension reduction, plots, kernel matrix and projection.
 */
public class AnalysisJobsTest {

	@After
	public void tearDown() throws Exception {
		closeAll();
		// PCA and SIR also write their matrices to the working directory
		for (String f : new String[] { "EigenVectors.txt", "PCA_eigenvector.txt", "SIR_I_beta.txt", "yData.txt", "z-Wcov.txt" })
			new java.io.File(f).delete();
	}

	/**
	 * WABA on Iris' species: R = B + W with unit diagonal, and Update re-orders every map by the
	 * average-linkage ordering of R.
	 */
	@Test
	public void decompositionWabaAndUpdate() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		press(item(w, "Analysis", "Decomposition of Correlation Matrices..."));
		JDialog d = dialog("Decomposition of Correlation Matrices");
		press(button(d, "OK"));
		BWFrame bw = (BWFrame) frame(w, "Decomposition of Correlation Matrices");
		assertTrue(bw.getTitle().endsWith("WABA(Group)"));
		assertEquals(1.0, bw.R[2][2], 1e-9);
		assertEquals(0.8718, bw.R[0][2], 1e-4); // sepal vs petal length
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				assertEquals(bw.R[i][j], bw.B[i][j] + bw.W[i][j], 1e-9);

		int before = bw.GAPRimage.getRGB(1, 0); // the colour of R[0][1]
		onEdt(() -> bw.jB_BW_Update.doClick());
		int[] ord = bw.current_ordering;
		int[] sorted = ord.clone();
		Arrays.sort(sorted);
		assertArrayEquals(new int[] { 0, 1, 2, 3 }, sorted);
		assertArrayEquals(ord, bw.gapR.given_col_ordering);
		assertTrue(bw.isDendrogramRow);
		int i0 = indexOf(ord, 0), i1 = indexOf(ord, 1);
		assertTrue(i1 == 0 || i1 == 3); // sepal width, the odd one out, ends up at one end
		assertEquals(before, bw.GAPRimage.getRGB(i1, i0));

		// the pointer over the R map's first cell shows that cell's values in the status bar
		onEdt(() -> bw.gapR.dispatchEvent(new java.awt.event.MouseEvent(bw.gapR,
				java.awt.event.MouseEvent.MOUSE_MOVED, 0, 0, 1, 1, 0, false)));
		assertEquals('R', bw.object);
		String n = bw.name[ord[0]];
		assertTrue(w.statusBar.getText().startsWith("(" + n + "," + n + ") R: 1.0,"));
	}

	/** Groups 0, 1, 3 (a level missing) cannot be decomposed: no frame is built from empty matrices. */
	@Test
	public void decompositionGroupGap() throws Exception {
		CalraVio_2 w = startWindow();
		java.io.File f = new java.io.File(AnalysisJobsTest.class.getResource("mixed.txt").toURI());
		onEdt(() -> { w.openDataFile(f, true, true, 1, 1, 1, 0, "NA"); return null; });
		int runs = w.fcount_bw;
		press(item(w, "Analysis", "Decomposition of Correlation Matrices..."));
		press(button(dialog("Decomposition of Correlation Matrices"), "OK"));
		waitFor(() -> w.fcount_bw > runs);
		for (javax.swing.JInternalFrame k : onEdt(() -> w.desk.getAllFrames()))
			assertFalse(k.getTitle().startsWith("Decomposition"));
	}

	/** Opens a tiny test file as the setup dialog's OK does. */
	static void open(CalraVio_2 w, String name, int Yd, int Yc) throws Exception {
		java.io.File f = new java.io.File(AnalysisJobsTest.class.getResource(name).toURI());
		onEdt(() -> { w.openDataFile(f, true, true, Yd, Yc, 0, 0, "NA"); return null; });
	}

	static double corr(double[] x, double[] y) {
		double mx = 0, my = 0, sxy = 0, sxx = 0, syy = 0;
		for (int i = 0; i < x.length; i++) { mx += x[i] / x.length; my += y[i] / y.length; }
		for (int i = 0; i < x.length; i++) {
			sxy += (x[i] - mx) * (y[i] - my); sxx += (x[i] - mx) * (x[i] - mx); syy += (y[i] - my) * (y[i] - my);
		}
		return sxy / Math.sqrt(sxx * syy);
	}

	static double[] col(double[][] d, int j) {
		double[] c = new double[d.length];
		for (int i = 0; i < d.length; i++) c[i] = d[i][j];
		return c;
	}

	/**
	 * Regression on a continuous response: the model part B[i][j] is r(i,y) r(j,y), B + W = R; and
	 * on a discrete one.
	 */
	@Test
	public void decompositionRegression() throws Exception {
		CalraVio_2 w = startWindow();
		open(w, "reg.txt", 0, 1);
		press(item(w, "Analysis", "Decomposition of Correlation Matrices..."));
		JDialog d = dialog("Decomposition of Correlation Matrices");
		press(button(d, "Simple Linear Regression (Partial)"));
		press(button(d, "OK"));
		BWFrame bw = (BWFrame) frame(w, "Decomposition of Correlation Matrices");
		assertTrue(bw.getTitle().endsWith(": reg Regression(y)"));
		MyFile mf = w.myfile[0];
		double[] y = col(mf.Yc_data, 0);
		double ra = corr(col(mf.data, 0), y), rb = corr(col(mf.data, 1), y);
		assertEquals(ra * rb, bw.B[0][1], 1e-9);
		assertEquals(Math.abs(rb), bw.eB[1], 1e-9);
		assertEquals(corr(col(mf.data, 0), col(mf.data, 1)), bw.R[0][1], 1e-9);
		assertEquals(bw.R[0][2], bw.B[0][2] + bw.W[0][2], 1e-9);

		// on Iris' discrete covariate, the species code
		loadIris(w);
		press(item(w, "Analysis", "Decomposition of Correlation Matrices..."));
		JDialog g = dialog("Decomposition of Correlation Matrices");
		press(button(g, "Simple Linear Regression (Partial)"));
		press(button(g, "OK"));
		BWFrame bi = (BWFrame) frame(w, "Decomposition of Correlation Matrices 1");
		MyFile iris = w.myfile[1];
		double[] code = col(iris.Yd_data, 0);
		assertEquals(corr(col(iris.data, 0), code) * corr(col(iris.data, 1), code), bi.B[0][1], 1e-9);
	}

	static ProximityModellingFrame proximity(CalraVio_2 w, String text) throws Exception {
		press(item(w, "Analysis", text));
		press(button(dialog("Proximity Modelling"), "OK"));
		return (ProximityModellingFrame) frame(w, "Proximity Modelling: Data [");
	}

	/**
	 * Column proximity modelling of Iris (Euclidean, 1 minus, average linkage): P holds the column
	 * distances, and a click on a name panel marks that object in the table, bars and dots.
	 */
	@Test
	public void proximityColumnsAndClickSelect() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		ProximityModellingFrame pm = proximity(w, "Column Objects...");
		assertTrue(pm.getTitle().endsWith("Proximity [Euclidean Distance (L2)], Disparity [1 minus], Modelling [Average-linkage]"));
		assertEquals(4, pm.no_obs);
		double[][] x = w.myfile[0].data;
		double d = 0;
		for (double[] r : x) d += (r[0] - r[2]) * (r[0] - r[2]);
		assertEquals(Math.sqrt(d), pm.Proximity[0][2], 1e-6 * Math.sqrt(d));
		assertEquals(pm.Proximity[1][3], pm.Disparity[1][3], 1e-12); // a distance is not transformed

		// click on the third name of the left panel
		TextDisplay names = pm.gapColName1;
		int y = (int) ((2.5) * pm.gapProximity.r_height / 4);
		onEdt(() -> names.dispatchEvent(new MouseEvent(names, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, y, 1, false)));
		assertArrayEquals(new int[] { 2 }, pm.jT_ColName.getSelectedRows());
		assertEquals("1", pm.jL_ColNo.getText());
		assertEquals(1, pm.Xselection1.selection.length);
	}

	/**
	 * With the data-map list at its first entry, Color Reverse, another spectrum and File > Export
	 * Images on a proximity frame do nothing, and its legend stays as it is.
	 */
	@Test
	public void proximityMainWindowActions() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		ProximityModellingFrame pm = proximity(w, "Column Objects...");
		assertEquals(0, (int) onEdt(() -> w.jCB_dataMaps.getSelectedIndex()));
		int bar = pm.PMcolorLegend.colorBarM.color_id;
		pressAndWait(w.jB_ColorReverse);
		onEdt(() -> w.jCB_Gbar1.setSelectedIndex(w.jCB_Gbar1.getSelectedIndex() == 2 ? 3 : 2));
		pressAndWait(w.item_saveImages);
		assertFalse(pm.PMcolorLegend.colorBarM.isReverseColor);
		assertEquals(bar, pm.PMcolorLegend.colorBarM.color_id);
	}

	/**
	 * Row proximity modelling of Iris: one object per flower, distances between rows, and the
	 * conditional diagnostic plot over all 150 x 149 / 2 pairs.
	 */
	@Test
	public void proximityRows() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		ProximityModellingFrame pm = proximity(w, "Row Objects...");
		assertEquals(150, pm.no_obs);
		double[] a = w.myfile[0].data[0], b = w.myfile[0].data[100];
		double d = 0;
		for (int j = 0; j < 4; j++) d += (a[j] - b[j]) * (a[j] - b[j]);
		assertEquals(Math.sqrt(d), pm.Proximity[0][100], 1e-6);
		int[] sorted = pm.current_ordering.clone();
		Arrays.sort(sorted);
		assertEquals(149, sorted[149]);
		assertEquals(0, sorted[0]);
		assertEquals(150 * 149 / 2, pm.cdIF.CLmain.length);
		assertEquals(149, pm.matrixID[0].length);
	}

	/** The points drawn in the plot window with the given title. */
	static double[][] plotted(String title) throws Exception {
		PlotView v = (PlotView) dialog(title);
		return ((org.math.plot.PlotPanel) v.PlotPanel).getPlot(0).getData();
	}

	/** Opens a Dimension Reduction item, lets the test set the dialog, presses OK. */
	static void reduce(CalraVio_2 w, String text, java.util.function.Consumer<DRDialog> setup) throws Exception {
		press(item(w, "Analysis", text));
		DRDialog d = (DRDialog) dialog("Dimension Reduction for Visualization");
		onEdt(() -> setup.accept(d));
		press(d.jB_OK);
	}

	static double var(double[][] d, int j) {
		double m = 0, v = 0;
		for (double[] r : d) m += r[j] / d.length;
		for (double[] r : d) v += (r[j] - m) * (r[j] - m) / (d.length - 1);
		return v;
	}

	/** PCA of Iris in 2D on the first two components: their variances are Iris' two largest eigenvalues. */
	@Test
	public void dimensionReductionPCA() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		reduce(w, "PCA...", d -> {
			d.jChB_2d.setSelected(true);
			d.jCB_x.setSelectedItem("beta(1)' X");
			d.jCB_y.setSelectedItem("beta(2)' X");
		});
		double[][] p = plotted("PCA: 2D ScatterPlot");
		assertEquals(150, p.length);
		assertEquals(4.2282, var(p, 0), 1e-3);
		assertEquals(0.2427, var(p, 1), 1e-3);

		// the default 3D axes are the first three projections, not the species
		reduce(w, "PCA...", d -> { });
		double[][] q = plotted("PCA: 3D ScatterPlot");
		assertEquals(4.2282, var(q, 0), 1e-3);
		assertEquals(0.0782, var(q, 2), 1e-3);
	}

	/** SIR of Iris on its species: the first direction separates the three groups. */
	@Test
	public void dimensionReductionSIR() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		reduce(w, "SIR...", d -> {
			d.jChB_2d.setSelected(true);
			d.jCB_x.setSelectedItem("beta(1)' X");
			d.jCB_y.setSelectedItem("beta(2)' X");
		});
		double[][] p = plotted("SIR: 2D ScatterPlot");
		double within = 0;
		for (int g = 0; g < 3; g++)
			within += 49 * var(Arrays.copyOfRange(p, 50 * g, 50 * g + 50), 0);
		assertTrue(within / (149 * var(p, 0)) < 0.1); // eta^2 > 0.9
	}

	/** Classical MDS of Iris' row distances in 3D: the axes carry the covariance eigenvalues. */
	@Test
	public void dimensionReductionMDS() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		reduce(w, "MDS...", d -> { });
		double[][] p = plotted("3D ScatterPlot");
		assertEquals(4.2282, var(p, 0), 1e-3);
		assertEquals(0.2427, var(p, 1), 1e-3);
		assertEquals(0.0782, var(p, 2), 1e-3);
	}

	/** epsilon-ISOMAP with an epsilon above every distance: geodesics are the distances, so MDS' axes. */
	@Test
	public void dimensionReductionISOMAP() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		reduce(w, "ISOMAP...", d -> {
			d.jRadioB_e_isomap.setSelected(true);
			d.jTF_e_isomap.setText("10");
		});
		double[][] p = plotted("3D ScatterPlot");
		assertEquals(4.2282, var(p, 0), 1e-3);
		assertEquals(0.2427, var(p, 1), 1e-3);
		assertEquals(0.0782, var(p, 2), 1e-3);
	}

	/** A 2D scatter plot of Iris' petal length against petal width. */
	@Test
	public void plots() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		press(item(w, "Analysis", "Plots..."));
		PlotDialog d = (PlotDialog) dialog("Plots Dialog");
		onEdt(() -> {
			d.jCB_x.setSelectedItem("Petal.Length");
			d.jCB_y.setSelectedItem("Petal.Width");
		});
		press(d.jB_OK);
		double[][] p = plotted("2D ScatterPlot");
		assertEquals(150, p.length);
		for (int i = 0; i < 150; i += 37)
			assertArrayEquals(new double[] { w.myfile[0].data[i][2], w.myfile[0].data[i][3] }, p[i], 0);
	}

	/**
	 * Gaussian kernels (scale 0.05) of a train file, centred, and of a test file against it, not
	 * centred: two new data nodes, the test one's table named by the train rows.
	 */
	@Test
	public void kernelMatrix() throws Exception {
		CalraVio_2 w = startWindow();
		open(w, "reg.txt", 0, 1);
		open(w, "small.txt", 0, 0);
		press(item(w, "Analysis", "Kernel Matrix..."));
		KernelMatrix d = (KernelMatrix) dialog("Kernel Matrix Dialog");
		onEdt(() -> {
			d.jCB_Ktest.setSelectedIndex(1);
			d.jChkB_Ktest_Centering.setSelected(false);
		});
		press(d.jB_OK);
		waitFor(() -> w.total_file == 4);
		MyFile train = w.myfile[2], test = w.myfile[3];
		assertEquals("Kreg.txt.C", train.ShortFileName);
		assertEquals("Ksmall.txt", test.ShortFileName);
		assertEquals(6, train.no_col);
		for (double[] r : train.data) {
			double sum = 0;
			for (double v : r) sum += v;
			assertEquals(0, sum, 1e-9);
		}
		assertEquals(2, test.no_row);
		assertEquals(6, test.no_col);
		double[] a = w.myfile[1].data[1], b = w.myfile[0].data[4];
		double d2 = 0;
		for (int j = 0; j < 3; j++) d2 += (a[j] - b[j]) * (a[j] - b[j]);
		assertEquals(Math.exp(-0.05 * d2), test.data[1][4], 1e-12);

		// a double click on the test kernel's node opens its table; its columns are reg's rows
		onEdt(() -> {
			java.awt.Rectangle r = w.jtree.getPathBounds(new javax.swing.tree.TreePath(w.infile[3].getPath()));
			w.jtree.dispatchEvent(new MouseEvent(w.jtree, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false));
		});
		javax.swing.JTable t = find(frame(w, "Ksmall.txt ["), javax.swing.JTable.class, x -> true);
		assertEquals("r6", t.getColumnName(5));
		assertEquals(String.valueOf(test.data[1][4]), t.getValueAt(1, 4));

		// the Laplace kernel of the same files: exp(-0.05 sum |a_j - b_j|)
		press(item(w, "Analysis", "Kernel Matrix..."));
		KernelMatrix l = (KernelMatrix) dialog("Kernel Matrix Dialog");
		onEdt(() -> {
			l.jCB_KernelMethods.setSelectedIndex(3);
			l.jCB_Ktest.setSelectedIndex(1);
			l.jChkB_Ktest_Centering.setSelected(false);
		});
		pressAndWait(l.jB_OK);
		double d1 = 0;
		for (int j = 0; j < 3; j++) d1 += Math.abs(a[j] - b[j]);
		assertEquals(Math.exp(-0.05 * d1), w.myfile[5].data[1][4], 1e-12);
	}

	/** Runs the Projection dialog with train file 0 and the given test file and method. */
	static MyFile project(CalraVio_2 w, int test, java.util.function.Consumer<Projection> setup) throws Exception {
		int before = w.total_file;
		press(item(w, "Analysis", "Projection..."));
		Projection d = (Projection) dialog("Projection Dialog");
		onEdt(() -> {
			d.jCB_test.setSelectedIndex(test);
			setup.accept(d);
		});
		press(d.jB_OK);
		waitFor(() -> w.total_file > before);
		return w.myfile[w.total_file - 1];
	}

	/**
	 * Iris' PCA directions applied to a two-row file: the first is Iris' known first component;
	 * then on correlations.
	 */
	@Test
	public void projectionPCA() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		open(w, "iris2.txt", 0, 0);
		MyFile p = project(w, 1, d -> { });
		assertEquals("PCA_iris2.txt", p.ShortFileName);
		assertEquals(2, p.no_row);
		assertEquals(4, p.no_col);
		double[] pc1 = { 0.3614, -0.0845, 0.8567, 0.3583 };
		for (int i = 0; i < 2; i++) {
			double[] x = w.myfile[1].data[i];
			double v = 0, n2 = 0, m2 = 0;
			for (int j = 0; j < 4; j++) {
				v += pc1[j] * x[j];
				n2 += x[j] * x[j];
				m2 += p.data[i][j] * p.data[i][j];
			}
			assertEquals(Math.abs(v), Math.abs(p.data[i][0]), 2e-3);
			assertEquals(n2, m2, 1e-9); // orthonormal directions keep the length
		}

		// correlation scaling with the test file standardized: the first component of Iris
		// itself has the largest eigenvalue of Iris' correlation matrix as its variance
		MyFile c = project(w, 0, d -> {
			d.jRadioB_corr.setSelected(true);
			d.jChkB_test_Standardize.setSelected(true);
		});
		assertEquals(2.9185, var(c.data, 0), 1e-3);
	}

	/** Iris' SIR directions on the observed species, applied to Iris: the first separates the species. */
	@Test
	public void projectionSIR() throws Exception {
		CalraVio_2 w = startWindow();
		loadIris(w);
		MyFile p = project(w, 0, d -> {
			d.jCB_Methods.setSelectedIndex(2);
			d.jRadioB_SIR_y.setSelected(true);
		});
		assertTrue(p.ShortFileName.startsWith("SIR_Iris Data"));
		assertEquals(150, p.no_row);
		double within = 0;
		for (int g = 0; g < 3; g++)
			within += 49 * var(Arrays.copyOfRange(p.data, 50 * g, 50 * g + 50), 0);
		assertTrue(within / (149 * var(p.data, 0)) < 0.1);

		// onto a file with five columns: its first four meet Iris' four directions
		open(w, "ma_table.txt", 0, 0);
		MyFile q = project(w, 2, d -> {
			d.jCB_Methods.setSelectedIndex(2);
			d.jRadioB_SIR_y.setSelected(true);
		});
		assertEquals("SIR_ma_table.txt", q.ShortFileName);
		assertEquals(3, q.no_row);
		assertEquals(4, q.no_col);
	}

	static int indexOf(int[] a, int v) {
		for (int i = 0; i < a.length; i++) if (a[i] == v) return i;
		return -1;
	}
}
