/*
 * Holds a two-column Swing table of item positions and their names, filled by setData and refilled
 * in place by sortBy.
 */
package CalraVio;

import javax.swing.table.AbstractTableModel;

class nameTable extends AbstractTableModel{
  private static final long serialVersionUID = 1L;
  Object data[][];
  String title[];
  
  /**
   * Row i shows order[i] and the name at that index, so order needs at least no valid indexes into
   * name; 'r' labels the second column row, any other character col.
   */
  public void setData(int order[], String name[], int no, char row_or_col){
    data = new Object[no][2];
    for(int i=0;i<no;i++){
      data[i][0] = order[i];
      data[i][1] = name[order[i]];
    }
    title = new String[2];
    if(row_or_col=='r'){
      title[0] = "id";
      title[1] = "row";
    }
    else{
      title[0] = "id";
      title[1] = "col";
    }
  }
  
  public int getColumnCount(){
    return title.length;
  }
  
  public int getRowCount(){
    return data.length;
  }
  
  public Object getValueAt(int row, int col){
    return data[row][col];
  }
  
  public String getColumnName(int col){
    return title[col];
  }
  
  public void sortBy(int order[], String name[], int no){
    for(int i=0;i<no;i++){
      data[i][0] = order[i];
      data[i][1] = name[order[i]];
    }
    fireTableStructureChanged();
  }
}
