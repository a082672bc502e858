package CalraVio;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class GAPFrame extends JInternalFrame implements ActionListener, ItemListener, TableModelListener, InternalFrameListener {
   
    JTable jT_RowName;

    JTable jT_ColName;

    CalraVio_2 adaptee;// for the position of warning message
    TextDisplay gapRowName;
    TextDisplay gapColName;

    int n_row, n_col;
    char object = 'm';        // active display: 'm' main, 'r' row, 'c' column
    GAPDisplay gap = null, gaprow = null, gapcol = null; 
    
    JToggleButton jTB_Window;
    JDialog jd_addw;
    
Dendrogram DendrogramRow, DendrogramCol;
 
public void makeSplits(char object){    
    if(this.DendrogramRow==null&&object=='r'){
                        // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("No Row dendrogram exist!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                return;
        }
         if(this.DendrogramCol==null&&object=='c'){
                        // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("No Col dendrogram exist!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                return;
         }
    
      
        // The -99 entries and the split at first_subject are skipped, because no break is inserted
        // before the first item of the ordering.
        switch (object) {
            case 'c':
                // An empty split list only warns; the loop below then runs zero times, so no
                // return is needed.
                int NoSplitCol = DendrogramCol.start_split.size();
                if (NoSplitCol == 0){
                      // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("Please use TreeCut for Col Proximity first!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                }  
                for (int s = 0; s < NoSplitCol; s++) {
                    // Split entries are stored as strings, so a non-numeric entry throws
                    // NumberFormatException here.
                    int SplitPlace = Integer.parseInt(DendrogramCol.start_split.get(s));
                    if (SplitPlace != -99 && SplitPlace != DendrogramCol.first_subject) {
                        int i = 0;
                        // This search has no bound, so every split value other than -99 must
                        // appear in the ordering.
                        while (SplitPlace != gapcol.given_row_ordering[i]) {
                            i++;
                        }
                        // The column proximity display is square, so it gets the break on both
                        // axes, while the main display gets it only on columns.
                        gapcol.addRowAt(i);gapcol.addColAt(i);
                        gap.addColAt(i);
                    } 
                } break;
            case 'r':
                int NoSplitRow = DendrogramRow.start_split.size();
                if (NoSplitRow == 0){
                    // warn
                int type = JOptionPane.WARNING_MESSAGE;
                String message = new String("Please use TreeCut for Row Proximity first!");
                JOptionPane.showMessageDialog(adaptee, message, "Warning Message", type);
                }
                 
                for (int s = 0; s < NoSplitRow; s++) {
                    int SplitPlace = Integer.parseInt(DendrogramRow.start_split.get(s));
                    if (SplitPlace != -99 && SplitPlace != DendrogramRow.first_subject) {
                        int i = 0;
                        while (SplitPlace != gaprow.given_row_ordering[i]) {
                            i++;
                        }
                        // Same pattern for rows: the row proximity display gets both axes, the
                        // main display only rows.
                        gaprow.addRowAt(i);gaprow.addColAt(i);
                        gap.addRowAt(i);
                    }
                } 
                break;
        }

    }
    
/**
 * Centers the cell in the visible area; does nothing if the table is not directly inside a
 * viewport.
 */
public void scrollToCenter(JTable table, int rowIndex, int vColIndex) {
 if (!(table.getParent() instanceof JViewport)) {
  return;
 }
 JViewport viewport = (JViewport) table.getParent();
 Rectangle rect = table.getCellRect(rowIndex, vColIndex, true);
 Rectangle viewRect = viewport.getViewRect();
 // JViewport.scrollRectToVisible takes coordinates relative to the current view, so the cell
 // rectangle is shifted into that space first.
 rect.setLocation(rect.x - viewRect.x, rect.y - viewRect.y);
 
 // Offset that would center the cell: view 400 wide, cell 100 wide gives 150.
 int centerX = (viewRect.width - rect.width) / 2;
 int centerY = (viewRect.height - rect.height) / 2;
 // A cell left of center is moved left by the offset, so the viewport scrolls back. With a cell at
 // 50, the rect goes to -100 and the cell ends at 150.
 if (rect.x < centerX) {
  centerX = -centerX;
 }
 if (rect.y < centerY) {
  centerY = -centerY;
 }

 rect.translate(centerX, centerY);
 viewport.scrollRectToVisible(rect);
}


/** TableModelListener interface methods * */
    public void tableChanged(TableModelEvent e) {
        System.out.println("table change");
    }

    public void setRowSelection() {
        // translate row index
        int[] back_row_ordering = new int[n_row];
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }

             int no_select = gapRowName.no_select;
            
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapRowName.id, 0, id, 0, no_select);
            // The first call replaces any old selection; the rest add to it. Only the first item
            // is scrolled into view.
            jT_RowName.setRowSelectionInterval(back_row_ordering[id[0]], back_row_ordering[id[0]]);
            scrollToCenter(jT_RowName, back_row_ordering[id[0]], 0);
            for (int i = 1; i < no_select; i++) {
                jT_RowName.addRowSelectionInterval(back_row_ordering[id[i]], back_row_ordering[id[i]]);
            }
        }
    }
/**
 * input must hold at least one entry. Any other method_id leaves the table unchanged but still
 * records the selection below.
 */
public void setRowSelection(int input[], int method_id) {

        // method_id 0: input holds data IDs; 1: input holds table rows
        int no_selected = input.length;
          switch (method_id) {
        case 0:         
             {
        // translate row index
        int[] back_row_ordering = new int[n_row];
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }
                jT_RowName.setRowSelectionInterval(back_row_ordering[input[0]], back_row_ordering[input[0]]);
                scrollToCenter(jT_RowName, back_row_ordering[input[0]], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_RowName.addRowSelectionInterval(back_row_ordering[input[i]], back_row_ordering[input[i]]);
                }
                break;
             }
        case 1:

                jT_RowName.setRowSelectionInterval(input[0], input[0]);
                scrollToCenter(jT_RowName, input[0], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_RowName.addRowSelectionInterval(input[i], input[i]);
                }
                break;
        }
        // The selection is recorded after the table is updated, so saveID reads the new table
        // state.
        gapRowName.setSelection(input, no_selected);
        gapRowName.saveID(jT_RowName);
        repaint();

    }

    public void removeRowSelection() {
    
        // translate row index
        int[] back_row_ordering = new int[n_row];
        for (int i = 0; i < n_row; i++) {
            back_row_ordering[gap.given_row_ordering[i]] = i;
        }
        int no_select = gapRowName.no_select;
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapRowName.id, 0, id, 0, no_select);
            for (int i = 0; i < no_select; i++) {
                // Only the recorded ids are deselected; other table selections stay.
                jT_RowName.removeRowSelectionInterval(back_row_ordering[id[i]], back_row_ordering[id[i]]);
            }
            gapRowName.removeSelection();
            gapRowName.repaint();
        }
    }

    public void setColSelection() {
     
        // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }
        
         int no_select = gapColName.no_select;
       
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapColName.id, 0, id, 0, no_select);
            // The column name table lists columns as rows, hence the row selection calls.
            jT_ColName.setRowSelectionInterval(back_col_ordering[id[0]], back_col_ordering[id[0]]);
            scrollToCenter(jT_ColName, back_col_ordering[id[0]], 0);
            for (int i = 1; i < no_select; i++) {
                jT_ColName.addRowSelectionInterval(back_col_ordering[id[i]], back_col_ordering[id[i]]);
            }
        }
    }
    
    /**
     * Same contract as setRowSelection, applied to the column name table and the column ordering.
     */
    public void setColSelection(int input[], int method_id) {

        // method_id 0: input holds data IDs; 1: input holds table rows
        int no_selected = input.length;
          switch (method_id) {
        case 0:         
             {
            // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }
                jT_ColName.setRowSelectionInterval(back_col_ordering[input[0]], back_col_ordering[input[0]]);
                scrollToCenter(jT_ColName, back_col_ordering[input[0]], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_ColName.addRowSelectionInterval(back_col_ordering[input[i]], back_col_ordering[input[i]]);
                }
                break;
             }
        case 1:

              
                jT_ColName.setRowSelectionInterval(input[0], input[0]);
                scrollToCenter(jT_ColName, input[0], 0);
                for (int i = 1; i < no_selected; i++) {
                    jT_ColName.addRowSelectionInterval(input[i], input[i]);
                }
                break;
        }
        gapColName.setSelection(input, no_selected);
        gapColName.saveID(jT_ColName);
        repaint();

    }

    public void removeColSelection() {
        // translate col index
        int[] back_col_ordering = new int[n_col];
        for (int i = 0; i < n_col; i++) {
            back_col_ordering[gap.given_col_ordering[i]] = i;
        }

        int no_select = gapColName.no_select;
        if (no_select != 0) {
            int id[] = new int[no_select];
            System.arraycopy(gapColName.id, 0, id, 0, no_select);
            for (int i = 0; i < no_select; i++) {
                jT_ColName.removeRowSelectionInterval(back_col_ordering[id[i]], back_col_ordering[id[i]]);
            }
            gapColName.removeSelection();
            gapColName.repaint();
        }
    }

  
    
    public void internalFrameClosed(InternalFrameEvent e) {
        try {
            // A vetoed close is ignored and the frame stays open.
            setClosed(true);
        } catch (PropertyVetoException e1) {
        }
    }

    public void internalFrameClosing(InternalFrameEvent e) {
    }

    public void internalFrameOpened(InternalFrameEvent e) {
    }

    public void internalFrameIconified(InternalFrameEvent e) {
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    public void internalFrameActivated(InternalFrameEvent e) {
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
    }

    public void runSedimentedData(int same_level){
     // Acts on the active display; any other value of object only repaints.
     switch (object) {
            case 'c':
              gapcol.SedimentedData(same_level);
              break;
            case 'm':
              gap.SedimentedData(same_level);
              break;
            case 'r':
              gaprow.SedimentedData(same_level);
              break;
        }   
     repaint();
    }  

    public void itemStateChanged(ItemEvent evt) {

        if (evt.getSource() == jTB_Window) {
            if (!jTB_Window.isSelected() && jd_addw != null) {
                jd_addw.dispose();
                // Cleared so later code sees that no dialog is open.
                jd_addw = null;
            }
        }
    }
}
