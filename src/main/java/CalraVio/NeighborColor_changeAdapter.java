/*
 * Recolours the selected GAPFrame's row or column proximity map, whichever the data-map combo box
 * names, when the k or epsilon slider of CalraVio_2 moves, then updates the label of the slider
 * that fired. The epsilon slider position 0 to 200 is mapped linearly onto the map's data range,
 * the same scale NeighborColor_update sets up.
 */
package CalraVio;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class NeighborColor_changeAdapter implements ChangeListener {
	CalraVio_2 adaptee;
	double dataMax, dataMin;
	int dataObs;
	double epsilon_v, range, extent;
	int knn_v;

	NeighborColor_changeAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	public void stateChanged(ChangeEvent e) {

		GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
		GAPDisplay gaprow = gapIF.getgaprow();
		GAPDisplay gapcol = gapIF.getgapcol();
		gapIF.getGAProwimage();
		gapIF.getGAPcolimage();

		knn_v = adaptee.jS_knn.getValue();

		double ep = 0;
		String id_string = new String((String) adaptee.jCB_dataMaps.getSelectedItem());
		if (id_string.equals("Row Proximity Matrix")) {
			dataMax = gaprow.dataMax;
			dataMin = gaprow.dataMin;
			dataObs = gaprow.no_row;

			range = gaprow.dataMax - gaprow.dataMin;
			extent = range / 200; // 200 is the slider maximum

			// Example: dataMin 0.5 and dataMax 2.5 give extent 0.01, so slider position 50 gives
			// ep 1.0.
			ep = dataMin + adaptee.jS_epsilon.getValue() * extent;
			gaprow.NeighborColor(knn_v, ep);
		}
		if (id_string.equals("Column Proximity Matrix")) {
			dataMax = gapcol.dataMax;
			dataMin = gapcol.dataMin;
			dataObs = gapcol.no_row;
			range = gapcol.dataMax - gapcol.dataMin;
			extent = range / 200;
			ep = dataMin + adaptee.jS_epsilon.getValue() * extent;
			gapcol.NeighborColor(knn_v, ep);

		}
		gapIF.repaint();

		if ((JSlider) e.getSource() == adaptee.jS_knn)
			adaptee.jL_knn_v.setText("     k nearest neighbors: " + String.valueOf(knn_v));
		// If neither map is named, ep stays 0. The label rounds ep to three decimals, e.g. 1.23456
		// shows as 1.235.
		if ((JSlider) e.getSource() == adaptee.jS_epsilon)
			adaptee.jL_epsilon_v.setText("     epsilon nearest neighbors: "
					+ String.valueOf((double) (Math.round(1000 * ep)) / 1000));

	}

} // end of class NeighborColor_changeAdapter
