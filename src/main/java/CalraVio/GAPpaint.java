/*
 * Casts the given Graphics to Graphics2D and draws nothing further.
 */
package CalraVio;

import java.awt.Graphics;
import java.awt.Graphics2D;

class GAPpaint {
    void paint(Graphics graphics) {
	Graphics2D g = (Graphics2D)graphics;
      }
}
