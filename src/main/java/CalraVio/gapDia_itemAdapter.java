package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of GAPDialog: records the row / column processing boxes, the covariate
 * adjustment choice and the epsilon-isomap choice, and enables the controls that go with them.
 */
class gapDia_itemAdapter implements ItemListener {
	GAPDialog gapD;

	gapDia_itemAdapter(GAPDialog gapD) {
		this.gapD = gapD;
	}

	/**
	 * Both select and deselect events are handled, so each flag follows its button. Only the
	 * discrete covariate uses a class variable and a number of groups.
	 */
	public void itemStateChanged(ItemEvent e) {
		boolean selected = (e.getStateChange() == ItemEvent.SELECTED);

		if (e.getSource() == gapD.jChB_Row) {
			gapD.is_jChB_Row = selected;
			gapD.jCB_RowMeasure.setEnabled(selected);
		}
		if (e.getSource() == gapD.jChB_Col) {
			gapD.is_jChB_Col = selected;
			gapD.jCB_ColMeasure.setEnabled(selected);
		}

		if (e.getSource() == gapD.jRadioB_Partial) {
			gapD.is_Conti_CovAdj = selected;
		}
		if (e.getSource() == gapD.jRadioB_GroupMeans) {
			gapD.is_Disc_CovAdj = selected;
			gapD.jL_variable.setEnabled(selected);
			gapD.jCB_variable.setEnabled(selected);
			gapD.jL_groups.setEnabled(selected);
			gapD.jCB_groups.setEnabled(selected);
		}
		if (e.getSource() == gapD.jRadioB_None && selected) {
			gapD.is_Conti_CovAdj = false;
			gapD.is_Disc_CovAdj = false;
		}

		// epsilon-isomap against k-isomap: only the chosen parameter field is editable
		if (e.getSource() == gapD.jRadioB_e_isomap) {
			gapD.isomap_id = selected ? 1 : 0;
			gapD.jTF_e.setEnabled(selected);
			gapD.jTF_k.setEnabled(!selected);
		}
		gapD.repaint();
	}
}
