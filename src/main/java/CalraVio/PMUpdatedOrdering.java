/*
 * Reorders the columns of one of four maps of the selected ProximityModellingFrame, chosen by
 * object_id, and applies the same permutation to the map's rows, the column names and the frame's
 * current_ordering before repainting. The permutation comes from the frame's stored ordering, a
 * reversal of the map's given ordering, a random permutation, a per-column statistic, or an array
 * passed in through setINcol_odering or setINcol_rank. method_id and stat_id are fixed at
 * construction, except that both setters switch method_id to 8 for good.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

/*
 * Reorders the columns of a proximity modelling map (object_id: 1 - proximity, 2 - disparity,
 * 3 - distance, 4 - stress) of the selected ProximityModellingFrame.
 * Parameter:	method_id
 * 				0 - ordering stored in the frame
 * 				1 - Reverse
 * 				2 - Random ordering
 * 				3 - statistics-Mean, Median, Std Deviation, Coefficient of Variation (whole sample) 
 * 				4 - Random ordering - new method
 * 				5, 6, 7, 8 - input column ordering
 */

class PMUpdatedOrdering implements ActionListener {
	CalraVio_2 adaptee;
	int method_id, stat_id;
	ActionEvent evt;
	/**
	 * Set to true by methods 0, 2, 3 and 4 and never set back to false in this class.
	 */
	boolean isRemoveTP_PM=false;
	int object_id;
	int[] INcol_ordering;
	
	PMUpdatedOrdering(CalraVio_2 adaptee, int method_id, int object_id) {
		this.adaptee = adaptee;
		this.method_id = method_id;
		this.object_id = object_id;
	}

	PMUpdatedOrdering(CalraVio_2 adaptee, int method_id, int object_id, int stat_id) {
		this.adaptee = adaptee;
		this.method_id = method_id;
		this.object_id = object_id;
		this.stat_id = stat_id;
	}
	
	/**
	 * Copies the given ordering, applies it as method 8, then drops the copy.
	 */
	void setINcol_odering(int[] INcol) {

		int no_col = INcol.length;
		INcol_ordering = new int[no_col];
		System.arraycopy(INcol, 0, INcol_ordering, 0, no_col);
		method_id = 8;
		this.run();
		INcol_ordering = null;
	}
	
	/**
	 * Inverts a rank array into an ordering: INrank[c] is the position of column c, so {2, 0, 1}
	 * becomes the ordering {1, 2, 0}.
	 */
	void setINcol_rank(int[] INrank) {
		int no_col = INrank.length;
		INcol_ordering = new int[no_col];
		for (int i = 0; i < no_col; i++)
			INcol_ordering[INrank[i]] = i;
		method_id = 8;
		this.run();
		INcol_ordering = null;
	}

	public void actionPerformed(ActionEvent evt) {
		this.evt = evt;

		run();
	}

	public void run() {

		int i;

		ProximityModellingFrame pmIF = (ProximityModellingFrame) adaptee.desk.getSelectedFrame();
		GAPDisplay gapObject = null;
		BufferedImage GAPObjectimage = null;
		// An object_id outside 1 to 4 leaves gapObject null, and reading no_row then throws
		// NullPointerException.
		switch (object_id) {
		case 1:
			gapObject = pmIF.getgapProximity();
			 GAPObjectimage = pmIF.getGAPProximityimage();
			break;
		case 2:
			gapObject = pmIF.getgapDisparity();
			 GAPObjectimage = pmIF.getGAPDisparityimage();
			break;
		case 3:
			gapObject = pmIF.getgapDistance();
			 GAPObjectimage = pmIF.getGAPDistanceimage();
			break;
		case 4:
			gapObject = pmIF.getgapStress();
			 GAPObjectimage = pmIF.getGAPStressimage();
			break;
		}

		int no_row = gapObject.no_row;
		int no_col = gapObject.no_col;
		int col_ordering[] = new int[no_col];

		Dendrogram DendrogramPM = pmIF.getDendrogramPM();

		StatMath SM = new StatMath();

		switch (method_id) {
		// ordering stored in the frame
		case 0:
			// pmIF.ordering must hold at least no_col entries.
			for (i = 0; i < no_col; i++)
				col_ordering[i] = pmIF.ordering[i];
			
			isRemoveTP_PM=true;
			break;
		// reverse ordering
		case 1:
			// Example: a given ordering {2, 0, 1} becomes {1, 0, 2}; when the frame shows a
			// dendrogram it is flipped as well.
			for (i = 0; i < no_col; i++)
				col_ordering[i] = gapObject.given_col_ordering[no_col - i - 1];
			if (pmIF.isDendrogramPM)
			DendrogramPM.flipReverse(-1);
				break;
		// Random ordering
		case 2:
			System.arraycopy(SM.RandomOrdering(no_col), 0, col_ordering, 0, no_col);
			isRemoveTP_PM=true;
			break;
		// according to statistics
		case 3:
			double[] col_stat = null;
			int[] col_rank = null;
			// A stat_id outside 0 to 3 leaves col_rank null, so the inversion loop below throws.
			switch (stat_id) {
			case 0:
				col_stat = SM.getMeanCol(gapObject.origdata, no_row, no_col);
				col_rank = SM.rank(col_stat, no_col);
				break;

			case 1:
				col_stat = SM.getMedianCol(gapObject.origdata, no_row, no_col);
				col_rank = SM.rank(col_stat, no_col);
				break;
			case 2:
				col_stat = SM.getSDCol(gapObject.origdata, no_row, no_col);
				col_rank = SM.rank(col_stat, no_col);
				break;
			case 3:
				col_stat = SM.getCVCol(gapObject.origdata, no_row, no_col);
				col_rank = SM.rank(col_stat, no_col);
				break;
			}
			// Inverts ranks the same way as setINcol_rank: col_rank[c] is taken as the position of
			// column c.
			for (i = 0; i < no_col; i++)
				col_ordering[col_rank[i]] = i;
			isRemoveTP_PM=true;
			break;
		// RandomOrdering Generation 2
		case 4:
			col_ordering = SM.RandomOrdering(no_col);
			isRemoveTP_PM=true;
			break;

		// input column ordering
		case 5:
		case 6:
		case 7:
		case 8:
			// INcol_ordering is filled only by the two setters and holds at least no_col entries
			// only while they run.
			System.arraycopy(INcol_ordering, 0, col_ordering, 0, no_col);
			break;
		}

		// The same permutation is passed as both the row and the column ordering.
		gapObject.orderingData(GAPObjectimage, col_ordering, col_ordering);
		pmIF.gapColName4.orderingName(col_ordering);
		// current_ordering records the permutation just applied and must hold at least no_col
		// entries.
		System.arraycopy(col_ordering, 0, pmIF.current_ordering, 0, no_col);
		//draw
		pmIF.repaint();
		
	}// end of method run

}
