package CalraVio;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer of the colour-spectrum combos, whose items are ImageIcons: each item is shown as its
 * spectrum image, centred, on the list's selection or normal background.
 */
class ACellRenderer extends JLabel implements ListCellRenderer<Object> {
	private static final long serialVersionUID = 1L;

	ACellRenderer() {
		// A JLabel is transparent by default, so without this the selection background set for
		// each cell would not be painted.
		setOpaque(true);
		setHorizontalAlignment(CENTER);
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// Every combo item must be an Icon or this cast fails. The one label is reused for every
		// cell.
		setIcon((Icon) value);
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		return this;
	}
}
