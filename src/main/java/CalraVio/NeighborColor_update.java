/*
 * Fits the k and epsilon sliders of CalraVio_2 to the row or column map of the selected GAPFrame,
 * whichever the data-map combo box names, and writes their value and end labels. The epsilon
 * slider always spans positions 0 to 200, each one two-hundredth of the map's data range, which
 * NeighborColor_changeAdapter turns back into an epsilon. With no frame selected nothing changes,
 * not even the enabled state.
 */
package CalraVio;

/*
 * Resets the nearest-neighbour sliders and labels for the proximity matrix of the selected frame.
 */
class NeighborColor_update {
	CalraVio_2 adaptee;

	NeighborColor_update(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * knn_or_epsilon picks what is reset: 0 the k slider, 1 the epsilon slider, 2 both; any other
	 * value only enables the two sliders.
	 */
	public void run(int knn_or_epsilon) {

		if (adaptee.desk.getSelectedFrame() != null) {
			adaptee.jS_knn.setEnabled(true);
			adaptee.jS_epsilon.setEnabled(true);

			GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
			GAPDisplay gaprow = gapIF.getgaprow();
			GAPDisplay gapcol = gapIF.getgapcol();
			gapIF.getGAProwimage();
			gapIF.getGAPcolimage();

			String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
			if (id_string.equals("Row Proximity Matrix")) {
				if (knn_or_epsilon == 0 || knn_or_epsilon == 2) {
					adaptee.jL_knn_v.setText("     k nearest neighbors: " + String.valueOf(adaptee.jS_knn.getValue()));
					// k runs from 0 to no_row - 1 and starts at the top, e.g. 10 rows give 0..9
					// with value 9, while the right label shows 10.
					adaptee.jS_knn.setMaximum(gaprow.no_row - 1);
					adaptee.jS_knn.setMinimum(0);
					// Extent 0 lets the thumb reach the maximum value itself.
					adaptee.jS_knn.setExtent(0);
					adaptee.jS_knn.setValue(gaprow.no_row - 1);
					adaptee.jL_knnL.setText("0");
					adaptee.jL_knnR.setText(String.valueOf(gaprow.no_row));
				}
				if (knn_or_epsilon == 1 || knn_or_epsilon == 2) {
					double range = gaprow.dataMax - gaprow.dataMin;
					double extent = range / 200;
					adaptee.jS_epsilon.setMaximum(200);
					adaptee.jS_epsilon.setMinimum(0);
					adaptee.jS_epsilon.setExtent(0);
					// scale_id 1 starts epsilon at dataMin (position 0); any other scale starts it
					// at dataMax (position 200).
					if (gaprow.scale_id == 1)
						adaptee.jS_epsilon.setValue(0);
					else
						adaptee.jS_epsilon.setValue(200);
					// Example: dataMin 0.2, dataMax 1.2 give extent 0.005, so position 200 shows
					// 0.2 + 200 * 0.005 = 1.2.
					adaptee.jL_epsilon_v.setText("     epsilon nearest neighbors: "
							+ String.valueOf((double) Math.round(1000 * (gaprow.dataMin + adaptee.jS_epsilon.getValue()
									* extent)) / 1000));
					adaptee.jL_epsilonL.setText(String.valueOf((double) Math.round(1000 * gaprow.dataMin) / 1000));
					adaptee.jL_epsilonR.setText(String.valueOf((double) Math.round(1000 * gaprow.dataMax) / 1000));
				}

			} else if (id_string.equals("Column Proximity Matrix")) {
				if (knn_or_epsilon == 0 || knn_or_epsilon == 2) {
					adaptee.jL_knn_v.setText("     k nearest neighbors: " + String.valueOf(adaptee.jS_knn.getValue())
							+ ", ");
					adaptee.jS_knn.setMaximum(gapcol.no_row - 1);
					adaptee.jS_knn.setMinimum(0);
					adaptee.jS_knn.setExtent(0);
					adaptee.jS_knn.setValue(gapcol.no_row - 1);
					adaptee.jL_knnL.setText("0");
					adaptee.jL_knnR.setText(String.valueOf(gapcol.no_row));
				}
				if (knn_or_epsilon == 1 || knn_or_epsilon == 2) {
					double range = gapcol.dataMax - gapcol.dataMin;
					double extent = range / 200;
					adaptee.jS_epsilon.setMaximum(200);
					adaptee.jS_epsilon.setMinimum(0);
					adaptee.jS_epsilon.setExtent(0);
					if (gapcol.scale_id == 1)
						adaptee.jS_epsilon.setValue(0);
					else
						adaptee.jS_epsilon.setValue(200);
					adaptee.jL_epsilon_v.setText("     epsilon nearest neighbors: "
							+ String.valueOf((double) Math.round(1000 * (gapcol.dataMin + adaptee.jS_epsilon.getValue()
									* extent)) / 1000));
					adaptee.jL_epsilonL.setText(String.valueOf((double) Math.round(1000 * gapcol.dataMin) / 1000));
					adaptee.jL_epsilonR.setText(String.valueOf((double) Math.round(1000 * gapcol.dataMax) / 1000));
				}
			}
		}
	}
}
