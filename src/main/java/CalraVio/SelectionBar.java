/*
 * Draws a selection strip with one cell per observation, with selected cells in light blue and the
 * rest white. makeBarData builds that as a one-pixel-thick image. paintComponent stretches the
 * image to r_width by r_height with nearest-neighbour interpolation and draws a gray outline.
 * ordering repaints the cells after the observations have been reordered, and saveID looks up
 * table IDs for the selected rows. makeBarData must run first, because the other methods use
 * selection and selectionimage.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JTable;

class SelectionBar extends JPanel {
		private static final long serialVersionUID = 1L;
		BufferedImage selectionimage;
        
		int r_width;
		int r_height;
		int no_obs;
		/**
		 * Original observation indices of the selected rows, kept unchanged by ordering so that
		 * every reordering maps from the same starting indices.
		 */
		int[] selection = null;
		int[] id = null;
        
        boolean isVertical = false;
        int no_select;
// [Constructor]
        public SelectionBar() {
        }
// [Paint]
        public void paintComponent(Graphics g) {
                int start_x = 0;
                int start_y = 0;
                
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

                // Nearest-neighbour scaling keeps each cell a hard-edged block. Example: 50
                // observations drawn 200 pixels wide give 4 pixels per cell.
                g2.drawImage(selectionimage, start_x, start_y, r_width, r_height, null);
                // The outline is inset by one pixel so its right and bottom edges stay inside the
                // panel.
                Rectangle2D frame = new Rectangle2D.Float(0, 0, (float) r_width - 1, (float) r_height - 1);
                g2.setPaint(Color.gray);
                g2.draw(frame);
        }

        public void set_r_width(int w) {
                r_width = w;
        }
        public void set_r_height(int h) {
                r_height = h;
        }
        
// [Methods]     
        public void makeBarData(int[] index, int no_select, int no_obs, boolean isVertical) {
        		this.no_obs = no_obs;
        		this.no_select = no_select;			
        		this.isVertical = isVertical;
        		
        		// Only the first no_select entries of index are used, so index needs at least that
        		// many elements, each in 0..no_obs-1.
        		selection = new int[no_select];				// selection[0, no_select - 1]
        		
        		System.arraycopy(index, 0, selection, 0, no_select);
        		// A vertical bar is a 1 by no_obs image, and a horizontal bar is no_obs by 1.
        		if(isVertical) {
        			selectionimage = new BufferedImage(1, no_obs, BufferedImage.TYPE_INT_RGB);	
        			int i;
        			for(i = 0; i < no_obs; i++) {
        				// Every cell is cleared to white before the selected cells are coloured.
        				selectionimage.setRGB(0, i, RGB(255, 255, 255));
        			}
        			for(i = 0; i < no_select; i++) {
        				selectionimage.setRGB(0, index[i], RGB(189, 207, 231));
        			}
        		}
        		else {
        			selectionimage = new BufferedImage(no_obs, 1, BufferedImage.TYPE_INT_RGB);	
        			int i;
        			for(i = 0; i < no_obs; i++) {
        				selectionimage.setRGB(i, 0, RGB(255, 255, 255));
        			}
        			for(i = 0; i < no_select; i++) {
        				selectionimage.setRGB(index[i], 0, RGB(189, 207, 231));
        			}
        		}
        }
        	
        /**
         * ordering[k] gives the new position of original observation k. Example: selection {3}
         * with ordering[3] = 0 lights the first cell. All cells are cleared first, so earlier
         * highlights do not remain.
         */
        public void ordering(int[] ordering) {
			if(isVertical) {
				int i;
				for(i = 0; i < no_obs; i++) {
					selectionimage.setRGB(0, i, RGB(255, 255, 255));
				}
				for(i = 0; i < no_select; i++) {
					selectionimage.setRGB(0, ordering[selection[i]], RGB(189, 207, 231));
				}
			}	
			else {
				int i;
				for(i = 0; i < no_obs; i++) {
					selectionimage.setRGB(i, 0, RGB(255, 255, 255));
				}
				for(i = 0; i < no_select; i++) {
					selectionimage.setRGB(ordering[selection[i]], 0, RGB(189, 207, 231));
				}
			}
		}
		
        public void saveID(JTable jT) {
			// Treats each selected index as a table row and reads column 0 as an Integer. The
			// table must therefore have at least as many rows as the largest index.
			id = new int[selection.length];
			for(int i = 0; i < selection.length; i++) {
				id[i] = (Integer) jT.getValueAt(selection[i], 0);
			}
		}
        
        public static int RGB(int R, int G, int B) {
            // Packs the three channels as 0xRRGGBB and masks each to 8 bits. Example: RGB(189,
            // 207, 231) gives 0xBDCFE7, the highlight colour used above.
            return  (R << 16) & 0x00ff0000 | (G << 8) & 0x0000ff00 | B & 0x000000ff;
         }
}
