/*
 * Draws numeric axis labels and tick marks in a Swing panel. setValues fills StringValue with
 * length+1 labels, either from given values or evenly spaced between a minimum and a maximum.
 * paint lays them out by alignment: 1 as a vertical list, 2 and 3 horizontally, 4 vertically with
 * ticks, and 5 and 6 as rotated horizontal labels. Layout uses r_width and r_height, which must be
 * assigned before painting.
 */
package CalraVio;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class TextValue extends JPanel{
	private static final long serialVersionUID = 1L;
	String []StringValue;
	int alignment;
	int r_width,r_height;
	int length;
	int fontsize=14;
	int lag=2;
	int set_id=1;
	int Max, Min;
	boolean isDiscrete=false;
	
	public TextValue() {
		super();
	}
	
	public TextValue(int a){
		super();
		alignment=a;
	}
	
	// scales 9, 10 and 11 are labelled with whole numbers, the others with two decimals
	void setValues(double []barValue, int len, int scale_id){
		// length counts intervals, so len values give indices 0..length. Two-decimal rounding
		// works like this: 3.14159 becomes round(314.159)/100.0 = 3.14.
		length=len-1;
		StringValue=new String[length+1];
		if(scale_id==9 || scale_id==10 || scale_id==11)
			for(int i=0;i<length+1;i++)
				StringValue[i]=String.valueOf(Math.round(barValue[i]));
		else for(int i=0;i<length+1;i++)
			StringValue[i]=String.valueOf(Math.round(barValue[i]*100)/100.0);		
	}

	
	void setValues(double min, double max, int size){
		length=size;
		StringValue=new String[size+1];
		// With min 0, max 1 and size 4, s is 0.25 and the labels are 0.0, 0.25, 0.5, 0.75, 1.0.
		double s=(max-min)/size;
		for(int i=0;i<size+1;i++)
			StringValue[i]=String.valueOf(Math.round(min*100 + s*i*100)/100.0);
	}

	@Override
	public void paint(Graphics g){
		Graphics2D cg=(Graphics2D)g;
		double v_step=(double)(r_height-4-fontsize/2+1)/length; // r_width => graph width, r_height => graph height
		double h_step=(double)r_width/length;
		// lag is recomputed from length before every paint.
		setting(set_id);
		
		switch(alignment){
			case 1: if(!isDiscrete){
						// The largest label goes at the top (baseline fontsize) and StringValue[0]
						// at the bottom. In between, every step-th label is drawn counting down
						// from the top; a lag of 0 becomes step 1, so every label is drawn.
						cg.drawString(StringValue[length], 0, fontsize);
						int step=Math.max(lag,1);
						for(int i=step;i<length;i+=step)
							if(i*v_step<r_height-4) cg.drawString(StringValue[length-i], 0, (int)(i*v_step));			
						cg.drawString(StringValue[0], 0, r_height-4);
						} else{
							// The discrete case draws Max-Min+1 labels from index 0 downward, none
							// with a baseline above fontsize.
							int no=Max-Min+1;
							for(int i=0;i<no;i++) cg.drawString(StringValue[i], 0, Math.max((int)(i*v_step), fontsize));							
						}						
					break;
			case 2: cg.drawLine(6, 0, r_width-40+6-10, 0);
					int vspace=16;
					// Ticks span r_width-50 pixels, offset 6 px, with labels below at baseline 16.
					h_step=(double)(r_width-40-10)/length;
					for(int i=0;i<length+1;i++){
						cg.drawLine((int)(i*h_step+6), 0, (int)(i*h_step+6),4);
						cg.drawString(StringValue[i], (int)(i*h_step),vspace);
					}
					break;
			case 3: vspace=18; 
					cg.drawLine(6,vspace,r_width-60+6-10,vspace);
					h_step=(double)(r_width-60-10)/length;
					for(int i=0;i<length+1;i++){
						cg.drawString(StringValue[i], (int)(i*h_step),fontsize);
						cg.drawLine((int)(i*h_step+6),vspace-4, (int)(i*h_step+6),vspace);
					}
					break;
			case 4: int hspace=10; 
					cg.drawLine(6, 10, 6, r_height-60);
					v_step=(double)(r_height-60-10)/length;
					for(int i=0;i<length+1;i++){
						cg.drawLine(hspace-4,(int)(i*v_step+10), hspace,(int)(i*v_step+10));
						// Labels are reversed so the largest value sits at the top tick.
						cg.drawString(StringValue[length-i],fontsize+4,(int)(i*v_step+8+fontsize/2));
					}
					break;
			case 5: vspace=76;
					cg.drawLine(6,vspace,r_width-60+6-10,vspace);
					h_step=(double)(r_width-60-10)/length;
					int i;
					for(i=0;i<length+1;i++)
						cg.drawLine((int)(i*h_step+6),vspace-4, (int)(i*h_step+6),vspace);
					// After rotation, x = 9-vspace places the vertical labels relative to the axis
					// line at y 76.
					cg.rotate(-Math.PI/2);
					for(i=0;i<length+1;i++)
						cg.drawString(StringValue[i],9-vspace,(int)(i*h_step+fontsize));
					break;
			case 6: vspace=6; 
					cg.drawLine(6,vspace,r_width-60+6-10,vspace);
					h_step=(double)(r_width-60-10)/length;
					for(i=0;i<length+1;i++)
						cg.drawLine((int)(i*h_step+6),vspace, (int)(i*h_step+6),vspace+4);
					cg.rotate(Math.PI/2);
					for(i=0;i<length+1;i++)
						cg.drawString(StringValue[i],fontsize+2,-(int)(i*h_step+fontsize/3));
		}
	}

	public void setMaxMin_DiscreteCase(int Max, int Min){
		this.Max=Max;
		this.Min=Min;
		isDiscrete=true;
	}
	
	public void setFontSize(int fontsize){
		this.fontsize=fontsize;
	}

	// spacing between the labels drawn on the vertical axis
	private void setting(int set_id) {
		switch(set_id){
			// Only the listed lengths change lag; any other length keeps the previous value, which
			// starts at 2.
			case 1: if(length==2) lag=0;
					else if(length==3) lag=0;
					else if(length==4) lag=0;
					else if(length==9) lag=2;
					else if(length==10) lag=3;
					else if(length==13) lag=3;
					else if(length==15) lag=3;
					else if(length==16) lag=3;
					else if(length==20) lag=3;
					else if(length==38) lag=3;
					else if(length==40) lag=10;
					else if(length==50) lag=10;
					else if(length==100) lag=10;
					else if(length==130) lag=10;
					else if(length==200) lag=15;
					else if(length==256) lag=15;
					break;
			case 2: if(length<=40) lag=6;
					if(length>40 && length<=100) lag=12;
					if(length>100 && length<=150) lag=18;
					if(length>150) lag=29;
					break;
		}
	}
	
}
