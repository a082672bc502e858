/*
 * Recomputes the row and column orderings for the GAP frame selected on the desktop and applies
 * them to every linked display. run reads sizes and the chosen seriation names from the frame. It
 * then asks the frame's shared DataProc for a row ordering and then a column ordering. If a
 * request returns false, it falls back to the display's given ordering, and it calls runOrdering
 * only when at least one request returned true. runOrdering compares each new ordering with the
 * current one and reorders the main, side and name displays only for an axis that changed. It also
 * adds or removes the dendrogram panels and their value scales, and resizes the desk. Both methods
 * write straight into the frame's public fields, so their results depend on state the frame
 * already holds.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLayeredPane;
import javax.swing.ProgressMonitor;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Although it implements Runnable, RUNactionPerformed calls run directly, so the whole update
 * happens on the caller's thread.
 */
class runGAPUpdated implements Runnable {
 
  /**
   * Gives access to the desktop whose selected frame is processed and to the tree model that
   * collects external ordering names.
   */
  CalraVio_2 adaptee;   
  GAPFrame      gapIF;
  DataProc      DP;
  ProgressMonitor pm = null;
  /**
   * These are copied from the frame at the start of each run; runOrdering uses no_row and no_col
   * as loop bounds and copy lengths.
   */
  int no_row, no_col, Xc_n_row, Xd_n_row, Yc_n_col, Yd_n_col;
  int X_Seriation_id, Y_Seriation_id;
  /**
   * These are the seriation method names taken from the frame's combo boxes; they choose what
   * DataProc computes and whether a dendrogram is drawn.
   */
  String RowSeriation_ids, ColSeriation_ids;

  Thread athread;

  runGAPUpdated(CalraVio_2  adaptee) 
  { this.adaptee = adaptee;}
 
  public void RUNactionPerformed(ActionEvent evt)
  { 
  	  run();
  }
	  
  public void run() 
  {
	long startTime00 = System.currentTimeMillis();
	
    // The selected internal frame is cast to GAPFrame without a check, so this expects the focused
    // frame to be a GAP frame.
    gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
    final GAPDisplay gap = gapIF.getgap();
    final GAPDisplay gaprow = gapIF.getgaprow();
    final GAPDisplay gapcol = gapIF.getgapcol();
    
    gapIF.setCursor(MyCursor.getCursor(1));
    gap.setCursor(MyCursor.getCursor(1));
    gaprow.setCursor(MyCursor.getCursor(1));
    gapcol.setCursor(MyCursor.getCursor(1));  
    
    no_row = gapIF.n_row;
    no_col = gapIF.n_col; 
    Xd_n_row = gapIF.Xd_n_row;
    Xc_n_row = gapIF.Xc_n_row;
    Yd_n_col = gapIF.Yd_n_col;
    Yc_n_col = gapIF.Yc_n_col;
    RowSeriation_ids =  new String((String)gapIF.jCB_GAP_Row_Seriation.getSelectedItem());
    ColSeriation_ids =  new String((String)gapIF.jCB_GAP_Col_Seriation.getSelectedItem());
       
    // The row toggle stays enabled only for the four named methods; any other choice, such as a
    // linkage tree, disables it.
    if(!RowSeriation_ids.equals("Ellipse Sorting")&&
       !RowSeriation_ids.equals("Sampling Ellipse Sorting")&&
       !RowSeriation_ids.equals("Original Order")&&
       !RowSeriation_ids.equals("External"))
    { 
       gapIF.jTB_row.setEnabled(false);
    }else{gapIF.jTB_row.setEnabled(true);}
    
    if(!ColSeriation_ids.equals("Ellipse Sorting")&&
       !ColSeriation_ids.equals("Sampling Ellipse Sorting")&&
       !ColSeriation_ids.equals("Original Order")&&
       !ColSeriation_ids.equals("External"))
    { 
    	 gapIF.jTB_col.setEnabled(false);
    }else{gapIF.jTB_col.setEnabled(true);}
    
    // Both arrays are filled in place by DP.getOrdering; if the call returns false, they are
    // overwritten with the display's given ordering.
    int[] col_ordering = new int[no_col];
    int[] row_ordering = new int[no_row];

    DP = gapIF.getDP();
    
    // DP is the frame's own DataProc, so these row settings are in force for the row call and are
    // replaced by column settings before the column call.
    DP.pm = pm;
    DP.DataType_id = gapIF.DataType_id;
    DP.isRow_Seriation = true;
    DP.object = 'r';
       
    boolean RowRunID;
    // For data types 4 and 5 the row ordering is computed from the main matrix's origdata, with
    // type 4 passed as similarity data and type 5 as not. Other types use the row proximity
    // display's data and the frame's own similarity flag.
    if(gapIF.DataType_id==4||gapIF.DataType_id==5) 
    {
      boolean RawDataisSimilarity = true;
      if(gapIF.DataType_id==4) {RawDataisSimilarity = true;}
      else                     {RawDataisSimilarity = false;}

      RowRunID = DP.getOrdering(gapIF.gap.origdata,no_row, RawDataisSimilarity,
                                gapIF.RowMeasure_ids,RowSeriation_ids,
                                row_ordering, 'r'); 
    }
    else
    {RowRunID = DP.getOrdering(gapIF.gaprow.origdata, no_row, gapIF.isRowSimilarity, 
                               gapIF.RowMeasure_ids,RowSeriation_ids,
                               row_ordering, 'r');}

    // Each External run appends a node named DP.externalName at the end of the external tree, so
    // repeated runs add further nodes.
    if(RowSeriation_ids.equals("External"))
    { 
    	adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(DP.externalName),
        adaptee.jtExternal, adaptee.jtExternal.getChildCount());
    }
    // The frame keeps its own copy of the ellipse ordering. On the first ellipse run, the
    // "Elliptical Guide" option is added to the row flip choices and selected (index 4), except
    // for data types 4 and 5.
    if(RowSeriation_ids.equals("Ellipse Sorting"))
    {
      System.arraycopy(row_ordering,0,gapIF.Ellipse_row_ordering,0,no_row);
      if(!gapIF.isEllipse_row_ordering) 
      {
    	// Setting the flag before adding the option means the option is added only once per frame.
    	gapIF.isEllipse_row_ordering = true;
        gapIF.v_Rowflip.addElement("Elliptical Guide");
        if(gapIF.DataType_id==4||gapIF.DataType_id==5) ;
        else {gapIF.jCB_Row_Flip.setSelectedIndex(4);}
      }
    } 
    // When getOrdering reports false, the row ordering is reset to the current given ordering, so
    // runOrdering will see no row change.
    if(!RowRunID)
    {System.arraycopy(gap.given_row_ordering,0,row_ordering,0,no_row);} 
       
    //---------------------------------------------------------------------------
    
    DP.Measure_ids = gapIF.ColMeasure_ids;
    DP.isCol_Seriation = true;
    DP.object = 'c';
    
    boolean ColRunID;
    if(gapIF.DataType_id==4||gapIF.DataType_id==5) 
    {
      // For data types 4 and 5 no separate column ordering is computed: col_ordering becomes the
      // same array as row_ordering, so both axes get identical orderings. Both proximity show ids
      // are zeroed.
      ColRunID = RowRunID;
      col_ordering = row_ordering;
      gapIF.isShowRowProximity_id = 0;
      gapIF.isShowColProximity_id = 0;
    }
    else 
    {ColRunID = 
      DP.getOrdering(gapIF.gapcol.origdata, no_col, gapIF.isColSimilarity, 
      				 gapIF.ColMeasure_ids,ColSeriation_ids,
      				 col_ordering, 'c');}
  
    if(ColSeriation_ids.equals("External"))
    { 
       adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(DP.externalName),
       adaptee.jtExternal, adaptee.jtExternal.getChildCount());
    }
    // This mirrors the row ellipse handling, but index 4 of the column flip box is selected
    // whatever the data type.
    if(ColSeriation_ids.equals("Ellipse Sorting"))
    {
      System.arraycopy(col_ordering,0,gapIF.Ellipse_col_ordering,0,no_col);
      if(!gapIF.isEllipse_col_ordering)
      {
    	gapIF.isEllipse_col_ordering = true;
        gapIF.v_Colflip.addElement("Elliptical Guide");
        gapIF.jCB_Col_Flip.setSelectedIndex(4);
      }
    } 
    // As for rows, a false result restores the given column ordering.
    if(!ColRunID) {System.arraycopy(gap.given_col_ordering,0,col_ordering,0,no_col);} 
    
    //---------------------------------------------------------------------------
    
    if(RowRunID||ColRunID)
    {
      // The layout is rebuilt only when at least one ordering call succeeded; SetBounds is run
      // after reordering so the bounds match the new panel sizes.
      runOrdering(gap, gaprow, gapcol, row_ordering, col_ordering);
      SetBounds setbounds = new SetBounds(adaptee);
      setbounds.Set();
    } 
  }
  
 
  /**
   * Applies the new orderings to all displays that depend on them, and rebuilds or removes the
   * dendrogram panels to match the chosen seriation methods. It expects both arrays to hold at
   * least no_row and no_col entries respectively.
   */
  void runOrdering(final GAPDisplay gap, final GAPDisplay gaprow, 
                   final GAPDisplay gapcol, int[] row_ordering, 
                   int[] col_ordering)
  { 
  	boolean isRunRowOrdering = false;
  	boolean isRunColOrdering = false;
  
  	int i;
  	// An axis counts as changed at the first position that differs from the given ordering. For
  	// example, given {0,1,2} and new {0,2,1}, the flag is set at i=1; identical orderings leave
  	// that axis's displays untouched.
  	for(i=0; i<no_row;i++)
  	{if(row_ordering[i]!=gap.given_row_ordering[i])
  	 {isRunRowOrdering = true; break;}
  	}
  	
    for(i=0; i<no_col;i++)
    {if(col_ordering[i]!=gap.given_col_ordering[i])
     {isRunColOrdering = true; break;}
    } 
  	//-----------------------------------------------------------------------------------			 				   
    final GAPDisplay gapYc = gapIF.getgapYc(); 
    final GAPDisplay gapYd = gapIF.getgapYd();
      
    BufferedImage GAProwimage = gapIF.getGAProwimage(); 
    BufferedImage GAPYcimage  = gapIF.getGAPYcimage();    
    BufferedImage GAPYdimage  = gapIF.getGAPYdimage();
    
    final TextDisplay  gapRowName  = gapIF.getgapRowName();
    TextDisplay Yd_name  = gapIF.getYd_name();
    TextDisplay Yc_name  = gapIF.getYc_name();
    TreePanel TP_Row = gapIF.getTP_Row();
    TextValue jP_textValueDendrogramRow = gapIF.getjP_textValueDendrogramRow();
    TextValue jP_textValueDendrogramCol = gapIF.getjP_textValueDendrogramCol();
    Dendrogram DendrogramRow = gapIF.getDendrogramRow();
    JLayeredPane lTP_Row = gapIF.getlTP_Row(); 
      
    //-----------------------------------------------------------------------------------			 				   
    final GAPDisplay gapXc = gapIF.getgapXc(); 
    final GAPDisplay gapXd = gapIF.getgapXd();
      
    BufferedImage GAPcolimage = gapIF.getGAPcolimage();
    BufferedImage GAPXcimage  = gapIF.getGAPXcimage();
    BufferedImage GAPXdimage  = gapIF.getGAPXdimage();
    final TextDisplay  gapColName  = gapIF.getgapColName();
    TextDisplay Xd_name  = gapIF.getXd_name();
    TextDisplay Xc_name  = gapIF.getXc_name();
    TreePanel TP_Col = gapIF.getTP_Col();
    JLayeredPane lTP_Col = gapIF.getlTP_Col();
    Dendrogram DendrogramCol = gapIF.getDendrogramCol();
    
    BufferedImage GAPimage = gapIF.getGAPimage();
    
    //*******************************************************************************************
	//Row_Seriation
    long startTime0 = System.currentTimeMillis();  
    // Start and end are taken back to back, so the printed row time is near zero; the value is
    // shown in seconds.
    long endTime0 = System.currentTimeMillis();
    System.out.println("         Row_Seriation updated: " + ((float)(endTime0-startTime0)/1000) + " seconds.");
    
    //*******************************************************************************************
    long startTime1 = System.currentTimeMillis(); 
    
    //*******************************************************************************************
	//All_TOGETHER
    long startTime3 = System.currentTimeMillis(); 
    
    // The tree object is set to 'm' and existing splits are cleared before any data is reordered.
    gapIF.treeObject = 'm'; 
    
    gapIF.removeAllSplits();
    
    // The main matrix image is reordered if either axis changed, always with both orderings so
    // rows and columns stay consistent.
    if(isRunRowOrdering||isRunColOrdering)
    {gap.orderingData(GAPimage, row_ordering, col_ordering);}
    
    int DendrogramRow_id = 0;
    if(isRunRowOrdering)
    { 	  	  		
  	  // The row proximity display is reordered on both axes by the row ordering, and only when
  	  // Row_id is 1. The Yc and Yd side panels are reordered only when their ids are non-zero, and
  	  // 0 marks the row direction for orderingXY.
  	  if(gapIF.Row_id==1)
  	  {gaprow.orderingData(GAProwimage, row_ordering, row_ordering);}
  
  	  if(gapIF.Yc_id!=0)
  	  {gapYc.orderingXY(GAPYcimage, row_ordering, 0);}

      if(gapIF.Yd_id!=0)
      {gapYd.orderingXY(GAPYdimage, row_ordering, 0);}
        
      gapRowName.orderingName(row_ordering);
      // The frame's current ordering, the name table and the name renderer all receive the same
      // ordering before the row selection is refreshed.
      System.arraycopy(row_ordering,0,gapIF.current_row_ordering,0,no_row);
      gapIF.rowNameTable.sortBy(row_ordering, gapRowName.name, no_row);
      gapIF.Renderer_RowName.set_ordering(row_ordering);
        
      gapIF.setRowSelection();
    } 
     
    // These six methods build a tree, so the dendrogram is taken from DP. Any other method removes
    // an existing row dendrogram panel and its value scale from the desk.
    if(RowSeriation_ids.equals("Average-linkage")||
       RowSeriation_ids.equals("Centroid-linkage")||
       RowSeriation_ids.equals("GAP Tree")||
       RowSeriation_ids.equals("Pre-Sorted GAP Tree")||
       RowSeriation_ids.equals("Complete-linkage")||
       RowSeriation_ids.equals("Single-linkage"))
    {
       gapIF.isDendrogramRow = true;
       DendrogramRow = DP.DendrogramRow;
       TP_Row.setTree(DendrogramRow);
       gapIF.DendrogramRow = DendrogramRow;
    }
    else
    {
       if(gapIF.isDendrogramRow)
       {
    	 TP_Row.removeTree();
         gapIF.jP_desk.remove(lTP_Row); 
         gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramRow); 
         gapIF.jP_desk.revalidate(); 
       }
       gapIF.isDendrogramRow = false;
       gapIF.DendrogramRow = null;
    }
      
    if(gapIF.isDendrogramRow)
    {  	      
      DendrogramRow_id = 1;
      DendrogramRow.drawLocation = 'r'; 
           
      if(gapIF.DataType_id==4||gapIF.DataType_id==5)
      { 
    	// ratio_Y is pixels per row; for example, r_height 600 with no_row 200 gives 3.0. Tree
    	// width is two thirds of a size, so 300 becomes 200 through integer arithmetic.
    	DendrogramRow.ratio_Y = (double)gap.r_height/gap.no_row;    
    	TP_Row.width = gap.r_height*2/3; 
    	TP_Row.height = gap.r_height;
      }
      else
      { 
    	DendrogramRow.ratio_Y = (double)gaprow.r_height/gaprow.no_row;    
        TP_Row.width = gaprow.r_width*2/3; 
        TP_Row.height = gaprow.r_height;
      }
            
      DendrogramRow.DenWidth = TP_Row.width;
      DendrogramRow.DenHeight = TP_Row.height;
      // Y positions are computed first and X positions are then fitted to the panel width.
      DendrogramRow.calculatePositionY();
      DendrogramRow.calculatePositionX(TP_Row.width); 	
      TP_Row.setSize(new Dimension(TP_Row.width, TP_Row.height));
      TP_Row.repaint();  

      // Places the row tree to the right of the matrix. The x position adds the name width, each
      // side panel width with hspace scaled by its id, and the matrix width. The y position adds
      // the column tree, column names and the column side panels.
      lTP_Row.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + gapYd.r_width + 
    		  			gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id + 
    		  			gap.r_width + gapIF.hspace + 
    		  			(gap.r_height + gapIF.hspace)*gapIF.isShowColProximity_id, 
    		  			gapIF.start_y + gapIF.addvspace + TP_Col.height + 
    		  			gapColName.NameWidth + gapIF.vspace + (gap.r_width + gapIF.vspace)*gapIF.isShowColProximity_id + 
    		  			gapXd.r_height + gapIF.vspace*gapIF.Xd_id + gapXc.r_height + 
    		  			gapIF.vspace*gapIF.Xc_id + gapColName.NameWidth + gapIF.vspace, 
    		  			TP_Row.width, TP_Row.height);
      
      // TP_Row is added only when the default layer is empty, so repeated runs do not stack copies
      // of the tree panel.
      int no = lTP_Row.getComponentCountInLayer(JLayeredPane.DEFAULT_LAYER);
	  if(no == 0)
      {lTP_Row.add(TP_Row, JLayeredPane.DEFAULT_LAYER);}
	  
	  gapIF.jP_desk.add(lTP_Row); 
      
      //--------------------------------------------------------------------
      jP_textValueDendrogramRow.setFontSize(12);
      jP_textValueDendrogramRow.r_width = TP_Row.width+60; 
      jP_textValueDendrogramRow.r_height = 80;
      jP_textValueDendrogramRow.setSize(new Dimension(jP_textValueDendrogramRow.r_width, jP_textValueDendrogramRow.r_height)); 
      // The scale is labelled from DP's row tree heights, index 1 then index 0, with 6 as the
      // third argument.
      jP_textValueDendrogramRow.setValues(DP.TreeHighMaxMinRow[1],DP.TreeHighMaxMinRow[0],6); 
      
      jP_textValueDendrogramRow.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + gapYd.r_width 
    		                              + gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id + gap.r_width 
    		                              + (gap.r_height + gapIF.hspace)*gapIF.isShowColProximity_id, 
    		                              gapIF.start_y + gapIF.addvspace + TP_Col.height + 
    		                              gapColName.NameWidth + gapIF.vspace + (gap.r_width + gapIF.hspace)*gapIF.isShowColProximity_id +
    		                              gapXd.r_height + gapIF.vspace*gapIF.Xd_id + gapXc.r_height + 
    		                              gapIF.vspace*gapIF.Xc_id + gap.r_height, 
    		                              jP_textValueDendrogramRow.r_width, jP_textValueDendrogramRow.r_height);
          
      gapIF.jP_desk.add(jP_textValueDendrogramRow);
    }
    else
    {
      // Zero sizes keep the row tree out of the later desk width calculation.
      TP_Row.width = 0;
      TP_Row.height = 0;
    }
    
  
    int DendrogramCol_id = 0;
    // This mirrors the row branch: the column proximity display is reordered only when Col_id is
    // 1, and side panels use direction 1.
    if(isRunColOrdering)
    { 	  	  
  	  if(gapIF.Col_id==1)
  	  {gapcol.orderingData(GAPcolimage, col_ordering, col_ordering);}
   	
  	  if(gapIF.Xc_id!=0)
 	  {gapXc.orderingXY(GAPXcimage, col_ordering, 1);}
      
      if(gapIF.Xd_id!=0)
      {gapXd.orderingXY(GAPXdimage, col_ordering, 1);}

      gapColName.orderingName(col_ordering);
      System.arraycopy(col_ordering,0,gapIF.current_col_ordering,0,no_col);
      gapIF.colNameTable.sortBy(col_ordering, gapColName.name, no_col);
      gapIF.Renderer_ColName.set_ordering(col_ordering);
    
      gapIF.setColSelection(); 
    } 
    
    if(ColSeriation_ids.equals("Average-linkage")||
       ColSeriation_ids.equals("Centroid-linkage")||
       ColSeriation_ids.equals("GAP Tree")||
       ColSeriation_ids.equals("Pre-Sorted GAP Tree")||
       ColSeriation_ids.equals("Complete-linkage")||
       ColSeriation_ids.equals("Single-linkage"))
    {
      // For data types 4 and 5 the column tree is never kept. The flag was just set to true, so
      // the inner check always removes existing column panels before the flag is cleared; the row
      // tree stands for both axes.
      gapIF.isDendrogramCol = true;         
      if(gapIF.DataType_id==4||gapIF.DataType_id==5)
      {	
    	if(gapIF.isDendrogramCol)
        {
    	  TP_Col.removeTree();
          gapIF.jP_desk.remove(lTP_Col); 
          gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramCol); 
          gapIF.jP_desk.revalidate(); 
        }
        gapIF.isDendrogramCol = false;
        gapIF.DendrogramCol = null;
      }
      else 
      {
    	DendrogramCol = DP.DendrogramCol;
    	TP_Col.setTree(DendrogramCol);
    	gapIF.DendrogramCol = DendrogramCol;
    	// A linkage method that leaves DP.DendrogramCol null prints a message here.
    	if(DendrogramCol==null){System.out.println("DendrogramCol==null");}
      }
    }
    else 
    {
      if(gapIF.isDendrogramCol)
      {
    	TP_Col.removeTree();
        gapIF.jP_desk.remove(lTP_Col); 
        gapIF.jP_desk.remove(gapIF.jP_textValueDendrogramCol); 
        gapIF.jP_desk.revalidate(); 
      }
      gapIF.isDendrogramCol = false;
      gapIF.DendrogramCol = null; 		
    }
          
    if(gapIF.isDendrogramCol)
    { 	
      DendrogramCol_id = 1;
      
      // With proximity shown, the column tree is drawn like the row tree. Otherwise it is drawn on
      // top: width is gapcol.r_height and height is half of r_width, with DenWidth and DenHeight
      // swapped. For example, r_width 300 and r_height 400 give a 400 by 150 panel with DenWidth
      // 150.
      if(gapIF.isShowColProximity_id==1)
      {
    	DendrogramCol.drawLocation = 'r';
        DendrogramCol.ratio_Y = (double)gapcol.r_height / gapcol.no_col;
        TP_Col.width = gapcol.r_width*2/3;
        TP_Col.height = gapcol.r_height; 
        
        DendrogramCol.DenWidth = TP_Col.width;
        DendrogramCol.DenHeight = TP_Col.height;
        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.width);
      }
      else 
      { 	    	
    	DendrogramCol.drawLocation = 't'; 	
        DendrogramCol.ratio_Y = (double)gapcol.r_height / gapcol.no_col; 
        TP_Col.width = gapcol.r_height;
        TP_Col.height = gapcol.r_width / 2; 
      
        DendrogramCol.DenWidth = TP_Col.height;
        DendrogramCol.DenHeight = TP_Col.width;
        DendrogramCol.calculatePositionY();
        DendrogramCol.calculatePositionX(TP_Col.height);
      }
              
      TP_Col.setSize(new Dimension(TP_Col.width, TP_Col.height));
      TP_Col.repaint();  
      
      // With proximity shown, the tree sits at the top right of the matrix. Otherwise it is placed
      // at start_y, starting where the matrix columns begin.
      if(gapIF.isShowColProximity_id==1)
      {
    	lTP_Col.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + 
 		                  gapYd.r_width + gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id +
 		                  gap.r_width + gapColName.NameWidth, gapIF.start_y + gapIF.addvspace, 
 		                  TP_Col.width, TP_Col.height); 		   
      }	  
      else  
      {
    	lTP_Col.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + 
      	                  gapYd.r_width + gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id, 
        	              gapIF.start_y, TP_Col.width, TP_Col.height);
 	  }
      
      // As for rows, the tree panel is added to the layer only once.
      int no = lTP_Col.getComponentCountInLayer(JLayeredPane.DEFAULT_LAYER);
	  if(no == 0)
      {lTP_Col.add(TP_Col, JLayeredPane.DEFAULT_LAYER);}
      
      gapIF.jP_desk.add(lTP_Col); 
      
      //--------------------------------------------------------------------

      if(gapIF.isShowColProximity_id==1)
      { 	        
		// The top-right layout uses alignment 5 in a box 60 pixels wider than the tree and 80
		// high, raised 50 above start_y. The other layout uses alignment 4 in an 80-pixel-wide box
		// 60 taller than the tree.
		jP_textValueDendrogramCol.alignment = 5;
		jP_textValueDendrogramCol.setFontSize(12);
		jP_textValueDendrogramCol.r_width = TP_Col.width+60; 
		jP_textValueDendrogramCol.r_height = 80;
		jP_textValueDendrogramCol.setSize(new Dimension(jP_textValueDendrogramCol.r_width, jP_textValueDendrogramCol.r_height));
		jP_textValueDendrogramCol.setValues(DP.TreeHighMaxMinCol[1],DP.TreeHighMaxMinCol[0],6);      
		jP_textValueDendrogramCol.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + 
				gapYd.r_width + gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id + 
	    		gap.r_width - gapIF.hspace + gapColName.NameWidth, gapIF.start_y - 50, jP_textValueDendrogramCol.r_width,
				jP_textValueDendrogramCol.r_height);         
      }
      else
      { 	    	
        jP_textValueDendrogramCol.alignment = 4;
        jP_textValueDendrogramCol.setFontSize(12);
        jP_textValueDendrogramCol.r_width = 80; 
  	    jP_textValueDendrogramCol.r_height = TP_Col.height + 60;
  	    jP_textValueDendrogramCol.setSize(new Dimension(jP_textValueDendrogramCol.r_width, jP_textValueDendrogramCol.r_height));  
        jP_textValueDendrogramCol.setValues(DP.TreeHighMaxMinCol[1],DP.TreeHighMaxMinCol[0],6);	    
  	    jP_textValueDendrogramCol.setBounds(gapIF.start_x + gapRowName.NameWidth + gapIF.hspace + 
  	    		
  	    	gapYd.r_width + gapIF.hspace*gapIF.Yd_id + gapYc.r_width + gapIF.hspace*gapIF.Yc_id + gap.r_width + 
  	    		
    		gapIF.vspace, gapIF.start_y, 
  	    		jP_textValueDendrogramCol.r_width, jP_textValueDendrogramCol.r_height);         
      }  
  	  
      gapIF.jP_desk.add(jP_textValueDendrogramCol);      
    } 
    else
    { 
      // Zero sizes keep the column tree out of the desk width calculation.
      TP_Col.width = 0;
      TP_Col.height = 0;
    } 
        
    long endTime3 = System.currentTimeMillis();
    System.out.println("         Ordering updated: " + ((float)(endTime3-startTime3)/1000) + " seconds.");
    
    //*******************************************************************************************
    
    if(gapIF.MisselectedAreaadd)
    {
	  // The three selection overlays are removed from their layered panes once, and the flag is
	  // cleared so they are not removed again.
	  gapIF.lgap.remove(gapIF.M_selectedArea);
	  gapIF.lgaprow.remove(gapIF.R_selectedArea);
	  gapIF.lgapcol.remove(gapIF.C_selectedArea); 
	  gapIF.MisselectedAreaadd = false;
    }
	  
    if(isRunRowOrdering||isRunColOrdering)
    {
      int treeWidth = 0;
      int Den_id = 0;
      // When a tree is shown, treeWidth takes the column tree width if row names plus column tree
      // are wider than the row proximity plus row tree. For example, 100+400=500 against
      // 300+200=500 is not wider, so the row width 200 is used.
      if(gapIF.isDendrogramRow||gapIF.isDendrogramCol)
      {
        if(TP_Row != null && TP_Col !=null) 
    	{
          if(gapRowName.NameWidth+TP_Col.width*DendrogramCol_id 
          		>gaprow.r_width+DendrogramRow_id*TP_Row.width)
          {treeWidth = DendrogramCol_id*TP_Col.width;}
          else                                      
          {treeWidth = DendrogramRow_id*TP_Row.width;}
    	}
        if(TP_Row != null && TP_Col ==null) 
        {treeWidth = DendrogramRow_id*TP_Row.width;}
    	if(TP_Row == null && TP_Col !=null) 
    	{treeWidth = DendrogramCol_id*TP_Col.width;}
    	Den_id = 1;
      }
        
      // The preferred desk width adds every panel with its gaps, plus twice treeWidth and one
      // extra gap when a tree exists. The height adds the matrix width and height plus three gaps.
      gapIF.jP_desk.setPreferredSize(new Dimension(gapIF.start_x+gapRowName.NameWidth+gapIF.hspace 
    		                              +gapYd.r_width+gapIF.hspace+gapYc.r_width+gapIF.hspace 
    		                              +gap.r_width+gapIF.hspace + gaprow.r_width+gapIF.hspace
    		                              +treeWidth*2+Den_id*gapIF.hspace, 
    		                               gapIF.start_y+gap.r_width+gapIF.hspace + gap.r_height+2*gapIF.hspace)); 
      
      // The frame is repainted only when at least one axis actually changed.
      gapIF.repaint();
    }     
  }
}
