/*
 * Draws a horizontal color scale inside a Swing panel. A palette becomes a one-pixel-high image
 * with one column per color, and paintComponent stretches that image to 197 by 12 pixels and wraps
 * it in a black and a white outline. SelectColor holds the built-in palettes as RGB triples in the
 * range 0 to 1, plot_type gives each palette's color count, and color_id chooses the palette for
 * each of eleven preset slots. makeBarData or makeBarDataUser must run before painting, because
 * until then the images are null and the drawn size is 0 by 0. setReverseAt, setBar_id and
 * isUserDefine then choose what is shown, and none of these methods calls repaint.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A JPanel subclass, so Swing calls paintComponent whenever the panel needs drawing. All state
 * lives in plain fields: the build methods fill them and paintComponent only reads them.
 */
public class ColorBar extends JPanel {
	
/**
 * JPanel is Serializable, so a fixed id keeps serialized instances compatible while the field
 * layout is unchanged.
 */
private static final long serialVersionUID = 1L;
   // bitmap data
   boolean isReverse = false;
   /**
    * Holds eleven preset bars, one for each slot 0 to 10. Each is W pixels wide and 1 pixel high,
    * where W = plot_type[color_id[slot]]. The array stays full of nulls until makeBarData runs.
    * paintComponent indexes it with bar_id, so a bar_id outside 0 to 10 throws
    * ArrayIndexOutOfBoundsException there.
    */
   BufferedImage[] Barimage = new BufferedImage[11];
   /**
    * When true, paintComponent draws BarimageUser instead of the preset slot. No method in this
    * class sets it. A caller sets it after makeBarDataUser and clears it to return to the preset
    * bars.
    */
   boolean isUserDefine = false;
   /**
    * Holds the single gradient row built by makeBarDataUser: 53 columns for the three-color form,
    * 52 for the two-color form. Each call replaces it, and it is null before the first call, so
    * isUserDefine must stay false until then.
    */
   BufferedImage BarimageUser;
   
   // drawn size of the bar
   int r_width, r_height;
  
  // color bar parameters
   private int bar_id;
   /**
    * Target width in screen pixels. Every bar image is stretched to this width once a build method
    * copies it into r_width. For example, a 3-color palette gives columns about 65.7 pixels wide,
    * and the 400-color palettes give about half a pixel per column.
    */
   int fix_width = 197;
   /**
    * Target height. The source images are one pixel high, so each column becomes a solid block 12
    * pixels tall.
    */
   int fix_height = 12;
   /**
    * Horizontal shift for the whole drawing. paintComponent applies it through translate, so the
    * image and both outlines move together.
    */
   int start_x = 0;
   /**
    * Vertical shift, used the same way as start_x. No setter exists here, so it stays 0 unless
    * assigned directly.
    */
   int start_y = 0;
   /**
    * Inset of the image from the translated origin. The value 2 leaves column 0 for the black
    * outline and column 1 for the white one, so neither outline covers the image.
    */
   int fix_start_x = 2;
   /**
    * Same inset vertically. Rows 0 and 1 hold the two outline rows above the image, which starts
    * at row 2.
    */
   int fix_start_y = 2;
   /**
    * Maps each slot number to a palette id, which then indexes both SelectColor and plot_type.
    * makeBarData reads only entries 0 to 10, one per Barimage slot. For example, slot 3 uses
    * palette 11, the 256-step gray ramp, and slot 5 uses palette 21, three colors.
    */
   int[] color_id = { 1, 6, 12, 11, 14, 21, 22, 18, 23, 24, 25, 26, 27, 28, 29, 30, 0 };
   /**
    * Indexed by palette id, not by slot. Entry k is the number of colors that SelectColor's case k
    * writes, so case k fills array indices up to 3*plot_type[k]-1. For example, palette 21 has 3
    * colors, which gives a 9-element array and a 3-pixel-wide image. A palette id must be below
    * this array's length, 31, or the lookup throws.
    */
   int[] plot_type = { 13, 130, 10, 20, 40, 100, 200, 2, 10, 50, 100, 256, 38, 9, 16, 15, 38, 100, 9, 256, 9, 3, 4, 400, 400, 400, 350, 4, 4, 12, 15 };


   /**
    * Sets only the preferred size; no images exist yet. paintComponent therefore has nothing valid
    * to draw until makeBarData or makeBarDataUser has been called.
    */
   public ColorBar() {
      // The preferred size equals the stretched image size, 197 by 12. The outlines drawn around
      // the image extend to x 200 and y 15 relative to start_x and start_y.
      setPreferredSize(new Dimension(fix_width, fix_height));
   }


   /**
    * Chooses which preset slot paintComponent draws while isUserDefine is false. Valid values are
    * 0 to 10. The value is not checked here, so a wrong id only surfaces at paint time. The change
    * shows on the next repaint, which this setter does not request.
    */
   public void setBar_id(int bar_id) {
      this.bar_id=bar_id;
   }


   /**
    * Sets the horizontal shift that paintComponent applies through translate. Like the other
    * setters, it takes effect only on the next repaint.
    */
   public void setStart_x(int start_x) {
      this.start_x=start_x;
   }

   // paint method
   @Override
   public void paintComponent(Graphics g) {
      
      // g2: more surface operations
      Graphics2D g2=(Graphics2D)g;
      // Nearest-neighbour scaling copies each source pixel into a block without blending
      // neighbours. When a 3-column image is stretched to 197 pixels, each column stays a flat
      // color band with a hard edge instead of a smear into the next color.
      g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
      

      // Shifts the origin for every drawing call after it, so the image at (2,2) and both outline
      // rectangles all land relative to (start_x, start_y).
      g2.translate(start_x,start_y);
   
      // The user gradient takes priority whenever the flag is set, whatever bar_id holds. Either
      // image is stretched from its own column count to r_width by r_height. If no build method
      // has run yet, that size is 0 by 0.
      if (isUserDefine==true)
         g2.drawImage(BarimageUser,fix_start_x,fix_start_y,r_width,r_height,null); //user defined colormap
      else
         g2.drawImage(Barimage[bar_id],fix_start_x,fix_start_y,r_width,r_height,null); // Draw colormap (background)  
      
      // color bar frame
      Rectangle2D frame=new Rectangle2D.Float(fix_start_x-2 ,fix_start_y-2 ,r_width+3 ,r_height+3);
      // With r_width 197 and r_height 12, the black outline covers pixel columns 0 to 200 and rows
      // 0 to 15. The image covers columns 2 to 198 and rows 2 to 13. That leaves exactly one ring
      // of pixels between the two, at column 1 and 199 and row 1 and 14.
      g2.setPaint(Color.black);
      g2.draw(frame);
      // The white rectangle fills that ring: its outline runs over columns 1 to 199 and rows 1 to
      // 14. The white ring sits directly against the image, with the black ring outside it.
      // Because the two outlines touch no common pixel, drawing black before white does not hide
      // either one.
      Rectangle2D Whiteframe=new Rectangle2D.Float(fix_start_x-1 ,fix_start_y-1 ,r_width+1 ,r_height+1);
      g2.setPaint(Color.white);
      g2.draw(Whiteframe);
     
      
   }


   /**
    * Rewrites row 0 of Barimage[at] in place, using the width plot_type[color_id[at]]. The
    * argument at must be 0 to 10, the same range as bar_id. The flag is stored, but paintComponent
    * does not read it. Each branch rebuilds the row from the palette table, so the result does not
    * depend on the order currently in the image.
    */
   public void setReverseAt(boolean isReverse,int at) {
      
      // Only this field records the direction. The loops below are what change what is drawn.
      this.isReverse=isReverse ;
      // Allocates three doubles per palette color. The array is fresh on each call, so any index
      // SelectColor does not write stays 0.0 and becomes a black column.
      double [] RGBbar=new double[plot_type[color_id[at]]*3];
      // Fills the whole palette, so both loops read only from this table and never from the
      // current image. Barimage[at] must already exist from makeBarData, or setRGB below throws
      // NullPointerException.
      SelectColor(color_id[at],RGBbar);
      if (isReverse) {
         // Entry j goes to column j, the mirror of makeBarData's column width-j-1.
         for (int j=0;j<plot_type[color_id[at]] ;j++ ) {
            // Each channel in the range 0 to 1 is scaled by 255 and truncated by the int cast. So
            // 0.5 becomes 127, 1.0 becomes 255, and 0.95 becomes 242.
            int rgb=RGB((int)(RGBbar[j*3+0]*255),(int)(RGBbar[j*3+1]*255),(int)(RGBbar[j*3+2]*255));
            // Example for slot 5, whose palette 21 is blue, yellow, red. In this branch column 0
            // gets blue and column 2 gets red, the reverse of what makeBarData writes.
            Barimage[at].setRGB(j,0,rgb);                  
         }      
      } else {
         for (int j=0;j<plot_type[color_id[at]] ;j++ ) {
            int rgb=RGB((int)(RGBbar[j*3+0]*255),(int)(RGBbar[j*3+1]*255),(int)(RGBbar[j*3+2]*255));
            // Places colors exactly as makeBarData does, so setReverseAt(false, at) restores the
            // original layout of that slot. For slot 5, column 0 gets red and column 2 gets blue.
            Barimage[at].setRGB(plot_type[color_id[at]]-j-1,0,rgb);
            
         }      
      }
   }


   /**
    * Rebuilds all eleven preset images from scratch and resets the drawn size to 197 by 12. Any
    * reversal applied earlier through setReverseAt is lost, because every slot is rewritten in the
    * default mirrored order. isUserDefine is left as it is.
    */
   public void makeBarData() {
      int i,j,no_color;
      // Copying the fixed size here is what lets paintComponent draw at full size. Before any
      // build method runs, both values are 0.
      r_width=fix_width;
      r_height=fix_height;
      
      // Each image is one pixel high and as wide as its palette has colors. Slot 0 uses palette 1,
      // so it is 130 wide. TYPE_INT_RGB stores no alpha, so the top byte of the values passed to
      // setRGB has no effect.
      Barimage[0]=new BufferedImage(plot_type[color_id[0]],1,BufferedImage.TYPE_INT_RGB);
      
      // Slots 1 to 7 map through color_id to palettes 6, 12, 11, 14, 21, 22 and 18. Their widths
      // are therefore 200, 38, 256, 16, 3, 4 and 9 pixels.
      Barimage[1]=new BufferedImage(plot_type[color_id[1]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[2]=new BufferedImage(plot_type[color_id[2]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[3]=new BufferedImage(plot_type[color_id[3]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[4]=new BufferedImage(plot_type[color_id[4]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[5]=new BufferedImage(plot_type[color_id[5]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[6]=new BufferedImage(plot_type[color_id[6]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[7]=new BufferedImage(plot_type[color_id[7]],1,BufferedImage.TYPE_INT_RGB);
      
      // Slots 8 and 9 use palettes 23 and 24. Each is 400 colors wide, built as four blocks of
      // 100.
      Barimage[8]=new BufferedImage(plot_type[color_id[8]],1,BufferedImage.TYPE_INT_RGB);
      Barimage[9]=new BufferedImage(plot_type[color_id[9]],1,BufferedImage.TYPE_INT_RGB);
   
      // Slot 10 uses palette 25, also four 100-color blocks, for a width of 400.
      Barimage[10]=new BufferedImage(plot_type[color_id[10]],1,BufferedImage.TYPE_INT_RGB);
   
      // The bound 11 must match both the length of Barimage and the slots allocated above. Entries
      // of color_id beyond index 10 are never read here.
      for (i=0;i<11;i++) { //(SelectColor() Using color_id[i])
         
         // Takes the width of the image allocated above for this slot. The loop below therefore
         // writes every column exactly once and never past the right edge.
         no_color=plot_type[color_id[i]];
         // Sized for exactly the triples SelectColor writes for this palette. For slot 0 that is
         // 130 × 3 = 390 doubles, indices 0 to 389.
         double [] RGBbar=new double[no_color*3];
         SelectColor(color_id[i],RGBbar);  // load RGB

         // The palette is written backwards, so palette entry 0 ends up in the rightmost column.
         for (j=0;j<no_color;j++) {
            // Entry j goes to column no_color-j-1 after the same truncating ×255 scaling as
            // setReverseAt. Example with palette 21 (blue, yellow, red): columns 0, 1 and 2 become
            // red, yellow and blue, so red appears on the left when drawn.
            Barimage[i].setRGB(no_color-j-1,0,RGB((int)(RGBbar[j*3+0]*255),(int)(RGBbar[j*3+1]*255),(int)(RGBbar[j*3+2]*255)));
         }
      
      }
   
   }


   /**
    * Builds a 53-column gradient from low through mid to high into BarimageUser. Column 0 is low,
    * column 26 is mid and column 52 is high, with 26 equal steps on each side. Unlike makeBarData,
    * columns are written in entry order rather than mirrored, so low is on the left. A null color
    * throws NullPointerException at its getRed call. The method neither sets isUserDefine nor
    * requests a repaint.
    */
   public void makeBarDataUser(Color low,Color mid,Color high) {
      int j,no_color;
      int lowR,lowG,lowB;
      int midR,midG,midB;
      int highR,highG,highB;
      double stepR1,stepG1,stepB1;
      double stepR2,stepG2,stepB2;
      // Resets the drawn size to 197 by 12, so this gradient is drawn at full size even if
      // makeBarData was never called.
      r_width=fix_width;
      r_height=fix_height;
      
      // An odd count gives a single centre column, which holds the mid color.
      no_color=53;
      // (53-3)/2 = 25, so each half spans 25+1 = 26 steps: low to mid over columns 0 to 26, and
      // mid to high over columns 26 to 52.
      int no_color_half=(no_color-3)/2;
      // Replaces any earlier user image. makeBarData's preset images are not touched.
      BarimageUser=new BufferedImage(no_color,1,BufferedImage.TYPE_INT_RGB);
      // Holds integer channels 0 to 255, three per column, filled completely before they are
      // packed into the image.
      int[] RGBv=new int[no_color*3];
      lowR=low.getRed();
      lowG=low.getGreen();
      lowB=low.getBlue();
      midR=mid.getRed();
      midG=mid.getGreen();
      midB=mid.getBlue();
      highR=high.getRed();
      highG=high.getGreen();
      highB=high.getBlue();
   
      // Per-column change on the low-to-mid side, kept as a double so fractional steps add up
      // correctly. Example: low R 0 and mid R 255 give 255/26 ≈ 9.81 per column.
      stepR1=(double)(midR-lowR)/(no_color_half+1);
      stepG1=(double)(midG-lowG)/(no_color_half+1);
      stepB1=(double)(midB-lowB)/(no_color_half+1);
   
      // The same per-column change for the mid-to-high side, also over 26 steps, so both halves
      // have equal width whatever the colors.
      stepR2=(double)(highR-midR)/(no_color_half+1);
      stepG2=(double)(highG-midG)/(no_color_half+1);
      stepB2=(double)(highB-midB)/(no_color_half+1);
   //low-mid
      for (j=0;j<=no_color_half+1;j++) {
         // The int cast truncates toward zero. With step 9.81, column 13 gets 0 + (int)127.5 =
         // 127. A channel falling from 255 gives 255 - 9 = 246 at column 1. Column 26 reaches mid
         // to within that truncation. Every value stays between the two endpoint channels, so the
         // masking in RGB never wraps here.
         RGBv[j*3+0]=lowR+(int)(stepR1*j);
         RGBv[j*3+1]=lowG+(int)(stepG1*j);
         RGBv[j*3+2]=lowB+(int)(stepB1*j);
      }
   //mid-high 
      for (j=no_color_half+2;j<no_color;j++) {
         // j-no_color_half-1 = j-26 counts 1 to 26 over columns 27 to 52. So column 27 is one step
         // past mid and column 52 reaches high, again to within truncation. Column 26 is not
         // rewritten here and keeps the mid value from the first loop.
         RGBv[j*3+0]=midR+(int)(stepR2*(j-no_color_half-1));
         RGBv[j*3+1]=midG+(int)(stepG2*(j-no_color_half-1));
         RGBv[j*3+2]=midB+(int)(stepB2*(j-no_color_half-1));
      }

      // Packs each column's three channels with RGB and writes them left to right, with no
      // mirroring.
      for (j=0;j<no_color;j++) {
         BarimageUser.setRGB(j,0,RGB(RGBv[j*3+0],RGBv[j*3+1],RGBv[j*3+2]));
      }
   }


   /**
    * Builds a 52-column linear gradient from low at column 0 to high at column 51. It has the same
    * side effects as the three-color form: it replaces BarimageUser and resets the drawn size, but
    * leaves isUserDefine unchanged. A null color throws NullPointerException.
    */
   public void makeBarDataUser(Color low,Color high) {
      int j,no_color;
      int lowR,lowG,lowB;
      int highR,highG,highB;
      double stepR1,stepG1,stepB1;
      r_width=fix_width;
      r_height=fix_height;
      
      // 52 columns, which is 51 steps between low and high.
      no_color=52;
      BarimageUser=new BufferedImage(no_color,1,BufferedImage.TYPE_INT_RGB);
      int[] RGBv=new int[no_color*3];
       
      lowR=low.getRed();
      lowG=low.getGreen();
      lowB=low.getBlue();
     
      highR=high.getRed();
      highG=high.getGreen();
      highB=high.getBlue();
   
     
      // Divides by 51, the number of gaps between 52 columns, so the last column reaches high.
      // Example: black to white gives exactly 5.0 per column, so column 1 is 5, column 10 is 50
      // and column 51 is 255.
      stepR1=(double)(highR-lowR)/(no_color-1);
      stepG1=(double)(highG-lowG)/(no_color-1);
      stepB1=(double)(highB-lowB)/(no_color-1);
     
   //low-high
      for (j=0;j<=no_color-1;j++) {
         // Truncation keeps each value between the two endpoint channels. A falling channel, such
         // as 255 down to 0 with step -5.0, gives 250 at column 1 and 0 at column 51.
         RGBv[j*3+0]=lowR+(int)(stepR1*j);
         RGBv[j*3+1]=lowG+(int)(stepG1*j);
         RGBv[j*3+2]=lowB+(int)(stepB1*j);
      }
      // Written left to right like the three-color form, so low appears at the left edge of the
      // drawn bar.
      for (j=0;j<no_color;j++) {
         BarimageUser.setRGB(j,0,RGB(RGBv[j*3+0],RGBv[j*3+1],RGBv[j*3+2]));
      }
   }
   /**
    * Packs channels 0 to 255 into 0xRRGGBB with a zero top byte. Each channel is masked to 8 bits
    * after shifting, so values are not clamped: 256 becomes 0 and -1 becomes 255. Example:
    * RGB(255, 128, 0) = 0xFF8000.
    */
   public static int RGB(int R,int G,int B) {
      int RGB=0x00000000;
      RGB= ((((R<<16)&0x00ff0000)|((G<<8)&0x0000ff00)|(B&0x000000ff)));
      return RGB;
   }
   /**
    * Fills the array with palette color_id as consecutive R, G, B triples, each channel in the
    * range 0 to 1, with entry k at indices 3k to 3k+2. The array must hold at least
    * 3*plot_type[color_id] doubles, or the highest writes throw ArrayIndexOutOfBoundsException.
    * There is no default branch, so an id without a case leaves the array as it was passed. Inside
    * this method, RGB names the array parameter, not the static packing method.
    */
   public void SelectColor(int color_id,double[]  RGB) {
      switch(color_id) {
      // 13 colors: dark red and red, then orange and yellows, yellow-green and green, then teal,
      // blue and navy at entry 12.
      case 0:
         RGB[0]=0.65;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.85;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=1.0;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=1.0;RGB[10]=0.4;RGB[11]=0.0;
         RGB[12]=1.0;RGB[13]=0.7;RGB[14]=0.0;
         RGB[15]=1.0;RGB[16]=0.9;RGB[17]=0.0;
         RGB[18]=1.0;RGB[19]=1.0;RGB[20]=0.0;
         RGB[21]=0.8;RGB[22]=0.95;RGB[23]=0.0;
         RGB[24]=0.7;RGB[25]=0.9;RGB[26]=0.0;
         RGB[27]=0.4;RGB[28]=0.65;RGB[29]=0.0;
         RGB[30]=0.0;RGB[31]=0.45;RGB[32]=0.35;
         RGB[33]=0.0;RGB[34]=0.30;RGB[35]=0.92;
         RGB[36]=0.0;RGB[37]=0.0;RGB[38]=0.55;
         break;
         
      // 130 colors, used by slot 0. Red rises from 0.57 to full red over entries 0 to 24, then
      // green is added up to yellow at entry 64. Red then falls away through yellow-greens into
      // green, and blue rises as the palette moves into blue tones. makeBarData mirrors it, so
      // entry 0, the darkest red, lands in column 129.
      case 1:
         RGB[0]=0.57;RGB[1]=0.0;RGB[2]=0.0;RGB[3]=0.59;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.61;RGB[7]=0.0;RGB[8]=0.0;RGB[9]=0.63;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.65;RGB[13]=0.0;RGB[14]=0.0;RGB[15]=0.67;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.69;RGB[19]=0.0;RGB[20]=0.0;RGB[21]=0.71;RGB[22]=0.0;RGB[23]=0.0;
         RGB[24]=0.73;RGB[25]=0.0;RGB[26]=0.0;RGB[27]=0.75;RGB[28]=0.0;RGB[29]=0.0;
         RGB[30]=0.77;RGB[31]=0.0;RGB[32]=0.0;RGB[33]=0.79;RGB[34]=0.0;RGB[35]=0.0;
         RGB[36]=0.81;RGB[37]=0.0;RGB[38]=0.0;RGB[39]=0.83;RGB[40]=0.0;RGB[41]=0.0;
         RGB[42]=0.85;RGB[43]=0.0;RGB[44]=0.0;RGB[45]=0.865;RGB[46]=0.0;RGB[47]=0.0;
         RGB[48]=0.88;RGB[49]=0.0;RGB[50]=0.0;RGB[51]=0.895;RGB[52]=0.0;RGB[53]=0.0;
         RGB[54]=0.91;RGB[55]=0.0;RGB[56]=0.0;RGB[57]=0.925;RGB[58]=0.0;RGB[59]=0.0;
         RGB[60]=0.94;RGB[61]=0.0;RGB[62]=0.0;RGB[63]=0.955;RGB[64]=0.0;RGB[65]=0.0;
         RGB[66]=0.97;RGB[67]=0.0;RGB[68]=0.0;RGB[69]=0.985;RGB[70]=0.0;RGB[71]=0.0;
         RGB[72]=1.0;RGB[73]=0.0;RGB[74]=0.0;
         RGB[75]=1.0;RGB[76]=0.04;RGB[77]=0.0;RGB[78]=1.0;RGB[79]=0.08;RGB[80]=0.0;
         RGB[81]=1.0;RGB[82]=0.12;RGB[83]=0.0;RGB[84]=1.0;RGB[85]=0.16;RGB[86]=0.0;
         RGB[87]=1.0;RGB[88]=0.2;RGB[89]=0.0;RGB[90]=1.0;RGB[91]=0.24;RGB[92]=0.0;
         RGB[93]=1.0;RGB[94]=0.28;RGB[95]=0.0;RGB[96]=1.0;RGB[97]=0.32;RGB[98]=0.0;
         RGB[99]=1.0;RGB[100]=0.36;RGB[101]=0.0;RGB[102]=1.0;RGB[103]=0.4;RGB[104]=0.0;
         RGB[105]=1.0;RGB[106]=0.43;RGB[107]=0.0;RGB[108]=1.0;RGB[109]=0.46;RGB[110]=0.0;
         RGB[111]=1.0;RGB[112]=0.49;RGB[113]=0.0;RGB[114]=1.0;RGB[115]=0.52;RGB[116]=0.0;
         RGB[117]=1.0;RGB[118]=0.55;RGB[119]=0.0;RGB[120]=1.0;RGB[121]=0.58;RGB[122]=0.0;
         RGB[123]=1.0;RGB[124]=0.61;RGB[125]=0.0;RGB[126]=1.0;RGB[127]=0.64;RGB[128]=0.0;
         RGB[129]=1.0;RGB[130]=0.67;RGB[131]=0.0;RGB[132]=1.0;RGB[133]=0.70;RGB[134]=0.0;
         RGB[135]=1.0;RGB[136]=0.72;RGB[137]=0.0;RGB[138]=1.0;RGB[139]=0.74;RGB[140]=0.0;
         RGB[141]=1.0;RGB[142]=0.76;RGB[143]=0.0;RGB[144]=1.0;RGB[145]=0.78;RGB[146]=0.0;
         RGB[147]=1.0;RGB[148]=0.80;RGB[149]=0.0;RGB[150]=1.0;RGB[151]=0.82;RGB[152]=0.0;
         RGB[153]=1.0;RGB[154]=0.84;RGB[155]=0.0;RGB[156]=1.0;RGB[157]=0.86;RGB[158]=0.0;
         RGB[159]=1.0;RGB[160]=0.88;RGB[161]=0.0;RGB[162]=1.0;RGB[163]=0.90;RGB[164]=0.0;
         RGB[165]=1.0;RGB[166]=0.91;RGB[167]=0.0;RGB[168]=1.0;RGB[169]=0.92;RGB[170]=0.0;
         RGB[171]=1.0;RGB[172]=0.93;RGB[173]=0.0;RGB[174]=1.0;RGB[175]=0.94;RGB[176]=0.0;
         RGB[177]=1.0;RGB[178]=0.95;RGB[179]=0.0;RGB[180]=1.0;RGB[181]=0.96;RGB[182]=0.0;
         RGB[183]=1.0;RGB[184]=0.97;RGB[185]=0.0;RGB[186]=1.0;RGB[187]=0.98;RGB[188]=0.0;
         RGB[189]=1.0;RGB[190]=0.99;RGB[191]=0.0;RGB[192]=1.0;RGB[193]=1.0;RGB[194]=0.0;
         RGB[195]=0.98;RGB[196]=0.995;RGB[197]=0.0;RGB[198]=0.96;RGB[199]=0.99;RGB[200]=0.0;
         RGB[201]=0.94;RGB[202]=0.985;RGB[203]=0.0;RGB[204]=0.92;RGB[205]=0.98;RGB[206]=0.0;
         RGB[207]=0.90;RGB[208]=0.975;RGB[209]=0.0;RGB[210]=0.88;RGB[211]=0.97;RGB[212]=0.0;
         RGB[213]=0.86;RGB[214]=0.965;RGB[215]=0.0;RGB[216]=0.84;RGB[217]=0.96;RGB[218]=0.0;
         RGB[219]=0.82;RGB[220]=0.955;RGB[221]=0.0;RGB[222]=0.80;RGB[223]=0.95;RGB[224]=0.0;
         RGB[225]=0.79;RGB[226]=0.945;RGB[227]=0.0;RGB[228]=0.78;RGB[229]=0.94;RGB[230]=0.0;
         RGB[231]=0.77;RGB[232]=0.935;RGB[233]=0.0;RGB[234]=0.76;RGB[235]=0.93;RGB[236]=0.0;
         RGB[237]=0.75;RGB[238]=0.925;RGB[239]=0.0;RGB[240]=0.74;RGB[241]=0.92;RGB[242]=0.0;
         RGB[243]=0.73;RGB[244]=0.915;RGB[245]=0.0;RGB[246]=0.72;RGB[247]=0.91;RGB[248]=0.0;
         RGB[249]=0.71;RGB[250]=0.905;RGB[251]=0.0;RGB[252]=0.70;RGB[253]=0.90;RGB[254]=0.0;
         RGB[255]=0.67;RGB[256]=0.875;RGB[257]=0.0;RGB[258]=0.64;RGB[259]=0.85;RGB[260]=0.0;
         RGB[261]=0.61;RGB[262]=0.825;RGB[263]=0.0;RGB[264]=0.58;RGB[265]=0.80;RGB[266]=0.0;
         RGB[267]=0.55;RGB[268]=0.775;RGB[269]=0.0;RGB[270]=0.52;RGB[271]=0.75;RGB[272]=0.0;
         RGB[273]=0.49;RGB[274]=0.725;RGB[275]=0.0;RGB[276]=0.46;RGB[277]=0.70;RGB[278]=0.0;
         RGB[279]=0.43;RGB[280]=0.675;RGB[281]=0.0;RGB[282]=0.40;RGB[283]=0.65;RGB[284]=0.0;
         RGB[285]=0.36;RGB[286]=0.63;RGB[287]=0.035;RGB[288]=0.32;RGB[289]=0.61;RGB[290]=0.070;
         RGB[291]=0.28;RGB[292]=0.59;RGB[293]=0.105;RGB[294]=0.24;RGB[295]=0.57;RGB[296]=0.140;
         RGB[297]=0.20;RGB[298]=0.55;RGB[299]=0.175;RGB[300]=0.16;RGB[301]=0.530;RGB[302]=0.210;
         RGB[303]=0.12;RGB[304]=0.510;RGB[305]=0.245;RGB[306]=0.08;RGB[307]=0.490;RGB[308]=0.280;
         RGB[309]=0.04;RGB[310]=0.470;RGB[311]=0.315;RGB[312]=0.0;RGB[313]=0.450;RGB[314]=0.350;
         RGB[315]=0.0;RGB[316]=0.435;RGB[317]=0.407;RGB[318]=0.0;RGB[319]=0.420;RGB[320]=0.464;
         RGB[321]=0.0;RGB[322]=0.405;RGB[323]=0.521;RGB[324]=0.0;RGB[325]=0.390;RGB[326]=0.578;
         RGB[327]=0.0;RGB[328]=0.375;RGB[329]=0.635;RGB[330]=0.0;RGB[331]=0.360;RGB[332]=0.692;
         RGB[333]=0.0;RGB[334]=0.345;RGB[335]=0.749;RGB[336]=0.0;RGB[337]=0.330;RGB[338]=0.806;
         RGB[339]=0.0;RGB[340]=0.315;RGB[341]=0.863;RGB[342]=0.0;RGB[343]=0.300;RGB[344]=0.920;
         RGB[345]=0.0;RGB[346]=0.270;RGB[347]=0.883;RGB[348]=0.0;RGB[349]=0.240;RGB[350]=0.846;
         RGB[351]=0.0;RGB[352]=0.210;RGB[353]=0.809;RGB[354]=0.0;RGB[355]=0.180;RGB[356]=0.772;
         RGB[357]=0.0;RGB[358]=0.150;RGB[359]=0.735;RGB[360]=0.0;RGB[361]=0.120;RGB[362]=0.698;
         RGB[363]=0.0;RGB[364]=0.090;RGB[365]=0.661;RGB[366]=0.0;RGB[367]=0.060;RGB[368]=0.624;
         RGB[369]=0.0;RGB[370]=0.030;RGB[371]=0.587;RGB[372]=0.0;
         RGB[373]=0.00;RGB[374]=0.550;RGB[375]=0.0;RGB[376]=0.00;RGB[377]=0.560;RGB[378]=0.0;
         RGB[379]=0.00;RGB[380]=0.570;RGB[381]=0.0;RGB[382]=0.00;RGB[383]=0.580;RGB[384]=0.0;
         RGB[385]=0.00;RGB[386]=0.590;RGB[387]=0.0;RGB[388]=0.00;RGB[389]=0.600;
         break;
      
      // 10 colors: dark red and red, lighter reds, a near-white pink at entry 4 and a near-white
      // blue at entry 5, then blues down to navy at entry 9.
      case 2:
         RGB[0]=0.55;RGB[1]=0.;RGB[2]=0.;
         RGB[3]=0.75;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=1.0;RGB[7]=0.3;RGB[8]=0.3;
         RGB[9]=1.0;RGB[10]=0.55;RGB[11]=0.55;
         RGB[12]=1.0;RGB[13]=0.91;RGB[14]=0.91;
         RGB[15]=0.91;RGB[16]=0.91;RGB[17]=1.0;
         RGB[18]=0.55;RGB[19]=0.55;RGB[20]=1.0;
         RGB[21]=0.35;RGB[22]=0.35;RGB[23]=1.0;
         RGB[24]=0.0;RGB[25]=0.0;RGB[26]=1.0;
         RGB[27]=0.0;RGB[28]=0.0;RGB[29]=0.5;
         break;
      
      // 20 colors: dark red rising to red at entry 4, reds lightening to near white at entries 9
      // and 10, then blues deepening to 0.42 blue at entry 19.
      case 3:
         RGB[0]=0.32;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.52;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.68;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.81;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=1.0;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=1.0;RGB[16]=0.22;RGB[17]=0.22;
         RGB[18]=1.0;RGB[19]=0.38;RGB[20]=0.38;
         RGB[21]=1.0;RGB[22]=0.58;RGB[23]=0.58;
         RGB[24]=1.0;RGB[25]=0.78;RGB[26]=0.78;
         RGB[27]=1.0;RGB[28]=0.94;RGB[29]=0.94;
         RGB[30]=0.98;RGB[31]=0.98;RGB[32]=1.0;
         RGB[33]=0.88;RGB[34]=0.88;RGB[35]=1.0;
         RGB[36]=0.68;RGB[37]=0.68;RGB[38]=1.0;
         RGB[39]=0.48;RGB[40]=0.48;RGB[41]=1.0;
         RGB[42]=0.29;RGB[43]=0.29;RGB[44]=1.0;
         RGB[45]=0.13;RGB[46]=0.13;RGB[47]=1.0;
         RGB[48]=0.0;RGB[49]=0.0;RGB[50]=0.91;
         RGB[51]=0.0;RGB[52]=0.0;RGB[53]=0.75;
         RGB[54]=0.0;RGB[55]=0.0;RGB[56]=0.62;
         RGB[57]=0.0;RGB[58]=0.0;RGB[59]=0.42;
         break;
      // 40 colors on the same dark red to white to dark blue path as case 3, with finer steps.
      // Full red is at entry 8, white-blue at entry 20, full blue at entry 31, and 0.32 blue at
      // entry 39.
      case 4:
         RGB[0]=0.32;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.42;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.52;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.62;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.68;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=0.75;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.81;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.91;RGB[22]=0;RGB[23]=0;
         
         RGB[24]=1.0;RGB[25]=0.0;RGB[26]=0;
        
         RGB[27]=1.0;RGB[28]=0.13;RGB[29]=0.13;
         RGB[30]=1.0;RGB[31]=0.22;RGB[32]=0.22;
         RGB[33]=1.0;RGB[34]=0.29;RGB[35]=0.29;
         RGB[36]=1.0;RGB[37]=0.38;RGB[38]=0.38;
         RGB[39]=1.0;RGB[40]=0.48;RGB[41]=0.48;
         RGB[42]=1.0;RGB[43]=0.58;RGB[44]=0.58;
         RGB[45]=1.0;RGB[46]=0.68;RGB[47]=0.68;
         RGB[48]=1.0;RGB[49]=0.78;RGB[50]=0.78;
         RGB[51]=1.0;RGB[52]=0.88;RGB[53]=0.88;
         RGB[54]=1.0;RGB[55]=0.94;RGB[56]=0.94;
         RGB[57]=1.0;RGB[58]=0.98;RGB[59]=0.98;
         RGB[60]=1.0*0.98;RGB[61]=1.0*0.98;RGB[62]=1.0;
         RGB[63]=1.0*0.94;RGB[64]=1.0*0.94;RGB[65]=1.0;
         RGB[66]=1.0*0.88;RGB[67]=1.0*0.88;RGB[68]=1.0;
         RGB[69]=1.0*0.78;RGB[70]=1.0*0.78;RGB[71]=1.0;
         RGB[72]=1.0*0.68;RGB[73]=1.0*0.68;RGB[74]=1.0;
         RGB[75]=1.0*0.58;RGB[76]=1.0*0.58;RGB[77]=1.0;
         RGB[78]=1.0*0.48;RGB[79]=1.0*0.48;RGB[80]=1.0;
         RGB[81]=1.0*0.38;RGB[82]=1.0*0.38;RGB[83]=1.0;
         RGB[84]=1.0*0.29;RGB[85]=1.0*0.29;RGB[86]=1.0;
         RGB[87]=1.0*0.22;RGB[88]=1.0*0.22;RGB[89]=1.0;
         RGB[90]=1.0*0.13;RGB[91]=1.0*0.13;RGB[92]=1.0;
         RGB[93]=1.0*0.0;RGB[94]=1.0*0.0;RGB[95]=1.0;
         RGB[96]=1.0*0.0;RGB[97]=1.0*0.0;
         RGB[98]=0.91;RGB[99]=0.0;RGB[100]=0;
         RGB[101]=0.81;RGB[102]=0.0;RGB[103]=0.0;
         RGB[104]=0.75;RGB[105]=0;RGB[106]=0;
         RGB[107]=0.68;RGB[108]=0.0;RGB[109]=0.0;
        
         RGB[110]=0.62;RGB[111]=0.0;RGB[112]=0.0;
         RGB[113]=0.52;RGB[114]=0.0;RGB[115]=0;
         RGB[116]=0.42;RGB[117]=0.0;RGB[118]=0.0;
         RGB[119]=0.32;
         break;
      
      // 100 colors: red rises from 0.32 to 1.0 over entries 0 to 16, then G and B rise together to
      // near white around entry 49. The second half runs through pale and full blue down to 0.34
      // blue at entry 99.
      case 5:
         RGB[0]=0.32;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.38;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.44;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.48;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.52;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=0.56;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.6;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.64;RGB[22]=0;RGB[23]=0;
         RGB[24]=0.68;RGB[25]=0.0;RGB[26]=0;
         RGB[27]=0.72;RGB[28]=0;RGB[29]=0.0;
         RGB[30]=0.76;RGB[31]=0.0;RGB[32]=0.0;
         RGB[33]=0.8;RGB[34]=0;RGB[35]=0;
         RGB[36]=0.84;RGB[37]=0;RGB[38]=0;
         RGB[39]=0.88;RGB[40]=0.0;RGB[41]=0.0;
         RGB[42]=0.92;RGB[43]=0.0;RGB[44]=0.0;
         RGB[45]=0.96;RGB[46]=0.0;RGB[47]=0.0;
         RGB[48]=1.0;RGB[49]=0.0;RGB[50]=0.0;
         RGB[51]=1.0;RGB[52]=0.04;RGB[53]=0.04;
         RGB[54]=1.0;RGB[55]=0.07;RGB[56]=0.07;
         RGB[57]=1.0;RGB[58]=0.1;RGB[59]=0.1;
         RGB[60]=1.0;RGB[61]=0.13;RGB[62]=0.13;
         RGB[63]=1.0;RGB[64]=0.16;RGB[65]=0.16;
         RGB[66]=1.0;RGB[67]=0.19;RGB[68]=0.19;
         RGB[69]=1.0;RGB[70]=0.22;RGB[71]=0.22;
         RGB[72]=1.0;RGB[73]=0.25;RGB[74]=0.25;
         RGB[75]=1.0;RGB[76]=0.28;RGB[77]=0.28;
         RGB[78]=1.0;RGB[79]=0.31;RGB[80]=0.31;
         RGB[81]=1.0;RGB[82]=0.34;RGB[83]=0.34;
         RGB[84]=1.0;RGB[85]=0.37;RGB[86]=0.37;
         RGB[87]=1.0;RGB[88]=0.4;RGB[89]=0.4;
         RGB[90]=1.0;RGB[91]=0.43;RGB[92]=0.43;
         RGB[93]=1.0;RGB[94]=0.46;RGB[95]=0.46;
         RGB[96]=1.0;RGB[97]=0.49;RGB[98]=0.49;
         RGB[99]=1.0;RGB[100]=0.52;RGB[101]=0.52;
         RGB[102]=1.0;RGB[103]=0.55;RGB[104]=0.55;
         RGB[105]=1.0;RGB[106]=0.58;RGB[107]=0.58;
         RGB[108]=1.0;RGB[109]=0.61;RGB[110]=0.61;
         RGB[111]=1.0;RGB[112]=0.64;RGB[113]=0.64;
         RGB[114]=1.0;RGB[115]=0.67;RGB[116]=0.67;
         RGB[117]=1.0;RGB[118]=0.7;RGB[119]=0.7;
         RGB[120]=1.0;RGB[121]=0.73;RGB[122]=0.73;
         RGB[123]=1.0;RGB[124]=0.76;RGB[125]=0.76;
         RGB[126]=1.0;RGB[127]=0.79;RGB[128]=0.79;
         RGB[129]=1.0;RGB[130]=0.82;RGB[131]=0.82;
         RGB[132]=1.0;RGB[133]=0.85;RGB[134]=0.85;
         RGB[135]=1.0;RGB[136]=0.88;RGB[137]=0.88;
         RGB[138]=1.0;RGB[139]=0.91;RGB[140]=0.91;
         RGB[141]=1.0;RGB[142]=0.94;RGB[143]=0.94;
         RGB[144]=1.0;RGB[145]=0.97;RGB[146]=0.97;
         RGB[147]=1.0;RGB[148]=0.99;RGB[149]=0.99;
         RGB[150]=1.0*0.99;RGB[151]=1.0*0.99;RGB[152]=1.0;
         RGB[153]=1.0*0.97;RGB[154]=1.0*0.97;RGB[155]=1.0;
         RGB[156]=1.0*0.94;RGB[157]=1.0*0.94;RGB[158]=1.0;
         RGB[159]=1.0*0.91;RGB[160]=1.0*0.91;RGB[161]=1.0;
         RGB[162]=1.0*0.88;RGB[163]=1.0*0.88;RGB[164]=1.0;
         RGB[165]=1.0*0.85;RGB[166]=1.0*0.85;RGB[167]=1.0;
         RGB[168]=1.0*0.82;RGB[169]=1.0*0.82;RGB[170]=1.0;
         RGB[171]=1.0*0.79;RGB[172]=1.0*0.79;RGB[173]=1.0;
         RGB[174]=1.0*0.76;RGB[175]=1.0*0.76;RGB[176]=1.0;
         RGB[177]=1.0*0.73;RGB[178]=1.0*0.73;RGB[179]=1.0;
         RGB[180]=1.0*0.70;RGB[181]=1.0*0.70;RGB[182]=1.0;
         RGB[183]=1.0*0.67;RGB[184]=1.0*0.67;RGB[185]=1.0;
         RGB[186]=1.0*0.64;RGB[187]=1.0*0.64;RGB[188]=1.0;
         RGB[189]=1.0*0.61;RGB[190]=1.0*0.61;RGB[191]=1.0;
         RGB[192]=1.0*0.58;RGB[193]=1.0*0.58;RGB[194]=1.0;
         RGB[195]=1.0*0.55;RGB[196]=1.0*0.55;RGB[197]=1.0;
         RGB[198]=1.0*0.52;RGB[199]=1.0*0.52;RGB[200]=1.0;
         RGB[201]=1.0*0.49;RGB[202]=1.0*0.49;RGB[203]=1.0;
         RGB[204]=1.0*0.46;RGB[205]=1.0*0.46;RGB[206]=1.0;
         RGB[207]=1.0*0.43;RGB[208]=1.0*0.43;RGB[209]=1.0;
         RGB[210]=1.0*0.4;RGB[211]=1.0*0.4;RGB[212]=1.0;
         RGB[213]=1.0*0.37;RGB[214]=1.0*0.37;RGB[215]=1.0;
         RGB[216]=1.0*0.34;RGB[217]=1.0*0.34;RGB[218]=1.0;
         RGB[219]=1.0*0.31;RGB[220]=1.0*0.31;RGB[221]=1.0;
         RGB[222]=1.0*0.28;RGB[223]=1.0*0.28;RGB[224]=1.0;
         RGB[225]=1.0*0.25;RGB[226]=1.0*0.25;RGB[227]=1.0;
         RGB[228]=1.0*0.22;RGB[229]=1.0*0.22;RGB[230]=1.0;
         RGB[231]=1.0*0.19;RGB[232]=1.0*0.19;RGB[233]=1.0;
         RGB[234]=1.0*0.16;RGB[235]=1.0*0.16;RGB[236]=1.0;
         RGB[237]=1.0*0.13;RGB[238]=1.0*0.13;RGB[239]=1.0;
         RGB[240]=1.0*0.01;RGB[241]=1.0*0.01;
        
         RGB[242]=1.0;RGB[243]=0.07;RGB[244]=0.07;
         RGB[245]=1.0;RGB[246]=0.04;RGB[247]=0.04;
         RGB[248]=1.0;RGB[249]=0.0;RGB[250]=0.0;
         RGB[251]=1.0;RGB[252]=0;RGB[253]=0;
         RGB[254]=0.96;RGB[255]=0.0;RGB[256]=0;
         RGB[257]=0.92;RGB[258]=0;RGB[259]=0;
         RGB[260]=0.88;RGB[261]=0.0;RGB[262]=0;
         RGB[263]=0.84;RGB[264]=0;RGB[265]=0;
         RGB[266]=0.80;RGB[267]=0;RGB[268]=0;
         RGB[269]=0.76;RGB[270]=0;RGB[271]=0;
         RGB[272]=0.72;RGB[273]=0;RGB[274]=0;
         RGB[275]=0.68;RGB[276]=0;RGB[277]=0;
         RGB[278]=0.64;RGB[279]=0;RGB[280]=0;
         RGB[281]=0.60;RGB[282]=0;RGB[283]=0;
         RGB[284]=0.56;RGB[285]=0;RGB[286]=0;
         RGB[287]=0.52;RGB[288]=0;RGB[289]=0;
         RGB[290]=0.48;RGB[291]=0;RGB[292]=0;
         RGB[293]=0.44;RGB[294]=0;RGB[295]=0;
         RGB[296]=0.38;RGB[297]=0;RGB[298]=0;
         RGB[299]=0.34;
         break;
      
      // 200 colors, used by slot 1. Red rises from 0.32 to 1.0 in 0.02 steps over entries 0 to 34,
      // then G and B rise together in 0.015 steps to 0.99, giving pale pink near entry 99. A
      // descending second half follows.
      case 6:
         RGB[0]=0.32;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.34;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.36;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.38;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.40;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=0.42;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.44;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.46;RGB[22]=0.0;RGB[23]=0.0;
         RGB[24]=0.48;RGB[25]=0.0;RGB[26]=0.0;
         RGB[27]=0.50;RGB[28]=0.0;RGB[29]=0.0;
         RGB[30]=0.52;RGB[31]=0.0;RGB[32]=0.0;
         RGB[33]=0.54;RGB[34]=0.0;RGB[35]=0.0;
         RGB[36]=0.56;RGB[37]=0.0;RGB[38]=0.0;
         RGB[39]=0.58;RGB[40]=0.0;RGB[41]=0.0;
         RGB[42]=0.60;RGB[43]=0.0;RGB[44]=0.0;
         RGB[45]=0.62;RGB[46]=0.0;RGB[47]=0.0;
         RGB[48]=0.64;RGB[49]=0.0;RGB[50]=0.0;
         RGB[51]=0.66;RGB[52]=0.0;RGB[53]=0.0;
         RGB[54]=0.68;RGB[55]=0.0;RGB[56]=0.0;
         RGB[57]=0.70;RGB[58]=0.0;RGB[59]=0.0;
         RGB[60]=0.72;RGB[61]=0.0;RGB[62]=0.0;
         RGB[63]=0.74;RGB[64]=0.0;RGB[65]=0.0;
         RGB[66]=0.76;RGB[67]=0.0;RGB[68]=0.0;
         RGB[69]=0.78;RGB[70]=0.0;RGB[71]=0.0;
         RGB[72]=0.80;RGB[73]=0.0;RGB[74]=0.0;
         RGB[75]=0.82;RGB[76]=0.0;RGB[77]=0.0;
         RGB[78]=0.84;RGB[79]=0.0;RGB[80]=0.0;
         RGB[81]=0.86;RGB[82]=0.0;RGB[83]=0.0;
         RGB[84]=0.88;RGB[85]=0.0;RGB[86]=0.0;
         RGB[87]=0.90;RGB[88]=0.0;RGB[89]=0.0;
         RGB[90]=0.92;RGB[91]=0.0;RGB[92]=0.0;
         RGB[93]=0.94;RGB[94]=0.0;RGB[95]=0.0;
         RGB[96]=0.96;RGB[97]=0.0;RGB[98]=0.0;
         RGB[99]=0.98;RGB[100]=0.0;RGB[101]=0.0;
         RGB[102]=1.0;RGB[103]=0.0;RGB[104]=0.0;
        
         RGB[105]=1;RGB[106]=0.025;RGB[107]=0.025;
         RGB[108]=1;RGB[109]=0.04;RGB[110]=0.04;
         RGB[111]=1;RGB[112]=0.055;RGB[113]=0.055;
         RGB[114]=1;RGB[115]=0.07;RGB[116]=0.07;
         RGB[117]=1;RGB[118]=0.085;RGB[119]=0.085;
         RGB[120]=1;RGB[121]=0.1;RGB[122]=0.1;
         RGB[123]=1;RGB[124]=0.115;RGB[125]=0.115;
         RGB[126]=1;RGB[127]=0.13;RGB[128]=0.13;
         RGB[129]=1;RGB[130]=0.145;RGB[131]=0.145;
         RGB[132]=1;RGB[133]=0.16;RGB[134]=0.16;
         RGB[135]=1;RGB[136]=0.175;RGB[137]=0.175;
         RGB[138]=1;RGB[139]=0.19;RGB[140]=0.19;
         RGB[141]=1;RGB[142]=0.205;RGB[143]=0.205;
         RGB[144]=1;RGB[145]=0.22;RGB[146]=0.22;
         RGB[147]=1;RGB[148]=0.235;RGB[149]=0.235;
         RGB[150]=1;RGB[151]=0.25;RGB[152]=0.25;
         RGB[153]=1;RGB[154]=0.265;RGB[155]=0.265;
         RGB[156]=1;RGB[157]=0.28;RGB[158]=0.28;
         RGB[159]=1;RGB[160]=0.295;RGB[161]=0.295;
         RGB[162]=1;RGB[163]=0.31;RGB[164]=0.31;
         RGB[165]=1;RGB[166]=0.325;RGB[167]=0.325;
         RGB[168]=1;RGB[169]=0.34;RGB[170]=0.34;
         RGB[171]=1;RGB[172]=0.355;RGB[173]=0.355;
         RGB[174]=1;RGB[175]=0.37;RGB[176]=0.37;
         RGB[177]=1;RGB[178]=0.385;RGB[179]=0.385;
         RGB[180]=1;RGB[181]=0.40;RGB[182]=0.40;
         RGB[183]=1;RGB[184]=0.415;RGB[185]=0.415;
         RGB[186]=1;RGB[187]=0.43;RGB[188]=0.43;
         RGB[189]=1;RGB[190]=0.445;RGB[191]=0.445;
         RGB[192]=1;RGB[193]=0.46;RGB[194]=0.46;
         RGB[195]=1;RGB[196]=0.475;RGB[197]=0.475;
         RGB[198]=1;RGB[199]=0.49;RGB[200]=0.49;
         RGB[201]=1;RGB[202]=0.505;RGB[203]=0.505;
         RGB[204]=1;RGB[205]=0.52;RGB[206]=0.52;
         RGB[207]=1;RGB[208]=0.535;RGB[209]=0.535;
         RGB[210]=1;RGB[211]=0.55;RGB[212]=0.55;
         RGB[213]=1;RGB[214]=0.565;RGB[215]=0.565;
         RGB[216]=1;RGB[217]=0.58;RGB[218]=0.58;
         RGB[219]=1;RGB[220]=0.595;RGB[221]=0.595;
         RGB[222]=1;RGB[223]=0.61;RGB[224]=0.61;
         RGB[225]=1;RGB[226]=0.625;RGB[227]=0.625;
         RGB[228]=1;RGB[229]=0.64;RGB[230]=0.64;
         RGB[231]=1;RGB[232]=0.655;RGB[233]=0.655;
         RGB[234]=1;RGB[235]=0.67;RGB[236]=0.67;
         RGB[237]=1;RGB[238]=0.685;RGB[239]=0.685;
         RGB[240]=1;RGB[241]=0.70;RGB[242]=0.70;
         RGB[243]=1;RGB[244]=0.715;RGB[245]=0.715;
         RGB[246]=1;RGB[247]=0.73;RGB[248]=0.73;
         RGB[249]=1;RGB[250]=0.745;RGB[251]=0.745;
         RGB[252]=1;RGB[253]=0.76;RGB[254]=0.76;
         RGB[255]=1;RGB[256]=0.775;RGB[257]=0.775;
         RGB[258]=1;RGB[259]=0.79;RGB[260]=0.79;
         RGB[261]=1;RGB[262]=0.805;RGB[263]=0.805;
         RGB[264]=1;RGB[265]=0.82;RGB[266]=0.82;
         RGB[267]=1;RGB[268]=0.835;RGB[269]=0.835;
         RGB[270]=1;RGB[271]=0.85;RGB[272]=0.85;
         RGB[273]=1;RGB[274]=0.865;RGB[275]=0.865;
         RGB[276]=1;RGB[277]=0.88;RGB[278]=0.88;
         RGB[279]=1;RGB[280]=0.895;RGB[281]=0.895;
         RGB[282]=1;RGB[283]=0.91;RGB[284]=0.91;
         RGB[285]=1;RGB[286]=0.925;RGB[287]=0.925;
         RGB[288]=1;RGB[289]=0.94;RGB[290]=0.94;
         RGB[291]=1;RGB[292]=0.955;RGB[293]=0.955;
         RGB[294]=1;RGB[295]=0.97;RGB[296]=0.97;
         RGB[297]=1;RGB[298]=0.99;RGB[299]=0.99;
         RGB[300]=1*0.99;RGB[301]=1*0.99;
         
         RGB[302]=1;RGB[303]=0.97;RGB[304]=0.97;
         RGB[305]=1;RGB[306]=0.955;RGB[307]=0.955;
         RGB[308]=1;RGB[309]=0.94;RGB[310]=0.94;
         RGB[311]=1;RGB[312]=0.925;RGB[313]=0.925;
         RGB[314]=1;RGB[315]=0.91;RGB[316]=0.91;
         RGB[317]=1;RGB[318]=0.895;RGB[319]=0.895;
         RGB[320]=1;RGB[321]=0.88;RGB[322]=0.88;
         RGB[323]=1;RGB[324]=0.865;RGB[325]=0.865;
         RGB[326]=1;RGB[327]=0.85;RGB[328]=0.85;
         RGB[329]=1;RGB[330]=0.835;RGB[331]=0.835;
         RGB[332]=1;RGB[333]=0.82;RGB[334]=0.82;
         RGB[335]=1;RGB[336]=0.805;RGB[337]=0.805;
         RGB[338]=1;RGB[339]=0.79;RGB[340]=0.79;
         RGB[341]=1;RGB[342]=0.775;RGB[343]=0.775;
         RGB[344]=1;RGB[345]=0.76;RGB[346]=0.76;
         RGB[347]=1;RGB[348]=0.745;RGB[349]=0.745;
         RGB[350]=1;RGB[351]=0.73;RGB[352]=0.73;
         RGB[353]=1;RGB[354]=0.715;RGB[355]=0.715;
         RGB[356]=1;RGB[357]=0.7;RGB[358]=0.7;
         RGB[359]=1;RGB[360]=0.685;RGB[361]=0.685;
         RGB[362]=1;RGB[363]=0.67;RGB[364]=0.67;
         RGB[365]=1;RGB[366]=0.655;RGB[367]=0.655;
         RGB[368]=1;RGB[369]=0.64;RGB[370]=0.64;
         RGB[371]=1;RGB[372]=0.625;RGB[373]=0.625;
         RGB[374]=1;RGB[375]=0.61;RGB[376]=0.61;
         RGB[377]=1;RGB[378]=0.595;RGB[379]=0.595;
         RGB[380]=1;RGB[381]=0.58;RGB[382]=0.58;
         RGB[383]=1;RGB[384]=0.565;RGB[385]=0.565;
         RGB[386]=1;RGB[387]=0.55;RGB[388]=0.55;
         RGB[389]=1;RGB[390]=0.535;RGB[391]=0.535;
         RGB[392]=1;RGB[393]=0.52;RGB[394]=0.52;
         RGB[395]=1;RGB[396]=0.505;RGB[397]=0.505;
         RGB[398]=1;RGB[399]=0.49;RGB[400]=0.49;
         RGB[401]=1;RGB[402]=0.475;RGB[403]=0.475;
         RGB[404]=1;RGB[405]=0.46;RGB[406]=0.46;
         RGB[407]=1;RGB[408]=0.445;RGB[409]=0.445;
         RGB[410]=1;RGB[411]=0.43;RGB[412]=0.43;
         RGB[413]=1;RGB[414]=0.415;RGB[415]=0.415;
         RGB[416]=1;RGB[417]=0.40;RGB[418]=0.40;
         RGB[419]=1;RGB[420]=0.385;RGB[421]=0.385;
         RGB[422]=1;RGB[423]=0.37;RGB[424]=0.37;
         RGB[425]=1;RGB[426]=0.355;RGB[427]=0.355;
         RGB[428]=1;RGB[429]=0.34;RGB[430]=0.34;
         RGB[431]=1;RGB[432]=0.325;RGB[433]=0.325;
         RGB[434]=1;RGB[435]=0.31;RGB[436]=0.31;
         RGB[437]=1;RGB[438]=0.295;RGB[439]=0.295;
         RGB[440]=1;RGB[441]=0.28;RGB[442]=0.28;
         RGB[443]=1;RGB[444]=0.265;RGB[445]=0.265;
         RGB[446]=1;RGB[447]=0.25;RGB[448]=0.25;
         RGB[449]=1;RGB[450]=0.235;RGB[451]=0.235;
         RGB[452]=1;RGB[453]=0.22;RGB[454]=0.22;
         RGB[455]=1;RGB[456]=0.205;RGB[457]=0.205;
         RGB[458]=1;RGB[459]=0.19;RGB[460]=0.19;
         RGB[461]=1;RGB[462]=0.175;RGB[463]=0.175;
         RGB[464]=1;RGB[465]=0.16;RGB[466]=0.16;
         RGB[467]=1;RGB[468]=0.145;RGB[469]=0.145;
         RGB[470]=1;RGB[471]=0.13;RGB[472]=0.13;
         RGB[473]=1;RGB[474]=0.115;RGB[475]=0.115;
         RGB[476]=1;RGB[477]=0.1;RGB[478]=0.1;
         RGB[479]=1;RGB[480]=0.085;RGB[481]=0.085;
         RGB[482]=1;RGB[483]=0.07;RGB[484]=0.07;
         RGB[485]=1;RGB[486]=0.055;RGB[487]=0.055;
         RGB[488]=1;RGB[489]=0.04;RGB[490]=0.04;
         RGB[491]=1;RGB[492]=0.025;RGB[493]=0.025;
         RGB[494]=1;RGB[495]=0;RGB[496]=0;
         RGB[497]=1;RGB[498]=0;RGB[499]=0;
         RGB[500]=0.98;RGB[501]=0.0;RGB[502]=0;
         RGB[503]=0.96;RGB[504]=0;RGB[505]=0;
         RGB[506]=0.94;RGB[507]=0.0;RGB[508]=0;
         RGB[509]=0.92;RGB[510]=0;RGB[511]=0;
         RGB[512]=0.90;RGB[513]=0.0;RGB[514]=0;
         RGB[515]=0.88;RGB[516]=0;RGB[517]=0;
         RGB[518]=0.86;RGB[519]=0.0;RGB[520]=0;
         RGB[521]=0.84;RGB[522]=0;RGB[523]=0;
         RGB[524]=0.82;RGB[525]=0;RGB[526]=0;
         RGB[527]=0.80;RGB[528]=0;RGB[529]=0;
         RGB[530]=0.78;RGB[531]=0;RGB[532]=0;
         RGB[533]=0.76;RGB[534]=0;RGB[535]=0;
         RGB[536]=0.74;RGB[537]=0;RGB[538]=0;
         RGB[539]=0.72;RGB[540]=0;RGB[541]=0;
         RGB[542]=0.70;RGB[543]=0;RGB[544]=0;
         RGB[545]=0.68;RGB[546]=0;RGB[547]=0;
         RGB[548]=0.66;RGB[549]=0;RGB[550]=0;
         RGB[551]=0.64;RGB[552]=0;RGB[553]=0;
         RGB[554]=0.62;RGB[555]=0;RGB[556]=0;
         RGB[557]=0.60;RGB[558]=0;RGB[559]=0;
         RGB[560]=0.58;RGB[561]=0;RGB[562]=0;
         RGB[563]=0.56;RGB[564]=0;RGB[565]=0;
         RGB[566]=0.54;RGB[567]=0;RGB[568]=0;
         RGB[569]=0.52;RGB[570]=0;RGB[571]=0;
         RGB[572]=0.50;RGB[573]=0;RGB[574]=0;
         RGB[575]=0.48;RGB[576]=0;RGB[577]=0;
         RGB[578]=0.46;RGB[579]=0;RGB[580]=0;
         RGB[581]=0.44;RGB[582]=0;RGB[583]=0;
         RGB[584]=0.42;RGB[585]=0;RGB[586]=0;
         RGB[587]=0.40;RGB[588]=0;RGB[589]=0;
         RGB[590]=0.38;RGB[591]=0;RGB[592]=0;
         RGB[593]=0.36;RGB[594]=0;RGB[595]=0;
         RGB[596]=0.34;RGB[597]=0;RGB[598]=0;
         RGB[599]=0.32;
         break;
      
      // Two colors: white, then black.
      case 7:
      
         RGB[0]=1.0;RGB[1]=1.0;RGB[2]=1.0;
         RGB[3]=0.0;RGB[4]=0.0;RGB[5]=0.0;
         break;
      
      // 10 grays from 0.95 down to 0.05 in steps of 0.1. Entry 0 is written as (int)242.25 = 242,
      // and entry 9 as 12.
      case 8:
      
         RGB[0]=0.95;RGB[1]=0.95;RGB[2]=0.95;
         RGB[3]=0.85;RGB[4]=0.85;RGB[5]=0.85;
         RGB[6]=0.75;RGB[7]=0.75;RGB[8]=0.75;
         RGB[9]=0.65;RGB[10]=0.65;RGB[11]=0.65;
         RGB[12]=0.55;RGB[13]=0.55;RGB[14]=0.55;
         RGB[15]=0.45;RGB[16]=0.45;RGB[17]=0.45;
         RGB[18]=0.35;RGB[19]=0.35;RGB[20]=0.35;
         RGB[21]=0.25;RGB[22]=0.25;RGB[23]=0.25;
         RGB[24]=0.15;RGB[25]=0.15;RGB[26]=0.15;
         RGB[27]=0.05;RGB[28]=0.05;RGB[29]=0.05;
         break;
      
      // 50 grays, descending from white at entry 0 to 0.02 at entry 49, mostly in 0.02 steps.
      case 9:
         RGB[0]=1.0;RGB[1]=1.0;RGB[2]=1.0;
         RGB[3]=0.98;RGB[4]=0.98;RGB[5]=0.98;
         RGB[6]=0.96;RGB[7]=0.96;RGB[8]=0.96;
         RGB[9]=0.94;RGB[10]=0.94;RGB[11]=0.94;
         RGB[12]=0.92;RGB[13]=0.92;RGB[14]=0.92;
         RGB[15]=0.9;RGB[16]=0.9;RGB[17]=0.9;
         RGB[18]=0.88;RGB[19]=0.88;RGB[20]=0.88;
         RGB[21]=0.86;RGB[22]=0.86;RGB[23]=0.86;
         RGB[24]=0.84;RGB[25]=0.84;RGB[26]=0.84;
         RGB[27]=0.82;RGB[28]=0.82;RGB[29]=0.82;
         RGB[30]=0.80;RGB[31]=0.80;RGB[32]=0.80;
         RGB[33]=0.78;RGB[34]=0.78;RGB[35]=0.78;
         RGB[36]=0.76;RGB[37]=0.76;RGB[38]=0.76;
         RGB[39]=0.74;RGB[40]=0.74;RGB[41]=0.74;
         RGB[42]=0.72;RGB[43]=0.72;RGB[44]=0.72;
         RGB[45]=0.70;RGB[46]=0.70;RGB[47]=0.7;
         RGB[48]=0.68;RGB[49]=0.68;RGB[50]=0.68;
         RGB[51]=0.66;RGB[52]=0.66;RGB[53]=0.66;
         RGB[54]=0.64;RGB[55]=0.64;RGB[56]=0.64;
         RGB[57]=0.62;RGB[58]=0.62;RGB[59]=0.62;
         RGB[60]=0.60;RGB[61]=0.60;RGB[62]=0.60;
         RGB[63]=0.58;RGB[64]=0.58;RGB[65]=0.58;
         RGB[66]=0.56;RGB[67]=0.56;RGB[68]=0.56;
         RGB[69]=0.54;RGB[70]=0.54;RGB[71]=0.54;
         RGB[72]=0.52;RGB[73]=0.52;RGB[74]=0.52;
         RGB[75]=0.50;RGB[76]=0.50;RGB[77]=0.50;
         RGB[78]=0.48;RGB[79]=0.48;RGB[80]=0.48;
         RGB[81]=0.46;RGB[82]=0.46;RGB[83]=0.46;
         RGB[84]=0.42;RGB[85]=0.42;RGB[86]=0.42;RGB[87]=0.42;RGB[88]=0.42;RGB[89]=0.42;
        
         RGB[90]=0.40;RGB[91]=0.40;RGB[92]=0.40;
         RGB[93]=0.38;RGB[94]=0.38;RGB[95]=0.38;
         RGB[96]=0.36;RGB[97]=0.36;RGB[98]=0.36;
         RGB[99]=0.34;RGB[100]=0.34;RGB[101]=0.34;
         RGB[102]=0.32;RGB[103]=0.32;RGB[104]=0.32;
         RGB[105]=0.30;RGB[106]=0.30;RGB[107]=0.30;
         RGB[108]=0.28;RGB[109]=0.28;RGB[110]=0.28;
         RGB[111]=0.26;RGB[112]=0.26;RGB[113]=0.26;
         RGB[114]=0.24;RGB[115]=0.24;RGB[116]=0.24;
         RGB[117]=0.22;RGB[118]=0.22;RGB[119]=0.22;
         RGB[120]=0.20;RGB[121]=0.20;RGB[122]=0.20;
         RGB[123]=0.18;RGB[124]=0.18;RGB[125]=0.18;
         RGB[126]=0.16;RGB[127]=0.16;RGB[128]=0.16;
         RGB[129]=0.14;RGB[130]=0.14;RGB[131]=0.14;
         RGB[132]=0.12;RGB[133]=0.12;RGB[134]=0.12;
         RGB[135]=0.10;RGB[136]=0.10;RGB[137]=0.10;
         RGB[138]=0.08;RGB[139]=0.08;RGB[140]=0.08;
         RGB[141]=0.06;RGB[142]=0.06;RGB[143]=0.06;
         RGB[144]=0.04;RGB[145]=0.04;RGB[146]=0.04;
         RGB[147]=0.02;RGB[148]=0.02;RGB[149]=0.02;
         break;
      
      // 100 grays, where entry k is 1 - 0.01k, running from white down to 0.01 at entry 99.
      case 10:
         RGB[0]=1.0;RGB[1]=1.0;RGB[2]=1.0;
         RGB[3]=0.99;RGB[4]=0.99;RGB[5]=0.99;
         RGB[6]=0.98;RGB[7]=0.98;RGB[8]=0.98;
         RGB[9]=0.97;RGB[10]=0.97;RGB[11]=0.97;
         RGB[12]=0.96;RGB[13]=0.96;RGB[14]=0.96;
         RGB[15]=0.95;RGB[16]=0.95;RGB[17]=0.95;
         RGB[18]=0.94;RGB[19]=0.94;RGB[20]=0.94;
         RGB[21]=0.93;RGB[22]=0.93;RGB[23]=0.93;
         RGB[24]=0.92;RGB[25]=0.92;RGB[26]=0.92;
         RGB[27]=0.91;RGB[28]=0.91;RGB[29]=0.91;
         RGB[30]=0.90;RGB[31]=0.90;RGB[32]=0.90;
         RGB[33]=0.89;RGB[34]=0.89;RGB[35]=0.89;
         RGB[36]=0.88;RGB[37]=0.88;RGB[38]=0.88;
         RGB[39]=0.87;RGB[40]=0.87;RGB[41]=0.87;
         RGB[42]=0.86;RGB[43]=0.86;RGB[44]=0.86;
         RGB[45]=0.85;RGB[46]=0.85;RGB[47]=0.85;
         RGB[48]=0.84;RGB[49]=0.84;RGB[50]=0.84;
         RGB[51]=0.83;RGB[52]=0.83;RGB[53]=0.83;
         RGB[54]=0.82;RGB[55]=0.82;RGB[56]=0.82;
         RGB[57]=0.81;RGB[58]=0.81;RGB[59]=0.81;
         RGB[60]=0.80;RGB[61]=0.80;RGB[62]=0.80;
         RGB[63]=0.79;RGB[64]=0.79;RGB[65]=0.79;
         RGB[66]=0.78;RGB[67]=0.78;RGB[68]=0.78;
         RGB[69]=0.77;RGB[70]=0.77;RGB[71]=0.77;
         RGB[72]=0.76;RGB[73]=0.76;RGB[74]=0.76;
         RGB[75]=0.75;RGB[76]=0.75;RGB[77]=0.75;
         RGB[78]=0.74;RGB[79]=0.74;RGB[80]=0.74;
         RGB[81]=0.73;RGB[82]=0.73;RGB[83]=0.73;
         RGB[84]=0.72;RGB[85]=0.72;RGB[86]=0.72;
         RGB[87]=0.71;RGB[88]=0.71;RGB[89]=0.71;
         RGB[90]=0.70;RGB[91]=0.70;RGB[92]=0.70;
         RGB[93]=0.69;RGB[94]=0.69;RGB[95]=0.69;
         RGB[96]=0.68;RGB[97]=0.68;RGB[98]=0.68;
         RGB[99]=0.67;RGB[100]=0.67;RGB[101]=0.67;
         RGB[102]=0.66;RGB[103]=0.66;RGB[104]=0.66;
         RGB[105]=0.65;RGB[106]=0.65;RGB[107]=0.65;
         RGB[108]=0.64;RGB[109]=0.64;RGB[110]=0.64;
         RGB[111]=0.63;RGB[112]=0.63;RGB[113]=0.63;
         RGB[114]=0.62;RGB[115]=0.62;RGB[116]=0.62;
         RGB[117]=0.61;RGB[118]=0.61;RGB[119]=0.61;
         RGB[120]=0.60;RGB[121]=0.60;RGB[122]=0.60;
         RGB[123]=0.59;RGB[124]=0.59;RGB[125]=0.59;
         RGB[126]=0.58;RGB[127]=0.58;RGB[128]=0.58;
         RGB[129]=0.57;RGB[130]=0.57;RGB[131]=0.57;
         RGB[132]=0.56;RGB[133]=0.56;RGB[134]=0.56;
         RGB[135]=0.55;RGB[136]=0.55;RGB[137]=0.55;
         RGB[138]=0.54;RGB[139]=0.54;RGB[140]=0.54;
         RGB[141]=0.53;RGB[142]=0.53;RGB[143]=0.53;
         RGB[144]=0.52;RGB[145]=0.52;RGB[146]=0.52;
         RGB[147]=0.51;RGB[148]=0.51;RGB[149]=0.51;
         RGB[150]=0.50;RGB[151]=0.50;RGB[152]=0.50;
         RGB[153]=0.49;RGB[154]=0.49;RGB[155]=0.49;
         RGB[156]=0.48;RGB[157]=0.48;RGB[158]=0.48;
         RGB[159]=0.47;RGB[160]=0.47;RGB[161]=0.47;
         RGB[162]=0.46;RGB[163]=0.46;RGB[164]=0.46;
         RGB[165]=0.45;RGB[166]=0.45;RGB[167]=0.45;
         RGB[168]=0.44;RGB[169]=0.44;RGB[170]=0.44;
         RGB[171]=0.43;RGB[172]=0.43;RGB[173]=0.43;
         RGB[174]=0.42;RGB[175]=0.42;RGB[176]=0.42;
         RGB[177]=0.41;RGB[178]=0.41;RGB[179]=0.41;
         RGB[180]=0.40;RGB[181]=0.40;RGB[182]=0.40;
         RGB[183]=0.39;RGB[184]=0.39;RGB[185]=0.39;
         RGB[186]=0.38;RGB[187]=0.38;RGB[188]=0.38;
         RGB[189]=0.37;RGB[190]=0.37;RGB[191]=0.37;
         RGB[192]=0.36;RGB[193]=0.36;RGB[194]=0.36;
         RGB[195]=0.35;RGB[196]=0.35;RGB[197]=0.35;
         RGB[198]=0.34;RGB[199]=0.34;RGB[200]=0.34;
         RGB[201]=0.33;RGB[202]=0.33;RGB[203]=0.33;
         RGB[204]=0.32;RGB[205]=0.32;RGB[206]=0.32;
         RGB[207]=0.31;RGB[208]=0.31;RGB[209]=0.31;
         RGB[210]=0.30;RGB[211]=0.30;RGB[212]=0.30;
         RGB[213]=0.29;RGB[214]=0.29;RGB[215]=0.29;
         RGB[216]=0.28;RGB[217]=0.28;RGB[218]=0.28;
         RGB[219]=0.27;RGB[220]=0.27;RGB[221]=0.27;
         RGB[222]=0.26;RGB[223]=0.26;RGB[224]=0.26;
         RGB[225]=0.25;RGB[226]=0.25;RGB[227]=0.25;
         RGB[228]=0.24;RGB[229]=0.24;RGB[230]=0.24;
         RGB[231]=0.23;RGB[232]=0.23;RGB[233]=0.23;
         RGB[234]=0.22;RGB[235]=0.22;RGB[236]=0.22;
         RGB[237]=0.21;RGB[238]=0.21;RGB[239]=0.21;
         RGB[240]=0.20;RGB[241]=0.20;RGB[242]=0.20;
         RGB[243]=0.19;RGB[244]=0.19;RGB[245]=0.19;
         RGB[246]=0.18;RGB[247]=0.18;RGB[248]=0.18;
         RGB[249]=0.17;RGB[250]=0.17;RGB[251]=0.17;
         RGB[252]=0.16;RGB[253]=0.16;RGB[254]=0.16;
         RGB[255]=0.15;RGB[256]=0.15;RGB[257]=0.15;
         RGB[258]=0.14;RGB[259]=0.14;RGB[260]=0.14;
         RGB[261]=0.13;RGB[262]=0.13;RGB[263]=0.13;
         RGB[264]=0.12;RGB[265]=0.12;RGB[266]=0.12;
         RGB[267]=0.11;RGB[268]=0.11;RGB[269]=0.11;
         RGB[270]=0.10;RGB[271]=0.10;RGB[272]=0.10;
         RGB[273]=0.09;RGB[274]=0.09;RGB[275]=0.09;
         RGB[276]=0.08;RGB[277]=0.08;RGB[278]=0.08;
         RGB[279]=0.07;RGB[280]=0.07;RGB[281]=0.07;
         RGB[282]=0.06;RGB[283]=0.06;RGB[284]=0.06;
         RGB[285]=0.05;RGB[286]=0.05;RGB[287]=0.05;
         RGB[288]=0.04;RGB[289]=0.04;RGB[290]=0.04;
         RGB[291]=0.03;RGB[292]=0.03;RGB[293]=0.03;
         RGB[294]=0.02;RGB[295]=0.02;RGB[296]=0.02;
         RGB[297]=0.01;RGB[298]=0.01;RGB[299]=0.01;
         break;
      
      // 256 grays, used by slot 3. This is the largest hand-free table: it is generated by a loop
      // instead of listing each value.
      case 11:
   //256
         for (int i=0;i<256 ;i++) {
            // 0.0039215 is just under 1/255, so i*0.0039215*255 = i*0.99998 falls just below i for
            // every i from 1 up. The callers' truncating cast then gives 0, 0, 1, 2 … 254 for i =
            // 0, 1, 2, 3 … 255.
            RGB[i*3+0]=(i)*0.0039215;RGB[i*3+1]=(i)*0.0039215;RGB[i*3+2]=(i)*0.0039215;
         }
         
         break;
      
      // 38 colors, used by slot 2, in steps of 1/19. Entry k up to 18 has R = (19-k)/19, and
      // entries 19 to 37 have G = (k-18)/19. Example: entry 10 gives R = 9/19 ≈ 0.474, written as
      // (int)120.8 = 120.
      case 12:
         // red fading to black, then green rising from black
         RGB[0]=1.0;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.9473684210526316;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.8947368421052633;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.8421052631578947;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.7894736842105263;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=0.736842105263158;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.6842105263157896;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.631578947368421;RGB[22]=0.0;RGB[23]=0.0;
         RGB[24]=0.5789473684210527;RGB[25]=0.0;RGB[26]=0.0;
         RGB[27]=0.5263157894736843;RGB[28]=0.0;RGB[29]=0.0;
         RGB[30]=0.4736842105263158;RGB[31]=0.0;RGB[32]=0.0;
         RGB[33]=0.4210526315789474;RGB[34]=0.0;RGB[35]=0.0;
         RGB[36]=0.368421052631579;RGB[37]=0.0;RGB[38]=0.0;
         RGB[39]=0.31578947368421056;RGB[40]=0.0;RGB[41]=0.0;
         RGB[42]=0.26315789473684215;RGB[43]=0.0;RGB[44]=0.0;
         RGB[45]=0.2105263157894737;RGB[46]=0.0;RGB[47]=0.0;
         RGB[48]=0.15789473684210525;RGB[49]=0.0;RGB[50]=0.0;
         RGB[51]=0.10526315789473684;RGB[52]=0.0;RGB[53]=0.0;
         RGB[54]=0.05263157894736842;RGB[55]=0.0;RGB[56]=0.0;
         RGB[57]=0.0;RGB[58]=0.05263157894736842;RGB[59]=0.0;
         RGB[60]=0.0;RGB[61]=0.10526315789473684;RGB[62]=0.0;
         RGB[63]=0.0;RGB[64]=0.15789473684210525;RGB[65]=0.0;
         RGB[66]=0.0;RGB[67]=0.2105263157894737;RGB[68]=0.0;
         RGB[69]=0.0;RGB[70]=0.26315789473684215;RGB[71]=0.0;
         RGB[72]=0.0;RGB[73]=0.31578947368421056;RGB[74]=0.0;
         RGB[75]=0.0;RGB[76]=0.368421052631579;RGB[77]=0.0;
         RGB[78]=0.0;RGB[79]=0.4210526315789474;RGB[80]=0.0;
         RGB[81]=0.0;RGB[82]=0.4736842105263158;RGB[83]=0.0;
         RGB[84]=0.0;RGB[85]=0.5263157894736843;RGB[86]=0.0;
         RGB[87]=0.0;RGB[88]=0.5789473684210527;RGB[89]=0.0;
         RGB[90]=0.0;RGB[91]=0.631578947368421;RGB[92]=0.0;
         RGB[93]=0.0;RGB[94]=0.6842105263157896;RGB[95]=0.0;
         RGB[96]=0.0;RGB[97]=0.736842105263158;RGB[98]=0.0;
         RGB[99]=0.0;RGB[100]=0.7894736842105263;RGB[101]=0.0;
         RGB[102]=0.0;RGB[103]=0.8421052631578947;RGB[104]=0.0;
         RGB[105]=0.0;RGB[106]=0.8947368421052633;RGB[107]=0.0;
         RGB[108]=0.0;RGB[109]=0.9473684210526316;RGB[110]=0.0;
         RGB[111]=0.0;RGB[112]=1.0;RGB[113]=0.0;
         
         break;
      
      // 9 colors: navy, blue, light blue, pale blue, pale green at the centre, pink, rose, then
      // red-brown and dark red. The shades mirror each other around entry 4.
      case 13:
   
         RGB[0]=0.0;RGB[1]=0.0;RGB[2]=0.3;
         RGB[3]=0.0;RGB[4]=0.0;RGB[5]=0.565;
         RGB[6]=0.2;RGB[7]=0.4;RGB[8]=1.0;
         RGB[9]=0.6;RGB[10]=0.8;RGB[11]=1.0;
         RGB[12]=0.8;RGB[13]=1.0;RGB[14]=0.8;
         RGB[15]=1.0;RGB[16]=0.6;RGB[17]=0.8;
         RGB[18]=1.0;RGB[19]=0.2;RGB[20]=0.4;
         RGB[21]=0.565;RGB[22]=0.0;RGB[23]=0.0;
         RGB[24]=0.3;RGB[25]=0.0;RGB[26]=0.0;
         break;
   
      // 16 separate colors rather than a ramp, used by slot 4: red, dark green, blue, yellow,
      // cyan, magenta, gray and mixed tones, ending in white. Each stretched column is about 12
      // pixels wide with hard edges.
      case 14:
   
         RGB[0]=1.0;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.0;RGB[4]=0.5;RGB[5]=0.0;
         RGB[6]=0.0;RGB[7]=0.0;RGB[8]=1.0;
         RGB[9]=1.0;RGB[10]=1.0;RGB[11]=0.0;
         RGB[12]=0.0;RGB[13]=1.0;RGB[14]=1.0;
         RGB[15]=1.0;RGB[16]=0.0;RGB[17]=1.0;
         RGB[18]=0.5;RGB[19]=0.5;RGB[20]=0.5;
         RGB[21]=1.0;RGB[22]=0.5;RGB[23]=0.0;
         RGB[24]=0.5;RGB[25]=0.0;RGB[26]=0.5;
         RGB[27]=0.5;RGB[28]=1.0;RGB[29]=0.0;
         RGB[30]=0.5;RGB[31]=0.25;RGB[32]=0.25;
         RGB[33]=0.5;RGB[34]=0.5;RGB[35]=0.0;
         RGB[36]=0.25;RGB[37]=0.5;RGB[38]=0.5;
         RGB[39]=1.0;RGB[40]=0.5;RGB[41]=0.5;
         RGB[42]=1.0;RGB[43]=1.0;RGB[44]=0.0;
         RGB[45]=1.0;RGB[46]=1.0;RGB[47]=1.0;
   
         break;
            
      // 15 separate colors, among them a 0.75 gray at entry 4 and black at entry 6.
      case 15:
         RGB[0]=0.0;RGB[1]=0.0;RGB[2]=1.0;
         RGB[3]=1.0;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.0;RGB[7]=1.0;RGB[8]=0.0;
         RGB[9]=1.;RGB[10]=1.;RGB[11]=0.0;
         
         RGB[12]=0.75;RGB[13]=0.75;RGB[14]=0.75;
         
         RGB[15]=0.7;RGB[16]=0.0;RGB[17]=0.7;
         RGB[18]=0.0;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.0;RGB[22]=0.75;RGB[23]=0.0;
         RGB[24]=0.0;RGB[25]=1.0;RGB[26]=1.0;
         RGB[27]=0.0;RGB[28]=0.0;RGB[29]=1.0;
         RGB[30]=0.5;RGB[31]=0.0;RGB[32]=0.5;
         RGB[33]=1.;RGB[34]=0.0;RGB[35]=1.0;
         RGB[36]=1.0;RGB[37]=0.0;RGB[38]=0.0;
         
         RGB[39]=1.0;RGB[40]=0.0;RGB[41]=1.0;
         RGB[42]=1.;RGB[43]=0.0;RGB[44]=0.0;
         break;
      
      // plot_type[16] is also 38, so the same array size serves either id.
      case 16:
         // same table as case 12
         RGB[0]=1.0;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.9473684210526316;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=0.8947368421052633;RGB[7]=0.0;RGB[8]=0.0;
         RGB[9]=0.8421052631578947;RGB[10]=0.0;RGB[11]=0.0;
         RGB[12]=0.7894736842105263;RGB[13]=0.0;RGB[14]=0.0;
         RGB[15]=0.736842105263158;RGB[16]=0.0;RGB[17]=0.0;
         RGB[18]=0.6842105263157896;RGB[19]=0.0;RGB[20]=0.0;
         RGB[21]=0.631578947368421;RGB[22]=0.0;RGB[23]=0.0;
         RGB[24]=0.5789473684210527;RGB[25]=0.0;RGB[26]=0.0;
         RGB[27]=0.5263157894736843;RGB[28]=0.0;RGB[29]=0.0;
         RGB[30]=0.4736842105263158;RGB[31]=0.0;RGB[32]=0.0;
         RGB[33]=0.4210526315789474;RGB[34]=0.0;RGB[35]=0.0;
         RGB[36]=0.368421052631579;RGB[37]=0.0;RGB[38]=0.0;
         RGB[39]=0.31578947368421056;RGB[40]=0.0;RGB[41]=0.0;
         RGB[42]=0.26315789473684215;RGB[43]=0.0;RGB[44]=0.0;
         RGB[45]=0.2105263157894737;RGB[46]=0.0;RGB[47]=0.0;
         RGB[48]=0.15789473684210525;RGB[49]=0.0;RGB[50]=0.0;
         RGB[51]=0.10526315789473684;RGB[52]=0.0;RGB[53]=0.0;
         RGB[54]=0.05263157894736842;RGB[55]=0.0;RGB[56]=0.0;
         RGB[57]=0.0;RGB[58]=0.05263157894736842;RGB[59]=0.0;
         RGB[60]=0.0;RGB[61]=0.10526315789473684;RGB[62]=0.0;
         RGB[63]=0.0;RGB[64]=0.15789473684210525;RGB[65]=0.0;
         RGB[66]=0.0;RGB[67]=0.2105263157894737;RGB[68]=0.0;
         RGB[69]=0.0;RGB[70]=0.26315789473684215;RGB[71]=0.0;
         RGB[72]=0.0;RGB[73]=0.31578947368421056;RGB[74]=0.0;
         RGB[75]=0.0;RGB[76]=0.368421052631579;RGB[77]=0.0;
         RGB[78]=0.0;RGB[79]=0.4210526315789474;RGB[80]=0.0;
         RGB[81]=0.0;RGB[82]=0.4736842105263158;RGB[83]=0.0;
         RGB[84]=0.0;RGB[85]=0.5263157894736843;RGB[86]=0.0;
         RGB[87]=0.0;RGB[88]=0.5789473684210527;RGB[89]=0.0;
         RGB[90]=0.0;RGB[91]=0.631578947368421;RGB[92]=0.0;
         RGB[93]=0.0;RGB[94]=0.6842105263157896;RGB[95]=0.0;
         RGB[96]=0.0;RGB[97]=0.736842105263158;RGB[98]=0.0;
         RGB[99]=0.0;RGB[100]=0.7894736842105263;RGB[101]=0.0;
         RGB[102]=0.0;RGB[103]=0.8421052631578947;RGB[104]=0.0;
         RGB[105]=0.0;RGB[106]=0.8947368421052633;RGB[107]=0.0;
         RGB[108]=0.0;RGB[109]=0.9473684210526316;RGB[110]=0.0;
         RGB[111]=0.0;RGB[112]=1.0;RGB[113]=0.0;
         
         break;
      
      // 100 colors: red rises from 0.32 to 1.0 over entries 0 to 16, then G and B rise to 0.99,
      // giving near white at entry 49. The second half fades R and G out against full blue and
      // ends in blue dropping to 0.34 at entry 99. The assignment order inside each line does not
      // matter.
      case 17:
         
         RGB[0]=0.32;RGB[2]=0.0;RGB[1]=0.0;
         RGB[3]=0.38;RGB[5]=0.0;RGB[4]=0.0;
         RGB[6]=0.44;RGB[8]=0.0;RGB[7]=0.0;
         RGB[9]=0.48;RGB[11]=0.0;RGB[10]=0.0;
         RGB[12]=0.52;RGB[14]=0.0;RGB[13]=0.0;
         RGB[15]=0.56;RGB[17]=0.0;RGB[16]=0.0;
         RGB[18]=0.60;RGB[20]=0.0;RGB[19]=0.0;
         RGB[21]=0.64;RGB[23]=0.0;RGB[22]=0.0;
         RGB[24]=0.68;RGB[26]=0.0;RGB[25]=0.0;
         RGB[27]=0.72;RGB[29]=0.0;RGB[28]=0.0;
         RGB[30]=0.76;RGB[32]=0.0;RGB[31]=0.0;
         RGB[33]=0.80;RGB[35]=0.0;RGB[34]=0.0;
         RGB[36]=0.84;RGB[38]=0.0;RGB[37]=0.0;
         RGB[39]=0.88;RGB[41]=0.0;RGB[40]=0.0;
         RGB[42]=0.92;RGB[44]=0.0;RGB[43]=0.0;
         RGB[45]=0.96;RGB[47]=0.0;RGB[46]=0.0;
         RGB[48]=1.0;RGB[50]=0.0;RGB[49]=0.0;
         RGB[51]=1.0;RGB[53]=0.04;RGB[52]=0.04;
         RGB[54]=1.0;RGB[56]=0.07;RGB[55]=0.07;
         RGB[57]=1.0;RGB[59]=0.1;RGB[58]=0.1;
         RGB[60]=1.0;RGB[62]=0.13;RGB[61]=0.13;
         RGB[63]=1.0;RGB[65]=0.16;RGB[64]=0.16;
         RGB[66]=1.0;RGB[68]=0.19;RGB[67]=0.19;
         RGB[69]=1.0;RGB[71]=0.22;RGB[70]=0.22;
         RGB[72]=1.0;RGB[74]=0.25;RGB[73]=0.25;
         RGB[75]=1.0;RGB[77]=0.28;RGB[76]=0.28;
         RGB[78]=1.0;RGB[80]=0.31;RGB[79]=0.31;
         RGB[81]=1.0;RGB[83]=0.34;RGB[82]=0.34;
         RGB[84]=1.0;RGB[86]=0.37;RGB[85]=0.37;
         RGB[87]=1.0;RGB[89]=0.4;RGB[88]=0.4;
         RGB[90]=1.0;RGB[92]=0.43;RGB[91]=0.43;
         RGB[93]=1.0;RGB[95]=0.46;RGB[94]=0.46;
         RGB[96]=1.0;RGB[98]=0.49;RGB[97]=0.49;
         RGB[99]=1.0;RGB[101]=0.52;RGB[100]=0.52;
         RGB[102]=1.0;RGB[104]=0.55;RGB[103]=0.55;
         RGB[105]=1.0;RGB[107]=0.58;RGB[106]=0.58;
         RGB[108]=1.0;RGB[110]=0.61;RGB[109]=0.61;
         RGB[111]=1.0;RGB[113]=0.64;RGB[112]=0.64;
         RGB[114]=1.0;RGB[116]=0.67;RGB[115]=0.67;
         RGB[117]=1.0;RGB[119]=0.7;RGB[118]=0.7;
         RGB[120]=1.0;RGB[122]=0.73;RGB[121]=0.73;
         RGB[123]=1.0;RGB[125]=0.76;RGB[124]=0.76;
         RGB[126]=1.0;RGB[128]=0.79;RGB[127]=0.79;
         RGB[129]=1.0;RGB[131]=0.82;RGB[130]=0.82;
         RGB[132]=1.0;RGB[134]=0.85;RGB[133]=0.85;
         RGB[135]=1.0;RGB[137]=0.88;RGB[136]=0.88;
         RGB[138]=1.0;RGB[140]=0.91;RGB[139]=0.91;
         RGB[141]=1.0;RGB[143]=0.94;RGB[142]=0.94;
         RGB[144]=1.0;RGB[146]=0.97;RGB[145]=0.97;
         RGB[147]=1.0;RGB[149]=0.99;RGB[148]=0.99;
         RGB[150]=1.0*0.99;RGB[152]=1.0*0.99;RGB[151]=1.0;
         RGB[153]=1.0*0.97;RGB[154]=1.0*0.97;RGB[155]=1.0;
         RGB[156]=1.0*0.94;RGB[157]=1.0*0.94;RGB[158]=1.0;
         RGB[159]=1.0*0.91;RGB[160]=1.0*0.91;RGB[161]=1.0;
         RGB[162]=1.0*0.88;RGB[163]=1.0*0.88;RGB[164]=1.0;
         RGB[165]=1.0*0.85;RGB[166]=1.0*0.85;RGB[167]=1.0;
         RGB[168]=1.0*0.82;RGB[169]=1.0*0.82;RGB[170]=1.0;
         RGB[171]=1.0*0.79;RGB[172]=1.0*0.79;RGB[173]=1.0;
         RGB[174]=1.0*0.76;RGB[175]=1.0*0.76;RGB[176]=1.0;
         RGB[177]=1.0*0.73;RGB[178]=1.0*0.73;RGB[179]=1.0;
         RGB[180]=1.0*0.70;RGB[181]=1.0*0.70;RGB[182]=1.0;
         RGB[183]=1.0*0.67;RGB[184]=1.0*0.67;RGB[185]=1.0;
         RGB[186]=1.0*0.64;RGB[187]=1.0*0.64;RGB[188]=1.0;
         RGB[189]=1.0*0.61;RGB[190]=1.0*0.61;RGB[191]=1.0;
         RGB[192]=1.0*0.58;RGB[193]=1.0*0.58;RGB[194]=1.0;
         RGB[195]=1.0*0.55;RGB[196]=1.0*0.55;RGB[197]=1.0;
         RGB[198]=1.0*0.52;RGB[199]=1.0*0.52;RGB[200]=1.0;
         RGB[201]=1.0*0.49;RGB[202]=1.0*0.49;RGB[203]=1.0;
         RGB[204]=1.0*0.46;RGB[205]=1.0*0.46;RGB[206]=1.0;
         RGB[207]=1.0*0.43;RGB[208]=1.0*0.43;RGB[209]=1.0;
         RGB[210]=1.0*0.40;RGB[211]=1.0*0.40;RGB[212]=1.0;
         RGB[213]=1.0*0.37;RGB[214]=1.0*0.37;RGB[215]=1.0;
         RGB[216]=1.0*0.34;RGB[217]=1.0*0.34;RGB[218]=1.0;
         RGB[219]=1.0*0.31;RGB[220]=1.0*0.31;RGB[221]=1.0;
         RGB[222]=1.0*0.28;RGB[223]=1.0*0.28;RGB[224]=1.0;
         RGB[225]=1.0*0.25;RGB[226]=1.0*0.25;RGB[227]=1.0;
         RGB[228]=1.0*0.22;RGB[229]=1.0*0.22;RGB[230]=1.0;
         RGB[231]=1.0*0.19;RGB[232]=1.0*0.19;RGB[233]=1.0;
         RGB[234]=1.0*0.16;RGB[235]=1.0*0.16;RGB[236]=1.0;
         RGB[237]=1.0*0.13;RGB[238]=1.0*0.13;RGB[239]=1.0;
         RGB[240]=1.0*0.01;RGB[241]=1.0*0.01;RGB[242]=1.0;
         RGB[243]=0.07;RGB[244]=0.07;RGB[245]=1.0;
         RGB[246]=0.04;RGB[247]=0.04;RGB[248]=1.0;
         RGB[249]=0.00;RGB[250]=0.00;RGB[251]=1.0;
         RGB[252]=0.0;RGB[253]=0.0;RGB[254]=0.96;
         RGB[255]=0.0;RGB[256]=0;RGB[257]=0.92;
         RGB[258]=0;RGB[259]=0.0;RGB[260]=0.88;
         RGB[261]=0.0;RGB[262]=0;RGB[263]=0.84;
         RGB[264]=0;RGB[265]=0.0;RGB[266]=0.80;
         RGB[267]=0;RGB[268]=0.0;RGB[269]=0.76;
         RGB[270]=0;RGB[271]=0.0;RGB[272]=0.72;
         RGB[273]=0;RGB[274]=0.0;RGB[275]=0.68;
         RGB[276]=0;RGB[277]=0.0;RGB[278]=0.64;
         RGB[279]=0;RGB[280]=0.0;RGB[281]=0.60;
         RGB[282]=0;RGB[283]=0.0;RGB[284]=0.56;
         RGB[285]=0;RGB[286]=0.0;RGB[287]=0.52;
         RGB[288]=0;RGB[289]=0.0;RGB[290]=0.48;
         RGB[291]=0;RGB[292]=0.0;RGB[293]=0.44;
         RGB[294]=0;RGB[295]=0.0;RGB[296]=0.38;
         RGB[297]=0;RGB[298]=0.0;RGB[299]=0.34;
         
         break;
      
      // 9 colors, used by slot 7: dark red, red, two pinks, white at the centre entry 4, then
      // light green through green to dark green. makeBarData mirrors it, so dark green ends up at
      // the left.
      case 18:
         RGB[0]=0.32;RGB[1]=0.0;RGB[2]=0.0;
         RGB[3]=0.75;RGB[4]=0.0;RGB[5]=0.0;
         RGB[6]=1.0;RGB[7]=0.35;RGB[8]=0.35;
         RGB[9]=1.0;RGB[10]=0.55;RGB[11]=0.55;
         RGB[12]=1.0;RGB[13]=1.0;RGB[14]=1.0;
         RGB[15]=0.55;RGB[16]=1.;RGB[17]=0.55;
         RGB[18]=0.35;RGB[19]=1.0;RGB[20]=0.35;
         RGB[21]=0.0;RGB[22]=0.75;RGB[23]=0.0;
         RGB[24]=0.;RGB[25]=0.32;RGB[26]=0.0;
         break;
   
      // The same 256-gray ramp as case 11, with the same truncation: the written values run 0, 0,
      // 1 … 254.
      case 19:
         for (int i=0;i<256 ;i++) {
            RGB[i*3+0]=(i)*0.0039215;
            RGB[i*3+1]=(i)*0.0039215;
            RGB[i*3+2]=(i)*0.0039215;
         }
         break;
      
      // 9 colors, written from the last entry down. In entry order they are white, pale yellow,
      // light yellow, yellow, light blue, blue, green, red and lavender.
      case 20:
         
         RGB[24]=0.8;RGB[25]=0.8;RGB[26]=1;
         RGB[21]=1;RGB[22]=0;RGB[23]=0;
        
         RGB[18]=0;RGB[19]=1;RGB[20]=0;
         RGB[15]=0;RGB[16]=0;RGB[17]=1;
         RGB[12]=0.5;RGB[13]=0.5;RGB[14]=1;
         RGB[9]=1;RGB[10]=1;RGB[11]=0;
         RGB[6]=1;RGB[7]=1;RGB[8]=0.5;
         RGB[3]=1.0;RGB[4]=1;RGB[5]=0.7;
         RGB[0]=1.0;RGB[1]=1;RGB[2]=1;
         break;
      
      // 3 colors, used by slot 5: blue, yellow, red. After makeBarData's mirroring the 3-pixel
      // image reads red, yellow, blue, and each column is stretched to about 66 pixels.
      case 21:
         RGB[0]=0.0;RGB[1]=0;RGB[2]=1.0;
         RGB[3]=1;RGB[4]=1;RGB[5]=0;
         RGB[6]=1.0;RGB[7]=0;RGB[8]=0.0;
         break;
      
      // 4 colors, used by slot 6: red, blue, dark green (G 0.5) and yellow.
      case 22:
         RGB[0]=1.0;RGB[1]=0;RGB[2]=0.0;
         RGB[3]=0;RGB[4]=0;RGB[5]=1;
         RGB[6]=0.0;RGB[7]=0.5;RGB[8]=0;
         RGB[9]=1;RGB[10]=1;RGB[11]=0;
         break;
      
      // 400 colors in four 100-entry blocks, used by slot 8. Block i starts at array index 300*i.
      // Blocks 0, 1 and 2 are blue, green and red families, and block 3 is a gray ramp.
      case 23:
         // Entry number is 100*i + j, so j*3 + 300*i is its R index. Example: block 2, j = 5 is
         // entry 205, with R at index 615.
         for (int i=0;i<4 ;i++) { //RGBBAR
            for (int j=0;j<100 ;j++) {
               
               // Gray block: 0.01*j runs from black at j = 0 to 0.99 at j = 99. After mirroring it
               // fills columns 0 to 99, light on the left.
               if (i==3) {
                  RGB[j*3+0+300*i]=0.01*j;RGB[j*3+1+300*i]=0.01*j;RGB[j*3+2+300*i]=0.01*j;
               }
               
               else if (i==2) {
                  // The first 34 entries raise only the family channel, from 0.32 up to 0.98 at j
                  // = 33 in 0.02 steps, with the other two channels at 0.
                  if (j<34) {
                     RGB[j*3+0+300*i]=0.32+0.02*j;RGB[j*3+1+300*i]=0;RGB[j*3+2+300*i]=0;
                  }
                  
                  else if (j>=34 && j<99) {
                     // Entries 34 to 98 hold the family channel at 1 and lift the other two by
                     // 0.015 per step. They run from 0 at j = 34 to 0.96 at j = 98, fading toward
                     // white.
                     RGB[j*3+0+300*i]=1;RGB[j*3+1+300*i]=0.015*(j-34);RGB[j*3+2+300*i]=0.015*(j-34);
                  }
                  
                  else if (j==99) {
                     // The last entry of every color block is pure white. With makeBarData's
                     // mirroring, each block's white column sits right beside the darkest column
                     // of the next block, for example white at column 100 next to black at column
                     // 99.
                     RGB[j*3+0+300*i]=1;RGB[j*3+1+300*i]=1;RGB[j*3+2+300*i]=1;
                  }
               }
               
               
               
               else if (i==1) {
                  // Green family: the same thresholds as the red block, with G as the main
                  // channel, at entries 100 to 199.
                  if (j<34) {
                     RGB[j*3+0+300*i]=0;RGB[j*3+1+300*i]=0.32+0.02*j;RGB[j*3+2+300*i]=0;
                  }
                  
                  else if (j>=34 && j<99) {
                     RGB[j*3+0+300*i]=0.015*(j-34);RGB[j*3+1+300*i]=1;RGB[j*3+2+300*i]=0.015*(j-34);
                  }
                  
                  else if (j==99) {
                     RGB[j*3+0+300*i]=1;RGB[j*3+1+300*i]=1;RGB[j*3+2+300*i]=1;
                  }
               }
               
             
               
               else if (i==0) {
                  // Blue family at entries 0 to 99. After mirroring it fills the rightmost 100
                  // columns, 300 to 399, with its darkest blue in column 399.
                  if (j<34) {
                     RGB[j*3+0+300*i]=0;RGB[j*3+1+300*i]=0;RGB[j*3+2+300*i]=0.32+0.02*j;
                  }
                  
                  else if (j>=34 && j<99) {
                     RGB[j*3+0+300*i]=0.015*(j-34);RGB[j*3+1+300*i]=0.015*(j-34);RGB[j*3+2+300*i]=1;
                  }
                  
                  else if (j==99) {
                     RGB[j*3+0+300*i]=1;RGB[j*3+1+300*i]=1;RGB[j*3+2+300*i]=1;
                  }
               }
            }
         }
         break;
      
      // 400 colors in four 100-entry blocks with no dark segment, used by slot 9. The blue, green
      // and red blocks hold their channel at 1 and raise the others by 0.01 per entry, from the
      // pure color to a 0.99 pastel. Block 3 is the black-to-0.99 gray ramp.
      case 24:
   
         for (int i=0;i<4 ;i++) { //RGBBAR
            for (int j=0;j<100 ;j++) {
               
               if (i==3) {
                  RGB[j*3+0+300*i]=0.01*j;RGB[j*3+1+300*i]=0.01*j;RGB[j*3+2+300*i]=0.01*j;
               }
                else if (i==2) {
                  // Red block: j = 0 is pure red and j = 99 is (1, 0.99, 0.99), written as (255,
                  // 252, 252).
                  RGB[j*3+0+300*i]=1;RGB[j*3+1+300*i]=0.01*j;RGB[j*3+2+300*i]=0.01*j;
               }
                else if (i==1) {
                  RGB[j*3+0+300*i]=0.01*j;RGB[j*3+1+300*i]=1;RGB[j*3+2+300*i]=0.01*j;
                  
               }
                else if (i==0) {
                  RGB[j*3+0+300*i]=0.01*j;RGB[j*3+1+300*i]=0.01*j;RGB[j*3+2+300*i]=1;
               }
            }
         }
         
         break;
      
      // 400 colors, used by slot 10, the falling counterpart of case 24. Every block starts at 1
      // and drops 0.01 per entry to 0.01. Block 3 does this in gray, and blocks 0 to 2 in their
      // own channel only, so each color block runs from the pure color to near black.
      case 25:
   
         for (int i=0;i<4 ;i++) { //RGBBAR
            for (int j=0;j<100 ;j++) {
               
               if (i==3) {
                  // j = 0 gives 1.0 and j = 99 gives 0.01, written as 255 and (int)2.55 = 2.
                  RGB[j*3+0+300*i]=1-0.01*j;RGB[j*3+1+300*i]=1-0.01*j;RGB[j*3+2+300*i]=1-0.01*j;
               }
                else if (i==2) {
                  RGB[j*3+0+300*i]=1-0.01*j;RGB[j*3+1+300*i]=0;RGB[j*3+2+300*i]=0;
               }
                else if (i==1) {
                  RGB[j*3+0+300*i]=0;RGB[j*3+1+300*i]=1-0.01*j;RGB[j*3+2+300*i]=0;
                  
               }
                else if (i==0) {
                  RGB[j*3+0+300*i]=0;RGB[j*3+1+300*i]=0;RGB[j*3+2+300*i]=1-0.01*j;
               }
            }
         }
         break;
      
      // 350 colors in seven 50-entry blocks, each starting at array index 150*i and falling with
      // j. In order they are cyan, violet (R from 0.5, B from 1), half-strength yellow, blue,
      // green, red and gray. 7 × 50 matches plot_type[26] = 350.
      case 26:
   
         for (int i=0;i<7 ;i++) { //RGBBAR
            for (int j=0;j<50 ;j++) {
               
               // Full-strength blocks fall by 0.02 per entry, from 1.0 at j = 0 to 0.02 at j = 49.
               if (i==6) {
                  RGB[j*3+0+150*i]=1-0.02*j;RGB[j*3+1+150*i]=1-0.02*j;RGB[j*3+2+150*i]=1-0.02*j;
               }
                else if (i==5) {
                  RGB[j*3+0+150*i]=1-0.02*j;RGB[j*3+1+150*i]=0;RGB[j*3+2+150*i]=0;
               }
                else if (i==4) {
                  RGB[j*3+0+150*i]=0;RGB[j*3+1+150*i]=1-0.02*j;RGB[j*3+2+150*i]=0;
               }
                else if (i==3) {
                  RGB[j*3+0+150*i]=0;RGB[j*3+1+150*i]=0;RGB[j*3+2+150*i]=1-0.02*j;
               }
                else if (i==2) {
                  // The half-strength block uses 0.5 - 0.01*j, which reaches 0.01 at j = 49. That
                  // is the same relative fall as 1 - 0.02*j in the full-strength blocks.
                  RGB[j*3+0+150*i]=0.5-0.01*j;RGB[j*3+1+150*i]=0.5-0.01*j;RGB[j*3+2+150*i]=0;
                  
               }
                else if (i==1) {
                  // Violet block: R falls from 0.5 and B from 1.0 at the same relative rate, so
                  // the hue stays fixed while it darkens.
                  RGB[j*3+0+150*i]=0.5-0.01*j;RGB[j*3+1+150*i]=0;RGB[j*3+2+150*i]=1-0.02*j;
                  
               }
                else if (i==0) {
                  RGB[j*3+0+150*i]=0;RGB[j*3+1+150*i]=1-0.02*j;RGB[j*3+2+150*i]=1-0.02*j;
               }
            }
         }
         break;
      
      // 4 colors, written last entry first. In entry order they are violet (0.5, 0, 1), magenta,
      // cyan and white.
      case 27:
   
         RGB[9]=1;RGB[10]=1;RGB[11]=1;
         RGB[6]=0;RGB[7]=1;RGB[8]=1;
         RGB[3]=1;RGB[4]=0;RGB[5]=1;
         RGB[0]=0.5;RGB[1]=0;RGB[2]=1;
         
         break;
      
      // Same as case 27, except the last entry is 0.6 gray instead of white.
      case 28:
         RGB[9]=0.6;RGB[10]=0.6;RGB[11]=0.6;
         RGB[6]=0;RGB[7]=1;RGB[8]=1;
         RGB[3]=1;RGB[4]=0;RGB[5]=1;
         RGB[0]=0.5;RGB[1]=0;RGB[2]=1;
         
         break;
      }
      
      
   
   }


}
