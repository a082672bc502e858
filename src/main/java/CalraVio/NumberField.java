/*
 * Panel with a label and a five-column text field showing a double value.
 */
package CalraVio;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class NumberField extends JPanel {
	/**
	 * TextField with label ("title") showing a number.
	 */
	private static final long serialVersionUID = 1L;
	JTextField text;
	JLabel title;
	double number;

	NumberField(String name, double number) {
		title = new JLabel(name);
		text = new JTextField("" + number);
		this.number = number;
		text.setColumns(5);
		add(title);
		add(text);
	}

	/**
	 * Returns the stored number set by the constructor or setValue; text typed into the field is
	 * not read back.
	 */
	double getValue() {
		return number;
	}

	void setValue(double number) {
		this.number = number;
		text.setText("" + number);
	}
}
