/*
 * Computes proximity matrices between the rows or the columns of a data matrix, turns them into
 * orderings of those rows or columns, and keeps the results in package fields for the caller to
 * read. Name strings pick the measure and the seriation. The proximity step sets ProxRow or
 * ProxCol with a scale code and a similarity flag. The ordering step then uses ellipse sorting, an
 * eigenvector-angle ordering, tree clustering through Clustering, an external program, or the
 * original order. getOrderingAndProxMatrix runs both steps for each side in one pass, while
 * calcluateProxMatrix followed by getOrdering or calcluateOrdering runs them separately;
 * getOrdering reads the missing-value flags that only getOrderingAndProxMatrix sets. Helper
 * methods permute matrices by an ordering, undo that permutation, and regress data columns on one
 * variable.
 */
package CalraVio;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.ProgressMonitor;

/**
 * Results of the last proximity and ordering run are left in package-visible fields rather than
 * returned, so a caller reads ProxRow, ProxCol, the node arrays, the tree height arrays and the
 * Dendrogram fields after the call that filled them.
 */
public class DataProc {

	//Variables
	CalraVio_2 adaptee;

	JProgressBar jPB;
	JLabel jL_PB;

	/**
	 * Set only by setRowCol; every method below takes its sizes as parameters that shadow these
	 * fields, so they are not read inside this class.
	 */
	int no_row, no_col;
	/**
	 * Square proximity matrices, no_row x no_row for rows and no_col x no_col for columns; rebuilt
	 * by getOrderingAndProxMatrix and calcluateProxMatrix and set to null when that side is not
	 * requested.
	 */
	double[][] ProxRow = null, ProxCol = null;

	/**
	 * Scale code stored with each proximity: 1 for correlation-type similarities, Kendall's tau
	 * and user similarity matrices, 2 for covariance, 3 for distances and dissimilarities, 12 for
	 * binary, nominal and ordinal similarities.
	 */
	int row_Scale_id, col_Scale_id;
	
	/**
	 * Name returned by the last successful external run; each later external step overwrites it.
	 */
	String externalName;

	/**
	 * When this is non-null, ellipseOrdering and samplingEllipseOrdering push adaptee.progress
	 * into it one step at a time and update its note.
	 */
	ProgressMonitor pm;

	/**
	 * Row tree: no_Node_row = no_row - 1 merge nodes, each with an id in node_IDRow, two children
	 * in NODERow and a height in linkdistRow.
	 */
	int no_Node_row, node_IDRow[], NODERow[][];
	double linkdistRow[];
	/**
	 * Column tree, laid out the same way as the row tree with no_col - 1 merge nodes.
	 */
	int no_Node_col, node_IDCol[], NODECol[][];
	double linkdistCol[];

	boolean isRow_Seriation = false, isCol_Seriation = false;

	/**
	 * getOrdering and calcluateOrdering store the measure they clustered with in RowMeasure_ids or
	 * ColMeasure_ids.
	 */
	String RowMeasure_ids, ColMeasure_ids, Measure_ids;
	/**
	 * Scratch tree arrays for the side being clustered by getOrdering or calcluateOrdering, sized
	 * no_obs - 1 and then copied into the row or column set.
	 */
	int no_Node, node_ID[], NODE[][];
	double linkdist[];

	/**
	 * Taken from the Clustering instance's gram field after a tree run, one per side.
	 */
	Dendrogram DendrogramRow, DendrogramCol;

	char object;

	int DataType_id;

	/**
	 * Set from StatMath.check_missing_value when the input has missing values; getOrdering then
	 * switches average and single linkage to the codes 'A' and 'S'.
	 */
	boolean isProxRowContainMissingValue = false;
	boolean isProxColContainMissingValue = false;

	/**
	 * Read by getOrderingAndProxMatrix_nonlinear: is_3DPlot turns on the 3-D edge plot and ISOMAP
	 * scatter plot, and is_d_isomap selects ShortestPaths_double over ShortestPaths.
	 */
	boolean is_3DPlot, is_d_isomap;

	/**
	 * Used only in the 3-D ISOMAP path: color_variable picks the data column that drives point
	 * colors, and CL_id indexes adaptee.color_id.
	 */
	int CL_id, color_variable;

	/**
	 * isSimilarity is the working flag that each measure branch overwrites; isRowSimilarity and
	 * isColSimilarity keep its value at the end of the row and column passes, because the column
	 * pass reuses isSimilarity.
	 */
	boolean isSimilarity = false, isRowSimilarity = false, isColSimilarity = false;

	/**
	 * Two-element height ranges from Clustering.getTreeHighMaxMin. getOrdering converts the Row
	 * and Col arrays back to the scale of the measure, while TreeHighMaxMin keeps the heights of
	 * the last tree run.
	 */
	double[] TreeHighMaxMin = new double[2], TreeHighMaxMinRow = new double[2], TreeHighMaxMinCol = new double[2];
	/**
	 * Heights as the clustering returned them, before any conversion; getOrderingAndProxMatrix
	 * stores the same values here as in the Row and Col arrays because it does not convert them.
	 */
	double[] TreeHighOriMaxMinRow = new double[2];
	double[] TreeHighOriMaxMinCol = new double[2];

	//Constructor 1
	DataProc(CalraVio_2 adaptee) {
		// Methods that read adaptee settings, show dialogs or build Clustering objects need this;
		// an instance from the no-argument constructor has adaptee null and suits only the array
		// helpers such as ordering, orderingBack, correlation_prox, PartialData and orderingRBW.
		this.adaptee = adaptee;
	}

	//Constructor 2
	DataProc() {}

	public void setRowCol(int no_row, int no_col){
		this.no_row = no_row;
		this.no_col = no_col;
	}


	//ReOrderiong DAta
	public void ordering(double[][] data, int no_row, int no_col, int[] row_ordering, int[] col_ordering, double[][] orderdSymData){
		// Gathers a permuted copy: cell (i, j) of the output takes
		// data[row_ordering[i]][col_ordering[j]], so row_ordering {2, 0, 1} puts original row 2
		// first. The output must already be allocated at least no_row x no_col.
		for (int i = 0; i < no_row; i++){
			for (int j = 0; j < no_col; j++){	
				orderdSymData[i][j] = data[row_ordering[i]][col_ordering[j]];
			}
		}	
	}

	//ReOrderiongALL DAta
	public void orderingALL(boolean is_Row, boolean is_Col, int RowSeriation_id, int ColSeriation_id, double[][] data, int no_row, int no_col, double[][] data_row, double[][] data_col,double[][] data_Yc, double[][] data_Yd, int Yc_no_col, int Yd_no_col, double[][] data_Xc, double[][] data_Xd, int Xc_no_row, int Xd_no_row, String[] row_name, String[] col_name, int[] row_ordering, int[] col_ordering, double[][] orderedData, double[][] orderedData_row, double[][] orderedData_col,double[][] orderedData_Yc, double[][] orderedData_Yd, double[][] orderedData_Xc, double[][] orderedData_Xd, String[] ordered_row_name, String[] ordered_col_name){
		orderedData_Yd = data_Yd;
		orderedData_Yc = data_Yc;
		orderedData_Xd = data_Xd;
		orderedData_Xc = data_Xc;

		ordered_row_name = row_name;
		ordered_col_name = col_name;
		orderedData = data;
		orderedData_row = data_row;
		orderedData_col = data_col;
	}

	//ReOrderiongBack DAta
	public void orderingBack(double[][] data, int no_row, int no_col, int[] row_ordering, int[] col_ordering, double[][] orderdSymData){
		// Inverse of ordering: it scatters cell (i, j) back to
		// data[row_ordering[i]][col_ordering[j]], so ordering followed by orderingBack with the
		// same two permutations restores the original layout.
		for (int i = 0; i < no_row; i++){
			for (int j = 0; j < no_col; j++){	
				data[row_ordering[i]][col_ordering[j]] = orderdSymData[i][j];
			}
		}
	}


	//ellipse_sort_d
	public int[] ellipse_sort_d(double[][] alldata, int nrow, int ncol, double[][] corr_row, int recursive_n) {

		// pi/4, the 45-degree turn used to rotate the projected points below.
		double M_PI_4 = 3.1415926535897932384626433832795/4.0;

		double[] ang;
		double[] new_x, new_y;
		double[] leng;
		int min_i = 0, min_j = 0;

		leng = new double[nrow];
		ang = new double[nrow];
		new_x = new double[nrow];
		new_y = new double[nrow];

		// The first call correlates the rows of alldata. Each recursive call correlates corr_row
		// with itself; that works in place because correlation_prox builds its result in a
		// separate array before copying it out.
		if (recursive_n == 0)
			correlation_prox(alldata, nrow, nrow, corr_row);
		else
			correlation_prox(corr_row, nrow, nrow, corr_row);
		// The counter only tells the first call apart from the recursive ones; nothing limits its
		// value.
		recursive_n = recursive_n + 1;

		// minrij starts at 1, so only entries with absolute value below 1 that are not exactly
		// zero can be picked as the weakest correlation; if none qualifies, min_i and min_j stay 0
		// and the pair (0, 0) is used.
		double minrij = 1;
		double r1;
		int i,j;

		//1. Search for the (i,j) pair which has the minimum r_ij.
		for(i=0; i<nrow; i++) 
			for(j=0; j<ncol; j++) 
				if(Math.abs(corr_row[i][j])<minrij && corr_row[i][j] != 0) {
					minrij = Math.abs(corr_row[i][j]);
					min_i = i;
					min_j = j;
				}

		// Rotation offset: -45 degrees when the weakest correlation is positive, +45 degrees when
		// it is negative or zero.
		if(corr_row[min_i][min_j] > 0) r1 = -1.0*M_PI_4; else r1 = M_PI_4;

		for (i=0; i<nrow; i++) {
			// Row i becomes the point (x, y) = (corr[min_i][i], corr[min_j][i]); leng is its
			// distance from the origin.
			leng[i] = Math.sqrt(corr_row[min_i][i]*corr_row[min_i][i] + corr_row[min_j][i]*corr_row[min_j][i]);

			// The branches give the angle of (x, -y) in degrees within [0, 360): x > 0, y < 0 uses
			// -atan(y/x), for example x = 0.5, y = -0.5 gives 45; x < 0 uses 180 - atan(y/x); x >
			// 0, y > 0 uses 360 - atan(y/x). When y is exactly zero no branch matches and ang[i]
			// keeps its initial 0.
			if (corr_row[min_i][i]  !=  0  &&  0 > corr_row[min_j][i]  &&  corr_row[min_i][i]  > 0) {
				ang[i] = -1*Math.atan((corr_row[min_j][i] - 0)/(corr_row[min_i][i] - 0))*180/Math.PI;
			}
			else
				if (corr_row[min_i][i]  !=  0  &&  0 > corr_row[min_j][i]  &&  0 > corr_row[min_i][i]) {
					ang[i] = 180 - Math.atan((corr_row[min_j][i] - 0)/(corr_row[min_i][i] - 0))*180/Math.PI;
				}
				else
					if (corr_row[min_i][i]  !=  0  &&  corr_row[min_j][i]  > 0  &&  0 > corr_row[min_i][i]) {
						ang[i] = 180 - Math.atan((corr_row[min_j][i] - 0)/(corr_row[min_i][i] - 0))*180/Math.PI;
					}
					else
						if (corr_row[min_i][i]  !=  0  &&  corr_row[min_j][i]  > 0  &&  corr_row[min_i][i]  > 0) {
							ang[i] = 360 - Math.atan((corr_row[min_j][i] - 0)/(corr_row[min_i][i] - 0))*180/Math.PI;
						}
						else 
							if (corr_row[min_i][i]  ==  0  &&  0 > corr_row[min_j][i]) {
								ang[i] = 90;
							}
							else
								if (corr_row[min_i][i]  ==  0  &&  corr_row[min_j][i]  >  0) {
									ang[i] = 270;
								}
			// Degrees to radians; these unrotated angles are also the ones sorted at the end.
			ang[i] = ang[i]*Math.PI/180;
		}

		for(i=0; i<nrow; i++) {
			// Rotates each point by r1 about the origin while keeping its length.
			new_x[i] = leng[i]*Math.cos(ang[i] + r1);
			new_y[i] = leng[i]*Math.sin(ang[i] + r1);
		}

		// Both searches start at index 1, so nrow must be at least 2. new_x_max ends at the point
		// with the largest |new_x| and new_x_min at the point with the largest |new_y|.
		double tempmax = Math.abs(new_x[1]);
		int new_x_max = 1;
		double tempmin = Math.abs(new_y[1]);
		int new_x_min = 1;

		for(i=0; i<nrow; i++){
			if(Math.abs(new_x[i])>tempmax && new_x[i] != 0) {tempmax = Math.abs(new_x[i]); new_x_max = i;}
			if(Math.abs(new_y[i])>tempmin) {tempmin = Math.abs(new_y[i]); new_x_min = i;}
		}

		// Solves a·x² + b·y² = 1 through the two extreme points by Cramer's rule, giving the
		// coefficients of an axis-aligned ellipse; ellipse_a and ellipse_b hold 1/semi-axis² at
		// this point.
		double ellipse_a = (new_y[new_x_min]*new_y[new_x_min] - new_y[new_x_max]*new_y[new_x_max])/(new_x[new_x_max]*new_x[new_x_max]*
				new_y[new_x_min]*new_y[new_x_min] - new_x[new_x_min]*new_x[new_x_min]*new_y[new_x_max]*new_y[new_x_max]) ;
		double ellipse_b = (new_x[new_x_min]*new_x[new_x_min] - new_x[new_x_max]*new_x[new_x_max])/(new_x[new_x_min]*new_x[new_x_min]*
				new_y[new_x_max]*new_y[new_x_max] - new_x[new_x_max]*new_x[new_x_max]*new_y[new_x_min]*new_y[new_x_min] ) ;;

		int cy;
		// Taking sqrt of the reciprocals turns coefficients into semi-axes; the swap makes
		// ellipse_a the larger one. cy = 0 means the major axis lies along x and cy = 1 along y.
		if(ellipse_a < ellipse_b) {
			cy = 0;
			ellipse_a = Math.sqrt(1/ellipse_a);
			ellipse_b = Math.sqrt(1/ellipse_b);
		}
		else {
			cy = 1;
			double ellipse_temp = ellipse_b;
			ellipse_b = Math.sqrt(1/ellipse_a);
			ellipse_a = Math.sqrt(1/ellipse_temp);
		}

		// Focal distance c = sqrt(a² - b²); the foci sit at (±c, 0) when cy is 0 or at (0, ±c)
		// when cy is 1.
		double ellipse_c = Math.sqrt(Math.abs(ellipse_a*ellipse_a - ellipse_b*ellipse_b));
		double dc_max = 0;

		// On an ellipse the distances to the two foci sum to 2a, so dc_max is the largest
		// deviation of any point from that sum. Example: a = 5, b = 3 gives c = 4; the point (5,
		// 0) lies at 1 and 9 from the foci, summing to 10 = 2a, deviation 0.
		if(cy == 0) {
			for(i=0; i<nrow; i++) {
				double dcij = Math.sqrt((new_x[i] - ellipse_c)*(new_x[i] - ellipse_c) + new_y[i]*new_y[i]) + Math.sqrt((new_x[i] + ellipse_c)*(new_x[i] + ellipse_c) + new_y[i]*new_y[i]);
				double temp_max = Math.abs(dcij - 2*ellipse_a);
				if(temp_max > dc_max) {dc_max = temp_max; int i1 = i;}
			}
		}
		else {
			for(i=0; i<nrow; i++) {
				double dcij = Math.sqrt((new_y[i] - ellipse_c)*(new_y[i] - ellipse_c) + new_x[i]*new_x[i]) + Math.sqrt((new_y[i] + ellipse_c)*(new_y[i] + ellipse_c) + new_x[i]*new_x[i]);
				double temp_max = Math.abs(dcij - 2*ellipse_a);
				if(temp_max > dc_max) {dc_max = temp_max; int i1 = i;}
			}
		}

		// If any point misses the fitted ellipse by more than 0.001, the method recurses on the
		// latest correlation matrix; this tolerance is the only stopping test.
		if(dc_max > 0.001) {
			ang = null;
			leng = null;
			new_x = null;
			new_y = null;
			return ellipse_sort_d(alldata, nrow, ncol, corr_row, recursive_n);
		}
		else {
			double tempang, maxdist = 0;
			int startang = 0;
			int [] sortang = new int[nrow];
			int [] sortang1 = new int[nrow];
			int tempi;
			double[] ang1 = new double[nrow];

			// Sorts row indices by angle with a full pairwise swap, which leaves ang1 ascending
			// and sortang holding the matching row indices.
			for(i=0; i<nrow; i++) {
				sortang[i] = i;
				ang1[i] = ang[i];
			}
			for(i=0; i<nrow; i++) {
				for(j=0; j<nrow; j++) {
					if(ang1[i] < ang1[j]) {
						tempang = ang1[j];
						ang1[j] = ang1[i];
						ang1[i] = tempang;
						tempi = sortang[i];
						sortang[i] = sortang[j];
						sortang[j] = tempi;
					}
				}
			}
			// Finds the widest gap between consecutive sorted angles and starts the ordering just
			// after it. Example: angles 0.1, 0.2, 3.0, 3.1 give gaps 0.1, 2.8, 0.1, so startang =
			// 2. The wrap-around gap from the last angle to the first is not compared here.
			for(i=0; i<nrow-1; i++) {
				tempang = ang1[i+1] - ang1[i];
				if(tempang > maxdist) {
					maxdist = tempang;
					startang = i+1;
				}
			}
			j = 0;

			// Rotates the sorted list to begin at startang; in the example the result is the rows
			// at angles 3.0, 3.1, 0.1, 0.2.
			for(i=startang; i<nrow; i++) {
				sortang1[j] = sortang[i];
				j++;
			}
			for(i=0; i<startang; i++) { 
				sortang1[j] = sortang[i];
				j++;
			}
			ang = null;
			leng = null;
			new_x = null;
			new_y = null;
			sortang = null;
			ang1 = null;
			return sortang1;
		}
	}


	//========================================================== Subroutines for Ellipse sorting
	public void correlation_prox(double[][] data, int nrow, int ncol, double[][] corr_row) {
		double temp, mean;
		int i,j,k;
		double [][] work = new double[nrow][ncol];
		double [][] corr = new double[nrow][nrow];
		double [] sv = new double[nrow];

		// Centers each row on its mean over ncol columns and stores the root sum of squares in
		// sv[i]; the correlation is then the dot product of two centered rows divided by
		// sv[i]*sv[j].
		for(i=0; i<nrow; i++){
			mean = 0.0;
			for(j=0; j<ncol; j++) mean += data[i][j]; mean /= ncol;
			sv[i] = 0; 
			for(j=0; j<ncol; j++){
				work[i][j] = data[i][j]-mean;
				sv[i] += work[i][j]*work[i][j];
			}
			sv[i] = Math.sqrt(sv[i]);
		}

		// Computes the upper triangle and mirrors it. Two constant rows (sv = 0) score 1 when
		// their first values match and 0 otherwise, and a constant row against a varying one
		// scores 0, which avoids dividing by zero. The outer loop stops at nrow - 2.
		for(i=0; i<nrow-1; i++){
			corr[i][i] = 1;
			for(j=i;j<nrow;j++){
				if (sv[i] == 0 && sv[j] == 0)
					if (data[i][0] == data[j][0])
						temp = 1;
					else 
						temp = 0;
				else if (sv[i] != 0 && sv[j] != 0){
					temp = 0;
					for(k=0; k<ncol; k++) temp += work[i][k]*work[j][k];
					temp /= sv[i]*sv[j];
				}
				else temp = 0;
				corr[j][i] = corr[i][j] = temp;
			}
		}

		// The last diagonal cell is set here because the loop above never reaches index nrow - 1
		// as i, and for nrow = 1 it does not run at all.
		corr[nrow-1][nrow-1] = 1;
		// corr has nrow columns, so ncol must not exceed nrow; every caller in this class passes
		// ncol equal to nrow.
		for(i=0;i<nrow;i++) for(j=0; j<ncol; j++) corr_row[i][j] = corr[i][j];
		work = null;
		sv = null;
		corr = null;
	}

	
	/**
	 * Orders no_obs objects by the angle each makes on the plane of two eigenvectors of a
	 * correlation matrix, which is correlated with itself until its third eigenvalue falls to
	 * adaptee.Ellipse_epsilon, then cuts the circle of angles at its widest gap; the result goes
	 * into out_ordering.
	 */
	public void ellipseOrdering(double [][] SymData, int no_obs, int[] out_ordering) {
		boolean debug = true;
		double epsilon = adaptee.Ellipse_epsilon;
		double [] angle = new double[no_obs];
		int no_iter = 0;

		// Selects the branch of the switch below: 2 asks geneig.eigs for three eigenpairs, and 1
		// uses a full EigDe decomposition.
		int algorithm = 2;
		StatMath SM = new StatMath();
		SM.setRowCol(no_obs, no_obs);
		double [][] corr = new double[no_obs][no_obs];
		// The matrix allocated on the previous line is replaced by the array corr_data returns.
		corr = SM.corr_data(SymData, no_obs, no_obs, false);	
		// Each progress block adds 5 to adaptee.progress in single steps with a 10 ms pause
		// between them and shows the iteration count in the note; interruptions during the pause
		// are ignored.
		if (pm != null){
			for (int p=0; p < 5; p++){
				adaptee.progress = adaptee.progress+ 1;
				pm.setProgress(adaptee.progress);
				try {
					Thread.sleep(10);
				} catch(Exception e) {}   
				pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
			}
		}
		
		long startTime = System.currentTimeMillis();
		switch (algorithm) {
		case 1:
		{
			EigDe e = new EigDe(corr, no_obs);	
			double[][]	EigenVectors = e.getV();
			double[][]	EigenValues = e.getD();
			no_iter = 0;
			// Re-correlates until the getD diagonal entry at index no_obs - 3 is at most epsilon,
			// then uses eigenvector columns no_obs - 1 and no_obs - 2.
			while (EigenValues[no_obs-1-2][no_obs-1-2] > epsilon){
				no_iter++;
				corr = SM.corr_data(corr, no_obs, no_obs, false);
				e = new EigDe(corr, no_obs);
				EigenVectors = e.getV();
				EigenValues = e.getD();
			}

			double[] eigenv1 = new double[no_obs];
			double[] eigenv2 = new double[no_obs];
			for (int i = 0; i < no_obs; i++) {
				eigenv1[i] = 0;
				eigenv2[i] = 0;
				for (int j = 0; j < no_obs; j++) {
					// Projects each row of corr onto the two eigenvectors; atan2 of the negated
					// projections gives an angle in (-pi, pi].
					eigenv1[i] += corr[i][j] * EigenVectors[j][no_obs-1];
					eigenv2[i] += corr[i][j] * EigenVectors[j][no_obs-1-1];
				}
				angle[i] =  Math.atan2(-eigenv2[i], -eigenv1[i]); //Negative to bring the first eigenvector back to the 1st quadrant
			}
			break;
		}
		case 2: {			
			// Only three eigenpairs are requested; eigenvalues[2], the third value returned, is
			// the convergence test.
			int no_eigen = 3;
			double [] eigenvalues = new double [no_eigen];
			double [][] eigenvectors = new double [no_obs][no_eigen];
			geneig eig = new geneig();
			eig.eigs(corr,  no_obs, no_eigen, eigenvalues, eigenvectors, true);
			if (pm != null){
				for (int p=0; p < 5; p++){
					adaptee.progress = adaptee.progress+ 1;
					pm.setProgress(adaptee.progress);
					try {
						Thread.sleep(10);
					} catch(Exception e) {}   
					pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
				}
			}
			no_iter = 0;
			// No iteration cap: each pass replaces corr with the correlation of the current corr
			// and recomputes the three eigenpairs into the same arrays.
			while (eigenvalues[2] > epsilon){				
				no_iter++;
				corr = SM.corr_data(corr, no_obs, no_obs, false);

				{
					// debug is fixed to true, so the eigenvalue and timing lines always go to
					// standard output.
					if(debug) {
						System.out.println(" eigenvalues[2]: "+eigenvalues[2]);
					}
					if (pm != null){
						for (int p=0; p < 5; p++){
							adaptee.progress = adaptee.progress+ 1;
							pm.setProgress(adaptee.progress);
							try {
								Thread.sleep(10);
							} catch(Exception e) {}   
							pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
						}
					}
				}

				long startTime2 = System.currentTimeMillis();				
				eig.eigs(corr,  no_obs, no_eigen, eigenvalues, eigenvectors, true);
				long endTime2 = System.currentTimeMillis();
				if(debug)
					System.out.println("        ellipse eigs:" + no_iter + "  " + (float)(endTime2 - startTime2)/1000 + " seconds.");

				if (pm != null){
					for (int p=0; p < 5; p++){
						adaptee.progress = adaptee.progress+ 1;
						pm.setProgress(adaptee.progress);
						try {
							Thread.sleep(10);
						} catch(Exception e) {}   
						pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
					}
				}
			}

			double[] eigenv1 = new double[no_obs];
			double[] eigenv2 = new double[no_obs];
			// Projects each row of corr onto eigenvector columns 0 and 1 of the last decomposition
			// to get its angle.
			for (int i = 0; i < no_obs; i++) {
				eigenv1[i] = 0;
				eigenv2[i] = 0;
				for (int j = 0; j < no_obs; j++) {
					eigenv1[i] += corr[i][j] * eigenvectors[j][0];
					eigenv2[i] += corr[i][j] * eigenvectors[j][1];
				}
				angle[i] =  Math.atan2(-eigenv2[i], -eigenv1[i]); //Negative to bring the first eigenvector back to the 1st quadrant
			}
			break;
		}
		default: break;
		
		}
		long endTime = System.currentTimeMillis();
		if(debug)
			System.out.println("ellipseOrdering: " + (float)(endTime - startTime)/1000 + " seconds.");

		double[] sorted_angle = new double[no_obs];
		double[] diff = new double[no_obs];
		int[] order = new int[no_obs];
		// The gap search treats sorted_angle as ascending and order[k] as the object at sorted
		// position k.
		sorted_angle = SM.Sort(angle, no_obs, order);
		for (int i = 1; i < no_obs; i++)
			diff[i-1] = sorted_angle[i] - sorted_angle[i-1];
		// Closes the circle: the gap from the last angle back to the first is measured across 2π.
		diff[no_obs-1] = sorted_angle[0]+6.283185308 - sorted_angle[no_obs-1];

		// which_max marks the widest gap, and the ordering begins at the object just after it.
		// Example with 4 objects and the widest gap at diff[1]: list becomes {2, 3, 4, 5}.
		int which_max = 0;
		double value_max = diff[0];
		for (int i = 1; i < no_obs; i++)
			if (value_max < diff[i]) {
				value_max = diff[i];
				which_max = i;
			}

		// double_order holds order twice in a row, so positions past no_obs - 1 in list wrap to
		// the start; positions 4 and 5 above read order[0] and order[1].
		int[] list = new int[no_obs];
		int[] double_order = new int[2*no_obs];
		for (int i = 0; i < no_obs; i++){
			list[i] = which_max + i + 1;
			double_order[i] = order[i];
			double_order[i+no_obs] = order[i];
		}
		for (int i = 0; i < no_obs; i++){
			out_ordering[i] = double_order[list[i]];
		}
	}

	/**
	 * Same procedure as ellipseOrdering except that the first correlation and each pass of the
	 * geneig loop use StatMath.corr_sampling_data with adaptee.corrPercentage; the EigDe branch
	 * re-correlates with corr_data.
	 */
	public void samplingEllipseOrdering(double [][] SymData, int no_obs, int[] out_ordering) {
		boolean debug = true;
		double epsilon = adaptee.Ellipse_epsilon;
		double corrPercentage = adaptee.corrPercentage;

		double [] angle = new double[no_obs];
		int no_iter = 0;
		StatMath SM = new StatMath();
		SM.setRowCol(no_obs, no_obs);
		int algorithm = 2;
		double [][] corr = new double[no_obs][no_obs];
		// adaptee.corrPercentage is read once above, so every sampled correlation in this call
		// uses the same percentage.
		corr = SM.corr_sampling_data(SymData, no_obs, no_obs, corrPercentage, false);	
		if (pm != null){
			for (int p=0; p < 5; p++){
				adaptee.progress = adaptee.progress+ 1;
				pm.setProgress(adaptee.progress);
				try {
					Thread.sleep(10);
				} catch(Exception e) {}   
				pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
			}
		}
		
		long startTime = System.currentTimeMillis();
		switch (algorithm) {
		case 1:
		{
			EigDe e = new EigDe(corr, no_obs);	
			double[][]	EigenVectors = e.getV();
			double[][]	EigenValues = e.getD();
			no_iter = 0;
			while (EigenValues[no_obs-1-2][no_obs-1-2] > epsilon){
				no_iter++;

				corr = SM.corr_data(corr, no_obs, no_obs, false);
				e = new EigDe(corr, no_obs);
				EigenVectors = e.getV();
				EigenValues = e.getD();
			}

			double[] eigenv1 = new double[no_obs];
			double[] eigenv2 = new double[no_obs];
			for (int i = 0; i < no_obs; i++) {
				eigenv1[i] = 0;
				eigenv2[i] = 0;
				for (int j = 0; j < no_obs; j++) {
					eigenv1[i] += corr[i][j] * EigenVectors[j][no_obs-1];
					eigenv2[i] += corr[i][j] * EigenVectors[j][no_obs-1-1];
				}
				angle[i] =  Math.atan2(-eigenv2[i], -eigenv1[i]); //Negative to bring the first eigenvector back to the 1st quadrant
			}
			break;
		}
		case 2: {			
			int no_eigen = 3;
			double [] eigenvalues = new double [no_eigen];
			double [][] eigenvectors = new double [no_obs][no_eigen];
			geneig eig = new geneig();

			eig.eigs(corr,  no_obs, no_eigen, eigenvalues, eigenvectors, true);	
			if (pm != null){
				for (int p=0; p < 5; p++){
					adaptee.progress = adaptee.progress+ 1;
					pm.setProgress(adaptee.progress);
					try {
						Thread.sleep(10);
					} catch(Exception e) {}   
					pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
				}
			}
			
			no_iter = 0;
			while (eigenvalues[2] > epsilon){	

				no_iter++;

				corr = SM.corr_sampling_data(corr, no_obs, no_obs, corrPercentage, false);
				{
					if(debug)
						System.out.println(" eigenvalues[2]: "+eigenvalues[2]);
					if (pm != null){
						for (int p=0; p < 5; p++){
							adaptee.progress = adaptee.progress+ 1;
							pm.setProgress(adaptee.progress);
							try {
								Thread.sleep(10);
							} catch(Exception e) {}   
							pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
						}
					}
				}

				long startTime2 = System.currentTimeMillis();				
				eig.eigs(corr,  no_obs, no_eigen, eigenvalues, eigenvectors, true);
				long endTime2 = System.currentTimeMillis();
				if(debug)
					System.out.println("        ellipse eigs:" + no_iter + "  " + (float)(endTime2 - startTime2)/1000 + " seconds.");

				if (pm != null){
					for (int p=0; p < 5; p++){
						adaptee.progress = adaptee.progress+ 1;
						pm.setProgress(adaptee.progress);
						try {
							Thread.sleep(10);
						} catch(Exception e) {}   
						pm.setNote("Ellipse Ordering: " + no_iter + " (" + adaptee.progress + "%)");
					}
				}
			}
			double[] eigenv1 = new double[no_obs];
			double[] eigenv2 = new double[no_obs];
			for (int i = 0; i < no_obs; i++) {
				eigenv1[i] = 0;
				eigenv2[i] = 0;
				for (int j = 0; j < no_obs; j++) {
					eigenv1[i] += corr[i][j] * eigenvectors[j][0];
					eigenv2[i] += corr[i][j] * eigenvectors[j][1];
				}
				angle[i] =  Math.atan2(-eigenv2[i], -eigenv1[i]); //Negative to bring the first eigenvector back to the 1st quadrant
			}
			break;
		}
		default: break;
		
		}
		long endTime = System.currentTimeMillis();
		if(debug)
			System.out.println("ellipseOrdering: " + (float)(endTime - startTime)/1000 + " seconds.");
		double[] sorted_angle = new double[no_obs];
		double[] diff = new double[no_obs];
		int[] order = new int[no_obs];
		sorted_angle = SM.Sort(angle, no_obs, order);
		for (int i = 1; i < no_obs; i++)
			diff[i-1] = sorted_angle[i] - sorted_angle[i-1];
		diff[no_obs-1] = sorted_angle[0]+6.283185308 - sorted_angle[no_obs-1];

		int which_max = 0;
		double value_max = diff[0];
		for (int i = 1; i < no_obs; i++)
			if (value_max < diff[i]) {
				value_max = diff[i];
				which_max = i;
			}

		int[] list = new int[no_obs];
		int[] double_order = new int[2*no_obs];
		for (int i = 0; i < no_obs; i++){
			list[i] = which_max + i + 1;
			double_order[i] = order[i];
			double_order[i+no_obs] = order[i];
		}
		for (int i = 0; i < no_obs; i++){
			out_ordering[i] = double_order[list[i]];
		}
	}

	/**
	 * For each requested side, builds the proximity matrix chosen by DataType_id and the measure
	 * name, records scale code, similarity flag and missing-value flag, then fills the ordering
	 * from the seriation name. Tree seriations also leave node arrays, height ranges and a
	 * Dendrogram. The column pass runs after the row pass and reuses isSimilarity.
	 */
	public void getOrderingAndProxMatrix(double[][] data, int no_row, int no_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int [] col_ordering, boolean isDataContainMissingValue, int DataType_id, int row_flip_id, int col_flip_id){
		try{
			StatMath SM = new StatMath();
			SM.setRowCol(no_row,no_col);
			long startTime1 = System.currentTimeMillis();

			// DataType_id: 0 continuous, 1 binary, 2 nominal, 3 ordinal, 4 and 5 a user-supplied
			// similarity or dissimilarity matrix.
			if (is_Row){
				ProxRow = new double[no_row][no_row];
				switch (DataType_id) {
				case 0: //Continuous
					// Names must match these strings exactly. An unmatched name leaves ProxRow as
					// the zero matrix allocated above, with row_Scale_id and isSimilarity still
					// holding the previous run's values.
					if(RowMeasure_ids.equals("Euclidean Distance (L2)")){
						ProxRow = SM.L2_distance(data, no_row, no_col, isDataContainMissingValue);
						row_Scale_id = 3;
						isSimilarity = false;
					} else if(RowMeasure_ids.equals("Kendall's tau")){
						ProxRow = SM.kendallsTau_Row(data, no_row, no_col);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Pearson's Correlation")){
						ProxRow = SM.corr_dataT(data, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Spearman's Rank")){
						double [][] rankData = SM.getRankRow_tie(data, no_row, no_col);
						ProxRow = SM.corr_dataT(rankData, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("atan Correlation")){
						ProxRow = SM.atan_dataT(data, no_row, no_col);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("City-Block (L1)")){
						ProxRow = SM.CityBlock(data, no_row, no_col, isDataContainMissingValue);
						row_Scale_id = 3;
						isSimilarity = false;
					} else if(RowMeasure_ids.equals("abs(Pearson's Correlation)")){
						ProxRow = SM.corr_dataT(data, no_row, no_col, true);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Uncentered Correlation")){
						ProxRow = SM.Ucorr_dataT(data, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("abs(Uncentered Correlation)")){
						ProxRow = SM.Ucorr_dataT(data, no_row, no_col, true);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Covariance")){
						ProxRow = SM.cov_dataT(data, no_row, no_col, false);
						row_Scale_id = 2;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Sampling Pearson's Correlation")){
						ProxRow = SM.corr_sampling_dataT(data, no_row, no_col, adaptee.corrPercentage, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("identical")){
						// Uses the data itself as the proximity matrix, only when it is square; a
						// zero in the first cell marks it as a distance matrix, any other value as
						// a similarity matrix.
						if (no_row == no_col){
							SM.arraycopy(data, no_row, no_col, ProxRow);
							if (data[0][0] == 0) {
								isSimilarity = false;
								row_Scale_id = 3;
							} else {
								isSimilarity = true;
								row_Scale_id = 1;
							}

						}
					} else if(RowMeasure_ids.equals("External")){
						// The external program fills ProxRow through ExternalInProx.run;
						// exceptions are swallowed and leave ProxRow as allocated. A first cell
						// equal to 1 is read as a similarity matrix, anything else as a
						// dissimilarity matrix.
						ExternalInProx external = new ExternalInProx(adaptee);
						int no_of_exe = 1;
						try{
							if (external.run(no_row, no_of_exe, 'r', ProxRow)){
								externalName = new String(external.getExternalName());
							}
						} catch (Exception e){} 

						if (ProxRow[0][0] == 1) {
							row_Scale_id = 1;
							isSimilarity = true;
						} else {
							row_Scale_id = 3;
							isSimilarity = false;
						}
					}
					break;

				case 1: //Binary
					if(RowMeasure_ids.equals("External")){
						ExternalInProx external = new ExternalInProx(adaptee);
						int no_of_exe = 1;
						try{
							if (external.run(no_row, no_of_exe, 'r', ProxRow)){
								externalName = new String(external.getExternalName());
							}
						} catch (Exception e){} 

						if (ProxRow[0][0] == 1)
						{
							row_Scale_id = 1;
							isSimilarity = true;
						} else {
							row_Scale_id = 3;
							isSimilarity = false;
						}
					} else {
						// A zero first cell marks the binary result as a distance (scale 3);
						// otherwise it is a similarity with scale 12.
						ProxRow = SM.BinaryProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
						if (ProxRow[0][0] == 0){
							row_Scale_id = 3;
							isSimilarity = false;
						} else {
							row_Scale_id = 12;
							isSimilarity = true;
						}
					}
					break;

				case 2://Nominal
					ProxRow = SM.NominalProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
					row_Scale_id = 12;
					isSimilarity = true;
					break;

				case 3: //Ordinal
					ProxRow = SM.OrdinalProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
					row_Scale_id = 12;
					isSimilarity = true;

					if (isDataContainMissingValue){
						isProxRowContainMissingValue = SM.check_missing_value(ProxRow, no_row);
					}		
					break;

				case 4: //User defined Similarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxRow);
					row_Scale_id = 1;
					isSimilarity = true;
					break;

				case 5: //User defined Dissimilarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxRow);
					row_Scale_id = 3;
					isSimilarity = false;
					break;
				default: break;
				}
				// Checked for every data type, so any missing cell in ProxRow makes getOrdering
				// later pick the missing-aware linkage codes for rows.
				if (isDataContainMissingValue){
					isProxRowContainMissingValue = SM.check_missing_value(ProxRow, no_row);
				}	

				// The ellipse and original-order names write row_ordering here; linkage names are
				// handled by the next block, and any other name leaves row_ordering as the caller
				// passed it.
				if (RowSeriation_ids.equals("Ellipse Sorting")){
					double[][] corr_row = new double[no_row][no_row]; 
					int[] ordering_temp = new int[no_row];
					ordering_temp = ellipse_sort_d(ProxRow, no_row, no_row, corr_row, 0);
					for (int i = 0; i < no_row; i++)  {
						row_ordering[i] = ordering_temp[i];
					}
					corr_row = null;
					ordering_temp = null;
				} else if (RowSeriation_ids.equals("Sampling Ellipse Sorting")){
					samplingEllipseOrdering(ProxRow, no_row, row_ordering);
				} else if (RowSeriation_ids.equals("Original Order")){
					for (int i = 0; i < no_row; i++)  {
						row_ordering[i] = i;
					}
				}

				// Maps the seriation name to Clustering's one-letter code: a average, c centroid,
				// m complete, s single, g GAP tree, p pre-sorted GAP tree.
				boolean isRunRowLinkage = false;
				char clusterRow_id = 'a';
				if (RowSeriation_ids.equals("Average-linkage")){
					clusterRow_id = 'a';
					isRunRowLinkage = true;
				} else if (RowSeriation_ids.equals("Centroid-linkage")){
					clusterRow_id = 'c';
					isRunRowLinkage = true;
				} else if (RowSeriation_ids.equals("Complete-linkage")){
					clusterRow_id = 'm';
					isRunRowLinkage = true;
				} else if (RowSeriation_ids.equals("Single-linkage")){
					clusterRow_id = 's';
					isRunRowLinkage = true;
				} else if (RowSeriation_ids.equals("GAP Tree")){
					clusterRow_id = 'g';
					isRunRowLinkage = true;
				} else if (RowSeriation_ids.equals("Pre-Sorted GAP Tree")){
					clusterRow_id = 'p';
					isRunRowLinkage = true;
				}

				if (isRunRowLinkage){
					Clustering clusterRow = new Clustering(adaptee, row_flip_id);
					clusterRow.object = 'r';
					// A binary tree over n leaves has n - 1 merges, so 5 rows give 4 nodes.
					no_Node_row = no_row-1;
					node_IDRow = new int[no_Node_row];
					NODERow = new int[no_Node_row][2];
					linkdistRow = new double[no_Node_row];
					double [][] cProxRow = new double[no_row][no_row];
					double []maxmin = new double[2];
					// Similarities other than covariance become dissimilarities as 1 - s for every
					// linkage except GAP Tree, which takes ProxRow unchanged. Example: r = 0.8
					// becomes 0.2, and r = -0.5 becomes 1.5. Covariance is rescaled to [0, 1].
					if(isSimilarity && !RowMeasure_ids.equals("Covariance") && clusterRow_id != 'g'){
						for (int i = 0; i < no_row; i++){
							for (int j = 0; j < no_row; j++){
								cProxRow[i][j] = 1 - ProxRow[i][j];
							} 
						}
					} else if (RowMeasure_ids.equals("Covariance") && clusterRow_id != 'g'){
						// maxmin[0] is taken as the top of the range and maxmin[1] as the bottom:
						// covariances from -2 to 6 map 6 to 0, -2 to 1 and 2 to 0.5. Equal
						// extremes make the divisor zero and produce NaN or infinite values.
						maxmin = SM.getMaxMinMatrix(ProxRow, no_row, no_row);
						double max = Math.max(maxmin[0], Math.abs(maxmin[1])); 
						for (int i = 0; i < no_row; i++){
							for (int j = 0; j < no_row; j++){
								cProxRow[i][j] = (maxmin[0] - ProxRow[i][j]) /(maxmin[0] - maxmin[1]);
							}
						}
					} else if (clusterRow_id == 'g'){
						// GAP tree receives the matrix unchanged whatever the measure, as do
						// distance measures in the last branch.
						for (int i = 0; i < no_row; i++){
							for (int j = 0; j < no_row; j++){
								cProxRow[i][j] = ProxRow[i][j];
							}
						}
					} else {
						for (int i = 0; i < no_row; i++){
							for (int j = 0; j < no_row; j++){
								cProxRow[i][j] = ProxRow[i][j];
							}
						}
					} 
					int RowMeasure_id=0;
					// The measure id passed to treecluster is 0 whatever measure was chosen;
					// treecluster receives both the raw data and the converted matrix.
					clusterRow.treecluster(no_row, no_col, data, cProxRow, no_row, clusterRow_id, node_IDRow, NODERow, linkdistRow, RowMeasure_id);
					clusterRow.getOrdering(row_ordering);
					TreeHighMaxMinRow = clusterRow.getTreeHighMaxMin();
					// Both arrays keep the raw heights here; clone keeps them as separate arrays
					// so later changes to one do not show in the other.
					TreeHighOriMaxMinRow = TreeHighMaxMinRow.clone();
					DendrogramRow = clusterRow.gram;
					cProxRow = null;
				}
				// Saved now because the column pass below overwrites isSimilarity.
				isRowSimilarity = isSimilarity;
			} else {
				// No row work requested: ProxRow is cleared and the identity ordering is written.
				ProxRow = null;
				for (int i = 0; i < no_row; i++)  {
					row_ordering[i] = i;
				}
			}


			long endTime1 = System.currentTimeMillis();
			System.out.println("   RowMeasure_id: " + (float)(endTime1 - startTime1)/1000 + " seconds.");


			long startTime4 = System.currentTimeMillis();
			// Column pass, same structure as the row pass but on ProxCol, col_Scale_id and
			// col_ordering.
			if (is_Col){
				ProxCol = new double[no_col][no_col];
				switch (DataType_id) {
				case 0:
					if(ColMeasure_ids.equals("Euclidean Distance (L2)")){
						// Each column measure calls the counterpart of the row routine, for
						// example L2_distanceT where rows use L2_distance and corr_data where rows
						// use corr_dataT, with the same scale codes.
						ProxCol = SM.L2_distanceT(data, no_row, no_col, isDataContainMissingValue);
						col_Scale_id = 3;
						isSimilarity = false;
					} else if(ColMeasure_ids.equals("Kendall's tau")){
						ProxCol = SM.kendallsTau_Col(data, no_row, no_col);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Pearson's Correlation")){
						ProxCol = SM.corr_data(data, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Spearman's Rank")){
						double [][] rankData = SM.getRankCol_tie(data, no_row, no_col);
						ProxCol = SM.corr_data(rankData, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("atan Correlation")){
						ProxCol = SM.atan_data(data, no_row, no_col);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("City-Block (L1)")){
						ProxCol = SM.CityBlockT(data, no_row, no_col, isDataContainMissingValue);
						col_Scale_id = 3;
						isSimilarity = false;

					} else if(ColMeasure_ids.equals("abs(Pearson's Correlation)")){
						ProxCol = SM.corr_data(data, no_row, no_col, true);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Uncentered Correlation")){
						ProxCol = SM.Ucorr_data(data, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("abs(Uncentered Correlation)")){
						ProxCol = SM.Ucorr_data(data, no_row, no_col, true);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Covariance")){
						ProxCol = SM.cov_data(data, no_row, no_col, false);
						col_Scale_id = 2;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Sampling Pearson's Correlation")){
						ProxCol = SM.corr_sampling_data(data, no_row, no_col, adaptee.corrPercentage, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("identical")){
						if (no_row == no_col){
							SM.arraycopy(data, no_row, no_col, ProxCol);
							if (data[0][0] == 0) {
								isSimilarity = false;
								col_Scale_id = 3;
							} else {
								isSimilarity = true;
								col_Scale_id = 1;
							}
						}
					} else if(ColMeasure_ids.equals("External")){
						ExternalInProx external = new ExternalInProx(adaptee);
						int no_of_exe = 1;
						try{
							if (external.run(no_col, no_of_exe, 'c', ProxCol)){
								externalName = new String(external.getExternalName());
							}
						} catch (Exception e){} 

						if (ProxCol[0][0] == 1) {
							col_Scale_id = 1;
							isSimilarity = true;
						} else {
							col_Scale_id = 3;
							isSimilarity = false;
						}
					}
					break;
				case 1:
					if(ColMeasure_ids.equals("External")){
						ExternalInProx external = new ExternalInProx(adaptee);
						int no_of_exe = 1;
						try{
							if (external.run(no_col, no_of_exe, 'c', ProxCol)){
								externalName = new String(external.getExternalName());
							}

						} catch (Exception e){} 

						if (ProxCol[0][0] == 1){
							col_Scale_id = 1;
							isSimilarity = true;
						} else {
							col_Scale_id = 3;
							isSimilarity = false;
						}
					} else {
						ProxCol = SM.BinaryProximityMeasure_Col(data, no_row, no_col, ColMeasure_ids);
						if (ProxCol[0][0] == 0) {
							col_Scale_id = 3;
							isSimilarity = false;
						} else {
							col_Scale_id = 12;
							isSimilarity = true;
						}
					}
					break;
				case 2:
					ProxCol = SM.NominalProximityMeasure_Col(data, no_row, no_col,  ColMeasure_ids);
					col_Scale_id = 12;
					isSimilarity = true;
					break;
				case 3:
					ProxCol = SM.OrdinalProximityMeasure_Col(data, no_row, no_col,  ColMeasure_ids);
					col_Scale_id = 12;
					isSimilarity = true;
					break;

				case 4: //User defined Similarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxCol);
					col_Scale_id = 1;
					isSimilarity = true;
					break;

				case 5: //User defined Dissimilarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxCol);
					col_Scale_id = 3;
					isSimilarity = false;
					break;
				default: break;
				}

				if (isDataContainMissingValue){
					isProxColContainMissingValue = SM.check_missing_value(ProxCol, no_col);
				}	

				if (ColSeriation_ids.equals("Ellipse Sorting")){
					double[][] corr_row = new double[no_col][no_col]; 
					int[] ordering_temp = new int[no_col];
					ordering_temp = ellipse_sort_d(ProxCol, no_col, no_col, corr_row, 0);

					for (int i = 0; i < no_col; i++)  
						col_ordering[i] = ordering_temp[i];
					corr_row = null;
					ordering_temp = null;
				} else if (ColSeriation_ids.equals("Sampling Ellipse Sorting")){
					samplingEllipseOrdering(ProxCol, no_col, col_ordering);
				} else if (ColSeriation_ids.equals("Original Order")){
					for (int i = 0; i < no_col; i++)  {
						col_ordering[i] = i;
					}
				}

				boolean isRunColLinkage = false;
				char clusterCol_id = 'a';
				if (ColSeriation_ids.equals("Average-linkage")){
					clusterCol_id = 'a';
					isRunColLinkage = true;
				} else if (ColSeriation_ids.equals("Centroid-linkage")){
					clusterCol_id = 'c';
					isRunColLinkage = true;
				} else if (ColSeriation_ids.equals("Complete-linkage")){
					clusterCol_id = 'm';
					isRunColLinkage = true;
				} else if (ColSeriation_ids.equals("Single-linkage")){
					clusterCol_id = 's';
					isRunColLinkage = true;
				} else if (ColSeriation_ids.equals("GAP Tree")){
					clusterCol_id = 'g';
					isRunColLinkage = true;
				} else if (ColSeriation_ids.equals("Pre-Sorted GAP Tree")){
					clusterCol_id = 'p';
					isRunColLinkage = true;
					System.out.println("isSimilarity:"+isSimilarity);
				}

				if (isRunColLinkage ){
					Clustering clusterCol = new Clustering(adaptee, col_flip_id);
					clusterCol.object = 'c';
					no_Node_col = no_col-1;
					node_IDCol = new int[no_Node_col];
					NODECol = new int[no_Node_col][2];
					linkdistCol = new double[no_Node_col];
					double [][] cProxCol = new double[no_col][no_col];
					double [] maxmin = new double[2];
					// Same conversion as for rows: 1 - s for similarities other than covariance,
					// range rescaling for covariance, unchanged for GAP tree and distances.
					if(isSimilarity && !ColMeasure_ids.equals("Covariance") && clusterCol_id != 'g'){
						for (int i = 0; i < no_col; i++){
							for (int j = 0; j < no_col; j++){
								cProxCol[i][j] = 1 - ProxCol[i][j];
							}
						}
					} else if (ColMeasure_ids.equals("Covariance") && clusterCol_id != 'g'){
						maxmin = SM.getMaxMinMatrix(ProxCol, no_col, no_col);
						double max = Math.max(maxmin[0], Math.abs(maxmin[1]));
						for (int i = 0; i < no_col; i++){
							for (int j = 0; j < no_col; j++){
								cProxCol[i][j] = (maxmin[0] - ProxCol[i][j]) /(maxmin[0] - maxmin[1]);
							}
						}
					} else if (clusterCol_id == 'g'){
						for (int i = 0; i < no_col; i++){
							for (int j = 0; j < no_col; j++){
								cProxCol[i][j] = ProxCol[i][j];
							}
						}
					} else {
						for (int i = 0; i < no_col; i++){
							for (int j = 0; j < no_col; j++){
								cProxCol[i][j] = ProxCol[i][j];
							}
						}
					} 
					int ColMeasure_id = 0;
					clusterCol.treecluster(no_row, no_col, data, cProxCol, no_col, clusterCol_id, node_IDCol, NODECol, linkdistCol, ColMeasure_id);
					clusterCol.getOrdering(col_ordering);
					TreeHighMaxMinCol = clusterCol.getTreeHighMaxMin();
					TreeHighOriMaxMinCol = TreeHighMaxMinCol.clone();
					DendrogramCol = clusterCol.gram;
					cProxCol = null;
				}
				isColSimilarity = isSimilarity;
			} else {
				ProxCol = null;
				for (int i = 0; i < no_col; i++)  {
					col_ordering[i] = i;
				}
			}

			long endTime4 = System.currentTimeMillis();
			System.out.println("   ColSeriation_id: " + (float)(endTime4 - startTime4)/1000 + " seconds.");

		} catch ( OutOfMemoryError e ) {
			// Only memory exhaustion is caught; the dialog shows over adaptee and the fields stay
			// as far as the run got, so ProxRow may be set while ProxCol is not.
			String message = "Out of memory in calculating Proximity Matrices";
			String title = "Message Dialog";
			int type = JOptionPane.ERROR_MESSAGE;
			JOptionPane.showMessageDialog(adaptee, message, title, type);
		}

	}

	/**
	 * Builds the proximity matrices, then for the row side optionally replaces the row proximities
	 * with ISOMAP graph distances before ordering the rows from ProxRow.
	 */
	public void getOrderingAndProxMatrix_nonlinear(double[][] data, int no_row, int no_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String RowSeriation_ids, String ColMeasure_ids, String ColSeriation_ids, int[] row_ordering, int [] col_ordering, int Nonlinear_id, int isomap_id, int isomap_k, double isomap_e, boolean isDataContainMissingValue, int DataType_id){

		MyFile MF = new MyFile();

		StatMath SM = new StatMath();
		SM.setRowCol(no_row,no_col);

		// Sets ProxRow, ProxCol, the scale codes and the similarity flags before any ISOMAP step
		// reads ProxRow.
		calcluateProxMatrix( data,  no_row,  no_col,  is_Row,  is_Col,  RowMeasure_ids,  ColMeasure_ids,  isDataContainMissingValue,  DataType_id);

		if (is_Row){
			// Only Nonlinear_id 1 (ISOMAP) has a case, and only rows are ordered; the column
			// matrix is computed but no column ordering is made here.
			switch (Nonlinear_id) {
			case 1: //ISOMAP Non-linear Dim. Reduction
				isomap isomapRow = new isomap(adaptee);
				Plots pObj;
				pObj = new Plots(adaptee);
				myColor myC = new myColor();
				Color[] CL = new Color[no_row];

				// isomap_id 0 builds a k-nearest-neighbor graph with isomap_k, then runs shortest
				// paths; isomap_id 1 uses an epsilon neighborhood of isomap_e through
				// getShortestPath.
				switch (isomap_id) {
				case 0: //Neighborhood 'K'
					if (is_3DPlot){
						double[] OneColumnData = new double[no_row];
						// Colors come from column color_variable of the current file,
						// adaptee.myfile[adaptee.atfile].
						OneColumnData = adaptee.myfile[adaptee.atfile].getColumnData(color_variable);
						CL = myC.getColor(OneColumnData, no_row, adaptee.color_id[CL_id]);
					}

					isomapRow.NeighborhoodGraph(ProxRow, no_row, 'k', isomap_k);

					if (is_3DPlot){
						double[][] ThreeColumnData = new double[no_row][3];
						// The edge plot draws the columns returned by getThreeColumn(1, 2, 3),
						// labelled with the file's first three column names.
						ThreeColumnData = adaptee.myfile[adaptee.atfile].getThreeColumn(1,2,3);
						pObj.ScatterPlot3DwithEdges(ThreeColumnData, "Edge Plot", CL, no_row, ProxRow);
						pObj.set3DLabel(adaptee.myfile[adaptee.atfile].col_name[0],adaptee.myfile[adaptee.atfile].col_name[1],adaptee.myfile[adaptee.atfile].col_name[2]);
					}

					// is_d_isomap picks ShortestPaths_double; both receive ProxRow and no_row.
					if (is_d_isomap)
						isomapRow.ShortestPaths_double(ProxRow, no_row);
					else 
						isomapRow.ShortestPaths(ProxRow, no_row);

					if (is_3DPlot){
						int dim = 3;
						double[][] PlotData = new double[no_row][3];
						// runMDS embeds ProxRow in three dimensions for the ISOMAP scatter plot.
						PlotData = isomapRow.runMDS(ProxRow, no_row, dim);

						pObj.ScatterPlot3D(PlotData, "3D ScatterPlot", CL, no_row);
						pObj.set3DLabel("ISOMAP-1", "ISOMAP-2", "ISOMAP-3");
					}
					break;

				case 1: //Neighborhood 'e'

					isomapRow.getShortestPath(ProxRow, no_row, 'e', isomap_e);
				}

				break;
			}

			// ProxRow is ordered as a dissimilarity matrix, so getOrdering does not apply the 1 -
			// s conversion.
			isSimilarity = false;
			getOrdering(ProxRow, no_row,  isSimilarity,  RowMeasure_ids,  RowSeriation_ids, row_ordering,  'r');
		}
	}

	/**
	 * Orders no_obs objects from a symmetric proximity matrix by seriation name and returns false
	 * only when the external program reports failure or throws; every other path returns true.
	 * Tree runs convert similarities to distances, cluster with data from the selected frame, and
	 * store node arrays, height ranges and the Dendrogram for the side given by object.
	 */
	public boolean getOrdering(double[][] SymData, int no_obs, boolean isSimilarity, String Measure_ids, String Seriation_ids, int [] ordering, char object){

		boolean runID = false;
		boolean isRunLinkage = false;

		GAPFrame gapIF = null;
		BWFrame bwIF = null; 

		int Frame_id = 0;

		int row_flip_id = 0;
		int col_flip_id = 0;

		// The selected internal frame sets the flip ids and the data source for clustering: a
		// title starting with "Generalized" is a GAPFrame (Frame_id 0) and one starting with
		// "Decomposition" is a BWFrame (Frame_id 1). With no match the flip ids stay 0.
		if (adaptee.desk.getSelectedFrame() != null){
			if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")){
				gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
				row_flip_id = gapIF.row_flip_id;
				col_flip_id = gapIF.col_flip_id;
				Frame_id = 0;
			} else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")){
				bwIF = (BWFrame)adaptee.desk.getSelectedFrame();
				row_flip_id = bwIF.row_flip_id;
				col_flip_id = bwIF.col_flip_id;
				Frame_id = 1;
			}
		} 

		if (Seriation_ids.equals("Original Order")){
			for (int i = 0; i < no_obs; i++)  ordering[i] = i;
			runID = true;
		} else if(Seriation_ids.equals("External")){
			// The external program writes ordering directly through ExternalIn.run.
			ExternalIn external = new ExternalIn(adaptee);
			try{
				if (external.run(no_obs, 1, object, ordering)){
					externalName = new String(external.getExternalName());
					runID = true;
				} else{
					runID = false;
				}
			} catch (Exception e){} 

		} else if (Seriation_ids.equals("Ellipse Sorting")){
			double[][] corr_row = new double[no_obs][no_obs]; 
			int[] ordering_temp = new int[no_obs];
			// This branch reads gapIF, so it expects a GAPFrame to be selected; an ellipse order
			// already held by that frame for this side is reused instead of recomputed.
			if (object == 'r' && gapIF.isEllipse_row_ordering) {
				for (int i = 0; i < no_obs; i++)  ordering_temp[i] = gapIF.Ellipse_row_ordering[i];
			} else if (object == 'c' && gapIF.isEllipse_col_ordering) {
				for (int i = 0; i < no_obs; i++)  ordering_temp[i] = gapIF.Ellipse_col_ordering[i];
			} else{
				ordering_temp = ellipse_sort_d(SymData, no_obs, no_obs, corr_row, 0);
			}
			for (int i = 0; i < no_obs; i++)  ordering[i] = ordering_temp[i];
			corr_row = null;
			ordering_temp = null;
			runID = true;
		} else if (Seriation_ids.equals("Sampling Ellipse Sorting")){
			samplingEllipseOrdering(SymData, no_obs, ordering);
			runID = true;
		} else{
			// Every other name goes to tree clustering; a name not matched below keeps the default
			// code 'a', average linkage.
			isRunLinkage = true;
		}

		char cluster_id = 'a';
		if (isRunLinkage){
			runID = true;
			if (Seriation_ids.equals("Average-linkage")){
				// Missing values in this side's proximity switch average and single linkage to 'A'
				// and 'S'.
				if (object == 'r' && isProxRowContainMissingValue){
					cluster_id = 'A';
				} else if (object == 'c' && isProxColContainMissingValue){
					cluster_id = 'A';
				} else {
					cluster_id = 'a';
				}
			} else if (Seriation_ids.equals("Centroid-linkage")){
				cluster_id = 'c';
			} else if (Seriation_ids.equals("Complete-linkage")){
				cluster_id = 'm';
			} else if (Seriation_ids.equals("Single-linkage")){
				if (object == 'r' && isProxRowContainMissingValue){
					cluster_id = 'S';
				} else if (object == 'c' && isProxColContainMissingValue){
					cluster_id = 'S';
				} else {
					cluster_id = 's';
				}
			} else if (Seriation_ids.equals("GAP Tree")){
				// GAP trees take the matrix unconverted; this clears only the parameter, so the
				// caller's flag and the fields are unchanged.
				cluster_id = 'g';
				isSimilarity = false;
			} else if (Seriation_ids.equals("Pre-Sorted GAP Tree")){
				cluster_id = 'p';
				isSimilarity = false;
			}

			Clustering cluster = null;
			switch (object) {	
			case 'c':
				cluster = new Clustering(adaptee, col_flip_id);
				cluster.object = 'c';
				break;

			case 'r':  
				cluster = new Clustering(adaptee, row_flip_id);
				cluster.object = 'r';
				break;

			default: 
				break;
			}
			no_Node = no_obs-1;
			node_ID = new int[no_Node];
			NODE = new int[no_Node][2];
			linkdist = new double[no_Node];

			// cProx is the matrix handed to treecluster: 1 - s for similarities, range-rescaled
			// covariance, or SymData unchanged for dissimilarities.
			double [][] cProx = new double[no_obs][no_obs];

			StatMath SM = new StatMath();

			int i, j;	
			{
				if (isSimilarity){
					if (Measure_ids != null && Measure_ids.equals("Covariance")){
						double[] maxmin = new double[2];
						maxmin = SM.getMaxMinMatrix(SymData, no_obs, no_obs);
						double max = Math.max(maxmin[0], Math.abs(maxmin[1]));
						for (i = 0; i < no_obs; i++){
							for (j = 0; j < no_obs; j++){
								cProx[i][j] = (maxmin[0] - SymData[i][j]) /(maxmin[0] - maxmin[1]);
							}
						}
					} else {
						for (i = 0; i < no_obs; i++){
							for (j = 0; j < no_obs; j++){
								cProx[i][j] = 1 - SymData[i][j];
							}
						}
					}
				} else{
					if (cluster_id ==  'g' || cluster_id ==  'p') {
						for (i = 0; i < no_obs; i++){
							for (j = 0; j < no_obs; j++){
								cProx[i][j] = SymData[i][j];
							}
						}
					} else {
						for (i = 0; i < no_obs; i++){
							for (j = 0; j < no_obs; j++){
								cProx[i][j] = SymData[i][j];
							}
						}
					}
				} 
			}
			int Measure_id=0;
			// Frame_id 0 feeds the raw data of the GAPFrame's gap, Frame_id 1 that of the
			// BWFrame's gapR.
			if(Frame_id == 0){
				cluster.treecluster(gapIF.gap.no_row, gapIF.gap.no_col, gapIF.gap.origdata, cProx, no_obs, cluster_id, node_ID, NODE, linkdist, Measure_id);
			} else if(Frame_id == 1){
				cluster.treecluster(bwIF.gapR.no_row, bwIF.gapR.no_col, bwIF.gapR.origdata, cProx, no_obs, cluster_id, node_ID, NODE, linkdist, Measure_id);
			}

			TreeHighMaxMin = cluster.getTreeHighMaxMin();
			System.out.println(TreeHighMaxMin[0]+":"+TreeHighMaxMin[1]);
			switch (object) {						       
			case 'c':
				// Keeps the raw heights in the Ori arrays, then maps them back to the measure's
				// scale. After the 1 - s conversion a height h becomes 1 - h (h = 0.3 gives 0.7)
				// with the other end fixed at 1. For covariance h becomes maxmin[0] - h·(maxmin[0]
				// - maxmin[1]), undoing the rescaling above.
				TreeHighOriMaxMinCol[0] = TreeHighMaxMin[0];
				TreeHighOriMaxMinCol[1] = TreeHighMaxMin[1];
				if (isSimilarity){
					if (Measure_ids != null && Measure_ids.equals("Covariance")){
						double[] maxmin = new double[2];
						maxmin = SM.getMaxMinMatrix(SymData, no_obs, no_obs);
						TreeHighMaxMinCol[0] = maxmin[0]-TreeHighMaxMin[0] * (maxmin[0] - maxmin[1]);
						TreeHighMaxMinCol[1] = maxmin[0];
					} else{
						TreeHighMaxMinCol[0] = (TreeHighMaxMin[0] - 1) * -1;
						TreeHighMaxMinCol[1] = 1;
					}
				} else {
					TreeHighMaxMinCol[0] = TreeHighMaxMin[0];
					TreeHighMaxMinCol[1] = TreeHighMaxMin[1];
				}
				break;

			case 'r':
				TreeHighOriMaxMinRow[0] = TreeHighMaxMin[0];
				TreeHighOriMaxMinRow[1] = TreeHighMaxMin[1];
				if (isSimilarity){
					if (Measure_ids!=null && Measure_ids.equals("Covariance")){
						double[] maxmin = new double[2];
						maxmin = SM.getMaxMinMatrix(SymData, no_obs, no_obs);
						TreeHighMaxMinRow[0] = maxmin[0]-TreeHighMaxMin[0] * (maxmin[0] - maxmin[1]);
						TreeHighMaxMinRow[1] = maxmin[0];
					} else{
						TreeHighMaxMinRow[0] = (TreeHighMaxMin[0] - 1) * -1;
						TreeHighMaxMinRow[1] = 1;
					}
				} else {
					TreeHighMaxMinRow[0] = TreeHighMaxMin[0];
					TreeHighMaxMinRow[1] = TreeHighMaxMin[1];
				}

				break;

			default: 
				break;
			}


			// The Clustering instance writes its ordering into the caller's array.
			cluster.getOrdering(ordering);

			switch (object) {						       
			case 'c':
			{
				// Copies the scratch node arrays into the column set and records the measure name
				// used for this tree.
				DendrogramCol = cluster.gram;

				ColMeasure_ids = Measure_ids;
				no_Node_col = no_obs-1;
				node_IDCol = new int[no_Node_col];
				NODECol = new int[no_Node_col][2];
				linkdistCol = new double[no_Node_col];
				for (i = 0; i < no_Node_col; i++){
					node_IDCol[i] = node_ID[i];
					NODECol[i][0] = NODE[i][0];
					NODECol[i][1] = NODE[i][1];
					linkdistCol[i] = linkdist[i];
				} 
			}
			break;
			case 'r':  
			{
				DendrogramRow = cluster.gram;

				RowMeasure_ids = Measure_ids;
				no_Node_row = no_obs-1;
				node_IDRow = new int[no_Node_row];
				NODERow = new int[no_Node_row][2];
				linkdistRow = new double[no_Node_row];
				for (i = 0; i < no_Node_row; i++){
					node_IDRow[i] = node_ID[i];
					NODERow[i][0] = NODE[i][0];
					NODERow[i][1] = NODE[i][1];
					linkdistRow[i] = linkdist[i];
				}
			}
			break;

			default: 
				break;
			}
		}

		return runID;
	}

	/**
	 * SortCol's returned matrix is held only in a local, so the caller sees results only through
	 * the ordering array passed to SortCol.
	 */
	public void getOrderingXY(double[][] Data, int no_row, int no_col, int Seriation_id, int[] ordering){
		StatMath SM = new StatMath();
		double[][] SortedData = new double[no_row][no_col];
		SortedData = SM.SortCol(Data, no_row, no_col, Seriation_id, ordering);
	}

	/**
	 * Regresses each data column on the first column of Z by least squares: beta1 = (ΣyZ -
	 * n·ȳ·z̄)/(ΣZ² - n·z̄²), beta0 = ȳ - beta1·z̄. Example: Z {1, 2, 3}, column {2, 4, 6}: ΣyZ =
	 * 28, ΣZ² = 14, beta1 = (28 - 24)/(14 - 12) = 2, beta0 = 0, residuals 0. A constant Z makes
	 * the denominator zero.
	 */
	public void PartialData(double[][] data, int no_row, int no_col, double[][] Z, double[][] PartialData_fit, double[][] PartialData_res){
		double zbar = 0, Ybar[] = new double[no_col], sumYZ[] = new double[no_col], sumzsquare = 0;
		double beta0[] = new double[no_col];
		double beta1[] = new double[no_col];

		for ( int j=0; j<no_col; j++)  Ybar[j] = sumYZ[j] = 0;
		for ( int i=0; i<no_row; i++)  {
			for (int j=0; j<no_col; j++) {
				// Means are built as running sums of x/n, so no separate division follows.
				Ybar[j] += data[i][j]/no_row;
				sumYZ[j] += data[i][j]*Z[i][0];
			}
			sumzsquare += Z[i][0]*Z[i][0];
			zbar += Z[i][0]/no_row;
		} 
		for (int j=0; j<no_col; j++) {
			// Fitted values go to PartialData_fit and data minus fit to PartialData_res; both must
			// be preallocated no_row x no_col.
			beta1[j] = (sumYZ[j]-no_row*Ybar[j]*zbar)/(sumzsquare-no_row*zbar*zbar);
			beta0[j] = Ybar[j] - beta1[j]*zbar;
		}
		for ( int i=0; i<no_row; i++)  {
			for (int j=0; j<no_col; j++) {
				PartialData_res[i][j] =  data[i][j] - (beta0[j] + beta1[j]*Z[i][0]);
				PartialData_fit[i][j]= beta0[j] + beta1[j]*Z[i][0];
			}

		}		
	}	

	/**
	 * Same regression with Z as a plain vector; only the residuals are written.
	 */
	public void PartialData(double[][] data, int no_row, int no_col, double[] Z, double[][] PartialData_res){
		double zbar = 0, Ybar[] = new double[no_col], sumYZ[] = new double[no_col], sumzsquare = 0;
		double beta0[] = new double[no_col];
		double beta1[] = new double[no_col];

		for ( int j=0; j<no_col; j++)  Ybar[j] = sumYZ[j] = 0;
		for ( int i=0; i<no_row; i++)  {
			for (int j=0; j<no_col; j++) {
				Ybar[j] += data[i][j]/no_row;
				sumYZ[j] += data[i][j]*Z[i];
			}
			sumzsquare += Z[i]*Z[i];
			zbar += Z[i]/no_row;
		} 
		for (int j=0; j<no_col; j++) {
			beta1[j] = (sumYZ[j]-no_row*Ybar[j]*zbar)/(sumzsquare-no_row*zbar*zbar);
			beta0[j] = Ybar[j] - beta1[j]*zbar;
		}
		for ( int i=0; i<no_row; i++)  {
			for (int j=0; j<no_col; j++) {
				PartialData_res[i][j] =  data[i][j] - (beta0[j] + beta1[j]*Z[i]);
			}
		}		
	}	

	
	/**
	 * Permutes eight square matrices with the same row and column orderings as ordering does, and
	 * reorders eB, eW and name by col_ordering alone.
	 */
	public void orderingRBW(double[][] R, double[][] B, double[][] W, double[][] RI, double[][] sB, double[][] sW, double[][] S, double[][] p, double[] eB, double[] eW, int no_obs, String[] name, int[] row_ordering, int[] col_ordering, double[][] orderedR, double[][] orderedB, double[][] orderedW, double[][] orderedRI, double[][] orderedsB, double[][] orderedsW, double[][] orderedS, double[][] orderedp, double[] orderedeB, double[] orderedeW, String[] orderedname){
		//ordering data
		for (int i = 0; i < no_obs; i++){
			for (int j = 0; j < no_obs; j++){	
				orderedR[i][j] = R[row_ordering[i]][col_ordering[j]];
				orderedB[i][j] = B[row_ordering[i]][col_ordering[j]];
				orderedW[i][j] = W[row_ordering[i]][col_ordering[j]];
				orderedRI[i][j] = RI[row_ordering[i]][col_ordering[j]];
				orderedsB[i][j] = sB[row_ordering[i]][col_ordering[j]];
				orderedsW[i][j] = sW[row_ordering[i]][col_ordering[j]];
				orderedS[i][j] = S[row_ordering[i]][col_ordering[j]];
				orderedp[i][j] = p[row_ordering[i]][col_ordering[j]];
			}
			orderedeB[i] = eB[col_ordering[i]];
			orderedeW[i] = eW[col_ordering[i]];
			orderedname[i] = name[col_ordering[i]];
		}	
	}

	/**
	 * Runs only the proximity half of getOrderingAndProxMatrix with the same names and scale
	 * codes, but without the sampling Pearson, identical or External measures, without the
	 * missing-value check and without ordering; the missing-value flags keep earlier values.
	 */
	public void calcluateProxMatrix(double[][] data, int no_row, int no_col, boolean is_Row, boolean is_Col, String RowMeasure_ids, String ColMeasure_ids, boolean isDataContainMissingValue, int DataType_id){

		try{
			StatMath SM = new StatMath();
			SM.setRowCol(no_row,no_col);

			if (is_Row){
				ProxRow = new double[no_row][no_row];
				switch (DataType_id) {						       
				case 0:
					if(RowMeasure_ids.equals("Euclidean Distance (L2)")){
						ProxRow = SM.L2_distance(data, no_row, no_col, isDataContainMissingValue);
						row_Scale_id = 3;
						isSimilarity = false;
					} else if(RowMeasure_ids.equals("Kendall's tau")){
						ProxRow = SM.kendallsTau_Row(data, no_row, no_col);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Pearson's Correlation")){
						ProxRow = SM.corr_dataT(data, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Spearman's Rank")){
						double [][] rankData = SM.getRankRow_tie(data, no_row, no_col);
						ProxRow = SM.corr_dataT(rankData, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("atan Correlation")){
						ProxRow = SM.atan_dataT(data, no_row, no_col);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("City-Block (L1)")){
						ProxRow = SM.CityBlock(data, no_row, no_col, isDataContainMissingValue);
						row_Scale_id = 3;
						isSimilarity = false;
					} else if(RowMeasure_ids.equals("abs(Pearson's Correlation)")){
						ProxRow = SM.corr_dataT(data, no_row, no_col, true);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Uncentered Correlation")){
						ProxRow = SM.Ucorr_dataT(data, no_row, no_col, false);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("abs(Uncentered Correlation)")){
						ProxRow = SM.Ucorr_dataT(data, no_row, no_col, true);
						row_Scale_id = 1;
						isSimilarity = true;
					} else if(RowMeasure_ids.equals("Covariance")){
						ProxRow = SM.cov_dataT(data, no_row, no_col, false);
						row_Scale_id = 2;
						isSimilarity = true;
					}
					break;

				// Binary uses the first cell to decide between distance (0, scale 3) and
				// similarity (scale 12), as in getOrderingAndProxMatrix.
				case 1:
					ProxRow = SM.BinaryProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
					if (ProxRow[0][0] == 0){
						row_Scale_id = 3;
						isSimilarity = false;
					} else {
						row_Scale_id = 12;
						isSimilarity = true;
					}
					break;

				case 2:
					ProxRow = SM.NominalProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
					row_Scale_id = 12;
					isSimilarity = true;
					break;


				case 3:
					ProxRow = SM.OrdinalProximityMeasure_Row(data, no_row, no_col, RowMeasure_ids);
					row_Scale_id = 12;
					isSimilarity = true;
					break;

				case 4: //User defined Similarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxRow);
					row_Scale_id = 1;
					isSimilarity = true;
					break;

				case 5: //User defined Dissimilarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxRow);
					row_Scale_id = 3;
					isSimilarity = false;
					break;

				default: break;
				}
				// Saved before the column pass below overwrites isSimilarity.
				isRowSimilarity = isSimilarity;
			} else ProxRow = null;

			if (is_Col){

				ProxCol = new double[no_col][no_col];
				switch (DataType_id) {
				case 0:
					if(ColMeasure_ids.equals("Euclidean Distance (L2)")){
						ProxCol = SM.L2_distanceT(data, no_row, no_col, isDataContainMissingValue);
						col_Scale_id = 3;
						isSimilarity = false;
					} else if(ColMeasure_ids.equals("Kendall's tau")){
						ProxCol = SM.kendallsTau_Col(data, no_row, no_col);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Pearson's Correlation")){
						ProxCol = SM.corr_data(data, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Spearman's Rank")){
						double [][] rankData = SM.getRankCol_tie(data, no_row, no_col);
						ProxCol = SM.corr_data(rankData, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("atan Correlation")){
						ProxCol = SM.atan_data(data, no_row, no_col);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("City-Block (L1)")){
						ProxCol = SM.CityBlockT(data, no_row, no_col, isDataContainMissingValue);
						col_Scale_id = 3;
						isSimilarity = false;
					} else if(ColMeasure_ids.equals("abs(Pearson's Correlation)")){
						ProxCol = SM.corr_data(data, no_row, no_col, true);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Uncentered Correlation")){
						ProxCol = SM.Ucorr_data(data, no_row, no_col, false);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("abs(Uncentered Correlation)")){
						ProxCol = SM.Ucorr_data(data, no_row, no_col, true);
						col_Scale_id = 1;
						isSimilarity = true;
					} else if(ColMeasure_ids.equals("Covariance")){
						ProxCol = SM.cov_data(data, no_row, no_col, false);
						col_Scale_id = 2;
						isSimilarity = true;
					}
					break;
				case 1:
					ProxCol = SM.BinaryProximityMeasure_Col(data, no_row, no_col, ColMeasure_ids);
					if (ProxCol[0][0] == 0){
						col_Scale_id = 3;
						isSimilarity = false;
					} else {
						col_Scale_id = 12;
						isSimilarity = true;
					}
					break;
				case 2:
					ProxCol = SM.NominalProximityMeasure_Col(data, no_row, no_col,  ColMeasure_ids);
					col_Scale_id = 12;
					isSimilarity = true;
					break;
				case 3:
					ProxCol = SM.OrdinalProximityMeasure_Col(data, no_row, no_col,  ColMeasure_ids);
					col_Scale_id = 12;
					isSimilarity = true;
					break;
				case 4: //User defined Similarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxCol);
					col_Scale_id = 1;
					isSimilarity = true;
					break;
				case 5: //User defined Dissimilarity Matrix
					SM.arraycopy(data, no_row, no_col, ProxCol);
					col_Scale_id = 3;
					isSimilarity = false;
					break;
				default: break;
				}
				isColSimilarity = isSimilarity;
			} else ProxCol = null;
		} catch ( OutOfMemoryError e ) {
			String message = "Out of memory in calculating Proximity Matrices";
			String title = "Message Dialog";
			int type = JOptionPane.ERROR_MESSAGE;
			JOptionPane.showMessageDialog(adaptee, message, title, type);
		}
	}

	/**
	 * Orders one side from SymData, passed to treecluster unconverted, so SymData must already be
	 * a dissimilarity matrix. Returns false only when the external run reports failure; an
	 * exception from it leaves true. Names not handled here, such as "Sampling Ellipse Sorting",
	 * leave ordering unchanged.
	 */
	public boolean calcluateOrdering(double[][] data,  int data_row, int data_col, double[][] SymData,  String Seriation_ids, String Measure_ids,  char Row_or_Col, int[] ordering, double[][] CM){

		boolean runID = true;
		int no_obs;
		if (Row_or_Col == 'r'){
			no_obs = data_row;
		} else {
			no_obs = data_col;
		}
		// Flip ids are fixed at 0 here; no frame is consulted.
		int row_flip_id = 0;
		int col_flip_id = 0;

		// Ellipse sorting always recomputes here; it never reuses an order held by a frame.
		if (Seriation_ids.equals("Ellipse Sorting")){
			double[][] corr_row = new double[no_obs][no_obs]; 
			int[] ordering_temp = new int[no_obs];
			ordering_temp = ellipse_sort_d(SymData, no_obs, no_obs, corr_row, 0);

			for (int i = 0; i < no_obs; i++)  ordering[i] = ordering_temp[i];
			corr_row = null;
			ordering_temp = null;
		} else if (Seriation_ids.equals("Original Order")){
			for (int i = 0; i < no_obs; i++)  ordering[i] = i;
		}else if(Seriation_ids.equals("External")){

			// The external program fills ordering directly; its name is kept only on success.
			ExternalIn external = new ExternalIn(adaptee);
			int no_of_exe = 1;
			try{
				if (external.run(no_obs, no_of_exe, Row_or_Col, ordering)){
					externalName = new String(external.getExternalName());
				} else{
					runID = false;
				}
			} catch (Exception e){}
		}

		boolean isRunLinkage = false;
		char cluster_id = 'a';
		// These are separate tests rather than an else-if chain, which works because each name
		// matches at most one of them.
		if (Seriation_ids.equals("Average-linkage")){
			cluster_id = 'a';
			isRunLinkage = true;
		} 
		if (Seriation_ids.equals("Centroid-linkage")){
			cluster_id = 'c';
			isRunLinkage = true;
		} 
		if (Seriation_ids.equals("Complete-linkage")){
			cluster_id = 'm';
			isRunLinkage = true;
		} 
		if (Seriation_ids.equals("Single-linkage")){
			cluster_id = 's';
			isRunLinkage = true;
		} 
		if (Seriation_ids.equals("GAP Tree")){
			cluster_id = 'g';
			isRunLinkage = true;
		} 
		if (Seriation_ids.equals("Pre-Sorted GAP Tree")){
			cluster_id = 'p';
			isRunLinkage = true;
		}

		// n objects give n - 1 merge nodes in the scratch arrays, which are copied to the side's
		// set afterwards.
		if (isRunLinkage){
			Clustering cluster = null;
			switch (Row_or_Col) {	
			case 'c':
				cluster = new Clustering(adaptee, col_flip_id);
				cluster.object = 'c';
				break;

			case 'r':  
				cluster = new Clustering(adaptee, row_flip_id);
				cluster.object = 'r';
				break;
			}
			no_Node = no_obs-1;
			node_ID = new int[no_Node];
			NODE = new int[no_Node][2];
			linkdist = new double[no_Node];
			int Measure_id=0;
			// treecluster receives both the raw data and SymData as given, with measure id 0.
			cluster.treecluster(data_row, data_col, data, SymData, no_obs, cluster_id, node_ID, NODE, linkdist, Measure_id);
			cluster.getOrdering(ordering);

			// Only the raw range is stored here; the side-specific height arrays are left as they
			// were.
			TreeHighMaxMin = cluster.getTreeHighMaxMin();

			cluster.CopheneticMatrix(no_obs, CM);

			// Copies the scratch tree into the side given by Row_or_Col and records the measure
			// name and Dendrogram for that side.
			switch (Row_or_Col) {	
			case 'c':
				DendrogramCol = cluster.gram;
				ColMeasure_ids = Measure_ids;
				no_Node_col = no_obs-1;
				node_IDCol = new int[no_Node_col];
				NODECol = new int[no_Node_col][2];
				linkdistCol = new double[no_Node_col];
				for (int i = 0; i < no_Node_col; i++){
					node_IDCol[i] = node_ID[i];
					NODECol[i][0] = NODE[i][0];
					NODECol[i][1] = NODE[i][1];
					linkdistCol[i] = linkdist[i];
				}
				break;
			case 'r':  

				DendrogramRow = cluster.gram;
				RowMeasure_ids = Measure_ids;
				no_Node_row = no_obs-1;
				node_IDRow = new int[no_Node_row];
				NODERow = new int[no_Node_row][2];
				linkdistRow = new double[no_Node_row];
				for (int i = 0; i < no_Node_row; i++){
					node_IDRow[i] = node_ID[i];
					NODERow[i][0] = NODE[i][0];
					NODERow[i][1] = NODE[i][1];
					linkdistRow[i] = linkdist[i];
				}
				break;
			}
		}
		return runID;
	}
}
