package CalraVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Order and meaning of the eigen, singular value and QR results the jobs read (EigDe, geneig, SVD,
 * QRDecomposition through StatMath.inverse).
 */
public class LinearAlgebraTest {

	static final double EPS = 1e-9;

	// symmetric, eigenvalues 1, 3 and 4 (eigenvectors (1,2,1), (1,0,-1), (1,-1,1))
	static final double[][] S = { { 3, -1, 0 }, { -1, 2, -1 }, { 0, -1, 3 } };

	static double[] times(double[][] A, double[][] V, int col, int n) {
		double[] y = new double[n];
		for (int i = 0; i < n; i++)
			for (int k = 0; k < n; k++)
				y[i] += A[i][k] * V[k][col];
		return y;
	}

	/**
	 * Checks A v = lambda B v in each component. It also requires a nonzero column, since the zero
	 * vector satisfies the equation trivially.
	 */
	static void assertPair(double[][] A, double[][] B, double[][] V, int col, double lambda, int n) {
		double[] av = times(A, V, col, n);
		double[] bv = times(B, V, col, n);
		double norm = 0;
		for (int i = 0; i < n; i++) {
			assertEquals(lambda * bv[i], av[i], EPS);
			norm += V[i][col] * V[i][col];
		}
		assertTrue("zero eigenvector", norm > 1e-6);
	}

	/**
	 * EigDe: the largest eigenvalue at the last index with its vector in the last column of V,
	 * also for a matrix that is symmetric only up to rounding (isomap's H*D2*H).
	 */
	@Test
	public void eigDeLargestLast() {
		// sym is the exact symmetric matrix. A differs from it only by 1e-15 at [2][1], and A's
		// vectors are checked against sym.
		double[][] sym = { { 5, 1, 0 }, { 1, 2, 0.5 }, { 0, 0.5, 1 } };
		// JAMA's unsymmetric path would return these eigenvalues largest first
		double[][] A = { { 5, 1, 0 }, { 1, 2, 0.5 }, { 0, 0.5 + 1e-15, 1 } };
		double[][] I = StatMath.identity(3, 3);
		EigDe e = new EigDe(A, 3);
		double[][] D = e.getD(), V = e.getV();
		// Strictly ascending, so the largest eigenvalue sits at index 2.
		assertTrue(D[0][0] < D[1][1] && D[1][1] < D[2][2]);
		assertEquals(5.3077219757661, D[2][2], 1e-9);
		for (int j = 0; j < 3; j++)
			assertPair(sym, I, V, j, D[j][j], 3);
	}

	/**
	 * geneig.eigs: the k largest pairs, largest first; eigAB: A v = lambda B v, descending, for a
	 * B that is not the identity.
	 */
	@Test
	public void geneigDescending() {
		geneig g = new geneig();
		double[][] I = StatMath.identity(3, 3);
		double[] ev = new double[2];
		double[][] vec = new double[3][2];
		g.eigs(S, 3, 2, ev, vec, true);
		assertTrue(ev[0] > ev[1]);
		EigDe e = new EigDe(S, 3);
		// geneig's first value is EigDe's last one, and its second is EigDe's middle one. For S
		// these are 4 and 3.
		assertEquals(e.getD()[2][2], ev[0], EPS);
		assertEquals(e.getD()[1][1], ev[1], EPS);
		assertPair(S, I, vec, 0, ev[0], 3);
		assertPair(S, I, vec, 1, ev[1], 3);

		double[][] B = { { 2, 0.5, 0 }, { 0.5, 1, 0.2 }, { 0, 0.2, 3 } };
		double[] evals = new double[3];
		double[][] evecs = new double[3][3];
		g.eigAB(3, S, B, evals, evecs);
		assertTrue(evals[0] >= evals[1] && evals[1] >= evals[2]);
		for (int j = 0; j < 3; j++)
			assertPair(S, B, evecs, j, evals[j], 3);
	}

	/**
	 * SVD: n x n right singular vectors and n singular values, descending, for m >= n and for
	 * m < n (data padded); each column v_j satisfies |X v_j| = s_j and X^T X v_j = s_j^2 v_j.
	 */
	@Test
	public void svdBothShapes() {
		double[][] tall = { { 1, 2 }, { 3, 4 }, { 5, 7 } };
		double[][] wide = { { 1, 0, 2, 1 }, { 0, 3, 1, 1 } };
		double[][][] Xs = { tall, wide };
		for (double[][] X : Xs) {
			int m = X.length, n = X[0].length;
			SVD svd = new SVD(X, m, n);
			double[][] V = svd.getV();
			double[] s = svd.getSingularValues();
			assertEquals(n, V.length);
			assertEquals(n, V[0].length);
			assertEquals(n, s.length);
			// X^T X is built so that s_j^2 can be checked as its eigenvalue with V's column j.
			double[][] XtX = new double[n][n];
			for (int i = 0; i < n; i++)
				for (int j = 0; j < n; j++)
					for (int k = 0; k < m; k++)
						XtX[i][j] += X[k][i] * X[k][j];
			for (int j = 0; j < n; j++) {
				if (j > 0) assertTrue(s[j - 1] >= s[j]);
				double[] xv = new double[m];
				for (int i = 0; i < m; i++)
					for (int k = 0; k < n; k++)
						xv[i] += X[i][k] * V[k][j];
				double len = 0;
				for (int i = 0; i < m; i++)
					len += xv[i] * xv[i];
				assertEquals(s[j], Math.sqrt(len), EPS);
				assertPair(XtX, StatMath.identity(n, n), V, j, s[j] * s[j], n);
			}
			// The 2 x 4 matrix has rank at most 2, so the smallest of its four singular values is
			// 0.
			if (m < n) assertEquals(0.0, s[n - 1], EPS);
		}
	}

	/** StatMath.inverse (QRDecomposition.solve against I), which Regression relies on. */
	@Test
	public void qrInverse() {
		double[][] A = { { 4, 1, 2 }, { 1, 3, 0 }, { 2, 0, 5 } };
		double[][] inv = new StatMath().inverse(A, 3, 3);
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				double s = 0;
				for (int k = 0; k < 3; k++)
					s += A[i][k] * inv[k][j];
				// A times inv must give the identity within EPS.
				assertEquals(i == j ? 1 : 0, s, EPS);
			}
	}
}
