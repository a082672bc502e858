/*
 * Tied to one BWFrame, each item change copies that frame's observation count into no_obs.
 */
package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class jChB_BW_Plot_itemAdapter implements ItemListener {
  CalraVio_2 adaptee;
  int i;
  int j;
  int no_obs;
  BWFrame bwIF;
  BWStatPlot residualPlotJF;
  BWXYStatPlot stressPlotJF;
  jChB_BW_Plot_itemAdapter(CalraVio_2 adaptee, BWFrame bwIF) {
    this.adaptee = adaptee;
    this.bwIF = bwIF;
  }
  // Only records the number of observations; no plot is changed.
  public void itemStateChanged(ItemEvent e) {
    no_obs = bwIF.no_obs;
    e.getStateChange();
  }
}
