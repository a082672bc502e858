/*
 * Reacts to the color check box when a Proximity Modelling window is selected. The shared color
 * bar, its icon and its four min/max labels are set from that window's stress display.
 */
package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class jChB_ColoritemAdapter implements ItemListener {
  CalraVio_2 adaptee;

  jChB_ColoritemAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  // Only Proximity Modelling windows react to a color change.
  public void itemStateChanged(ItemEvent e) {
    // The frame type is judged by title prefix. With no selected frame nothing happens.
    if ((adaptee.desk.getSelectedFrame() != null) && (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")) && (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Image")) && (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")) && (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Visual")) && (!adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))) {
      // Once the excluded prefixes are passed, only titles starting "Proximity" go on, and all
      // others are ignored.
      if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")) {ProximityitemStateChanged(e);}}
  }
  // to set color spectrum in Proximity Modelling.
  public void ProximityitemStateChanged(ItemEvent e) {
    // The cast relies on the title check made by the caller.
    ProximityModellingFrame pmIF = (ProximityModellingFrame)adaptee.desk.getSelectedFrame();
    GAPDisplay gapStress = pmIF.getgapStress();
    int state = e.getStateChange();
    // A deselection leaves the bar and the labels unchanged.
    if (state == ItemEvent.SELECTED) {
      double max = 0;
      double min = 0;
      adaptee.jL_Color1.setIcon(adaptee.Gcolor[pmIF.ColorSpectrum_Stress]);
      adaptee.colorbar.setBar_id(pmIF.ColorSpectrum_Stress);
      // Both lines round to two decimals, so 3.14159 becomes 314 and then 3.14.
      min = (double)Math.round(gapStress.dataMin*100)/100;
      max = Math.round(gapStress.dataMax*100)/100.0;
      adaptee.jL_c1L.setText(String.valueOf(min));
      // Only the right-hand labels get a leading space.
      adaptee.jL_c1R.setText(String.valueOf(" "+max));
      adaptee.jL_c2L.setText(String.valueOf(min));
      adaptee.jL_c2R.setText(String.valueOf(" "+max));
      adaptee.jTP_Gbar.repaint();
    }
  }
}
