/*
 * Reads a tab-delimited microarray results file into a table of strings, then turns one chosen
 * column into a 2D grid of doubles. read skips header lines until the first token of a line
 * matches the start column name for the chip type, and takes the column names from that line. It
 * then picks columns either through a modal dialog (when isSelection is set) or from the caller's
 * list, and stores only those columns of each later line in StringData. getData depends on
 * StringData, so it must run after read; it places each stored row at a grid position built from
 * grid and spot coordinates, and writes masked or "NA" entries as the missing value.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

class gprFormat {

  MAFrame  maIF;
  CalraVio_2 adaptee;

  int no_iter = 0;
  /**
   * Set to true only when the user closes the selection dialog without pressing OK; read then
   * stores no data.
   */
  boolean isCancel = false;
  /**
   * Chooses how columns are picked: true shows the dialog, false uses the names the caller passes
   * in v_gprcolumns. Defaults to false.
   */
  boolean  isSelection;
  int no_grid_row;
    int no_grid_col;
    int no_spot_row;
    int no_spot_col;
    int no_skip;
    int control_at_col;
    /**
     * Expected number of data lines, which is also the row count of StringData.
     */
    int no_total;
    int gpr_no_col;
    /**
     * One row per data line in file order, and one column per selected column in file-column
     * order. Tokens are kept as raw text, including any quote characters.
     */
    String [][] StringData;
    boolean readFinished = false;
    /**
     * Filled from the dialog; while it is null, getData matches IDs against maIF.MaskValue
     * instead.
     */
    Vector<String> MaskValue = null;
    String sMaskValue=null;

  boolean start = false;
  int progressCount = 0;

  ProgressMonitor pMonitor;

  public gprFormat() {

  }

  public gprFormat(CalraVio_2 adaptee) {
     this.adaptee = adaptee;
  }


    void read(final String file, int no_grid_row,int no_grid_col,int no_spot_row,int no_spot_col,Vector<String> v_gprcolumns,int ChipType_id){
    this.no_grid_row = no_grid_row;
    this.no_grid_col = no_grid_col;
    this.no_spot_row = no_spot_row;
    this.no_spot_col = no_spot_col;


    long startMemT;
    long endMemT;
    long startMem;
    long endMem;


    long startTime=System.currentTimeMillis();
    startMemT=Runtime.getRuntime().totalMemory();
    startMem=Runtime.getRuntime().freeMemory();

    // Product of the four layout sizes, e.g. 12 grid rows x 4 grid cols x 20 x 20 spots = 19200
    // rows.
    no_total = no_grid_row*no_grid_col*no_spot_row*no_spot_col;


	try{

	  FileReader fr = new FileReader(file);
	  BufferedReader br = new BufferedReader(fr);
	  String str;
	  StringTokenizer tokenizer;
	  String colName = new String(); 
    // Counts the header lines that come before the line holding the column names.
    no_skip = 0;
    boolean stop_id = false;

//****  读取列名   ***********    

    Vector<String> v_gprcolumns_all = new Vector<String>();
    if(v_gprcolumns_all.size()!=0)
                v_gprcolumns_all.removeAllElements();

    int r=0,c=0,a=0;
    boolean[] select_id  = null;

    ChipType chip = new ChipType();
    boolean isToRead = true;
    boolean run_one = true;
    //      ********** Experiment Column Names **********
    //      skip header lines until the chip's start column name is found
      do{
        str=br.readLine(); 
	    tokenizer = new StringTokenizer(str, "\t");
	    colName = tokenizer.nextToken();

        switch(ChipType_id){
            
             // Chip types 0 and 1 remove the first and last character (the quotes) before
             // comparing, so "\"Name\"" is compared as Name. Type 2 compares the token unchanged.
             // For any other type stop_id stays false, so the loop runs until readLine returns
             // null and the resulting exception is caught below.
             case 0:
               stop_id = colName.substring(1,colName.length()-1).equals(chip.getstartString(ChipType_id));
               break;
            case 1:
               stop_id = colName.substring(1,colName.length()-1).equals(chip.getstartString(ChipType_id));
               break;
            case 2:
               stop_id = colName.equals(chip.getstartString(ChipType_id));
               break;
            default:
              break;
          }


        if (!stop_id)
        no_skip++;
        else{
        switch(ChipType_id){
          case 0:
          v_gprcolumns_all.addElement(colName.substring(1,colName.length()-1));
          break;
          case 1:
          v_gprcolumns_all.addElement(colName.substring(1,colName.length()-1));
          break;
          case 2:
          v_gprcolumns_all.addElement(colName);
          break;
        default:
          break;
        }
        }
      }while(!stop_id);

      
      
      // The rest of the matching header line holds the other column names, and they are stripped
      // the same way as the first one.
      while(tokenizer.hasMoreTokens()) {
	    colName = tokenizer.nextToken();
        switch(ChipType_id){
          case 0:
          v_gprcolumns_all.addElement(colName.substring(1,colName.length()-1));
          break;
          case 1:
          v_gprcolumns_all.addElement(colName.substring(1,colName.length()-1));
          break;
          case 2:
          v_gprcolumns_all.addElement(colName);
          break;
        default:
          break;
        }
      }
      
      
      int no_sel;
      int no_all;
      
      
      
      if(isSelection){
       SelectColumnDialog sD = new SelectColumnDialog(adaptee,this,v_gprcolumns_all);
 
       
       Dimension sDSize = sD.getPreferredSize();

        Dimension frmSize = adaptee.getSize();
        Point loc = adaptee.getLocation();
        // Centers the dialog over the main frame.
        sD.setLocation((frmSize.width - sDSize.width) / 2 + loc.x, (frmSize.height - sDSize.height) / 2 + loc.y);
        sD.setModal(true);
        sD.pack();
        // The dialog is modal, so this call blocks until it closes, and the fields read next hold
        // the user's final choice.
        sD.setVisible(true);



      gpr_no_col = sD.v_SelectList.size();
      MaskValue = new Vector<String>(sD.MaskValue);
      sMaskValue = new String(sD.jTF_maskValue.getText());
        
      if(sD.is_jB_OK){
          isToRead = true;

        // Marks each file column whose name is in the selection. v_gprcolumns is filled in file
        // order, not in the order the columns were selected.
        select_id = new boolean[v_gprcolumns_all.size()];
        no_sel=sD.v_SelectList.size();
        no_all=v_gprcolumns_all.size();
        String st_all=null;
        String st_sel=null;
        
        for(int i=0;i<no_all;i++){
          select_id[i] = false;
            st_all=new String(v_gprcolumns_all.get(i));
            for(int j=0;j<no_sel;j++){
                  st_sel=new String(sD.v_SelectList.get(j));
                if(st_all.equals(st_sel)){
                     v_gprcolumns.addElement(v_gprcolumns_all.get(i));
                     select_id[i] = true;
                     break;
                }
            }
        }
        
        run_one = false;
        st_all = null;
        st_sel = null;
      }
      else{
        // On cancel, isToRead stays false, so StringData is never allocated or filled.
        isToRead = false;
        isCancel = true;
      }
      }


          if(isToRead){
       if(!isSelection){

       // Uses the caller's list to mark columns. A listed name that the file lacks matches
       // nothing, but it still counts toward gpr_no_col below.
       select_id = new boolean[v_gprcolumns_all.size()];
        no_sel=v_gprcolumns.size();
        no_all=v_gprcolumns_all.size();
        String st_all=null;
        String st_sel=null;
        
        for(int i=0;i<no_all;i++){
          select_id[i] = false;
            st_all=new String(v_gprcolumns_all.get(i));
            for(int j=0;j<no_sel;j++){
                  st_sel=new String(v_gprcolumns.get(j));
                if(st_all.equals(st_sel)){
                     select_id[i] = true;
                     break;
                }
            }
        }
        
        st_all = null;
        st_sel = null;
       }
       
       
          gpr_no_col = v_gprcolumns.size();
          // Rows are sized to no_total, so the file must have no more data lines than the layout
          // product. An extra line overflows the array, and the catch below ends reading with the
          // rows stored so far.
          StringData = new String[no_total][gpr_no_col];
            
            
	    int count = 0;

            //***********  读取数据  ************************* 
	    while((str=br.readLine())!=null){
          count++;
        // StringTokenizer treats consecutive tabs as one delimiter, so an empty field shifts the
        // later values one column to the left.
        tokenizer = new StringTokenizer(str,"\t");

        while(tokenizer.hasMoreTokens()) {
      
            if(select_id[a]){
            StringData[r][c] = tokenizer.nextToken();
            c++;
        }else
            tokenizer.nextToken();
            a++;           
        }
            
            // Each line takes one row, and the column counters restart at zero for the next line.
            r++;
            c=0;
            a=0;
	    }
      }
	} catch(Exception e){
            System.out.println("Exception read!");          
        }
	
	endMemT=Runtime.getRuntime().totalMemory();
	endMem=Runtime.getRuntime().freeMemory();
	long endTime=System.currentTimeMillis();
	System.out.println();
	System.out.println("************ Memory and Time Information ************");
	System.out.println("*                                                   *");
	// Divides by 1024*1024, so the values are whole megabytes with the remainder dropped.
	System.out.println("*  Total Memory: "+startMemT/(1024*1024)+"MB - "+endMemT/(1024*1024)+"MB = "+(endMemT-startMemT)/(1024*1024)+"MB                  *");
	System.out.println("*   Free Memory: "+startMem/(1024*1024)+"MB - "+endMem/(1024*1024)+"MB = "+(endMem-startMem)/(1024*1024)+"MB                *");
	System.out.println("*      Use Time: "+(endTime-startTime)/1000f+" seconds.                     *");
	System.out.println("*                                                   *");
	System.out.println("*****************************************************");
      
  } 

    /**
     * Fills selectedData, which must be at least (no_grid_row*no_spot_row) by
     * (no_grid_col*no_spot_col). With 4 grid cols and 20x20 spots, grid (1,2) spot (3,5) reads
     * StringData row (1*4+2)*400+3*20+5 = 2465 and writes cell [1*20+3][2*40+5]... see below.
     */
    void getData(String name, int index, double[][] selectedData) throws Exception {
    
    // Mask matching always uses the fifth stored column, whichever index is requested.
    int IDNameindex = 4;

        try{
        String controlName=new String();
        // The "Name" column is coded into categories instead of being parsed as a number.
        if(name.equals("Name")){
            for(int i=0;i<no_grid_row;i++)
            for(int j=0;j<no_grid_col;j++)
            for(int k=0;k<no_spot_row;k++)
            for(int l=0;l<no_spot_col;l++)    {          

              controlName = new String(StringData[(i*no_grid_col+j)*(no_spot_row*no_spot_col)+k*no_spot_col+l][index]);
              double number = 0;
              // The literals include quote characters because data tokens keep their quotes. Only
              // header names are stripped. Any other name is coded as 4.
              if(controlName.equals("\"eQC\""))
                  number = 1;
              else if(controlName.equals("\"NegativeControl\""))
                  number = 2;
              else if(controlName.equals("\"Pro25G\""))
                  number = 3;
              else
                  number = 4;
              // Column j*no_spot_col+l uses spot columns as the grid width.
              selectedData[i*no_spot_row+k][j*no_spot_col+l] = number;

           }
       // Returns before the mask and NA handling, so maIF.isNA is left unchanged for this column.
       return; 
        }
        
        
    String IDNamedata;
    String sdata;
    // Becomes 1 once any cell is written as missing, and stays 1 for the rest of the call.
    int isTrue = 0;      
    for(int i=0;i<no_grid_row;i++)
for(int j=0;j<no_grid_col;j++)
  for(int k=0;k<no_spot_row;k++)
    for(int l=0;l<no_spot_col;l++)    {          

        IDNamedata = new String(StringData[(i*no_grid_col+j)*(no_spot_row*no_spot_col)+k*no_spot_col+l][IDNameindex]);
        sdata=new String(StringData[(i*no_grid_col+j)*(no_spot_row*no_spot_col)+k*no_spot_col+l][index]);
        boolean thisGeneIsEmpty = false;
        
        // spots whose ID matches a mask value are treated as missing
        if(MaskValue!=null){
        for(int m=0;m<MaskValue.size();m++){ 
           if(IDNamedata.equals(MaskValue.get(m))){
           isTrue = 1;
           
           thisGeneIsEmpty = true;
           break;
           }
        }
        
            
        }else{
        
        // maIF is not set by either constructor, so the caller must assign it before getData is
        // called without dialog mask values.
        for(int m=0;m<maIF.MaskValue.size();m++){
           if(IDNamedata.equals(maIF.MaskValue.get(m))){
           isTrue = 1;
           
           thisGeneIsEmpty = true;
           break;
           }
           
        }
        }

        // "NA" is checked first. NA cells and masked cells both receive CalraVio_2.missing_value.
        if(sdata.equals("NA")) {
            isTrue = 1;
            selectedData[i*no_spot_row+k][j*no_spot_col+l] = CalraVio_2.missing_value;
        }else{
            if(!thisGeneIsEmpty)
                selectedData[i*no_spot_row+k][j*no_spot_col+l] = Double.parseDouble(sdata);
            else{
                isTrue = 1;
            selectedData[i*no_spot_row+k][j*no_spot_col+l] = CalraVio_2.missing_value;
            }
        }
        
     }
    
    
    // Tells the frame whether this column produced any missing cells.
    if(isTrue==1)
        maIF.isNA = true;
   else
       maIF.isNA = false;
     
        
    }

   catch (NumberFormatException nfe)   {
// Reached when parseDouble fails on a value. Cells filled before the failure keep their values,
// and isNA is not updated.
int type = JOptionPane.ERROR_MESSAGE;
 String message = new String("The selected column contains non-numerical values.");
JOptionPane.showInternalMessageDialog(maIF,message,"Error Message",type);
   }
   catch (Exception e)   {
       System.out.println("getData Error");
   }     
       
    }

        
        
          public void actionPerformed(ActionEvent e) {
        // Only sets the start flag and echoes progressCount to the console.
        start = true;
        System.out.println(progressCount);
      }
          
          
          
}
