/*
 * Resizes the plots in the selected internal frame of the main window when one of three toolbar
 * buttons (actual size, fit width, fit window) is pressed, and moves the three zoom sliders to
 * match. actionPerformed reads the sliders into fields and picks a branch method from the frame
 * title. That method sets the display sizes r_width and r_height of each GAPDisplay and puts new
 * slider values in the shared fields. A SetBounds built on the main window then runs Set(), and
 * the field values are written back to the sliders and their percent labels. The ratio and slider
 * fields persist between calls on the same adapter.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class jB_Zoom_actionAdapter implements ActionListener{
  CalraVio_2 adaptee;
  int width, height;
  /**
   * Slider values for the x, y and joint zoom; the branch methods overwrite them, and
   * actionPerformed writes them back, so they carry each branch's result out to the sliders.
   */
  int jS_xv, jS_yv, jS_xyv;
  int rwidth, rheight, cwidth, cheight;
  /**
   * Kept as a field, so an event whose source matches none of the three buttons reuses the ratio
   * of the previous call, or 0.0 before any call.
   */
  double ratio;

  jB_Zoom_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
// *****************************************************************************************************
// actionPerformed() 
// This method was called when the TOOL BAR's jB_actualSize, jB_fitWidth, jB_fitWindow 
// was clicked. The CalraVio's window adjust the actual size of the current internal frame.
// *****************************************************************************************************
  public void actionPerformed(ActionEvent evt) {
    // Read first so that, with no selected frame or an unmatched title, the values written back to
    // the sliders afterwards are the same ones.
    jS_xv=adaptee.jS_x.getValue();
    jS_yv=adaptee.jS_y.getValue();
    jS_xyv=adaptee.jS_xy.getValue();

    if (adaptee.desk.getSelectedFrame()!=null) {
      // The title prefix picks the frame type that the branch method then casts to; a title with
      // none of the four prefixes resizes nothing, but SetBounds still runs.
      if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")) 
        GAPactionPerformed(evt);
      else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")) 
        BWactionPerformed(evt);
      else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")) 
        ProximityactionPerformed(evt);
      else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")) 
        MAactionPerformed(evt);
      // Runs after the branch so the new r_width and r_height values are already in place when
      // Set() is called.
      SetBounds setbounds = new SetBounds(adaptee);
      setbounds.Set();
    }
    adaptee.jS_x.setValue(jS_xv); adaptee.jS_y.setValue(jS_yv); adaptee.jS_xy.setValue(jS_xyv);   
    // Each label shows twice the slider value as a percent, so the preset 50 reads "  100%" and 12
    // reads "  24%".
    adaptee.jL_SliderX.setText(String.valueOf("  "+ 2*adaptee.jS_x.getValue()+"%"));
    adaptee.jL_SliderY.setText(String.valueOf("  "+ 2*adaptee.jS_y.getValue()+"%"));
    adaptee.jL_SliderXY.setText(String.valueOf("  "+ 2*adaptee.jS_xy.getValue()+"%"));
  }

// **************************************************************************************
// GAPactionPerformed() 
// The CalraVio's window adjust the actual size of the generalized array plot.
// **************************************************************************************
  public void GAPactionPerformed(ActionEvent evt) {
    GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();
  
    // Actual size here shows the plot at a quarter of its initial size, with the x and y sliders
    // at 12, which the labels show as 24%.
    if (evt.getSource()==adaptee.jB_actualSize) {
      ratio = 0.25;
      jS_xv=12; jS_yv=12; jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWidth) {
      // Example: desk width 1000, start_x 20 and hspace 10 give width 970; with init_width 400 and
      // init_height 300 the ratio is 970/700 ≈ 1.386, and both sliders get (int)(69.3) = 69.
      width=adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace;
      ratio = (double)(width)/(gap.init_width+gap.init_height);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);   jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWindow) {
      // The side is the smaller of the free width and free height, each less two gaps; the divisor
      // adds both gaps plus 300 to the summed initial sizes, so the plot comes out smaller than
      // that side.
      height=Math.min(adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace-adaptee.hspace, adaptee.desk.getHeight()-adaptee.start_y-adaptee.vspace-adaptee.vspace);
      width=height;
      ratio = (double)(height)/(gap.init_width+gap.init_height+adaptee.vspace+adaptee.hspace+300);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);  jS_xyv=50;
    }

    gap.r_width = (int)(gap.init_width *ratio);
    gap.r_height = (int)(gap.init_height *ratio);
    // Divides the display size by the zoom factor the sliders encode, jS_xv*jS_xyv*4/10000; at
    // actual size that is 12*50*4/10000 = 0.24, so init_width 400 gives r_width 100 and
    // based_init_width ≈ 416.7. A slider value of 0, reached when the ratio is under 0.02, makes
    // this a double division by zero, which gives infinity.
    gapIF.based_init_width = gap.r_width/(jS_xv*jS_xyv*2.*2./10000.);
    gapIF.based_init_height = gap.r_height/(jS_yv*jS_xyv*2.*2./10000.);
    gapIF.gapZoomIndex[0] = jS_xv;
    gapIF.gapZoomIndex[1] = jS_yv;
    gapIF.gapZoomIndex[2] = jS_xyv;
    
    // The row strip becomes a square whose side is the plot height, and the column strip a square
    // whose side is the plot width.
    gaprow.r_width = gap.r_height;
    gaprow.r_height = gaprow.r_width;
    gapcol.r_width = gap.r_width;
    gapcol.r_height = gapcol.r_width;
  }
 
 
// **************************************************************************************
// BWactionPerformed() 
// The CalraVio's window adjust the actual size of the diagnostic.
// **************************************************************************************
  public void BWactionPerformed(ActionEvent evt) {
    BWFrame bwIF = (BWFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gapR = bwIF.getgapR();
    GAPDisplay gapB = bwIF.getgapB();
    GAPDisplay gapW = bwIF.getgapW();
    GAPDisplay gapZ = bwIF.getgapZ();
    GAPDisplay gapsB = bwIF.getgapsB();
    GAPDisplay gapsW = bwIF.getgapsW();
    GAPDisplay gapeB = bwIF.getgapeB();
    GAPDisplay gapeW = bwIF.getgapeW();

    // Unlike the other frame types, actual size here keeps the initial size, with all sliders at
    // 50 (100%).
    if (evt.getSource()==adaptee.jB_actualSize) {
      ratio = 1.;
      jS_xv=50; jS_yv=50; jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWidth) {
      // The divisor sums the initial widths of five panels, and five hspace gaps in all are taken
      // off the free width.
      width=adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace-4*adaptee.hspace;
      ratio = (double)(width)/(gapR.init_width+gapeB.init_width+gapB.init_width+gapeW.init_width+gapW.init_width);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);  jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWindow) {
      height=Math.min(adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace-adaptee.hspace, adaptee.desk.getHeight()-adaptee.start_y-adaptee.vspace-adaptee.vspace);
      width=height;
      // 140 pixels are taken off the side before fitting gapR's initial width plus height and two
      // vertical gaps into it.
      ratio = (double)(height-140)/(gapR.init_width+gapR.init_height+2*adaptee.vspace);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);  jS_xyv=50;
    }

    // Every full panel takes gapR's size, so only gapR's initial size matters once the ratio is
    // chosen.
    gapR.r_width = (int)(gapR.init_width *ratio);
    gapR.r_height = (int)(gapR.init_height *ratio);
    gapB.r_width = gapR.r_width;
    gapB.r_height = gapR.r_height;
    gapW.r_width = gapR.r_width;
    gapW.r_height = gapR.r_height;  
    gapsB.r_width = gapR.r_width;
    gapsB.r_height = gapR.r_height;
    gapsW.r_width= gapR.r_width;
    gapsW.r_height = gapR.r_height;  
    gapZ.r_width= gapR.r_width;
    gapZ.r_height = gapR.r_height;    
    // The two side bars keep a fixed width of 16 pixels and follow gapR only in height.
    gapeB.r_width= 16;
    gapeB.r_height = gapR.r_height;  
    gapeW.r_width= 16;
    gapeW.r_height = gapR.r_height;  
  }

// **************************************************************************************
// MAactionPerformed() 
// The CalraVio's window adjust the actual size of the microarray scores plot.
// **************************************************************************************
  public void MAactionPerformed(ActionEvent evt) {
    MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay ma = maIF.getma();

    // Same presets as the generalized plot, but no based_init values or zoom index are stored for
    // this frame type.
    if (evt.getSource()==adaptee.jB_actualSize) {
      ratio = 0.25;
      jS_xv=12; jS_yv=12; jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWidth) {
      width=adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace;
      ratio = (double)(width)/(ma.init_width+ma.init_height);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);   jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWindow) {
      height=Math.min(adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace-adaptee.hspace, adaptee.desk.getHeight()-adaptee.start_y-adaptee.vspace-adaptee.vspace);
      width=height;
      ratio = (double)(height-140)/(ma.init_width+ma.init_height+adaptee.vspace);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);  jS_xyv=50;
    }
    ma.r_width = (int)(ma.init_width *ratio);
    ma.r_height = (int)(ma.init_height *ratio);
  }


// **************************************************************************************
// ProximityactionPerformed() 
// The program adjusts the actual size of the proximity modeling.
// **************************************************************************************
  public void ProximityactionPerformed(ActionEvent evt) {
    ProximityModellingFrame pmIF = (ProximityModellingFrame)adaptee.desk.getSelectedFrame();     
    GAPDisplay gapProximity = pmIF.getgapProximity();

    if (evt.getSource()==adaptee.jB_actualSize) {
      ratio = 0.25;
      jS_xv=12; jS_yv=12; jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWidth) {
      width=adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace;
      ratio = (double)(width)/(gapProximity.init_width+gapProximity.init_height);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);   jS_xyv=50;
    }
    if (evt.getSource()==adaptee.jB_fitWindow) {
      // Unlike the other fit-window branches, 150 more pixels come off the free height before the
      // minimum, and 140 off the side after it.
      height=Math.min(adaptee.desk.getWidth()-adaptee.start_x-adaptee.hspace-adaptee.hspace, adaptee.desk.getHeight()-adaptee.start_y-adaptee.vspace-adaptee.vspace-150);
      width=height;
      ratio = (double)(height-140)/(gapProximity.init_width+gapProximity.init_height+adaptee.vspace);
      jS_xv=(int)(50.*ratio); jS_yv=(int)(50.*ratio);  jS_xyv=50;
    
    }

    gapProximity.r_width = (int)(gapProximity.init_width *ratio);
    gapProximity.r_height = (int)(gapProximity.init_height *ratio);
    // Same slider-derived factor as for the generalized plot, but no zoom index array is updated
    // for this frame.
    pmIF.based_init_width = gapProximity.r_width/(jS_xv*jS_xyv*2.*2./10000.);
    pmIF.based_init_height = gapProximity.r_height/(jS_yv*jS_xyv*2.*2./10000.);
  }
}
