/*
 * Draws one plate of a heatmap as a small framed thumbnail with its 1-based plate number above it.
 * makeMAPlateImage copies that plate's colors out of a source image, sizes the drawing area from
 * ratio, and calls repaint, which shows the result through paintComponent.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class MAPlateImageGAPDisplay extends JPanel
{
	/**
	 * Plate Image for Heatmap in the bottom. 
	 */
	private static final long serialVersionUID = 1L;
	BufferedImage image=null;
	boolean addBox=true;
	int no_plates;
	int plate_no_row, plate_no_col;
	/**
	 * Pixels per plate well. Set it through setRatio before makeMAPlateImage, because the sizes
	 * are computed there.
	 */
	int ratio=3;
	int at;
	int r_width, r_height;
	
	void setRatio(int ratio)
	{
		this.ratio=ratio;
	}
	
	public MAPlateImageGAPDisplay()
	{
		
	}

	public void paintComponent(Graphics g)
	{

		Graphics2D g2 = (Graphics2D) g;
		// Nearest-neighbour interpolation keeps each well a sharp solid block when the image is
		// scaled up.
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		
		int fontsize=12;
		Font font = new Font( "Courier New", Font.PLAIN, fontsize );
		g2.setFont(font);
	
		if( addBox )
		{
		    // The top 13 pixels hold the label, the frame starts below them, and the image is
		    // drawn 2 pixels inside the frame.
		    Rectangle2D frame = new Rectangle2D.Float(0, 13, r_width-1, r_height-1-14);
			g2.setPaint( Color.black );
			g2.draw( frame );
			g2.setColor(Color.blue);
			g2.drawString(String.valueOf(at+1),0,12);
			g2.drawImage(image,2,15, r_width-4, r_height-4-14,null);
	        
		}
	}
	
	void makeMAPlateImage(BufferedImage InputImage, int no_plates, int plate_no_row, int plate_no_col, int at)
	{
		this.plate_no_row=plate_no_row;
		this.plate_no_col=plate_no_col;
		this.no_plates=no_plates;
		this.at=at;
	    r_width=ratio*plate_no_col;    
	    // Example: ratio 3 with a 16x24 plate gives 72 by 62, which is 48 plus 14 for the label
	    // strip.
	    r_height=ratio*plate_no_row+14;
	    
	    // The buffer is sized only on the first call, so later calls need the same plate
	    // dimensions.
	    if(image==null)
	    {
			image = new BufferedImage(plate_no_col, plate_no_row, BufferedImage.TYPE_INT_RGB);
		}
		for(int i=0;i<plate_no_row;i++)
			  for(int j=0;j<plate_no_col;j++)
				  image.setRGB( j,i,InputImage.getRGB(at,i*plate_no_col+j));	
		repaint();
	}
}
