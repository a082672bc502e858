/*
 * Applies the missing-value colour chosen in jCB_MissingColor to a display in the selected
 * internal frame, then repaints that frame. A title starting with Array sends the event to
 * MAactionPerformed, and any other title sends it to GAPactionPerformed, which picks one of five
 * displays by the text selected in jCB_dataMaps.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MissingColor_actionAdapter implements ActionListener
{
	CalraVio_2 adaptee;

	MissingColor_actionAdapter(CalraVio_2 adaptee)
	{
        this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// The title prefix alone decides which frame type the handler casts to.
		if(adaptee.desk.getSelectedFrame().getTitle().startsWith("Array"))
			MAactionPerformed(evt);
		else
			GAPactionPerformed(evt);
	}
	
	public void MAactionPerformed(ActionEvent evt)
	{
		MAFrame maIF = (MAFrame)adaptee.desk.getSelectedFrame();
		GAPDisplay ma = maIF.getma();
		ma.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
		maIF.repaint();
	}

	public void GAPactionPerformed(ActionEvent evt)
	{
		GAPFrame gapIF = (GAPFrame)adaptee.desk.getSelectedFrame();
		GAPDisplay gap = gapIF.getgap();
		GAPDisplay gapYc = gapIF.getgapYc();
		GAPDisplay gapYd = gapIF.getgapYd();
		GAPDisplay gapXc = gapIF.getgapXc();
		GAPDisplay gapXd = gapIF.getgapXd();

	    // Covariate displays may be null and are then skipped; a choice matching none of the five
	    // strings changes nothing, though the frame is still repainted.
	    String id_string=new String((String)adaptee.jCB_dataMaps.getSelectedItem());
	    if(id_string.equals("Raw Data Matrix"))
    	{
			gap.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
	    }
    	else if(id_string.equals("Yconti. covaiates"))
    	{
    		if(gapYc != null)
			{
				gapYc.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
			}
    	}
    	else if(id_string.equals("Ydisc. covaiates"))
    	{
    		if(gapYd != null)
			{
				gapYd.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
			}
    	}
    	else if(id_string.equals("Xconti. covaiates"))
    	{
    		if(gapXc != null)
			{
				gapXc.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
			}
    	}
    	else if(id_string.equals("Xdisc. covaiates"))
    	{
    		if(gapXd != null)
			{
				gapXd.ChangeMissingValueColor(adaptee.jCB_MissingColor.getSelectedIndex());
			}
    	}
		gapIF.repaint();
	}
	
}
