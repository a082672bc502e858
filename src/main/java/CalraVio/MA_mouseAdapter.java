package CalraVio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Mouse handler for the array frame; pressing, dragging or clicking shows a cross on maIF.addw and
 * gene info at the pointer, and nothing happens while addw is null. Pressing also gives the array
 * display the focus for the arrow keys.
 */
class MA_mouseAdapter implements MouseListener, MouseMotionListener {
    CalraVio_2 adaptee;
    MAFrame maIF;
    GAPDisplay ma;
    SelectedGene selectedG = null ;
    int margin =3;
    MA_mouseAdapter() {
    }
    MA_mouseAdapter(CalraVio_2 adaptee, MAFrame maIF) {
    	super();
        this.adaptee = adaptee ;
        this.maIF = maIF ;
        this.ma = maIF.getma() ;
    }

	public void mousePressed(MouseEvent e) {
		ma.requestFocusInWindow();
		if (maIF.addw!=null){
			maIF.addw.addCross=true;
			maIF.addw.repaint();
			maIF.repaint();
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (maIF.addw!=null){
			maIF.addw.addCross=false;
			maIF.addw.repaint();
			maIF.repaint();
		}
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mouseClicked(MouseEvent e) {
		// Only single clicks are handled; the cross is set just so the update runs, then cleared
		// with a repaint so it does not stay after the click.
		if (e.getClickCount() == 1 && maIF.addw!=null) {
			maIF.addw.addCross=true;
                	selectedG	 = new SelectedGene(maIF) ;
                	selectedG.setAtByMouseEvent(e) ;
                	selectedG.showInfoByMouseEvent() ;
			if (maIF.addw.addCross) {
				maIF.addw.addCross=false;
				maIF.addw.repaint();
				maIF.repaint();
			}
		}
	}

	/**
	 * Each drag event builds a new SelectedGene, so the info follows the pointer; the cross stays
	 * set until the button is released.
	 */
	public void mouseDragged(MouseEvent e) {
		if (maIF.addw!=null){
			maIF.addw.addCross=true;
                	selectedG	 = new SelectedGene(maIF) ;
                	selectedG.setAtByMouseEvent(e) ;
                	selectedG.showInfoByMouseEvent() ;
		}
	}

	public void mouseMoved(MouseEvent e) {}

}
