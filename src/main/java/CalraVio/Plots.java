/*
 * Builds jmathplot scatter and line panels from row-major data arrays and shows each one in a
 * PlotView window tied to the adaptee frame. Each plotting method replaces plot2d or plot3d with
 * the new panel, so set2DLabel and set3DLabel act on the panel built most recently and are meant
 * to be called after a plot method. The Updated variants keep one cached PlotView per dimension
 * and refresh it instead of opening a new window. givenLocation stores index pairs that
 * ScatterPlot3DwithEdges_double later reads to colour matching edges red.
 */
package CalraVio;

import java.awt.Color;

import org.jmathplot.gui.Plot2DPanel;
import org.jmathplot.gui.Plot3DPanel;
import org.jmathplot.gui.plotObjects.Line;
import org.jmathplot.gui.plotObjects.RelativeCoord;

public class Plots
  {
  CalraVio_2 adaptee;
  Plot2DPanel plot2d;
  Plot3DPanel plot3d;
  /**
   * Cached windows reused by the Updated methods; each stays null until its first call.
   */
  PlotView ScatterPlot2D_PlotView = null;
  PlotView ScatterPlot3D_PlotView = null;
  /**
   * Holds no_lo rows of two point indices, filled by givenLocation.
   */
  double[][] location;
  int no_lo;
  Plots(){}
  Plots(CalraVio_2 adaptee){
    this.adaptee = adaptee;
  }
  
  /**
   * Opens a new window on every call and passes no series names.
   */
  public void ScatterPlot(double[][] PlotData, String title, Color[] CL,
                          int no_row)
  {
    String[] name = null;
    plot2d = new Plot2DPanel(PlotData,"SCATTER",name,CL,no_row);
    new PlotView(adaptee,title,plot2d);
  }
  
  public void ScatterPlot(double[][] PlotData, String title, String[] name,
                          Color[] CL, int no_row)
  {
    plot2d = new Plot2DPanel(PlotData,"SCATTER",name,CL,no_row);
    new PlotView(adaptee,title,plot2d);
  }

  public void ScatterPlot3D(double[][] PlotData, String title, Color[] CL,
                          int no_row)
  {
    String[] name = null;
    plot3d = new Plot3DPanel(PlotData,"SCATTER",name,CL,no_row);
    new PlotView(adaptee,title,plot3d);
  }
  
  /**
   * The first call creates the window; later calls pass the new panel to update, so the same
   * window shows the latest data.
   */
  public void UpdatedScatterPlot2D(double[][] PlotData,String title,Color[] CL,int no_row)
  {
    String[] name = null;
    plot2d = new Plot2DPanel(PlotData,"SCATTER",name,CL,no_row);
    if(ScatterPlot2D_PlotView == null) {
      ScatterPlot2D_PlotView = new PlotView(adaptee,title,plot2d);
    }
    else
      ScatterPlot2D_PlotView.update(plot2d);
  }
  
  public void UpdatedScatterPlot3D(double[][] PlotData,String title,Color[] CL,int no_row)
  {
    String[] name = null;
    plot3d = new Plot3DPanel(PlotData,"SCATTER",name,CL,no_row);
    if(ScatterPlot3D_PlotView == null) {
      ScatterPlot3D_PlotView = new PlotView(adaptee,title,plot3d);
    }
    else
      ScatterPlot3D_PlotView.update(plot3d);
  }
  
  /**
   * Draws a black line between points i and j for each unordered pair (j > i) whose matrix[i][j]
   * is below 99.9. matrix must be at least no_row by no_row, and each PlotData row needs three
   * coordinates. With three rows, the pairs (0,1), (0,2) and (1,2) are checked.
   */
  public void ScatterPlot3DwithEdges(double[][] PlotData, String title, 
            Color[] CL, int no_row, double[][] matrix)
  {
    String[] name = null;
    plot3d = new Plot3DPanel(PlotData,"SCATTER",name,CL,no_row);
    for(int i=0;i<no_row;i++) {
      for(int j=i+1;j<no_row;j++) {
        if(matrix[i][j]<100-0.1) {
          // Endpoints are built against the panel's base, so they use the same coordinate system
          // as the scatter points.
          RelativeCoord c1 = new RelativeCoord(new double[] {PlotData[i][0],
                                      PlotData[i][1],PlotData[i][2]},plot3d.getBase());
          RelativeCoord c2 = new RelativeCoord(new double[] {PlotData[j][0],
                                      PlotData[j][1],PlotData[j][2]},plot3d.getBase());
          plot3d.addPlotable(new Line(c1,c2,Color.black));
          }
        }
      }
    new PlotView(adaptee,title,plot3d);
  }
  
  /**
   * Allocates a fresh no_lo by 2 array and fills it through StatMath.arraycopy. It must run before
   * ScatterPlot3DwithEdges_double, which reads location and no_lo. If it never runs, no_lo stays 0
   * and every edge is drawn black.
   */
  public void givenLocation(double[][] location, int no_lo){
    this.no_lo = no_lo;
    this.location = new double[no_lo][2];
    StatMath co = new StatMath();
    co.arraycopy(location,no_lo,2,this.location);
  }
  
    public void ScatterPlot3DwithEdges_double(double[][] PlotData, String title, 
            Color[] CL, int no_row, double[][] matrix)
  {
    String[] name = null;
    plot3d = new Plot3DPanel(PlotData,"SCATTER",name,CL,no_row);
    for(int i=0;i<no_row;i++) {
      for(int j=i+1;j<no_row;j++) {
        if(matrix[i][j]<100-0.1) {
          RelativeCoord c1 = new RelativeCoord(new double[] {PlotData[i][0],
                                      PlotData[i][1],PlotData[i][2]},plot3d.getBase());
          RelativeCoord c2 = new RelativeCoord(new double[] {PlotData[j][0],
                                      PlotData[j][1],PlotData[j][2]},plot3d.getBase());
          // An edge is red when either (i,j) or (j,i) appears in location, with the indices
          // compared as doubles. For example, a location row {2,0} marks the edge between points 0
          // and 2.
          boolean new_edge=false;
          for (int k=0;k<no_lo;k++){
            if (location[k][0]==i&&location[k][1]==j){
              new_edge=true;
            }
            if (location[k][0]==j&&location[k][1]==i){
              new_edge=true;
            }
          }
          if (new_edge){
              plot3d.addPlotable(new Line(c1,c2,Color.red));
          } else {
              plot3d.addPlotable(new Line(c1,c2,Color.black));
          }
          }
        }
      }
    new PlotView(adaptee,title,plot3d);
  }

  
  public void set3DLabel(String xLab,String yLab,String zLab)
  {
    plot3d.setAxesLabels(xLab,yLab,zLab);
  }
  
  public void set2DLabel(String xLab,String yLab)
  {
    plot2d.setAxesLabels(xLab,yLab);
  }

  /**
   * LINE mode connects the points of PlotData instead of drawing them as separate markers; the
   * rows are passed as in the scatter methods.
   */
  public void XYPairLinesPlot(double[][] PlotData, String title, Color[] CL,
                              int no_row)
  {
    String[] name = null;
    plot2d = new Plot2DPanel(PlotData,"LINE",name,CL,no_row);
    new PlotView(adaptee,title,plot2d);
  }

  public void YSeriesLinesPlot(double[][] PlotData,String title,Color[] CL,
                               int no_row)
  {
    String name[] = null;
    plot2d = new Plot2DPanel(PlotData,"LINE",name,CL,no_row);
    new PlotView(adaptee,title,plot2d);
  }
}
