package CalraVio;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

/**
 * Eigen-decomposition of a symmetric n by n matrix, handed on to JAMA. Eigenvalues come in
 * ascending order, so callers read the largest at the last index: D[n-1][n-1] with column n-1 of V.
 */
class EigDe {
	double[][] V;
	double[][] D;

	/**
	 * Only the leading n by n block of A is used. It is made exactly symmetric, (A+A^T)/2, because
	 * JAMA takes its sorted symmetric path only when every a[i][j] equals a[j][i]; products such as
	 * isomap's H*D2*H differ in the last bits.
	 */
	EigDe(double[][] A, int n) {
		// Works on a copy, so A is left unchanged. A must be at least n by n, and only its leading
		// block is read.
		double[][] S = new double[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				S[i][j] = 0.5 * (A[i][j] + A[j][i]);
		EigenvalueDecomposition e = new Matrix(S).eig();
		V = e.getV().getArray();
		D = e.getD().getArray();
	}

	/** Eigenvectors in columns, column j paired with D[j][j]. */
	double[][] getV() {
		return V;
	}

	/** n by n diagonal matrix of eigenvalues, ascending. */
	double[][] getD() {
		return D;
	}
}
