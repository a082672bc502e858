/*
 * Draws a list of text labels in a Swing panel, in a chosen display order, with optional highlight
 * bands for selected rows and a colored bar beside each label. Callers load names with setName,
 * set the order with givenOrdering or givenOrderingNOchange, and set row height and font size
 * before painting. paint reads the font flag from the adaptee, so setAdaptee must be called first.
 * The alignment character given at construction picks the layout: 'l' left-aligned, 't' rotated,
 * 'y' translated and rotated, 'c' draws nothing, and any other value right-aligned. setCID
 * supplies per-name codes that ColorList turns into half-transparent bar colors.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.JTable;

public class TextDisplay extends JPanel{
	private static final long serialVersionUID = 1L;
	String []name;
	String []Origname;
	int length;
	/**
	 * Row height in pixels; display row i spans from i*NameRatio+1 down by NameRatio.
	 */
	double NameRatio;
	/**
	 * Overwritten by calculateNameWidth on every paint, so a value given through setNameWidth is
	 * replaced before it is drawn with.
	 */
	int NameWidth;
	int fontsize=1;
	/**
	 * Display row i shows name[given_ordering[i]], so every entry must be a valid index into name
	 * and the array must hold at least length entries.
	 */
	int []given_ordering;
	/**
	 * Holds display row positions; paint multiplies them by NameRatio and saveID uses them as
	 * table rows.
	 */
	int []SelectedIndex=null;
	int no_select=0;
	int []id=null;
	int colorID=0;
	char alignment;
	int addOneAt;
	int tr_x=100;
	int tr_y=100;
	CalraVio_2 adaptee;
	
	public TextDisplay(){
		super();
	};
	
	public TextDisplay(char a){
		super();
		alignment=a;
	};

	public void setAdaptee(CalraVio_2 ptr){
		adaptee=ptr;	
		}
	
	/**
	 * Copies the first len entries of ord and also resets length, which paint uses to bound its
	 * loops over name, so name needs at least len entries.
	 */
	public void givenOrdering( int []ord, int len)
	{
		length=len;
		given_ordering=new int[length];
		System.arraycopy(ord,0,given_ordering, 0, length);

	};
	
	/**
	 * Identity order, e.g. len 3 gives {0,1,2}, showing the names as stored.
	 */
	public void givenOrderingNOchange( int len)
	{
		given_ordering=new int[len];
		for (int i=0;i<len;i++) given_ordering[i]=i;
		length=len;
	};
	
	// widest name in the current font plus a margin for the color bar
	private void calculateNameWidth(Graphics2D cg){

		// Needs the font already set on cg; e.g. a widest name of 50 px gives NameWidth 62,
		// leaving x 0..6 for the color bar and a highlight band of 56 px from x 7.
		FontRenderContext frc = cg.getFontRenderContext();
		int width=0;
		for(int i=0; i < length ; i++){
			Rectangle2D bounds = cg.getFont().getStringBounds(name[given_ordering[i]],frc);
			int tmp=(int)bounds.getWidth();
			if(tmp>width) width=tmp;
		}
		NameWidth=width+12;
	}

	/**
	 * Keeps only the first no_select0 entries; the array passed in must hold at least that many.
	 */
	public void setSelection(int []InSelectedIndex, int no_select0){
		no_select=no_select0;
		SelectedIndex=new int[no_select];
		System.arraycopy(InSelectedIndex, 0, SelectedIndex, 0, no_select);
	}
	
	public void removeSelection(){
		no_select=0;
		SelectedIndex=null;
	}
	
	/**
	 * Reads column 0 of each selected table row and unboxes it, so that column must hold Integer
	 * values and setSelection must have run first.
	 */
	public void saveID(JTable jT){
		id=new int[no_select];				
		for(int i=0;i<no_select;i++){
			id[i]=(Integer)jT.getValueAt(SelectedIndex[i], 0);
		}
	}
	
	Color ColorB=Color.green;
	Color ColorF=Color.green;
	
	int[] CID=null;

	public void setCID(int[] CIDin) {
		// The array is reused when it is large enough, so entries beyond CIDin.length from an
		// earlier, longer call stay in place.
		if(CID==null || CID.length<CIDin.length) CID=new int[CIDin.length];
		System.arraycopy(CIDin, 0, CID,0, CIDin.length);
	}

	@Override
	public void paint(Graphics g){
		Graphics2D cg=(Graphics2D)g;
		cg.setColor(Color.black);
		cg.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		Font font;
			// The font is rebuilt from fontsize on every paint: Courier New when the adaptee's
			// efont flag is set, otherwise a second named font.
			if(adaptee.efont){
				font=new Font("Courier New", Font.PLAIN, fontsize);
			}else{
				font=new Font("\ufffd\u04e9\ufffd\ufffd\ufffd", Font.PLAIN, fontsize);
			}
			cg.setFont(font);
			// Layout below depends on this recomputed width, so it must follow setFont.
			calculateNameWidth(cg);
		switch(alignment){
			case 'c': break;
			case 'l':{
				// Highlight bands are filled first, then color bars, then text, so the names stay
				// on top of both.
				cg.setColor(new Color(189,207,231));
				int i;
				for(i=0;i<no_select;i++)
						cg.fill(new Rectangle2D.Double(7, SelectedIndex[i]*NameRatio + 1, NameWidth-6, NameRatio));
					if(CID!=null){
						for(i=0;i<length;i++){
							ColorList(given_ordering[i]);					
							cg.setColor(ColorB);
							cg.fill(new Rectangle2D.Double(0, i*NameRatio + 1, 6, NameRatio));
						}
					}
					switch(colorID){
					case 0: cg.setColor(java.awt.Color.black); break;
					case 1: cg.setColor(java.awt.Color.blue); break;
					}
					for(i=0;i<length;i++)
						cg.drawString(name[given_ordering[i]], 0,(int)((i+1)*NameRatio-NameRatio/2+fontsize/2));
					break;}
		case 't':{
			// After turning by -90 degrees, user x = -NameWidth lands at panel y = NameWidth and
			// rows advance along panel x, so names read bottom to top in columns.
			cg.rotate(-Math.PI/2);
			cg.setColor(new Color(189,207,231));
			int i;
			for(i=0;i<no_select;i++)
					cg.fill(new Rectangle2D.Double(-NameWidth, SelectedIndex[i]*NameRatio + 1, NameWidth-6, NameRatio));
				if(CID!=null){
					for(i=0;i<length;i++){
						ColorList(given_ordering[i]);
						cg.setColor(ColorB);
						cg.fill(new Rectangle2D.Double(-NameWidth, i*NameRatio + 1, 6, NameRatio));
					}
				}
				switch(colorID){
				case 0: cg.setColor(java.awt.Color.black); break;
				case 1: cg.setColor(java.awt.Color.blue); break;
				}
				for(i=0;i<length;i++)
					cg.drawString(name[given_ordering[i]],-NameWidth,(int)((i+1)*NameRatio-NameRatio/2+fontsize/2));
				break;}
		case 'y':{
			cg.setColor(java.awt.Color.blue);
			// No highlight bands or bars here; names are drawn in blue starting from the
			// translated point (100,100 unless setTranslate changed it).
			cg.translate(tr_x, tr_y);

			cg.rotate(-Math.PI/2);
			for(int i=0;i<length;i++)
				cg.drawString(name[given_ordering[i]], 0,(int)((i+1)*NameRatio-3));
			break;		
			}
			default:{
				// Default layout draws the same bands and bars as 'l' but ends each name at
				// NameWidth; the widest name then starts at x 12.
				FontRenderContext frc = cg.getFontRenderContext();
				cg.setColor(new Color(189,207,231));
				int i;
				for(i=0;i<no_select;i++)
						cg.fill(new Rectangle2D.Double(7, SelectedIndex[i]*NameRatio + 1, NameWidth-6, NameRatio));
				if(CID!=null){
					for(i=0;i<length;i++){
						ColorList(given_ordering[i]);
						cg.setColor(ColorB);
						cg.fill(new Rectangle2D.Double(0, i*NameRatio + 1, 6, NameRatio));
					}
				}
				cg.setColor(Color.black);
				// names are right-aligned against NameWidth
				for(i=0;i<length;i++) {
					Rectangle2D bounds = cg.getFont().getStringBounds(name[given_ordering[i]],frc);
					float width = (float)bounds.getWidth();
					cg.drawString(name[given_ordering[i]], NameWidth-width,(int)((i+1)*NameRatio-3));
				}
			}
		}
	}

	public void setAddOneAt(int addOneAt){
		this.addOneAt=addOneAt;
	}
	
	/**
	 * Also resets length; calling this and the ordering setters with different lengths leaves
	 * length from the last call.
	 */
	public void setName( String[] InName, int len){
		length=len;
		name=new String[length];
		System.arraycopy(InName, 0, name, 0, length);
	}
	
	public void orderingName(int []ordering){
		// Copies into the existing given_ordering, so givenOrdering or givenOrderingNOchange must
		// have allocated it with at least length entries.
		System.arraycopy(ordering,0,given_ordering,0,length);		
		repaint();
	}
	
	public void setFontSize(int fontsize0){
		// Zero or negative sizes become 1.
		if(fontsize0<=0) fontsize0=1;
		fontsize=fontsize0;
	}
	
	public void setNameRatio(double NameRatio){
		this.NameRatio=NameRatio;
	}
	
	public void setNameWidth(int NameWidth){
		this.NameWidth=NameWidth;
	}
	
	public void setTranslate(int tr_x, int tr_y){
		this.tr_x=tr_x;
		this.tr_y=tr_y;
	}

	public static int RGB(int R, int G, int B){
		// Packs three 8-bit channels into 0xRRGGBB, masking each so out-of-range values cannot
		// spill into a neighboring channel; e.g. RGB(255,128,0) gives 0xFF8000.
		return ((R<<16) & 0x00FF0000) | ((G<<8) & 0x0000FF00) | (B & 0x000000FF);
	}
	
	public void ColorList(int row){
		// Codes 0 to 30 give a color at alpha 128 (half transparent); any other code gives opaque
		// white. row is a name index, so CID must cover every index that given_ordering holds.
		int alpha=128; // alpha=0 full transparent;
		switch(CID[row]){
		case 0: ColorB= new Color(255,0,0,alpha); ColorF=Color.white; break; // Red
		case 1: ColorB= new Color(0,128,0,alpha); ColorF=Color.white; break; // Green
		case 2: ColorB= new Color(0,0,255,alpha); ColorF=Color.white; break; // blue
		case 3: ColorB= new Color(255,255,0,alpha); ColorF=Color.black; break; // Yellow
		case 4: ColorB= new Color(128,255,255,alpha); ColorF=Color.black; break; // Cyan
		case 5: ColorB= new Color(255,0,255,alpha); ColorF=Color.black; break; // Magenta
		case 6: ColorB= new Color(128,128,128,alpha); ColorF=Color.black; break; // Gray
		case 7: ColorB= new Color(255,128,64,alpha); ColorF=Color.black; break; // Orange
		case 8: ColorB= new Color(128,0,128,alpha); ColorF=Color.white; break; // Purple
		case 9: ColorB= new Color(0,255,0,alpha); ColorF=Color.black; break; // Lime
		case 10: ColorB= new Color(128,0,0,alpha); ColorF=Color.white; break; // Maroon
		case 11: ColorB= new Color(128,128,0,alpha); ColorF=Color.white; break; // Olive
		case 12: ColorB= new Color(0,128,128,alpha); ColorF=Color.black; break; // Teal
		case 13: ColorB= new Color(255,128,128,alpha); ColorF=Color.black; break; // rose
		case 14: ColorB= new Color(64,0,128,alpha); ColorF=Color.white; break; // purple
		case 15: ColorB= new Color(0,255,255,alpha); ColorF=Color.black; break; // Aquamarine
		case 16: ColorB= new Color(255,128,255,alpha); ColorF=Color.black; break; // Violet
		case 17: ColorB= new Color(255,255,128,alpha); ColorF=Color.black; break; // Yellow
		case 18: ColorB= new Color(128,64,255,alpha); ColorF=Color.white; break; // indigo
		case 19: ColorB= new Color(128,255,64,alpha); ColorF=Color.black; break; // green 
		case 20: ColorB= new Color(255,64,128,alpha); ColorF=Color.white; break; // crimson
		case 21: ColorB= new Color(64,255,128,alpha); ColorF=Color.black; break; // green
		case 22: ColorB= new Color(64,128,255,alpha); ColorF=Color.white; break; // blue
		case 23: ColorB= new Color(0,0,128,alpha); ColorF=Color.white; break; // Navy Blue
		case 24: ColorB= new Color(128,255,128,alpha); ColorF=Color.black; break; // green
		case 25: ColorB= new Color(128,128,255,alpha); ColorF=Color.white; break; // blue
		case 26: ColorB= new Color(0,64,128,alpha); ColorF=Color.white; break; // blue
		case 27: ColorB= new Color(64,128,0,alpha); ColorF=Color.white; break; // green
		case 28: ColorB= new Color(128,64,0,alpha); ColorF=Color.white; break; // brown
		case 29: ColorB= new Color(128,0,64,alpha); ColorF=Color.white; break; // pink
		case 30: ColorB= new Color(0,128,64,alpha); ColorF=Color.white; break; // green
			default: ColorB= Color.white; ColorF=Color.black; break;
			
		};
	}
	
};
