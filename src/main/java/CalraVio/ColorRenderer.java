/*
 * Table cell renderer that colors cells either with one fixed background and foreground pair or,
 * in banded mode, by row index. The bands are name rows, then an Xd band, then an Xc band, and
 * rows after them get a white background with black text. Colors are set first, then the work is
 * passed to DefaultTableCellRenderer, which configures and returns this same component.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// this class used to support the color rendering for GAP table.
class ColorRenderer extends DefaultTableCellRenderer{
  private static final long serialVersionUID = 1L;
  Color back_Xc, fore_Xc, back_Xd, fore_Xd, back_colName, fore_colName, bkgndColor, fgndColor;
  /**
   * The cumno values are cumulative row counts, marking the exclusive end index of each band.
   */
  int cumno_Xc, cumno_Xd, no_colName, rowIndex;
  boolean row_id;

  public ColorRenderer( Color bkgnd, Color foregnd, boolean row_id ) {
    this.row_id=row_id;
    bkgndColor = bkgnd;
    fgndColor  = foregnd;
  }
  
  public ColorRenderer( Color back_colName, Color fore_colName, int no_colName,
                        Color back_Xd,      Color fore_Xd,      int cumno_Xd,
                        Color back_Xc,      Color fore_Xc,      int cumno_Xc ) {
    row_id=true;
    this.no_colName   = no_colName;
    this.cumno_Xd      = cumno_Xd;
    this.cumno_Xc      = cumno_Xc;
    this.back_colName  = back_colName;
    this.fore_colName  = fore_colName;
    this.back_Xd  = back_Xd;
    this.fore_Xd  = fore_Xd;
    this.back_Xc  = back_Xc;
    this.fore_Xc  = fore_Xc;
  }
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
    if(row_id){
      // Example with no_colName 2, cumno_Xd 5 and cumno_Xc 9: rows 0-1 get name colors, 2-4 Xd,
      // 5-8 Xc, and 9 onward white.
      if( row < no_colName ) {
        setBackground( back_colName );
        setForeground( fore_colName );
      }else if(row >= no_colName && row < cumno_Xd){
        setBackground( back_Xd );
        setForeground( fore_Xd);
      }else if(row >= cumno_Xd && row < cumno_Xc ){
        setBackground( back_Xc  );
        setForeground( fore_Xc  );
      }else{
        setBackground( Color.white );
        setForeground( Color.black  );
      }
    }else{
      setBackground( bkgndColor );
      setForeground(fgndColor  );
    }
    // DefaultTableCellRenderer's setBackground and setForeground record the unselected colors, so
    // they must be set before this call, which applies them unless the cell is selected.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    return this;
  }
}
