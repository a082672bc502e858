/*
 * Panel that shows one pixel taken from another image, scaled up by ratio with nearest-neighbour
 * interpolation so it stays a solid block; getPixelImage sets the image and size before painting.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class pixelGAPDisplay extends JPanel{
  private static final long serialVersionUID = 1L;
  BufferedImage image = null;
  boolean addBox = false;
  int no_row = 1;
  int no_col = 1;
  int ratio;
  int r_width, r_height;
  
  public pixelGAPDisplay(){}
  
  void setRatio(int ratio){
    this.ratio = ratio;
  }
  
  public void paintComponent(Graphics g){
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    // With addBox, a black outline runs along the edge and the image is drawn 2 pixels in from it.
    if(addBox){
      Rectangle2D frame = new Rectangle2D.Float(0, 0, r_width-1, r_height-1);
      g2.setPaint(Color.black);
      g2.draw(frame);
      g2.drawImage(image, 2, 2, r_width-4, r_height-4, null);
    }
    else
      g2.drawImage(image, 0, 0, r_width, r_height, null);
  }
  
  /**
   * With no_row and no_col at 1 and ratio 20 the panel becomes 20x20; only pixel (0,0) is filled,
   * from (col_at, row_at) of the input.
   */
  void getPixelImage(BufferedImage InputImage, int row_at, int col_at){
    r_width = ratio * no_col;
    r_height = ratio * no_row;
    setSize(r_width, r_height);
    if(image == null)
      image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);
    image.setRGB(0, 0, InputImage.getRGB(col_at, row_at));
    repaint();
  }
}
