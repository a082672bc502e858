/*
 * Plots column profiles of the data in the selected GAPFrame's display, following the row and
 * column orderings it holds. by_id, fixed at construction, picks the plot: 0 draws the single row
 * at the frame's Yat, 1 draws column means over the row block containing Yat, 3 draws one mean
 * profile per block, and 2 draws nothing. Blocks are the row ranges cut at the display's obsRowAt
 * positions, or the whole table when no_rowLine is 0. Each plot opens its own window through
 * Plots.
 */
package CalraVio;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProfilePlot implements ActionListener
  {

  CalraVio_2 adaptee;
  ActionEvent evt;
  int by_id;
  char object;
  int Xat;
  int Yat; 
  ProfilePlot(CalraVio_2 adaptee, int by_id){
    this.adaptee = adaptee;
    this.by_id = by_id;
  }

  /**
   * Stores the event and then plots; run reads the frame selected at that moment, so a GAPFrame
   * must be selected.
   */
  public void actionPerformed(ActionEvent evt){
    this.evt = evt;
    this.run();
  }

 public void run()
  {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    // Cursor values copied from the frame; of these, only Yat is used below.
    object = gapIF.object;
    Xat = gapIF.Xat;
    Yat = gapIF.Yat;

    GAPDisplay gap = gapIF.getgap();
    int i=0,j=0,k=0,block_id=0;
    StatMath SM = new StatMath();
    double[][] TwoColumnData;
    Color[] CL = new Color[gap.no_col];
    Plots pObj = new Plots(adaptee);
    switch(by_id) {
      case 0:
        TwoColumnData = new double[gap.no_col][2];
        for(i=0;i<gap.no_col;i++) {
          // x is the column position in display order; y is the original value found by mapping
          // display row Yat and column i through the orderings.
          TwoColumnData[i][0] = i;
          TwoColumnData[i][1] = gap.origdata[gap.given_row_ordering[Yat]]
                                            [gap.given_col_ordering[i]];
          CL[i] = Color.blue;              
        }
        pObj.XYPairLinesPlot(TwoColumnData,"Profile for "+gapIF.gapRowName.name
                  [gapIF.gapRowName.given_ordering[Yat]],CL,gap.no_col);
        pObj.set2DLabel("index",gapIF.gapRowName.name
                         [gapIF.gapRowName.given_ordering[Yat]]);
        break;
      case 1:
        TwoColumnData = new double[gap.no_col][2];
        // With no separator lines, there is one block spanning all rows, and each column is
        // averaged over no_row rows.
        if(gap.no_rowLine == 0) {
          block_id = 0;
          for(k=0;k<gap.no_col;k++) {
            for(j=0;j<gap.no_row;j++) {
              TwoColumnData[k][1] += gap.origdata[gap.given_row_ordering[j]]
                                                 [gap.given_col_ordering[k]];
              }
            TwoColumnData[k][1] = TwoColumnData[k][1]/
                                  (double)gap.no_row;
            TwoColumnData[k][0] = k;
            CL[k] = Color.blue;              
            }
        } else {
          TwoColumnData = new double[gap.no_col][2];
          // The boundaries are 0, each separator row and no_row, sorted so that consecutive pairs
          // form half-open row ranges [line[i], line[i+1]).
          double[] line = new double[gap.no_rowLine+2];
          line[0] = 0;
          for(i=1;i<gap.no_rowLine+1;i++) 
            line[i] = gap.obsRowAt[i-1];
          line[gap.no_rowLine+1] = gap.no_row;
          SM.Sort(line);
          for(i=0;i<gap.no_rowLine+1;i++) {
            // Picks the block where line[i] <= Yat < line[i+1]. With no_row 10 and a separator at
            // 4, line is {0,4,10}; Yat 6 picks block 1, which averages rows 4 to 9 over 6 rows,
            // and the title shows block 2.
            if(((double)line[i] <= Yat) && (Yat < (double)line[i+1])) {
              block_id = i;
              for(k=0;k<gap.no_col;k++) {
                for(j=(int)line[i];j<(int)line[i+1];j++) {
                  TwoColumnData[k][1] += gap.origdata[gap.given_row_ordering[j]]
                                                    [gap.given_col_ordering[k]];
                  }
                // If two boundaries coincide, the range is empty and the mean is 0/0, which gives
                // NaN.
                TwoColumnData[k][1] = TwoColumnData[k][1]/
                                      (double)(line[i+1]-line[i]);
                TwoColumnData[k][0] = k;
                CL[k] = Color.blue;              
                }
              }
            }
          }
        pObj.XYPairLinesPlot(TwoColumnData,"Mean profile for block "+
                             (block_id+1),CL,gap.no_col);
        pObj.set2DLabel("index","mean for block "+(block_id+1));
        break;
      case 2:
        break;
      case 3:
        // Same whole-table case as by_id 1; the break leaves the switch.
        if(gap.no_rowLine == 0) {
          block_id = 0;
          TwoColumnData = new double[gap.no_col][2];
          for(k=0;k<gap.no_col;k++) {
            for(j=0;j<gap.no_row;j++) {
              TwoColumnData[k][1] += gap.origdata[gap.given_row_ordering[j]]
                                                 [gap.given_col_ordering[k]];
              }
            TwoColumnData[k][1] = TwoColumnData[k][1]/
                                  (double)gap.no_row;
            TwoColumnData[k][0] = k;
            CL[k] = Color.blue;              
            }
          pObj.XYPairLinesPlot(TwoColumnData,"Mean profile for block "+
                               (block_id+1),CL,gap.no_col);
          pObj.set2DLabel("index","mean for block "+(block_id+1));
          break;
          }
          double[] line = new double[gap.no_rowLine+2];
          line[0] = 0;
          for(i=1;i<gap.no_rowLine+1;i++) 
            line[i] = gap.obsRowAt[i-1];
            line[gap.no_rowLine+1] = gap.no_row;
            SM.Sort(line);
            for(i=0;i<gap.no_rowLine+1;i++) {
            // A fresh array is made for each block because the sums accumulate with += and each
            // block opens its own window.
            TwoColumnData = new double[gap.no_col][2];
            block_id = i;
            for(k=0;k<gap.no_col;k++) {
                for(j=(int)line[i];j<(int)line[i+1];j++) {
                  TwoColumnData[k][1] += gap.origdata[gap.given_row_ordering[j]]
                                                    [gap.given_col_ordering[k]];
                  }
                TwoColumnData[k][1] = TwoColumnData[k][1]/
                                      (double)(line[i+1]-line[i]);
                TwoColumnData[k][0] = k;
                CL[k] = Color.blue;              
                }
                pObj.XYPairLinesPlot(TwoColumnData,"Mean profile for block "+
                             (block_id+1),CL,gap.no_col);
                pObj.set2DLabel("index","mean for block "+(block_id+1));
             }
        break;
      default:
      }
  }
  }
