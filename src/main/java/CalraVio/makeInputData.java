package CalraVio;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/******************************************************
* Class makeInputData:
*   Make data matrices as new input data
******************************************************/
class makeInputData {

    CalraVio_2 adaptee;
    
    /********************************************
    * The follwing variables are used:
    *   no_row: number of rows in a data matrix D
    *   no_col: number of columns in the data matrix D
    ********************************************/
    int no_row;
    /**
     * Set by makeMatrix; the row and column builders use these, so calling them before makeMatrix
     * gives zero-length arrays.
     */
    int no_col;

    /********************************************
    * Creator of makeInputData: Defines the links 
    * between this class and other classes in the 
    * software
    * Input:
    *   adaptee: the main class of the software
    ********************************************/
    makeInputData(CalraVio_2 adaptee){
        this.adaptee = adaptee;
    }

    /********************************************
    * makeMatrix: Making a data matrix
    * Input:
    *   dataName: string NAME to define the new data
    *   data: a data matrix [no_row x no_col]
    *   no_row: number of rows in the data matrix
    *   no_col: number of columns in the data matrix
    * Process:
    *      1- Add a new node for the data in the tree menu
    *      2- Copy the information into a new data
    ********************************************/
    public void makeMatrix(String dataName, double data[][], int no_row, int no_col){
        // Stored because the later make* calls size their arrays from these values.
        this.no_row = no_row;
        this.no_col = no_col;
        
        //-- Create a new object of class File (new data)
        adaptee.file = new File(dataName+".txt");

        //-- Set value for the new data
            //-- Total number of data file is added with 1
        adaptee.total_file++;
            //-- The new added data id
        adaptee.atfile = adaptee.total_file - 1;
            //-- Set the information of the new data
        adaptee.myfile[adaptee.atfile] = new MyFile();
        // This name only identifies the data set; no file is written here.
        adaptee.myfile[adaptee.atfile].filename = adaptee.file.getAbsolutePath();
        adaptee.myfile[adaptee.atfile].no_row = no_row;
        adaptee.myfile[adaptee.atfile].no_col = no_col;
        adaptee.myfile[adaptee.atfile].setName(dataName);
        // These counts only cover the matrix; makeRow/makeCol and the default variants overwrite
        // them to include extra columns and rows.
        adaptee.myfile[adaptee.atfile].no_count_row = no_row;
        adaptee.myfile[adaptee.atfile].no_count_col = no_col;
        adaptee.myfile[adaptee.atfile].no_input_row = no_row;
        adaptee.myfile[adaptee.atfile].no_input_col = no_col;
            //-- Creat the new data in memory
        adaptee.myfile[adaptee.atfile].data = new double[no_row][no_col];
        StatMath StatMath = new StatMath();
        // The data is copied into a fresh array, so later changes to the caller's array do not
        // reach the stored data.
        StatMath.arraycopy(data,no_row,no_col,adaptee.myfile[adaptee.atfile].data);
        

        //-- Create the tree diagram for the new data
        adaptee.infile[adaptee.atfile] = new DefaultMutableTreeNode(dataName+" ["+no_row+"x"+no_col+"]");
        // The node is added as the last child of jtData, and the tree is then expanded and
        // selected so the new data becomes the current one.
        adaptee.dTM.insertNodeInto(adaptee.infile[adaptee.atfile],adaptee.jtData,adaptee.jtData.getChildCount());
        

        //-- Expand the node
        adaptee.expandAll(adaptee.jtree, true);
        
        //-- Define the highlighted data
        TreePath  TP = new TreePath(adaptee.infile[adaptee.atfile].getPath());
        adaptee.jtree.setSelectionPath(TP);        
    }
    
    /********************************************
    * makeRow: Making row information for a new data
    * Input:
    *   InputDataID: the ID of the source data - the new data use the same information as the input data
    * Process:
    *      - Çopy all the row information (row_name, Y_factor_name, Yc_name, Yd_name, Y_no_group) from the input data
    *      - Copy all continuous information and discrete data information also
    ********************************************/
    public void makeRow(int InputDataID){
        // Always writes to myfile[atfile], which makeMatrix has just set; InputDataID must have at
        // least no_row rows, or the copy loops go out of bounds.
        int i,j,yf,yc,yd;

        adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
        // When the source has no row ids, names are generated as v0, v1, ... rather than copied.
        if(adaptee.myfile[InputDataID].row_id==true){
            adaptee.myfile[adaptee.atfile].row_id = true;
            for(i=0;i<no_row;i++){
                adaptee.myfile[adaptee.atfile].row_name[i] = adaptee.myfile[InputDataID].row_name[i];
            }
        }
        else{
            adaptee.myfile[adaptee.atfile].row_id = false;
            for(i=0;i<no_row;i++) adaptee.myfile[adaptee.atfile].row_name[i] = "v"+(String.valueOf(i));
        }
        
        
        //-- For the factor variable
        adaptee.myfile[adaptee.atfile].Y_no_factor = adaptee.myfile[InputDataID].Y_no_factor;
        yf = adaptee.myfile[adaptee.atfile].Y_no_factor;
        
        adaptee.myfile[adaptee.atfile].Y_factor_name = new String[yf];
        for(i=0;i<yf;i++)
            adaptee.myfile[adaptee.atfile].Y_factor_name[i] = adaptee.myfile[InputDataID].Y_factor_name[i]; 

        //-- For the continuous variable
        adaptee.myfile[adaptee.atfile].Yc_no_col = adaptee.myfile[InputDataID].Yc_no_col;
        adaptee.myfile[adaptee.atfile].Yd_no_col = adaptee.myfile[InputDataID].Yd_no_col;
        yc = adaptee.myfile[adaptee.atfile].Yc_no_col;
        yd = adaptee.myfile[adaptee.atfile].Yd_no_col;
        // The count covers the matrix plus the continuous and discrete side columns; for example,
        // 10 columns with 2 Yc and 1 Yd gives 13.
        adaptee.myfile[adaptee.atfile].no_count_col = no_col + yc +yd;
        adaptee.myfile[adaptee.atfile].no_input_col = no_col + yc +yd;
        // One group count is kept for each discrete column.
        adaptee.myfile[adaptee.atfile].Y_no_group = new int[yd];

        adaptee.myfile[adaptee.atfile].Yc_name = new String[yc];
        adaptee.myfile[adaptee.atfile].Yd_name = new String[yd];
        adaptee.myfile[adaptee.atfile].Yc_data = new double[no_row][yc];
        adaptee.myfile[adaptee.atfile].Yd_data = new double[no_row][yd];
        
        if(yc!=0)
        for(j=0;j<yc;j++){
            adaptee.myfile[adaptee.atfile].Yc_name[j] = adaptee.myfile[InputDataID].Yc_name[j];
            for(i=0;i<no_row;i++)
                adaptee.myfile[adaptee.atfile].Yc_data[i][j] = adaptee.myfile[InputDataID].Yc_data[i][j];            
        }

        //-- For the discrete variable
        if(yd!=0)
        for(j=0;j<yd;j++){
            adaptee.myfile[adaptee.atfile].Yd_name[j] = adaptee.myfile[InputDataID].Yd_name[j];
            adaptee.myfile[adaptee.atfile].Y_no_group[j] = adaptee.myfile[InputDataID].Y_no_group[j];
            for(i=0;i<no_row;i++)
                adaptee.myfile[adaptee.atfile].Yd_data[i][j] = adaptee.myfile[InputDataID].Yd_data[i][j];
        }
        
        // The column width used when the side columns are copied; makeDefaultRow uses 10.
        adaptee.myfile[adaptee.atfile].col_max_length = 12;
    }
    
    /********************************************
    * makeCol: Making column information for a new data
    * Input:
    *   InputDataID: the ID of the source data - the new data use the same information as the input data
    * Process:
    *      - Çopy all the column information (col_name, Xc_name, Xd_name) from the input data
    *      - Copy all continuous information (Xc_data) and discrete data information (Xd_data) also
    ********************************************/
    public void makeCol(int InputDataID){
        // This is the mirror of makeRow: continuous and discrete side rows are copied across the
        // whole width, so the source must have at least no_col columns.
        int i,j,xc,xd;

        adaptee.myfile[adaptee.atfile].col_name = new String[no_col];
        if(adaptee.myfile[InputDataID].col_id==true){
            adaptee.myfile[adaptee.atfile].col_id = true;
            for(i=0;i<no_col;i++)
                adaptee.myfile[adaptee.atfile].col_name[i] = adaptee.myfile[InputDataID].col_name[i];
        }
        else{
            adaptee.myfile[adaptee.atfile].col_id = false;
            for(i=0;i<no_col;i++) adaptee.myfile[adaptee.atfile].col_name[i] = "v"+(String.valueOf(i));
        }
        
        
        //-- For the continuous and discrete variables
        adaptee.myfile[adaptee.atfile].Xc_no_row = adaptee.myfile[InputDataID].Xc_no_row;
        adaptee.myfile[adaptee.atfile].Xd_no_row = adaptee.myfile[InputDataID].Xd_no_row;
        xc = adaptee.myfile[adaptee.atfile].Xc_no_row;
        xd = adaptee.myfile[adaptee.atfile].Xd_no_row;
        // The count covers the matrix plus the Xc and Xd side rows; for example, 20 rows with 1 Xc
        // and 2 Xd gives 23.
        adaptee.myfile[adaptee.atfile].no_count_row = no_row + xc + xd;
        adaptee.myfile[adaptee.atfile].no_input_row = no_row + xc +xd;
        adaptee.myfile[adaptee.atfile].Xc_name = new String[xc];
        adaptee.myfile[adaptee.atfile].Xd_name = new String[xd];
        adaptee.myfile[adaptee.atfile].Xc_data = new double[xc][no_col];
        adaptee.myfile[adaptee.atfile].Xd_data = new double[xd][no_col];
        
        if(xc!=0){
            for(i=0;i<xc;i++){
                adaptee.myfile[adaptee.atfile].Xc_name[i] = adaptee.myfile[InputDataID].Xc_name[i];
                for(j=0;j<no_col;j++){
                    adaptee.myfile[adaptee.atfile].Xc_data[i][j] = adaptee.myfile[InputDataID].Xc_data[i][j];
                }
            }
        }
 
        if(xd!=0){
            for(i=0;i<xd;i++){
                adaptee.myfile[adaptee.atfile].Xd_name[i] = adaptee.myfile[InputDataID].Xd_name[i];
                for(j=0;j<no_col;j++){
                    adaptee.myfile[adaptee.atfile].Xd_data[i][j] = adaptee.myfile[InputDataID].Xd_data[i][j];            
                }
            }
        }
        adaptee.myfile[adaptee.atfile].row_max_length = 12;

    }
    
    /**
     * Drops all side columns and copies only the row names; the source must have at least no_row
     * named rows.
     */
    public void makeDefaultRow(int InputDataID){
        int i;
        adaptee.myfile[adaptee.atfile].Yc_no_col = 0;
        adaptee.myfile[adaptee.atfile].Yd_no_col = 0;
        adaptee.myfile[adaptee.atfile].Y_no_factor = 0;
        // The count is one more than the input, while no_input_col equals no_col; this differs
        // from makeRow, where both are equal.
        adaptee.myfile[adaptee.atfile].no_count_col = no_col + 1;
        adaptee.myfile[adaptee.atfile].no_input_col = no_col;
        adaptee.myfile[adaptee.atfile].row_name = new String[no_row];
        // These arrays have zero width but still one entry per row, so row-indexed loops stay in
        // bounds.
        adaptee.myfile[adaptee.atfile].Yc_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yc_no_col];
        adaptee.myfile[adaptee.atfile].Yd_data = new double[no_row][adaptee.myfile[adaptee.atfile].Yd_no_col];
        adaptee.myfile[adaptee.atfile].row_id = adaptee.myfile[InputDataID].row_id;
        for(i=0;i<no_row;i++) adaptee.myfile[adaptee.atfile].row_name[i] = adaptee.myfile[InputDataID].row_name[i];
        adaptee.myfile[adaptee.atfile].col_max_length = 10;
    }
    
    /**
     * Drops all side rows and copies the column names, so the source must have at least no_col
     * columns.
     */
    public void makeDefaultCol(int InputDataID){
        int i;
        adaptee.myfile[adaptee.atfile].Xc_no_row = 0;
        adaptee.myfile[adaptee.atfile].Xd_no_row = 0;
        // As in makeDefaultRow, the count is one more than the input.
        adaptee.myfile[adaptee.atfile].no_count_row = no_row + 1;
        adaptee.myfile[adaptee.atfile].no_input_row = no_row;
        adaptee.myfile[adaptee.atfile].col_name = new String[no_col];
        adaptee.myfile[adaptee.atfile].Xc_data = new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
        adaptee.myfile[adaptee.atfile].Xd_data = new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];
        adaptee.myfile[adaptee.atfile].col_id = adaptee.myfile[InputDataID].col_id;
        for(i=0;i<no_col;i++) adaptee.myfile[adaptee.atfile].col_name[i] = adaptee.myfile[InputDataID].col_name[i];
        adaptee.myfile[adaptee.atfile].row_max_length = 12;
    }
    
    /**
     * Same as makeDefaultCol, but the columns are given generated labels instead of copied names,
     * while col_id is still taken from the source.
     */
    public void makeDefaultCol_DR(int InputDataID){
        int i;
        adaptee.myfile[adaptee.atfile].Xc_no_row = 0;
        adaptee.myfile[adaptee.atfile].Xd_no_row = 0;
        adaptee.myfile[adaptee.atfile].no_count_row = no_row + 1;
        adaptee.myfile[adaptee.atfile].no_input_row = no_row;
        adaptee.myfile[adaptee.atfile].col_name = new String[no_col];
        adaptee.myfile[adaptee.atfile].Xc_data = new double[adaptee.myfile[adaptee.atfile].Xc_no_row][no_col];
        adaptee.myfile[adaptee.atfile].Xd_data = new double[adaptee.myfile[adaptee.atfile].Xd_no_row][no_col];
        adaptee.myfile[adaptee.atfile].col_id = adaptee.myfile[InputDataID].col_id;
        // Labels are 1-based: the first column is "beta(1)' X".
        for(i=0;i<no_col;i++) adaptee.myfile[adaptee.atfile].col_name[i] = "beta("+(i+1)+")' X";
        adaptee.myfile[adaptee.atfile].row_max_length = 12;
    }

    /**
     * Same as makeDefaultCol_DR, but column i is named after row i of the given data set, as the
     * columns of a kernel matrix are that set's objects; col_id is taken from its row_id.
     */
    public void makeDefaultCol_K(int InputDataID){
        int i;
        makeDefaultCol_DR(InputDataID);
        adaptee.myfile[adaptee.atfile].col_id = adaptee.myfile[InputDataID].row_id;
        for(i=0;i<no_col;i++) adaptee.myfile[adaptee.atfile].col_name[i] = adaptee.myfile[InputDataID].row_name[i];
    }
}
