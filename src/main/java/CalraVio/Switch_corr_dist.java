/*
 * Recolors the distance or stress display of the selected ProximityModellingFrame by the case in
 * action_id, then refreshes that frame's legend and repaints it.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

class Switch_corr_dist implements ActionListener
{
	CalraVio_2 adaptee;
	
	int action_id;
	int para_id;

	public Switch_corr_dist(CalraVio_2 adaptee, int action_id, int para_id)
	{
		this.adaptee = adaptee;
		this.action_id=action_id;
		this.para_id=para_id;
	}
	public void actionPerformed(ActionEvent e)
	{	
		// The cast needs the desk's selected frame to be a ProximityModellingFrame; a selected
		// frame of another type throws ClassCastException.
		ProximityModellingFrame pmIF = (ProximityModellingFrame) adaptee.desk.getSelectedFrame();
		pmIF.getgapDisparity();
		GAPDisplay gapDistance = pmIF.getgapDistance();
		GAPDisplay gapStress = pmIF.getgapStress();
		BufferedImage gapDistanceimage = pmIF.getGAPDistanceimage();
		BufferedImage gapStressimage = pmIF.getGAPStressimage();
		
		switch(action_id)
		{
			// Only this case uses para_id, as the distance display's transform_id; the other cases
			// ignore it.
			case 0://distance
				gapDistance.color_id = 6;
				gapDistance.transform_id = para_id;
				gapDistance.ChangeCondition(gapDistanceimage,100+1);
				
				// ColorSpectrum is set to 1 with color_id 6 and to 0 with color_id 1, so legend
				// and display stay in step.
				pmIF.ColorSpectrum_Distance = 1;
				pmIF.jRadioB_colorLegend_Distance.setSelected(true);
				
				pmIF.updatePMcolorLegend_Distance();
				
				break;
			case 1:
				gapDistance.color_id = 1;
				gapDistance.ChangeCondition(gapDistanceimage,3);
				
				pmIF.ColorSpectrum_Distance = 0;
				pmIF.jRadioB_colorLegend_Distance.setSelected(true);
				
				pmIF.updatePMcolorLegend_Distance();
				
				break;
				
			// Cases 2 to 4 act on the stress display; an action_id outside 0 to 4 changes nothing
			// but still repaints.
			case 2:
				gapStress.color_id = 1;
				gapStress.ChangeCondition(gapStressimage,100+2);
				
				pmIF.ColorSpectrum_Stress = 0;
				pmIF.jRadioB_colorLegend_Stress.setSelected(true);
				
				pmIF.updatePMcolorLegend_Stress();
				
				break;
			case 3:
				gapStress.color_id = 6;
				gapStress.ChangeCondition(gapStressimage,100+3);
				
				pmIF.ColorSpectrum_Stress = 1;
				pmIF.jRadioB_colorLegend_Stress.setSelected(true);
				
				pmIF.updatePMcolorLegend_Stress();
				
				break;
			case 4:
				gapStress.color_id = 6;
				gapStress.ChangeCondition(gapStressimage,13);
				
				pmIF.ColorSpectrum_Stress = 1;
				pmIF.jRadioB_colorLegend_Stress.setSelected(true);
				
				pmIF.updatePMcolorLegend_Stress();
				
				break;
		}
		
		pmIF.repaint();
	}
}
