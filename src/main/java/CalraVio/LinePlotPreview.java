/*
 * Draws a small preview of points joined in array order. Each point's position (data[i][1]) is
 * scaled across the width and its value (data[i][0]) up the height, both from their own minimum
 * and maximum. The constructor fixes the panel size, and redo swaps in new data and repaints.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

// small line plot preview; data[i][0] is the value, data[i][1] the horizontal position
class LinePlotPreview extends JPanel {
	private static final long serialVersionUID = 1L;
	double[][] data;
    int no_obs;
    int r_width;
    int r_height;

    public LinePlotPreview(double[][] indata, int no_obs, int r_width, int r_height)
    {       
        this.data = indata;    
        this.no_obs = no_obs;
		this.r_width = r_width;
		this.r_height = r_height;
	
		setOpaque(true);
        setBackground(Color.white);

		setPreferredSize(new Dimension(r_width, r_height));
        setBorder(BorderFactory.createLineBorder(Color.black,1));
    }

    public void redo(double[][] indata, int no_obs) {
		this.data = indata;    
        this.no_obs = no_obs;
		repaint();
	}

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

	    // Bounds start from the first row, so data must hold at least one row and at least no_obs
	    // rows.
	    double xmax = data[0][1];
		double xmin = data[0][1];
		double ymax = data[0][0];
		double ymin = data[0][0];
		for (int i=1; i<no_obs; i++){
			xmax = Math.max(xmax, data[i][1]);
			xmin = Math.min(xmin, data[i][1]);
			ymax = Math.max(ymax, data[i][0]);
			ymin = Math.min(ymin, data[i][0]);
		}

		double[] x = new double[no_obs];
		double[] y = new double[no_obs];
		for (int i=0; i<no_obs; i++){
			x[i] = (r_width-20)*(data[i][1]-xmin)/(xmax-xmin);
			// y is flipped so larger values sit higher: with height 130 and values 0 to 10, a
			// value of 10 maps to 0 and 0 maps to 100. Equal min and max give 0/0 = NaN, which the
			// int casts turn into 0.
			y[i] = (r_height-30)*(ymax-data[i][0])/(ymax-ymin);
		}
		
		g2.setPaint(Color.blue);
		for (int i=0; i<no_obs-1; i++){
		    g2.drawLine((int)x[i]+6, (int)y[i]+6, (int)x[i+1]+6, (int)y[i+1]+6);
		}		

		g2.setPaint(Color.red);
		for (int i=0; i<no_obs; i++){
            // A 6-pixel dot drawn at +3 is centered on the +6 line ends.
            g2.fillOval((int)x[i]+3, (int)y[i]+3, 6, 6);
		}
 
	}
	
}
