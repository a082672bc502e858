package CalraVio;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * Mouse handler that tracks which matrix cell lies under the pointer for one of several displays.
 * On the matrix ('m'), row proximity ('r') and column proximity ('c') maps it also drives the
 * frame's tools: in standard mode a dragged rectangle selects the rows and columns under it, and
 * in drag mode (jTB_drag) the map is shifted with the pointer through GAP_drag; in focus-window
 * mode (jTB_Window) a press moves the window to the cell pressed.
 */
class gap_mouseAdapter implements MouseListener, MouseMotionListener
{
    CalraVio_2 adaptee;
    GAPFrame gapIF;
    GAPDisplay gap, gaprow, gapcol, gapYd, gapYc, gapXd, gapXc; 
    
    int object_id;
    int Yat;
    int Xat;
    int pressXat, pressYat, releaseXat, releaseYat, CurrentDragXat, CurrentDragYat, LastDragXat, LastDragYat;

    gap_mouseAdapter(){}
    
    gap_mouseAdapter(CalraVio_2 adaptee, GAPFrame gapIF, int object_id)
    {
	this.adaptee = adaptee;
	this.gapIF = gapIF;
	this.gap = gapIF.getgap();
	this.gaprow = gapIF.getgaprow();
	this.gapcol = gapIF.getgapcol();
	this.gapYd = gapIF.getgapYd();
	this.gapYc = gapIF.getgapYc();
	this.gapXd = gapIF.getgapXd();
	this.gapXc = gapIF.getgapXc();
		
	this.object_id = object_id;
    }
    
    /**
     * The hand cursor shows on the three maps while drag mode is on.
     */
    public void mouseEntered(MouseEvent e)
    {
	if (isMap() && gapIF.jTB_drag.isSelected()) setCursor(MyCursor.getCursor(1));
    }

    public void mouseClicked(MouseEvent e){}

    /**
     * A left press starts a map drag (drag mode) or a selection rectangle (standard mode), or
     * moves the focus window (window mode). Popup
     * triggers and the strips ('a', 'y', 'd', 'x') start neither. The frame registers separate
     * instances as mouse and as motion listener, so the press point is kept in the frame
     * (M_/R_/C_Mouse_start_x/y), and the last point reached in M_/R_/C_Mouse_end_x/y.
     */
    public void mousePressed(MouseEvent e)
    {
	if (!isMap() || e.isPopupTrigger() || !SwingUtilities.isLeftMouseButton(e)) return;
	setMouse(true, e.getX(), e.getY());
	setMouse(false, e.getX(), e.getY());

	if (gapIF.jTB_drag.isSelected()) {
	    setCursor(MyCursor.getCursor(2));
	    return;
	}
	// focus window: a press on its map moves it to the cell pressed, and the slider's listener
	// redraws the window and its enlarged view there
	if (gapIF.jTB_Window.isSelected() && gapIF.addw != null && gapIF.jS_subgap != null
	    && gapIF.addw.object_id == (char) object_id) {
	    getXY(e);
	    clampXY();
	    gapIF.addw.Xat = Xat;
	    gapIF.addw.Yat = Yat;
	    new subgapSlider_changeAdapter(adaptee).stateChanged(null);
	    return;
	}
	if (gapIF.jTB_point.isSelected()) {
	    getXY(e);
	    clampXY();
	    pressXat = Xat;
	    pressYat = Yat;
	    setEnd();
	    showArea();
	}
    }

    /**
     * Ends a drag or a selection. A selection marks its rows and columns in the name tables,
     * which also updates RowSelectedIndex / ColSelectedIndex and the #rows / #cols labels.
     */
    public void mouseReleased(MouseEvent e)
    {
	if (!isMap() || e.getButton() != MouseEvent.BUTTON1) return;
	if (gapIF.jTB_drag.isSelected()) {
	    setCursor(MyCursor.getCursor(1));
	    return;
	}
	if (!gapIF.jTB_point.isSelected()) return;
	setPress();
	getXY(e);
	clampXY();
	releaseXat = Xat;
	releaseYat = Yat;
	setMouse(false, e.getX(), e.getY());
	setEnd();
	showArea();

	int i;
	if (object_id == 109 || object_id == 114) {
	    int[] rows = new int[gapIF.M_selectedArea_end_y - gapIF.M_selectedArea_start_y];
	    for (i = 0; i < rows.length; i++) rows[i] = gapIF.M_selectedArea_start_y + i;
	    // display positions are the rows of the sorted name table (method 1)
	    gapIF.setRowSelection(rows, 1);
	}
	if (object_id == 109 || object_id == 99) {
	    int[] cols = new int[gapIF.M_selectedArea_end_x - gapIF.M_selectedArea_start_x];
	    for (i = 0; i < cols.length; i++) cols[i] = gapIF.M_selectedArea_start_x + i;
	    gapIF.setColSelection(cols, 1);
	}
	gapIF.repaint();
    }

    /**
     * Drag mode shifts the map one place per cell moved, in the direction of the pointer; standard
     * mode stretches the selection rectangle.
     */
    public void mouseDragged(MouseEvent e)
    {
	if (!isMap() || !SwingUtilities.isLeftMouseButton(e)) return;
	getXY(e);
	clampXY();
	CurrentDragXat = Xat;
	CurrentDragYat = Yat;

	if (gapIF.jTB_drag.isSelected()) {
	    // the cell reached by the previous drag event
	    int[] last = getMouse(false);
	    cellAt(last[0], last[1]);
	    LastDragXat = Xat;
	    LastDragYat = Yat;
	    int v = CurrentDragYat - LastDragYat;
	    int h = CurrentDragXat - LastDragXat;
	    if (v == 0 && h == 0) return;
	    setMouse(false, e.getX(), e.getY());
	    char object = (object_id == 114) ? 'r' : (object_id == 99) ? 'c' : 'm';
	    // the row map moves its rows with vertical motion, the column map its columns with
	    // horizontal motion
	    if (object == 'c') v = 0;
	    if (object == 'r') h = 0;
	    GAP_drag drag = new GAP_drag(adaptee, object);
	    int steps = Math.max(Math.abs(v), Math.abs(h));
	    for (int k = 0; k < steps; k++) {
		drag.run(k < Math.abs(v) ? v : 0, k < Math.abs(h) ? h : 0);
	    }
	    return;
	}

	if (gapIF.jTB_point.isSelected()) {
	    setPress();
	    Xat = CurrentDragXat;
	    Yat = CurrentDragYat;
	    setMouse(false, e.getX(), e.getY());
	    setEnd();
	    showArea();
	}
    }

    public void mouseExited(MouseEvent e)
    {
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	if (isMap()) trace(false);
    }	

    public void mouseMoved(MouseEvent e)
    {
	getXY(e);
	// with Show lines on (GAP Setting) the map traces the row and column under the pointer
	if (isMap() && adaptee.traceLine) trace(true);
    }	

    void trace(boolean show)
    {
	GAPDisplay d = map();
	clampXY();
	d.mouseAtRow = Yat;
	d.mouseAtCol = Xat;
	d.drawLineRow = show;
	d.drawLineCol = show;
	d.repaint();
    }

    // the map this listener belongs to
    GAPDisplay map()
    {
	return (object_id == 114) ? gaprow : (object_id == 99) ? gapcol : gap;
    }
    
    /**
     * Sets the cursor of the display this listener belongs to.
     */
    void setCursor(Cursor myCursor)
    {
	switch(object_id)
	{
	case 109: gap.setCursor(myCursor); break;
	case 114: gaprow.setCursor(myCursor); break;
	case 99:  gapcol.setCursor(myCursor); break;
	case 100: gapXd.setCursor(myCursor); break;
	case 97:  gapYd.setCursor(myCursor); break;
	case 121: gapYc.setCursor(myCursor); break;
	case 120: gapXc.setCursor(myCursor); break;
	}
    }

    // the matrix and the two proximity maps carry the selection and drag tools
    boolean isMap()
    {
	return object_id == 109 || object_id == 114 || object_id == 99;
    }

    // keeps a pointer dragged past the edge on the first or last cell
    void clampXY()
    {
	GAPDisplay d = map();
	if (Yat >= d.no_row) Yat = d.no_row - 1;
	if (Yat < 0) Yat = 0;
	if (Xat >= d.no_col) Xat = d.no_col - 1;
	if (Xat < 0) Xat = 0;
    }

    // the press point (start) or the last point reached (end) kept in the frame for this map
    void setMouse(boolean start, int x, int y)
    {
	switch (object_id) {
	case 109:
	    if (start) { gapIF.M_Mouse_start_x = x; gapIF.M_Mouse_start_y = y; }
	    else       { gapIF.M_Mouse_end_x = x;   gapIF.M_Mouse_end_y = y; }
	    break;
	case 114:
	    if (start) { gapIF.R_Mouse_start_x = x; gapIF.R_Mouse_start_y = y; }
	    else       { gapIF.R_Mouse_end_x = x;   gapIF.R_Mouse_end_y = y; }
	    break;
	case 99:
	    if (start) { gapIF.C_Mouse_start_x = x; gapIF.C_Mouse_start_y = y; }
	    else       { gapIF.C_Mouse_end_x = x;   gapIF.C_Mouse_end_y = y; }
	    break;
	}
    }

    int[] getMouse(boolean start)
    {
	switch (object_id) {
	case 114:
	    return start ? new int[] {gapIF.R_Mouse_start_x, gapIF.R_Mouse_start_y}
			 : new int[] {gapIF.R_Mouse_end_x, gapIF.R_Mouse_end_y};
	case 99:
	    return start ? new int[] {gapIF.C_Mouse_start_x, gapIF.C_Mouse_start_y}
			 : new int[] {gapIF.C_Mouse_end_x, gapIF.C_Mouse_end_y};
	default:
	    return start ? new int[] {gapIF.M_Mouse_start_x, gapIF.M_Mouse_start_y}
			 : new int[] {gapIF.M_Mouse_end_x, gapIF.M_Mouse_end_y};
	}
    }

    // pressXat / pressYat: the cell of the press point kept in the frame
    void setPress()
    {
	int[] p = getMouse(true);
	cellAt(p[0], p[1]);
	pressXat = Xat;
	pressYat = Yat;
    }

    // Xat / Yat of a pixel on this map, kept inside it
    void cellAt(int x, int y)
    {
	GAPDisplay d = map();
	Yat = (int) (((double) d.no_row * y) / d.r_height);
	Xat = (int) (((double) d.no_col * x) / d.r_width);
	clampXY();
    }

    /**
     * Stores the block between the press cell and the current cell (Xat, Yat) in the frame, in
     * cells of the matrix: start inclusive, end exclusive. The row map selects rows only (all
     * columns), the column map columns only (all rows).
     */
    void setEnd()
    {
	int x0 = Math.min(pressXat, Xat), x1 = Math.max(pressXat, Xat) + 1;
	int y0 = Math.min(pressYat, Yat), y1 = Math.max(pressYat, Yat) + 1;
	if (object_id == 114) { x0 = 0; x1 = gap.no_col; }
	if (object_id == 99)  { y0 = 0; y1 = gap.no_row; }
	gapIF.M_selectedArea_start_x = x0;
	gapIF.M_selectedArea_end_x = x1;
	gapIF.M_selectedArea_start_y = y0;
	gapIF.M_selectedArea_end_y = y1;
    }

    /**
     * Puts the selection rectangles on the matrix and on the shown proximity maps, placed as
     * SetBounds places them when the frame is resized.
     */
    void showArea()
    {
	if (gapIF.M_selectedArea == null) gapIF.M_selectedArea = new DragDrawRectangle();
	if (gapIF.R_selectedArea == null) gapIF.R_selectedArea = new DragDrawRectangle();
	if (gapIF.C_selectedArea == null) gapIF.C_selectedArea = new DragDrawRectangle();
	if (!gapIF.MisselectedAreaadd) {
	    gapIF.lgap.add(gapIF.M_selectedArea, JLayeredPane.PALETTE_LAYER);
	    if (gapIF.is_Row) gapIF.lgaprow.add(gapIF.R_selectedArea, JLayeredPane.PALETTE_LAYER);
	    if (gapIF.is_Col) gapIF.lgapcol.add(gapIF.C_selectedArea, JLayeredPane.PALETTE_LAYER);
	    gapIF.MisselectedAreaadd = true;
	    gapIF.RisselectedAreaadd = gapIF.is_Row;
	    gapIF.CisselectedAreaadd = gapIF.is_Col;
	}

	double ratio_x = (double) gap.r_width / (double) gap.no_col;
	double ratio_y = (double) gap.r_height / (double) gap.no_row;
	DragDrawRectangle M = gapIF.M_selectedArea;
	M.r_width = (int) ((gapIF.M_selectedArea_end_x - gapIF.M_selectedArea_start_x) * ratio_x);
	M.r_height = (int) ((gapIF.M_selectedArea_end_y - gapIF.M_selectedArea_start_y) * ratio_y);
	M.setBounds((int) (gapIF.M_selectedArea_start_x * ratio_x) + 3,
		    (int) (gapIF.M_selectedArea_start_y * ratio_y) + 3, M.r_width, M.r_height);

	DragDrawRectangle R = gapIF.R_selectedArea;
	R.r_width = (int) ((gapIF.M_selectedArea_end_y - gapIF.M_selectedArea_start_y) * ratio_y);
	R.r_height = R.r_width;
	R.setBounds((int) (gapIF.M_selectedArea_start_y * ratio_y) + 3,
		    (int) (gapIF.M_selectedArea_start_y * ratio_y) + 3, R.r_width, R.r_height);

	DragDrawRectangle C = gapIF.C_selectedArea;
	C.r_width = (int) ((gapIF.M_selectedArea_end_x - gapIF.M_selectedArea_start_x) * ratio_x);
	C.r_height = C.r_width;
	C.setBounds((int) (gapIF.M_selectedArea_start_x * ratio_x) + 3,
		    (int) (gapIF.M_selectedArea_start_x * ratio_x) + 3, C.r_width, C.r_height);
	gapIF.repaint();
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
