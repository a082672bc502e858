/*
 * Prints a row-major flattened matrix under a title, with each value rounded to two decimals, so
 * 3.14159 prints as 3.14.
 */
package CalraVio;

class myprint {
    myprint(double[] data,int no_row,int no_col,String title){
        System.out.println(title);
        for(int i=0;i<no_row;i++){
            for(int j=0;j<no_col;j++){
                System.out.print(Math.round(data[i*no_col+j]*100.0)/100.0+"  ");
            }
            System.out.println();
        }
        System.out.println();
    }
}
