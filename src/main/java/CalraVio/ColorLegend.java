/*
 * Builds a vertical color legend panel for one chosen display: a max label, a color bar drawn by a
 * GAPDisplay, a min label and a column of scale values beside the bar. An object id, stored first
 * by setObjectGAP, setObject or setObjectBW, picks the display from which runGAP, runPM or runBW
 * reads its range, bar values, scale id and spectrum index. The setter must therefore be called
 * before the matching run method. Each run method rebuilds the inner desk panel with absolute
 * positions. The switch methods then swap the value column for a rotated condition-name panel and
 * back, tracked by two flags.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Keeps the adaptee for spectrum colors and the condition combo box. It also keeps the components
 * of the most recently built legend, so the redraw and switch methods can reach them after a run
 * method returns.
 */
public class ColorLegend extends JPanel{
  // this class control the Color legend.
  private static final long serialVersionUID = 1L;
  CalraVio_2 adaptee;
  ConditonText condText;
  /**
   * True while matrix mode wants the value column rather than the condition text;
   * MatrixContionSetEnabled is the one method that changes it, and ChangeToOtherDataMaps only
   * reads it.
   */
  boolean isCurrentMatrixCondition= true;
  /**
   * True while the value column is on the desk panel; both switch methods update it, and
   * ChangeToOtherDataMaps checks it before restoring the column.
   */
  boolean isVaule= true;

  GAPDisplay colorBarM;
  JLabel jL_minBarM;
  JLabel jL_maxBarM;

  TextValue jP_textValueM;
  /**
   * Selects the source display inside the run methods; the start value 1 picks gaprow in runGAP,
   * gapProximity in runPM and gapeB in runBW.
   */
  int object_id=1;
  /**
   * Replaced by every run method; redraw, redrawM and both switch methods dereference it, so one
   * run method has to be called before any of them.
   */
  JPanel jP_deskM;
  /**
   * Leaves adaptee unset, while the run methods read adaptee.color_id and ConditonText.paint reads
   * adaptee's combo box.
   */
  ColorLegend(){}
  
  public ColorLegend(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }
  
  public void redraw(){
    jP_deskM.repaint();
  }
  
  /**
   * Only stores the id; the legend shows the new display after the next runGAP call, not at once.
   */
  public void setObjectGAP(int object_id){
    this.object_id = object_id;
  }
  
  /**
   * Reads one of seven GAPFrame displays by object_id (0 gap, 1 gaprow, 2 gapcol, 3 gapYd, 4
   * gapYc, 5 gapXd, 6 gapXc), together with the matching spectrum index from gapIF, then lays out
   * the legend. An id outside 0 to 6 keeps the defaults: range -1 to 1, null bar values, scale id
   * 0 and spectrum index 0.
   */
  public void runGAP(GAPFrame gapIF){
    // Pixel gaps and margins shared by the absolute layout below.
    int hspace = 10;
    int vspace = 10;
    int startx = 10;
    int starty = 10;

    GAPDisplay gap = gapIF.getgap();
    GAPDisplay gaprow = gapIF.getgaprow();
    GAPDisplay gapcol = gapIF.getgapcol();
    
    GAPDisplay gapYd= gapIF.getgapYd();
    GAPDisplay gapYc= gapIF.getgapYc();
    GAPDisplay gapXd= gapIF.getgapXd();
    GAPDisplay gapXc= gapIF.getgapXc();
    
    // With a null layout nothing is positioned automatically, which is why every child below gets
    // explicit bounds.
    jP_deskM= new JPanel();  //controller panel.
    jP_deskM.setLayout(null);
    jP_deskM.setBackground(Color.white);
    jP_deskM.setBorder(BorderFactory.createEtchedBorder());
    
    // Width in pixels of the max and min label panels and of the value column.
    int w= 80;
    
    double dataMax=1;
    double dataMin=-1;
    double barValue[]=null;
    int scale_id=0;
    int cid=0;
    int length;
    switch(object_id){
      case 0:
        dataMax = gap.dataMax;
        dataMin = gap.dataMin;
        length = gap.barValue.length;
        barValue= new double[length];
        // Copies the bar values so the legend holds its own array rather than the display's.
        System.arraycopy(gap.barValue,0,barValue,0,length);
        scale_id=gap.scale_id;
        cid=gapIF.ColorSpectrum_M;
        break;
      case 1:
        dataMax = gaprow.dataMax;
        dataMin = gaprow.dataMin;
        length = gaprow.barValue.length;
        barValue= new double[length];
        System.arraycopy(gaprow.barValue,0,barValue,0,length);
        scale_id=gaprow.scale_id;
        cid=gapIF.ColorSpectrum_R;
        break;
      case 2:
        dataMax = gapcol.dataMax;
        dataMin = gapcol.dataMin;
        length = gapcol.barValue.length;
        barValue= new double[length];
        System.arraycopy(gapcol.barValue,0,barValue,0,length);
        scale_id=gapcol.scale_id;
        cid=gapIF.ColorSpectrum_C;
        break;
     case 3:
       dataMax = gapYd.dataMax;
       dataMin = gapYd.dataMin;
       length = gapYd.barValue.length;
       barValue= new double[length];
       System.arraycopy(gapYd.barValue,0,barValue,0,length);
       scale_id=gapYd.scale_id;
       cid=gapIF.ColorSpectrum_Yd;
       break;
     case 4:
       dataMax = gapYc.dataMax;
       dataMin = gapYc.dataMin;
       length = gapYc.barValue.length;
       barValue= new double[length];
       System.arraycopy(gapYc.barValue,0,barValue,0,length);
       scale_id=gapYc.scale_id;
       cid=gapIF.ColorSpectrum_Yc;
       break;
    case 5:
      dataMax = gapXd.dataMax;
      dataMin = gapXd.dataMin;
      length = gapXd.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapXd.barValue,0,barValue,0,length);
      scale_id=gapXd.scale_id;
      cid=gapIF.ColorSpectrum_Xd;
      break;
    case 6:
      dataMax = gapXc.dataMax;
      dataMin = gapXc.dataMin;
      length = gapXc.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapXc.barValue,0,barValue,0,length);
      scale_id=gapXc.scale_id;
      cid=gapIF.ColorSpectrum_Xc;
      break;
     }
    // Rounds to two decimals for the label: dataMax 3.14159 gives Math.round(314.159) = 314, then
    // 314/100.0 = 3.14.
    jL_maxBarM= new JLabel("max: "+String.valueOf(Math.round(dataMax*100.0)/100.0), JLabel.LEFT);
    JPanel jP_maxBarM=new JPanel();
    jP_maxBarM.add(jL_maxBarM);
    jP_maxBarM.setOpaque(false);
    jP_maxBarM.setSize(new Dimension(w,20));
    // The label panel sits at x -4, just past the desk's left edge; the bar starts below its
    // 20-pixel height.
    jP_maxBarM.setBounds(-4,0,jP_maxBarM.getWidth(),jP_maxBarM.getHeight());
    
    colorBarM =new GAPDisplay();
    colorBarM.addBox = true;
    // Builds the bar data from the spectrum that cid selects through adaptee.color_id, so cid must
    // be a valid index into that array.
    colorBarM.makeBarData(false,adaptee.color_id[cid]);
    colorBarM.r_width = 18;
    // The bar is 202 pixels tall and starts at y 10+20 = 30, so the min label below it starts at
    // 10+20+202 = 232.
    colorBarM.r_height =200+2;
    colorBarM.setBounds(startx,starty+jP_maxBarM.getHeight(),colorBarM.r_width,colorBarM.r_height);

    jL_minBarM= new JLabel("min: "+String.valueOf(Math.round(dataMin*100.0)/100.0)+" ", JLabel.LEFT);
    JPanel jP_minBarM=new JPanel();
    jP_minBarM.add(jL_minBarM);
    jP_minBarM.setOpaque(false);
    jP_minBarM.setSize(new Dimension(w,20));
    jP_minBarM.setBounds(-4,starty+jP_maxBarM.getHeight()+colorBarM.r_height,jP_minBarM.getWidth(),jP_minBarM.getHeight());
    
    jP_textValueM =new TextValue(1);
    jP_textValueM.set_id =2;
    jP_textValueM.setFontSize(12);
    jP_textValueM.r_width = w;
    // The value column is 216 pixels tall and starts at y 30-5 = 25. It therefore reaches 5 pixels
    // above the bar's top and 9 pixels below its bottom at 232.
    jP_textValueM.r_height = colorBarM.r_height+14;
    jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,jP_textValueM.r_height));
    // Here the count passed is the bar's no_color, whereas runPM and runBW pass barValue.length.
    jP_textValueM.setValues(barValue,colorBarM.no_color,scale_id);
    // x = 10+18+10 = 38, one hspace to the right of the bar.
    jP_textValueM.setBounds(startx+colorBarM.r_width+hspace,starty+jP_maxBarM.getHeight()-vspace/2,jP_textValueM.r_width,jP_textValueM.r_height);
    
    jP_deskM.add(jP_maxBarM);
    jP_deskM.add(colorBarM);
    jP_deskM.add(jP_minBarM);
    jP_deskM.add(jP_textValueM);
    // Preferred size works out to width 18+80 = 98 and height 10+20+202+20+20 = 272.
    jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width+jP_textValueM.r_width,starty+jP_maxBarM.getHeight()+colorBarM.r_height+jP_minBarM.getHeight()+2*vspace));
    add(jP_deskM, BorderLayout.CENTER);
    setBackground(Color.white);
    // Built with the same bounds as the value column but not added yet;
    // MatrixContionSetEnabled(false) swaps it in.
    condText= new ConditonText();
    condText.r_width =w;
    condText.r_height = colorBarM.r_height+14;
    condText.setSize(new Dimension(jP_textValueM.r_width,jP_textValueM.r_height));
    condText.setBounds(startx+colorBarM.r_width+hspace,starty+jP_maxBarM.getHeight()-vspace/2,condText.r_width,condText.r_height);
  }

  /**
   * Swaps the children only when the requested mode differs from isCurrentMatrixCondition, so
   * repeated calls with the same argument do nothing. Each swap is followed by revalidate so the
   * desk lays out again. isVaule is kept in step so that ChangeToOtherDataMaps knows which child
   * is present.
   */
  public void MatrixContionSetEnabled(boolean isMatrix){
    if(isMatrix){
      if(isCurrentMatrixCondition==false){
        jP_deskM.add(jP_textValueM);
        jP_deskM.remove(condText);
        isCurrentMatrixCondition=true;
        jP_deskM.revalidate();
        isVaule=true;
      }
    }else{
      if(isCurrentMatrixCondition==true){
        jP_deskM.remove(jP_textValueM);
        jP_deskM.add(condText);
        isCurrentMatrixCondition=false;
        jP_deskM.revalidate(); 
        isVaule=false;
      }
    }
  }
  
  /**
   * Paints the currently selected condition name from adaptee's combo box, turned a quarter turn
   * counterclockwise so that it reads from bottom to top.
   */
  class ConditonText extends JPanel{
    int r_width;
    int r_height;
    public void paint(Graphics g){
      int fontsize=14;
      String NameCondition =(String) adaptee.jCB_Condition.getSelectedItem();
      Graphics2D g2 = (Graphics2D)g;
      FontRenderContext frc = g2.getFontRenderContext();
      int width=0;
      // Measures the name in the graphics' current font; the width is needed to centre it.
      Rectangle2D bounds=g2.getFont().getStringBounds(NameCondition,frc);
      width=(int)bounds.getWidth();
      g2.setColor(Color.black);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Font lf=new Font("Courier New",Font.PLAIN,fontsize);
      // draw the condition name vertically, centred on the panel height
      g2.rotate(-Math.PI/2);
      // After rotate(-PI/2), user x maps to device -y, so the x offset centres the text along the
      // panel height, and its baseline sits at device x 10. Example: r_height 216 and width 60
      // give x -138, so the text spans device y 138 up to 78, centred on 108.
      g2.drawString(NameCondition,-r_height/2-width/2,10);
    }
  }
  
  /**
   * With isRawData true, the condition panel replaces the value column, but only when matrix mode
   * is off. With false, the value column comes back if isVaule says it was removed.
   * isCurrentMatrixCondition is never changed here, so the earlier matrix mode survives a data-map
   * change.
   */
  public void ChangeToOtherDataMaps(boolean isRawData ){
    if(isRawData){
      if(isCurrentMatrixCondition == false){
        jP_deskM.remove(jP_textValueM);
        jP_deskM.add(condText);
        isVaule=false;
        jP_deskM.revalidate(); 
      }
    }else{
      if(isVaule ==false){
        jP_deskM.remove(condText);
        jP_deskM.add(jP_textValueM);
        isVaule=true;
        jP_deskM.revalidate();
      }
    }
  }
  
  public void redrawM(){
    jP_deskM.repaint();
  }

  /**
   * Only stores the id used by the next runPM call.
   */
  public void setObject(int object_id){
    this.object_id = object_id;
  }
 
  /**
   * Same layout as runGAP, but it reads one of four ProximityModellingFrame displays: 1 proximity,
   * 2 disparity, 3 distance, 4 stress. It builds no condition panel and reads barValue.length, so
   * object_id must be 1 to 4 for the call to complete.
   */
  public void runPM(ProximityModellingFrame pmIF){
    int hspace = 10;
    int vspace = 10;
    int startx = 10;
    int starty = 10;
    
    GAPDisplay gapProximity = pmIF.getgapProximity();
    GAPDisplay gapDisparity  = pmIF.getgapDisparity();
    GAPDisplay gapDistance = pmIF.getgapDistance();
    GAPDisplay gapStress = pmIF.getgapStress();
    
    double dataMax=1;
    double dataMin=-1;
    double barValue[]=null;
    int scale_id=0;
    int cid=0;
    int length;
    
    switch(object_id){
    case 1:
      dataMax = gapProximity.dataMax;
      dataMin = gapProximity.dataMin;
      length = gapProximity.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapProximity.barValue,0,barValue,0,length);
      scale_id=gapProximity.scale_id;
      cid=pmIF.ColorSpectrum_Proximity;
      break;
    case 2:
      dataMax = gapDisparity.dataMax;
      dataMin = gapDisparity.dataMin;
      length = gapDisparity.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapDisparity.barValue,0,barValue,0,length);
      barValue= gapDisparity.barValue;
      scale_id=gapDisparity.scale_id;
      cid=pmIF.ColorSpectrum_Disparity;
      break;
    case 3:
      dataMax = gapDistance.dataMax;
      dataMin = gapDistance.dataMin;
      length = gapDistance.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapDistance.barValue,0,barValue,0,length);
      scale_id=gapDistance.scale_id;
      cid=pmIF.ColorSpectrum_Distance;
      break;
    case 4:
      dataMax = gapStress.dataMax;
      dataMin = gapStress.dataMin;
      length = gapStress.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapStress.barValue,0,barValue,0,length);
      scale_id=gapStress.scale_id;
      cid=pmIF.ColorSpectrum_Stress;
      break;
    }
    
    // The desk is built after the switch here, the reverse of runGAP's order; this has no effect
    // because the switch only sets locals.
    jP_deskM= new JPanel();  //controller panel.
    jP_deskM.setLayout(null);
    jP_deskM.setBackground(Color.white);
    jP_deskM.setBorder(BorderFactory.createEtchedBorder());
    
    int w= 80;
    
    jL_maxBarM= new JLabel("max: "+String.valueOf(Math.round(dataMax*100.0)/100.0), JLabel.LEFT);
    JPanel jP_maxBarM=new JPanel();
    jP_maxBarM.add(jL_maxBarM);
    jP_maxBarM.setOpaque(false);
    jP_maxBarM.setSize(new Dimension(w,20));
    jP_maxBarM.setBounds(-4,0,jP_maxBarM.getWidth(),jP_maxBarM.getHeight());
    
    colorBarM =new GAPDisplay();
    colorBarM.addBox = true;
    colorBarM.makeBarData(false,adaptee.color_id[cid]);
    colorBarM.r_width = 18;
    colorBarM.r_height =200+2;
    colorBarM.setBounds(startx,starty+jP_maxBarM.getHeight(),colorBarM.r_width,colorBarM.r_height);

    jL_minBarM= new JLabel("min: "+String.valueOf(Math.round(dataMin*100.0)/100.0)+" ", JLabel.LEFT);
    JPanel jP_minBarM=new JPanel();
    jP_minBarM.add(jL_minBarM);
    jP_minBarM.setOpaque(false);
    jP_minBarM.setSize(new Dimension(w,20));
    jP_minBarM.setBounds(-4,starty+jP_maxBarM.getHeight()+colorBarM.r_height,jP_minBarM.getWidth(),jP_minBarM.getHeight());
    
    jP_textValueM =new TextValue(1);
    jP_textValueM.set_id =2;
    jP_textValueM.setFontSize(12);
    jP_textValueM.r_width = w;
    jP_textValueM.r_height = colorBarM.r_height+14;
    jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,jP_textValueM.r_height));
    jP_textValueM.setValues(barValue, barValue.length,scale_id);
    jP_textValueM.setBounds(startx+colorBarM.r_width+hspace,starty+jP_maxBarM.getHeight()-vspace/2,jP_textValueM.r_width,jP_textValueM.r_height);
    
    jP_deskM.add(jP_maxBarM);
    jP_deskM.add(colorBarM);
    jP_deskM.add(jP_minBarM);
    jP_deskM.add(jP_textValueM);
    jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width+jP_textValueM.r_width,starty+jP_maxBarM.getHeight()+colorBarM.r_height+jP_minBarM.getHeight()+2*vspace));
    add(jP_deskM, BorderLayout.CENTER);
    setBackground(Color.white);
  }
  
  /**
   * Only stores the id used by the next runBW call.
   */
  public void setObjectBW(int object_id){
    this.object_id = object_id;
  }
  
  /**
   * Same layout for a BWFrame: 0 reads gapR, 1 gapeB and 3 gapZ. Like runPM it reads
   * barValue.length, so object_id must be one of these three values.
   */
  public void runBW(BWFrame bwIF){
    int hspace = 10;
    int vspace = 10;
    int startx = 10;
    int starty = 10;

    GAPDisplay gapR= bwIF.getgapR();
    GAPDisplay gapeB= bwIF.getgapeB();
    GAPDisplay gapZ= bwIF.getgapZ();
    
    double dataMax=1;
    double dataMin=-1;
    double barValue[]=null;
    int scale_id=0;
    int cid=0;
    int length;
    switch(object_id){
     case 0:
       dataMax = gapR.dataMax;
       dataMin = gapR.dataMin;
       length = gapR.barValue.length;
       barValue= new double[length];
       System.arraycopy(gapR.barValue,0,barValue,0,length);
       scale_id=gapR.scale_id;
       cid=bwIF.ColorSpectrum_RBW;
       break;
     case 1:
       dataMax = gapeB.dataMax;
       dataMin = gapeB.dataMin;
       length = gapeB.barValue.length;
       barValue= new double[length];
       System.arraycopy(gapeB.barValue,0,barValue,0,length);
       scale_id=gapeB.scale_id;
       cid=bwIF.ColorSpectrum_eBW;
       break;
    case 3:
      dataMax = gapZ.dataMax;
      dataMin = gapZ.dataMin;
      length = gapZ.barValue.length;
      barValue= new double[length];
      System.arraycopy(gapZ.barValue,0,barValue,0,length);
      scale_id=gapZ.scale_id;
      cid=bwIF.ColorSpectrum_Z;
      break;
     }
    jP_deskM= new JPanel();  //controller panel.
    jP_deskM.setLayout(null);
    jP_deskM.setBackground(Color.white);
    jP_deskM.setBorder(BorderFactory.createEtchedBorder());
    
    int w= 80;
    
    jL_maxBarM= new JLabel("max: "+String.valueOf(Math.round(dataMax*100.0)/100.0), JLabel.LEFT);
    JPanel jP_maxBarM=new JPanel();
    jP_maxBarM.add(jL_maxBarM);
    jP_maxBarM.setOpaque(false);
    jP_maxBarM.setSize(new Dimension(w,20));
    jP_maxBarM.setBounds(-4,0,jP_maxBarM.getWidth(),jP_maxBarM.getHeight());
    
    colorBarM =new GAPDisplay();
    colorBarM.addBox = true;
    colorBarM.makeBarData(false,adaptee.color_id[cid]);
    colorBarM.r_width = 18;
    colorBarM.r_height =200+2;
    colorBarM.setBounds(startx,starty+jP_maxBarM.getHeight(),colorBarM.r_width,colorBarM.r_height);

    jL_minBarM= new JLabel("min: "+String.valueOf(Math.round(dataMin*100.0)/100.0)+" ", JLabel.LEFT);
    JPanel jP_minBarM=new JPanel();
    jP_minBarM.add(jL_minBarM);
    jP_minBarM.setOpaque(false);
    jP_minBarM.setSize(new Dimension(w,20));
    jP_minBarM.setBounds(-4,starty+jP_maxBarM.getHeight()+colorBarM.r_height,jP_minBarM.getWidth(),jP_minBarM.getHeight());
    
    jP_textValueM =new TextValue(1);
    jP_textValueM.set_id =2;
    jP_textValueM.setFontSize(12);
    jP_textValueM.r_width = w;
    jP_textValueM.r_height = colorBarM.r_height+14;
    jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,jP_textValueM.r_height));
    jP_textValueM.setValues(barValue, barValue.length,scale_id);
    jP_textValueM.setBounds(startx+colorBarM.r_width+hspace,starty+jP_maxBarM.getHeight()-vspace/2,jP_textValueM.r_width,jP_textValueM.r_height);
    
    jP_deskM.add(jP_maxBarM);
    jP_deskM.add(colorBarM);
    jP_deskM.add(jP_minBarM);
    jP_deskM.add(jP_textValueM);
    jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width+jP_textValueM.r_width,starty+jP_maxBarM.getHeight()+colorBarM.r_height+jP_minBarM.getHeight()+2*vspace));
    add(jP_deskM, BorderLayout.CENTER);
    setBackground(Color.white);
  }
}
