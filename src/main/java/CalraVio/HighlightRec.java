/*
 * A panel that outlines an r_width by r_height rectangle and switches the outline between white
 * and black on each setTimerColor call.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class HighlightRec extends JPanel{
	private static final long serialVersionUID = 1L;
	int r_width, r_height;
    int current_x, current_y;
    int color_id = 1; //1 white, 2 black

    public HighlightRec(){

    }

    public void setTimerColor(){
        // Each call flips the colour and repaints, so repeated calls make the outline blink.
        if (color_id == 1){ color_id = 2; } else { color_id = 1; }
        repaint();
    }

    public void paintComponent(Graphics g){
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(0,0);
        // One is subtracted so the right and bottom edges fall inside the panel.
        Rectangle2D frame = new Rectangle2D.Float(0, 0,r_width-1, r_height-1);
        switch(color_id){
            case 1: g2.setPaint(Color.white); break;
            case 2: g2.setPaint(Color.black); break;
        }

        g2.draw(frame);
    }
}
