/*
 * Renders table cells as opaque labels and tints the first column by a group code for each row.
 * The caller supplies two int arrays, an ordering and the CID codes. For column 0, the table row
 * picks an entry of ordering, that entry indexes CID, and ColorList turns the code into the
 * ColorB/ColorF pair that the renderer then applies. Other columns get fixed selected and
 * unselected colors. Column 0 falls back to the plain colors until setCID has been called.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class AttributiveCellRenderer extends JLabel
                             implements TableCellRenderer 
{

	public AttributiveCellRenderer() 
	{
        // JLabel is transparent by default, so without this the setBackground calls below would
        // not show.
        setOpaque(true);
    }

    
    /**
     * Scratch colors written by ColorList and read right after it by the renderer; they keep the
     * last code's colors between calls.
     */
    Color ColorB = Color.white;
    Color ColorF = Color.white;
    /**
     * Both arrays stay null until their setters run; a null CID is what switches column 0 to the
     * plain coloring.
     */
    int [] CID = null;
    int [] ordering = null;
    

    /**
     * Copies the values instead of keeping the caller's array. The array is allocated only on the
     * first call, so later calls must pass no more elements than the first one did.
     */
    public void set_ordering(int [] Inordering)
	{
		if( ordering == null )
			ordering = new int[Inordering.length];

		System.arraycopy(Inordering,0,ordering,0,Inordering.length);

	}

    /**
     * Same copying scheme as set_ordering: the array is sized by the first call and refilled by
     * later ones.
     */
    public void setCID(int [] CIDin)
	{
		if( CID == null )
			CID = new int[CIDin.length];

		System.arraycopy(CIDin,0,CID,0,CIDin.length);

	}
    

    public Component getTableCellRendererComponent(
                       JTable table, Object value,
                       boolean isSelected, boolean hasFocus,
                       int row, int column) 
	{
        
	if (isSelected) 
        {
	    // Selected cells in column 0 keep the group background but switch to black text instead of
	    // the group's own text color.
	    if( column == 0 && CID != null )
	    {
		    // The table row is mapped through ordering before the lookup, e.g. row 2 with
		    // ordering[2] = 7 is colored by CID[7]; ordering must therefore be set whenever CID
		    // is.
		    ColorList(ordering[row]);
		    setBackground(ColorB);
		    setForeground(Color.black);
	    }
	    else
	    {

		    setBackground(new Color(189,207,231));
		    setForeground(Color.red);
	    }
	} 
        else 
	{
	    if( column == 0 && CID != null )
	    {
		ColorList(ordering[row]);
		setBackground(ColorB);
		setForeground(ColorF);
        
	    }
	    else
	    {
		setBackground(Color.white);
		setForeground(Color.black);
	    }
	}

	// Set the text


	setText(value.toString());


	return this;
    }

    /**
     * Maps CID[row] to a background with alpha 128, about half opacity, and a text color chosen
     * for contrast. Codes 0 to 30 each have a color, and any other code gives white with black
     * text. Despite the parameter name, row is an index into CID that has already been passed
     * through ordering.
     */
    public void ColorList(int row)
    {
	    int alpha = 128;

        switch (CID[row])
        {
	    case 0:
		ColorB = new Color(255,0,0,alpha);    
		ColorF = Color.white;
		break;
	    case 1:
		ColorB = new Color(0,128,0,alpha);
		ColorF = Color.white;
		break;
	    case 2:
		ColorB = new Color(0,0,255,alpha);
		ColorF = Color.white;
		break;
	    case 3:
		ColorB = new Color(255,255,0,alpha);
		ColorF = Color.black;
		break;
	    case 4:
		ColorB = new Color(128,255,255,alpha);
		ColorF = Color.black;
		break;
	    case 5:
		ColorB = new Color(255,0,255,alpha);
		ColorF = Color.black;
		break;
	    case 6:
		ColorB = new Color(128,128,128,alpha);
		ColorF = Color.black;
		break;
	    case 7:
		ColorB = new Color(255,128,64,alpha);
		ColorF = Color.black;
		break;
	    case 8:
		ColorB = new Color(128,0,128,alpha);
		ColorF = Color.white;
		break;
	    case 9:
		ColorB = new Color(0,255,0,alpha);
		ColorF = Color.black;
		break;
	    case 10:
		ColorB = new Color(128,0,0,alpha);
		ColorF = Color.white;
		break;
	    case 11:
		ColorB = new Color(128,128,0,alpha);
		ColorF = Color.white;
		break;
	    case 12:
		ColorB = new Color(0,128,128,alpha);
		ColorF = Color.black;
		break;
	    case 13:
		ColorB = new Color(255,128,128,alpha);
		ColorF = Color.black;
		break;
	    case 14:
		ColorB = new Color(64,0,128,alpha);
		ColorF = Color.white;
		break;
	    case 15:
		ColorB = new Color(0,255,255,alpha);
		ColorF = Color.black;
		break;
	    case 16:
		ColorB = new Color(255,128,255,alpha);
		ColorF = Color.black;
		break;
	    case 17:
		ColorB = new Color(255,255,128,alpha);
		ColorF = Color.black;
		break;
	    case 18:
		ColorB = new Color(128,64,255,alpha);
		ColorF = Color.white;
		break;
	    case 19:
		ColorB = new Color(128,255,64,alpha);
		ColorF = Color.black;
		break;
	    case 20:
		ColorB = new Color(255,64,128,alpha);
		ColorF = Color.white;
		break;
	    case 21:
		ColorB = new Color(64,255,128,alpha);
		ColorF = Color.black;
		break;
	    case 22:
		ColorB = new Color(64,128,255,alpha);
		ColorF = Color.white;
		break;
	    case 23:
		ColorB = new Color(0,0,128,alpha);
		ColorF = Color.white;
		break;
	    case 24:
		ColorB = new Color(128,255,128,alpha);
		ColorF = Color.black;
		break;
	    case 25:
		ColorB = new Color(128,128,255,alpha);
		ColorF = Color.white;
		break;
	    case 26:
		ColorB = new Color(0,64,128,alpha);
		ColorF = Color.white;
		break;
	    case 27:
		ColorB = new Color(64,128,0,alpha);
		ColorF = Color.white;
		break;
	    case 28:
		ColorB = new Color(128,64,0,alpha);
		ColorF = Color.white;
		break;
	    case 29:
		ColorB = new Color(128,0,64,alpha);
		ColorF = Color.white;
		break;
	    case 30:
		ColorB = new Color(0,128,64,alpha);
		ColorF = Color.white;
		break;
	    // Negative or out-of-range codes land here.
	    default:
		ColorB = Color.white;
		ColorF = Color.black;
		break;



        }
	
    }


}
