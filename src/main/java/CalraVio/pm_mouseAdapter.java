/*
 * Mouse listener shared by four matrix displays of a proximity-modelling frame, told apart by
 * object_id 1 to 4. Moving over a display maps the pointer to a matrix cell, turns on crosshair
 * lines at that cell in all four displays and reports the cell to the frame. Leaving a display
 * turns every line off again. Only display 4 opens the maps popup menu.
 */
package CalraVio;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class pm_mouseAdapter implements MouseListener, MouseMotionListener {
  CalraVio_2 adaptee;
  ProximityModellingFrame pmIF;
  GAPDisplay gapProximity, gapDisparity, gapDistance, gapStress;
  /**
   * Yat and Xat hold the matrix row and column last computed by getXY.
   */
  int object_id, Yat, Xat,pressXat, pressYat, releaseXat, releaseYat,
      CurrentDragXat, CurrentDragYat,LastDragXat, LastDragYat;

  pm_mouseAdapter() {
  }
  
  /**
   * The four displays are read from the frame once here, so they must exist before this adapter is
   * built.
   */
  pm_mouseAdapter(CalraVio_2 adaptee, ProximityModellingFrame pmIF, int object_id) {
    this.adaptee = adaptee;
    this.pmIF = pmIF;
    this.gapProximity = pmIF.getgapProximity();
    this.gapDisparity = pmIF.getgapDisparity(); 
    this.gapDistance = pmIF.getgapDistance();
    this.gapStress = pmIF.getgapStress();
    this.object_id = object_id;
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {

  }

  public void mousePressed(MouseEvent e) {
    // Mac and X11 report the popup trigger on the press, Windows on the release.
    mouseReleased(e);
  }

  public void mouseReleased(MouseEvent e) {
    switch(object_id) {
    case 4:
      // Checked on press and on release, as each platform reports the popup trigger on one of them.
      if(e.isPopupTrigger()){
        // The source display is stored on the frame before the menu is shown.
        pmIF.object_id = object_id;
        pmIF.jPop_Maps.show(e.getComponent(), e.getX(), e.getY());
      }
      break;
    default:
      break;
    }
  }

  public void mouseDragged(MouseEvent e) {

  }

  public void mouseExited(MouseEvent e) {
    getXY(e);
    // Lines are cleared in all four displays, not just the one left, so no crosshair remains
    // anywhere.
    gapProximity.drawLineRow = false;
    gapProximity.drawLineCol = false;
    gapDisparity.drawLineRow = false;
    gapDisparity.drawLineCol = false;
    gapDistance.drawLineRow = false;
    gapDistance.drawLineCol = false;
    gapStress.drawLineRow = false;
    gapStress.drawLineCol = false;
    pmIF.repaint();
  }
  public void mouseMoved(MouseEvent e) {
    getXY(e);
    // All four displays get the same cell, so the crosshair stays in step across them.
    gapProximity.mouseAtRow = Yat;
    gapProximity.mouseAtCol = Xat;
    gapDisparity.mouseAtRow = Yat;
    gapDisparity.mouseAtCol = Xat;
    gapDistance.mouseAtRow = Yat;
    gapDistance.mouseAtCol = Xat;
    gapStress.mouseAtRow = Yat;
    gapStress.mouseAtCol = Xat;
    
    gapProximity.drawLineRow = true;
    gapProximity.drawLineCol = true;
    gapDisparity.drawLineRow = true;
    gapDisparity.drawLineCol = true;
    gapDistance.drawLineRow = true;
    gapDistance.drawLineCol = true;
    gapStress.drawLineRow = true;
    gapStress.drawLineCol = true;
    
    switch(object_id) {
    case 1:
      break;
    case 2:
      break;
    case 3:
      break;
    case 4:
      break;
    default:
      break;
    }
    pmIF.setinfo(Xat, Yat);
    pmIF.repaint();
  }
  
  /**
   * Only the display this adapter listens to gets the cursor; an object_id outside 1 to 4 changes
   * nothing.
   */
  void setCursor(Cursor myCursor){
    switch(object_id) {
    case 1:
      gapProximity.setCursor(myCursor);
      break;
    case 2:
      gapDisparity.setCursor(myCursor);
      break;
    case 3:
      gapDistance.setCursor(myCursor);
      break;
    case 4:
      gapStress.setCursor(myCursor);
      break;
    default:
      break;
    }     
  }
  
  /**
   * Scales the pixel position by cells per rendered pixel: with 50 rows drawn 500 pixels high,
   * y=123 gives row (int)(123*50/500)=12. An object_id outside 1 to 4 leaves Xat and Yat as they
   * were.
   */
  void getXY(MouseEvent e){
    switch(object_id) {
    case 1:
      Yat = (int)((double)e.getY()*gapProximity.no_row/gapProximity.r_height);
      Xat  = (int)((double)e.getX()*gapProximity.no_col/gapProximity.r_width);
      break;
    case 2:
      Yat = (int)((double)e.getY()*gapDisparity.no_row/gapDisparity.r_height);
      Xat  = (int)((double)e.getX()*gapDisparity.no_col/gapDisparity.r_width);
      break;
    case 3:
      Yat = (int)((double)e.getY()*gapDistance.no_row/gapDistance.r_height);
      Xat  = (int)((double)e.getX()*gapDistance.no_col/gapDistance.r_width);
      break;
    case 4:
      Yat = (int)((double)e.getY()*gapStress.no_row/gapStress.r_height);
      Xat  = (int)((double)e.getX()*gapStress.no_col/gapStress.r_width);
      break;
    default: break;  
    }
  }
}
