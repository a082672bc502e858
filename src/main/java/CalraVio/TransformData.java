/*
 * Computes a transformed copy of one data matrix and registers it as a new data set in adaptee.
 * The caller sets the method in the constructor, then the parameters, the new name and the parent
 * file index, and calls run last, which reads them all. Log, Power, Center and Scale work cell by
 * cell and leave cells equal to CalraVio_2.missing_value unchanged, while Standardize delegates to
 * StatMath. Transpose builds its result through makeInputDataTranspose; every other method ends by
 * storing tData with labels through makeInputData.
 */
package CalraVio;

class TransformData {
    CalraVio_2 adaptee;
    String method_id_string;
    /**
     * Index into adaptee.myfile of the parent data; the same-size branch of run reads its label
     * counts.
     */
    int InputDataID=0;
    String dataName=null;
    /**
     * Scope code, with 0 for the matrix, 1 for rows and 2 for columns; only Center, Scale and
     * Standardize read it.
     */
    int selection_id=0;
    /**
     * Stays null for Transpose, and for Standardize when selection_id is outside 0..2.
     */
    double tData[][];
    
    boolean isKeepFormat;
  //*** Transform constructor***//
    TransformData(CalraVio_2 adaptee,String method_id_string) {
        this.adaptee=adaptee;
        this.method_id_string=new String(method_id_string);
    }
  //*** methods***//  
    //General transformation condition.
    public void setParameter_general(boolean isKeep) {
        isKeepFormat = isKeep;
    }
    //Log
    public void setParameter_log() {
    }
    //Power
    public void setParameter_power(){
    }
    //Center
    public void setParameter_center(int selection_id){
        this.selection_id=selection_id;
    }
    //Scale
    public void setParameter_scale(int selection_id){
        this.selection_id=selection_id;
    }
    //Transpose
    public void setParameter_transose(){
    }
    //Standardize
    public void setParameter_std(int selection_id){
        this.selection_id=selection_id;
    }
    //Set new data name
    public void setDataName(String inName) {
        dataName = new String(inName);
    }
    //Set a parent data
    public void setInputDataID(int id) {
        InputDataID=id;
    }
    //run
    public void run(double data[][],int no_row,int no_col){
        // Only Transpose clears this flag, because its result has swapped dimensions and is built
        // separately.
        boolean isSameDim=true;
        StatMath SM=new StatMath();
        
        if(method_id_string.equals("Log")) {
            tData=new double[no_row][no_col];
            for(int i=0;i< no_row;i++ ) {
                for(int j=0;j<no_col;j++ ) {
                    // Missing cells are copied so the marker survives. Math.log gives 0 for 1,
                    // negative infinity for 0 and NaN for negative values.
                    if(data[i][j] != CalraVio_2.missing_value) {
                        tData[i][j]=Math.log(data[i][j]);
                    }else {
                        tData[i][j]=data[i][j];
                    }
                }
            }
        }
        
        if(method_id_string.equals("Power")) {
            tData=new double[no_row][no_col];
            for(int i=0;i< no_row;i++ ) {
                for(int j=0;j<no_col;j++ ) {
                    if(data[i][j] != CalraVio_2.missing_value) {
                        // Second power, e.g. 3 becomes 9.
                        tData[i][j]=Math.pow(data[i][j],2.0);
                    }else {
                        tData[i][j]=data[i][j];
                    }
                }
            }
        }   
        
        if(method_id_string.equals("Center") || method_id_string.equals("Scale")) {
            tData=new double[no_row][no_col];
            // Center subtracts the mean and Scale divides by the SD of the matrix, of the cell's
            // row or of its column, as selection_id 0, 1 or 2 chooses.
            double[] MS=(selection_id==1 || selection_id==2) ? null : SM.getMeanSDMatrix(data,no_row,no_col);
            double[][] MSr=(selection_id==1) ? SM.getMeanSDRow(data,no_row,no_col) : null;
            double[][] MSc=(selection_id==2) ? SM.getMeanSDCol(data,no_row,no_col) : null;
            for(int i=0;i< no_row;i++ ) {
                for(int j=0;j<no_col;j++ ) {
                    if(data[i][j] != CalraVio_2.missing_value) {
                        // Row statistics are read as [row][0 mean, 1 SD] and column statistics as
                        // [0 mean, 1 SD][column]. For example, a column of 2, 4, 6 has mean 4 and
                        // centers to -2, 0, 2.
                        double m=selection_id==1 ? MSr[i][0] : selection_id==2 ? MSc[0][j] : MS[0];
                        double s=selection_id==1 ? MSr[i][1] : selection_id==2 ? MSc[1][j] : MS[1];
                        // Scale divides by the SD without subtracting the mean first.
                        tData[i][j]=method_id_string.equals("Center") ? data[i][j]-m
                                : data[i][j]/s;
                    }else {
                        tData[i][j]=data[i][j];
                    }
                }
            }
        }  
        
        if(method_id_string.equals("Standardize")) {
            // For selection_id 0 to 2 this array is replaced by StatMath's result; for any other
            // value the fresh zero-filled array is what gets stored.
            tData=new double[no_row][no_col];
            switch(selection_id) {
                case 0: tData=SM.standardize(data,no_row,no_col); break;
                case 1: tData=SM.standardize_Row(data,no_row,no_col); break;
                case 2: tData=SM.standardize_Col(data,no_row,no_col); break;
                default: break;
            }
        }
        
        if(method_id_string.equals("Transpose")) {
            isSameDim=false;
            // This local copy shadows the field and takes the active file index; the dialog passes
            // the same atfile to setInputDataID, so both agree.
            int InputDataID=adaptee.atfile;
            makeInputDataTranspose makeD=new makeInputDataTranspose(adaptee);
            makeD.makeMatrix(dataName,InputDataID);
            // A nonzero Y label count makes makeCol build the new column labels, otherwise
            // defaults are made; the X label count decides the rows the same way.
            int x=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
            if(x!=0) {
                makeD.makeCol(InputDataID);
            }else {
                makeD.makeDefaultCol(InputDataID);
            }
           
            int y=adaptee.myfile[InputDataID].Xc_no_row+adaptee.myfile[InputDataID].Xd_no_row;
            if(y!=0) {
                makeD.makeRow(InputDataID);
            }else {
                makeD.makeDefaultRow(InputDataID);
            }
        }
        
        // Here the parent's Y label count decides between makeRow and default rows, and the X
        // label count decides the columns, the reverse pairing of the Transpose branch.
        if(isSameDim) {
            makeInputData makeD=new makeInputData(adaptee);
            // Registers the new matrix under dataName before its row and column labels are added.
            makeD.makeMatrix(dataName,tData,no_row,no_col);
            
            int x=adaptee.myfile[InputDataID].Yc_no_col+adaptee.myfile[InputDataID].Yd_no_col;
            if(x!=0) {
                makeD.makeRow(InputDataID);
            }else {
                makeD.makeDefaultRow(InputDataID);
            }
            int y=adaptee.myfile[InputDataID].Xc_no_row+adaptee.myfile[InputDataID].Xd_no_row;
            if(y!=0) {
                makeD.makeCol(InputDataID);
            }else {
                makeD.makeDefaultCol(InputDataID);
            }
        }
    }

}
