/*
 * Paints two vertical axes with one tick per observation. For each selected pair of observation
 * indices it draws a cross between the axes joining the pair's two rows, with red dots at the four
 * ends. Data and colours come in through the constructor, redo and setCL, and redo and setCL
 * repaint.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class TwoVerticalLinePlot extends JPanel {

	private static final long serialVersionUID = 1L;
	int data[][];
	int no_obs,no_select;
	public int r_width,r_height;
	int x1=4,x2;
	boolean isSetCL=false;
	Color CL[];

	public TwoVerticalLinePlot(int indata[][],int no_select,int no_obs,int r_width,int r_height) {
		
		this.data=indata;
		this.no_obs=no_obs;
		this.no_select=no_select;
		this.r_width=r_width;
		this.r_height=r_height;
		
		// x2 leaves 9 pixels on the right so the dots drawn out to x2+5 fit, mirroring x1=4 on the
		// left; e.g. r_width=100 gives x2=91.
		this.x2=r_width-x1-4-1;
		
		setOpaque(true);
		setBackground(Color.white);
		setPreferredSize(new Dimension(r_width, r_height));
	}
	public void redo(int indata[][],int no_select) {
		
		this.data=indata;
		this.no_select=no_select;
		
		repaint();
		
	}
	/**
	 * A null list returns painting to uniform blue; otherwise CL is indexed by pair, so it needs
	 * at least as many entries as the no_select field.
	 */
	public void setCL(Color Clist[],int no_select) {
		
		if(Clist==null){
			isSetCL=false;
			CL=null;
			repaint();
		}else{
			isSetCL=true;
			CL=Clist;
			repaint();
		}
		
	}
	@Override
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		Graphics2D g2 = (Graphics2D) g;
		int i,y,y1,y2;
		
		// Rows are spaced evenly with a half-step margin: r_height=200 and no_obs=10 give step 20,
		// m=10 and ticks at y=10,30,...,190.
		double step=r_height/(double)no_obs;
		int m=(int) (step/2);
		
		g2.drawLine(x1,m,x1,r_height-m-1);
		g2.drawLine(x2,m,x2,r_height-m-1);
		
		for(i=0;i<no_obs;i++){
			y=m+(int)(step*i);
			g2.drawLine(x1,y,x1+4,y);
			g2.drawLine(x2-4,y,x2,y);
		}
		
		if(data==null){	
			
		}else if(isSetCL){
			for(i=0;i<no_select;i++){
				
				g2.setColor(CL[i]);
				// Each pair draws both diagonals between its two rows, forming an X, and then
				// marks all four ends in red.
				y1=m+(int)(step*data[i][0]);
				y2=m+(int)(step*data[i][1]);
				g2.drawLine(x1,y1,x2,y2);
				g2.drawLine(x1,y2,x2,y1);
				g2.setPaint(Color.red);
				g2.fillOval(x1-4, y1-2, 4, 4);
				g2.fillOval(x2+1, y2-2, 4, 4);
				g2.fillOval(x1-4, y2-2, 4, 4);
				g2.fillOval(x2+1, y1-2, 4, 4);		
			}	
			
		}else{
			for(i=0;i<no_select;i++){
				
				g2.setColor(Color.blue);
				y1=m+(int)(step*data[i][0]);
				y2=m+(int)(step*data[i][1]);
				g2.drawLine(x1,y1,x2,y2);
				g2.drawLine(x1,y2,x2,y1);
				
				g2.setPaint(Color.red);
				
				g2.fillOval(x1-4, y1-2, 4, 4);
				g2.fillOval(x2+1, y2-2, 4, 4);
				g2.fillOval(x1-4, y2-2, 4, 4);
				g2.fillOval(x2+1, y1-2, 4, 4);

			}
			
		}
	}
}
