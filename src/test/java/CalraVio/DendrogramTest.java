package CalraVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Rules of the cluster tree the GAP jobs rest on: the leaf ordering of Clustering's tree, the
 * flips, the cut line, subtree selection and the LCA (cophenetic) matrix, single linkage with
 * missing proximities, and the indices comparing two clusterings.
 */
public class DendrogramTest {

	// Six points on a line, three tight pairs A={0,3}, B={1,4}, C={2,5}; A and B are closer to each
	// other than to C. Average linkage: pairs at height 1, A+B at 10, root at 25.
	static final double[] X = { 0, 10, 30, 1, 11, 31 };
	static final int N = X.length;

	static Clustering cluster() {
		double[][] d = new double[N][N];
		for (int i = 0; i < N; i++)
			for (int j = 0; j < N; j++)
				d[i][j] = Math.abs(X[i] - X[j]);
		Clustering cl = new Clustering();
		cl.treecluster(N, 1, null, d, N, 'a', new int[N - 1], new int[N - 1][2], new double[N - 1], 0);
		return cl;
	}

	static int pos(int[] ordering, int leaf) {
		for (int p = 0; p < ordering.length; p++)
			if (ordering[p] == leaf) return p;
		throw new AssertionError("leaf " + leaf + " not in " + Arrays.toString(ordering));
	}

	static void assertClustersTogether(int[] o) {
		int[] sorted = o.clone();
		Arrays.sort(sorted);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5 }, sorted);
		for (int k = 0; k < 3; k++)
			assertEquals(Arrays.toString(o), 1, Math.abs(pos(o, k) - pos(o, k + 3)));
		// A and B side by side: C sits at one end
		int c = Math.min(pos(o, 2), pos(o, 5));
		assertTrue(Arrays.toString(o), c == 0 || c == 4);
	}

	/** Ordering keeps each cluster contiguous; flipReverse(-1) reverses it exactly. */
	@Test
	public void orderingKeepsClustersAndFlipReverses() {
		Clustering cl = cluster();
		int[] o = new int[N];
		cl.getOrdering(o);
		assertClustersTogether(o);
		Dendrogram g = cl.gram;
		assertEquals(o[0], g.first_subject);
		assertEquals(o[N - 1], g.last_subject);

		g.flipReverse(-1);
		int[] r = g.getOrdering().clone();
		for (int p = 0; p < N; p++)
			assertEquals(o[N - 1 - p], r[p]);
		assertEquals(o[N - 1], g.first_subject);

		g.flipRandom(-1);
		assertClustersTogether(g.getOrdering());
	}

	/** The LCA matrix puts Clustering's raw heights back, before and after a flip. */
	@Test
	public void lcaMatrixIsCopheneticHeights() {
		Clustering cl = cluster();
		Dendrogram g = cl.gram;
		double[][] expected = new double[N][N];
		for (int i = 0; i < N; i++)
			for (int j = 0; j < N; j++) {
				if (i == j) expected[i][j] = 0;
				else if (i % 3 == j % 3) expected[i][j] = 1;
				else if (i % 3 != 2 && j % 3 != 2) expected[i][j] = 10;
				else expected[i][j] = 25;
			}
		double[][] cm = new double[N][N];
		cl.CopheneticMatrix(N, cm);
		assertEquals(25, cl.getTreeHighMaxMin()[0], 1e-12);
		g.flipReverse(-1);
		g.calculateLCAMatrix(cl.getTreeHighMaxMin()[0], false);
		for (int i = 0; i < N; i++) {
			assertArrayEquals(expected[i], cm[i], 1e-9);
			assertArrayEquals(expected[i], g.lcaMatrix[i], 1e-9);
		}
		// similarities were clustered as 1 - s, so the LCA values come back as 1 - height
		g.calculateLCAMatrix(cl.getTreeHighMaxMin()[0], true);
		assertEquals(1 - 25, g.lcaMatrix[0][2], 1e-9);
		assertEquals(1 - 1, g.lcaMatrix[0][3], 1e-9);
	}

	/**
	 * The cut line lists the first leaf of each cluster left of it (the caller turns these into
	 * split positions); a click on a node selects its subtree's first and last leaf.
	 */
	@Test
	public void cutAndSubtreeSelection() {
		Dendrogram g = cluster().gram;
		int[] o = g.ordering.clone();
		g.ratio_Y = 10;
		g.calculatePositionY();
		g.calculatePositionX(100); // heights 1, 10, 25 at x = 7.68, 40.8, 96
		g.isMouseOnTree = true;

		int[][] cuts = { { 20, 3 }, { 60, 2 }, { 99, 1 }, { 5, 6 } };
		for (int[] cut : cuts) {
			g.setMouseLocation(cut[0], 5);
			assertEquals("cut at " + cut[0], cut[1], g.start_split.size());
		}
		// at x = 20 the clusters are the three pairs, starting at positions 0, 2, 4
		g.setMouseLocation(20, 5);
		assertEquals(Arrays.asList("" + o[0], "" + o[2], "" + o[4]), g.start_split);

		// a click between the pair bars and the A+B bar, at the height of leaf 0, selects A+B
		int p0 = pos(o, 0);
		g.mouseSelect(38, (int) ((p0 + 0.5) * g.ratio_Y));
		int lo = Math.min(Math.min(pos(o, 0), pos(o, 3)), Math.min(pos(o, 1), pos(o, 4)));
		assertEquals(o[lo], g.start_subject);
		assertEquals(o[lo + 3], g.end_subject);
		g.clearCL();
		assertEquals(-99, g.start_subject);
	}

	/** Single linkage for proximities with missing values records each merge like the others. */
	@Test
	public void singleLinkageWithMissingRecordsNodes() {
		double[][] d = { { 0, 1, 5 }, { 1, 0, 4 }, { 5, 4, 0 } };
		int[][] node = new int[2][2];
		Clustering cl = new Clustering();
		cl.treecluster(3, 1, null, d, 3, 'S', new int[2], node, new double[2], 0);
		assertArrayEquals(new int[] { 1, 0 }, node[0]);
		assertArrayEquals(new int[] { 2, -1 }, node[1]);
		assertArrayEquals(new double[] { 1, 4 }, cl.LinkHeight, 0);
	}

	/** Rand, Jaccard and Minkowski count each unordered pair of points once: a=1, b=1, c=2, d=2. */
	@Test
	public void randIndexCountsPairsOnce() {
		ClusterValidation cv = new ClusterValidation(null);
		assertEquals(0.5, cv.RandIndex(new int[] { 0, 0, 1, 1 }, new int[] { 0, 1, 1, 1 }, 4), 1e-12);
		assertEquals(0.25, cv.JaccardCoefficient(), 1e-12);
		assertEquals(1.0, cv.Minkowski(), 1e-12);
	}

	/**
	 * DataProc turns each proximity into distances the way getOrdering does: column distances go
	 * to the linkage as they are, and a row covariance is rescaled into [0, 1]. calcluateProxMatrix
	 * gives rows a row-by-row matrix and columns a column-by-column one; orderingRBW orders RI too.
	 */
	@Test
	public void dataProcLinkageAndProximityDirections() {
		double[][] data = new double[2][N]; // column j is (X[j], X[j])
		for (int j = 0; j < N; j++)
			data[0][j] = data[1][j] = X[j];
		DataProc dp = new DataProc();
		int[] cols = new int[N];
		dp.getOrderingAndProxMatrix(data, 2, N, false, true, null, null, "Euclidean Distance (L2)",
				"Average-linkage", new int[2], cols, false, 0, 0, 0);
		assertClustersTogether(cols);

		double[][] rows = new double[N][2]; // row i is (X[i], -X[i])
		for (int i = 0; i < N; i++) {
			rows[i][0] = X[i];
			rows[i][1] = -X[i];
		}
		dp.getOrderingAndProxMatrix(rows, N, 2, true, false, "Covariance", "Average-linkage", null, null,
				new int[N], new int[2], false, 0, 0, 0);
		assertTrue(Arrays.toString(dp.TreeHighOriMaxMinRow),
				dp.TreeHighOriMaxMinRow[0] >= 0 && dp.TreeHighOriMaxMinRow[1] <= 1);

		StatMath sm = new StatMath();
		dp.calcluateProxMatrix(rows, N, 2, true, true, "atan Correlation", "Covariance", false, 0);
		assertArrayEquals(sm.atan_dataT(rows, N, 2), dp.ProxRow);
		assertArrayEquals(sm.cov_data(rows, N, 2, false), dp.ProxCol);

		double[][] ri = { { 1, 2 }, { 3, 4 } }, o = new double[2][2];
		double[][] z = new double[2][2];
		dp.orderingRBW(z, z, z, ri, z, z, z, z, new double[2], new double[2], 2, new String[2], new int[] { 1, 0 },
				new int[] { 1, 0 }, new double[2][2], new double[2][2], new double[2][2], o, new double[2][2],
				new double[2][2], new double[2][2], new double[2][2], new double[2], new double[2], new String[2]);
		assertArrayEquals(new double[] { 4, 3 }, o[0], 0);
	}

	/**
	 * BHI counts only annotated genes (category 0 is none): in {0,1 in category 1; 2 none} two
	 * annotated genes share it, and {3 in category 2; 4, 5 none} has fewer than two, so (1 + 0) / 2.
	 */
	@Test
	public void biologicalHomogeneityLeavesOutUnannotatedGenes() {
		ClusterValidation cv = new ClusterValidation(null);
		double[][] data = new double[N][1];
		cv.ComputeCluster(data, N, 1, new int[] { 0, 0, 0, 1, 1, 1 }, 2);
		int[][] fid = { { 1 }, { 1 }, { 0 }, { 2 }, { 0 }, { 0 } };
		assertEquals(0.5, cv.BHI(fid, new int[] { 1, 1, 1, 1, 1, 1 }), 1e-12);
	}
}
