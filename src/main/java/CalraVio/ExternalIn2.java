/*
 * Reads a whitespace-separated table of integers from a file the user picks into a flat row-major
 * array, and records its size in no_row and no_col.
 */
package CalraVio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

class ExternalIn2 {
    CalraVio_2 adaptee;
    int no_row;
    int no_col;

    JFileChooser fileChooser = new JFileChooser();

    ExternalIn2() {
    }

    ExternalIn2(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void Open( int data[] ) throws Exception {
      // Parse and read failures are caught below and only printed. The caller never sees them, and
      // data keeps whatever was filled before the failure.
      try {
         ExampleFileFilter filter = new ExampleFileFilter();
         filter.addExtension("txt");
         filter.addExtension("csv");
         filter.addExtension("dat");
         filter.setDescription("Text File");

         fileChooser.setFileFilter(filter);

         if (fileChooser.showOpenDialog( adaptee ) == JFileChooser.APPROVE_OPTION) {
             String fileName = new String(fileChooser.getSelectedFile().getPath());

             FileReader fr = new FileReader(fileName);
             BufferedReader br = new BufferedReader(fr);

             FileReader fr2 = new FileReader(fileName);
             BufferedReader br2 = new BufferedReader(fr2);

             String str;
             int i=0, j=0;

             // no_col is the first line's token count minus one, so 5 tokens give 4 columns.
             str = br.readLine();
             StringTokenizer tokenizer = new StringTokenizer(str);

             while (tokenizer.hasMoreTokens()) {
                    tokenizer.nextToken();
                    j++;
             }
             no_col = j-1;
             i=0; j=0;
             while((str = br.readLine()) != null) i++;
             no_row = i;
             br.close();

             i=0; j=0;
              // A second reader starts again from the first line, so every line, the first
              // included, is parsed. Each line supplies its first no_col tokens to
              // data[i*no_col+j], so data must hold at least the line count times no_col values.
              while((str = br2.readLine()) != null){
                tokenizer = new StringTokenizer(str);
                for( j=0; j < no_col; j++) {
                        data[ i*no_col+j ] = Integer.parseInt( tokenizer.nextToken() );
                }
                i++;
            }
            br2.close();
         }

      } catch (IllegalArgumentException e) {System.out.println("Error");
      } catch (IOException e) {System.out.println("Error");
      }
    }

}
