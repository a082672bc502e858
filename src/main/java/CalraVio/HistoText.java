/*
 * Draws a small horizontal bar chart of how often each listed category occurs in one data column,
 * with an extra "other" bucket for values that match none of them. Either make method counts the
 * rows, scales each count so the largest bucket is 100 and paints three-pixel rows into a
 * 100-pixel-wide image. The GAL variant reads tab-separated lines and also records each row's
 * bucket in CateColorData. paintComponent stretches the image to a third of r_width and writes a
 * "count: category" label beside each bar. A make method must run first, because image, vCate and
 * noCateEach stay null until then.
 */
package CalraVio;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;

class HistoText extends JPanel {

	private static final long serialVersionUID = 1L;
	int r_width, r_height;
    int no_cate;
    BufferedImage image;
    Vector vCate;
    int[] noCateEach;
    int[] CateColorData;

    public HistoText(){ }

    public void paintComponent(Graphics g){
        Graphics2D g2 = (Graphics2D) g;
        
        
        
        // Nearest-neighbour scaling keeps the bar edges sharp when the small image is stretched.
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        g2.translate(10,20);
        g2.drawImage(image, 0, 0, r_width/3, r_height, null);
        
        // Splits the height into no_cate+1 bands. Example: 3 categories give r_height 120 and step
        // 30, so the labels land at y 12, 42 and 72, and "other" at 98.
        double step = ( (double)r_height )/(no_cate+1);

        int fontsize = 12;



        for(int i=0; i<no_cate; i++){
            g2.drawString( Integer.toString(noCateEach[i]) +": "+ (String)vCate.get(i), r_width/3+4, (int)(i*step)+fontsize);
        }
        // The extra bucket at index no_cate is labelled "other" and drawn 4 pixels higher than a
        // plain band offset.
        g2.drawString( Integer.toString(noCateEach[no_cate]) +": "+ "other", r_width/3+4, (int)(no_cate*step)+fontsize-4);


    }

    public void makeHistoTextData(String [][]sData, int no, int colAt, Vector vCate){
        no_cate = vCate.size();
        this.vCate = vCate;
        
        r_width = 200;
        // 30 pixels per bucket against 3 image rows per bucket, so the bars are stretched tenfold
        // vertically.
        r_height = 30*(no_cate+1);

        image = new BufferedImage(100, 3*(no_cate+1), BufferedImage.TYPE_INT_RGB);

        // Index no_cate counts the values that match no listed category.
        noCateEach = new int[no_cate+1];
        double[] proportionCateEach = new double[no_cate+1];

        for(int j=0; j<(no_cate+1); j++){
            noCateEach[j]=0;
            proportionCateEach[j]=0.0;
        }


        String Data;
        for(int i=0; i<no; i++){
            boolean thisItemBelongOther = true;
            // Stops at the first match, so a category listed twice collects counts only at its
            // first position.
            for(int j=0; j<no_cate; j++){
                Data = sData[i][colAt];
                if(Data.equals( (String)vCate.get(j) ) ){
                    noCateEach[j]++;
                    thisItemBelongOther = false;
                    break;
                }
            }
            if(thisItemBelongOther == true){
                noCateEach[no_cate] ++;
            }
        }

        // Scales against the largest bucket. Example: counts 5, 10, 2 give 50, 100, 20. With no
        // rows, max is 0, the proportions become NaN and cast to 0, so every bar is blank.
        int max = noCateEach[0];
        for(int j=1; j<(no_cate+1); j++){
            if(noCateEach[j]>max) max=noCateEach[j];
        }
        for(int j=0; j<(no_cate+1); j++){
            proportionCateEach[j]=noCateEach[j]*100.0/max;
        }


        GAPDisplay gap = new GAPDisplay(  );
        double[] RGBvalue = new double[48];
        boolean needAdjust = false;
        int no_code = 16;
        // This fills 16 RGB triples with components in the range 0 to 1; bucket k uses triple
        // k modulo 16, so the colours repeat after 16 buckets.
        gap.SelectColor(14, RGBvalue, no_code, needAdjust);


        // i advances by 3, so bucket i/3 owns image rows i, i+1 and i+2.
        for(int i=0; i<3*(no_cate+1); i+=3){
            // x is 100-j-1, so bars grow leftward from the right edge. A proportion of 50 colours
            // columns 50 to 99 and leaves columns 0 to 49 white.
            for(int j=(int)proportionCateEach[i/3]; j<100; j++){
                image.setRGB(100-j-1,i,RGB(255,255,255));
                image.setRGB(100-j-1,i+1,RGB(255,255,255));
                image.setRGB(100-j-1,i+2,RGB(255,255,255));
            }
            for(int j=0; j<(int)proportionCateEach[i/3]; j++){
                image.setRGB(100-j-1,i,RGB((int)(RGBvalue[((i/3)%no_code)*3+0]*255),(int)(RGBvalue[((i/3)%no_code)*3+1]*255),(int)(RGBvalue[((i/3)%no_code)*3+2]*255)));
                image.setRGB(100-j-1,i+1,RGB((int)(RGBvalue[((i/3)%no_code)*3+0]*255),(int)(RGBvalue[((i/3)%no_code)*3+1]*255),(int)(RGBvalue[((i/3)%no_code)*3+2]*255)));
                // The third row of each bucket stays white, leaving a gap between bars.
                image.setRGB(100-j-1,i+2,RGB(255,255,255));
            }
        }

        this.repaint();
    }

    public void makeHistoTextDataGAL(Vector sData, int no, int colAt, Vector vCate){
        no_cate = vCate.size();
        this.vCate = vCate;

        r_width = 300;
        r_height = 30*(no_cate+1);

        image = new BufferedImage(100, 3*(no_cate+1), BufferedImage.TYPE_INT_RGB);

        noCateEach = new int[no_cate+1];
        double[] proportionCateEach = new double[no_cate+1];

        for(int j=0; j<(no_cate+1); j++){
            noCateEach[j]=0;
            proportionCateEach[j]=0.0;
        }

        // Holds each row's bucket index, with no_cate for "other".
        CateColorData = new int[no];
        for(int i=0; i<no; i++){
            // Skips colAt fields and takes the next one, the zero-based column colAt.
            // StringTokenizer treats consecutive tabs as one separator, so an empty field shifts
            // the fields after it.
            StringTokenizer tokenizer = new StringTokenizer((String)sData.get(i), "\t");
            for(int k=0; k<colAt; k++) tokenizer.nextToken();
            String Data = new String( tokenizer.nextToken() );

            boolean thisItemBelongOther = true;
            for(int j=0; j<no_cate; j++){
                if(Data.equals( (String)vCate.get(j) ) ){
                    noCateEach[j]++;
                    thisItemBelongOther = false;
                    CateColorData[i]=j;
                    break;
                }
            }
            if(thisItemBelongOther == true){
                noCateEach[no_cate] ++;
                CateColorData[i]=no_cate;
            }
        }

        int max = noCateEach[0];
        for(int j=1; j<(no_cate+1); j++){
            if(noCateEach[j]>max) max=noCateEach[j];
        }
        for(int j=0; j<(no_cate+1); j++){
            proportionCateEach[j]=noCateEach[j]*100.0/max;
        }


        GAPDisplay gap = new GAPDisplay(  );
        double[] RGBvalue = new double[48];
        boolean needAdjust = false;
        int no_code = 16;
        gap.SelectColor(14, RGBvalue, no_code, needAdjust);


        for(int i=0; i<3*(no_cate+1); i+=3){
            for(int j=(int)proportionCateEach[i/3]; j<100; j++){
                image.setRGB(100-j-1,i,RGB(255,255,255));
                image.setRGB(100-j-1,i+1,RGB(255,255,255));
                image.setRGB(100-j-1,i+2,RGB(255,255,255));
            }
            for(int j=0; j<(int)proportionCateEach[i/3]; j++){
                image.setRGB(100-j-1,i,
                        RGB( (int)(RGBvalue[((i/3)%no_code)*3+0]*255) , 
                        (int)(RGBvalue[((i/3)%no_code)*3+1]*255) , 
                        (int)(RGBvalue[((i/3)%no_code)*3+2]*255))   );
                image.setRGB(100-j-1,i+1,
                        RGB( (int)(RGBvalue[((i/3)%no_code)*3+0]*255) , 
                        (int)(RGBvalue[((i/3)%no_code)*3+1]*255) , 
                        (int)(RGBvalue[((i/3)%no_code)*3+2]*255))   );
                image.setRGB(100-j-1,i+2,RGB(255,255,255));
            }
        }

        this.repaint();
    }

    /**
     * Packs the low 8 bits of each component as 0xRRGGBB; for example, RGB(255,128,0) gives
     * 0xFF8000.
     */
    public static int RGB(int R, int G, int B){
      int rgb = (R << 16 & 0xff0000) | (G << 8 & 0xff00) | (B & 0xff);
      return rgb;
   }
}
