/*
 * Turns three square observation-by-observation matrices (proximity, disparity, distance) into six
 * scatter plots on tabs, with a status line of fit measures, inside a closable internal frame.
 * CD_Performed does all the work in one pass. It flattens the upper triangle into per-pair rows,
 * computes per-row stress shares and SSTRESS, builds the pair-index table matrixID, creates the
 * plots and fills the label. The fields it sets (no_obs, no_size, matrixID, CLmain,
 * Distance_vs_DisparityData and the fit values) are read later by updateColor and calculateCCC, so
 * those two only work after CD_Performed has run.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jmathplot.gui.Plot2DPanel;
import org.jmathplot.gui.Plot3DPanel;

//display all diagnostic plots, which is started from combination window
class ConDiagnosticPlotFrame extends JInternalFrame implements ActionListener,
  TableModelListener {
  private static final long serialVersionUID = 1L;
	CalraVio_2 adaptee;
  JTabbedPane jTP_plots;
  
  //scatter point setting
  int no_obs; //the number of observations
  /**
   * Number of distinct pairs, n(n-1)/2; every per-pair array and every value stored in matrixID
   * runs over 0..no_size-1.
   */
  int no_size;
  int start_x=20;
  int start_y=20;
  int hspace=10;
  int vspace=10;
  int Y_width=20;
  int nameWidth=160;
  /**
   * CLmain holds one color per pair and is handed to the five pair plots and rewritten by
   * updateColor; CLobs holds one color per observation for the stress-proportion plot.
   */
  Color[] CLmain;
  Color[] CLobs;
  /**
   * Row a lists the pair index of observation a with each other observation, in ascending order of
   * that other observation, which is why it has n-1 columns.
   */
  int[][] matrixID;
  int plot_r_width=300;
  int plot_r_height=300;
  int[] StressRank=null;
  
  Plot2DPanel Disparity_vs_Proximity_plot2d; 
  Plot2DPanel Distance_vs_Proximity_plot2d; 
  Plot2DPanel Distance_vs_Disparity_plot2d; 
  Plot2DPanel Stress_vs_Disparity_plot2d;
  Plot2DPanel StressProportion_plot2d;

  Plot3DPanel Proximity_vs_Disparity_vs_Distance_plot3d;
  
  /**
   * Kept as a field so calculateCCC can recompute the correlation on a subset of pairs.
   */
  double[][] Distance_vs_DisparityData;
  JLabel jL_ccc;
  double CopheneticCC = 0;
  double SSTRESS = 0;
  double Rsquare=0;
  
  JScrollPane jSP_GAP;
  JPanel jP_desk;

  ConDiagnosticPlotFrame(CalraVio_2 adaptee) {
    super("", true, true, true, true);
    this.adaptee = adaptee;
    // The empty title and four true flags make the frame resizable, closable, maximizable and
    // iconifiable.
    this.addInternalFrameListener( new myInternalFrameEvent( adaptee, this ) );
  }

  private void jbInit() throws Exception {

  }

  void setPointSelection(boolean[] isSelect){
    
  }
  //draw all diagnostic plots into six panels respectively
  public void CD_Performed(int data_id, double[][] Proximity, double[][] Disparity, double[][] Distance, int no_obs){
    this.no_obs = no_obs;
    
    // Marks this data set as the current one on the main window before its names are read.
    adaptee.atfile=data_id;
    int atfile = data_id;    
    // The observations are the columns when their count equals the column count, otherwise the
    // rows; the chosen array must hold at least no_obs names.
    String[] name = (no_obs == adaptee.myfile[atfile].no_col) ? adaptee.myfile[atfile].col_name : adaptee.myfile[atfile].row_name;
    JPanel jP_top = new JPanel();
    jP_top.setLayout(new FlowLayout(FlowLayout.LEFT));
    jP_top.setBorder(BorderFactory.createEtchedBorder( ));

    // For example, 4 observations give 6 pairs.
    no_size = (no_obs*(no_obs-1)/2);
    
    //the plot datas
    double[][] Disparity_vs_ProximityData = new double[no_size][2];
    double[][] Distance_vs_ProximityData = new double[no_size][2];
    this.Distance_vs_DisparityData = new double[no_size][2];
    double[][] Stress_vs_DisparityData = new double[no_size][2];
    double[][] Proximity_vs_Disparity_vs_DistanceData = new double[no_size][3];
    double[][] StressProportionData = new double[no_obs][2];
    String DataName[] = new String[no_size];
     
    // c numbers the pairs in row-major upper-triangle order: for 4 observations (0,1)=0, (0,2)=1,
    // (0,3)=2, (1,2)=3, (1,3)=4, (2,3)=5; matrixID below reproduces this numbering.
    int c=0;
    for (int i=0;i<no_obs;i++) {
      for (int j=i+1;j<no_obs;j++) {
        Disparity_vs_ProximityData[c][0] = Proximity[i][j];
        Disparity_vs_ProximityData[c][1] = Disparity[i][j];

        Distance_vs_ProximityData[c][0] = Proximity[i][j];
        // Distance is plotted as 1-Distance here and in the 3D plot, while the other plots use it
        // unchanged.
        Distance_vs_ProximityData[c][1] = 1-Distance[i][j];

        this.Distance_vs_DisparityData[c][0] = Disparity[i][j];
        this.Distance_vs_DisparityData[c][1] = Distance[i][j];

        Stress_vs_DisparityData[c][0] = Disparity[i][j];
        // Residual of each pair: distance minus disparity.
        Stress_vs_DisparityData[c][1] = Distance[i][j]-Disparity[i][j];

        Proximity_vs_Disparity_vs_DistanceData[c][0] = Proximity[i][j];
        Proximity_vs_Disparity_vs_DistanceData[c][1] = Disparity[i][j];
        Proximity_vs_Disparity_vs_DistanceData[c][2] = 1-Distance[i][j];

        DataName[c] = "("+name[i]+","+name[j]+")";
        c++;
      }
    }

    double []numerator=new double[no_obs]; //* STRESS
    double denominator=0;//** STRESS +++
    double formula5=0;
    double ai=0;
    double tmp=0;
    double all=0;
    // Unlike the pair loop, this runs over the full matrix, diagonal and both triangles included,
    // so each off-diagonal pair counts once in each of its two rows.
    for(int i=0;i<no_obs;i++){
      ai=0;
      tmp=0;
      for(int j=0;j<no_obs;j++){
        // Squared difference of the squared values, (D^2-d^2)^2; numerator[i] collects row i's
        // total and all collects the grand total.
        tmp = (Distance[i][j]*Distance[i][j]-Disparity[i][j]*Disparity[i][j])*(Distance[i][j]*Distance[i][j]-Disparity[i][j]*Disparity[i][j]);
        ai=ai+tmp;
        //SSTRESS
        formula5+=Distance[i][j]*Distance[i][j]*Distance[i][j]*Distance[i][j];
      }
      //* STRESS
      all+=ai;
      //* STRESS
      numerator[i]=ai;
    }
    
    //for establish the ranking in the proportion plot
    StressRank=new int[no_obs];
    StatMath sm=new StatMath();
    int[] rank=new int[no_obs];
    rank=sm.getRank(numerator,no_obs);
    for (int i=0;i<no_obs;i++){
        // Reverses the rank from StatMath.getRank so that rank 0 maps to n-1 and rank n-1 maps to
        // 0; StressRank keeps the same value.
        StressProportionData[i][0]=no_obs-rank[i]-1;
        // Each row's share of the total stress is a fraction between 0 and 1, and the shares sum
        // to 1; if all is zero, every share is NaN.
        StressProportionData[i][1]=(double)numerator[i]/all;        
        StressRank[i]=(int)(no_obs-rank[i]-1);        
    }
    //SSTRESS
    SSTRESS=Math.sqrt(all/formula5);
    
    //convert duplicate number to matrix again
    this.matrixID=new int[no_obs][no_obs-1];
    for (int i=0;i<=no_obs-2;i++){
      for (int j=i+1;j<=no_obs-1;j++){
        // Closed form of the pair numbering above: for 4 observations, pair (1,3) gives 1*4-1+1=4.
        matrixID[i][j-1]=i*no_obs-i*(i+1)/2+(j-(i+1)); 
      } 
    }
    // Fills the lower part so row j also reaches the pairs where it is the second member; for row
    // 2 of 4 the result is matrixID[2] = {1, 3, 5}, for partners 0, 1 and 3.
    for (int j=1;j<=no_obs-1;j++){
      for (int i=0;i<=j-1;i++){
        matrixID[j][i]=i*no_obs-i*(i+1)/2+(j-(i+1)); 
      } 
    }

    //the sacle datas
    CLmain = new Color[no_size];
    // The array starts with null entries and is shared by all five pair plots; updateColor fills
    // it later.
    Disparity_vs_Proximity_plot2d   = new Plot2DPanel(Disparity_vs_ProximityData, "SCATTER", DataName, CLmain, no_size);
    Distance_vs_Proximity_plot2d   = new Plot2DPanel(Distance_vs_ProximityData, "SCATTER", DataName, CLmain, no_size);
    Distance_vs_Disparity_plot2d   = new Plot2DPanel(this.Distance_vs_DisparityData, "SCATTER", DataName, CLmain, no_size);
    Stress_vs_Disparity_plot2d   = new Plot2DPanel(Stress_vs_DisparityData, "SCATTER", DataName, CLmain, no_size);
    Proximity_vs_Disparity_vs_Distance_plot3d   = new Plot3DPanel(Proximity_vs_Disparity_vs_DistanceData, "SCATTER", DataName, CLmain, no_size);
    CLobs = new Color[no_obs];
    StressProportion_plot2d   = new Plot2DPanel(StressProportionData, "SCATTER", name, CLobs, no_obs);

    Disparity_vs_Proximity_plot2d.setAxesLabels("Proximity", "Disparity") ;  
    Disparity_vs_Proximity_plot2d.setBorder(BorderFactory.createEtchedBorder());
    Distance_vs_Proximity_plot2d.setAxesLabels("Proximity", "Distance") ;  
    Distance_vs_Proximity_plot2d.setBorder(BorderFactory.createEtchedBorder());
    Distance_vs_Disparity_plot2d.setAxesLabels("Disparity", "Distance") ;  
    Distance_vs_Disparity_plot2d.setBorder(BorderFactory.createEtchedBorder());
    Stress_vs_Disparity_plot2d.setAxesLabels("Disparity", "Stress") ;  
    Stress_vs_Disparity_plot2d.setBorder(BorderFactory.createEtchedBorder());
    StressProportion_plot2d.setAxesLabels("ID", "Stress(%)") ;
    StressProportion_plot2d.setBorder(BorderFactory.createEtchedBorder());

    Proximity_vs_Disparity_vs_Distance_plot3d.setAxesLabels("Proximity", "Disparity", "Distance") ; 
    Proximity_vs_Disparity_vs_Distance_plot3d.setBorder(BorderFactory.createEtchedBorder());

    StressProportion_plot2d.setFixedBounds(0,0,no_obs);
    
    //the attribute of consistency
    double [][] corr = new double[2][2]; 
    StatMath SM_obj = new StatMath();
    corr = SM_obj.correlation(Distance_vs_DisparityData, no_size, 2);
    // Off-diagonal entry of the 2x2 result of correlating disparity with distance over all pairs.
    CopheneticCC =  corr[0][1];	
    Rsquare = CopheneticCC*CopheneticCC;
    jL_ccc = new JLabel();
    jL_ccc.setBackground(Color.white);
    // Values are rounded to three decimals, so 0.98765 becomes 988/1000 = 0.988.
    jL_ccc.setText("SSTRESS: "+(double) Math.round(SSTRESS*1000)/1000+", "+"CCC["+this.no_size+"]: "+(double) Math.round(CopheneticCC*1000)/1000+" (R^2:"+(double) Math.round(Rsquare*1000)/1000+")");
    
    jTP_plots = new JTabbedPane(JTabbedPane.TOP);
    //plots
    jTP_plots.addTab("Disparity vs. Proximity", Disparity_vs_Proximity_plot2d);
    jTP_plots.addTab("Distance vs. Proximity", Distance_vs_Proximity_plot2d);
    jTP_plots.addTab("Distance vs. Disparity", Distance_vs_Disparity_plot2d);
    jTP_plots.addTab("3D Plot", Proximity_vs_Disparity_vs_Distance_plot3d);
    jTP_plots.addTab("Stress vs. Disparity", Stress_vs_Disparity_plot2d);
    jTP_plots.addTab("Stress Proportion", StressProportion_plot2d);

    this.getContentPane().add(jTP_plots, BorderLayout.CENTER);
    this.getContentPane().add(jL_ccc, BorderLayout.SOUTH);
  }
  
  public void tableChanged(TableModelEvent e){
    System.out.println("table change");
  }
  
  /**
   * Gives every pair that contains observation at the color of its partner. j walks all
   * observations except at, while c steps through row at of matrixID; at=2 of 4 sets
   * CLmain[1]=CLin[0], CLmain[3]=CLin[1] and CLmain[5]=CLin[3]. CLin needs at least no_obs
   * entries.
   */
  public void updateColor(Color[] CLin, int at){
    int c=0;
      for (int j=0;j<no_obs;j++){
        if (j!=at) {
            CLmain[matrixID[at][c]]=CLin[j];  
            c++;
        }
      }
  }
  
  public void actionPerformed(ActionEvent e){
  }
  
  /**
   * id holds pair indices into Distance_vs_DisparityData; the method correlates just those pairs
   * and appends the result to the label beside the overall values. A single pair has no
   * correlation, so that case prints 1.0 for both values. The return value is always 0.
   */
  double calculateCCC(int[] id){
    int no_observe=0;
    no_observe=id.length;
    if (no_observe!=1){
      double [][] CCCData = new double[no_observe][2]; 
      for (int i=0;i<no_observe;i++){
        CCCData[i][0]=Distance_vs_DisparityData[id[i]][0];
        CCCData[i][1]=Distance_vs_DisparityData[id[i]][1];
      }
      double [][] corr = new double[2][2]; 
      StatMath SM_obj = new StatMath();
      corr = SM_obj.correlation(CCCData, no_observe, 2);
      double subCopheneticCC=corr[0][1];	
      double subRsquare=subCopheneticCC*subCopheneticCC;
      jL_ccc.setText("SSTRESS: "+(double) Math.round(SSTRESS*1000)/1000+", "+"CCC["+this.no_size+"]: "+(double) Math.round(CopheneticCC*1000)/1000+" (R^2:"+(double) Math.round(Rsquare*1000)/1000+")"+", \t"+"subCCC("+no_observe+"): "+(double) Math.round(subCopheneticCC*1000)/1000+" (R^2:"+(double) Math.round(subRsquare*1000)/1000+")");
      CCCData=null;
      corr = null;
      SM_obj = null;
      return 0;
    } else{
      jL_ccc.setText("SSTRESS: "+(double) Math.round(SSTRESS*1000)/1000+", "+"CCC["+this.no_size+"]: "+(double) Math.round(CopheneticCC*1000)/1000+" (R^2:"+(double) Math.round(Rsquare*1000)/1000+")"+", \t"+"subCCC["+no_observe+"]:"+1.0+" (R^2:"+1.0+")");
      return 0;
    }
  }
  
}
