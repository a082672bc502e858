/*
 * Panel that draws either a rectangle outline or a cross with an oval, in white or black, sized by
 * r_width and r_height set from outside. Repeated calls to setTimerColor flip the color and
 * repaint, so the shape blinks.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

class addWindow extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	int r_width, r_height;
	int current_x,current_y;
	int Xat=3, Yat=3;
	boolean addCross = false;
	int color_id=1;
	char object_id='m';
	public addWindow(){
	}
	/**
	 * 1 (white) becomes 2 (black), and any other value becomes 1.
	 */
	public void setTimerColor(){
		if(color_id==1)	color_id=2;
		else color_id=1;
		repaint();
	}
	
  	public void paintComponent( Graphics g )
   	{
      	   Graphics2D g2 = (Graphics2D) g;
      	
           if(addCross){
           	   // The cross is shifted right and down by one fourteenth of the panel size, so an
           	   // r_width of 140 moves it 10 pixels.
           	   double shift_x = r_width/14.0;
           	   double shift_y = r_height/14.0;
               g2.translate(shift_x,shift_y);
               switch(color_id){
               		case 1:	g2.setPaint(Color.white);	break;
               		case 2:	g2.setPaint(Color.black);	break;
               }
               g2.drawLine(r_width/2+1, 1,r_width/2+1,r_height/2);
               g2.drawLine(r_width/2, r_height/2+1,r_width,r_height/2+1);
               g2.drawLine(r_width/2+1, r_height/2,r_width/2+1,r_height);
               g2.drawLine(1,r_height/2+1,r_width,r_height/2+1);
   	           g2.translate(0,0);
               g2.drawOval((int)1,(int)1,(int)r_width-(int)shift_x,(int)r_height-(int)shift_y);
           }
           else{
               g2.translate(0,0);
               Rectangle2D frame = new Rectangle2D.Float(1,1,r_width-2,r_height-2);
               switch(color_id){
               		case 1:	g2.setPaint(Color.white);	break;
               		case 2:	g2.setPaint(Color.black);	break;
               }
               g2.draw(frame);
       	   }

   	}

}
