package CalraVio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse handler for the maps of the BW (decomposition) frame: 'R', 'B', 'W', 'Z' and the
 * correlation maps with their eta strips, 'b' (BR, eB) and 'w' (WR, eW). It records the map
 * under the pointer in bwIF.object, draws the cross-hair of the cell under the pointer on the six
 * square maps and shows that pair's values in the status bar.
 */
class bw_mouseAdapter implements MouseListener, MouseMotionListener {
  CalraVio_2 adaptee;
  BWFrame bwIF;
  GAPDisplay gapR, gapB, gapW, gapZ, gapsB, gapsW;
  char object_id;
  int Yat, Xat;

  bw_mouseAdapter(CalraVio_2 adaptee, BWFrame bwIF, char object_id) {
    this.adaptee = adaptee;
    this.bwIF = bwIF;
    this.gapR = bwIF.getgapR();
    this.gapB = bwIF.getgapB();
    this.gapW = bwIF.getgapW();
    this.gapZ = bwIF.getgapZ();
    this.gapsB = bwIF.getgapsB();
    this.gapsW = bwIF.getgapsW();
    this.object_id = object_id;
  }

  public void mouseEntered(MouseEvent e) {
    bwIF.object = object_id;
  }

  public void mouseClicked(MouseEvent e) {
  }

  public void mousePressed(MouseEvent e) {
    bwIF.object = object_id;
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
    setLines(false, false);
    bwIF.repaint();
  }

  /**
   * On an eta strip (one column) only the row line is drawn; on a square map both lines.
   */
  public void mouseMoved(MouseEvent e) {
    bwIF.object = object_id;
    GAPDisplay d = (GAPDisplay) e.getComponent();
    getXY(e, d);
    boolean isStrip = (d.no_col == 1);
    if (isStrip) Xat = Yat;

    GAPDisplay[] maps = {gapR, gapB, gapW, gapZ, gapsB, gapsW};
    for (GAPDisplay m : maps) {
      m.mouseAtRow = Yat;
      m.mouseAtCol = Xat;
    }
    setLines(true, !isStrip);
    setinfo(Xat, Yat, isStrip);
    bwIF.repaint();
  }

  void setLines(boolean row, boolean col) {
    GAPDisplay[] maps = {gapR, gapB, gapW, gapZ, gapsB, gapsW};
    for (GAPDisplay m : maps) {
      m.drawLineRow = row;
      m.drawLineCol = col;
    }
  }

  // cell under the pointer, kept inside the map
  void getXY(MouseEvent e, GAPDisplay d) {
    Yat = (int) ((double) e.getY() * d.no_row / d.r_height);
    Xat = (int) ((double) e.getX() * d.no_col / d.r_width);
    if (Yat >= d.no_row) Yat = d.no_row - 1;
    if (Yat < 0) Yat = 0;
    if (Xat >= d.no_col) Xat = d.no_col - 1;
    if (Xat < 0) Xat = 0;
  }

  /**
   * col_at and row_at are display positions; all BW maps share one ordering. Values are rounded
   * to four decimals.
   */
  void setinfo(int col_at, int row_at, boolean isStrip) {
    int i = gapR.given_row_ordering[row_at];
    int j = gapR.given_col_ordering[col_at];
    if (isStrip) {
      adaptee.statusBar.setText(bwIF.name[i] + ": eta(B): " + round(bwIF.eB[i]) +
                                ", eta(W): " + round(bwIF.eW[i]) + ". ");
      return;
    }
    // component names follow the frame's method: between/within (1) or model/residual (2)
    String[] c = (bwIF.Method_id == 2) ? new String[] {"M", "E", "MR", "ER"}
                                       : new String[] {"B", "W", "BR", "WR"};
    adaptee.statusBar.setText("(" + bwIF.name[i] + "," + bwIF.name[j] + ") " +
                              "R: " + round(bwIF.R[i][j]) + ", " +
                              c[0] + ": " + round(bwIF.B[i][j]) + ", " +
                              c[1] + ": " + round(bwIF.W[i][j]) + ", " +
                              c[2] + ": " + round(bwIF.sB[i][j]) + ", " +
                              c[3] + ": " + round(bwIF.sW[i][j]) + ", " +
                              "Z: " + round(bwIF.Z[i][j]) + ". ");
  }

  double round(double v) {
    return Math.round(v * 10000) / 10000.0;
  }
}
