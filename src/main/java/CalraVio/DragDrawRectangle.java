/*
 * Panel that draws the outline of a rectangle in a single colour, sized from two corner points and
 * used as a marker.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class DragDrawRectangle extends JPanel {
	private static final long serialVersionUID = 1L;
    int r_width;
    int r_height;
    int color_id = 3;
    int start_x, start_y, end_x, end_y;
    double ratio_x = 1.0;
    double ratio_y = 1.0;

    public DragDrawRectangle(){
    }

    /**
     * Only the difference between the corners sets the size: (10,20) to (110,70) gives 100 by 50.
     */
    public void setParameter( int start_x, int start_y, int end_x, int end_y){
        this.start_x = start_x;
        this.start_y = start_y;
        this.end_x = end_x;
        this.end_y = end_y;

        r_width = end_x - start_x;
        r_height = end_y - start_y;
    }

    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        g2.translate(0,0);

        // The outline starts at the panel's own origin and is one pixel smaller than the stored
        // size, so its right and bottom edges fall inside a panel of that size.
        Rectangle2D.Float frame = new Rectangle2D.Float(0, 0, r_width-1, r_height-1);
        // color_id defaults to 3 (red), and a value outside 1..6 leaves the Graphics object's
        // current paint in place.
        switch (color_id) {
            case (1):
                g2.setPaint(Color.white); break;// BG color
            case (2):
                g2.setPaint(Color.black); break;// BG color
            case (3):
                g2.setPaint(Color.red); break;// marker color
            case (4):
                g2.setPaint(new Color(128, 255, 255)); break;
            case (5):
                g2.setPaint(new Color(128, 255, 128)); break;
            case (6):
                g2.setPaint(new Color(255, 255, 128)); break;
        }

        g2.draw(frame);
    }
}
