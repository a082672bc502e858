/*
 * Loads a tab-separated table into numeric arrays and splits it into a main data matrix and side
 * variables. The side variables are leading columns beside each data row (discrete Yd, then
 * continuous Yc) and leading rows above the data rows (discrete Xd, then continuous Xc). SetupData
 * must run first to record the file name and count fields and lines. makeData then rereads the
 * file using row_id, col_id, the four side-variable counts and missingStr, all of which must
 * already be set, and fills the arrays, group counts and missing-cell bookkeeping. The getters map
 * one flat index onto the side blocks and the data, the simulate/read methods blank cells to
 * missing_value while keeping their originals, and the rest print or write matrices as
 * tab-separated text.
 */
package CalraVio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

//-------------------------------------------------------------------
//-------------------------------------------------------------------
public class MyFile {
	boolean is_Row;
	boolean is_Col; // whether there are exact row names/col names.
	/**
	 * no_row and no_col are the data matrix size after the side-variable rows and columns are
	 * removed; no_input_row and no_input_col are the sizes after only the ID row or column is
	 * removed.
	 */
	int no_row;
	int no_col;
	int no_input_row;
	int no_input_col;
	String[] row_name;
	String[] col_name;
	double[][] data; //to show in the original order

	/**
	 * Longest row and column name lengths; set to 4 when names are generated instead of read.
	 */
	int row_max_length;
	int col_max_length;
	//---------------------------------------------------------------	
	static double missing_value = -1.0E10;
	/**
	 * Missing cells in every array hold missing_value, a large negative sentinel, rather than NaN.
	 */
	boolean isNA=false; //isNA is true when the data contains missing values
	boolean isOriginalNA=false;//isOriginalNA is true only when the original data is input with missing value
	String missingStr;
	/**
	 * missing_m counts missing cells in data, and missingLOC holds 2*missing_m entries.
	 */
	int missing_m = 0;

	int missing_r=0; //No of rows with missing data -- >0
	int missing_c=0; //No of columns with missing data -- >0
	int[] missingLOC; // flattened (row, col) pairs of missing cells
	double[] missingOrigValue;//missingOrigValue holds the original values of cells set missing by simulation
	//---------------------------------------------------------------	
	int no_count_row;
	int no_count_col;
	String filename;
	//---------------------------------------------------------------
	boolean row_id;
	boolean col_id;
	/**
	 * Sizes of the side blocks: Yd and Yc are extra columns per data row, Xd and Xc extra rows per
	 * data column.
	 */
	int Yc_no_col;
	int Yd_no_col;
	int Xc_no_row;
	int Xd_no_row;
	int Y_no_factor;
	int X_no_factor;

	String[] Yc_name;
	String[] Yd_name;
	String[] Xc_name;
	String[] Xd_name;

	double[][] Yc_data;
	double[][] Yd_data;
	double[][] Xc_data;
	double[][] Xd_data;
	String[] Y_factor_name;
	String[] X_factor_name;

	String ShortFileName;
	
	/**
	 * Y_no_group[j] counts how many distinct codes from 0 to Maxgroup-1 appear in discrete Y
	 * column j; X_no_group does the same per discrete X row.
	 */
	int[] Y_no_group;
	int[] X_no_group;

	/**
	 * Discrete values are used directly as row indexes into Y_group and X_group, so they must be
	 * integers from 0 to Maxgroup-1.
	 */
	int Maxgroup=20;

	/**
	 * Y_group[g][j] counts cells in discrete Y column j whose value is g; X_group[g][i] does the
	 * same for discrete X row i.
	 */
	int[][] Y_group;
	int[][] X_group;
	
	/**
	 * Only written, by makeData, to consume the Y positions of X rows.
	 */
	String temp_name;
	
	boolean[] isSelectRow;
	boolean[] isSelectCol;
	
	//---------------------------------------------------------------
	String sep = new String("\t");
	MyFile() {}		
	//--------------------------------------------------------------	
	boolean isReadInWrong = false;
	boolean isSetUpWrong = false;
	boolean isDataWrong = false;	
	public void SetupData(String filename) throws Exception {
		try {
			// Counts tokens on the first line into no_count_col and all lines into no_count_row;
			// for a header plus 5 rows the loop counts 5 and no_count_row becomes 6. Blank lines
			// count as rows. An IOException only sets isReadInWrong and may leave counts from an
			// earlier call.
			isReadInWrong = false;

			this.filename = filename;
			FileReader fr =new FileReader(filename);
			BufferedReader br = new BufferedReader(fr);
			// get number of columns and rows
			int i=0;
			int j=0;
			String str = br.readLine();
			StringTokenizer tokenizer = new StringTokenizer(str,sep);
			while (tokenizer.hasMoreTokens()){
				tokenizer.nextToken();
				j++;
			}		
			no_count_col= j;
			while((str = br.readLine()) != null) {
				i++;
			}		
			no_count_row = i+1;
			br.close();
		}
		catch (IOException e) {
			isReadInWrong = true;
		}
	}
	//---------------------------------------------------------------
	public void makeData() throws Exception{	
		try {
			// Expected layout: optional header, then Xd rows, Xc rows and data rows; each line is
			// an optional ID, the Y positions (Yd first, then Yc), then no_col values. A
			// NumberFormatException from parsing is an IllegalArgumentException and sets both
			// error flags; other runtime exceptions, such as NoSuchElementException on a short
			// line, propagate.
			isSetUpWrong = false;
			isDataWrong = false;
			FileReader fr2 = new FileReader(filename);
			BufferedReader br2 = new BufferedReader(fr2);
			
			int i=0;
			int j=0;

			// Example: header with 10 tokens, row_id true, Yd=1 and Yc=2 gives no_input_col=9 and
			// no_col=9-3=6.
			if (row_id) {
				no_input_col = no_count_col-1;
			} else {
				no_input_col = no_count_col;
			}
			if (col_id) {
				no_input_row = no_count_row-1;
			} else {
				no_input_row = no_count_row;
			}

			Y_no_factor=Yc_no_col+Yd_no_col;
			X_no_factor=Xc_no_row+Xd_no_row;
			
			// no_row counts data rows only: with 20 lines, col_id true and Xd+Xc=3,
			// no_input_row=19 and no_row=16.
			no_row = no_input_row-X_no_factor;
			no_col = no_input_col-Y_no_factor;
			
			Yc_data = new double[no_row][Yc_no_col];
			Yd_data = new double[no_row][Yd_no_col];
			Xc_data = new double[Xc_no_row][no_col];
			Xd_data = new double[Xd_no_row][no_col];
			
			data = new double[no_row][no_col];		
			
			row_name= new String[no_row];
			col_name= new String[no_col];
			
			// Name arrays are allocated only for non-empty blocks, so with a zero count they stay
			// null or keep the array from a previous call.
			if (Y_no_factor>0){
				Y_factor_name=new String[Y_no_factor];
			}
			if (X_no_factor>0){
				X_factor_name=new String[X_no_factor];
			}
			if (Yc_no_col>0){
				Yc_name=new String[Yc_no_col];
			}
			if (Yd_no_col>0){
				Yd_name=new String[Yd_no_col];
			}
			if (Xc_no_row>0){
				Xc_name=new String[Xc_no_row];
			}
			if (Xd_no_row>0){
				Xd_name=new String[Xd_no_row];
			}
			row_max_length=0;
			col_max_length=0;
			j=0;
			// Header order is ID, discrete Y names, continuous Y names, then data column names;
			// Y_factor_name keeps Yd before Yc, so index k matches the getColumnData index space.
			if (col_id) {
				String str = br2.readLine();
				StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
				if (row_id) {
					tokenizer2.nextToken(); // ID
				}
				for (j=0; j<Yd_no_col; j++){
					Y_factor_name[j]=tokenizer2.nextToken();
					Yd_name[j]=Y_factor_name[j];
				}
				for (j=0; j<Yc_no_col; j++){
					Y_factor_name[j+Yd_no_col]=tokenizer2.nextToken(); 
					Yc_name[j]=Y_factor_name[j+Yd_no_col];
				}
				for (j=0; j<no_col; j++){
					col_name[j]=tokenizer2.nextToken();  
					col_max_length=Math.max(col_max_length,col_name[j].length());
				}	
			} else {
				// Without a header, names are generated: f0, f1 and so on for Y factors and v0, v1
				// and so on for data columns.
				if (Y_no_factor>0){
					for (j=0; j<Y_no_factor; j++){
						Y_factor_name[j]="f"+String.valueOf(j);
					}	
				}
				for (j=0; j<Yd_no_col; j++){
					Yd_name[j]=Y_factor_name[j];
				}
				for (j=0; j<Yc_no_col; j++){
					Yc_name[j]=Y_factor_name[j+Yd_no_col]; 
				}
				for (j=0; j<no_col; j++){
					col_name[j]= "v" + String.valueOf(j);
					col_max_length=4;
				}
			}
			Y_group=new int[Maxgroup][Yd_no_col];
			X_group=new int[Maxgroup][Xd_no_row];
			for (i=0; i<Maxgroup; i++){
				for (j=0; j<Yd_no_col; j++){
					Y_group[i][j]=0;
				}
				for (j=0; j<Xd_no_row; j++){
					X_group[i][j]=0;
				}
			}
			// Each X row starts with its name when row_id is set, then Y_no_factor placeholder
			// tokens that are discarded, then one value per data column.
			if (row_id) {
				for (i=0; i<Xd_no_row; i++){
					String str = br2.readLine();
					StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
					X_factor_name[i]=tokenizer2.nextToken();
					Xd_name[i]=X_factor_name[i];
					for (j=0; j<Y_no_factor; j++){
						temp_name=tokenizer2.nextToken();
					}
					for (j=0; j<no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Xd_data[i][j] = missing_value;
						} else {
							Xd_data[i][j] = Double.parseDouble(DataStr);
							// The parsed value is truncated to int and used as the group row, so
							// 3.0 increments X_group[3][i]; a value outside 0 to Maxgroup-1 throws
							// ArrayIndexOutOfBoundsException, which is not caught here.
							X_group[(int)Xd_data[i][j]][i]=X_group[(int)Xd_data[i][j]][i]+1;
						}
					}					
				}
				for (i=0; i<Xc_no_row; i++){
					String str = br2.readLine();
					StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
					X_factor_name[i+Xd_no_row]=tokenizer2.nextToken();
					Xc_name[i]=X_factor_name[i+Xd_no_row];
					for (j=0; j<Y_no_factor; j++){
						temp_name=tokenizer2.nextToken();
					}
					for (j=0; j<no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Xc_data[i][j] = missing_value;
						} else {
							Xc_data[i][j] = Double.parseDouble(DataStr);
						}
					}
				}
				
			} else {
				// Without row IDs no token is taken as a name, and X names are generated as f plus
				// the X factor index.
				for (i=0; i<Xd_no_row; i++){
					String str = br2.readLine();
					StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
					X_factor_name[i]="f"+String.valueOf(i);
					Xd_name[i]=X_factor_name[i];
					for (j=0; j<Y_no_factor; j++){
						temp_name=tokenizer2.nextToken();
					}
					for (j=0; j<no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Xd_data[i][j] = missing_value;
						} else {
							Xd_data[i][j] = Double.parseDouble(DataStr);
							X_group[(int)Xd_data[i][j]][i]=X_group[(int)Xd_data[i][j]][i]+1;
						}
					}					
				}
				for (i=0; i<Xc_no_row; i++){
					String str = br2.readLine();
					StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
					X_factor_name[i+Xd_no_row]="f"+String.valueOf(i+Xd_no_row);
					Xc_name[i]=X_factor_name[i+Xd_no_row];
					for (j=0; j<Y_no_factor; j++){
						temp_name=tokenizer2.nextToken();
					}
					for (j=0; j<no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Xc_data[i][j] = missing_value;
						} else {
							Xc_data[i][j] = Double.parseDouble(DataStr);
						}
					}
				}
			}
			// All remaining lines are data rows, indexed by i from 0.
			i=0;
			// ismissing_col marks each data column with at least one missing cell, so a column is
			// counted once in missing_c however many of its cells are missing.
			int[] ismissing_col=new int[no_col];
			missing_m=0;
			missing_r=0;
			missing_c=0;
			boolean isTrue_r=false;
			// Positions are collected in a Vector because their number is unknown until the whole
			// file is read.
			Vector<int[]> missing_loc=new Vector<int[]>();
			int isTrue=0;
			String str;
			while((str = br2.readLine()) != null) {
				StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
				// get row data array and row Names
				if (row_id) {
					row_name[i] = tokenizer2.nextToken();
					row_max_length=Math.max(row_max_length,row_name[i].length());
				} else {
					row_name[i] = "r" + String.valueOf(i);
					row_max_length=4;
				}
				if (Y_no_factor>0){
					for (j=0; j<Yd_no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Yd_data[i][j] = missing_value;
						} else {
							Yd_data[i][j] = Double.parseDouble(DataStr);
							// Same integer-code grouping as for X rows, counted per discrete Y
							// column j.
							Y_group[(int)Yd_data[i][j]][j]=Y_group[(int)Yd_data[i][j]][j]+1;
						}
					}
					for (j=0; j<Yc_no_col; j++){
						String DataStr = new String(tokenizer2.nextToken());
						if (DataStr.equals(missingStr)) {
							Yc_data[i][j] = missing_value;
						} else {
							Yc_data[i][j] = Double.parseDouble(DataStr);
						}
					}					
				}
				isTrue_r=false;
				// Only missing cells in the main data block are recorded in missingLOC and
				// counted; missing Y and X cells just hold missing_value.
				for (j=0; j<no_col; j++){
					String DataStr = new String(tokenizer2.nextToken());
					if (DataStr.equals(missingStr)) {
						isTrue=1;
						data[i][j] = missing_value;
						int[] loc=new int[2];
						loc[0]=i;
						loc[1]=j;
						missing_loc.addElement(loc);
						missing_m=missing_m+1;
						isTrue_r=true;
						ismissing_col[j]=1;
					} else {
						data[i][j] = Double.parseDouble(DataStr);
					}
				}
				
				// Example: missing cells at (0,1), (0,3) and (2,1) give missing_m=3, missing_r=2,
				// missing_c=2 and missingLOC={0,1,0,3,2,1}.
				if (isTrue_r) {
					missing_r=missing_r+1;
				}
				i++;
			}			
			br2.close();
			
			for (j=0; j<no_col; j++) {
				missing_c=missing_c+ismissing_col[j];
			}
			
			// missingLOC is flat: pair k is row missingLOC[2k] and column missingLOC[2k+1].
			missingLOC=new int[missing_m*2];
			for (j=0; j<missing_m; j++){
				int[] loc=missing_loc.get(j);
				missingLOC[j*2+0]=loc[0];
				missingLOC[j*2+1]=loc[1];
			}

			
			// isTrue is set only in the data block, so both flags reflect missing data cells, not
			// missing side values.
			if (isTrue==1) {
				isNA = true;
				isOriginalNA = true;
			}
			else {
				isNA = false;
				isOriginalNA = false;				
			}
			// Y_no_group[j] is the number of codes g with a nonzero Y_group[g][j]; codes 0, 2, 2,
			// 5 give 3.
			Y_no_group=new int[Yd_no_col];
			for (i=0; i<Maxgroup; i++){
				for (j=0; j<Yd_no_col; j++){
					if (Y_group[i][j]!=0) {
						Y_no_group[j]=Y_no_group[j]+1;
					}
				}
			}
			X_no_group=new int[Xd_no_row];
			for (i=0; i<Maxgroup; i++){
				for (j=0; j<Xd_no_row; j++){
					if (X_group[i][j]!=0) {
						X_no_group[j]=X_no_group[j]+1;
					}
				}
			}
			//------------------------------------------------------------------
		}
		catch (IllegalArgumentException e) {
			isSetUpWrong = true;
			isDataWrong = true;
		}
		catch (IOException e) {
			isSetUpWrong = true;
			isDataWrong = true;
		}
	}
	//---------------------------------------------------------------
	public void in() throws Exception{
	}
	//--------------------------------------------------------------
	public void setName(String name) {
		ShortFileName = name;
	}
	//--------------------------------------------------------------
	public void DataIn(String filename) throws Exception{
		// see DataOut() 
		try {
			// Reads the layout DataOut writes: a header of an ID label plus column names, then one
			// line per row of name and values. The first reader counts (no_col is header tokens
			// minus 1, no_row is lines minus 1) and the second parses. Side variables and missing
			// fields are not touched, and parse or IO errors only print Error, leaving the arrays
			// partly filled.
			FileReader fr =new FileReader(filename);
			BufferedReader br = new BufferedReader(fr);

			FileReader fr2 = new FileReader(filename);
			BufferedReader br2 = new BufferedReader(fr2);
			
			int i=0;
			int j=0;
			String str = br.readLine();
			StringTokenizer tokenizer = new StringTokenizer(str,sep);
			while (tokenizer.hasMoreTokens()){
				tokenizer.nextToken();
				j++;
			}		
			no_col= j-1;
			while((str = br.readLine()) != null) {
				i++;
			}
			no_row = i;	
			
			br.close();
			
			//***************************************
			data = new double[no_row][no_col];		
			row_name= new String[no_row];
			col_name= new String[no_col];			

			j=0;
			str = br2.readLine();
			StringTokenizer tokenizer2 = new StringTokenizer(str,sep);
			tokenizer2.nextToken();  // This is for ID
			while (tokenizer2.hasMoreTokens()){
				col_name[j]=tokenizer2.nextToken();  // This is for column name of input file
				j++;
			}

			i=0;
			while((str = br2.readLine()) != null) {
				tokenizer2 = new StringTokenizer(str,sep);
				// get row array and row Names
				row_name[i] = tokenizer2.nextToken();
				for (j=0; j<no_col; j++){
					data[i][j] = Double.parseDouble(tokenizer2.nextToken());
				}
				i++;
			}

			br2.close();
		}
		catch (IllegalArgumentException e) {
			System.out.println("Error");
		}
		catch (IOException e) {
			System.out.println("Error");
		}
	}
	//---------------------------------------------------------------
	public String[][] Data2DArray() throws Exception {
		// Returns the raw file, header included, as strings sized by SetupData's counts.
		// String.split keeps empty fields between tabs, unlike the StringTokenizer used elsewhere,
		// but drops trailing empty fields.
		FileReader fr2 = new FileReader(filename);
		BufferedReader br2 = new BufferedReader(fr2);
		
		int i=0;
		int j=0;
		System.out.println("Start to create String[][] for JTable.");
		String[][] out_data=new String [no_count_row][no_count_col];
		System.out.println("Finish to create String[][] for JTable.");
		String str;
		String tmpString[];
		i=0;
		while((str = br2.readLine()) != null) {
			tmpString=str.split(sep);
			for (j=0; j<no_count_col; j++){
				out_data[i][j]=tmpString[j];
			}
			i++;
		}
		br2.close();

		fr2.close();
		
		return out_data;
	}
	//--------------------------------------------------------------
	public void DataOut(String filename) throws Exception{
		// Writes data, row_name and col_name in the layout DataIn reads, with the fixed header
		// label UNIQID and no trailing tab.
		FileWriter fw = new FileWriter(filename);
		BufferedWriter bw = new BufferedWriter(fw);	
		bw.write("UNIQID\t");
		int j;
		for (j=0; j<no_col-1; j++){
			bw.write(col_name[j] + "\t");
		}
		bw.write(col_name[no_col-1] + "" + "\n");
		for (int i=0; i<no_row; i++){
			bw.write(row_name[i] + "\t");
			for (j=0; j<no_col-1; j++){
				bw.write(data[i][j]+"\t");
			}
			// After the inner loop j equals no_col-1, so this writes the last value followed by a
			// newline instead of a tab.
			bw.write(data[i][j]+ "" + "\n");
		}
		bw.close();
	}
	//---------------------------------------------------------------
	public void DataOut(double[][] data, int no_row, int no_col, String[] row_name, String[] col_name, String filename) throws Exception{
		// Same output as DataOut(String) but for a matrix and names passed in; the parameters
		// shadow the fields.
		FileWriter fw = new FileWriter(filename);
		BufferedWriter bw = new BufferedWriter(fw);	
		bw.write("UNIQID\t");
		int j;
		for (j=0; j<no_col-1; j++){
			bw.write(col_name[j] + "\t");
		}
		bw.write(col_name[no_col-1] + "" + "\n");
		for (int i=0; i<no_row; i++){
			bw.write(row_name[i] + "\t");
			for (j=0; j<no_col-1; j++){
				bw.write(data[i][j]+"\t");
			}
			bw.write(data[i][j]+ "" + "\n");
		}
		bw.close();
	}
	//-----------------------------------------------------------
	public void PrintData() throws Exception{
		// Prints the loaded table to standard output in DataOut's layout, except that every value,
		// including the last, is followed by a tab.
		System.out.print("UNIQID\t");
		int j;
		for (j=0; j<no_col; j++){
			System.out.print(col_name[j] + "\t");
		}
		System.out.println();
		for (int i=0; i<no_row; i++){
			System.out.print(row_name[i] + "\t");
			for (j=0; j<no_col; j++){
				System.out.print(data[i][j]+"\t");
			}
			System.out.println();
		}
	}
	//-----------------------------------------------------------
	public void PrintData(double[][] data, int no_row, int no_col, String[] row_name, String[] col_name) throws Exception{
		System.out.print("UNIQID\t");
		int j;
		for (j=0; j<no_col; j++){
			System.out.print(col_name[j] + "\t");
		}
		System.out.println();
		for (int i=0; i<no_row; i++){
			System.out.print(row_name[i] + "\t");
			for (j=0; j<no_col; j++){
				System.out.print(data[i][j]+"\t");
			}
			System.out.println();
		}
	}
	//-----------------------------------------------------------
	public void print(double[][] data, int no_row, int no_col, String title) throws Exception {
		try {
			// Prints data under a title with two spaces between values. An index error is caught
			// by the Exception branch and only prints a message, so rows already printed stay on
			// the output.
			System.out.println(title);
			for (int i=0; i< no_row; i++){
				for (int j=0; j <no_col; j++) {
					System.out.print(data[i][j] +"  ");
				}
				System.out.println();
			}
			System.out.println();
		}
		catch (IllegalArgumentException e) {
			System.out.println("print Error1");
		}
		catch (Exception e) {
			System.out.println("print Error2");
		}
	}
	//---------------------------------------------------------------
	public void PrintData(double[][] data, int no_row, int no_col) throws Exception{
		// Like PrintData, but with generated labels c0, c1 and r0, r1 instead of names.
		System.out.print("UNIQID\t");
		int j;
		for (j=0; j<no_col; j++){
			System.out.print("c"+j + "\t");
		}
		System.out.println();
		for (int i=0; i<no_row; i++){
			System.out.print("r"+i + "\t");
			for (j=0; j<no_col; j++){
				System.out.print(data[i][j]+"\t");
			}
			System.out.println();
		}
	}
	//---------------------------------------------------------------
	public String[][] to2DArray(double[][] data, int no_row, int no_col) throws Exception{
		// Converts each value with String.valueOf, so missing cells appear as -1.0E10.
		String[][] out_data=new String [no_row][no_col];
		for (int i=0; i<no_row; i++){
			for (int j=0; j<no_col; j++){
				out_data[i][j]=String.valueOf(data[i][j]);
			}
		}
		return out_data;
	}			
	//---------------------------------------------------------------
	public void WriteTable(double[][] data, int no_row, int no_col, String filename) throws Exception{
		// Writes only the values, each followed by a tab, with no header or row names.
		BufferedWriter output=new BufferedWriter(new FileWriter(filename));
		for (int i=0; i<no_row; i++){
			for (int j=0; j<no_col; j++){
				output.write(data[i][j]+"\t");
			}
			output.write("\n");
		}
		output.close();
	}
	//-----------------------------------------------------------	

	public double[] getRowData(int color_variable){
		// Maps one index onto Xd rows, then Xc rows, then data rows: with Xd=2 and Xc=1, index 1
		// is Xd row 1, index 2 is Xc row 0 and index 4 is data row 1. The result holds no_col
		// values. getRowData_isDiscrete is set as a side result, true only for an Xd row. An
		// out-of-range index returns all zeros and leaves the flag unchanged.
		double[] OneRowData=new double[no_col];
		if (color_variable>=0 & color_variable<=Xd_no_row-1){ //DX variable
			for (int i=0; i<no_col; i++){
				OneRowData[i]=Xd_data[color_variable][i];
			}
			getRowData_isDiscrete=true;
		} 
		if (color_variable>=Xd_no_row & color_variable<=Xd_no_row+Xc_no_row-1){ //CX variable
			for (int i=0; i<no_col; i++){
				OneRowData[i]=Xc_data[color_variable-Xd_no_row][i];
			}
			getRowData_isDiscrete=false;
		} 
		if (color_variable>=Xd_no_row+Xc_no_row & color_variable<=Xd_no_row+Xc_no_row+no_row-1){ //data
			for (int i=0; i<no_col; i++){
				OneRowData[i]=data[color_variable-Xd_no_row-Xc_no_row][i];
			}
			System.out.println("data");
			getRowData_isDiscrete=false;
		} 
		return OneRowData;
	}
	//-----------------------------------------------------------		
	boolean getRowData_isDiscrete=false;
	
	/**
	 * Side result of getColumnData, set by each in-range call and true only for an index in the Yd
	 * block.
	 */
	boolean getColumnData_isDiscrete=false;
	public double[] getColumnData(int color_variable){
		// Index space is Yd columns, then Yc columns, then data columns, the same order as
		// Y_factor_name followed by col_name; with Yd=1 and Yc=2, index 5 gives data column 2.
		double[] OneColumnData=new double[no_row];
		if (color_variable>=0 & color_variable<=Yd_no_col-1){ //DY variable
			for (int i=0; i<no_row; i++){
				OneColumnData[i]=Yd_data[i][color_variable];
			}
			getColumnData_isDiscrete=true;
		} 
		if (color_variable>=Yd_no_col & color_variable<=Yd_no_col+Yc_no_col-1){ //CY variable
			for (int i=0; i<no_row; i++){
				OneColumnData[i]=Yc_data[i][color_variable-Yd_no_col];
			}
			getColumnData_isDiscrete=false;
		} 
		if (color_variable>=Yd_no_col+Yc_no_col & color_variable<=Yd_no_col+Yc_no_col+no_col-1){ //data
			for (int i=0; i<no_row; i++){
				OneColumnData[i]=data[i][color_variable-Yd_no_col-Yc_no_col];
			}
			getColumnData_isDiscrete=false;
		} 
		return OneColumnData;
	}
	//-----------------------------------------------------------	
	public double[][] getTwoColumn(int x_axis, int y_axis){
		// Each of the two indexes is mapped as in getColumnData into its own result column; an
		// out-of-range index leaves that column zero, and no discrete flag is set.
		double[][] TwoColumnData = new double[no_row][2];
		int[] id=new int[2];
		id[0]=x_axis;
		id[1]=y_axis;
		for (int j=0; j<2; j++){
			if (id[j]>=0 & id[j]<=Yd_no_col-1){ //DY variable
				for (int i=0; i<no_row; i++){
					TwoColumnData[i][j]=Yd_data[i][id[j]];
				}
			} 
			if (id[j]>=Yd_no_col & id[j]<=Yd_no_col+Yc_no_col-1){ //CY variable
				for (int i=0; i<no_row; i++){
					TwoColumnData[i][j]=Yc_data[i][id[j]-Yd_no_col];
				}
			} 
			if (id[j]>=Yd_no_col+Yc_no_col & id[j]<=Yd_no_col+Yc_no_col+no_col-1){ //data
				for (int i=0; i<no_row; i++){
					TwoColumnData[i][j]=data[i][id[j]-Yd_no_col-Yc_no_col];
				}
			}
		}
		return TwoColumnData;
	}
	//-----------------------------------------------------------
	public double[][] getThreeColumn(int x_axis, int y_axis, int z_axis){
		// Three-axis form of getTwoColumn with the same index mapping.
		double[][] ThreeColumnData = new double[no_row][3];
		int[] id=new int[3];
		id[0]=x_axis;
		id[1]=y_axis;
		id[2]=z_axis;
		for (int j=0; j<3; j++){
			if (id[j]>=0 & id[j]<=Yd_no_col-1){ //DY variable
				for (int i=0; i<no_row; i++){
					ThreeColumnData[i][j]=Yd_data[i][id[j]];
				}
			} 
			if (id[j]>=Yd_no_col & id[j]<=Yd_no_col+Yc_no_col-1){ //CY variable
				for (int i=0; i<no_row; i++){
					ThreeColumnData[i][j]=Yc_data[i][id[j]-Yd_no_col];
				}
			} 
			if (id[j]>=Yd_no_col+Yc_no_col & id[j]<=Yd_no_col+Yc_no_col+no_col-1){ //data
				for (int i=0; i<no_row; i++){
					ThreeColumnData[i][j]=data[i][id[j]-Yd_no_col-Yc_no_col];
				}
			}
		}
		return ThreeColumnData;
	}
	//-----------------------------------------------------------	
	
	public void test() throws Exception{

	
		// Writes a 101 by 101 grid to Stress.txt in the working directory. r and b run from -1 to
		// 1 in steps of 0.02. Each cell is ((1-r)^2-(1-b)^2)/3 when r-b lies within about -1 to 1,
		// otherwise the literal 4. Example: r=0.5 and b=0 give (0.25-1)/3 = -0.25.
		FileWriter fw = new FileWriter("Stress.txt");
		BufferedWriter bw = new BufferedWriter(fw);	
		
		for (int i=-50; i<51; i++){
			double r=(double)i/(double)50;
			double dr=(1-r)*(1-r);
			for (int j=-50; j<51; j++){
				double b=(double)j/(double)50;
				double db=(1-b)*(1-b);
				double d=dr-db;
				double w=r-b;
				if (w>-1.00000001 & w<1.0000000001){
					bw.write(d/3.0 + "\t");
				} else {
					bw.write("4" + "\t");
				}
				
			}
			bw.write(""+"\n");
		}
		bw.close();		
		
	}
	public void simulateMissingLoc (double ratio, int seed){
		// Blanks int(ratio*no_row*no_col) data cells picked by StatMath.RandomIndex with the given
		// seed; ratio 0.1 on a 10 by 5 table gives 5 cells. It replaces missing_m and missingLOC
		// from makeData and sets isNA but not isOriginalNA.
		missing_m=(int)(ratio*no_row*no_col);
		isNA=true;
		int[] loc=new int[missing_m];
		missingOrigValue=new double[missing_m];
		missingLOC=new int[missing_m*2];

		StatMath sm=new StatMath();
		loc=sm.RandomIndex(no_row*no_col,missing_m,seed);		
		for (int j=0; j<missing_m; j++){
			// Each drawn number becomes a (row, col) pair; with no_col=5, 7 gives (1,1), 10 gives
			// (1,4) and 0 gives (0,0).
			if (loc[j]%no_col==0){
				if (loc[j]==0){
					missingLOC[j*2+0]=0;
					missingLOC[j*2+1]=0;
				} else {					
					missingLOC[j*2+0]=loc[j]/no_col-1;
					missingLOC[j*2+1]=no_col-1;
				}
			} else {
				missingLOC[j*2+0]=loc[j]/no_col;
				missingLOC[j*2+1]=loc[j]%no_col-1;	
			}
			if (missingLOC[j*2+0]<0){
				System.out.println(loc[j]+"\t"+missingLOC[j*2+0] + "\t" + missingLOC[j*2+1]);
			}
			if (missingLOC[j*2+1]<0){
				System.out.println(loc[j]+"\t"+missingLOC[j*2+0] + "\t" + missingLOC[j*2+1]);
			}			
			if (missingLOC[j*2+0]>=0 & missingLOC[j*2+0]>=0){
				missingOrigValue[j]=data[missingLOC[j * 2 + 0]][missingLOC[j * 2 + 1]];
			}
		}
		// All originals are captured before any cell is overwritten, so a location drawn twice
		// still records the real value rather than missing_value.
		for (int j=0; j<missing_m; j++){
			data[missingLOC[j*2+0]][missingLOC[j*2+1]]=missing_value;
		}
	}
	public void readMissingLoc (double ratio){
		// Same as simulateMissingLoc, but positions come from unseeded Math.random, each in 0 to
		// no_row*no_col-1. Repeats are possible, so fewer distinct cells than missing_m may be
		// blanked.
		missing_m=(int)(ratio*no_row*no_col);
		isNA=true;
		int[] loc=new int[missing_m];
		missingOrigValue=new double[missing_m];
		missingLOC=new int[missing_m*2];
		for (int j=0; j<missing_m; j++){
			loc[j] = (int) (Math.random() * no_row * no_col);
		}
		for (int j=0; j<missing_m; j++){
			if (loc[j]%no_col==0){
				if (loc[j]==0){
					missingLOC[j*2+0]=0;
					missingLOC[j*2+1]=0;
				} else {					
					missingLOC[j*2+0]=loc[j]/no_col-1;
					missingLOC[j*2+1]=no_col-1;
				}
			} else {
				missingLOC[j*2+0]=loc[j]/no_col;
				missingLOC[j*2+1]=loc[j]%no_col-1;	
			}
			if (missingLOC[j*2+0]<0){
				System.out.println(loc[j]+"\t"+missingLOC[j*2+0] + "\t" + missingLOC[j*2+1]);
			}
			if (missingLOC[j*2+1]<0){
				System.out.println(loc[j]+"\t"+missingLOC[j*2+0] + "\t" + missingLOC[j*2+1]);
			}			
			if (missingLOC[j*2+0]>=0 & missingLOC[j*2+0]>=0){
				missingOrigValue[j]=data[missingLOC[j * 2 + 0]][missingLOC[j * 2 + 1]];
			}
		}
		// missing_m stays the number of draws, whether or not any positions repeat.
		for (int j=0; j<missing_m; j++){
			data[missingLOC[j*2+0]][missingLOC[j*2+1]]=missing_value;
		}
	}
}
//-------------------------------------------------------------------	
//-------------------------------------------------------------------
