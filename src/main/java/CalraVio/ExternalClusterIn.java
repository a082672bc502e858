/*
 * Lets the user pick a text file of cluster labels and reads one integer label per observation
 * from it. Open must run first, because it sets fileName, which getCID then reads. getCID fills
 * the caller's array in file order and stores the number of distinct labels in noCluster.
 */
package CalraVio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;

class ExternalClusterIn {
    CalraVio_2 adaptee;
    int no_obs;
    int noCluster = 0;
    String fileName;

    JFileChooser fileChooser = new JFileChooser();

    ExternalClusterIn() {
    }

    ExternalClusterIn(CalraVio_2 adaptee) {
        this.adaptee = adaptee;
    }

    public void Open() throws Exception {
        try {
            no_obs = no_obs;

            ExampleFileFilter filter = new ExampleFileFilter();
            filter.addExtension("txt");
            filter.addExtension("csv");
            filter.addExtension("dat");
            filter.setDescription("Text File");

            fileChooser.setFileFilter(filter);
            // The chooser opens in the main window's working directory.
            fileChooser.setCurrentDirectory(new File(adaptee.WorkingDir));

            if (fileChooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION) {
                fileName = new String(fileChooser.getSelectedFile().getPath());

                String WorkingDir = fileChooser.getSelectedFile().getPath();
                // Stores the chosen file's path as the JVM's user.dir property.
                System.setProperty("user.dir", WorkingDir);
            }
        } catch (IllegalArgumentException e) { System.out.println("Error");}
    }

     /**
      * Tokens are read in order across lines, split on whitespace. A non-integer token throws
      * NumberFormatException, which is caught as IllegalArgumentException, prints "Error" and is
      * thrown on to the caller, as a read failure is.
      */
     public void getCID(int no_obs, int[] returnCID ) throws Exception {
      try {
         FileReader fr = new FileReader(fileName);
         BufferedReader br = new BufferedReader(fr);

         String str;
         int i=0;

         while((str = br.readLine()) != null){
            StringTokenizer tokenizer = new StringTokenizer(str);

            while (tokenizer.hasMoreTokens()) {
               // returnCID must have room for every token stored, in file order, across all lines.
               returnCID[i] = Integer.parseInt(tokenizer.nextToken());
               i++;
               if (i > no_obs) break;
            }
         }

         br.close();

         // Labels must lie in 0..199 because each one indexes this tally. noCluster counts the
         // distinct labels among the first no_obs, so {0, 0, 2, 5} gives 3.
         int count [] = new int[200];
         for( i=0; i<no_obs; i++) count[ returnCID[i] ]++;

         noCluster = 0;
         for( i=0; i<200; i++) {
             if (count[i] > 0) noCluster++;
         }
      } catch (IllegalArgumentException e) {System.out.println("Error"); throw e;
      } catch (IOException e) {System.out.println("Error"); throw e;
      }
    }
}
