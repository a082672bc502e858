/*
 * Button whose icon is built from its stored color; setColor replaces both together.
 */
package CalraVio;

import java.awt.Color;

import javax.swing.JButton;

class ColorButton extends JButton {
	private static final long serialVersionUID = 1L;
	Color color;
    
    ColorButton(Color color) {
        super(new ColorIcon(color));
        this.color=color;
    }
    
    void setColor(Color color) {
        this.color=color;
        this.setIcon(new ColorIcon(color)); 
    } 
    
    Color getColor() { return color; }
    
}
