package CalraVio;

import Jama.Matrix;
import Jama.SingularValueDecomposition;

/**
 * Singular value decomposition of an m by n data matrix (SVD imputation), handed on to JAMA.
 * getV gives the n by n matrix of right singular vectors in columns, getSingularValues the n
 * singular values in descending order.
 */
class SVD {
	double[][] V;
	double[] s;

	/**
	 * JAMA's SVD needs at least as many rows as columns. With m < n the data are padded with zero
	 * rows up to n: A^T A is unchanged, so V and the singular values are those of the data, and V
	 * comes out complete (n by n), the extra singular values being 0.
	 */
	SVD(double[][] data, int m, int n) {
		double[][] A = new double[Math.max(m, n)][n];
		for (int i = 0; i < m; i++)
			for (int j = 0; j < n; j++)
				A[i][j] = data[i][j];
		SingularValueDecomposition svd = new Matrix(A).svd();
		V = svd.getV().getArray();
		s = svd.getSingularValues();
	}

	double[][] getV() {
		return V;
	}

	double[] getSingularValues() {
		return s;
	}
}
