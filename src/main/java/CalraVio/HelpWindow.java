/*
 * A help browser frame that shows an HTML help document and moves between its anchors, which are
 * resolved against one base URL. The field old holds the anchor now shown. The history list works
 * as a stack of earlier anchors, and future holds the anchors left behind by Back. Opening a page
 * through showPage or by clicking a link pushes old onto history and empties future. Back and
 * Forward move anchors between the two stacks and keep each button enabled only while its stack
 * has entries.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class HelpWindow extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * This placeholder text stays until the first page loads.
	 */
	JEditorPane HelpPane = new JEditorPane("text/html","<HTML><H1>Help</H1><p>Loading. Please Wait");
    JPanel toolbar = new JPanel();
    JPanel bar = new JPanel();
    JButton home = new JButton("Home");
    JButton contents = new JButton("Contents");
    JButton back = new JButton("Back");
    JButton forward = new JButton("Forward");
    JScrollPane sp = new JScrollPane (HelpPane);
    /**
     * Base URL for every anchor. If the string is malformed it stays null, and setMyPage then
     * cannot resolve an anchor and shows its error text.
     */
    URL helpURL;
    /**
     * Null until the first navigation, so the first page pushes nothing onto history.
     */
    String old; 
    /**
     * Both lists are used as stacks through add and removeLast.
     */
    LinkedList<String> history = new LinkedList<String >();
    LinkedList<String> future = new LinkedList<String >();

    HelpWindow(String url)
    {
	try
        {
            helpURL = new URL(url); 
        } 
        catch (MalformedURLException e)
        {
            HelpPane.setText("<H1>Error</H1><p>Could not open " + url + "<p>Please make sure the help file is present.");
        }
        
        // The icon is looked up relative to CalraVio_2's package.
        URL im_gaplogo = CalraVio_2.class.getResource("images/gaplogo.gif");
        setIconImage(Toolkit.getDefaultToolkit().getImage(im_gaplogo));
        
        old = null;

        setSize (800,600);
        setTitle("CalraVio v0.2 Help");
        Container cp = getContentPane();
        cp.setLayout (new BorderLayout());
        cp.add (sp);
        cp.add (bar,BorderLayout.NORTH);
        bar.add (toolbar);
        toolbar.setLayout (new GridLayout(1,4));
        toolbar.add (home);
        home.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
               showPage("#home");
            }
        });
        toolbar.add (contents);
        contents.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
               showPage("#Documentation");
            }
        });
        toolbar.add (back);
        // Starts disabled because history is empty; it is enabled only when history gains an
        // entry, so removeLast below never meets an empty list.
        back.setEnabled (false);
        back.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                String last = (String)(history.removeLast());
                setMyPage(last);
                // The page being left goes onto future so Forward can return to it. Example: with
                // history [#a,#b] and #c shown, Back shows #b, leaving history [#a], future [#c]
                // and old #b.
                future.add(old);
                old = last;
                forward.setEnabled (true);
                if (history.size() ==  0) back.setEnabled (false);    
            }
        });
        toolbar.add (forward);
        forward.setEnabled (false);
        forward.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                // Mirrors Back. The button is disabled once future is empty, so removeLast always
                // has an entry.
                String next = (String)(future.removeLast());
                setMyPage(next);
                history.add(old);
                old = next;
                back.setEnabled (true);
                if (future.size() ==  0) forward.setEnabled (false);    
            }
        });

        HelpPane.setEditable(false);
        HelpPane.addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate (HyperlinkEvent e)
            {
                // Reacts only to clicks, not to hover enter or exit events.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    // Links that target frames are handed to the HTML document to load into the
                    // right frame and are not recorded in history.
                    if (e instanceof HTMLFrameHyperlinkEvent)
                    {
                        HTMLFrameHyperlinkEvent evt = (HTMLFrameHyperlinkEvent)e;
                        HTMLDocument doc = (HTMLDocument)pane.getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    }
                    else
                    {
                        try
                        {
                            // Loads the link's full URL but records only "#" plus its fragment, so
                            // Back and Forward later resolve that fragment against helpURL.
                            pane.setPage(e.getURL());
                            if (old != null)
                            {
                                history.add(old);
                                back.setEnabled (true);
                            }
                            old = "#" + e.getURL().getRef();
                            future.clear();
                            forward.setEnabled (false);
                        }
                        catch (Throwable t)
                        {
                            t.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Resolves the anchor against helpURL, so "#home" opens the help document scrolled to that
     * anchor.
     */
    void setMyPage(String anchor)
    {
        try
        {
            HelpPane.setPage (new URL(helpURL, anchor));
        } 
        catch (IOException e)
        {
            HelpPane.setText("<H1>Error</H1><p>Could not open " + anchor);
        }
    }

    public void showPage (String anchor)
    {
        // Makes the frame visible first, so callers can open help through this method alone.
        this.setVisible(true);
        if(old!=null)
        {
            history.add (old);
            back.setEnabled (true);
        }
        old = anchor;
        setMyPage(anchor);
        future.clear();
        forward.setEnabled (false);
    }
}
