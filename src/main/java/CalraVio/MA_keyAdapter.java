/*
 * Lets the arrow keys move the selected spot on an MAFrame's array image by one cell at a time and
 * refreshes the spot details. A key press turns on addCross in the frame's addw overlay. A key
 * release moves row_at or col_at, asks SelectedGene to show that spot's information, and turns the
 * cross off again. update_addw and showInfo work from the same row_at/col_at cursor, using margin
 * cells on each side of it.
 */
package CalraVio;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.StringTokenizer;

class MA_keyAdapter extends KeyAdapter  implements KeyListener 
{
	/**
	 * Key press listener
	 */
	CalraVio_2 adaptee;
	MAFrame maIF;
	GAPDisplay ma;
	/**
	 * Half-width of the neighbourhood around the cursor, in cells: 3 gives a 7 by 7 cell window.
	 */
	int margin=3;
	  
	
	MA_keyAdapter()
	{
	
	}
	MA_keyAdapter(CalraVio_2 adaptee, MAFrame maIF) 
	{
		this.adaptee = adaptee;
		this.maIF=maIF;
		// Caches the frame's display; update_addw reads the display's pixel size and grid size
		// from it.
		this.ma=maIF.getma();
    }

	public void keyPressed(KeyEvent e)
	{
		System.out.println("Pressed!");
			if(maIF.addw!=null)
			{
				maIF.addw.addCross=true;
				maIF.addw.repaint();
				maIF.repaint();
			}
	}

	 public void keyTyped(KeyEvent e) 
	 {
	 }
	 
	 public void keyReleased(KeyEvent e)
	 {
			if(e.getKeyCode()==KeyEvent.VK_DOWN)
			{
				// Each release moves the cursor by one cell, with no bounds check here, so row_at
				// and col_at can leave the grid.
				maIF.row_at=maIF.row_at+1;
				
				System.out.println("Released down!");
			}
			if(e.getKeyCode()==KeyEvent.VK_UP)
			{	
				maIF.row_at=maIF.row_at-1;
				
				System.out.println("Released up!");
			}
			if(e.getKeyCode()==KeyEvent.VK_LEFT)
			{
				maIF.col_at=maIF.col_at-1;
				
				System.out.println("Released left!");
			}
			if(e.getKeyCode()==KeyEvent.VK_RIGHT)
			{
				maIF.col_at=maIF.col_at+1;
				
				System.out.println("Released right!");
			}
			
			// The overlay is optional; when addw is null, the cursor still moves but no details
			// are shown.
			if(maIF.addw!=null)
			{
				SelectedGene selectedG = new SelectedGene(maIF);
				selectedG.setAt(maIF.row_at, maIF.col_at);
				selectedG.showInfoByMouseEvent();
				maIF.addw.addCross=false;
				maIF.addw.repaint();
				maIF.repaint();
			}
			
	}
	 
	 void update_addw()
	 {
		double ratio_x = (double)ma.r_width/ma.no_col;
	    double ratio_y = (double)ma.r_height/ma.no_row;
		// Pixels per cell times the cursor minus margin puts the overlay's corner margin cells up
		// and to the left of the cursor. For example, r_width 600, no_col 200 and col_at 10 give x
		// = 3*7+1 = 22.
		maIF.addw.current_x=(int)(ratio_x*(maIF.col_at-margin)+1);
	    maIF.addw.current_y=(int)(ratio_y*(maIF.row_at-margin));
	    maIF.addw.setBounds(maIF.addw.current_x, maIF.addw.current_y, maIF.addw.r_width+2,maIF.addw.r_height+2);
	    maIF.repaint();
	 }
	 
	 private void showInfo()
	 {
		 
		 subGAPDisplay subma=maIF.getsubma();
		 // The sub-image covers row_at plus or minus margin and col_at plus or minus margin.
		 subma.getSubImage(maIF.MAimage,maIF.row_at-margin,maIF.col_at-margin,maIF.row_at+margin,maIF.col_at+margin);
		
		 //Location
		 int block_at=(maIF.row_at*maIF.no_col+maIF.col_at)/(maIF.no_grid_col);
		 // The row and column inside the block come from the linear index minus the block's start,
		 // divided by no_spot_col and taken modulo no_spot_col.
		 int Brow_at=(maIF.row_at*maIF.no_col+maIF.col_at-block_at*maIF.no_spot_row*maIF.no_spot_col)/(maIF.no_spot_col);
		 int Bcol_at=(maIF.row_at*maIF.no_col+maIF.col_at-block_at*maIF.no_spot_row*maIF.no_spot_col)%(maIF.no_spot_col);
		 
		 maIF.jTA_Desc.setText("Location: (Block: "+block_at+"; Row: "+Brow_at+"; Column: "+Bcol_at+")"+"\n");
		 maIF.jTA_Desc.append("Probe Information\n");
		 String current_geneURL=null;
		 // The gene record is looked up by flattening block, block row and block column with the
		 // spot grid sizes.
		 StringTokenizer tokenizer=new StringTokenizer(maIF.gal.getGene(block_at*maIF.no_spot_row*maIF.no_spot_col+Brow_at*maIF.no_spot_col+Bcol_at),"\t");
		 
		 maIF.jTA_Desc.setFont(new Font("Courier New", Font.PLAIN, 14));
		 maIF.jTA_Desc.setLineWrap(true);
		 int i=0;
		 while(tokenizer.hasMoreTokens())
		 {
			 // Values are paired with vColumn names by position, and StringTokenizer returns no
			 // token for an empty field between two tabs.
			 StringBuffer name=new StringBuffer(maIF.gal.vColumn.get(i));
			 StringBuffer value=new StringBuffer(tokenizer.nextToken());
		
			 // Each name is taken to have one wrapping character at each end, which substring(1,
			 // length-1) strips, so names shorter than two characters throw.
			 if(name.substring(1,name.length()-1).equals(maIF.gal.URLname))
			 {
				 // geneURL followed by the unwrapped value becomes the link target, shown as the
				 // tooltip of jB_URL, while the unwrapped value becomes the button's text.
				 current_geneURL=new String(maIF.gal.geneURL+value.substring(1, value.length()-1));
				 
				 maIF.gal.current_geneURL=new StringBuffer(current_geneURL);
				 maIF.jB_URL.setToolTipText(maIF.gal.current_geneURL.toString());
				 maIF.jB_URL.setText(value.substring(1, value.length()-1));
			 }
			 maIF.jTA_Desc.append("   "+name.substring(1,name.length()-1)+": " );
			 // Only values that start with a quote are unwrapped; all other values are shown as
			 // they are.
			 if(value.toString().startsWith("\""))
			 {	 
				 maIF.jTA_Desc.append(value.substring(1, value.length()-1)+"\n");
			 }
			 else
				 maIF.jTA_Desc.append(value+"\n");
			 i++;
			 name=null;
			 value=null;
		 }
		 current_geneURL=null;
		 maIF.repaint();
	 }
}
