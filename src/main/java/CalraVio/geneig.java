package CalraVio;

import Jama.CholeskyDecomposition;
import Jama.EigenvalueDecomposition;
import Jama.Matrix;

/**
 * Leading eigenpairs of symmetric matrices, in descending order, through JAMA: eigs for the k
 * largest of one matrix (Sampling Ellipse Sorting), eigAB for the generalized problem
 * A v = lambda B v with B positive definite (SIR).
 */
class geneig {

	geneig() {
	}

	/**
	 * Fills evals[0..k-1] and the columns of evecs (n by k) with the k largest eigenpairs of the
	 * leading n by n block of A, largest first; with largest false the k smallest, smallest first.
	 */
	void eigs(double[][] A, int n, int k, double[] evals, double[][] evecs, boolean largest) {
		EigDe e = new EigDe(A, n);
		double[][] V = e.getV();
		double[][] D = e.getD();
		// k must not exceed n: evals needs k slots and evecs n rows of k columns. With largest
		// false the pairs are read from index 0 upward.
		for (int j = 0; j < k; j++) {
			// EigDe is ascending, so the largest pairs are read from the last index backwards.
			int at = largest ? n - 1 - j : j;
			evals[j] = D[at][at];
			for (int i = 0; i < n; i++)
				evecs[i][j] = V[i][at];
		}
	}

	/**
	 * Solves A v = lambda B v for symmetric A and symmetric positive definite B (n by n). With
	 * B = L L^T, C = L^-1 A L^-T is symmetric with the same eigenvalues, and v = L^-T w for each
	 * eigenvector w of C, so v^T B v = 1. evals is filled descending; column j of evecs is the j-th
	 * direction.
	 */
	void eigAB(int n, double[][] A, double[][] B, double[] evals, double[][] evecs) {
		Matrix a = new Matrix(A, n, n);
		Matrix b = new Matrix(B, n, n);
		// B must be symmetric positive definite for L L^T = B to hold.
		Matrix L = new CholeskyDecomposition(b).getL();
		Matrix Linv = L.inverse();
		Matrix C = Linv.times(a).times(Linv.transpose());
		EigDe e = new EigDe(C.getArray(), n);
		double[][] D = e.getD();
		// The back-transform acts column by column and keeps the column order, so column at of W
		// still pairs with D[at][at].
		Matrix W = Linv.transpose().times(new Matrix(e.getV()));
		double[][] Varr = W.getArray();
		// All n pairs are copied, so evals needs length n and evecs n columns.
		for (int j = 0; j < n; j++) {
			int at = n - 1 - j;
			evals[j] = D[at][at];
			for (int i = 0; i < n; i++)
				evecs[i][j] = Varr[i][at];
		}
	}
}
