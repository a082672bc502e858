/*
 * One listener serves the start button and the Swing timer of BWFrame windows. The frame is found
 * by scanning the desk for the source component, and the button toggles the timer and its own
 * label. On each tick, a column order is read, shifted left by one place and applied to all eight
 * displays, both name panels, the name table and its renderer. The frame is repainted after either
 * kind of event.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import javax.swing.JInternalFrame;

class jTB_BW_timer_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  int no_obs;
  jTB_BW_timer_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  // Starts/stops the timer; on each tick the ordering is rotated by one position.
  public void actionPerformed(ActionEvent evt) {
    // Uses the BWFrame that owns the timer or button that fired, whichever frame is selected.
    BWFrame bwIF = frameFor(evt.getSource());
    // A source that belongs to no frame on the desk ends the call without a repaint.
    if (bwIF == null) return;
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();
    BufferedImage GAPRimage = bwIF.getGAPRimage();
    BufferedImage GAPBimage = bwIF.getGAPBimage();
    BufferedImage GAPWimage = bwIF.getGAPWimage();
    BufferedImage GAPZimage = bwIF.getGAPZimage();
    BufferedImage GAPsBimage = bwIF.getGAPsBimage();
    BufferedImage GAPsWimage = bwIF.getGAPsWimage();
    BufferedImage GAPeBimage = bwIF.getGAPeBimage();
    BufferedImage GAPeWimage = bwIF.getGAPeWimage();
    TextDisplay gapRName = bwIF.getgapRName();
    TextDisplay gapRName2 = bwIF.getgapRName2();
    no_obs = bwIF.no_obs;
    int [] ordering = new int[no_obs];
    int [] fixordering = new int[1];
    // The one-element order {0} is passed to the two strip displays as their second ordering.
    fixordering[0] = 0;
    int [] col_ordering = new int[no_obs];
    if (evt.getSource() == bwIF.jTB_start) {
      // The label is swapped after each toggle, so the next press takes the other branch. The
      // event's command is unchanged, so both branches never run on one press.
      if (evt.getActionCommand().equals("Start")) {bwIF.timer.start();bwIF.jTB_start.setText("Stop");}
      if (evt.getActionCommand().equals("Stop")) {bwIF.timer.stop();bwIF.jTB_start.setText("Start");}
    }
    if (evt.getSource() == bwIF.timer) {
      // Each copy overwrites col_ordering, so the values kept are those from
      // gapRName.given_ordering. Every source needs at least no_obs entries, or arraycopy throws
      // IndexOutOfBoundsException.
      System.arraycopy(gapR.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapB.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapW.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapZ.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapsB.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapsW.given_col_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapeB.given_row_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapeW.given_row_ordering,0,col_ordering,0,no_obs);
      System.arraycopy(gapRName.given_ordering,0,col_ordering,0,no_obs);
      // This rotates left, so [2,0,1,3] becomes [0,1,3,2]. It needs no_obs of at least 1, because
      // with 0 reading col_ordering[0] throws.
      int temp = col_ordering[0];
      for (int i = 0 ; i < no_obs-1 ; i++){col_ordering[i] = col_ordering[i+1];}
      col_ordering[no_obs-1] = temp;
      // The same order is passed for rows and columns of each square display.
      gapR.orderingData(GAPRimage,col_ordering,col_ordering);
      gapB.orderingData(GAPBimage,col_ordering,col_ordering);
      gapW.orderingData(GAPWimage,col_ordering,col_ordering);
      gapsB.orderingData(GAPsBimage,col_ordering,col_ordering);
      gapsW.orderingData(GAPsWimage,col_ordering,col_ordering);
      gapZ.orderingData(GAPZimage,col_ordering,col_ordering);
      gapeB.orderingData(GAPeBimage,col_ordering,fixordering);
      gapeW.orderingData(GAPeWimage,col_ordering,fixordering);
      gapRName.orderingName(col_ordering);
      gapRName2.orderingName(col_ordering);
      // The table is sorted by the names only after the name panels have been reordered.
      bwIF.colNameTable.sortBy(col_ordering,gapRName.name,no_obs);
      bwIF.Renderer_ColName.set_ordering(col_ordering);
    }
    bwIF.repaint();
  }
  /**
   * Frames are matched by reference, the first match is returned, and null is returned when no
   * frame owns the source.
   */
  private BWFrame frameFor(Object source) {
    for (JInternalFrame f : adaptee.desk.getAllFrames()) {
      if (f instanceof BWFrame && (((BWFrame)f).timer == source || ((BWFrame)f).jTB_start == source)) {
        return (BWFrame)f;
      }
    }
    return null;
  }
}
