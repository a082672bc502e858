package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the save-image dialog in the mode that matches the selected frame's title.
 */
class saveImageDialogAdapter implements ActionListener {
	CalraVio_2 adaptee;

	saveImageDialogAdapter(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		SaveImageDialog saveImageDialog = null;
		// Mode 0 is for "Generalized" frames and mode 1 for "Decomposition" frames. Any other
		// title, or no selected frame, leaves the dialog null and nothing is shown.
		if (adaptee.desk.getSelectedFrame() == null) {
			return;
		}
		if (adaptee.desk.getSelectedFrame().getTitle().startsWith(
				"Generalized")) {
			saveImageDialog = new SaveImageDialog(adaptee, 0);
		} else if (adaptee.desk.getSelectedFrame().getTitle().startsWith(
				"Decomposition")) {
			saveImageDialog = new SaveImageDialog(adaptee, 1);
		}
		if (saveImageDialog != null) {
			saveImageDialog.DialogShow();
		}
	}

}
