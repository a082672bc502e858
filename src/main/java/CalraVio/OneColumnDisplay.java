package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * a panel that displays the colors of a single row or column of an image
 */
class OneColumnDisplay extends JPanel {
	private static final long serialVersionUID = 1L;

	BufferedImage image = null;
	boolean addBox = false;

	int no_row, no_col;
	int r_width = 10, r_height = 10;
	Color[] CL;
	int size;

	void setsize(int r_width, int r_height) {
		this.r_width = r_width;
		this.r_height = r_height;

	}

	public Color[] getCL() {
		return CL;
	}

	public OneColumnDisplay() {
	}

	// the image is scaled to r_width x r_height, inside a black box if addBox is set
	public void paintComponent(Graphics g) {
		// The image is scaled to r_width x r_height, inside a black box if addBox is set.
		Graphics2D g2 = (Graphics2D) g;
		// Nearest-neighbour scaling keeps each source pixel a solid block when one row or column
		// is stretched.
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		if (addBox) {
		
			Rectangle2D frame = new Rectangle2D.Float(0, 0, r_width - 1, r_height - 1);
			g2.setPaint(Color.black);
			g2.draw(frame);
			// The image sits 2 pixels inside the 1-pixel frame: with r_width 10 it is drawn 6
			// wide.
			g2.drawImage(image, 2, 2, r_width - 4, r_height - 4, null);
			
		} else
		{g2.drawImage(image, 0, 0, r_width, r_height, null);}
	}

	/**
	 * Copies the specified row or column of the input image into this display.
	 * 
	 * @param InputImage
	 *            drawn image
	 * 
	 * @param input_row
	 *            number of rows in InputImage
	 * 
	 * @param input_col
	 *            number of columns in InputImage
	 * 
	 * @param at
	 *            row or column number of specified row or column to be drawn
	 * 
	 * @param Row_or_Col
	 *            denotes whether a row ('r') or a column ('c') is to be drawn
	 */
	void setOneColumnImage(BufferedImage InputImage, int input_row, int input_col, int at, char Row_or_Col) {
		// Any char other than 'r' is treated as a column.
		if (Row_or_Col == 'r') {
			no_row = 1;
			no_col = input_col;
			size = input_col;
		} else {
			no_row = input_row;
			no_col = 1;
			size = input_row;
		}
		// The image and CL are allocated on the first call only. Later calls reuse them, so they
		// must keep the same orientation and length.
		if (image == null) {
			image = new BufferedImage(no_col, no_row,
					BufferedImage.TYPE_INT_RGB);
			CL = new Color[size];

		}

		if (Row_or_Col == 'r')// row display
		{
			for (int j = 0; j < no_col; j++) {
				// Here at is the source row. In the column branch it is the source column.
				image.setRGB(j, 0, InputImage.getRGB(j, at));
				CL[j] = new Color(InputImage.getRGB(j, at));
			}
		} else// column display
		{
			for (int i = 0; i < no_row; i++) {
				image.setRGB(0, i, InputImage.getRGB(at, i));
				CL[i] = new Color(InputImage.getRGB(at, i));
			}
		}
		repaint();
	}

}
