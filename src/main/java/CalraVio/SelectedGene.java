/*
 * Turns a position on the array image into spot coordinates stored on the owning MAFrame as row_at
 * and col_at. It then moves the addw window so that it starts margin spots above and to the left
 * of that spot. From those coordinates it derives the block and the row and column inside the
 * block, shows a zoomed sub-image, and writes the probe's gal record into the description area,
 * updating the URL button when the link column is found. One of the setAt methods must run before
 * showInfoByMouseEvent, because it reads maIF.row_at and col_at. showInfoByLocation takes block
 * coordinates directly but still crops the sub-image around the last stored row_at and col_at.
 */
package CalraVio;

import java.awt.Font;
import java.awt.event.MouseEvent;

class SelectedGene {
        MAFrame maIF;

        GAPDisplay ma;
        /**
         * Number of spots shown on each side of the selected spot, both for placing addw and for
         * cropping the sub-image.
         */
        int margin = 3;														// size of spot display around interest
       

        int block_at;						// 0 to no_grid - 1

        int Brow_at;						// 0 to no_row - 1 (in a block)
        int Bcol_at;						// 0 to no_col - 1 (in a block)

        SelectedGene() {
        }

        SelectedGene(MAFrame i) {
                maIF = i;
                ma = i.getma();
        }

        void setAtByMouseEvent(MouseEvent e) {
                // Scales pixels to spots by rounding down no_row*y/r_height, with the arithmetic
                // done in double. Example: no_row 100, r_height 400 and y 250 give row 62.
                maIF.row_at = (int) ((double)ma.no_row * e.getY() / ma.r_height);
                maIF.col_at = (int) ((double)ma.no_col * e.getX() / ma.r_width);
                update_addw();
        }

        void setAt(int row_at, int col_at) {
                maIF.row_at = row_at;
                maIF.col_at = col_at;
                update_addw();
        }

        /**
         * Pixels per spot on each axis place the window margin spots before the selection.
         * Example: ratio_x 4, col_at 10 and margin 3 give x = 4*7+1 = 29. Near the top or left
         * edge the result can be negative.
         */
        private void update_addw() {                                                 // to update or correct the addw's location
                double ratio_x = (double) ma.r_width / (double) ma.no_col;
                double ratio_y = (double) ma.r_height / (double) ma.no_row;
                maIF.addw.current_x = (int) (ratio_x * (maIF.col_at - margin) + 1);
                maIF.addw.current_y = (int) (ratio_y * (maIF.row_at - margin));
                // The bounds are two pixels wider and taller than the window's own r_width and
                // r_height.
                maIF.addw.setBounds(maIF.addw.current_x, maIF.addw.current_y, maIF.addw.r_width + 2, maIF.addw.r_height + 2);
                maIF.repaint();
        }

        void showInfoByMouseEvent() {
                // Blocks are numbered row-major across the grid. Example: with 20x10 spots per
                // block and 4 block columns, row_at 45 and col_at 23 give block (45/20)*4 + 23/10
                // = 8+2 = 10, in-block row 5 and column 3.
                block_at = maIF.row_at / maIF.no_spot_row * maIF.no_grid_col + maIF.col_at / maIF.no_spot_col;
                Brow_at = maIF.row_at % maIF.no_spot_row;
                Bcol_at = maIF.col_at % maIF.no_spot_col;
                
                showInfo();
        }

        /**
         * Arguments are zero-based, like the fields. row_at and col_at are not changed here.
         */
        void showInfoByLocation(int block_at, int Brow_at, int Bcol_at) {
                this.block_at = block_at;
                this.Brow_at = Brow_at;
                this.Bcol_at = Bcol_at;

                showInfo();
        }

        private void showInfo() {                                                    // display information of probe at selected zone
                subGAPDisplay subma = maIF.getsubma();
                // Crops a square of 2*margin+1 spots centred on the stored position, which is 7x7
                // with margin 3.
                subma.getSubImage(maIF.MAimage, maIF.row_at - margin, maIF.col_at - margin, 
                                maIF.row_at + margin, maIF.col_at + margin);
                // Shown one-based, while stored values stay zero-based.
                maIF.jTA_Desc.setText("Mouse Detected Location: (Block: " + (block_at + 1) + 
                                "; Row: " + (Brow_at + 1) + "; Column: " + (Bcol_at + 1) + ")" + 
                                "\n");
                maIF.jTA_Desc.append("Probe Information\n");

                // Blocks are stored one after another, and spots are row-major within each block.
                // Example: block 10, row 5 and column 3 with 20x10 spots per block give 10*200 +
                // 5*10 + 3 = 2053. Indexes at or beyond no_row*no_col write only the header lines.
                int geneAt = block_at * maIF.no_spot_row * maIF.no_spot_col + Brow_at * maIF.no_spot_col + Bcol_at;
                if (geneAt < maIF.no_row * maIF.no_col) {
                        // The record is tab-separated, and field i is labelled by column name i in
                        // vColumn.
                        String[] fields = maIF.gal.getGene(geneAt).split("\t");
                        StringBuffer name;
                        StringBuffer value;
                        int i = 0;

                        maIF.jTA_Desc.setFont(new Font("Courier New", Font.PLAIN, 14));    // font type
                        maIF.jTA_Desc.setLineWrap(true);                                    // wrap if the length is too long
                        while (i < fields.length) {
                                name = new StringBuffer((String)maIF.gal.vColumn.get(i));
                                value = new StringBuffer(fields[i]);

                           
												// Column names are stored with one surrounding
												// character on each side, which substring(1,
												// length-1) strips, so each name must be at least
												// two characters long. For the link column, the
												// value is stripped the same way and appended to the
												// base geneURL.
												if(name.substring(1, name.length() - 1).equals(maIF.gal.URLname) && value.length() > 1) {
                                        String current_geneURL = new String(maIF.gal.geneURL + value.substring(1, value.length() - 1));
                                        maIF.gal.current_geneURL = new StringBuffer(current_geneURL);	// update URL (Desc Page)
                                        maIF.jB_URL.setToolTipText(maIF.gal.current_geneURL.toString());
                                        maIF.jB_URL.setText(value.substring(1, value.length() - 1));
                                }
                                
                                maIF.jTA_Desc.append("   " + name.substring(1, name.length() - 1) + ": ");
                                // The name is always stripped. The value is stripped only when it
                                // starts with a double quote and is otherwise printed as is.
                                if (value.toString().startsWith("\""))
                                        maIF.jTA_Desc.append(value.substring(1, value.length() - 1) + 
                                                        "\n");
                                else
                                        maIF.jTA_Desc.append(value + "\n");
                                
                                i++;
                                name = null;
                                value = null;
                        }
                }
                String current_geneURL = null;

                maIF.repaint();
        }
}
