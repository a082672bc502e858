/*
 * Routes a tree-panel action to the dendrogram operation chosen by method_id, acting on whichever
 * internal frame is selected on the desk when the event fires. actionPerformed picks runGAP or
 * runPM from the selected frame's title prefix. runGAP then reads the frame's treeObject to choose
 * the column ('c') or row ('r') dendrogram and its matching displays. The operations reset
 * colouring and marks, hide vertical lines, flip the leaf order and pass it to UpdatedOrdering,
 * compute and plot the cophenetic correlation, or save the LCA matrix as a text table in the
 * working directory.
 */
package CalraVio;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * method_id is fixed at construction, so one instance always performs the same operation, while
 * object and evt are overwritten on every event rather than carried between events.
 */
class TreeProcessing implements ActionListener {
	
	CalraVio_2 adaptee;
	int method_id;
	char object;
	ActionEvent evt;
	int Xat,Yat;
	
	TreeProcessing(CalraVio_2 adaptee, int method_id) {

		this.adaptee=adaptee;
		this.method_id=method_id;
	}

	public void actionPerformed(ActionEvent evt) {
		
		this.evt=evt;
		
		// Only titles beginning with "Generalized" or "Proximity" are handled; with any other
		// selected frame the event does nothing.
		if((adaptee.desk.getSelectedFrame().getTitle()).startsWith("Generalized")){
			runGAP();
		}else if((adaptee.desk.getSelectedFrame().getTitle()).startsWith("Proximity")){
			runPM();
		}
	}
	
	public void runGAP() {
		
		GAPFrame gapIF=(GAPFrame) adaptee.desk.getSelectedFrame();
		
		// object decides below whether the column or the row tree is acted on; any value other
		// than 'c' or 'r' falls through every inner switch and does nothing.
		this.object=gapIF.treeObject;
		this.Xat=gapIF.treeXat;
		this.Yat=gapIF.treeYat;
		
		GAPDisplay gap=gapIF.getgap();
		GAPDisplay gaprow=gapIF.getgaprow();
		GAPDisplay gapcol=gapIF.getgapcol();
		GAPDisplay gapYc=gapIF.getgapYc();
		GAPDisplay gapYd=gapIF.getgapYd();
		GAPDisplay gapXc=gapIF.getgapXc();
		GAPDisplay gapXd=gapIF.getgapXd();
		TreePanel TP_Row=gapIF.getTP_Row();
		TreePanel TP_Col=gapIF.getTP_Col();
		Dendrogram DendrogramRow=gapIF.getDendrogramRow();
		Dendrogram DendrogramCol=gapIF.getDendrogramCol();
		StatMath SM=new StatMath();
		DataProc DP=gapIF.getDP();
		int atfile=adaptee.atfile;
		// Case 6 writes its files into the JVM working directory; the trailing platform separator
		// lets a file name be appended directly.
		String filepath=System.getProperty("user.dir")+System.getProperty("file.separator");
		
		// k indexes the flattened pair arrays in case 5 and must start at 0, because it advances
		// across both nested loops of one branch.
		int i,j,k=0,count=0;
		
		switch (method_id) {
			case 0:
				switch (object) {
					case 'c':
						// Case 0 resets the column tree: clearCL drops its colouring, and
						// isReNewLocation is set before the repaint so the next paint sees it.
						// Then both mark sets are cleared on the column display and the column
						// marks on the main display.
						DendrogramCol.clearCL();
	                    DendrogramCol.isReNewLocation=true;
						TP_Col.repaint();
						gapcol.ClearRowAt();
						gapcol.ClearColAt();
						gap.ClearColAt();
						break;
					case 'r':
						DendrogramRow.clearCL();
	                    DendrogramRow.isReNewLocation=true;
						TP_Row.repaint();
						gaprow.ClearRowAt();
						gaprow.ClearColAt();
						gap.ClearRowAt();
						break;
				}
				
			break;
			case 1:
				switch (object) {
					case 'c':
						// Case 1 only clears the vertical-line flag and repaints; nothing else is
						// reset.
						DendrogramCol.isVerticalLine=false;
	                    TP_Col.repaint();
						break;
					case 'r':
						DendrogramRow.isVerticalLine=false;
	                    TP_Row.repaint();
						break;
				}
			break;
			case 2:
				switch (object) {
					case 'c':
						// Case 2 flips the column tree with flipRandom(-1) and records 'c' in
						// gapIF.object. It then passes the dendrogram's new ordering to a fresh
						// UpdatedOrdering built with id 8 and repaints the tree panel last.
						DendrogramCol.flipRandom(-1);
	                    gapIF.object='c';
	                    UpdatedOrdering up2=new UpdatedOrdering(adaptee,8);
	        			up2.setINcol_odering(DendrogramCol.getOrdering());
						TP_Col.repaint();
						break;
					case 'r':
						DendrogramRow.flipRandom(-1);
	                    gapIF.object='r';
	                    UpdatedOrdering up1=new UpdatedOrdering(adaptee,8);
	        			up1.setINrow_odering(DendrogramRow.getOrdering());
						TP_Row.repaint();
						break;
				}
				break;
			case 3:
				switch (object) {
					case 'c':
						// Case 3 takes the same steps as case 2 but flips with flipReverse(-1).
						DendrogramCol.flipReverse(-1);
	                    gapIF.object='c';
	                    UpdatedOrdering up2=new UpdatedOrdering(adaptee,8);
	        			up2.setINcol_odering(DendrogramCol.getOrdering());
						TP_Col.repaint();
						break;
					case 'r':
						DendrogramRow.flipReverse(-1);
	                    gapIF.object='r';
	                    UpdatedOrdering up1=new UpdatedOrdering(adaptee,8);
	        			up1.setINrow_odering(DendrogramRow.getOrdering());
						TP_Row.repaint();
						break;
				}
			break;
			// Case 4 has no action for either tree.
			case 4:
				switch (object) {
					case 'c':
						
						break;
					case 'r':
						
						break;
				}
			break;
			case 5:
				
				double copheneticValueRow,copheneticValueCol;
		        
		        switch (object) {
					case 'c':

						// The LCA matrix is recalculated from the tree height and the similarity
						// flag before lcaMatrix is read; the correlation then compares it with the
						// column display's origdata over no_col items.
						DendrogramCol.calculateLCAMatrix(DP.TreeHighOriMaxMinCol[0],DP.isColSimilarity);
						gapIF.object='c';
						copheneticValueCol=SM.cophenetic_correlation(gapcol.origdata,DendrogramCol.lcaMatrix,DP.no_col);
						adaptee.jTextPane_setText("\n Cophenetic Correlation for Column Proximity Matrix:",3);
						adaptee.jTextPane_setText("\n Cophenetic(Prox., LCA)="+copheneticValueCol,1);

						// one point per pair below the diagonal: (proximity, LCA height)
						count=DP.no_col*(DP.no_col-1)/2;
						// count is the number of strict lower-triangle pairs, e.g. no_col=4 gives
						// 4*3/2=6. The nested loops fill exactly that many entries, in the order
						// (1,0),(2,0),(2,1),(3,0),(3,1),(3,2).
						Color CL_col[]=new Color[count];
						double OneColumnData[]=new double[count];
				        String pairName[]=new String[count];
				        double TwoColumnData[][]=new double[count][2];
				        for(i=0;i<DP.no_col;i++){
				        	for(j=0;j<i;j++){
				        		
				        		TwoColumnData[k][0]=gapcol.origdata[i][j];
				        		TwoColumnData[k][1]=DendrogramCol.lcaMatrix[i][j];
				        		pairName[k]="("+adaptee.myfile[adaptee.atfile].col_name[i]+", "+adaptee.myfile[adaptee.atfile].col_name[j]+")";
				        		k++;
				        	}
				        }
				        myColor myC_col=new myColor();
				        // Every point is given the same value 0 before colours are requested from
				        // getColor.
				        for(i=0;i<count;i++){
				        	OneColumnData[i]=0;
				        }
				        CL_col=myC_col.getColor(OneColumnData, count, -1);
						Plots pObj_col=new Plots(adaptee);
						// Each point plots proximity on x against LCA height on y and is labelled
						// by the pair of item names.
						pObj_col.ScatterPlot(TwoColumnData,"Cophenetic(Prox., LCA) for Col."+"="+copheneticValueCol,pairName,CL_col,count);
						pObj_col.set2DLabel("Proximity","LCA");
						
						
					break;
					case 'r':
						
						DendrogramRow.calculateLCAMatrix(DP.TreeHighOriMaxMinRow[0],DP.isRowSimilarity);
						gapIF.object='r';
						System.out.println("DP.isRowSimilarity: "+DP.isRowSimilarity);
						copheneticValueRow=SM.cophenetic_correlation(gaprow.origdata,DendrogramRow.lcaMatrix,DP.no_row);
						adaptee.jTextPane_setText("\n Cophenetic Correlation for Row Proximity Matrix:",3);
						adaptee.jTextPane_setText("\n Cophenetic(Prox., LCA)="+copheneticValueRow,1);

						// The row branch mirrors the column one with no_row, row_name and gaprow;
						// e.g. no_row=5 gives 5*4/2=10 pairs.
						count=DP.no_row*(DP.no_row-1)/2;
						Color CL[]=new Color[count];
						double OneRowData[]=new double[count];
				        String pairNamer[]=new String[count];
				        double TwoRowData[][]=new double[count][2];
				        for(i=0;i<DP.no_row;i++){
				        	for(j=0;j<i;j++){
				        		
				        		TwoRowData[k][0]=gaprow.origdata[i][j];
				        		TwoRowData[k][1]=DendrogramRow.lcaMatrix[i][j];
				        		pairNamer[k]="("+adaptee.myfile[adaptee.atfile].row_name[i]+", "+adaptee.myfile[adaptee.atfile].row_name[j]+")";
				        		k++;
				        	}
				        }
				        myColor myC=new myColor();
				        for(i=0;i<count;i++){
				        	OneRowData[i]=0;
				        }
				        CL=myC.getColor(OneRowData, count, -1);
						Plots pObj=new Plots(adaptee);
						pObj.ScatterPlot(TwoRowData,"Cophenetic(Prox., LCA) for Row"+"="+copheneticValueRow,pairNamer,CL,count);
						pObj.set2DLabel("Proximity","LCA");
						
					break;
		        }
			break;
			case 6:
				switch (object) {
					case 'c':
						
						// Case 6 recomputes the LCA matrix, as case 5 does, before writing it out.
						DendrogramCol.calculateLCAMatrix(DP.TreeHighOriMaxMinCol[0],DP.isColSimilarity);
						gapIF.object='c';

						try {
								// WriteTable gets the column ordering for both axes and the column
								// names for both labels, and writes to ShortFileName followed by
								// _gapLCACol.txt. The saved message appears only if construction
								// did not throw; otherwise the stack trace goes to stderr.
								WriteTable WT_1=new WriteTable(DendrogramCol.lcaMatrix,gapcol.no_row,gapcol.no_col,filepath+adaptee.myfile[atfile].ShortFileName+"_gapLCACol.txt",gapcol.given_col_ordering,gapcol.given_col_ordering,adaptee.myfile[adaptee.atfile].col_name,adaptee.myfile[adaptee.atfile].col_name,true);
								adaptee.jTextPane_setText("\n"+adaptee.myfile[atfile].ShortFileName+"_gapLCACol.txt"+" is saved in "+filepath+" \n",3);
						} catch (Exception e) {
							e.printStackTrace();
						}
					break;
					case 'r':
						
						DendrogramRow.calculateLCAMatrix(DP.TreeHighOriMaxMinRow[0],DP.isRowSimilarity);
						gapIF.object='r';

						try {
								// Same as the column branch but with the row ordering and row
								// names, saved under the _gapLCARow.txt suffix.
								WriteTable WT=new WriteTable(DendrogramRow.lcaMatrix,gaprow.no_row,gaprow.no_col,filepath+adaptee.myfile[atfile].ShortFileName+"_gapLCARow.txt",gaprow.given_row_ordering,gaprow.given_row_ordering,adaptee.myfile[adaptee.atfile].row_name,adaptee.myfile[adaptee.atfile].row_name,true);
								adaptee.jTextPane_setText("\n"+adaptee.myfile[atfile].ShortFileName+"_gapLCARow.txt"+" is saved in "+filepath+" \n",3);
						} catch (Exception e) {
							e.printStackTrace();
						}
					break;
		        }
			break;
		}
	}
	public void runPM() {
		
		// A proximity-modelling frame has a single tree, so treeObject is read but no branch below
		// depends on it.
		ProximityModellingFrame pmIF=(ProximityModellingFrame) adaptee.desk.getSelectedFrame();
		
		GAPDisplay gapProximity=pmIF.getgapProximity();
		GAPDisplay gapDisparity=pmIF.getgapDisparity();
		GAPDisplay gapDistance=pmIF.getgapDistance();
		GAPDisplay gapStress=pmIF.getgapStress();
		this.object=pmIF.treeObject;
		TreePanel TP_PM=pmIF.getTP_PM();
		Dendrogram DendrogramPM=pmIF.getDendrogramPM();
		StatMath SM=new StatMath();
		
		switch (method_id) {
			case 0:
                // Case 0 clears the tree colouring and the marks on all four displays. If
                // pmIF.isaddw is set, the four addw components are removed from their containers
                // and the desk panel is revalidated so the layout drops them; the flag is then
                // reset so a repeat does not try to remove them again.
                DendrogramPM.clearCL();
                DendrogramPM.isReNewLocation=true;
                TP_PM.repaint();
                gapProximity.ClearRowAt();
                gapProximity.ClearColAt();
                gapDisparity.ClearRowAt();
                gapDisparity.ClearColAt();
                gapDistance.ClearRowAt();
                gapDistance.ClearColAt();
                gapStress.ClearRowAt();
                gapStress.ClearColAt();
                if(pmIF.isaddw){
                	pmIF.lgapProximity.remove(pmIF.addwProximity);
                	pmIF.lgapDisparity.remove(pmIF.addwDisparity);
                	pmIF.lgapDistance.remove(pmIF.addwDistance);
                	pmIF.lgapStress.remove(pmIF.addwStress);
                	pmIF.jP_desk.revalidate();
                	pmIF.isaddw=false;
                }
			break;
			case 1:
				// Case 1 hides vertical lines as in runGAP; case 2 has no action.
				DendrogramPM.isVerticalLine=false;
				TP_PM.repaint();
			break;
			case 2:
	
			break;
		}
	}
}
