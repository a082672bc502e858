/*
 * Reacts to the main window's condition combo box, and for array frames to the frame's own
 * condition boxes, by switching the selected internal frame to another scale. actionPerformed
 * picks the handler from the frame's title prefix. Each handler maps a combo index through the
 * same twelve-entry scaleID table, stores the result in adaptee.MatrixScale_id and asks the
 * display to recompute with ChangeCondition. It then refreshes the legend labels and repaints.
 * MAactionPerformed also keeps three combo boxes showing the same condition.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComboBox;

class Condition_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;
  Condition_actionAdapter(CalraVio_2 adaptee) {    this.adaptee = adaptee;  }  

  public void actionPerformed(ActionEvent evt) {
    if (adaptee.desk.getSelectedFrame()!=null){
      if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")){
        // While the jCB_Condition_actionBySelect flag is set, condition changes on a Generalized
        // frame are ignored.
        if (!adaptee.jCB_Condition_actionBySelect)
          GAPactionPerformed(evt);
      }else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")){      
        MAactionPerformed(evt);
      }else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Visual")){
      }
    }  
  }

  void GAPactionPerformed(ActionEvent evt) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    BufferedImage GAPimage = gapIF.getGAPimage();
    int at = adaptee.jCB_Condition.getSelectedIndex();
    gapIF.gapDisplayConditionIndex=at;
    
    // Index 3, for instance, selects scale 13; an index above 11 throws
    // ArrayIndexOutOfBoundsException.
    int[] scaleID = {3, 4, 5, 13, 14, 15, 6, 7, 8, 9, 10, 11};
    adaptee.MatrixScale_id =scaleID[at];
    gap.ChangeCondition(GAPimage,scaleID[at]);
    
    adaptee.jCB_dataMaps.setSelectedItem("Raw Data Matrix");
    // Indexes 0, 3 and 6 get a value legend with two-decimal bounds and enable the matrix
    // conditions; 9 shows an integer max and a fixed min of 1; every other index shows only the
    // bounds and disables them.
    if(at==0||at==3||at==6){
      gapIF.GAPColorLegend.jP_textValueM.setValues(gap.barValue, gap.barValue.length, gap.scale_id);
      gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+String.valueOf((double) Math.round(gap.dataMax*100)/ 100));
      gapIF.GAPColorLegend.jL_minBarM.setText("min: "+String.valueOf((double) Math.round(gap.dataMin*100)/ 100)+" ");
      gapIF.GAPColorLegend.MatrixContionSetEnabled(true);
    }else if(at==9){
      gapIF.GAPColorLegend.jP_textValueM.setValues(gap.barValue, gap.barValue.length, gap.scale_id);
      gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+(int) (gap.dataMax));
      gapIF.GAPColorLegend.jL_minBarM.setText("min: 1 ");
      gapIF.GAPColorLegend.MatrixContionSetEnabled(true);
    }else{
      gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+String.valueOf((double) Math.round(gap.dataMax*100)/ 100));
      gapIF.GAPColorLegend.jL_minBarM.setText("min: "+String.valueOf((double) Math.round(gap.dataMin*100)/ 100)+" ");
      gapIF.GAPColorLegend.MatrixContionSetEnabled(false);
    }
    gapIF.GAPColorLegend.redraw();
    gapIF.repaint();
  }
  
  void MAactionPerformed(ActionEvent evt) {
    MAFrame maIF = (MAFrame) adaptee.desk.getSelectedFrame();
    GAPDisplay ma=maIF.getma();
    GAPDisplay maPlate=maIF.getmaPlate();
    BufferedImage MAimage = maIF.getMAimage();
    int at=0;

    // The change came from the main combo, so it is mirrored to the frame's box for the three
    // conditions that box offers.
    if((JComboBox)evt.getSource()==adaptee.jCB_Condition) {     
      int at1 = adaptee.jCB_Condition.getSelectedIndex();
      switch (at1){
        case 0: at=0; maIF.jCB_condition.setSelectedIndex(0);
          break;
        case 3:  at=3; maIF.jCB_condition.setSelectedIndex(2);
          break;
        case 9: at=9; maIF.jCB_condition.setSelectedIndex(1);
          break;
      }
      // Overwrites the switch result, so at is always the main combo index, even for indexes the
      // frame's box has no entry for.
      at=at1;
    }else{
      int at2=0;
      // The change came from one of the frame's two boxes, so it is copied to the other and
      // translated to the main index (0→0, 1→9, 2→3); any other index leaves at at 0.
      if((JComboBox)evt.getSource()==maIF.jCB_condition){
        at2 = maIF.jCB_condition.getSelectedIndex();
        maIF.jCB_condition_plate.setSelectedIndex(at2);
      }else{
        at2 = maIF.jCB_condition_plate.getSelectedIndex();
        maIF.jCB_condition.setSelectedIndex(at2);
      }
      switch (at2){
        case 0: at=0; adaptee.jCB_Condition.setSelectedIndex(0);
          break;
        case 1:  at=9; adaptee.jCB_Condition.setSelectedIndex(9);
          break;
        case 2: at=3; adaptee.jCB_Condition.setSelectedIndex(3);
          break;
      }
    }
    
    int[] scaleID = {3, 4, 5, 13, 14, 15, 6, 7, 8, 9, 10, 11};
    adaptee.MatrixScale_id =scaleID[at];
    ma.ChangeCondition(MAimage,scaleID[at]);
    // The plate view is rebuilt from the new scale data only when it exists.
    if (maPlate!=null){
      maPlate.changeMAPlateData(ma.scale_data,MAimage);
      maIF.runMAPlateImage();
    }

    // Every condition change puts both scale boxes back to index 0, turns the orig toggle on and
    // sets current_id to 0.
    maIF.jCB_scale.setSelectedIndex(0);
    maIF.jCB_scale_plate.setSelectedIndex(0);
    maIF.jTgB_orig.setSelected(true);
    ma.current_id=0;

    maIF.jP_textValue.setValues(ma.barValue, ma.no_color, ma.scale_id);
    // Bounds are rounded to two decimals, so 3.14159 becomes 3.14.
    maIF.jL_maxBar.setText("max: "+String.valueOf((double) Math.round(ma.dataMax*100)/ 100));
    maIF.jL_minBar.setText("min: "+String.valueOf((double) Math.round(ma.dataMin*100)/ 100)+" ");
    
    maIF.jP_textValue_plate.setValues(ma.barValue, ma.no_color, ma.scale_id);
    maIF.jL_maxBar_plate.setText("max: "+String.valueOf((double) Math.round(ma.dataMax*100)/ 100));
    maIF.jL_minBar_plate.setText("min: "+String.valueOf((double) Math.round(ma.dataMin*100)/ 100)+" ");

    if (maIF.jP_pixel!=null)
      maIF.updatePixelImage();
    
    maIF.repaint();
  }

  
}
