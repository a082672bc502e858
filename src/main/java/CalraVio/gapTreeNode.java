package CalraVio;

/**
 * Work record of one node of the "GAP Tree" divisive split (jgaptree): the objects it holds, its
 * own proximity submatrix and correlation matrix, and the height handed down when a parent split
 * did not converge.
 */
class gapTreeNode {
	int id, nodecount;
	int[] nodelist;
	double[][] proxy, corr_row;
	boolean unclassify = false;
	// 0.0 means no inherited height; jgaptree then computes the node's own height.
	double temp_hgt = 0.0;

	gapTreeNode() {
	}

	/**
	 * Copies the rows and columns of full listed in nodelist into proxy, which the caller has
	 * allocated as nodecount by nodecount.
	 */
	void subMatrix(double[][] full) {
		for (int i = 0; i < nodecount; i++)
			for (int j = 0; j < nodecount; j++)
				proxy[i][j] = full[nodelist[i]][nodelist[j]];
	}
}
