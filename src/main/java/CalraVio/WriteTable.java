/*
 * Writes numeric tables as tab-separated text files and can open the result in an external
 * program. Each constructor does its whole job: it creates the file, writes rows top to bottom
 * with tabs between values and a newline per row, closes the writer, then starts the program with
 * the filename. The overloads differ in input shape, in whether rows and columns are read through
 * permutation arrays, and in whether a header and a name column are written. Every Exception is
 * caught inside and only a short message is printed.
 */
package CalraVio;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

   public class WriteTable 
{ 
	WriteTable(){}
		
	/**
	 * data is one flat row-major array where cell (i,j) sits at i*no_col+j, so with no_col=3 row
	 * 1, column 2 is data[5].
	 */
	WriteTable(double[] data, int no_row, int no_col, String filename) throws Exception
	{
    	try
    	{
     		BufferedWriter output = new BufferedWriter(new FileWriter(filename));
     		for(int i=0; i<no_row; i++)
			 { 
    	 		// The first no_col-1 values get a trailing tab and the last one a newline, so no
    	 		// line ends in a tab. no_col must be at least 1.
    	 		for(int j=0; j<no_col-1; j++)
          			output.write(data[i*no_col+j]+"\t");
          			output.write(data[i*no_col+(no_col-1)]+"\n");
         	}

      		output.close();
	   		String myCommandString = new String( "emeditor.exe ");
    		// exec with a single string splits it on whitespace, so a filename containing spaces
    		// arrives as several arguments.
    		Runtime.getRuntime().exec(myCommandString + filename);  
	  	}
    	catch(IllegalArgumentException e) 
	    { 
    	 	System.out.println("illegal Error");
   		} 
   		catch(IOException e ) 
    	{
    	 	System.out.println("IO Error");
   		}
 		catch(Exception e ) 
    	{
    		 System.out.println("IO Error");
   		}
  	}



	/**
	 * Same layout as the flat double version, for int values.
	 */
	WriteTable(int[] data, int no_row, int no_col, String filename) throws Exception
	{
    	try
    	{
     		BufferedWriter output = new BufferedWriter(new FileWriter(filename));
     		for(int i=0; i<no_row; i++)
			 { 
    	 		for(int j=0; j<no_col-1; j++)
          			output.write(data[i*no_col+j]+"\t");
          			output.write(data[i*no_col+(no_col-1)]+"\n");
         	}

      		output.close();
	   		String myCommandString = new String( "emeditor.exe ");
    		Runtime.getRuntime().exec(myCommandString + filename);  
	  	}
    	catch(IllegalArgumentException e) 
	    { 
    	 	System.out.println("illegal Error");
   		} 
   		catch(IOException e ) 
    	{
    	 	System.out.println("IO Error");
   		}
 		catch(Exception e ) 
    	{
    		 System.out.println("IO Error");
   		}
  	}




	
	WriteTable(double[][] data, int no_row, int no_col, String filename) throws Exception
	{
    	try
    	{
     		BufferedWriter output = new BufferedWriter(new FileWriter(filename));
     		// A single row becomes one tab-separated line and a single column one value per line.
     		// A 1x1 table and all other shapes take the general branch, and all three branches
     		// give the same text for these shapes.
     		if(no_row==1 && no_col!=1){
     				for(int j=0; j<no_col-1; j++)
          				output.write(data[0][j]+"\t");
          			output.write(data[0][no_col-1]+"\n");
     			
     		}
     		else if(no_col==1 && no_row!=1){
     				for(int i=0; i<no_row; i++)
          				output.write(data[i][0]+"\n");     			
     		}
     		else{
     			for(int i=0; i<no_row; i++)
			 	{ 
    	 			for(int j=0; j<no_col-1; j++)
          				output.write(data[i][j]+"\t");
          			output.write(data[i][no_col-1]+"\n");
         		}
     		}
      		output.close();
	   		String myCommandString = new String( "emeditor.exe ");
    		Runtime.getRuntime().exec(myCommandString + filename);  
	  	}
    	catch(IllegalArgumentException e) 
	    { 
    	 	System.out.println("illegal Error");
   		} 
   		catch(IOException e ) 
    	{
    	 	System.out.println("IO Error");
   		}
 		catch(Exception e ) 
    	{
    		 System.out.println("IO Error");
   		}
  	}

    /**
     * File row i is data row row_ordering[i] and file column j is col_ordering[j]. Every value,
     * including the last, is followed by a tab before the newline.
     */
    WriteTable(double[][] data, int no_row, int no_col, String filename,
               int[] row_ordering, int[] col_ordering) throws Exception {
        try {
            BufferedWriter output = new BufferedWriter(new FileWriter(
                    filename));
            for (int i = 0; i < no_row; i++) {
                for (int j = 0; j < no_col; j++) {
                    output.write(data[row_ordering[i]][col_ordering[j]] + "\t");
                    
                }
                output.write("\n");
            }

            output.close();
            String myCommandString = new String("emeditor.exe ");
            Runtime.getRuntime().exec(myCommandString + filename);
        } catch (IllegalArgumentException e) {
            System.out.println("illegal Error");
        } catch (IOException e) {
            System.out.println("IO Error");
        } catch (Exception e) {
            System.out.println("IO Error");
        }
    }

	/**
	 * Writes a header of "UNIQID" and the column names, then each row prefixed by its name.
	 * print_id alone decides whether the program is started.
	 */
	WriteTable(double[][] data, int no_row, int no_col, String filename, String[] row_name, String[] col_name, boolean print_id) throws Exception
	{
    	try
    	{
     		BufferedWriter output = new BufferedWriter(new FileWriter(filename));
     		output.write("UNIQID"+"\t");
			for(int j=0; j<no_col-1; j++)	output.write(col_name[j]+"\t");
          	output.write(col_name[no_col-1]+"\n");
     		for(int i=0; i<no_row; i++)
			{ 
     			output.write(row_name[i]+"\t");
    	 		for(int j=0; j<no_col-1; j++)
          			output.write(Math.round(data[i][j]*10000)/10000.0+"\t");
          			output.write(data[i][no_col-1]+"\n");
         	}

      		output.close();
      		if(print_id){
	   			String myCommandString = new String( "emeditor.exe ");
    			Runtime.getRuntime().exec(myCommandString + filename);  
    		}
	  	}
    	catch(IllegalArgumentException e) 
	    { 
    	 	System.out.println("illegal Error");
   		} 
   		catch(IOException e ) 
    	{
    	 	System.out.println("IO Error");
   		}
 		catch(Exception e ) 
    	{
    		 System.out.println("IO Error");
   		}
  	}




    /**
     * Names and values are read through the same orderings, so each name stays with its row or
     * column after reordering.
     */
    WriteTable(double[][] data, int no_row, int no_col, String filename,
               int[] row_ordering, int[] col_ordering, String[] row_name,
               String[] col_name, boolean print_id) throws Exception {
        try {
            BufferedWriter output = new BufferedWriter(new FileWriter(
                    filename));
            output.write("UNIQID" + "\t");
            for (int j = 0; j < no_col - 1; j++)
                output.write(col_name[col_ordering[j]] + "\t");
            output.write(col_name[col_ordering[no_col - 1]] + "\n");
            for (int i = 0; i < no_row; i++) {
                output.write(row_name[row_ordering[i]] + "\t");
                for (int j = 0; j < no_col - 1; j++)
                    output.write(data[row_ordering[i]][col_ordering[j]] + "\t");
                output.write(data[row_ordering[i]][col_ordering[no_col - 1]] + "\n");
            }

            output.close();
            if (print_id) {
                String myCommandString = new String("emeditor.exe ");
                Runtime.getRuntime().exec(myCommandString + filename);
            }
        } catch (IllegalArgumentException e) {
            System.out.println("illegal Error");
        } catch (IOException e) {
            System.out.println("IO Error");
        } catch (Exception e) {
            System.out.println("IO Error");
        }
    }



	/**
	 * Needs at least four data columns. After the row name, column 3 is written under Y_name, then
	 * columns 0 to 2, then columns 4 onward. With no_col=6 the value order is 3,0,1,2,4,5.
	 * col_name supplies the other no_col-1 headers in that order.
	 */
	WriteTable(double[][] data, int no_row, int no_col, String filename, String[] row_name, String Y_name, String[] col_name, boolean print_id) throws Exception
	{
    	try
    	{
     		BufferedWriter output = new BufferedWriter(new FileWriter(filename));
     		output.write("UNIQID"+"\t");
     		
     		output.write(Y_name+"\t");
			for(int j=0; j<no_col-2; j++)	output.write(col_name[j]+"\t");

          	output.write(col_name[no_col-2]+"\n");

     		for(int i=0; i<no_row; i++)
			{ 
     			output.write(row_name[i]+"\t");
     			output.write(Math.round(data[i][3]*10000)/10000.0+"\t");
     			
    	 		for(int j=0; j<2; j++)
          			output.write(Math.round(data[i][j]*10000)/10000.0+"\t");
          		// With exactly four columns the row ends after column 2. Otherwise a tab follows
          		// and columns 4 to no_col-1 finish the line.
          		if(no_col==4)
          			output.write(Math.round(data[i][2]*10000)/10000.0+"\n");
          		else
          			output.write(Math.round(data[i][2]*10000)/10000.0+"\t");
          		

          		if(no_col>4){
          			for(int j=4; j<no_col-1; j++)
          				output.write(Math.round(data[i][j]*10000)/10000.0+"\t");
          			output.write(Math.round(data[i][no_col-1]*10000)/10000.0+"\n");
          			
          		}
         	}

      		output.close();
      		if(print_id){
	   			String myCommandString = new String( "emeditor.exe ");
    			Runtime.getRuntime().exec(myCommandString + filename);  
    		}
	  	}
    	catch(IllegalArgumentException e) 
	    { 
    	 	System.out.println("illegal Error");
   		} 
   		catch(IOException e ) 
    	{
    	 	System.out.println("aIO Error");
   		}
 		catch(Exception e ) 
    	{
    		 System.out.println("bIO Error");
   		}
  	}


}
