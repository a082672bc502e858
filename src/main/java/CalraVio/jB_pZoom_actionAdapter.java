/*
 * Steps the display size of the plots in the selected internal frame up or down for six zoom
 * buttons: both axes, x only and y only, each in or out. actionPerformed reads the three sliders,
 * picks a branch method from the frame title, and then runs Set() on a new SetBounds built on the
 * main window. Each branch turns the current display size back into a scale factor per axis, adds
 * or subtracts 0.3, and rebuilds r_width and r_height from the initial size, never below 30
 * pixels. The sliders are neither moved nor relabelled here.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// **************************************************************************************
// jB_pZoom_actionAdapter() 
// Zoom class for GAP, BW, MA, PM SOFTWARE
// **************************************************************************************
class jB_pZoom_actionAdapter implements ActionListener{
  CalraVio_2 adaptee;
  int width, height;
  int jS_xv, jS_yv, jS_xyv;
  int rwidth, rheight, cwidth, cheight;
  /**
   * Each branch method declares its own local ratio of 0.3, which hides this field.
   */
  double ratio = 1.;

  jB_pZoom_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
// *****************************************************************************************************
// actionPerformed() 
// This method was called when the TOOL BAR's zoomIn, zoomOut was clicked. 
// The CalraVio's window adjust the size of the current internal frame.
// *****************************************************************************************************
  public void actionPerformed(ActionEvent evt) {
    // The slider values are only read here; the GAP and Proximity branches use them to compute the
    // based_init values.
    jS_xv=adaptee.jS_x.getValue();
    jS_yv=adaptee.jS_y.getValue();
    jS_xyv=adaptee.jS_xy.getValue();

    if (adaptee.desk.getSelectedFrame()!=null) {
      // Any title without the three prefixes goes to the GAP branch, which casts the selected
      // frame to GAPFrame.
      if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")) 
        BWactionPerformed(evt);
      else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")) 
        MAactionPerformed(evt);
      else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")) 
        ProximityactionPerformed(evt);
      else
        GAPactionPerformed(evt);
      SetBounds setbounds = new SetBounds(adaptee);
      setbounds.Set();
    }
  }

 // **************************************************************************************
// GAPactionPerformed() 
// The CalraVio's window adjust the actual size of the Generalized Array Plot
// **************************************************************************************
  void GAPactionPerformed(ActionEvent evt) {
    GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol(); 
 
    // Recomputing the scale from the current size makes each step start from whatever size the
    // plot has now; for example, r_width 100 over init_width 400 gives 0.25.
    gapIF.pixelRatio_x = (double)gap.r_width/gap.init_width;
    gapIF.pixelRatio_y = (double)gap.r_height/gap.init_height;
    double ratio = 0.3;
    // A source that matches none of the six buttons leaves both scales as computed above.
    if (evt.getSource()==adaptee.zoomIn) {
      gapIF.pixelRatio_x += ratio;
      gapIF.pixelRatio_y += ratio;
    }
    if (evt.getSource()==adaptee.zoomOut) {
      gapIF.pixelRatio_x -= ratio;
      gapIF.pixelRatio_y -= ratio;
    }
    if (evt.getSource()==adaptee.zoomInx) gapIF.pixelRatio_x += ratio;
    if (evt.getSource()==adaptee.zoomOutx) gapIF.pixelRatio_x -= ratio;
    if (evt.getSource()==adaptee.zoomIny) gapIF.pixelRatio_y += ratio;
    if (evt.getSource()==adaptee.zoomOuty) gapIF.pixelRatio_y -= ratio;

    // Computed from r_width before it is reassigned below, so these values reflect the size before
    // this step.
    gapIF.based_init_width = gap.r_width/(jS_xv*jS_xyv*2.*2./10000.);
    gapIF.based_init_height = gap.r_height/(jS_yv*jS_xyv*2.*2./10000.);

    // Example: scale 0.25 zoomed in gives 0.55, so init_width 400 becomes 220; zoomed out it gives
    // -0.05 and (int)(-20), which the next line raises to 30.
    gap.r_width = (int)(gap.init_width *gapIF.pixelRatio_x);
    gap.r_height = (int)(gap.init_height *gapIF.pixelRatio_y);
    if (gap.r_width <30) gap.r_width=30;
    if (gap.r_height <30) gap.r_height=30;

    // The row and column strips become squares whose sides follow the plot height and width.
    gaprow.r_width = gap.r_height;
    gaprow.r_height = gaprow.r_width;
    gapcol.r_width= gap.r_width;
    gapcol.r_height= gapcol.r_width;
  }

// **************************************************************************************
// BWactionPerformed() 
// The CalraVio's window adjust the actual size of the DiaGAP's Decomposition.
// **************************************************************************************
  void BWactionPerformed(ActionEvent evt) {
    BWFrame bwIF = (BWFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();
 
    // The scale is taken from gapR alone, since every full panel is given gapR's size below.
    bwIF.pixelRatio_x = (double)gapR.r_width/gapR.init_width;
    bwIF.pixelRatio_y = (double)gapR.r_height/gapR.init_height;

    double ratio = 0.3;
    if (evt.getSource()==adaptee.zoomIn) {
      bwIF.pixelRatio_x += ratio;
      bwIF.pixelRatio_y += ratio;
    }
    if (evt.getSource()==adaptee.zoomOut) {
      bwIF.pixelRatio_x -= ratio;
      bwIF.pixelRatio_y -= ratio;
    }
    if (evt.getSource()==adaptee.zoomInx) bwIF.pixelRatio_x += ratio;
    if (evt.getSource()==adaptee.zoomOutx) bwIF.pixelRatio_x -= ratio;
    if (evt.getSource()==adaptee.zoomIny) bwIF.pixelRatio_y += ratio;
    if (evt.getSource()==adaptee.zoomOuty) bwIF.pixelRatio_y -= ratio;

    gapR.r_width = (int)(gapR.init_width * bwIF.pixelRatio_x);
    gapR.r_height = (int)(gapR.init_height * bwIF.pixelRatio_y);
    if (gapR.r_width <30) gapR.r_width=30;
    if (gapR.r_height <30) gapR.r_height=30;

    gapB.r_width = gapR.r_width;
    gapB.r_height = gapR.r_height;
    gapW.r_width = gapR.r_width;
    gapW.r_height = gapR.r_height;  
    gapZ.r_width= gapR.r_width;
    gapZ.r_height = gapR.r_height;    
    // The two side bars keep 16 pixels of width at any zoom and follow only the height.
    gapeB.r_width= 16;
    gapeB.r_height = gapR.r_height;  
    gapeW.r_width= 16;
    gapeW.r_height = gapR.r_height;  
    gapsB.r_width = gapR.r_width;
    gapsB.r_height = gapR.r_height;
    gapsW.r_width= gapR.r_width;
    gapsW.r_height = gapR.r_height;

  }

// **************************************************************************************
// MAactionPerformed() 
// The CalraVio's window adjust the actual size of the microarray scores.
// **************************************************************************************
  void MAactionPerformed(ActionEvent evt) {
    MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay ma = maIF.getma();
    // The current ratio is taken from the displayed size and stepped as for the other frames.
    double pixelRatio_x = (double)ma.r_width/ma.init_width;
    double pixelRatio_y = (double)ma.r_height/ma.init_height;
    double ratio = 0.3;
    if (evt.getSource()==adaptee.zoomIn) {
      pixelRatio_x += ratio;
      pixelRatio_y += ratio;
    }
    if (evt.getSource()==adaptee.zoomOut) {
      pixelRatio_x -= ratio;
      pixelRatio_y -= ratio;
    }
    if (evt.getSource()==adaptee.zoomInx) pixelRatio_x += ratio;
    if (evt.getSource()==adaptee.zoomOutx) pixelRatio_x -= ratio;
    if (evt.getSource()==adaptee.zoomIny) pixelRatio_y += ratio;
    if (evt.getSource()==adaptee.zoomOuty) pixelRatio_y -= ratio;
    // The scales are locals, so unlike the other frame types nothing is stored on the MAFrame; the
    // next click derives them again from r_width and r_height.
    ma.r_width = (int)(ma.init_width *pixelRatio_x);
    ma.r_height = (int)(ma.init_height *pixelRatio_y);
    if (ma.r_width <30) ma.r_width=30;
    if (ma.r_height <30) ma.r_height=30;
  }


// **************************************************************************************
// ProximityactionPerformed() 
// The program adjust the actual size of the ProximityModellingGAP.
// **************************************************************************************
  void ProximityactionPerformed(ActionEvent evt) {
    ProximityModellingFrame pmIF = (ProximityModellingFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gapProximity = pmIF.getgapProximity();

    // Stored on the frame, as for the GAP and BW frames, before being stepped.
    pmIF.pixelRatio_x = (double)gapProximity.r_width/gapProximity.init_width;
    pmIF.pixelRatio_y = (double)gapProximity.r_height/gapProximity.init_height;

    double ratio = 0.3;
    if (evt.getSource()==adaptee.zoomIn) {
      pmIF.pixelRatio_x += ratio;
      pmIF.pixelRatio_y += ratio;
    }
    if (evt.getSource()==adaptee.zoomOut) {
      pmIF.pixelRatio_x -= ratio;
      pmIF.pixelRatio_y -= ratio;
    }
    if (evt.getSource()==adaptee.zoomInx) pmIF.pixelRatio_x += ratio;
    if (evt.getSource()==adaptee.zoomOutx) pmIF.pixelRatio_x -= ratio;
    if (evt.getSource()==adaptee.zoomIny) pmIF.pixelRatio_y += ratio;
    if (evt.getSource()==adaptee.zoomOuty) pmIF.pixelRatio_y -= ratio;

    // As in the GAP branch, these use the size before this step and the unchanged slider values.
    pmIF.based_init_width = gapProximity.r_width/(jS_xv*jS_xyv*2.*2./10000.);
    pmIF.based_init_height = gapProximity.r_height/(jS_yv*jS_xyv*2.*2./10000.);
    
    gapProximity.r_width = (int)(gapProximity.init_width *pmIF.pixelRatio_x);
    gapProximity.r_height = (int)(gapProximity.init_height *pmIF.pixelRatio_y);
    if (gapProximity.r_width <30) gapProximity.r_width=30;
    if (gapProximity.r_height <30) gapProximity.r_height=30;
  }

}
