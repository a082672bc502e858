/*
 * Handles every change of the three shared zoom sliders. The selected internal frame's title
 * prefix picks a resize routine for GAP, Decomposition, Proximity or Array windows. Each routine
 * sets the pixel size of that frame's GAPDisplay panels from a base size and the slider values.
 * The label update and SetBounds run for any selected frame. The shared flags jS_actionBySelect
 * and jS_doNothing can skip a resize.
 */
package CalraVio;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Image Zoom
class jS1_Zoom_changeAdapter implements ChangeListener {
  CalraVio_2 adaptee;
  int jS_xv;
  int jS_yv;
  int jS_xyv;

  jS1_Zoom_changeAdapter(CalraVio_2 adaptee)  {
    this.adaptee = adaptee;
  }
  public void stateChanged(ChangeEvent evt) { // zooming
    if (adaptee.desk.getSelectedFrame() != null){
      // The values go into fields first because the routines read the fields, not the sliders.
      jS_xv = adaptee.jS_x.getValue();
      jS_yv = adaptee.jS_y.getValue();
      jS_xyv = adaptee.jS_xy.getValue();
      if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")){
        // GAP frames are resized only while jS_actionBySelect is false, but labels and bounds
        // still update.
        if (adaptee.jS_actionBySelect==false)GAPstateChanged(evt);
      } else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")){BWstateChanged(evt);
      } else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")){ProximitystateChanged(evt);
      } else
      if (adaptee.jS_doNothing==true)  adaptee.jS_doNothing=false;
      else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")){MAstateChanged(evt);}
      // A label shows twice the slider value, so 40 reads "  80%".
      if ((JSlider)evt.getSource() == adaptee.jS_x) {adaptee.jL_SliderX.setText(String.valueOf("  "+adaptee.jS_x.getValue()*2+"%")); }
      if ((JSlider)evt.getSource() == adaptee.jS_y) {adaptee.jL_SliderY.setText(String.valueOf("  "+adaptee.jS_y.getValue()*2+"%")); }
      if ((JSlider)evt.getSource() == adaptee.jS_xy) {adaptee.jL_SliderXY.setText(String.valueOf("  "+adaptee.jS_xy.getValue()*2+"%")); }
      // Bounds are reset after any resize, and for frame types that no routine handles as well.
      SetBounds setbounds = new SetBounds(adaptee);
      setbounds.Set();
    }
  }
  // zoomming of image in GAP
  public void GAPstateChanged(ChangeEvent evt){
    GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();
    // The scale is x*xy*4/10000. At 50 and 50 this is 1.0, so the panel keeps its base size, and x
    // 50 with xy 75 gives 1.5. The 2.0 keeps the arithmetic in double.
    gap.r_width = (int)(gapIF.based_init_width*((jS_xv*jS_xyv*2.0*2)/10000));
    gap.r_height = (int)(gapIF.based_init_height*((jS_yv*jS_xyv*2.0*2)/10000));
    // The values are stored per frame, as jCB_Model_actionAdapter also does.
    gapIF.gapZoomIndex[0] = jS_xv;
    gapIF.gapZoomIndex[1] = jS_yv;
    gapIF.gapZoomIndex[2] = jS_xyv;
    // The row panel takes the main height and the column panel takes the main width, and each is
    // then made square.
    gaprow.r_width = gap.r_height;
    gaprow.r_height = gaprow.r_width;
    gapcol.r_width = gap.r_width;
    gapcol.r_height = gapcol.r_width;
  }
    // zoomming of image in BW
  public void BWstateChanged(ChangeEvent evt){
    BWFrame bwIF = (BWFrame)adaptee.desk.getSelectedFrame();
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();
    // BW panels use factor 8, so 50 and 50 give 2.0, twice the base size.
    gapR.r_width = (int)(bwIF.based_init_width*((jS_xv*jS_xyv*2.0*2*2)/10000));
    gapR.r_height = (int)(bwIF.based_init_height*((jS_yv*jS_xyv*2.0*2*2)/10000));
    bwIF.gapZoomIndex[0] = jS_xv;
    bwIF.gapZoomIndex[1] = jS_yv;
    bwIF.gapZoomIndex[2] = jS_xyv;
    gapB.r_width = gapR.r_width;
    gapB.r_height = gapR.r_height;
    gapW.r_width = gapR.r_width;
    gapW.r_height = gapR.r_height;
    gapsB.r_width = gapR.r_width;
    gapsB.r_height = gapR.r_height;
    gapsW.r_width = gapR.r_width;
    gapsW.r_height = gapR.r_height;
    gapZ.r_width = gapR.r_width;
    gapZ.r_height = gapR.r_height;
    // The two strip panels keep a fixed width of 16, and only their height follows the zoom.
    gapeB.r_width = 16;
    gapeB.r_height = gapR.r_height;
    gapeW.r_width = 16;
    gapeW.r_height = gapR.r_height;
  }
    // zoomming of image in Array
  public void MAstateChanged(ChangeEvent evt){
    MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();
    GAPDisplay ma = maIF.getma();
    // Array windows scale from init_width with factor 8 and store no zoom index.
    ma.r_width = (int)(ma.init_width*((jS_xv*jS_xyv*2.0*2*2)/10000));
    ma.r_height = (int)(ma.init_height*((jS_yv*jS_xyv*2.0*2*2)/10000));
  }
    // zoomming of image in Proximity Modelling
  public void ProximitystateChanged(ChangeEvent evt){
    ProximityModellingFrame pmIF = (ProximityModellingFrame)adaptee.desk.getSelectedFrame();
    GAPDisplay gapProximity = pmIF.getgapProximity();
    // Proximity uses the same factor 4 as GAP.
    gapProximity.r_width = (int)(pmIF.based_init_width*((jS_xv*jS_xyv*2.0*2)/10000));
    gapProximity.r_height = (int)(pmIF.based_init_height*((jS_yv*jS_xyv*2.0*2)/10000));
  }
}
