package CalraVio;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse handler that tracks which matrix cell lies under the pointer for one of several displays.
 */
class GAPSelectionDotClickSelect_mouseAdapter implements MouseListener, MouseMotionListener
{
    CalraVio_2 adaptee;
    GAPFrame gapIF;
    GAPDisplay gap, gaprow, gapcol, gapYd, gapYc, gapXd, gapXc; 
    
    int object_id;
    int Yat;
    int Xat;
    int pressXat, pressYat, releaseXat, releaseYat, CurrentDragXat, CurrentDragYat, LastDragXat, LastDragYat;
    
    GAPSelectionDotClickSelect_mouseAdapter(){}
    
    GAPSelectionDotClickSelect_mouseAdapter(CalraVio_2 adaptee, GAPFrame gapIF, int object_id)
    {
	this.adaptee = adaptee;
	this.gapIF = gapIF;
	this.gap = gapIF.getgap();
	this.gaprow = gapIF.getgaprow();
	this.gapcol = gapIF.getgapcol();
	// gapXd, gapXc and gapYc are never set here, so object_id 100, 120 or 121 reaches a null field
	// and throws NullPointerException.
	this.gapYd = gapIF.getgapYd();
		
	this.object_id = object_id;
    }
    
    public void mouseEntered(MouseEvent e){}
    public void mouseClicked(MouseEvent e){}
    public void mousePressed(MouseEvent e){}
    public void mouseReleased(MouseEvent e){}
    public void mouseDragged(MouseEvent e){}
    public void mouseExited(MouseEvent e){}	
    public void mouseMoved(MouseEvent e)
    {
	getXY(e);
    }	
    
    void setCursor(Cursor myCursor)
    {
    }
    
    // maps the mouse position to a row/column cell of the display selected by object_id
    void getXY(MouseEvent e)
    {				
	// Any object_id not listed leaves Yat and Xat at their previous values.
	switch(object_id)
	{
	case 109:
	    Yat = (int) (((double)gap.no_row*e.getY())/gap.r_height);
	    Xat = (int) (((double)gap.no_col*e.getX())/gap.r_width);
	    break;
				
	case 114:
	    Yat = (int) (((double)gaprow.no_row*e.getY())/gaprow.r_height);
	    Xat = (int) (((double)gaprow.no_col*e.getX())/gaprow.r_width);
	    break;
				
	case 99:
	    Yat = (int) (((double)gapcol.no_row*e.getY())/gapcol.r_height);
	    Xat = (int) (((double)gapcol.no_col*e.getX())/gapcol.r_width);
	    break;

	case 100:
	    Yat = (int) (((double)gapXd.no_row*e.getY())/gapXd.r_height);
	    Xat = (int) (((double)gapXd.no_col*e.getX())/gapXd.r_width);
	    break;
				
	case 97:
	    Yat = (int) (((double)gapYd.no_row*e.getY())/gapYd.r_height);
	    Xat = (int) (((double)gapYd.no_col*e.getX())/gapYd.r_width);
	    break;
				
	case 121:
	    Yat = (int) (((double)gapYc.no_row*e.getY())/gapYc.r_height);
	    Xat = (int) (((double)gapYc.no_col*e.getX())/gapYc.r_width);
	    break;
				
	case 120:
	    Yat = (int) (((double)gapXc.no_row*e.getY())/gapXc.r_height);
	    Xat = (int) (((double)gapXc.no_col*e.getX())/gapXc.r_width);
	    break;
	}
    }
}
