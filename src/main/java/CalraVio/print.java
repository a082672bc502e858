/*
 * Prints a title, then a row-major matrix rounded to two decimals, one row per line.
 */
package CalraVio;

class print {
 
  print(double data[], int no_row, int no_col, String title){
    System.out.println(title);
    for(int i=0;i<no_row;i++){
      for(int j=0;j<no_col;j++)
        System.out.print(Math.round(data[i*no_col+j]*100)/100.0+"  ");
      System.out.println();
    }
    System.out.println();
  }

}
