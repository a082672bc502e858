package CalraVio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse handler for the pointing panels of the proximity-modelling frame: the column-name lists
 * (ids 1-4), the colour strips (5-8), the selection bars (9, 10) and the selection dots (11). A
 * click selects the object under the pointer; moving shows the cross-hair on the four maps and
 * the object's values in the status bar.
 */
class clickSelect_mouseAdapter implements MouseListener, MouseMotionListener {
  CalraVio_2 adaptee;
  ProximityModellingFrame pmIF;
  GAPDisplay gapProximity, gapDisparity, gapDistance, gapStress;
  int object_id;

  clickSelect_mouseAdapter(CalraVio_2 adaptee, ProximityModellingFrame pmIF, int object_id) {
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
    pmIF.clickSelect(e);
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseDragged(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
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

  /**
   * The object under the pointer is found as clickSelect finds it: from y on the vertical panels,
   * from x on the dots lying under the maps. Its diagonal cell gets the cross-hair.
   */
  public void mouseMoved(MouseEvent e) {
    int pointAt = (int) (e.getY() * (double) pmIF.no_obs / gapProximity.r_height);
    if ((e.getSource() == pmIF.selectedDotProximity) || (e.getSource() == pmIF.selectedDotDisparity) ||
        (e.getSource() == pmIF.selectedDotDistance) || (e.getSource() == pmIF.selectedDotStress)) {
      pointAt = (int) (e.getX() * (double) pmIF.no_obs / gapProximity.r_width);
    }

    gapProximity.mouseAtRow = pointAt;
    gapProximity.mouseAtCol = pointAt;
    gapDisparity.mouseAtRow = pointAt;
    gapDisparity.mouseAtCol = pointAt;
    gapDistance.mouseAtRow = pointAt;
    gapDistance.mouseAtCol = pointAt;
    gapStress.mouseAtRow = pointAt;
    gapStress.mouseAtCol = pointAt;

    gapProximity.drawLineRow = true;
    gapProximity.drawLineCol = true;
    gapDisparity.drawLineRow = true;
    gapDisparity.drawLineCol = true;
    gapDistance.drawLineRow = true;
    gapDistance.drawLineCol = true;
    gapStress.drawLineRow = true;
    gapStress.drawLineCol = true;

    pmIF.setinfo(pointAt, pointAt);
    pmIF.repaint();
  }
}
