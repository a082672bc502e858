/*
 * Enables and disables GAPDialog controls as one of three radio buttons becomes selected. The none
 * button turns off the isomap controls (k, epsilon, d isomap) and the kernel controls (method
 * list, degree, scale, offset); the isomap button turns on the isomap group and off the kernel
 * group; the kernel button turns on the kernel group and off the k and epsilon controls.
 */
package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Nonlinear_itemAdapter implements ItemListener {
	GAPDialog gapD;

	Nonlinear_itemAdapter(GAPDialog gapD) {
		this.gapD = gapD;
	}

	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events act, so the event of a button losing selection cannot undo the
		// settings of the newly chosen one; every event still repaints.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == gapD.jRadioB_kNone) {
				gapD.jRadioB_k_isomap.setEnabled(false);
				gapD.jTF_k.setEnabled(false);
				gapD.jRadioB_e_isomap.setEnabled(false);
				gapD.jTF_e.setEnabled(false);
				gapD.jChB_d_isomap.setEnabled(false);

				gapD.jCB_KernelMethods.setEnabled(false);
				gapD.jL_degree.setEnabled(false);
				gapD.jTF_degree.setEnabled(false);
				gapD.jL_scale.setEnabled(false);
				gapD.jTF_scale.setEnabled(false);
				gapD.jL_offset.setEnabled(false);
				gapD.jTF_offset.setEnabled(false);
			}
			if (e.getSource() == gapD.jRadioB_isomap) {
				gapD.jRadioB_k_isomap.setEnabled(true);
				gapD.jTF_k.setEnabled(true);
				gapD.jRadioB_e_isomap.setEnabled(true);
				gapD.jTF_e.setEnabled(true);
				gapD.jChB_d_isomap.setEnabled(true);

				gapD.jCB_KernelMethods.setEnabled(false);
				gapD.jL_degree.setEnabled(false);
				gapD.jTF_degree.setEnabled(false);
				gapD.jL_scale.setEnabled(false);
				gapD.jTF_scale.setEnabled(false);
				gapD.jL_offset.setEnabled(false);
				gapD.jTF_offset.setEnabled(false);
			}
			// jChB_d_isomap is left alone here, so it keeps the state set by the previous choice.
			if (e.getSource() == gapD.jRadioB_Kernel) {
				gapD.jRadioB_k_isomap.setEnabled(false);
				gapD.jTF_k.setEnabled(false);
				gapD.jRadioB_e_isomap.setEnabled(false);
				gapD.jTF_e.setEnabled(false);

				gapD.jCB_KernelMethods.setEnabled(true);
				gapD.jL_degree.setEnabled(true);
				gapD.jTF_degree.setEnabled(true);
				gapD.jL_scale.setEnabled(true);
				gapD.jTF_scale.setEnabled(true);
				gapD.jL_offset.setEnabled(true);
				gapD.jTF_offset.setEnabled(true);

			}
		}
		gapD.repaint();
	}
}
