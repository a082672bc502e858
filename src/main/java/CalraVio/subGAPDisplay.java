/*
 * Panel that shows a square window cut out of a larger image, scaled to r_width by r_height
 * pixels. setLimit must give the source image size before getSubImage copies the window, padding
 * with white wherever it runs past the edges. paintComponent then draws the copy, optionally
 * inside a black frame.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class subGAPDisplay
    extends JPanel {

  private static final long serialVersionUID = 1L;
  BufferedImage image = null;
  boolean addBox = false;
  int no_row;
  int no_col;
  int ratio = 1;
  int r_width;
  int r_height;
  int Inputno_row;
  int Inputno_col;

  void setRatio(int ratio) {
    this.ratio = ratio;
  }

  void setLimit(int GAPno_row, int GAPno_col) {
    Inputno_row = GAPno_row;
    Inputno_col = GAPno_col;
  }

  public subGAPDisplay() {

  }

  public void paintComponent(Graphics g) {

    Graphics2D g2 = (Graphics2D) g;
    // Nearest-neighbour scaling keeps each source pixel a sharp block when the small window is
    // enlarged.
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    if (addBox) {
      Rectangle2D.Float frame = new Rectangle2D.Float(0, 0, r_width - 1, r_height - 1);
      g2.setPaint(Color.black);
      g2.draw(frame);
      // The image is inset 2 pixels on each side so it stays inside the 1-pixel frame.
      g2.drawImage(image, 2, 2, r_width - 4, r_height - 4, null);
    }
    else {
      g2.drawImage(image, 0, 0, r_width, r_height, null);
    }

  }

  void getSubImage(BufferedImage InputImage, int row_start, int col_start,
                          int row_end, int col_end) {
    int i, j;
    no_row = (row_end - row_start) + 1;
    no_col = (col_end - col_start) + 1;

    r_width = 200;
    r_height = 200;

    image = null;
    // One pixel per cell of the window, including cells that fall outside the source.
    image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);

    for (i = 0; i < no_row; i++) {
      for (j = 0; j < no_col; j++) {
        image.setRGB(j, i, 0xFFFFFF);
      }
    }

    int x_start, y_start, x_end, y_end;
    int x_range, y_range;

    // clip the requested window to the input image; out-of-range parts stay white
    if (row_start < 0) {
      y_start = 0;
      y_range = -row_start;
    }
    else {
      y_start = row_start;
      y_range = 0;
    }
    if (col_start < 0) {
      x_start = 0;
      x_range = -col_start;
    }
    else {
      x_start = col_start;
      x_range = 0;
    }

    if (row_end >= Inputno_row) {
      y_end = Inputno_row - 1;
    }
    else {
      y_end = row_end;

    }
    if (col_end >= Inputno_col) {
      x_end = Inputno_col - 1;
    }
    else {
      x_end = col_end;
    }

    for (i = y_start; i <= y_end; i++) {
      for (j = x_start; j <= x_end; j++) {

        image.setRGB(j - x_start + x_range, i - y_start + y_range, InputImage.getRGB(j, i));

      }
    }

  }

}
