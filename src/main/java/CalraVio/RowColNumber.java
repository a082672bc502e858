/*
 * Builds and draws the row or column labels for a grid in a panel. Each setValues overload fills
 * StringValue in display order through the ordering array, and paint spaces the labels evenly over
 * length pixels, down the left edge or across the top depending on alignment.
 */
package CalraVio;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class RowColNumber extends JPanel {
	private static final long serialVersionUID = 1L;
	String[] StringValue;
    	int alignment;
    	int no;
    	int no_row;
    	int no_col;
    	int length;
    	int fontsize;
    	boolean isExist;
    	
    	public RowColNumber() {}
//    	alignment = 1 ---> left
//    	alignment = 2 ----> top
    	public RowColNumber(int alignment) {
    		this.alignment = alignment;
    	}
    	
    	void setValues(int no,int[] ordering) {
    		this.no = no;
    		StringValue = new String[no];
    		for (int i=0;i<no;i++){
    			// The leading zero depends on the position i, not on the label value; for example,
    			// ordering[2]=4 gives "05".
    			if (i<=8) 
    				StringValue[i] = "0"+String.valueOf(ordering[i]+1);
    			else
    				StringValue[i] = String.valueOf(ordering[i]+1);
    		}
    	}
    	
    	void setValues(int no_row, int no_col,int[] ordering) {
    		this.no_row = no_row;
    		this.no_col = no_col;
    		no = no_row*no_col;
    		
    		char[] Char = new char[26];
    		Char[0] = 'A';
    		Char[1]= 'B';
    		Char[2] = 'C';
    		Char[3] = 'D';
    		Char[4]= 'E';
    		Char[5] = 'F';
    		Char[6] = 'G';
    		Char[7]= 'H';
    		Char[8] = 'I';
    		Char[9] = 'J';
    		Char[10]= 'K';
    		Char[11] = 'L';
    		Char[12] = 'M';
    		Char[13]= 'N';
    		Char[14] = 'O';
    		Char[15]= 'P';
    		Char[16] = 'Q';
    		Char[17]= 'R';
    		Char[18] = 'S';
    		Char[19] = 'T';
    		Char[20]= 'U';
    		Char[21] = 'V';
    		Char[22] = 'W';
    		Char[23]= 'X';
    		Char[24] = 'Y';
    		Char[25] = 'Z';
    	
    		StringValue = new String[no];
    		String[] StringValue_temp = new String[no];
    		for (int i=0;i<no_row;i++) {
    			for (int j=0;j<no_col;j++) {
    				// Row i gets letter Char[i] and column j gets j+1, so i=1, j=2 gives "B3";
    				// no_row must not exceed 26.
    				StringValue_temp[i*no_col+j] = (String.valueOf(Char[i]))+String.valueOf(j+1);			
    				
    			}
    		}    
    		for (int i=0;i<no;i++) {
    			// ordering[i] picks which grid label appears at position i, so each entry must lie
    			// in 0..no-1.
    			StringValue[i] = StringValue_temp[ordering[i]];
    		}
    	}
    	
    	@Override
    	public void paint(Graphics g) {
    		Graphics2D g2 = (Graphics2D) g;    	    	    
    		// Each paint resets fontsize to 12, so labels are always drawn in 12-point Courier
    		// New.
    		fontsize = 12;
    		Font font = new Font("Courier New",Font.PLAIN,fontsize);
    	    g2.setFont(font);
    		    		    		    
    	    
    		double step = 1.0*length/no;
    		int lag = 2;
    		switch(alignment) {
    		case 1:
    			// Only every no_col-th label is drawn, one per grid row, with the baseline offset
    			// by fontsize.
    			for (int i=0;i<no;i=i+no_col){    			
        			g2.drawString(StringValue[i],0,(int)(i*step+fontsize));
        		}
    			break;
    		case 2:
    			lag = 3;
    			// Every third label is drawn, centred in its step-wide slot.
    			for(int i=0;i<no;i=i+lag) {
    				g2.drawString(StringValue[i],(int)(i*step + step/2),(int)fontsize);
    			}
    				
    			break;
    		}
        }
    
    public void setFontSize(int fontsize) {
    	this.fontsize = fontsize;
    }
}
