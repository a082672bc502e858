/*
 * Cycles the row or column order of a GAP internal frame as an animation. Toggle buttons start or
 * stop that frame's row or column Swing timer. On each tick, the current ordering is read from the
 * main GAP display and rotated left by one. The new order goes to the main display, the side
 * displays, the name display, the name table and the renderer, and any drawn selection area is
 * dropped before repainting. The owning frame is found by matching the event source against each
 * GAPFrame on the adaptee's desk, so one adapter instance can serve several frames.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import javax.swing.JInternalFrame;

class jTB_GAP_timer_actionAdapter implements ActionListener
{

    CalraVio_2 adaptee;
    /**
     * Overwritten from the frame on every event and used only to size the temporary orderings and
     * bound the rotation loops.
     */
    int no_row,no_col;


    jTB_GAP_timer_actionAdapter(CalraVio_2 adaptee)
    {

        this.adaptee = adaptee;

    }

    public void actionPerformed(ActionEvent evt)
    {

        // The frame that owns the firing button or timer is looked up on the desk.
        GAPFrame gapIF=ownerOf(evt.getSource());
        // A source that belongs to no GAPFrame on the desk is ignored, and nothing is repainted.
        if(gapIF==null)
            return;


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
        TextDisplay gapRowName=gapIF.getgapRowName();
        TextDisplay gapColName=gapIF.getgapColName();
        gapIF.getYd_name();
        gapIF.getYc_name();
        gapIF.getXd_name();
        gapIF.getXc_name();

        no_row=gapIF.n_row;
        no_col=gapIF.n_col;

        // New arrays are built on each event, so their lengths always follow the frame's current
        // n_row and n_col.
        int [] col_ordering=new int [no_col];
        int [] row_ordering=new int [no_row];


                // A toggle only starts or stops its timer here, with no reordering, but the
                // repaint at the end still runs.
                if(evt.getSource()==gapIF.jTB_row )
                {

                    if(gapIF.jTB_row.isSelected())
                       gapIF.timer_row.start();
                    else
                       gapIF.timer_row.stop();

                }

                if(evt.getSource()==gapIF.jTB_col )
                {

                    if(gapIF.jTB_col.isSelected())
                       gapIF.timer_col.start();
                    else
                       gapIF.timer_col.stop();

                }

                if(evt.getSource()==gapIF.timer_row )
                {

                     // rotate the row ordering by one position
                            System.arraycopy(gap.given_row_ordering,0,row_ordering,0,no_row);
                            // The column order is copied unchanged so that orderingData receives a
                            // complete row and column pair.
                            System.arraycopy(gap.given_col_ordering,0,col_ordering,0,no_col);

                    // This needs at least one row. For example, [3,0,2,1] becomes [0,2,1,3], with
                    // the first entry moved to the end, and each tick starts again from
                    // gap.given_row_ordering as it stands then.
                    int temp=row_ordering[0];
                    for( int i=0;i<no_row-1;i++)
                        row_ordering[i]=row_ordering[i+1];
                    row_ordering[no_row-1]=temp;

                    gap.orderingData(GAPimage,row_ordering,col_ordering);
                    // Side displays are updated only when the frame has them (is_Row, or a nonzero
                    // Yc_id or Yd_id), and this path passes 0 to orderingXY where the column path
                    // passes 1.
                    if(gapIF.is_Row)
                         gaprow.orderingData(GAProwimage,row_ordering,row_ordering);
                    gapRowName.orderingName(row_ordering);
                    if(gapIF.Yc_id!=0)  
                         gapYc.orderingXY(GAPYcimage,row_ordering,0);
                    if(gapIF.Yd_id!=0)
                         gapYd.orderingXY(GAPYdimage,row_ordering,0);
                    // The table and the renderer get the same array as the image, so the row names
                    // stay aligned with the reordered rows.
                    gapIF.rowNameTable.sortBy(row_ordering,gapRowName.name,no_row);
                    gapIF.Renderer_RowName.set_ordering(row_ordering);
                    gapIF.setRowSelection();

                     // reset selection mask
                   if(gapIF.MisselectedAreaadd)
                   {
                     	// The drawn area refers to positions under the previous order, so it is
                     	// removed from all three layers and the flag is cleared so that a later
                     	// tick does not remove it again.
                     	gapIF.lgap.remove(gapIF.M_selectedArea);
                	gapIF.lgaprow.remove(gapIF.R_selectedArea);
                	gapIF.lgapcol.remove(gapIF.C_selectedArea);
			gapIF.MisselectedAreaadd=false;
			

                    }
                    
                }
               // Mirrors the row path with rows and columns swapped, rotating col_ordering and
               // keeping row_ordering as given.
               if(evt.getSource()==gapIF.timer_col )
               {
              

                    System.arraycopy(gap.given_row_ordering,0,row_ordering,0,no_row);
                    System.arraycopy(gap.given_col_ordering,0,col_ordering,0,no_col);

                   int temp=col_ordering[0];
                    for( int i=0;i<no_col-1;i++)
                        col_ordering[i]=col_ordering[i+1];
                    col_ordering[no_col-1]=temp;

                    gap.orderingData(GAPimage,row_ordering,col_ordering);
                    if(gapIF.is_Col)
                         gapcol.orderingData(GAPcolimage,col_ordering,col_ordering);
                    gapColName.orderingName(col_ordering);
                    if(gapIF.Xc_id!=0)
                         gapXc.orderingXY(GAPXcimage,col_ordering,1);
                    if(gapIF.Xd_id!=0)
                         gapXd.orderingXY(GAPXdimage,col_ordering,1);
                    gapIF.colNameTable.sortBy(col_ordering,gapColName.name,no_col);
                    gapIF.Renderer_ColName.set_ordering(col_ordering);
                    gapIF.setColSelection();

                  // reset selection mask
                    if(gapIF.MisselectedAreaadd)
                    {
                     	gapIF.lgap.remove(gapIF.M_selectedArea);
                	gapIF.lgaprow.remove(gapIF.R_selectedArea);
                	gapIF.lgapcol.remove(gapIF.C_selectedArea);
			gapIF.MisselectedAreaadd=false;
				 		

                     }
                  
                }
  
               // Runs for every matched source, including the two toggles.
               gapIF.repaint();

      }

    /**
     * Linear scan of the desk that returns the first GAPFrame owning the source, or null when none
     * does, for example after the frame has been closed.
     */
    private GAPFrame ownerOf(Object src)
    {
        for(JInternalFrame f : adaptee.desk.getAllFrames())
        {
            if(f instanceof GAPFrame)
            {
                GAPFrame g=(GAPFrame)f;
                if(src==g.jTB_row||src==g.jTB_col||src==g.timer_row||src==g.timer_col)
                    return g;
            }
        }
        return null;
    }

}
