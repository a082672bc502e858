/*
 * Reacts to the MADialog chip-type combo box: it stores the selected index in maD.ChipType_id and
 * selects the matching default grid and spot counts, the same values ChipType.setValues uses.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChipTypeSetting_actionAdapter implements ActionListener
{
	MADialog maD;
	ChipTypeSetting_actionAdapter(MADialog maD)
	{
		this.maD = maD;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// Stored before the switch, so ChipType_id holds the new index, or -1 with no selection,
		// even when no case matches and the counts stay unchanged.
		maD.ChipType_id=maD.jCB_ChipType.getSelectedIndex();
		
		switch (maD.ChipType_id)
		{
			case 0:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(12));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(4));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(18));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(18));
			}
			break;
			case 1:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(215));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(105));
			}
			break;
			case 2:
			{
				maD.jCB_no_grid_row.setSelectedItem(String.valueOf(1));
				maD.jCB_no_grid_col.setSelectedItem(String.valueOf(1));
				maD.jCB_no_spot_row.setSelectedItem(String.valueOf(350));
				maD.jCB_no_spot_col.setSelectedItem(String.valueOf(112));
			}
			break;
		}
	}
}
