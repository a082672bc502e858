/*
 * Builds a new entry in the shared myfile table that holds the transpose of an existing entry,
 * swapping row and column roles throughout. makeMatrix must run first: it claims the next slot
 * (atfile), records the swapped sizes in no_row and no_col, fills the transposed data matrix and
 * adds a selected tree node labelled with the size. A later call of makeRow or makeDefaultRow
 * fills the new row names and the column-side Y blocks. A call of makeCol or makeDefaultCol then
 * fills the column names and the row-side X blocks. All of these read those shared fields and
 * write the slot that atfile points at.
 */
package CalraVio;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class makeInputDataTranspose {
    /**
     * Main application object; every method here reads and writes its file table, tree and tree
     * model.
     */
    CalraVio_2 adaptee;
    /**
     * Row and column counts of the transposed entry, set in makeMatrix and reused by the other
     * make methods, so they describe only the entry created last.
     */
    int no_row,
        no_col;

    makeInputDataTranspose(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void makeMatrix(String dataName, int InputDataID) {
        //建立新的 MyFile
        adaptee.file = new File(dataName + ".txt");
        // The new entry goes in the next slot, total_file - 1; the length of the myfile array is
        // not checked here.
        adaptee.total_file++;
        adaptee.atfile = adaptee.total_file - 1;
        adaptee.myfile[adaptee.atfile] = new MyFile();
        adaptee.myfile[adaptee.atfile].filename = adaptee.file.getAbsolutePath();
        adaptee.myfile[adaptee.atfile].setName(dataName);
        // Sizes swap, so a 3x5 source gives a 5x3 entry.
        adaptee.myfile[adaptee.atfile].no_row = adaptee.myfile[InputDataID].no_col;
        adaptee.myfile[adaptee.atfile].no_col = adaptee.myfile[InputDataID].no_row;
        no_row = adaptee.myfile[adaptee.atfile].no_row;
        no_col = adaptee.myfile[adaptee.atfile].no_col;

        //記錄新資料的行列數
        adaptee.myfile[adaptee.atfile].no_count_row=no_row;
        // Count and input sizes start equal to the core matrix; makeRow/makeCol widen them by the
        // covariate blocks, and the default variants set them again.
        adaptee.myfile[adaptee.atfile].no_count_col=no_col;
        adaptee.myfile[adaptee.atfile].no_input_row=no_row;
        adaptee.myfile[adaptee.atfile].no_input_col=no_col;

        //產生data資料
        adaptee.myfile[adaptee.atfile].data=new double[no_row][no_col];
        StatMath sm=new StatMath();
        // The arguments are the source's own row and column counts, which are the new no_col and
        // no_row.
        adaptee.myfile[adaptee.atfile].data=sm.transpose(adaptee.myfile[InputDataID].data,no_col,no_row);

        //產生jtree的node並顯示大小
        adaptee.infile[adaptee.atfile]=new DefaultMutableTreeNode(dataName+" ["+no_row+"x"+no_col+"]");


        //把node加入到jtree的data節點下
        adaptee.dTM.insertNodeInto(adaptee.infile[adaptee.atfile],adaptee.jtData,adaptee.jtData.getChildCount());
        // The node, labelled for example "name [5x3]" for a transposed 3x5 source, was appended as
        // the last child of jtData through the model so the tree view is notified; expanding makes
        // it visible before it is selected.
        adaptee.expandAll(adaptee.jtree,true);

        //選取新節點
        TreePath TP=new TreePath(adaptee.infile[adaptee.atfile].getPath());
        // Makes the new entry the current tree selection.
        adaptee.jtree.setSelectionPath(TP);

    }

    /**
     * Fills row names from the source's column names and turns the source's X-side covariates into
     * Y-side ones (factor names, continuous Yc and discrete Yd blocks), transposing each block
     * from [factor][column] to [row][factor] layout; needs makeMatrix first.
     */
    public void makeRow(int InputDataID) {
        adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
        //row_Class
        if (adaptee.myfile[InputDataID].col_id) {
            // Source column IDs become row IDs one to one, so the source's col_name must hold at
            // least no_row entries.
            adaptee.myfile[adaptee.atfile].row_id=true;
      for (int i = 0; i < no_row; i++) {
        adaptee.myfile[adaptee.atfile].row_name[i] = adaptee.myfile[InputDataID].col_name[i];
      }
    }
    else {
            adaptee.myfile[adaptee.atfile].row_id=false;
      for (int i = 0; i < no_row; i++) {
        // Without IDs, rows are named by position: v0, v1, v2 and so on.
        adaptee.myfile[adaptee.atfile].row_name[i] ="v"+String.valueOf(i);
      }
    }

    //複製 X_factor變成 Y_factor
    adaptee.myfile[adaptee.atfile].Y_no_factor=adaptee.myfile[InputDataID].X_no_factor;
    int  yf=adaptee.myfile[adaptee.atfile].Y_no_factor;
    adaptee.myfile[adaptee.atfile].Y_factor_name=new String[yf];
    for(int i=0;i<yf;i++)
        adaptee.myfile[adaptee.atfile].Y_factor_name[i]=adaptee.myfile[InputDataID].X_factor_name[i];
    //複製 Xc和Xd的資料成Yc和Yd
    adaptee.myfile[adaptee.atfile].Yc_no_col=adaptee.myfile[InputDataID].Xc_no_row;
    adaptee.myfile[adaptee.atfile].Yd_no_col=adaptee.myfile[InputDataID].Xd_no_row;
    int yc=adaptee.myfile[adaptee.atfile].Yc_no_col;
    int yd=adaptee.myfile[adaptee.atfile].Yd_no_col;
    // Widths add up: a core of 3 columns with 2 continuous and 1 discrete Y block gives 6.
    adaptee.myfile[adaptee.atfile].no_count_col=no_col+yc+yd;
    adaptee.myfile[adaptee.atfile].no_input_col=no_col+yc+yd;

        System.out.println("adaptee.myfile[adaptee.atfile].no_input_col: "+adaptee.myfile[adaptee.atfile].no_input_col);

    //配置記憶體
    adaptee.myfile[adaptee.atfile].Y_no_group=new int[yd];
    adaptee.myfile[adaptee.atfile].Yc_name=new String[yc];
    adaptee.myfile[adaptee.atfile].Yd_name=new String[yd];
    adaptee.myfile[adaptee.atfile].Yc_data=new double[no_row][yc];
    adaptee.myfile[adaptee.atfile].Yd_data=new double[no_row][yd];

    if(yc!=0){
        for(int j=0;j<yc;j++){
            adaptee.myfile[adaptee.atfile].Yc_name[j]=adaptee.myfile[InputDataID].Xc_name[j];
            for(int i=0;i<no_row;i++){
                // The source keeps each X block as a row running over its columns, so source
                // element [j][i] becomes [i][j] in the row-oriented Y block.
                adaptee.myfile[adaptee.atfile].Yc_data[i][j]=adaptee.myfile[InputDataID].Xc_data[j][i];
            }
        }
    }
    if(yd!=0){
        for(int j=0;j<yd;j++){
            adaptee.myfile[adaptee.atfile].Yd_name[j]=adaptee.myfile[InputDataID].Xd_name[j];
            // The group count of each discrete block carries over unchanged.
            adaptee.myfile[adaptee.atfile].Y_no_group[j]=adaptee.myfile[InputDataID].X_no_group[j];
            for(int i=0;i<no_row;i++){
                adaptee.myfile[adaptee.atfile].Yd_data[i][j]=adaptee.myfile[InputDataID].Xd_data[j][i];
            }
        }
    }

    adaptee.myfile[adaptee.atfile].col_max_length=12;
  }

  /**
   * Mirror of makeRow: column names come from the source's row names, and the source's Y-side
   * blocks become X-side blocks stored as [factor][column]; needs makeMatrix first.
   */
  public void makeCol(int InputDataID) {
    adaptee.myfile[adaptee.atfile].col_name = new String[no_col];
    //col_Class
    if (adaptee.myfile[InputDataID].row_id) {
        adaptee.myfile[adaptee.atfile].col_id=true;
      for (int i = 0; i < no_col; i++) {
        adaptee.myfile[adaptee.atfile].col_name[i] = adaptee.myfile[InputDataID].row_name[i];
      }
    }
    else {
        adaptee.myfile[adaptee.atfile].col_id=false;
      for (int i = 0; i < no_col; i++) {
        adaptee.myfile[adaptee.atfile].col_name[i] ="v"+String.valueOf(i);
      }
    }

    //複製 Yc和Yd的資料成Xc和Xd
    adaptee.myfile[adaptee.atfile].Xc_no_row=adaptee.myfile[InputDataID].Yc_no_col;
    adaptee.myfile[adaptee.atfile].Xd_no_row=adaptee.myfile[InputDataID].Yd_no_col;
    int xc=adaptee.myfile[adaptee.atfile].Xc_no_row;
    int xd=adaptee.myfile[adaptee.atfile].Xd_no_row;
    // For example, 5 core rows plus 1 continuous and 2 discrete X blocks gives 8.
    adaptee.myfile[adaptee.atfile].no_count_row=no_row+xc+xd;
    adaptee.myfile[adaptee.atfile].no_input_row=no_row+xc+xd;

        System.out.println("adaptee.myfile[adaptee.atfile].no_input_row: "+adaptee.myfile[adaptee.atfile].no_input_row);

    //配置記憶體
    adaptee.myfile[adaptee.atfile].X_no_group=new int[xd];
    adaptee.myfile[adaptee.atfile].Xc_name=new String[xc];
    adaptee.myfile[adaptee.atfile].Xd_name=new String[xd];
    adaptee.myfile[adaptee.atfile].Xc_data=new double[xc][no_col];
    adaptee.myfile[adaptee.atfile].Xd_data=new double[xd][no_col];


    if(xc!=0){
        for(int i=0;i<xc;i++){
            adaptee.myfile[adaptee.atfile].Xc_name[i]=adaptee.myfile[InputDataID].Yc_name[i];
            for(int j=0;j<no_col;j++){
                // The source's Yc_data holds one row per source row, so its column i, read down
                // those rows, becomes row i of the new X block across the new columns.
                adaptee.myfile[adaptee.atfile].Xc_data[i][j]=adaptee.myfile[InputDataID].Yc_data[j][i];
            }
        }
    }
    if(xd!=0){
        for(int i=0;i<xd;i++){
            adaptee.myfile[adaptee.atfile].Xd_name[i]=adaptee.myfile[InputDataID].Yd_name[i];
            for(int j=0;j<no_col;j++){
                adaptee.myfile[adaptee.atfile].Xd_data[i][j]=adaptee.myfile[InputDataID].Yd_data[j][i];
            }
        }
     }
    adaptee.myfile[adaptee.atfile].row_max_length=12;
  }
/**
 * Fallback that carries no Y blocks: both block widths and the factor count become zero, and
 * zero-width Yc/Yd arrays are allocated. Row names are copied straight from the source column
 * names whatever col_id is, and no_count_col is set one larger than no_input_col.
 */
public void makeDefaultRow(int InputDataID) {
    adaptee.myfile[adaptee.atfile].Yc_no_col=0;
    adaptee.myfile[adaptee.atfile].Yd_no_col=0;
    adaptee.myfile[adaptee.atfile].Y_no_factor=0;
    adaptee.myfile[adaptee.atfile].no_count_col=no_col+1;
    adaptee.myfile[adaptee.atfile].no_input_col=no_col;

    //row name
    adaptee.myfile[adaptee.atfile].row_name=new String[no_row];
    adaptee.myfile[adaptee.atfile].Yc_data=new double[no_row][adaptee.myfile[adaptee.atfile].Yc_no_col];
    adaptee.myfile[adaptee.atfile].Yd_data=new double[no_row][adaptee.myfile[adaptee.atfile].Yd_no_col];

    adaptee.myfile[adaptee.atfile].row_id=adaptee.myfile[InputDataID].col_id;
    for(int i=0;i<no_row;i++){
        adaptee.myfile[adaptee.atfile].row_name[i]=adaptee.myfile[InputDataID].col_name[i];
    }
    adaptee.myfile[adaptee.atfile].col_max_length=10;
  }

  /**
   * Same fallback for columns: there are no X blocks and Xc/Xd arrays have zero height. Column
   * names are copied from the source row names, and no_count_row is set one larger than
   * no_input_row.
   */
  public void makeDefaultCol(int InputDataID) {
    adaptee.myfile[adaptee.atfile].Xc_no_row=0;
    adaptee.myfile[adaptee.atfile].Xd_no_row=0;
    adaptee.myfile[adaptee.atfile].no_count_row=no_row+1;
    adaptee.myfile[adaptee.atfile].no_input_row=no_row;

    //col name
    adaptee.myfile[adaptee.atfile].col_name=new String[no_col];
    adaptee.myfile[adaptee.atfile].Xc_data=new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
    adaptee.myfile[adaptee.atfile].Xd_data=new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];

    adaptee.myfile[adaptee.atfile].col_id=adaptee.myfile[InputDataID].row_id;
    for(int i=0;i<no_col;i++){
        adaptee.myfile[adaptee.atfile].col_name[i]=adaptee.myfile[InputDataID].row_name[i];
    }
    adaptee.myfile[adaptee.atfile].row_max_length=12;
  }
}
