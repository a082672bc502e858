/*
 * Marks selected observations with coloured dots or squares placed along one axis in proportion to
 * their index. makeDotData marks a single observation and makeDotsData marks several. Both reset
 * selection and colour all markers red, and one of them must run before painting, setColor or
 * saveID. setColor then overwrites those colours in place. setShapeAndSize picks the marker shape
 * and its size in pixels.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.JTable;

class SelectionDot extends JPanel {
        private static final long serialVersionUID = 1L;
        
		/**
		 * Defaults to vertical, and each make call overwrites it.
		 */
		boolean isVertical = true;
        int r_width;
		int r_height;

        int no_obs;
        int no_selection;			
        int[] selection = null;
        int[] id = null;

        Color CL[];

        /**
         * 0 draws circles and 1 draws squares. Any other value draws nothing, because the switch
         * has no default.
         */
        int shape_id = 0;
        int size = 8;

// [Constructor]
        public SelectionDot() {
        }
// [Paint]
        public void paintComponent(Graphics g) {
                int start_x = 0;
                int start_y = 0;
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

                if(isVertical) {
                        // Pixels per observation along the axis. Example: r_height 300 with 100
                        // observations gives 3.0, so index 25 sits at y = 75. The marker extends
                        // size pixels down and right from that point rather than being centred on
                        // it.
                        double v_space = (double) r_height / no_obs;
                        switch (shape_id) {
                                case 0:
                                        for(int i = 0; i < no_selection; i++) {
                                                g2.setPaint(CL[i]);
                                                int location = (int) (selection[i] * v_space);
                                                g2.fillOval(start_x, location, size, size);
                                        }
                                        break;
                                case 1:
                                        for(int i = 0; i < no_selection; i++) {
                                                g2.setPaint(CL[i]);
                                                int location = (int) (selection[i] * v_space);
                                                g2.fill(new Rectangle2D.Double(start_x, location, size, size));
                                        }
                                        break;
                        }
                }
                else {
                        // Same spacing rule along the width, with every marker on the top edge.
                        double h_space = (double) r_width / no_obs;
                        switch (shape_id) {
                                case 0:
                                        for(int i = 0; i < no_selection; i++) {
                                                g2.setPaint(CL[i]);
                                                int location = (int) (selection[i] * h_space);
                                                g2.fillOval(location, start_y, size, size);
                                        }
                                        break;
                                case 1:
                                        for(int i = 0; i < no_selection; i++) {
                                                g2.setPaint(CL[i]);
                                                int location = (int) (selection[i] * h_space);
                                                g2.fill(new Rectangle2D.Double(location, start_y, size, size));
                                        }
                                        break;
                        }
                }
        }

        public void setColor(Color[] color) {
        	// Copies into the existing CL array, so a make call must come first, and color needs
        	// at least no_selection entries.
        	System.arraycopy(color, 0, CL, 0, no_selection);
        }
        
        public void set_r_width(int w) {
                r_width = w;
        }
        public void set_r_height(int h) {
                r_height = h;
        }
        public void setShapeAndSize(int i, int s) {
                shape_id = i;
                size = s;
        }
// [Methods]
        public void makeDotData(int index, int no_obs, boolean isVertical) {
        		this.no_obs = no_obs;
        		this.no_selection = 1;			
        		this.isVertical = isVertical;
        		
				CL = new Color[no_selection];				// CL[0, no_select - 1]
				selection = new int[no_selection];				
				selection[0] = index;
				CL[0] = Color.red;
        }
        /**
         * Copies the first no_select indices, each expected in 0..no_obs-1, and colours every
         * marker red.
         */
        public void makeDotsData(int[] index, int no_select, int no_obs, boolean isVertical) {
        		this.no_obs = no_obs;
        		this.no_selection = no_select;			
        		this.isVertical = isVertical;
        		
				CL = new Color[no_select];				// CL[0, no_select - 1]
				selection = new int[no_select];				
				
				System.arraycopy(index, 0, selection, 0, no_select);
				for(int i = 0; i < no_selection; i++) {
					CL[i] = Color.red;
				}
        }
        /**
         * Reads column 0 of the table rows named by selection as Integer IDs, the same lookup
         * SelectionBar uses.
         */
        public void saveID(JTable jT) {
			id = new int[selection.length];
			for(int i = 0; i < selection.length; i++) {
				id[i] = (Integer) jT.getValueAt(selection[i], 0);
			}
		}

}
