package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Options and Help: Setting, Preferences, look and feel, the help window and About.
 */
public class OptionsHelpTest {

  CalraVio_2 w;

  @Before
  public void start() throws Exception {
    // Each test starts from its own new main window.
    w = startWindow();
  }

  @After
  public void close() throws Exception {
    // Runs after every test, failing ones too, so windows left open by one test are closed before
    // the next one starts.
    closeAll();
  }

  /** Options > Setting: epsilon, flip linkage and external reference are kept on OK. */
  @Test
  public void setting() throws Exception {
    press(item(w, "Options", "Setting..."));
    SettingDialog d = (SettingDialog) dialog("Setting");
    // Swing components are changed on the event dispatch thread.
    onEdt(() -> {
      d.jTF_epsilon.setText("0.005");
      d.jChkB_singleLinkage.doClick();
      d.jChkB_Match.doClick();
    });
    pressAndWait(d.jB_OK);
    assertFalse(d.isShowing());
    assertEquals(0.005, w.Ellipse_epsilon, 0);
    assertEquals(1, w.flip_linkage);
    assertEquals(2, w.ExternalReference);
  }

  /** Options > Preferences: shows the current epsilon; OK keeps the new one and closes. */
  @Test
  public void preferences() throws Exception {
    press(item(w, "Options", "Preferences..."));
    PreferencesDialog d = (PreferencesDialog) dialog("Preferences");
    // The field must match Java's own double-to-string form of the current value exactly.
    assertEquals(String.valueOf(w.Ellipse_epsilon), d.jTF_epsilon.getText());
    onEdt(() -> d.jTF_epsilon.setText("0.02"));
    pressAndWait(d.jB_OK);
    assertFalse(d.isShowing());
    assertEquals(0.02, w.Ellipse_epsilon, 0);
  }

  /** View > Look and Feel > Motif: the look and feel changes and the window is shown again. */
  @Test
  public void lookAndFeel() throws Exception {
    // The look and feel is global to the JVM, so it is put back in the finally block; otherwise
    // later tests would run under Motif.
    String before = UIManager.getLookAndFeel().getClass().getName();
    try {
      pressAndWait(item(w, "View", "Motif"));
      assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
      assertTrue(w.isShowing());
      // This checks that the components were updated, not only the manager: a tree UI named
      // "MotifTreeUI" gives "Motif".
      assertEquals("Motif", w.jtree.getUI().getClass().getSimpleName().replace("TreeUI", ""));
    } finally {
      onEdt(() -> {
        // A failed restore is ignored so it cannot hide the test's own failure.
        try { UIManager.setLookAndFeel(before); } catch (Exception e) { }
        // These are static settings, so they are set back to false before later windows in the run
        // are created.
        JFrame.setDefaultLookAndFeelDecorated(false);
        JDialog.setDefaultLookAndFeelDecorated(false);
      });
    }
  }

  /** Help > Help Contents: the help window shows the help page at #home. */
  @Test
  public void help() throws Exception {
    pressAndWait(item(w, "Help", "Help Contents"));
    // Only a showing HelpWindow counts, because a closed one can still be listed by
    // Window.getWindows().
    HelpWindow h = waitFor(() -> {
      for (Window x : Window.getWindows())
        if (x instanceof HelpWindow && x.isShowing()) return (HelpWindow) x;
      return null;
    });
    assertEquals("CalraVio v0.2 Help", h.getTitle());
    // The page can finish loading after the window shows, so the test waits for both the URL and
    // the text.
    waitFor(() -> h.HelpPane.getPage() != null && h.HelpPane.getText().contains("Generalized Association Plots"));
    assertEquals("home", h.HelpPane.getPage().getRef());
  }

  /** Help > About: the box shows the version and closes with OK. */
  @Test
  public void about() throws Exception {
    press(item(w, "Help", "About"));
    JDialog d = dialog("About");
    // The label text has five leading spaces before the "v".
    find(d, JLabel.class, l -> ("     v" + w.GAPversion).equals(l.getText()));
    pressAndWait(button(d, "OK"));
    assertFalse(d.isShowing());
  }
}
