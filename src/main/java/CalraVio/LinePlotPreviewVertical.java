/*
 * Draws a preview where each value (data[i][0]) runs across the width and its position
 * (data[i][1]) runs down the height, joined in array order, with a green line marking zero. Data
 * arrives as pairs through redo, as a plain array through redoOneColumn with positions 0 to n-1,
 * or as a reordering of the current data through ordering. Each update replaces data and repaints,
 * and paintComponent rescales from the current minimum and maximum every time.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

// vertical line plot preview; data[i][0] is the value (horizontal), data[i][1] the vertical position
class LinePlotPreviewVertical extends JPanel {
	private static final long serialVersionUID = 1L;
	double[][] data;
    int no_obs;
    public int r_width;
    public int r_height;

    public LinePlotPreviewVertical(double[][] indata, int no_obs, int r_width, int r_height)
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

	public void redoOneColumn(double[] indata, int no_obs) {
        this.no_obs = no_obs;
		double[][] fulldata = new double[no_obs][2];
		for (int i=0; i<no_obs; i++){
			fulldata[i][0] = indata[i];
			fulldata[i][1] = i;
		}
		this.data = fulldata;
		repaint();
	}
	
	/**
	 * Reads the current data, so data must already be set; inordering[i] names the old row shown
	 * at position i, e.g. {2,0,1} puts old row 2 first.
	 */
	public void ordering(int[] inordering, int no_obs) {
		this.no_obs = no_obs;
		double[][] fulldata = new double[no_obs][2];
		for (int i=0; i<no_obs; i++){
			fulldata[i][0] = data[inordering[i]][0];
			fulldata[i][1] = i;
		}
		this.data = fulldata;
		repaint();
	}

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;

	    // With null data only the background and border are drawn.
	    if (data !=null){
	  
			double ymax = data[0][1];
			double ymin = data[0][1];
			double xmax = data[0][0];
			double xmin = data[0][0];
			for (int i=1; i<no_obs; i++){
				ymax = Math.max(ymax, data[i][1]);
				ymin = Math.min(ymin, data[i][1]);
				xmax = Math.max(xmax, data[i][0]);
				xmin = Math.min(xmin, data[i][0]);
			}
			
			double zeroline = 0;
			// When values straddle zero, the line sits at zero's scaled place, e.g. width 88 and
			// range -2 to 6 give 80*2/8 = 20, drawn at 24. Otherwise it stays at the left margin.
			if (xmin < 0 && xmax > 0){
				zeroline = (r_width-8)*(0-xmin)/(xmax-xmin);
			}
			g2.setPaint(Color.green);
			g2.drawLine((int)zeroline+4, 0, (int)zeroline+4, r_height);

			double[] x = new double[no_obs];
			double[] y = new double[no_obs];
			for (int i=0; i<no_obs; i++){
				x[i] = (r_width-8)*(data[i][0]-xmin)/(xmax-xmin);
				// Unlike the horizontal preview, y is not flipped, so larger positions are drawn
				// lower.
				y[i] = (r_height-8)*(data[i][1]-ymin)/(ymax-ymin);
			}
			
			g2.setPaint(Color.blue);
			for (int i=0; i<no_obs-1; i++){
		    	g2.drawLine((int)x[i]+4, (int)y[i]+4, (int)x[i+1]+4, (int)y[i+1]+4);
			}		

			g2.setPaint(Color.red);
			for (int i=0; i<no_obs; i++){
				// 4-pixel dots drawn at +2 are centered on the +4 line ends.
				g2.fillOval((int)x[i]+2, (int)y[i]+2, 4, 4);
			}
		}
 
	}
	
}
