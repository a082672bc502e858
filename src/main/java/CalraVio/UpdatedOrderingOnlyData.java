/*
 * Reorders the matrix display of the currently selected analysis frame, along with its row and
 * column name lists and any side panels, by the chosen method and the frame's object code. run
 * builds one row permutation and one column permutation, by identity, reversal, shuffling, mean
 * rank, or copying the display's given orderings, then passes those same arrays to the main
 * display, the name lists and the side panels so they stay aligned. Each side panel is reordered
 * only when the frame's matching id is nonzero, and the frame is repainted once at the end.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

  class UpdatedOrderingOnlyData implements ActionListener
{
	
    CalraVio_2 adaptee;
    /**
     * Picks the rule: 0 identity, 1 reverse, 2 random, 3 by mean, 4 random on both axes, 5 by mean
     * for the side-specific object codes.
     */
    int method_id;
    /**
     * Copied from the frame on each run, and decides which axis a method touches.
     */
    char object;
    ActionEvent evt;
    
UpdatedOrderingOnlyData(CalraVio_2 adaptee, int method_id) {
     this.adaptee = adaptee;
     this.method_id=method_id;
}

public void actionPerformed(ActionEvent evt) {
     this.evt=evt;
     run();
}

public void run(){
	// The cast throws ClassCastException if the selected frame is not a VisualAnalysisFrame.
	VisualAnalysisFrame analysisIF = (VisualAnalysisFrame)adaptee.desk.getSelectedFrame();
	object=analysisIF.object;
		
	GAPDisplay gap=analysisIF.getgap();
	GAPDisplay gapYc=analysisIF.getgapYc();
	GAPDisplay gapYd=analysisIF.getgapYd();
		
	GAPDisplay gapXc=analysisIF.getgapXc();
	GAPDisplay gapXd=analysisIF.getgapXd();

	GAPDisplay gapPvalueX=analysisIF.getgapPvalueX();
	GAPDisplay gapPvalueY=analysisIF.getgapPvalueY();

	int no_row=gap.no_row;
	int no_col=gap.no_col;
	// Each branch below either fills these arrays in place or replaces them with arrays returned
	// by RandomOrdering.
	int[] row_ordering=new int[no_row];
	int[] col_ordering=new int[no_col];

		
	BufferedImage GAPimage= analysisIF.getGAPimage();
	BufferedImage GAPYcimage= analysisIF.getGAPYcimage();
	BufferedImage GAPYdimage= analysisIF.getGAPYdimage();

	BufferedImage GAPXcimage= analysisIF.getGAPXcimage();
	BufferedImage GAPXdimage= analysisIF.getGAPXdimage();
	BufferedImage gapPvalueXimage= analysisIF.getgapPvalueXimage();
	BufferedImage gapPvalueYimage= analysisIF.getgapPvalueYimage();
		
	TextDisplay gapRowName = analysisIF.getgapRowName();
	TextDisplay gapColName = analysisIF.getgapColName();
		
	int i;
	double row_means[]= null ;
	double col_means[]=null ;
	int row_rank[]=null ;
	int col_rank[]=null ;
	StatMath SM = new StatMath();

	switch (this.method_id){
		// The selected axis ('m' means both) gets the identity, and the other axis keeps the
		// display's given ordering.
		case 0:
			switch (object){
				case 'm':
					for(i=0;i<no_row;i++) row_ordering[i]=i;
					for(i=0;i<no_col;i++) col_ordering[i]=i;
					break;
				case 'r':
					for(i=0;i<no_row;i++) row_ordering[i]=i;
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];
					break;
				case 'c':
					for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
					for(i=0;i<no_col;i++) col_ordering[i]=i;
					break;
			}
			break;
		// Reading the given ordering from its end flips it, so given {2,0,1} becomes {1,0,2}.
		case 1:	// reverse
			switch (object){
				case 'm':
					for(i=0;i<no_row;i++) 
						row_ordering[i]=gap.given_row_ordering[no_row-i-1];
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[no_col-i-1];
					break;
				case 'r':
					for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[no_row-i-1];
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];
					break;
				case 'c':
					for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[no_col-i-1];
					break;
			}
			break;
		case 2:	// random
			switch (object){
				case 'm':
					row_ordering = SM.RandomOrdering(no_row);
					col_ordering = SM.RandomOrdering(no_col);
					break;
				case 'r':					
					row_ordering = SM.RandomOrdering(no_row);
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];
					break;
				case 'c':
					for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
					col_ordering = SM.RandomOrdering(no_col);
					break;
			}
			break;
		// The mean ranks are inverted: slot row_rank[i] receives row i, so slot k holds the row
		// whose rank is k. With ranks {2,0,1}, row 0 goes to slot 2, row 1 to slot 0 and row 2 to
		// slot 1, giving {1,2,0}. The ranks must be a permutation of 0..no_row-1, or an index
		// fails or some slots stay 0.
		case 3:			// mean
			switch (object){
				case 'm':					
					row_means = SM.getMeanRow(gap.origdata, no_row, no_col) ;
					row_rank=SM.rank(row_means, no_row);
					for(i=0;i<no_row;i++) row_ordering[row_rank[i]]=i;
										
					col_means = SM.getMeanCol(gap.origdata, no_row, no_col) ;
					col_rank=SM.rank(col_means, no_col);
					for(i=0;i<no_col;i++) col_ordering[col_rank[i]]=i;

					break;

				case 'r':
					row_means = SM.getMeanRow(gap.origdata, no_row, no_col) ;
					row_rank=SM.rank(row_means, no_row);
					for(i=0;i<no_row;i++) row_ordering[row_rank[i]]=i;
					
					for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];

					break;

				case 'c':
					for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
										
					col_means = SM.getMeanCol(gap.origdata, no_row, no_col) ;
					col_rank=SM.rank(col_means, no_col);
					for(i=0;i<no_col;i++) col_ordering[col_rank[i]]=i;

					
					break;
			}
			break;
		// Ignores object and shuffles both axes, and the name step below then reorders both name
		// lists for it.
		case 4:
				row_ordering = SM.RandomOrdering(no_row);
                col_ordering = SM.RandomOrdering(no_col);
                break;
		
		// 'e'/'w' sort rows by mean and keep the columns, while 'n'/'s' sort columns by mean and
		// keep the rows. The rank inversion works as in method 3.
		case 5:
			switch (object){
			case 'e':
				row_means = SM.getMeanRow(gap.origdata, no_row, no_col) ;
				row_rank=SM.rank(row_means, no_row);
				for(i=0;i<no_row;i++) row_ordering[row_rank[i]]=i;
				for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];
				
				
				break;
			case 'w':
				System.out.println("wwwwwwwwwwww");
				row_means = SM.getMeanRow(gap.origdata, no_row, no_col) ;
				row_rank=SM.rank(row_means, no_row);
				for(i=0;i<no_row;i++) row_ordering[row_rank[i]]=i;
									
				for(i=0;i<no_col;i++) col_ordering[i]=gap.given_col_ordering[i];
				
				break;

			case 'n':
				for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
									
				col_means = SM.getMeanCol(gap.origdata, no_row, no_col) ;
				col_rank=SM.rank(col_means, no_col);
				for(i=0;i<no_col;i++) col_ordering[col_rank[i]]=i;
				
				
				break;

			case 's':
				System.out.println("sssssssssssss");
				for(i=0;i<no_row;i++) row_ordering[i]=gap.given_row_ordering[i];
									
				col_means = SM.getMeanCol(gap.origdata, no_row, no_col) ;
				col_rank=SM.rank(col_means, no_col);
				for(i=0;i<no_col;i++) col_ordering[col_rank[i]]=i;
			
				break;
			}
			break;

	}
		
	// 'm', 'r' and 'c' reorder both name lists, 'e'/'w' only row names, and 'n'/'s' only column
	// names, except that method 4, which shuffles both axes, reorders both lists.
	if(object=='m' || object=='r' || object=='c'){
		
		gap.orderingData(GAPimage, row_ordering, col_ordering);
		gapRowName.orderingName(row_ordering);
		gapColName.orderingName(col_ordering);
	}
	if(object=='e' || object=='w'){
		gap.orderingData(GAPimage, row_ordering, col_ordering);
		gapRowName.orderingName(row_ordering);
		if(method_id==4) gapColName.orderingName(col_ordering);
	}

	if(object=='n' || object=='s'){
		gap.orderingData(GAPimage, row_ordering, col_ordering);
		gapColName.orderingName(col_ordering);
		if(method_id==4) gapRowName.orderingName(row_ordering);
	}


	// Panels along the rows take row_ordering with axis flag 0, and panels along the columns take
	// col_ordering with flag 1.
	if (analysisIF.Yc_id!=0){
		gapYc.orderingXY(GAPYcimage, row_ordering, 0);
	}

	if (analysisIF.Yd_id!=0){
		gapYd.orderingXY(GAPYdimage, row_ordering, 0);
		// The p-value panels are cross-wired: the X one is tied to the Yd panel but follows
		// columns, and the Y one is tied to the Xd panel and follows rows.
		gapPvalueX.orderingXY(gapPvalueXimage, col_ordering, 1);
	}

	if (analysisIF.Xc_id!=0){
		gapXc.orderingXY(GAPXcimage, col_ordering, 1);
	}
	if (analysisIF.Xd_id!=0){
		gapXd.orderingXY(GAPXdimage, col_ordering, 1);
		gapPvalueY.orderingXY(gapPvalueYimage, row_ordering, 0);

	}
		
	analysisIF.repaint();
}
}
