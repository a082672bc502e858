/*
 * Reorders the rows and columns of the heat-map matrix in the desk's selected frame, along with
 * the panels, name lists, trees and overlays that follow that order. run first builds a new row
 * ordering and column ordering according to method_id: reset, reverse, random, statistic ranking,
 * sorting by a clicked row or column, or a supplied ordering. It then compares them with the
 * frame's current orderings and redraws only the parts whose order changed. The char object,
 * copied from the frame, picks the affected axis, and several operations overwrite it so the
 * update code treats the result as a row-only or column-only change. The frame's current orderings
 * are overwritten last, and only when something changed.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

/**
 * Used both as a Swing action listener and directly through the two setter methods; one instance
 * keeps its method_id, stat_id and removal flags between calls.
 */
class UpdatedOrdering implements ActionListener{
    /**
     * Provides the desk whose selected frame is reordered; run casts that frame to GAPFrame
     * without a check, so it must be one.
     */
    CalraVio_2 adaptee;
    ActionEvent evt;
    /**
     * Operation chosen in run: 0 reset, 1 reverse, 2 random, 3 statistic, 4 random on both axes, 5
     * sort by a clicked side-panel row or column, 6 and 7 sort by a clicked main-matrix row or
     * column, 8 and 9 supplied ordering.
     */
    int method_id;
    /**
     * Statistic for operation 3: 0 mean, 1 median, 2 standard deviation, 3 coefficient of
     * variation.
     */
    int stat_id;
    /**
     * Column and row indices copied from the frame at the start of run; Yat picks the row read by
     * operations 5 and 6, Xat the column read by 5 and 7.
     */
    int Xat;
    int Yat;
    /**
     * Axis selector copied from the frame: 'm' acts on both axes, 'r' on rows, 'c' on columns;
     * 'x', 'd', 'y' and 'a' are handled only by operation 5, which replaces them with 'r' or 'c'.
     */
    char object;
     /**
      * When true and rows were reordered, run removes the row dendrogram. These two flags are only
      * ever set to true in this class, never reset, so once an operation sets one on an instance,
      * every later call on that instance removes that tree too.
      */
     boolean isRemoveTP_Row=false;
    boolean isRemoveTP_Col=false;
    /**
     * Initialised true and not changed in this class, so each row or column update also clears
     * that axis's splits.
     */
    boolean isremoveSplits_r=true;
    boolean isremoveSplits_c=true;

    /**
     * Supplied orderings read by operations 8 and 9; set only for the duration of the matching
     * setter call and null otherwise.
     */
    int[] INrow_ordering;
    int[] INcol_ordering;
    
    /**
     * Leaves stat_id at its default 0, so operation 3 on an instance built this way ranks by mean.
     */
    UpdatedOrdering(CalraVio_2 adaptee,int method_id){
        this.adaptee=adaptee;
        this.method_id=method_id;
    }
    
    UpdatedOrdering(CalraVio_2 adaptee,int method_id,int stat_id){
        this.adaptee=adaptee;
        this.method_id=method_id;
        this.stat_id=stat_id;
    }

    /**
     * Runs the whole reordering synchronously inside the event callback.
     */
    public void actionPerformed(ActionEvent evt){
        this.evt=evt;
        run();
    }

    
    /**
     * Copies the caller's array so later changes to it cannot affect the ordering, runs operation
     * 8, then drops the copy. method_id stays 8 afterwards, so later action events on this
     * instance also run operation 8. The copy is only read when the selected frame's object is
     * 'r'; with 'c' operation 8 reads INcol_ordering instead, and with 'm' it does nothing. The
     * array needs at least as many entries as the matrix has rows.
     */
    void setINrow_odering(int[] INrow){
        int no_row=INrow.length;
        INrow_ordering=new int[no_row];
        System.arraycopy(INrow,0,INrow_ordering,0,no_row);
        method_id=8;
        run();
        INrow_ordering=null;
    }
    
    /**
     * Column counterpart of setINrow_odering; the selected frame's object must be 'c' for the
     * supplied array to be used.
     */
    void setINcol_odering(int[] INcol){
        int no_col=INcol.length;
        INcol_ordering=new int[no_col];
        System.arraycopy(INcol,0,INcol_ordering,0,no_col);
        method_id=8;
        run();
        INcol_ordering=null;
    }
    
    /**
     * Reads all state from the desk's selected frame on each call, so one instance serves
     * whichever frame is active.
     */
    public void run(){
        GAPFrame gapIF=(GAPFrame)adaptee.desk.getSelectedFrame();

        // This snapshot of object is local to the call; operations 5 to 7 change only this copy,
        // not the frame's own field.
        object=gapIF.object;
        Xat=gapIF.Xat;
        Yat=gapIF.Yat;
        
        //get datas for ordering
        GAPDisplay gap=gapIF.getgap();
        GAPDisplay gaprow=gapIF.getgaprow();
        GAPDisplay gapcol=gapIF.getgapcol();
        GAPDisplay gapYc=gapIF.getgapYc();
        GAPDisplay gapYd=gapIF.getgapYd();
        GAPDisplay gapXc=gapIF.getgapXc();
        GAPDisplay gapXd=gapIF.getgapXd();

        // Both orderings are sized from the main matrix, and every side panel and name list is
        // reordered with these arrays, so their lengths must match.
        int no_row=gap.no_row;
        int no_col=gap.no_col;
        
        // Some branches fill these arrays in place; others replace them with arrays returned by
        // StatMath.
        int[] row_ordering=new int[no_row];
        int[] col_ordering=new int[no_col];

        //drawing images for ordering
        BufferedImage GAPimage=gapIF.getGAPimage();
        BufferedImage GAProwimage=gapIF.getGAProwimage();
        BufferedImage GAPcolimage=gapIF.getGAPcolimage();

        BufferedImage GAPYcimage=gapIF.getGAPYcimage();
        BufferedImage GAPYdimage=gapIF.getGAPYdimage();
        BufferedImage GAPXcimage=gapIF.getGAPXcimage();
        BufferedImage GAPXdimage=gapIF.getGAPXdimage();

        TextDisplay gapRowName=gapIF.getgapRowName();
        TextDisplay gapColName=gapIF.getgapColName();

        Dendrogram DendrogramRow=gapIF.getDendrogramRow();
        Dendrogram DendrogramCol=gapIF.getDendrogramCol();

        double[] vector;
        double[] row_stat=null;
        double[] col_stat=null;

        int[] row_rank=null;
        int[] col_rank=null;

        // StatMath supplies the random permutations, per-row and per-column statistics, ranks and
        // sort indices used by operations 2 to 7.
        StatMath SM=new StatMath();

        switch(method_id)
        {
            // Resets the selected axis to identity order 0,1,2,…, while the other axis takes
            // gap.given_row_ordering or given_col_ordering; for 'm' both axes become identity.
            case 0://recover to the initial order
                switch(object)
                {
                    case 'm':

                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=i;

                        //order the col ordering
                        for(int i=0;i<no_col;i++)
                             col_ordering[i]=i;

                        isRemoveTP_Row=true;
                        isRemoveTP_Col=true;
                    break;
                    case 'r':
                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=i;

                        for(int i=0;i<no_col;i++)
                            col_ordering[i]=gap.given_col_ordering[i];

                        isRemoveTP_Row=true;
                    break;
                   case 'c':
                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=gap.given_row_ordering[i];
                         //order the col ordering
                        for(int i=0;i<no_col;i++)
                             col_ordering[i]=i;
                        isRemoveTP_Col=true;
                    break;

                }//end switch
            break;
            // Reverses the given ordering: with no_row 3 and given [2,0,1], position 0 reads index
            // 2, giving [1,0,2]. The dendrogram is flipped with flipReverse(-1) rather than marked
            // for removal, so operation 1 alone never sets the removal flags.
            case 1://reverse the order
                switch(object)
                {
                    case 'm':

                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=gap.given_row_ordering[no_row-i-1];

                        //order the col ordering
                        for(int i=0;i<no_col;i++)
                             col_ordering[i]=gap.given_col_ordering[no_col-i-1];


                        if(gapIF.isDendrogramRow) DendrogramRow.flipReverse(-1);
                        if(gapIF.isDendrogramCol) DendrogramCol.flipReverse(-1);
                    break;
                    case 'r':
                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=gap.given_row_ordering[no_row-i-1];

                        for(int i=0;i<no_col;i++)
                            col_ordering[i]=gap.given_col_ordering[i];

                        if(gapIF.isDendrogramRow) DendrogramRow.flipReverse(-1);

                    break;
                   case 'c':
                        //order the row ordering
                        for(int i=0;i<no_row;i++)
                             row_ordering[i]=gap.given_row_ordering[i];
                         //order the col ordering
                        for(int i=0;i<no_col;i++)
                             col_ordering[i]=gap.given_col_ordering[no_col-i-1];
                        if(gapIF.isDendrogramCol) DendrogramCol.flipReverse(-1);
                    break;
                }//end switch
            break;
            // For 'm' the random permutations are copied into the arrays; for 'r' and 'c' the
            // returned array replaces one, so RandomOrdering must return at least no_row or no_col
            // entries for the change check below.
            case 2://Random Ordering
                switch(object)
                {
                    case 'm':
                         System.arraycopy(SM.RandomOrdering(no_row),0,row_ordering,0,no_row);
                         System.arraycopy(SM.RandomOrdering(no_col),0,col_ordering,0,no_col);

                         isRemoveTP_Row=true;
                         isRemoveTP_Col=true;
                    break;
                    case 'r':
                         row_ordering=SM.RandomOrdering(no_row);
                         System.arraycopy(gap.given_col_ordering,0,col_ordering,0,no_col);

                         isRemoveTP_Row=true;
                    break;
                    case 'c':
                         System.arraycopy(gap.given_row_ordering,0,row_ordering,0,no_row);
                         col_ordering=SM.RandomOrdering(no_col);


                         isRemoveTP_Col=true;
                    break;
                }//end switch
            break;
            // Computes one statistic per row and/or column from gap.origdata, ranks it, then
            // inverts the rank: ordering[rank[i]]=i puts item i at position rank[i]. If rank
            // returned [2,0,1], positions 2, 0 and 1 receive items 0, 1 and 2, giving [1,2,0].
            case 3://use Statistics Method to order the matrix

              switch(object)
              {
                 case 'm':

                    // stat_id must be 0 to 3; any other value leaves row_rank and col_rank null,
                    // and the inversion loops below throw a NullPointerException.
                    switch(stat_id)
                    {
                        case 0://mean
                            row_stat=SM.getMeanRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);

                            col_stat=SM.getMeanCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                        break;
                        case 1://median
                            row_stat=SM.getMedianRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);

                            col_stat=SM.getMedianCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                        break;
                        case 2://standard deviation
                            row_stat=SM.getSDRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);

                            col_stat=SM.getSDCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                        break;
                        case 3://coefficient of variation
                            row_stat=SM.getCVRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);

                            col_stat=SM.getCVCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                        break;
                    }//end switch

                    //order the row ordering
                    for(int i=0;i<no_row;i++)
                         row_ordering[row_rank[i]]=i;

                     //order the col ordering
                    for(int i=0;i<no_col;i++)
                         col_ordering[col_rank[i]]=i;

                    isRemoveTP_Row=true;
                    isRemoveTP_Col=true;

                break;
                // Only rows are ranked here; columns keep gap.given_col_ordering.
                case 'r':

                    switch(stat_id)
                    {
                        case 0://mean
                            row_stat=SM.getMeanRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);
                        break;
                        case 1://median
                            row_stat=SM.getMedianRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);
                        break;
                        case 2://standard deviation
                            row_stat=SM.getSDRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);

                        break;
                        case 3://coefficient of variation
                            row_stat=SM.getCVRow(gap.origdata,no_row,no_col);
                            row_rank=SM.rank(row_stat,no_row);
                        break;
                    }//end switch

                    //order the row ordering
                    for(int i=0;i<no_row;i++)
                         row_ordering[row_rank[i]]=i;

                    for(int i=0;i<no_col;i++)
                        col_ordering[i] = gap.given_col_ordering[i];

                    isRemoveTP_Row=true;
                break;
                // Only columns are ranked here; rows keep gap.given_row_ordering.
                case 'c':

                    switch(stat_id)
                    {
                        case 0://mean
                            col_stat=SM.getMeanCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                        break;
                        case 1://median
                            col_stat=SM.getMedianCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                       break;
                       case 2://standard deviation
                            col_stat=SM.getSDCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                       break;
                       case 3://coefficient of variation
                            col_stat=SM.getCVCol(gap.origdata,no_row,no_col);
                            col_rank=SM.rank(col_stat,no_col);
                       break;
                    }//end switch

                    for(int i=0;i<no_row;i++)
                         row_ordering[i]=gap.given_row_ordering[i];

                   //order the col ordering
                    for(int i=0;i<no_col;i++)
                         col_ordering[col_rank[i]]=i;

                    isRemoveTP_Col=true;
                break;


              }//end switch
            break;
            // Leaves object unchanged, so the frame's object still picks the block below. With 'r'
            // or 'c' only that axis's names and tree are updated, while the main matrix and side
            // panels take both arrays.
            case 4: //random row and col ordering

                 row_ordering=SM.RandomOrdering(no_row);
                 col_ordering=SM.RandomOrdering(no_col);

                 isRemoveTP_Row=true;
                 isRemoveTP_Col=true;
            break;
            // Sorts by a side-panel row or column. For 'x' and 'd', row Yat of the Xc or Xd panel
            // is sorted and becomes the column ordering; for 'y' and 'a', column Xat of the Yc or
            // Yd panel becomes the row ordering. The sort index replaces the array, so the panel's
            // column or row count must be at least gap.no_col or no_row for the change check.
            case 5: //sort row or col according to mouse clicked data.
                 switch(object)
                 {
                    case 'x':
                         vector=new double[gapXc.no_col];
                         for(int i=0;i<gapXc.no_col;i++)
                            vector[i]=gapXc.origdata[Yat][i];

                         col_ordering=SM.getSortIndex(vector,gapXc.no_col);


                         System.arraycopy(gap.given_row_ordering,0,row_ordering,0,gap.no_row);

                         // Rewrites object so the column block below performs the update; rows are
                         // copied unchanged from gap.given_row_ordering.
                         object='c';

                    break;
                    case 'd':
                         vector=new double[gapXd.no_col];
                         for(int i=0;i<gapXd.no_col;i++)
                            vector[i]=gapXd.origdata[Yat][i];

                         col_ordering=SM.getSortIndex(vector,gapXd.no_col);


                         System.arraycopy(gap.given_row_ordering,0,row_ordering,0,gap.no_row);
                         object='c';

                    break;
                    case 'y':
                         vector=new double[gapYc.no_row];
                         for(int i=0;i<gapYc.no_row;i++)
                            vector[i]=gapYc.origdata[i][Xat];

                         row_ordering=SM.getSortIndex(vector,gapYc.no_row);

                         System.arraycopy(gap.given_col_ordering,0,col_ordering,0,gap.no_col);
                         object='r';
                    break;
                    case 'a':
                         vector=new double[gapYd.no_row];
                         for(int i=0;i<gapYd.no_row;i++)
                            vector[i]=gapYd.origdata[i][Xat];

                        row_ordering=SM.getSortIndex(vector,gapYd.no_row);

                        System.arraycopy(gap.given_col_ordering,0,col_ordering,0,gap.no_col);

                                object='r';
                 }//end inner switch
                 // Both removal flags are set whichever axis was sorted; only the block for the
                 // rewritten object acts on them during this call.
                 isRemoveTP_Row=true;
                 isRemoveTP_Col=true;


            break;
            // Sorts columns by the values in main-matrix row Yat, then sends the update through
            // the column block; rows keep gap.given_row_ordering.
            case 6://row seriation
                    object='c';
                    vector=new double[gap.no_col];
                    for(int i=0;i<gap.no_col;i++)
                        vector[i]=gap.origdata[Yat][i];

                    col_ordering=SM.getSortIndex(vector,gap.no_col);

                    System.arraycopy(gap.given_row_ordering,0,row_ordering,0,gap.no_row);
                    isRemoveTP_Col=true;
            break;
            // Sorts rows by the values in main-matrix column Xat, then sends the update through
            // the row block; columns keep gap.given_col_ordering.
            case 7://col seriation
                    object='r';
                    vector=new double[gap.no_row];
                    for(int i=0;i<gap.no_row;i++)
                        vector[i]=gap.origdata[i][Xat];

                    row_ordering=SM.getSortIndex(vector,gap.no_row);

                    System.arraycopy(gap.given_col_ordering,0,col_ordering,0,gap.no_col);
                    isRemoveTP_Row=true;
            break;
            // Applies the ordering supplied through a setter without marking the dendrogram for
            // removal; INrow_ordering must be non-null when object is 'r', and INcol_ordering when
            // it is 'c'.
            case 8: //use input ordering
                switch(object)
                {
                    case 'm'://not use this method
                    break;
                    case 'r':
                        System.arraycopy(INrow_ordering,0,row_ordering,0,no_row);
                        for(int i=0;i<no_col;i++)
                            col_ordering[i]=gap.given_col_ordering[i];
                    break;
                    case 'c':
                        for(int i=0;i<no_row;i++)
                            row_ordering[i]=gap.given_row_ordering[i];
                        System.arraycopy(INcol_ordering,0,col_ordering,0,no_col);
                    break;
                }
            break;
            // Same as operation 8, but also sets the removal flag for the reordered axis so an
            // existing tree is removed.
            case 9: //use input ordering
                switch(object)
                {
                    case 'm'://not use this method
                    break;
                    case 'r':
                        System.arraycopy(INrow_ordering,0,row_ordering,0,no_row);
                        for(int i=0;i<no_col;i++)
                            col_ordering[i]=gap.given_col_ordering[i];

                        isRemoveTP_Row=true;
                    break;
                    case 'c':
                        for(int i=0;i<no_row;i++)
                            row_ordering[i]=gap.given_row_ordering[i];
                        System.arraycopy(INcol_ordering,0,col_ordering,0,no_col);
                        isRemoveTP_Col=true;
                    break;
                }
            break;


        }//end outter switch

         // A flag is set if any position differs from the frame's current ordering, so reapplying
         // the order already shown skips the redraws below. The current arrays must be at least
         // no_row and no_col long.
         boolean isRunRowOrdering = false;
         boolean isRunColOrdering=false;
         for (int i=0;i<no_row;i++)
         {
             if (row_ordering[i]!=gapIF.current_row_ordering[i])
             {
                 isRunRowOrdering=true;
             }
         }
         for (int i=0;i<no_col;i++)
         {
             if (col_ordering[i]!=gapIF.current_col_ordering[i])
             {
                 isRunColOrdering=true;
             }
         }
        
        //ordering Main datas

        if(object=='m')
        {
            // In the 'm' case the main matrix is reordered once with both arrays if either axis
            // changed.
            if (isRunRowOrdering || isRunColOrdering)
            {
                gap.orderingData(GAPimage,row_ordering,col_ordering);
            }
            
            if (isRunRowOrdering)
            {
                // Passes row_ordering for both axes so this panel's rows and columns move
                // together; done only when Row_id is 1.
                if(gapIF.Row_id==1) gaprow.orderingData(GAProwimage,row_ordering,row_ordering);
                
                // The names, name table, renderer and selection all take the same row_ordering,
                // keeping them aligned with the matrix rows.
                gapRowName.orderingName(row_ordering);
                gapIF.rowNameTable.sortBy(row_ordering,gapRowName.name,no_row);
                gapIF.Renderer_RowName.set_ordering(row_ordering);
                gapIF.setRowSelection();
                
                // Removes the tree and detaches its two desk components, then clears
                // isDendrogramRow and DendrogramRow so later reverse operations skip flipReverse.
                if(gapIF.isDendrogramRow&&isRemoveTP_Row)
                {
                    gapIF.TP_Row.removeTree();
                    gapIF.jP_desk.remove(gapIF.lTP_Row);
                    gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramRow);
                    gapIF.isDendrogramRow=false;
                    gapIF.DendrogramRow=null;
                }
                // Selects entry 10 of the row seriation combo box after every row reorder.
                gapIF.jCB_GAP_Row_Seriation.setSelectedIndex(10);
                
                // Clears the row splits after setting treeObject to 'r'; in the 'm' case this
                // happens only when rows changed.
                if(isremoveSplits_r)
                {
                    gapIF.treeObject='r';
                    gapIF.removeAllSplits();
                }
                
            }
            
            if (isRunColOrdering)
            {
                if(gapIF.Col_id==1) gapcol.orderingData(GAPcolimage,col_ordering,col_ordering);
            
                gapColName.orderingName(col_ordering);
                gapIF.colNameTable.sortBy(col_ordering,gapColName.name,no_col);
                gapIF.Renderer_ColName.set_ordering(col_ordering);
                gapIF.setColSelection();
            
                if(gapIF.isDendrogramCol&&isRemoveTP_Col)
                {
                    gapIF.TP_Col.removeTree();
                    gapIF.jP_desk.remove(gapIF.lTP_Col);
                    gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramCol);
                    gapIF.isDendrogramCol=false;
                    gapIF.DendrogramCol=null;
                }
                gapIF.jCB_GAP_Col_Seriation.setSelectedIndex(10);
                
                if(isremoveSplits_c)
                {
                    gapIF.treeObject='c';
                    gapIF.removeAllSplits();
                }
            }
            
            // In the 'm' case the selected-area overlays are removed from all three panels even
            // when neither ordering changed.
            if(gapIF.MisselectedAreaadd)
            {
                gapIF.lgap.remove(gapIF.M_selectedArea);
                gapIF.lgaprow.remove(gapIF.R_selectedArea);
                gapIF.lgapcol.remove(gapIF.C_selectedArea);
                gapIF.MisselectedAreaadd=false;
            }
            
            // Revalidates the desk after possible component removal; this runs whenever a removal
            // flag is set, even if no tree was removed.
            if(isRemoveTP_Row||isRemoveTP_Col) gapIF.jP_desk.revalidate();
        }
        
        //ordering row datas
        if(object=='r')
        {
            // Only a row change triggers redraws here; the main matrix still receives both arrays.
            if (isRunRowOrdering)
            {
                gap.orderingData(GAPimage,row_ordering,col_ordering);

                if(gapIF.Row_id==1) 
                    gaprow.orderingData(GAProwimage,row_ordering,row_ordering);

                gapRowName.orderingName(row_ordering);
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
                                

                // Here the desk is revalidated inside the removal branch, so only when a tree was
                // actually removed.
                if(gapIF.isDendrogramRow&&isRemoveTP_Row)
                {

                    gapIF.TP_Row.removeTree();
                    gapIF.jP_desk.remove(gapIF.lTP_Row);
                    gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramRow);
                    gapIF.isDendrogramRow=false;
                    gapIF.DendrogramRow=null;
                    gapIF.jP_desk.revalidate();
                }
                gapIF.jCB_GAP_Row_Seriation.setSelectedIndex(10);
            }//end if
            
            // Outside the change check, so row splits are cleared on every 'r' run, even when
            // nothing moved.
            if (isremoveSplits_r)
            {
                gapIF.treeObject='r';
                gapIF.removeAllSplits();
            }
            
        }
        
        // Mirrors the 'r' block for columns, driven by isRunColOrdering.
        if(object=='c')
        {
            if (isRunColOrdering)
            {
                gap.orderingData(GAPimage,row_ordering,col_ordering);

                if(gapIF.Col_id==1) gapcol.orderingData(GAPcolimage,col_ordering,col_ordering);

                gapColName.orderingName(col_ordering);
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

                if(gapIF.isDendrogramCol&&isRemoveTP_Col)
                {
                    gapIF.TP_Col.removeTree();
                    gapIF.jP_desk.remove(gapIF.lTP_Col);
                    gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramCol);
                    gapIF.isDendrogramCol=false;
                    gapIF.DendrogramCol=null;

                    gapIF.jP_desk.revalidate();
                }

                gapIF.jCB_GAP_Col_Seriation.setSelectedIndex(10);
            }
            
            // Outside the change check, so column splits are cleared on every 'c' run.
            if(isremoveSplits_c)
            {
                gapIF.treeObject='c';
                gapIF.removeAllSplits();
            }
            
        }
        
        // Side panels follow the main matrix: Yc and Yd take the row ordering with axis argument
        // 0, and Xc and Xd take the column ordering with 1. Each panel is updated only when its id
        // is non-zero and its axis changed, and this holds for every object value, including 'm'.
        if(gapIF.Yc_id!=0&&isRunRowOrdering)
        {
            gapYc.orderingXY(GAPYcimage,row_ordering,0);
        }
        if(gapIF.Yd_id!=0&&isRunRowOrdering)
        {
            gapYd.orderingXY(GAPYdimage,row_ordering,0);
        }
        if(gapIF.Xc_id!=0&&isRunColOrdering)
        {
            gapXc.orderingXY(GAPXcimage,col_ordering,1);
        }
        if(gapIF.Xd_id!=0&&isRunColOrdering)
        {
            gapXd.orderingXY(GAPXdimage,col_ordering,1);
        }
        
        // The new orderings become the frame's current ones only after all views are updated, so
        // the checks above compared against the previous order; nothing is copied or repainted
        // when neither axis changed.
        if (isRunRowOrdering || isRunColOrdering)
        {
            System.arraycopy(row_ordering,0,gapIF.current_row_ordering,0,no_row);
            System.arraycopy(col_ordering,0,gapIF.current_col_ordering,0,no_col);
            gapIF.repaint();
        }
    }//end run method

}//end class
