/*
 * Holds the tree display settings in public static fields that the rest of the program reads,
 * along with a name-ordered map of named schemes, and stores both in a fixed ini file in the
 * working directory. The constructor reads the file in two passes over one reader. The first pass
 * reads the "default" scheme name and the current settings and stops at the background color line;
 * the second reads any number of bracket-named schemes. select copies a scheme into the statics,
 * remember snapshots the statics into old, and reset copies that snapshot back. save rewrites the
 * whole file from the statics and the map, so anything held only in the file is lost.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.JComboBox;

/**
 * Manages all options and schemes of the Options dialog. Handles reading and 
 * writing FreeView.ini, it caches and can revert unwanted changes of the
 * user in the Options dialog.
 *
 * There is a selected scheme that reflects the saved (in FreeView.ini)
 * combo box choice. When a scheme is selected everything is stored in
 * static variables. The old TreeOption stores the settings to be returned
 * to on reset(); remember() fills it with the current settings.
 * save() writes the current settings and all schemes to FreeView.ini.
 *
 * Schemes can be changed using the put, delete and contains methods.
 *
 * To use, put the options and colors into the static public fields.
 * Then create an instance with empty constructor to read, edit, remember
 * and save and pass it to whoever needs the options.
 */
public class TreeOptions {

    /**
     * Snapshot of one full set of settings under a name. It is used both for stored schemes and
     * for the reset snapshot, where name holds the selected scheme name rather than a map key.
     */
    class TreeOption {
        String name;
        int ossh, ossv, osbh, osbv, osborder, osfont;
        double ocutoff;
        Color oct, octs, ocds, octext, ocpos, ocneg, ocneu, ocback;
	    
        /**
         * Parameters follow the same order as the static fields and as put(). Swapping two ints or
         * two colors still compiles, so keep the order aligned with the save() and reading code.
         */
        TreeOption(String _name,
		   int _ssh, int _ssv, int _osbh, int _osbv, int _osborder, int _osfont, double _ocutoff,
		   Color _ct, Color _cts, Color _cds, Color _octext,
		   Color _ocpos, Color _ocneg, Color _ocneu, Color _ocback) {
            name = _name;
            ossh = _ssh; ossv = _ssv; osbh = _osbh; osbv = _osbv; osborder = _osborder; osfont = _osfont; ocutoff = _ocutoff;
            oct = _ct; octs = _cts; ocds = _cds; octext = _octext; ocpos = _ocpos; ocneg = _ocneg; ocneu = _ocneu; ocback = _ocback; 
        }
	    
        /**
         * Writes a bracketed header followed by key lines with exactly the spacing the
         * constructor's second loop matches. Colors go out as [r,g,b] with alpha dropped, so
         * Color.blue becomes "[0,0,255]".
         */
        void save(PrintWriter pw) {
            pw.println("[" + name + "]");
            pw.println("horizontal tree size = " + ossh);
            pw.println("vertical tree size = " + ossv);
            pw.println("horizontal zoom size = " + osbh);
            pw.println("vertical zoom size = " + osbv);
            pw.println("border beetween squares = " + osborder);
            pw.println("fontsize = " + osfont);
            pw.println("cutoff value = " + ocutoff);
            pw.println("tree color = ["+oct.getRed()+","+oct.getGreen()+","+oct.getBlue()+"]");
            pw.println("selected subtree color = ["+octs.getRed()+","+octs.getGreen()+","+octs.getBlue()+"]");
            pw.println("selected genes color = ["+ocds.getRed()+","+ocds.getGreen()+","+ocds.getBlue()+"]");
            pw.println("text color = ["+octext.getRed()+","+octext.getGreen()+","+octext.getBlue()+"]");
            pw.println("positive gene color = ["+ocpos.getRed()+","+ocpos.getGreen()+","+ocpos.getBlue()+"]");
            pw.println("negative gene color = ["+ocneg.getRed()+","+ocneg.getGreen()+","+ocneg.getBlue()+"]");
            pw.println("zero gene color = ["+ocneu.getRed()+","+ocneu.getGreen()+","+ocneu.getBlue()+"]");
            pw.println("background color = ["+ocback.getRed()+","+ocback.getGreen()+","+ocback.getBlue()+"]");
        }	    
    }

    /**
     * These initial values act as defaults: they stay in effect when the file is missing or lacks
     * a key in its first block.
     */
    public static int ssh = 6, ssv = 6;
    /**
     * ssv2 is computed once when the class loads, 6/2 = 3. No method here reassigns it, so reading
     * or selecting a different vertical size leaves it at 3.
     */
    public static int ssv2 = ssv/2, sbh = 10, sbv = 15, sborder = 0;
    public static double cutoff = 0.8;
    public static int sfont = 10;
    /**
     * Later code only changes this font's size through deriveFont, so the family and plain style
     * set here carry over.
     */
    public static Font font = new Font("Monospaced", Font.PLAIN, sfont);
    public static Color ct = Color.black, cts = Color.blue, cds = Color.yellow, ctext = Color.black;
    public static Color cpos = Color.red, cneg = Color.green, cneu = Color.black, cback = Color.lightGray;
	
    // alle ini toegangen naar 1 file, gebruik hardcoded naam (& pad)
    static File file = new File(".", "FreeView.ini");

    /**
     * Filled by remember() and read by reset(). It stays null if the constructor returns early
     * because the file is missing or cannot be opened, so reset() then needs an earlier
     * remember().
     */
    TreeOption old;
    /**
     * Keyed by name, so a second put or a duplicate section in the file replaces the earlier
     * entry. Iteration follows String order, with uppercase letters before lowercase.
     */
    TreeMap<String, TreeOption> schemes;
    /**
     * Live view of schemes taken once in the constructor, so later put and delete calls show up
     * when save() and setCombo() iterate it.
     */
    Collection values;
    /**
     * Set from the "default" line, by select() or by reset(); stays empty when the file has no
     * such line.
     */
    String selected = "";
    
    /**
     * Adds or replaces a scheme without touching the statics or the file; save() is needed to
     * persist it.
     */
    public void put(String name, int _ssh, int _ssv, int _sbh, int _sbv, int _sborder, int _sfont, double _cutoff,
		    Color _ct, Color _cts, Color _cds, Color _ctext,
		    Color _cpos, Color _cneg, Color _cneu, Color _cback) {
        schemes.put(name, new TreeOption(name, _ssh, _ssv, _sbh, _sbv, _sborder, _sfont, _cutoff,
                                         _ct, _cts, _cds, _ctext, _cpos, _cneg, _cneu, _cback));
    }
    
    /**
     * Removing an absent name does nothing, and the statics keep any values earlier copied from
     * the removed scheme.
     */
    public void delete(String name) {
        schemes.remove(name);
    }
    
    public boolean contains(String name) {
        return schemes.containsKey(name);
    }
    
    /**
     * Leaves the statics untouched if the file is absent or cannot be opened; otherwise it
     * overwrites them from the file and then snapshots them.
     */
    public TreeOptions() {
        String lname = "";
        // Seeding the per-scheme locals from the statics before reading gives scheme keys missing
        // from the file the default values. These locals are never reset between sections, so a
        // scheme lacking a key inherits the value from the scheme read just before it.
        int lssh = ssh, lssv = ssv, lsbh = sbh, lsbv = sbv, lsborder = sborder, lsfont = sfont;
        double lcutoff = cutoff;
        Color lct = ct, lcts = cts, lcds = cds, lctext = ctext;
        Color lcpos = cpos, lcneg = cneg, lcneu = cneu, lcback = cback;
		
        // The map is created before the existence check so put, setCombo and save work on an empty
        // map even without a file.
        schemes = new TreeMap<String, TreeOption>();
        values = schemes.values();
        if(!file.exists())
            return;
		
        BufferedReader br;
        // controleer uitlezen	
        try {
            br = new BufferedReader(new FileReader(file));
        } catch (IOException e) {
            return;	
        }
        String line;
        // lees selected scheme en globale waarden in
        try {
            // Each key line carries its value after "= ". Only IOException is caught below, so a
            // malformed number makes the exception leave the constructor.
            while ((line = br.readLine()) != null) {
                // "default" is only recognised in this first loop, so it must appear before the
                // background color line.
                if (line.startsWith("default = "))
                    selected = line.substring(line.indexOf("=") + 2);	    
                // Lines starting with ";" are comments and are skipped in both loops.
                if (line.startsWith(";"))
                    continue;
                else if (line.startsWith("horizontal tree size = "))
                    ssh = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("vertical tree size = "))
                    ssv = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("horizontal zoom size = "))
                    sbh = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("vertical zoom size = "))
                    sbv = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("border beetween squares = "))
                    sborder = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("fontsize = ")) {
                    // For "fontsize = 12", indexOf("=") is 9, and adding 2 skips "= " to leave
                    // "12".
                    sfont = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                    // Updated alongside sfont so the font object and the stored size agree.
                    font = font.deriveFont((float)sfont);
                }
                else if (line.startsWith("cutoff value = "))
                    cutoff = Double.parseDouble(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("tree color = [")) {
                    // For "tree color = [0,0,255]" this leaves "0,0,255]". The first two tokens
                    // split on commas, and the third also treats "]" as a delimiter, so it yields
                    // "255". A component outside 0 to 255 makes the Color constructor throw.
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    ct = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("selected subtree color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cts = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("selected genes color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cds = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("text color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    ctext = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("positive gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cpos = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("negative gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cneg = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("zero gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cneu = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("background color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    cback = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                    // The background color line ends the global block; everything after it is read
                    // as schemes. If the file has no such line, this loop reads to the end and no
                    // schemes load.
                    break;
                }
            }
            // lees schemes
            while ((line = br.readLine()) != null) {
                if (line.startsWith(";"))
                    continue;
                else if (line.startsWith("[")) {
                    // Drops the first and last characters, so "[Dark]" gives "Dark". With a
                    // trailing space the bracket is kept instead, so "[Dark] " gives "Dark]".
                    lname = line.substring(1, line.length()-1); // name !!
                } else if (line.startsWith("horizontal tree size = "))
                    lssh = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("vertical tree size = "))
                    lssv = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("horizontal zoom size = "))
                    lsbh = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("vertical zoom size = "))
                    lsbv = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("border beetween squares = "))
                    lsborder = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("fontsize = "))
                    lsfont = Integer.parseInt(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("cutoff value = "))
                    lcutoff = Double.parseDouble(line.substring(line.indexOf("=") + 2));
                else if (line.startsWith("tree color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lct = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("selected subtree color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lcts = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("selected genes color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lcds = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("text color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lctext = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("positive gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lcpos = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("negative gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lcneg = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("zero gene color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    lcneu = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                } else if (line.startsWith("background color = [")) {
                    StringTokenizer s = new StringTokenizer(line.substring(line.indexOf("[") + 1));
                    // A scheme is stored only when its background color line arrives. Keys that
                    // follow belong to the next scheme, and a section without this line is never
                    // added.
                    lcback = new Color(Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",")), Integer.parseInt(s.nextToken(",]")));
                    // laatste input, opslaan
                    schemes.put(lname, new TreeOption(lname, lssh, lssv, lsbh, lsbv, lsborder, lsfont, lcutoff, 
                                                      lct, lcts, lcds, lctext, lcpos, lcneg, lcneu, lcback));

                }
            }
            // Reached only after both loops finish without an IOException.
            br.close();
        } catch (IOException e) {}
        // Taken after reading, so reset() returns to the settings loaded from the file.
        remember();
    }
	
    /**
     * FileWriter replaces the file's contents. If opening fails the method returns without
     * writing. Later write errors are not reported, because PrintWriter records them instead of
     * throwing. schemeName is written to the default line but is not copied into selected.
     */
    public void save(String schemeName) {
        PrintWriter pw;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));	    
        } catch (IOException e) {
            return;
        }
        // These comment lines are rewritten on every save. The reader skips them because they
        // start with ";".
        pw.println("; NOTE: this file is automatically read and written by the application.");
        pw.println("; Follow the exact syntax (including spaces) if you wish to add schemes manually.");
        pw.println("; Using this (unsupported) feature for developing your own options is not recommended");
        pw.println("; as the options dialog handles it much more smoothly.");
        pw.println("; But this is a way for merging usefull schemes from different files together.");
        pw.println("; Any comments you write will be ignored and will be lost.");
        pw.println(";");
        pw.println("; The name of the scheme last selected, (none) if no scheme is selected");
        // Must precede the background color line, because the reader only looks for "default" in
        // its first loop.
        pw.println("default = " + schemeName);
        pw.println("; The lastly selected options");
        pw.println("horizontal tree size = " + ssh);
        pw.println("vertical tree size = " + ssv);
        pw.println("horizontal zoom size = " + sbh);
        pw.println("vertical zoom size = " + sbv);
        pw.println("border beetween squares = " + sborder);
        pw.println("fontsize = " + sfont);
        // Written with Java's default double-to-string conversion, so 0.8 becomes "0.8", which
        // parseDouble reads back as the same value.
        pw.println("cutoff value = " + cutoff);
        pw.println("tree color = ["+ct.getRed()+","+ct.getGreen()+","+ct.getBlue()+"]");
        pw.println("selected subtree color = ["+cts.getRed()+","+cts.getGreen()+","+cts.getBlue()+"]");
        pw.println("selected genes color = ["+cds.getRed()+","+cds.getGreen()+","+cds.getBlue()+"]");
        pw.println("text color = ["+ctext.getRed()+","+ctext.getGreen()+","+ctext.getBlue()+"]");
        pw.println("positive gene color = ["+cpos.getRed()+","+cpos.getGreen()+","+cpos.getBlue()+"]");
        pw.println("negative gene color = ["+cneg.getRed()+","+cneg.getGreen()+","+cneg.getBlue()+"]");
        pw.println("zero gene color = ["+cneu.getRed()+","+cneu.getGreen()+","+cneu.getBlue()+"]");		
        // This line must stay last in the global block because the reader breaks on it.
        pw.println("background color = ["+cback.getRed()+","+cback.getGreen()+","+cback.getBlue()+"]");
        // Schemes follow in map key order, each in the layout the constructor's second loop
        // expects.
        pw.println("; Saved schemes, each starting with [scheme name].");
        Iterator i = values.iterator();
        while (i.hasNext())
            ((TreeOption) i.next()).save(pw);
        // Close also flushes; the explicit flush before it changes nothing about what is written.
        pw.flush();
        pw.close();
    }
    
    /**
     * Appends "(none)" and then every scheme name in key order. Items are added rather than
     * replaced, so calling it twice on one box lists each name twice. If selected is not in the
     * list, a non-editable box keeps its current selection.
     */
    public void setCombo(JComboBox box) {
	
        box.addItem("(none)");
        Iterator i = values.iterator();
        while (i.hasNext())
            box.addItem(((TreeOption) i.next()).name);
        box.setSelectedItem(selected);
    }
	
    /**
     * name must be a key of schemes. For an unknown name, including "(none)" unless such a scheme
     * was put, get returns null and the next line throws NullPointerException, after selected has
     * already changed. Does not call remember(), so reset() still returns to the earlier snapshot.
     */
    public void select(String name) {
        selected = name;
        TreeOption cur = schemes.get(name);
        ssh = cur.ossh;
        ssv = cur.ossv;
        sbh = cur.osbh;
        sbv = cur.osbv;
        sborder = cur.osborder;
        sfont = cur.osfont;
        // Only the size is replaced, keeping font in step with sfont.
        font = font.deriveFont((float)sfont);
        cutoff = cur.ocutoff;
        ct = cur.oct;
        cts = cur.octs;
        cds = cur.ocds;
        ctext = cur.octext;
        cpos = cur.ocpos;
        cneg = cur.ocneg;
        cneu = cur.ocneu;
        cback = cur.ocback;
    }

    /**
     * Color objects are immutable, so sharing the same references between the statics and the
     * snapshot does not let later edits leak into it.
     */
    public void remember() {
        old = new TreeOption(selected, ssh, ssv, sbh, sbv, sborder, sfont, cutoff, ct, cts, cds, ctext, cpos, cneg, cneu, cback);
    }
    
    /**
     * Restores selected along with every setting. Requires old to be non-null, which holds once
     * the constructor has read the file or remember() has run.
     */
    public void reset() {
	    
        selected = old.name;
        ssh = old.ossh;
        ssv = old.ossv;
        sbh = old.osbh;
        sbv = old.osbv;
        sborder = old.osborder;
        sfont = old.osfont;
        // Rebuilt from the restored size, because the snapshot stores only sfont and not the Font
        // itself.
        font = font.deriveFont((float)sfont);
        cutoff = old.ocutoff;
        ct = old.oct;
        cts = old.octs;
        cds = old.ocds;
        ctext = old.octext;
        cpos = old.ocpos;
        cneg = old.ocneg;
        cneu = old.ocneu;
        cback = old.ocback;
    }

    /**
     * Returns the name last read, selected or restored, not the name passed to the most recent
     * save().
     */
    public String getSelected() {
        return selected;
    }
}
