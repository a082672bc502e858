package CalraVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * StatMath rules the proximity and transform jobs use: the Pearson correlation matrix between
 * columns with missing cells, the measures between rows, and the whitening behind Transform
 * "Standardize" and SIR's slicing; the SVD dimension count and the multivariate kernel density.
 */
public class StatMathTest {

	static final double NA = -1.0E10;

	static double pearson(double[] x, double[] y) {
		int n = x.length;
		double mx = 0, my = 0;
		for (int k = 0; k < n; k++) {
			mx += x[k] / n;
			my += y[k] / n;
		}
		double sxy = 0, sxx = 0, syy = 0;
		for (int k = 0; k < n; k++) {
			sxy += (x[k] - mx) * (y[k] - my);
			sxx += (x[k] - mx) * (x[k] - mx);
			syy += (y[k] - my) * (y[k] - my);
		}
		return sxy / Math.sqrt(sxx * syy);
	}

	/**
	 * Correlation between columns over the rows where both are present; |r| with isabs; 0 for a
	 * constant column; missing_value when no row is shared; 1 on the diagonal.
	 */
	@Test
	public void correlationMatrixWithMissingCells() {
		double[][] d = {
				{ 1, 2, 5, 1, NA },
				{ 2, 1, 3, NA, 4 },
				{ 3, 4, NA, NA, 2 },
				{ 4, 3, 1, NA, 7 },
				{ 5, 6, 0, NA, NA } };
		StatMath sm = new StatMath();
		double[][] r = sm.corr_data(d, 5, 5, false);
		assertEquals(pearson(new double[] { 1, 2, 3, 4, 5 }, new double[] { 2, 1, 4, 3, 6 }), r[0][1], 1e-12);
		// column 2 misses row 2: rows 0, 1, 3, 4 only
		double r02 = pearson(new double[] { 1, 2, 4, 5 }, new double[] { 5, 3, 1, 0 });
		assertEquals(r02, r[0][2], 1e-12);
		assertEquals(r02, r[2][0], 1e-12);
		assertEquals(-r02, sm.corr_data(d, 5, 5, true)[0][2], 1e-12);
		// column 3 has one value: constant over the shared row
		assertEquals(0, r[0][3], 0);
		// columns 3 and 4 share no row
		assertEquals(NA, r[3][4], 0);
		for (int i = 0; i < 5; i++)
			assertEquals(1, r[i][i], 0);
	}

	/** Whitened data: column means 0 and covariance the identity. */
	@Test
	public void standardizeWhitens() {
		double[][] d = { { 1, 2, 0 }, { 2, 1, 1 }, { 4, 5, 1 }, { 3, 3, 2 }, { 6, 4, 0 }, { 5, 7, 3 } };
		StatMath sm = new StatMath();
		double[][] s = sm.standardize(d, 6, 3);
		double[] mean = sm.getMeanCol(s, 6, 3);
		double[][] cov = sm.cov(s, 6, 3);
		for (int i = 0; i < 3; i++) {
			assertEquals(0, mean[i], 1e-9);
			for (int j = 0; j < 3; j++)
				assertEquals(i == j ? 1 : 0, cov[i][j], 1e-9);
		}
	}

	/**
	 * Measures between rows: sampling Pearson on more rows than columns, L2 and city block scaled
	 * up by no_col / shared columns, Goodman-Kruskal gamma and Kendall's tau of reversed rows.
	 */
	@Test
	public void proximityMeasuresBetweenRows() {
		StatMath sm = new StatMath();
		double[][] d = new double[10][4];
		for (int i = 0; i < 10; i++)
			for (int k = 0; k < 4; k++)
				d[i][k] = Math.sin(i + 3 * k);
		// at the default percentage 1 every column is sampled
		assertEquals(pearson(d[2], d[9]), sm.corr_sampling_dataT(d, 10, 4, 1.0, false)[2][9], 1e-12);

		double[][] m = { { 1, NA, 3, 5 }, { 2, 2, NA, 7 } }; // shared columns 0 and 3
		assertEquals(Math.sqrt(10), sm.L2_distance(m, 2, 4, true)[0][1], 1e-12);
		assertEquals(6, sm.CityBlock(m, 2, 4, true)[0][1], 1e-12);

		double[][] o = { { 0, 1, 2, 0, 1, 2 }, { 2, 1, 0, 2, 1, 0 } };
		assertEquals(-1, sm.OrdinalProximityMeasure_Row(o, 2, 6, "Goodman-Kruskal's gamma")[0][1], 1e-12);
		assertEquals(1, sm.kendallsTau_Row(o, 2, 6)[1][1], 0);
	}

	/**
	 * SIR's sliced means (the Decomposition adjustment): 10 rows in 3 slices of y take sizes 4, 3,
	 * 3 in y order, so row 9 sits with rows 7 and 8.
	 */
	@Test
	public void sirSlicesUnevenRows() {
		double[][] x = new double[10][1];
		double[] y = new double[10];
		for (int i = 0; i < 10; i++)
			x[i][0] = y[i] = i;
		double[][] res = new double[10][1];
		new SIR(null, true).SlicedMean(x, 10, 1, y, 3, res);
		assertEquals(9 - 8, res[9][0], 1e-12);
	}

	/**
	 * The SVD dimension count is the number of leading values that reach the proportion: seven
	 * equal values reach 0.8 at the sixth, and 1.0 at the last.
	 */
	@Test
	public void svdDimsCountLeadingValues() {
		double[] s = { 1, 1, 1, 1, 1, 1, 1 };
		StatMath sm = new StatMath();
		assertEquals(6, sm.getNoDims_SVD(s, 7, 0.8));
		assertEquals(7, sm.getNoDims_SVD(s, 7, 1.0));
	}

	/** The product-kernel density of three points sums to one over a fine grid. */
	@Test
	public void multivariateDensityIntegratesToOne() {
		double[][] grid = new double[2300][1];
		for (int i = 0; i < grid.length; i++)
			grid[i][0] = -10 + 0.01 * i;
		double[] f = new KDE().mdensity_hat(new double[][] { { 0 }, { 1 }, { 3 } }, 3, 1, 'g', grid, grid.length, 1);
		double sum = 0;
		for (double v : f)
			sum += 0.01 * v;
		assertEquals(1, sum, 1e-3);
	}
}
