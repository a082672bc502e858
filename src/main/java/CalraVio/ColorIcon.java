package CalraVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Swatch icon of a ColorButton: a rectangle filled with one colour, outlined in black.
 */
class ColorIcon implements Icon {
	Color color;
	int width = 24, height = 12;

	ColorIcon(Color color) {
		this.color = color;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
		g.setColor(Color.black);
		// drawRect covers width+1 by height+1 pixels, so the -1 keeps the black outline on the
		// edge of the 24 by 12 fill.
		g.drawRect(x, y, width - 1, height - 1);
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}
}
