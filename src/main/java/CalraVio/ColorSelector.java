/*
 * Panel pairing a ColorButton with a text label; color reads, color writes and action listeners
 * all pass straight to the button.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

class ColorSelector extends JPanel
{
    private static final long serialVersionUID = 1L;
    String text;
    ColorButton button;
    JLabel label;
    /**
     * BorderLayout puts the button WEST and the label in the default center region, so the label
     * takes the remaining width.
     */
    public ColorSelector(String text, Color color)
    {
        this.label = new JLabel(text);
        this.button = new ColorButton(color);
        this.setLayout(new BorderLayout());
        this.add(button, BorderLayout.WEST);
        this.add(label);
    }
    Color getColor()
    {
        return button.getColor();
    }
    void setColor(Color color)
    {
        button.setColor(color);
    }
    
    void addActionListener(java.awt.event.ActionListener l)
    {
        button.addActionListener(l);
    }
}
