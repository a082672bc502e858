/*
 * Handles the color-reversal action for the internal frame selected on the main window's desktop,
 * choosing a handler by the start of that frame's title. For GAPFrame and ProximityModellingFrame
 * windows, it flips the isReverseColor flag of the display chosen in jCB_dataMaps. It then
 * recolors that display's image with the spectrum picked in jCB_Gbar1 and rebuilds the frame's
 * color legend from the display's bar values, range and scale. MAactionPerformed does the same
 * kind of work for MAFrame windows, including their plate view. The handlers read and toggle state
 * held on adaptee and on the frames.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

class ColorReverse_actionAdapter implements ActionListener
{
    /**
     * Main window whose desktop, combo boxes, color icons and color bar the handlers read and
     * update.
     */
    CalraVio_2 adaptee;
    /**
     * Layout offsets copied from adaptee by MAactionPerformed; the GAP and proximity handlers do
     * not read them.
     */
    int start_x;
    int start_y;
    int hspace;
    int vspace;
    int scale_id;
    /**
     * Maps a spectrum index from jCB_Gbar1 (0 to 16) to the color id passed to ChangeColor and
     * ChangeColorBar; for example, selected index 2 yields 12. An index of 17 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] color_id={1,6,12,11,14,21,22,18,23,24,25,26,27,28,29,30,0};
    
    ColorReverse_actionAdapter(CalraVio_2 adaptee)
    {
        this.adaptee=adaptee;
    }
    
    public void actionPerformed(ActionEvent evt)
    {
        // Does nothing when no frame is selected; titles matching none of the four prefixes are
        // ignored as well.
        if(adaptee.desk.getSelectedFrame()!=null)
        {
            if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized")==true)
            {
                GAPactionPerformed(evt);
            }
            else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")==true)
            {
                // no color reversal for decomposition frames
            }
            else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity")==true)
            {
                ProximityactionPerformed(evt);
            }
            else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Array")==true)
            {
                // no color reversal for array frames
            }
        }
    }
    
    /**
     * Picks one of the seven displays from the name selected in jCB_dataMaps, toggles its reversal
     * flag and recolors its image. It then refreshes the frame's legend from a copy of that
     * display's bar values, range and scale.
     */
    public void GAPactionPerformed(ActionEvent evt)
    {
        GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();
        GAPDisplay gap=gapIF.getgap();
        GAPDisplay gaprow=gapIF.getgaprow();
        GAPDisplay gapcol=gapIF.getgapcol();
        GAPDisplay gapYd=gapIF.getgapYd();
        GAPDisplay gapYc=gapIF.getgapYc();
        GAPDisplay gapXd=gapIF.getgapXd();
        GAPDisplay gapXc=gapIF.getgapXc();
        
        BufferedImage GAPimage=gapIF.getGAPimage();
        BufferedImage GAProwimage=gapIF.getGAProwimage();
        BufferedImage GAPcolimage=gapIF.getGAPcolimage();
        BufferedImage GAPYdimage=gapIF.getGAPYdimage();
        BufferedImage GAPYcimage=gapIF.getGAPYcimage();
        BufferedImage GAPXdimage=gapIF.getGAPXdimage();
        BufferedImage GAPXcimage=gapIF.getGAPXcimage();
        
        // The branch is chosen by an exact, case-sensitive match on the combo text, so these
        // literals must stay identical to the combo box entries.
        String id_string=new String((String)adaptee.jCB_dataMaps.getSelectedItem());
        // Defaults that hold only until the matching branch below overwrites them from the chosen
        // display.
        double dataMax=1,dataMin=-1;
        double[] barValue=null;
        int length=1;
        int scale_id=0;
        int no_color=10;
        boolean isColorReverse=false;
        
        if(id_string.equals("Raw Data Matrix"))
        {
            System.out.println("Raw Data Matrix");
            dataMax= gap.dataMax;
            dataMin= gap.dataMin;
            length = gap.barValue.length;
            barValue = new double[length];
            // Copied so the legend works on its own array rather than on gap.barValue itself.
            System.arraycopy(gap.barValue,0,barValue,0,length);
            scale_id= gap.scale_id;
            no_color= gap.no_color;
            // The display flag and the legend color bar flag are set to the same new value, so
            // image and legend keep the same orientation.
            if(gap.isReverseColor){
                gap.isReverseColor=false;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=false;
            }
            else{
                gap.isReverseColor=true;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=true;
            }
            // The index from jCB_Gbar1 goes through color_id for the recolor, while the icon and
            // the main color bar receive the raw index.
            gap.ChangeColor(GAPimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
            
        }
        else if(id_string.equals("Row Proximity Matrix"))
        {
            System.out.println("Row Proximity Matrix");
            dataMax= gaprow.dataMax;
            dataMin= gaprow.dataMin;
            length = gaprow.barValue.length;
            barValue = new double[length];
            System.arraycopy(gaprow.barValue,0,barValue,0,length);
            scale_id= gaprow.scale_id;
            no_color= gaprow.no_color;
            // Row proximity data is marked symmetric before it is recolored.
            gaprow.isSymData=true;
            if(gaprow.isReverseColor){
                gaprow.isReverseColor=false;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=false;
            }
            else{
                gaprow.isReverseColor=true;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=true;
            }
            gaprow.ChangeColor(GAProwimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
            
        }
        else if(id_string.equals("Column Proximity Matrix"))
        {
            System.out.println("Column Proximity Matrix");
            dataMax= gapcol.dataMax;
            dataMin= gapcol.dataMin;
            length = gapcol.barValue.length;
            barValue = new double[length];
            System.arraycopy(gapcol.barValue,0,barValue,0,length);
            scale_id= gapcol.scale_id;
            no_color= gapcol.no_color;
            // Column proximity data is likewise marked symmetric before recoloring.
            gapcol.isSymData=true;
            if(gapcol.isReverseColor){
                gapcol.isReverseColor=false;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=false;
            }
            else{
                gapcol.isReverseColor=true;
                gapIF.GAPColorLegend.colorBarM.isReverseColor=true;
            }
            gapcol.ChangeColor(GAPcolimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
            
        }
        else if(id_string.equals("Ydisc. covaiates"))
        {
            System.out.println("Ydisc. covaiates");
            dataMax= gapYd.dataMax;
            dataMin= gapYd.dataMin;
            length = gapYd.barValue.length;
            barValue = new double[length];
            System.arraycopy(gapYd.barValue,0,barValue,0,length);
            scale_id= gapYd.scale_id;
            no_color= gapYd.no_color;
            // For covariate displays only the display's own flag is toggled; the legend color bar
            // keeps its current flag.
            if(gapYd.isReverseColor)
                gapYd.isReverseColor=false;
            else
                gapYd.isReverseColor=true;
            // The image is recolored only when the frame's Yd_id is nonzero, but the flag above
            // has already been toggled either way.
            if(gapIF.Yd_id!=0)
                gapYd.ChangeColor(GAPYdimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        }
        else if(id_string.equals("Yconti. covaiates"))
        {
            System.out.println("Yconti. covaiates");
            dataMax= gapYc.dataMax;
            dataMin= gapYc.dataMin;
            length = gapYc.barValue.length;
            barValue = new double[length];
            System.arraycopy(gapYc.barValue,0,barValue,0,length);
            scale_id= gapYc.scale_id;
            no_color= gapYc.no_color;
            if(gapYc.isReverseColor)
                gapYc.isReverseColor=false;
            else
                gapYc.isReverseColor=true;
            // Same rule as the other covariates: the flag flips, but the image is redrawn only for
            // a nonzero Yc_id.
            if(gapIF.Yc_id!=0)
                gapYc.ChangeColor(GAPYcimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        }
        else if(id_string.equals("Xdisc. covaiates"))
        {
            System.out.println("Xdisc. covaiates");
            dataMax= gapXd.dataMax;
            dataMin= gapXd.dataMin;
            length = gapXd.barValue.length;
            barValue = new double[length];
            System.arraycopy(gapXd.barValue,0,barValue,0,length);
            scale_id= gapXd.scale_id;
            no_color= gapXd.no_color;
            if(gapXd.isReverseColor)
                gapXd.isReverseColor=false;
            else
                gapXd.isReverseColor=true;
            if(gapIF.Xd_id!=0)
                gapXd.ChangeColor(GAPXdimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        }
        else if(id_string.equals("Xconti. covaiates"))
        {
            System.out.println("Xconti. covaiates");
            dataMax= gapXc.dataMax;
            dataMin= gapXc.dataMin;
            length = gapXc.barValue.length;
            barValue = new double[length];
            System.arraycopy(gapXc.barValue,0,barValue,0,length);
            scale_id= gapXc.scale_id;
            no_color= gapXc.no_color;
            if(gapXc.isReverseColor)
                gapXc.isReverseColor=false;
            else
                gapXc.isReverseColor=true;
            if(gapIF.Xc_id!=0)
                gapXc.ChangeColor(GAPXcimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        }
        
        //adjust the colors in the color bar as well
        gapIF.GAPColorLegend.colorBarM.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
        // The count passed is the full length of the copied bar values, so every value is
        // labelled.
        gapIF.GAPColorLegend.jP_textValueM.setValues(barValue,barValue.length,scale_id);
        // Range labels round to two decimals: dataMax 3.14159 becomes 314.159, rounds to 314 and
        // shows as 3.14. dataMin -2.346 becomes -234.6, rounds to -235 and shows as -2.35.
        gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
        gapIF.GAPColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");
        // The legend is redrawn before the palette tab and the frame are repainted, so both show
        // the new colors.
        gapIF.GAPColorLegend.redraw();
        adaptee.jTP_Gbar.repaint();
        gapIF.repaint();
    }
    
    /**
     * Reverses colors only when adaptee.currentColorMap is 1. The main display, its color bar and
     * the plate color bar flip together, and both legends get the same bar values, count no_color
     * and two-decimal range labels.
     */
    public void MAactionPerformed(ActionEvent evt)
    {
        MAFrame maIF=(MAFrame)adaptee.desk.getSelectedFrame();
        GAPDisplay ma=maIF.getma();
        GAPDisplay maPlate=maIF.getmaPlate();
        GAPDisplay colorBar=maIF.getcolorBar();
        BufferedImage MAimage=maIF.getMAimage();
        // Offsets are copied from the main window into this adapter on every call.
        start_x=adaptee.start_x;
        start_y=adaptee.start_y;
        hspace=adaptee.hspace;
        vspace=adaptee.vspace;
        
        //change the pixel MA display and value rendered
        int currentColorMap=adaptee.currentColorMap;
        if(currentColorMap==1){
            if(ma.isReverseColor){
                ma.isReverseColor=false;
                colorBar.isReverseColor=false;
                maIF.colorBar_plate.isReverseColor=false;
            }
            else{
                ma.isReverseColor=true;
                colorBar.isReverseColor=true;
                maIF.colorBar_plate.isReverseColor=true;
            }
            ma.ChangeColor(MAimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            colorBar.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            maIF.jP_textValue.setValues(ma.barValue, ma.no_color, ma.scale_id);
            maIF.jL_maxBar.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
            maIF.jL_minBar.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
            maIF.colorBar_plate.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
            maIF.jP_textValue_plate.setValues(ma.barValue, ma.no_color, ma.scale_id);
            maIF.jL_maxBar_plate.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
            maIF.jL_minBar_plate.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
            adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
            adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
            
        }
        
        // Runs whatever currentColorMap is: the plate view is rebuilt from ma.scale_data and the
        // MA image whenever a plate display exists.
        if(maPlate!=null){
            maPlate.changeMAPlateData(ma.scale_data,MAimage);
            maIF.runMAPlateImage();
        }
        adaptee.jTP_Gbar.repaint();
        maIF.repaint();
    }//end of method
    
    /**
     * The selected index of jCB_dataMaps picks the view: 1 is proximity, 2 disparity, 3 distance
     * and 4 stress.
     */
    public void  ProximityactionPerformed(ActionEvent evt)
    {
        ProximityModellingFrame pmIF=(ProximityModellingFrame)adaptee.desk.getSelectedFrame();
        GAPDisplay gapProximity=pmIF.getgapProximity();
        GAPDisplay gapDisparity=pmIF.getgapDisparity();
        GAPDisplay gapDistance=pmIF.getgapDistance();
        GAPDisplay gapStress=pmIF.getgapStress();
        
        BufferedImage GAPProximityimage=pmIF.getGAPProximityimage();
        BufferedImage GAPDisparityimage=pmIF.getGAPDisparityimage();
        BufferedImage GAPModellingimage=pmIF.getGAPModellingimage();
        BufferedImage GAPDistanceimage=pmIF.getGAPDistanceimage();
        BufferedImage GAPStressimage=pmIF.getGAPStressimage();
        
        int currentColorMap=adaptee.currentColorMap;
        // The initial 1 is replaced at once by the combo index.
        int object_id=1;
        object_id=adaptee.jCB_dataMaps.getSelectedIndex();
        double dataMax=1,dataMin=-1;
        double[] barValue=null;
        int scale_id=0;
        int ColorSpectrum=1;
        boolean isReverseColor=false;
        
        // proximity
        switch(object_id)
        {
            case 1:
                // The old flag is saved before toggling, because the legend flag below is set from
                // it.
                isReverseColor = gapProximity.isReverseColor;
                if(gapProximity.isReverseColor){
                    gapProximity.isReverseColor=false;
                }
                else{
                    gapProximity.isReverseColor=true;
                }
                // The chosen spectrum index is stored per view on the frame, so each view keeps
                // its own spectrum.
                pmIF.ColorSpectrum_Proximity=adaptee.jCB_Gbar1.getSelectedIndex();
                ColorSpectrum=pmIF.ColorSpectrum_Proximity;
                gapProximity.ChangeColor(GAPProximityimage,color_id[ColorSpectrum]);
                dataMax= gapProximity.dataMax;
                dataMin= gapProximity.dataMin;
                int length = gapProximity.barValue.length;
                barValue= new double[length];
                System.arraycopy(gapProximity.barValue,0,barValue,0,length);
                scale_id= gapProximity.scale_id;
                // Selecting this radio button makes the frame's legend refer to this view.
                pmIF.jRadioB_colorLegend_Proximity.setSelected(true);
                break;
            case 2: //disparity displaying
                isReverseColor = gapDisparity.isReverseColor;
                if(gapDisparity.isReverseColor){
                    gapDisparity.isReverseColor=false;
                }
                else{
                    gapDisparity.isReverseColor=true;
                }
                pmIF.ColorSpectrum_Disparity=adaptee.jCB_Gbar1.getSelectedIndex();
                ColorSpectrum=pmIF.ColorSpectrum_Disparity;
                gapDisparity.ChangeColor(GAPDisparityimage,color_id[ColorSpectrum]);
                dataMax= gapDisparity.dataMax;
                dataMin= gapDisparity.dataMin;
                length = gapDisparity.barValue.length;
                barValue= new double[length];
                System.arraycopy(gapDisparity.barValue,0,barValue,0,length);
                barValue= gapDisparity.barValue;
                scale_id= gapDisparity.scale_id;
                pmIF.jRadioB_colorLegend_Disparity.setSelected(true);
                break;
            case 3:
                isReverseColor = gapDistance.isReverseColor;
                if(gapDistance.isReverseColor){
                    gapDistance.isReverseColor=false;
                }
                else{
                    gapDistance.isReverseColor=true;
                }
                pmIF.ColorSpectrum_Distance=adaptee.jCB_Gbar1.getSelectedIndex();
                ColorSpectrum=pmIF.ColorSpectrum_Distance;
                gapDistance.ChangeColor(GAPDistanceimage,color_id[ColorSpectrum]);
                dataMax= gapDistance.dataMax;
                dataMin= gapDistance.dataMin;
                length = gapDistance.barValue.length;
                barValue= new double[length];
                System.arraycopy(gapDistance.barValue,0,barValue,0,length);
                scale_id= gapDistance.scale_id;
                pmIF.jRadioB_colorLegend_Distance.setSelected(true);
                break;
            case 4:
                isReverseColor = gapStress.isReverseColor;
                if(gapStress.isReverseColor){
                    gapStress.isReverseColor=false;
                }
                else{
                    gapStress.isReverseColor=true;
                }
                pmIF.ColorSpectrum_Stress=adaptee.jCB_Gbar1.getSelectedIndex();
                ColorSpectrum=pmIF.ColorSpectrum_Stress;
                gapStress.ChangeColor(GAPStressimage,color_id[ColorSpectrum]);
                dataMax= gapStress.dataMax;
                dataMin= gapStress.dataMin;
                length = gapStress.barValue.length;
                barValue= new double[length];
                System.arraycopy(gapStress.barValue,0,barValue,0,length);
                scale_id= gapStress.scale_id;
                pmIF.jRadioB_colorLegend_Stress.setSelected(true);
                break;
        }//end switch
        // Index 0, or any index outside 1 to 4, leaves barValue null, so the method returns
        // without changing any display or legend.
        if(barValue==null)
            return;
        // The legend flag becomes the negation of the saved old value, which equals the display's
        // new flag: a display that was not reversed saved false, so the legend flag becomes true.
        if(isReverseColor){
            pmIF.PMcolorLegend.colorBarM.isReverseColor=false;
        }
        else{
            pmIF.PMcolorLegend.colorBarM.isReverseColor=true;
        }
        // The icon and the main color bar take the spectrum index, while ChangeColorBar takes the
        // color id mapped through color_id.
        adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
        adaptee.colorbar.setBar_id(ColorSpectrum);
        pmIF.PMcolorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
        pmIF.PMcolorLegend.jP_textValueM.setValues(barValue,barValue.length,scale_id);
        pmIF.PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
        pmIF.PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");
        pmIF.PMcolorLegend.redrawM();
        // The main window's left and right bar labels show min and max with the same two-decimal
        // rounding as the legend.
        adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
        adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
        adaptee.jTP_Gbar.repaint();
        pmIF.repaint();
        
    }//end of method
    
}//end of class
