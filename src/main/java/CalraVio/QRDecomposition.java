package CalraVio;

import Jama.Matrix;

/**
 * QR factorisation of an m by n matrix (m >= n, full rank), handed on to Jama.QRDecomposition.
 * StatMath.inverse solves against the identity to get the inverse (least squares for m > n).
 */
class QRDecomposition {
	Jama.QRDecomposition qr;

	QRDecomposition(double[][] Data, int m, int n) {
		qr = new Jama.QRDecomposition(new Matrix(Data, m, n));
	}

	/** Least squares solution X (n by cols) of Data X = B, B being rows (= m) by cols. */
	double[][] solve(double[][] B, int rows, int cols) {
		return qr.solve(new Matrix(B, rows, cols)).getArray();
	}
}
