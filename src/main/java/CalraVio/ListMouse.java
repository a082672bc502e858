/*
 * On a double-click, moves one entry between the two lists of a SelectColumnDialog. A double-click
 * in InList moves the entry to SelectList and adds its trimmed text to v_SelectList. A
 * double-click in SelectList moves it back and removes that trimmed text.
 */
package CalraVio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListMouse extends MouseAdapter {
	SelectColumnDialog sD;

	ListMouse(SelectColumnDialog sD) {
		this.sD = sD;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == sD.jList_InList) {
			if (e.getClickCount() == 2) {
				int index = sD.jList_InList.locationToIndex(e.getPoint());
				String tmp = (String) (sD.Model_InList.getElementAt(index));
				sD.Model_InList.removeElementAt(index);
				sD.jList_InList.setModel(sD.Model_InList);
				sD.Model_SelectList.addElement(tmp);
				sD.jList_SelectList.setModel(sD.Model_SelectList);
				// Keeps the text from two characters after the first dot, so "T.xcol" yields
				// "col". The removal further down trims the same way, so it matches this entry.
				sD.v_SelectList.addElement(tmp.substring(tmp.indexOf(".") + 2,
						tmp.length()));
			}
		}

		if (e.getSource() == sD.jList_SelectList) {
			if (e.getClickCount() == 2) {
				int index = sD.jList_SelectList.locationToIndex(e.getPoint());
				String tmp = (String) (sD.Model_SelectList.getElementAt(index));
				sD.Model_InList.addElement(tmp);
				sD.Model_SelectList.removeElementAt(index);
				sD.jList_SelectList.setModel(sD.Model_SelectList);
				sD.jList_InList.setModel(sD.Model_InList);
				sD.v_SelectList.remove(tmp.substring(tmp.indexOf(".") + 2, tmp
						.length()));
			}
		}
	}
}
