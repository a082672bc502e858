/*
 * Recolors whichever analysis window is selected on the desktop when the color-spectrum combo box
 * fires. actionPerformed either runs the update or, when the adaptee's color_bar_run_id flag is
 * false, only sets that flag. RUNactionPerformed then picks a handler from the selected frame's
 * title prefix. Each handler reads the chosen index from jCB_Gbar1, maps it through color_id to a
 * color code, stores the index in the frame's per-map spectrum field and recolors the matching
 * GAPDisplay image. It then refreshes the frame's legend and, depending on the map, the adaptee's
 * icon, color bar and min/max range labels.
 */
package CalraVio;

import java.awt.image.BufferedImage;

/**
 * Keeps no state beyond the adaptee and the lookup table; every handler reads and writes the
 * adaptee's widgets and flags directly.
 */
class jCB_Color_actionAdapter implements java.awt.event.ActionListener {
/**
 * Main window whose desktop, combo boxes, labels and flags every handler uses; set once by the
 * constructor.
 */
CalraVio_2 adaptee;
/**
 * Maps a jCB_Gbar1 selection index to the color code passed to ChangeColor and ChangeColorBar; for
 * example, index 3 yields 11. It has 17 entries, so a selection index outside 0 to 16, including
 * -1 for no selection, throws ArrayIndexOutOfBoundsException in any handler that indexes it.
 */
int color_id[]={1,6,
			12,11,
			14,21,22,
			18,23,24,
			25,26,27,
            28,29,30,0};
	
    jCB_Color_actionAdapter(CalraVio_2 adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * When color_bar_run_id is false, the event is swallowed and only sets the flag, so exactly
     * one event is skipped each time the flag is false; later events run the update.
     */
    public void actionPerformed(java.awt.event.ActionEvent evt) {if(adaptee.color_bar_run_id) 
        RUNactionPerformed(evt);
        else adaptee.color_bar_run_id=true;
        }
	 //update selected array
    public void RUNactionPerformed(java.awt.event.ActionEvent evt) {
    	 // Nothing happens when no internal frame is selected. Titles are tested in order, so a
    	 // title matching an earlier prefix never reaches a later test.
    	 if(adaptee.desk.getSelectedFrame()!=null){
    		if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Generalized"))GAPactionPerformed( evt);	    			    			
			else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition"))BWactionPerformed( evt);			
			else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Proximity"))ProximityactionPerformed(evt);
			else if(adaptee.jS_doNothing){adaptee.jS_doNothing=false;return;}
			else if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Array"))MAactionPerformed( evt);

        }
    }
    /**
     * Handles the frame whose title starts with Generalized. That frame has seven maps: the raw
     * matrix, the row and column proximity matrices and four covariate maps. The selected
     * jCB_dataMaps text chooses one and must match the branch strings exactly, spelling included.
     * Each map keeps its own spectrum index in a ColorSpectrum_ field of the frame.
     */
    public void GAPactionPerformed(java.awt.event.ActionEvent evt) {
		GAPFrame gapIF =((GAPFrame)adaptee.desk.getSelectedFrame());
		GAPDisplay gap=gapIF.getgap();
		GAPDisplay gaprow=gapIF.getgaprow();
		GAPDisplay gapcol=gapIF.getgapcol();

		GAPDisplay gapYc=gapIF.getgapYc();	
		GAPDisplay gapYd=gapIF.getgapYd();	
		GAPDisplay gapXc=gapIF.getgapXc();
		GAPDisplay gapXd=gapIF.getgapXd();
		
		BufferedImage GAPimage=gapIF.getGAPimage();
		BufferedImage GAProwimage=gapIF.getGAProwimage();
		BufferedImage GAPcolimage=gapIF.getGAPcolimage();
		BufferedImage GAPYcimage=gapIF.getGAPYcimage();
		BufferedImage GAPYdimage=gapIF.getGAPYdimage();
		BufferedImage GAPXcimage=gapIF.getGAPXcimage();
		BufferedImage GAPXdimage=gapIF.getGAPXdimage();
		
		// If the text matches none of the seven branches, the defaults below survive: spectrum 0,
		// range -1 to 1, a null bar array with length 1, and no shared labels change.
		String id_string=new String((String)adaptee.jCB_dataMaps.getSelectedItem());
		double dataMax=1.f;
		double dataMin=-1.f;
		double barValue[]=null;
		int length=1;
			
		int ColorSpectrum=0;
		int scale_id=0;
		boolean isRunRange=false;
		if(id_string.equals("Raw Data Matrix")) {
			gapIF.ColorSpectrum_M=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_M;
	    	gap.ChangeColor(GAPimage,color_id[ColorSpectrum]);
	    	// Spectrum index 3 forces missing-value color 3 on this display and syncs the
	    	// missing-color combo box to it; other indices leave the missing color as it was.
	    	if(ColorSpectrum==3){
	    		gap.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gap.MissingColor);}
	    	dataMax=gap.dataMax;
			dataMin=gap.dataMin;	
			length=gap.barValue.length;
			barValue=new double[length];
			// The bar values are copied into a new array, so the legend does not hold the
			// display's own array.
			System.arraycopy(gap.barValue,0,barValue,0,length);
			scale_id=gap.scale_id;
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_M]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_M);
			// Only the three matrix maps set isRunRange, so only they update the adaptee's range
			// labels. The covariate branches below also skip the adaptee's icon and color bar,
			// changing the frame's legend alone.
			isRunRange=true;
			}	
		
			
		else if(id_string.equals("Row Proximity Matrix")) {
			gapIF.ColorSpectrum_R=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_R;
	    	gaprow.ChangeColor(GAProwimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gaprow.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gaprow.MissingColor);}
	    	dataMax=gaprow.dataMax;
			dataMin=gaprow.dataMin;
			length=gaprow.barValue.length;
			barValue=new double[length];
			System.arraycopy(gaprow.barValue,0,barValue,0,length);
			scale_id=gaprow.scale_id;
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_R]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_R);
			isRunRange=true;
	    }
		else if(id_string.equals("Column Proximity Matrix")) {
			gapIF.ColorSpectrum_C=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_C;
	    	gapcol.ChangeColor(GAPcolimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gapcol.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gapcol.MissingColor);}
	    	dataMax=gapcol.dataMax;
			dataMin=gapcol.dataMin;
			length=gapcol.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapcol.barValue,0,barValue,0,length);
			scale_id=gapcol.scale_id;
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[gapIF.ColorSpectrum_C]);
			adaptee.colorbar.setBar_id(gapIF.ColorSpectrum_C);
			isRunRange=true;
	    }
		else if(id_string.equals("Ydisc. covaiates")) {
			gapIF.ColorSpectrum_Yd=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_Yd;
	    	gapYd.ChangeColor(GAPYdimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gapYd.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gapYd.MissingColor);}
	    	dataMax=gapYd.dataMax;
			dataMin=gapYd.dataMin;
			length=gapYd.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapYd.barValue,0,barValue,0,length);
			scale_id=gapYd.scale_id;
	    }
		else if(id_string.equals("Yconti. covaiates")) {
			gapIF.ColorSpectrum_Yc=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_Yc;
	    	gapYc.ChangeColor(GAPYcimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gapYc.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gapYc.MissingColor);}
	    	dataMax=gapYc.dataMax;
			dataMin=gapYc.dataMin;
			length=gapYc.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapYc.barValue,0,barValue,0,length);
			scale_id=gapYc.scale_id;
	    }
		else if(id_string.equals("Xdisc. covaiates")) {
			gapIF.ColorSpectrum_Xd=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_Xd;
	    	gapXd.ChangeColor(GAPXdimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gapXd.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gapXd.MissingColor);}
	    	dataMax=gapXd.dataMax;
			dataMin=gapXd.dataMin;
			length=gapXd.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapXd.barValue,0,barValue,0,length);
			scale_id=gapXd.scale_id;
	    }
		else if(id_string.equals("Xconti. covaiates")) {
			gapIF.ColorSpectrum_Xc=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=gapIF.ColorSpectrum_Xc;
	    	gapXc.ChangeColor(GAPXcimage,color_id[ColorSpectrum]);
	    	if(ColorSpectrum==3){
	    		gapXc.MissingColor=3;
	    		adaptee.jCB_MissingColor.setSelectedIndex(gapXc.MissingColor);}
	    	dataMax=gapXc.dataMax;
			dataMin=gapXc.dataMin;
			length=gapXc.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapXc.barValue,0,barValue,0,length);
			scale_id=gapXc.scale_id;
	    }
		
		//update data matrix information in colorbar
		gapIF.GAPColorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
		gapIF.GAPColorLegend.jP_textValueM.setValues(barValue,length,scale_id);
		// Values are shown to two decimals by rounding hundredths. For example, 3.14159 becomes
		// round(314.159)=314 and shows as 3.14, while -0.005 gives round(-0.5)=0 and shows as 0.0.
		gapIF.GAPColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
		gapIF.GAPColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");	
		gapIF.GAPColorLegend.redraw();
		// jL_c2L and jL_c2R show the minimum and maximum of the shared color-bar range drawn in
		// jTP_Gbar.
		if(isRunRange){
			adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
			adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
			adaptee.jTP_Gbar.repaint();
		}
		gapIF.repaint();	
    }

    /**
     * Handles the frame whose title starts with Decomposition. The R, B, W, M and E maps share a
     * single spectrum field, ColorSpectrum_RBW. One selection recolors the R, B, W, sB and sW
     * images together, and the range comes from the R display. The Z map has its own field and
     * recolors only its own image.
     */
    public void BWactionPerformed(java.awt.event.ActionEvent evt) {
	    BWFrame bwIF=((BWFrame)adaptee.desk.getSelectedFrame());
	    
	     GAPDisplay gapR=bwIF.getgapR();
	     GAPDisplay gapB=bwIF.getgapB();
	     GAPDisplay gapW=bwIF.getgapW();
	     GAPDisplay gapZ=bwIF.getgapZ();
	     
	     GAPDisplay gapsB=bwIF.getgapsB();
	     GAPDisplay gapsW=bwIF.getgapsW();	     
	     bwIF.getgapeB();
	     bwIF.getgapeW();
	
	     BufferedImage GAPRimage=bwIF.getGAPRimage();
	     BufferedImage GAPBimage=bwIF.getGAPBimage();
	     BufferedImage GAPWimage=bwIF.getGAPWimage();
	     BufferedImage GAPsBimage=bwIF.getGAPsBimage();
	     BufferedImage GAPsWimage=bwIF.getGAPsWimage();
	     bwIF.getGAPeBimage();
	     bwIF.getGAPeWimage();
	     BufferedImage GAPZimage=bwIF.getGAPZimage();
	    
		String id_string=new String((String)adaptee.jCB_dataMaps.getSelectedItem());
		double dataMax=1.f;
		double dataMin=-1.f;
		double barValue[]=null;
		int length=1;
			
		int ColorSpectrum=0;
		int scale_id=0;
		boolean isRun=false;
		if(id_string.equals("Correlation (R)")) {
			isRun=true;
	    }
		
		else if(id_string.equals("Between (B)")) {
			isRun=true;
	    }
		
		else if(id_string.equals("Within (W)")) {
			isRun=true;
	    }
		else if(id_string.equals("Model (M)")) {
			isRun=true;
	    }
		else if(id_string.equals("Residual (E)")) {
			isRun=true;
	    }
		
		// Reached for any of the five shared maps; the legend and range below come from gapR
		// whichever of them is selected.
		if(isRun){
			bwIF.ColorSpectrum_RBW=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=bwIF.ColorSpectrum_RBW;
	    	gapR.ChangeColor(GAPRimage,color_id[ColorSpectrum]);
	    	gapB.ChangeColor(GAPBimage,color_id[ColorSpectrum]);	    	
	    	gapW.ChangeColor(GAPWimage,color_id[ColorSpectrum]);
	    	gapsB.ChangeColor(GAPsBimage,color_id[ColorSpectrum]);	    	
	    	gapsW.ChangeColor(GAPsWimage,color_id[ColorSpectrum]);
	    	dataMax=gapR.dataMax;
			dataMin=gapR.dataMin;	
			length=gapR.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapR.barValue,0,barValue,0,length);
			scale_id=gapR.scale_id;
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
	    	adaptee.colorbar.setBar_id(ColorSpectrum);
		}
		// Z score is tested on its own; the two blocks cannot both run because the texts differ.
		if(id_string.equals("Z score (Z)")) {
			bwIF.ColorSpectrum_Z=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=bwIF.ColorSpectrum_Z;
	    	gapZ.ChangeColor(GAPZimage,color_id[ColorSpectrum]);
	    	dataMax=gapZ.dataMax;
			dataMin=gapZ.dataMin;	
			length=gapZ.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapZ.barValue,0,barValue,0,length);
			scale_id=gapZ.scale_id;
			adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
			adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
	    }
		
		
		// Runs for every selection. If neither block matched, the adaptee's range labels are still
		// set from the defaults, showing -1.0 and 1.0.
		bwIF.BWColorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
		bwIF.BWColorLegend.jP_textValueM.setValues(barValue,length,scale_id);
		bwIF.BWColorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
		bwIF.BWColorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");	
		bwIF.BWColorLegend.redraw();
		adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
		adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
		adaptee.jTP_Gbar.repaint();
		bwIF.repaint();
        
    }
    /**
     * Handles the frame whose title starts with Array and does real work only when the adaptee's
     * currentColorMap is 1. Unlike the other handlers, it consults no data-map selection. It
     * passes the display's own barValue array and no_color count to the legends without copying.
     */
    public void MAactionPerformed(java.awt.event.ActionEvent evt) {
		MAFrame maIF=((MAFrame)adaptee.desk.getSelectedFrame());
		
		 GAPDisplay ma=maIF.getma();
		 GAPDisplay maPlate=maIF.getmaPlate();
		 GAPDisplay colorBar=maIF.getcolorBar();
		 BufferedImage MAimage=maIF.getMAimage();
		 
		 int currentColorMap=adaptee.currentColorMap;		
		
		 if(currentColorMap==1){	
				//update the selected array
				ma.ChangeColor(MAimage,color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);				
				// The plate view is optional. When present, it first receives the scaled data and
				// recolored image, then rebuilds its own image.
				if(maPlate!=null)maPlate.changeMAPlateData(ma.scale_data,MAimage);
				if(maPlate!=null)maIF.runMAPlateImage();
				//update color bar info
				colorBar.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
				maIF.jP_textValue.setValues(ma.barValue,ma.no_color,ma.scale_id);
				maIF.jL_maxBar.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
				maIF.jL_minBar.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
				//update plate color bar info
				maIF.colorBar_plate.ChangeColorBar(color_id[adaptee.jCB_Gbar1.getSelectedIndex()]);
				maIF.jP_textValue_plate.setValues(ma.barValue,ma.no_color,ma.scale_id);
				maIF.jL_maxBar_plate.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
				maIF.jL_minBar_plate.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
				maIF.ColorSpectrum_M=adaptee.jCB_Gbar1.getSelectedIndex();
				//update main color bar information
	     	   adaptee.jL_Color1.setIcon(adaptee.Gcolor[adaptee.jCB_Gbar1.getSelectedIndex()]);
	     	   adaptee.colorbar.setBar_id(adaptee.jCB_Gbar1.getSelectedIndex());
		 }
		 
		 // These repaints run even when currentColorMap is not 1.
		 adaptee.jTP_Gbar.repaint();		
		maIF.repaint();
       
    }
/**
 * Handles the frame whose title starts with Proximity. The data-map choice is read by position,
 * not text. Indices 1 to 4 select proximity, disparity, distance and stress, each with its own
 * spectrum field and legend radio button; index 0 matches no case.
 */
public void ProximityactionPerformed(java.awt.event.ActionEvent evt) {
	ProximityModellingFrame pmIF =((ProximityModellingFrame)adaptee.desk.getSelectedFrame());
	GAPDisplay gapProximity=pmIF.getgapProximity();
	GAPDisplay gapDisparity=pmIF.getgapDisparity();
	GAPDisplay gapDistance=pmIF.getgapDistance();
	GAPDisplay gapStress=pmIF.getgapStress();
	
	BufferedImage GAPProximityimage=pmIF.getGAPProximityimage();
	BufferedImage GAPDisparityimage=pmIF.getGAPDisparityimage();
	pmIF.getGAPModellingimage();
	BufferedImage GAPDistanceimage=pmIF.getGAPDistanceimage();
	BufferedImage GAPStressimage=pmIF.getGAPStressimage();
	
	int currentColorMap=adaptee.currentColorMap;	
	int object_id=1;
	object_id= adaptee.jCB_dataMaps.getSelectedIndex();						
	
	double dataMax=1.f;
	double dataMin=-1.f;
	double barValue[]=null;
	int length=1;			
	int scale_id=0;
	int ColorSpectrum=1;
	switch(object_id){
	case 1:
			pmIF.ColorSpectrum_Proximity=adaptee.jCB_Gbar1.getSelectedIndex();
			ColorSpectrum=pmIF.ColorSpectrum_Proximity;
			gapProximity.ChangeColor(GAPProximityimage,color_id[ColorSpectrum]);
			dataMax=gapProximity.dataMax;
			dataMin=gapProximity.dataMin;
			length=gapProximity.barValue.length;
			barValue=new double[length];
			System.arraycopy(gapProximity.barValue,0,barValue,0,length);
			scale_id=gapProximity.scale_id;
			pmIF.jRadioB_colorLegend_Proximity.setSelected(true);
			
			break;
	case 2:
		pmIF.ColorSpectrum_Disparity=adaptee.jCB_Gbar1.getSelectedIndex();
		ColorSpectrum=pmIF.ColorSpectrum_Disparity;
		gapDisparity.ChangeColor(GAPDisparityimage,color_id[ColorSpectrum]);
		dataMax=gapDisparity.dataMax;
		dataMin=gapDisparity.dataMin;
		length=gapDisparity.barValue.length;
		barValue=new double[length];
		System.arraycopy(gapDisparity.barValue,0,barValue,0,length);
		barValue=gapDisparity.barValue;
		scale_id=gapDisparity.scale_id;
		pmIF.jRadioB_colorLegend_Disparity.setSelected(true);
		break;
	
	case 3:
		pmIF.ColorSpectrum_Distance=adaptee.jCB_Gbar1.getSelectedIndex();
		ColorSpectrum=pmIF.ColorSpectrum_Distance;
		gapDistance.ChangeColor(GAPDistanceimage,color_id[ColorSpectrum]);
		dataMax=gapDistance.dataMax;
		dataMin=gapDistance.dataMin;
		length=gapDistance.barValue.length;
		barValue=new double[length];
		System.arraycopy(gapDistance.barValue,0,barValue,0,length);
		scale_id=gapDistance.scale_id;
		pmIF.jRadioB_colorLegend_Distance.setSelected(true);
		break;
	
	case 4:
		pmIF.ColorSpectrum_Stress=adaptee.jCB_Gbar1.getSelectedIndex();
		ColorSpectrum=pmIF.ColorSpectrum_Stress;
		gapStress.ChangeColor(GAPStressimage,color_id[ColorSpectrum]);
		dataMax=gapStress.dataMax;
		dataMin=gapStress.dataMin;
		length=gapStress.barValue.length;
		barValue=new double[length];
		System.arraycopy(gapStress.barValue,0,barValue,0,length);
		scale_id=gapStress.scale_id;
		pmIF.jRadioB_colorLegend_Stress.setSelected(true);
		break;
	

	}
	// A data-map index outside 1 to 4 recolors no view, so nothing else changes.
	if(barValue==null)
		return;
	
	// Only a matched case gets past the early return, so ColorSpectrum here always comes from the
	// combo box; its default of 1 is never used for drawing.
	adaptee.jL_Color1.setIcon(adaptee.Gcolor[ColorSpectrum]);
	adaptee.colorbar.setBar_id(ColorSpectrum);
	
	
	//update data matrix information in colorbar
	pmIF.PMcolorLegend.colorBarM.ChangeColorBar(color_id[ColorSpectrum]);
	// The count passed is barValue.length rather than length, so it always equals the size of the
	// array given.
	pmIF.PMcolorLegend.jP_textValueM.setValues(barValue,barValue.length,scale_id);
	pmIF.PMcolorLegend.jL_maxBarM.setText("max: "+String.valueOf(Math.round(dataMax*100)/100.0));
	pmIF.PMcolorLegend.jL_minBarM.setText("min: "+String.valueOf(Math.round(dataMin*100)/100.0)+" ");	
	pmIF.PMcolorLegend.redrawM();		
	
	// As in the other handlers, the adaptee's range labels show the selected map's extremes to two
	// decimals; for example, a max of 12.3456 becomes round(1234.56)=1235 and shows as 12.35.
	adaptee.jL_c2L.setText(String.valueOf(Math.round(dataMin*100)/100.0));
	adaptee.jL_c2R.setText(String.valueOf(Math.round(dataMax*100)/100.0));
	adaptee.jTP_Gbar.repaint();	
	pmIF.repaint();
    
}

}
