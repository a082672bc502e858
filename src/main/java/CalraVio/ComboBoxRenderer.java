package CalraVio;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JSeparator;

/**
 * Renderer of the measure and seriation combos: the item "SEPARATOR" is drawn as a separator
 * line between groups of entries, every other item as its text.
 */
class ComboBoxRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;
	final String SEPARATOR = "SEPARATOR";
	JSeparator separator = new JSeparator(JSeparator.HORIZONTAL);

	public Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// Matched with equals, so any item whose text is SEPARATOR draws as the line. The one
		// JSeparator instance is reused for every such row.
		if (SEPARATOR.equals(value))
			return separator;
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
