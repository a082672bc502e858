/*
 * Handles the menu action that starts a correlation-matrix decomposition. actionPerformed warns
 * when no file is loaded. Otherwise BWactionPerformed shows a BWDialog as a modal dialog centered
 * over the main window. Once that dialog is dismissed with OK, it builds a BWFrame, titles it,
 * registers it in the main window's tree and title maps, copies the chosen covariate column, runs
 * the analysis and adds the frame to the desktop with the zoom reset.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

class BWDialog_actionAdapter implements ActionListener 
{

	CalraVio_2 adaptee;
        /**
         * File index taken from the dialog's Data_id once OK was pressed.
         */
        int atfile;

	BWDialog_actionAdapter(CalraVio_2 adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void BWactionPerformed(ActionEvent e)
	{

		BWDialog bwDialog = new BWDialog(adaptee);		


		Dimension bwDialogSize = bwDialog.getPreferredSize();
		Dimension frmSize = adaptee.getSize();
		Point loc = adaptee.getLocation();
		// Centers the dialog on the main window: e.g. an 800-wide frame at x 100 and a 300-wide
		// dialog give x = 250 + 100 = 350.
		bwDialog.setLocation((frmSize.width - bwDialogSize.width) / 2 + loc.x,
				(frmSize.height - bwDialogSize.height) / 2 + loc.y);    
		bwDialog.setModal(true);
		bwDialog.pack();
		// Because the dialog is modal, this call blocks until the dialog is disposed, so the
		// fields read below are already final.
		bwDialog.setVisible(true);    

		String BW_title  = new String(); 
		String Tree_title = new String();

		if (bwDialog.is_jB_OK == true)
		{
			atfile = bwDialog.Data_id;
			// One covariate value per data row, filled by the switch below.
			double [] Y_data = new double [adaptee.myfile[atfile].no_row];
			int no_group = bwDialog.no_group; 
			String MethodName = new String();

					
			BWFrame bwIF = new BWFrame(adaptee);


			
			switch(bwDialog.Method_id)
			{

				case 1:  MethodName = "WABA";  break;
				case 2:  MethodName = "Regression";  break;
			    	default: break;
			}

			// Drops the last four characters of the file name, e.g. "scores.txt" becomes "scores";
			// fcount_bw numbers successive analyses.
			BW_title ="Decomposition of Correlation Matrices " + adaptee.fcount_bw + ": "+ adaptee.file.getName().substring(0,adaptee.file.getName().length()-4) + " " + MethodName + "(" + bwDialog.variableName + ")";
			bwIF.setTitle( BW_title);

			Tree_title = "BW_" + adaptee.fcount_bw + ": " + adaptee.file.getName().substring(0,adaptee.file.getName().length()-4);
			// Incremented only after both titles have used it, so the next analysis gets a new
			// number.
			adaptee.fcount_bw = adaptee.fcount_bw + 1;

			adaptee.dTM.insertNodeInto(new DefaultMutableTreeNode(Tree_title),adaptee.jtGraph, adaptee.jtGraph.getChildCount());
			adaptee.expandAll(adaptee.jtree, true);
			// The two maps link the tree label and the frame title in both directions.
			adaptee.tree_graph.put(Tree_title,BW_title);			
			adaptee.graph_tree.put(BW_title,Tree_title);

			adaptee.no_current = adaptee.no_current + 1;

			adaptee.item_ordering.setEnabled( true);
			adaptee.item_data.setEnabled( true);
			adaptee.item_saveImages.setEnabled(true);


			// The covariate is read from Yd when its index is below Yd_no_col and from Yc after
			// that, whichever method was chosen.
			switch(bwDialog.variable_id < adaptee.myfile[bwDialog.Data_id].Yd_no_col ? 1 : 2)
			{

				case 1:
								    
					for (int i = 0; i < adaptee.myfile[bwDialog.Data_id].no_row; i++) 	
				        		Y_data[i] = adaptee.myfile[bwDialog.Data_id].Yd_data[i][bwDialog.variable_id];
					break;

				case 2:

					for (int i = 0; i < adaptee.myfile[bwDialog.Data_id].no_row; i++) 	
				        	Y_data[i] = adaptee.myfile[bwDialog.Data_id].Yc_data[i][bwDialog.variable_id - adaptee.myfile[bwDialog.Data_id].Yd_no_col];
			
					break;

			    	default: break;
			}


			bwIF.BW_Performed('c',adaptee.myfile[atfile].data,adaptee.myfile[atfile].no_row,adaptee.myfile[atfile].no_col,Y_data,no_group,adaptee.myfile[atfile].col_name,bwDialog.Method_id, bwDialog.DataName);

			URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
			bwIF.setFrameIcon(new ImageIcon(im_gaplogo));
			bwIF.setSize(adaptee.desk.getWidth(), adaptee.desk.getHeight());
			adaptee.desk.add(bwIF);
			bwIF.setVisible(true);

			bwIF.gapZoomIndex[0] = 50;
			bwIF.gapZoomIndex[1] = 50;
			// Zoom indices are stored as half the displayed percent, so 50 shows as 100%. The
			// third index is scaled by init_ratio and truncated by the int cast.
			bwIF.gapZoomIndex[2] = (int)(bwIF.init_ratio*50);

			adaptee.jL_SliderX.setText("  " + bwIF.gapZoomIndex[0]*2 + "%");
			adaptee.jL_SliderY.setText("  " + bwIF.gapZoomIndex[1]*2 + "%");
			adaptee.jL_SliderXY.setText("  " + bwIF.gapZoomIndex[2]*2 + "%");
			// A vetoed selection is ignored; the frame stays on the desktop either way.
			try
			{
				bwIF.setSelected(true);
			}
			catch (PropertyVetoException pve)
			{
			}

			bwDialog = null;
		}

	}

	public void actionPerformed(ActionEvent e)
	{

 		if (adaptee.total_file == 0)
		{	
			int type = JOptionPane.WARNING_MESSAGE;
		 	String message = new String("No input data found!");

		 	JOptionPane.showMessageDialog(null, message, "Warning Message", type);			

		}else
			 BWactionPerformed(e);
	}   

}
