/*
 * Draws an empty plate outline with its 1-based number above it, using the same geometry as
 * MAPlateImageGAPDisplay but with no image inside. makeMAPlateImage stores the plate size and
 * number, derives the drawing size from ratio, and repaints.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class MAPlateImageGAPDisplay_Template extends JPanel
{
	/**
	 * Plate template for Heatmap in the bottom. 
	 */
	private static final long serialVersionUID = 1L;
	boolean addBox=true;
	int no_plates;
	int plate_no_row, plate_no_col;
	int ratio=3;
	int at;
	int r_width, r_height;
	
	void setRatio(int ratio)
	{
		this.ratio=ratio;
	}
	
	public MAPlateImageGAPDisplay_Template()
	{
		
	}

	public void paintComponent(Graphics g)
	{

		Graphics2D g2 = (Graphics2D) g;
		
		int fontsize=12;
		Font font = new Font( "Courier New", Font.PLAIN, fontsize );
		g2.setFont(font);
	
		if( addBox )
		{
		    // The frame begins at y 13, just under the label baseline at 12, and its height is
		    // r_height minus 15.
		    Rectangle2D frame = new Rectangle2D.Float(0, 13, r_width-1, r_height-1-14);
			g2.setPaint( Color.black );
			g2.draw( frame );
			g2.setColor(Color.blue);
			g2.drawString(String.valueOf(at+1),0,12);
	        
		}
	}
	
	void makeMAPlateImage( int no_plates, int plate_no_row, int plate_no_col, int at)
	{
		this.plate_no_row=plate_no_row;
		this.plate_no_col=plate_no_col;
		this.no_plates=no_plates;
		this.at=at;
	    r_width=ratio*plate_no_col;    
	    // With the default ratio 3 and an 8x12 plate this gives 36 by 38; the extra 14 pixels hold
	    // the number above the frame.
	    r_height=ratio*plate_no_row+14;
	    
	    
		repaint();
	}
}
