/*
 * Routes popup menu clicks from a proximity modelling frame: each branch compares the event source
 * with one of the frame's menu items and acts only when the frame's current object_id is 4.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PM_Map_PopupMenu implements ActionListener{
  CalraVio_2 adaptee;
  ProximityModellingFrame pmIF;
  int object_id;
  int para_id;

  public PM_Map_PopupMenu(CalraVio_2 adaptee, ProximityModellingFrame pmIF) {
    this.adaptee = adaptee;
    this.pmIF = pmIF;
  }

  public void actionPerformed(ActionEvent e) {
    PMUpdatedOrdering up = null;
    // object_id is re-read from the frame on every click, so each branch follows whichever object
    // the frame holds at that moment.
    object_id = pmIF.object_id;
    if (e.getSource() == pmIF.item_orig) {
    	switch (object_id) {
    		case 4: up = new PMUpdatedOrdering(adaptee, 0, object_id);
    				up.run();
    				pmIF.gapStress.current_id = 0;
    				break;
    	}
    }
    if (e.getSource() == pmIF.item_Stress) {
    	switch (object_id) {
    		case 4: up = new PMUpdatedOrdering(adaptee, 8, object_id);
    				up.setINcol_rank(pmIF.cdIF.StressRank);
    				break;
    	}
    }
    if (e.getSource() == pmIF.item_Sed_right) {
    	switch (object_id) {
    		case 4: pmIF.gapStress.SedimentedData(4);
					pmIF.gapStress.repaint();
					break;
    	}
    }
    if (e.getSource() == pmIF.item_saveData) {
        switch (object_id) {
    }
    }

    if (e.getSource() == pmIF.item_saveImage) {
        switch (object_id) {
    	}
    }
  }
}
