/*
 * Builds mouse cursors from GIF images found through the class resources of CalraVio_2, chosen by
 * a numeric id from 1 to 6, each with its hotspot at pixel (8, 8). Any exception while loading an
 * image or creating the cursor yields the default arrow cursor instead.
 */
package CalraVio;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

class MyCursor {

	/**
	 * For an id outside 1 to 6 no case matches and null is returned, not the default cursor. Ids 1
	 * and 5 load the same image and differ only in the cursor's name.
	 */
	public static Cursor getCursor(int id) {
		Cursor cur = null;
		// Hotspot: the pixel of the image that marks the click position.
		Point point = new Point(8, 8);

		try { // falls back to the default cursor if the custom one cannot be created
			switch (id) {
			case 1:
				URL im_hand = CalraVio_2.class.getResource("images/hand32.gif");
				ImageIcon im = new ImageIcon(im_hand);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "hand");
				break;
			case 2:
				URL im_grap = CalraVio_2.class.getResource("images/hand32-grap.gif");
				im = new ImageIcon(im_grap);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "grap");
				break;
			case 3:
				URL im_pointTree = CalraVio_2.class.getResource("images/pointTree.gif");
				im = new ImageIcon(im_pointTree);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "selectTree");
				break;
			case 4:
				URL im_flipTree = CalraVio_2.class.getResource("images/flipTree.gif");
				im = new ImageIcon(im_flipTree);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "flipTree");
				break;
			case 5:
				URL im_longrun = CalraVio_2.class.getResource("images/hand32.gif");
				im = new ImageIcon(im_longrun);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "Processing...");
				break;
			case 6:
				URL im_selectTree = CalraVio_2.class.getResource("images/selectTreeCursor.gif");
				im = new ImageIcon(im_selectTree);
				cur = Toolkit.getDefaultToolkit().createCustomCursor(im.getImage(), point, "select");
				break;

			}
		} catch (Exception ex) {
			cur = new Cursor(Cursor.DEFAULT_CURSOR);
		}
		return cur;
	}
}
