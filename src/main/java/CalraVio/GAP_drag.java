/*
 * Rotates the selected frame's row order and/or column order by one position, then applies the new
 * order to the main map, the row and column maps, the side strips, the name lists and the name
 * tables. The sign of v picks the row direction and the sign of h picks the column direction; zero
 * copies the current order unchanged. The object character fixed at construction decides which
 * axes are applied: 'm' both, 'r' rows only, 'c' columns only. At the end, any selected-area
 * overlays are removed and the frame is repainted.
 */
package CalraVio;

import java.awt.image.BufferedImage;

class GAP_drag {
	  CalraVio_2 adaptee;

	  int no_row;
	  int no_col;
	  //for row or col or matrix
	  char object;

	  /**
	   * The drag target is fixed per instance, so each target needs its own GAP_drag.
	   */
	  GAP_drag(CalraVio_2 adaptee, char object) {
	    this.adaptee = adaptee;
	    this.object = object;
	  }


	  public void run(int v, int h) {


	      GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();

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

       // Sizes are read on each run, and gap.given_row_ordering and gap.given_col_ordering must
       // hold at least this many entries for the copies below.
       no_row=gapIF.n_row;
   	   no_col=gapIF.n_col;

        int []col_ordering= new int [ no_col ];
        int []row_ordering= new int [ no_row ];


        //Row
        if(v<0)
        {
        	// v<0 rotates up by one: entry i takes old entry i+1, and the old first entry moves to
        	// the end. Example: [a,b,c,d] becomes [b,c,d,a].
        	int top = 1;
           System.arraycopy(gap.given_row_ordering,top, row_ordering, 0, no_row-top);
           System.arraycopy(gap.given_row_ordering,0,row_ordering, no_row-top, top);
        }
        if(v>0)
        {
        	// v>0 rotates down by one: [a,b,c,d] becomes [d,a,b,c].
        	int down = 1;
          System.arraycopy(gap.given_row_ordering,0, row_ordering, down, no_row-down);
          System.arraycopy(gap.given_row_ordering,no_row-down,row_ordering, 0, down);

        }
        if(v==0)
        {
          // The new arrays are fresh, so even an unchanged order is a copy and the given arrays
          // are not written by these copies.
          System.arraycopy(gap.given_row_ordering,0, row_ordering, 0, no_row);
        }

        //Column,left and right change
        if(h<0)
        {
        	// Columns rotate the same way: h<0 turns [a,b,c] into [b,c,a], and h>0 below turns it
        	// into [c,a,b].
        	int right = 1;
          System.arraycopy(gap.given_col_ordering,right, col_ordering, 0, no_col-right);
          System.arraycopy(gap.given_col_ordering,0,col_ordering, no_col-right, right);
        }
        if(h>0)
        {
        	int left = 1;
          System.arraycopy(gap.given_col_ordering,0, col_ordering, left, no_col-left);
          System.arraycopy(gap.given_col_ordering,no_col-left,col_ordering, 0, left);

        }
        if(h==0)
        {
          System.arraycopy(gap.given_col_ordering,0, col_ordering, 0, no_col);
        }
        // The whole-matrix drag reorders both axes. The row and column maps are redrawn only when
        // the frame shows them, but the name lists are always reordered.
        if (object=='m')
        {
          gap.orderingData(GAPimage,row_ordering,col_ordering);

          if(gapIF.is_Row)
  	      {gaprow.orderingData(GAProwimage,row_ordering,row_ordering);}

        gapRowName.orderingName(row_ordering);


      	  if(gapIF.is_Col)
          {gapcol.orderingData(GAPcolimage,col_ordering,col_ordering);}

      	  gapColName.orderingName(col_ordering);



        // A side strip is reordered only when its id is nonzero; the last argument is 0 for row
        // strips and 1 for column strips.
        if(gapIF.Yc_id!=0)
        {
	      gapYc.orderingXY(GAPYcimage, row_ordering,0);
        }
        if(gapIF.Yd_id!=0){
	      gapYd.orderingXY(GAPYdimage,row_ordering,0);
        }

        //left and right change

        if(gapIF.Xc_id!=0)
    	  {	  gapXc.orderingXY(GAPXcimage,col_ordering,1);
    	  }
        if(gapIF.Xd_id!=0)
    	  {	  gapXd.orderingXY(GAPXdimage,col_ordering,1);
    	  }

        //panel row
        gapIF.rowNameTable.sortBy(row_ordering,gapRowName.name,no_row);
	    // The name table, its renderer and the selection are updated together so the row list
	    // follows the new order; the column block below does the same.
	    gapIF.Renderer_RowName.set_ordering(row_ordering);
	    gapIF.setRowSelection();
    	//  panel column
        gapIF.colNameTable.sortBy(col_ordering,gapColName.name,no_col);
  	    gapIF.Renderer_ColName.set_ordering(col_ordering);
        gapIF.setColSelection();

        // The selected-area overlays are taken out of all three layered panes and the flag is
        // cleared, so a later move does not remove them again.
        if(gapIF.MisselectedAreaadd)
        {
          gapIF.lgap.remove(gapIF.M_selectedArea);
          gapIF.lgaprow.remove(gapIF.R_selectedArea);
          gapIF.lgapcol.remove(gapIF.C_selectedArea);
          gapIF.MisselectedAreaadd=false;
        }
        }

        if (object=='r')
        {
          // A row drag discards any column shift from h by copying the current column order back
          // before drawing.
          System.arraycopy(gap.given_col_ordering,0,col_ordering, 0, no_col);
          gap.orderingData(GAPimage,row_ordering,col_ordering);

          gaprow.orderingData(GAProwimage,row_ordering,row_ordering);
          gapRowName.orderingName(row_ordering);

          if(gapIF.Yc_id!=0)
  	      {gapYc.orderingXY(GAPYcimage, row_ordering,0);
  	      }
          if(gapIF.Yd_id!=0){
  	      gapYd.orderingXY(GAPYdimage,row_ordering,0);
          }
          //panel row
        gapIF.rowNameTable.sortBy(row_ordering,gapRowName.name,no_row);
	    gapIF.Renderer_RowName.set_ordering(row_ordering);
	    gapIF.setRowSelection();
        if(gapIF.MisselectedAreaadd)
        {
          gapIF.lgap.remove(gapIF.M_selectedArea);
          gapIF.lgaprow.remove(gapIF.R_selectedArea);
          gapIF.lgapcol.remove(gapIF.C_selectedArea);
          gapIF.MisselectedAreaadd=false;
        }
       }

        if (object=='c')
        {
          // A column drag likewise discards any row shift from v.
          System.arraycopy(gap.given_row_ordering,0,row_ordering, 0, no_row);
          gap.orderingData(GAPimage,row_ordering,col_ordering);
          gapcol.orderingData(GAPcolimage,col_ordering,col_ordering);
          gapColName.orderingName(col_ordering);

	       // left and right change
	        if(gapIF.Xc_id!=0)
	    	  {	  gapXc.orderingXY(GAPXcimage,col_ordering,1);
	    	  }
	        if(gapIF.Xd_id!=0)
	    	  {	  gapXd.orderingXY(GAPXdimage,col_ordering,1);
	    	  }
	        //  panel column
	        gapIF.colNameTable.sortBy(col_ordering,gapColName.name,no_col);
	  	    gapIF.Renderer_ColName.set_ordering(col_ordering);
	        gapIF.setColSelection();
	       if(gapIF.MisselectedAreaadd)
	        {
	          gapIF.lgap.remove(gapIF.M_selectedArea);
	          gapIF.lgaprow.remove(gapIF.R_selectedArea);
	          gapIF.lgapcol.remove(gapIF.C_selectedArea);
	          gapIF.MisselectedAreaadd=false;
	        }
       }

       // One repaint covers every branch, including an unrecognised object value.
       gapIF.repaint();

  }
}
