/*
 * Keeps BWDialog's controls in step with its radio buttons. Group-means or partial sets Method_id
 * and toggles the group-count controls, and internal or external enables its own inputs.
 */
package CalraVio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class jRadioB_BW_itemAdapter implements ItemListener {
  BWDialog bw;

  jRadioB_BW_itemAdapter(BWDialog bw) {
    this.bw = bw;
  }
  // Enables or disables the dialog controls that belong to the selected option.
  public void itemStateChanged(ItemEvent e) {
    int state = e.getStateChange();
    // A deselected button also fires an event, and the else branch then disables that button's
    // controls.
    if (state == ItemEvent.SELECTED) {
      // Method_id is 1 for group means and 2 for partial, and a deselection leaves it unchanged.
      if (e.getSource() == bw.jRadioB_GroupMeans){ bw.Method_id=1; bw.jL_NoGroup.setEnabled(true); bw.jCB_Nogroup.setEnabled(true);}
      if (e.getSource() == bw.jRadioB_Partial){ bw.Method_id=2; bw.jL_NoGroup.setEnabled(false); bw.jCB_Nogroup.setEnabled(false);}
      if (e.getSource() == bw.jRadioB_internal) {bw.jCB_variable.setEnabled(true);}
      if (e.getSource() == bw.jRadioB_external) {bw.jB_Ex.setEnabled(true); bw.jTF_Ex.setEnabled(true);}
    }
    else{
      if (e.getSource() == bw.jRadioB_GroupMeans) {bw.jL_NoGroup.setEnabled(false); bw.jCB_Nogroup.setEnabled(false);}
      // Deselecting partial re-enables the group controls. Switching to group means therefore
      // leaves them enabled whichever event comes first.
      if (e.getSource() == bw.jRadioB_Partial) {bw.jL_NoGroup.setEnabled(true); bw.jCB_Nogroup.setEnabled(true);}
      if (e.getSource() == bw.jRadioB_internal) {bw.jCB_variable.setEnabled(false);}
      if (e.getSource() == bw.jRadioB_external) {bw.jB_Ex.setEnabled(false); bw.jTF_Ex.setEnabled(false);}
    }
  }
}
