/*
 * Turns on a MAFrame's focus-window tool and shows information for one gene. The first call builds
 * an addWindow overlay seven cells wide and high on the drag layer and starts a 300 ms timer
 * calling setTimerColor on it. Later calls reuse that window.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLayeredPane;
import javax.swing.Timer;

class FocusOnGene implements ActionListener
{
    MAFrame maIF;
    GAPDisplay ma;
    SelectedGene selectedG = null;
    int atGene;

    FocusOnGene(MAFrame maIF, int atGene)
    {
	this.maIF = maIF;
	this.ma = maIF.getma();
	this.atGene = atGene;
    }

    public void actionPerformed(ActionEvent e)
    {
	maIF.jTB_Window.setSelected(true);

	if (maIF.addw == null)
	{
	    maIF.addw = new addWindow();
	    maIF.addw.r_width = (int) (7*((double) ma.r_width/ma.no_col));
	    maIF.addw.r_height = (int) (7*((double) ma.r_height/ma.no_row));
	    maIF.addw.current_x = 2;
	    maIF.addw.current_y = 2;
	    maIF.addw.setBounds(0,0,maIF.addw.r_width,maIF.addw.r_height);

	    maIF.layeredPane.add(maIF.addw, JLayeredPane.DRAG_LAYER);

	    int delay = 300;

	    Timer addwTimer = new Timer(delay, new ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    maIF.addw.setTimerColor();
		}
	    });
	    addwTimer.start();

	    ma.repaint();
	}
			
	// showInfo
	selectedG = new SelectedGene(maIF);			
	// Location holds five values per gene, so gene 2 reads entries 10 to 14. The last two go to
	// setAt and the first three to showInfoByLocation.
	selectedG.setAt(maIF.Location[atGene*5+3],maIF.Location[atGene*5+4]);
	selectedG.showInfoByLocation(maIF.Location[atGene*5+0],maIF.Location[atGene*5+1],maIF.Location[atGene*5+2]);		
    }
}
