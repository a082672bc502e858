/*
 * Loads the column chosen in the selected MAFrame's jCB_gprcolumns into selectedData through
 * maIF.gpr. It then rebuilds the MA display, plate view, both legends and the sub-image from that
 * data. The name is first checked against the chip type's non-numeric columns; a match shows a
 * warning and skips loading, but the rebuild still runs on the data already held.
 */
package CalraVio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

class Column_actionAdapter implements ActionListener
{
     CalraVio_2 adaptee;
    
    Column_actionAdapter(CalraVio_2 adaptee)
    {
        this.adaptee=adaptee;
    }
    
    public void actionPerformed(ActionEvent evt)
    {
            // Assumes the selected frame is an MAFrame; any other frame type throws
            // ClassCastException here.
            MAFrame maIF=(MAFrame)adaptee.desk.getSelectedFrame();
            GAPDisplay ma=maIF.getma();
            GAPDisplay maPlate=maIF.getmaPlate();
            BufferedImage MAimage=maIF.getMAimage();
            subGAPDisplay subma=maIF.getsubma();
            
            
            // Size captured before makeGAPData and restored afterwards through r_width, r_height
            // and setBounds.
            int width=ma.getWidth();
            int height=ma.getHeight();
            
            ChipType chip=new ChipType( );
            String[] StringColumn=chip.getStringColumn(maIF.ChipType_id);
            boolean isString=false;
            String selectedName=new String();
            
            // The comparison ignores case and the loop stops at the first match, so isString ends
            // true only if some entry matched.
            for(int i=0;i<StringColumn.length;i++)
            {
                selectedName=(String)maIF.jCB_gprcolumns.getSelectedItem();
                isString=selectedName.equalsIgnoreCase(StringColumn[i]);
                if(isString)
                {
                    break;
                }
            }
            if(isString)
            {
                int type=JOptionPane.WARNING_MESSAGE;
                String message=new String("The selected column is non-numerical.");
                JOptionPane.showInternalMessageDialog(maIF, message, "Warning Message", type);
            }
            else
            {
                // Exceptions thrown while loading are caught and dropped, and the rebuild below
                // proceeds with whatever selectedData then holds.
                try
                {
                    // The loader gets a reference to this frame before getData fills selectedData
                    // for the chosen column name and index.
                    maIF.gpr.maIF=maIF;
                    maIF.gpr.getData((String)maIF.jCB_gprcolumns.getSelectedItem(),maIF.jCB_gprcolumns.getSelectedIndex(),maIF.selectedData);
                    ma.isNA=maIF.isNA;
                }
                catch (Exception e)
                {
                }
            }
            // The color id comes from adaptee.color_id, using the index selected in jCB_Gbar1.
            ma.makeGAPData(maIF.selectedData,maIF.no_row,maIF.no_col,adaptee.color_id[adaptee.jCB_Gbar1.getSelectedIndex()],3,MAimage);
            ma.r_width=width;
            ma.r_height=height;
            ma.setBounds(0,0,width,height);
            if(maPlate!=null){
                maPlate.changeMAPlateData(ma.scale_data,MAimage);
                maIF.runMAPlateImage();
            }
            
            // setSelectedIndex fires a combo's action listeners when its selection changes; the
            // pixel view is updated here only when neither combo had to be reset.
            boolean toRun=true;
            if(maIF.jCB_scale.getSelectedIndex()!=0)
            {
                maIF.jCB_scale.setSelectedIndex(0);
                toRun=false;
            }
            if(maIF.jCB_condition.getSelectedIndex()!=0)
            {
                maIF.jCB_condition.setSelectedIndex(0);
                toRun=false;
            }
               
            maIF.jL_maxBar.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
            maIF.jP_textValue.setValues(ma.barValue,ma.no_color, ma.scale_id);
            maIF.jL_minBar.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
            
            maIF.jP_textValue_plate.setValues(ma.barValue, ma.no_color, ma.scale_id);
            maIF.jL_maxBar_plate.setText("max: "+String.valueOf(Math.round(ma.dataMax*100)/100.0));
            maIF.jL_minBar_plate.setText("min: "+String.valueOf(Math.round(ma.dataMin*100)/100.0)+" ");
            
            // Refreshes the sub display from the top-left corner of the rebuilt image.
            subma.getSubImage(MAimage,0,0,6,6);
            if(toRun&&maIF.jP_pixel!=null)
            {
                maIF.updatePixelImage();
            }
            maIF.repaint();
    }//end of method
}
