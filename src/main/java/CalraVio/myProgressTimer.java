/*
 * Non-modal progress dialog centred on the screen and driven by a stored current value; reaching
 * exactly 100 disposes it.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class myProgressTimer extends Thread {
    JDialog pbarDialog=null;
    JProgressBar pbar=null;
    /**
     * Last value passed to setValue; it can exceed 100 after setNumber.
     */
    int currentValue=0;
    String caption;
    public myProgressTimer() {
        pbarDialog = new JDialog();
        pbar = new JProgressBar();
        pbar.setBorder(BorderFactory.createEtchedBorder());
        pbar.setOrientation(SwingUtilities.HORIZONTAL);
        pbar.setMinimum(0);
        pbar.setMaximum(100);
        pbar.setValue(0);
        pbar.setStringPainted(true);
        pbar.setPreferredSize(new Dimension(348,33));
        pbarDialog.setTitle("Processing...");
        pbarDialog.getContentPane().add(pbar, BorderLayout.CENTER);
    }

    @Override
    public void run() {

        pbarDialog.getPreferredSize();
        Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
        pbarDialog.setBounds( (screenSize.width/2) - 125
                            , (screenSize.height/2) - 20
                            , 350, 35);
        // The bar shows at most 100, and a dialog whose value already reached 100 is not shown.
        pbar.setValue(Math.min(currentValue, 100));
        pbarDialog.setModal(false);
        System.out.println("run: "+Thread.currentThread());
         pbarDialog.pack();

        // A bar that already reached 100 has been disposed and is not shown again.
        if(currentValue<100) pbarDialog.setVisible(true);

   }
    public int getValue() {
        return currentValue ;
    }
    /**
     * Steps the value up by num one at a time, so crossing 100 triggers the close: from 98 with
     * num 5 the values run 99, 100 (dispose), 101, 102, 103. Nothing changes once the value is 100
     * or more.
     */
    public void setNumber(int num) {
        int c=getValue();
        if(c<100){
            for(int i=0;i<num;i++){
                c++;
                setValue(c);
            }
        }
    }

    public void setValue(int value) {
        currentValue=value;
        if (value<=99){
        pbar.setValue(value);
        }
        // Above 100, only currentValue changes.
        if (value==100){
        pbar.setValue(value);
        pbarDialog.dispose();
        }
    }

}
