/*
 * Reloads the file picked in the active MAFrame's file list and redraws that frame. A new
 * gprFormat reads the file with the frame's layout settings, and the chosen column is extracted
 * into the frame's selectedData. That data is rendered into the frame's image, and the sub-view is
 * refreshed from the image. All state lives on the frame, so the handler acts on whichever
 * internal frame is selected when the event fires.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

class File_actionAdapter implements ActionListener {
    CalraVio_2 adaptee;

    File_actionAdapter(CalraVio_2 adaptee){
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent evt) {
        // The selected internal frame must be an MAFrame, or the cast throws.
        MAFrame maIF = (MAFrame) adaptee.desk.getSelectedFrame();

        GAPDisplay ma = maIF.getma();
        subGAPDisplay subma = maIF.getsubma();
        BufferedImage MAimage = maIF.getMAimage();

        maIF.gpr = new gprFormat( adaptee );
        // The reader is linked back to this frame before anything is read.
        maIF.gpr.maIF = maIF;

        int col_id = maIF.jCB_gprcolumns.getSelectedIndex();

        // Joins folder and file name with the platform's separator.
        String filename = maIF.FilePath + File.separator+maIF.gprfiles[ maIF.jCB_gprfiles.getSelectedIndex() ];

        maIF.setTitle( maIF.ma_title+ ": "+ maIF.gprfiles[ maIF.jCB_gprfiles.getSelectedIndex() ]);
        // An exception from either read is caught and printed, and drawing still runs with
        // whatever selectedData holds.
        try {
            maIF.gpr.isSelection = false;

            System.out.println("start--- maIF.gpr.read");
            // The layout arguments all come from the frame: grid and spot counts, the column names
            // and the chip type.
            maIF.gpr.read( filename, maIF.no_grid_row, maIF.no_grid_col, maIF.no_spot_row, maIF.no_spot_col, maIF.v_gprcolumns, maIF.ChipType_id );
            System.out.println("end--- maIF.gpr.read");


            System.out.println("start--- maIF.gpr.readdata ");
            maIF.gpr.getData( (String) maIF.jCB_gprcolumns.getSelectedItem(), maIF.jCB_gprcolumns.getSelectedIndex(), maIF.selectedData );
            System.out.println("end--- aIF.gpr.readdata");
            ma.isNA = maIF.isNA;

        } catch(Exception e) {System.out.println("Exception gpr: "); }

        int width = ma.getWidth();
        int height = ma.getHeight();

        // The colour scheme is picked by the index of the main window's colour combo.
        ma.makeGAPData( maIF.selectedData, maIF.no_row, maIF.no_col, adaptee.color_id[adaptee.jCB_Gbar1.getSelectedIndex()], 3, MAimage);
        ma.r_width = width;
        ma.r_height = height;
        ma.setBounds(0, 0, width, height);
        // Refreshes the sub-view from the newly drawn image, starting at its top-left corner.
        subma.getSubImage( MAimage, 0, 0, 6, 6);

        // Reselects the column index captured at the start of the handler.
        maIF.jCB_gprcolumns.setSelectedIndex( col_id );

        maIF.jCB_gprcolumns.repaint();
        maIF.repaint();
   }//actionPerformed

}//class File_actionAdapter
