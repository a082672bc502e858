package CalraVio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Shared steps of the job tests: start the main window, press its items as a user would, and
 * drive the dialogs they open.
 */
class GuiTestSupport {

  /** Starts the main window as main() does and waits until it is shown. */
  static CalraVio_2 startWindow() throws Exception {
    CalraVio_2.main(new String[0]);
    return waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof CalraVio_2 && w.isShowing()) return (CalraVio_2) w;
      return null;
    });
  }

  /** Runs code on the event thread and returns its result. */
  static <T> T onEdt(Callable<T> c) throws Exception {
    AtomicReference<T> r = new AtomicReference<>();
    AtomicReference<Exception> ex = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      // The lambda cannot throw a checked exception, so the failure is kept here and rethrown on
      // the test thread below. The caller sees the original exception instead of one wrapped by
      // invokeAndWait.
      try { r.set(c.call()); } catch (Exception e) { ex.set(e); }
    });
    if (ex.get() != null) throw ex.get();
    return r.get();
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Presses a button or menu item later on the event thread, so a modal dialog it opens does not block the test. */
  static void press(AbstractButton b) {
    // invokeLater returns at once. doClick on a button that opens a modal dialog only returns once
    // the dialog closes, and the test must be free to drive that dialog meanwhile.
    SwingUtilities.invokeLater(b::doClick);
  }

  /** Presses a button and waits until its action has run (for actions that open no modal dialog). */
  static void pressAndWait(AbstractButton b) throws Exception {
    // This blocks until doClick returns, so it would hang on an action that shows a modal dialog.
    SwingUtilities.invokeAndWait(b::doClick);
  }

  /** Polls until the value is not null (or true), for at most 60 s. */
  static <T> T waitFor(Callable<T> c) throws Exception {
    // The deadline is 60000 ms with a 50 ms pause between tries, which gives at most about 1200
    // polls.
    long end = System.currentTimeMillis() + 60000;
    while (System.currentTimeMillis() < end) {
      T v = onEdt(c);
      // Boolean.FALSE counts as not ready, so a Boolean condition can be polled. Its TRUE result
      // is returned like any other value.
      if (v != null && !Boolean.FALSE.equals(v)) return v;
      Thread.sleep(50);
    }
    throw new AssertionError("timed out waiting");
  }

  /** Waits for a shown dialog whose title starts with the given text. */
  static JDialog dialog(String titleStart) throws Exception {
    return waitFor(() -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle() != null
            && ((JDialog) w).getTitle().startsWith(titleStart)) return (JDialog) w;
      return null;
    });
  }

  /** The first component of the given type below c that satisfies the predicate. */
  static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
    List<T> all = findAll(c, type);
    for (T t : all) if (p.test(t)) return t;
    throw new AssertionError("no " + type.getSimpleName() + " found");
  }

  static <T extends Component> List<T> findAll(Container c, Class<T> type) {
    List<T> out = new ArrayList<>();
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) out.add(type.cast(k));
      // A match that is itself a Container is searched too. The list is in depth-first order,
      // parent before children, so find() returns the outermost match first.
      if (k instanceof Container) out.addAll(findAll((Container) k, type));
    }
    return out;
  }

  /** The button (or check box, radio button) below c whose text, trimmed, equals the given one. */
  static AbstractButton button(Container c, String text) {
    return find(c, AbstractButton.class, b -> b.getText() != null && b.getText().trim().equals(text));
  }

  /** Waits for an internal frame whose title starts with the given text. */
  static JInternalFrame frame(CalraVio_2 w, String titleStart) throws Exception {
    return waitFor(() -> {
      for (JInternalFrame f : w.desk.getAllFrames())
        if (f.getTitle() != null && f.getTitle().startsWith(titleStart)) return f;
      return null;
    });
  }

  /** Loads the Iris example data through its menu item and closes the data table it opens. */
  static void loadIris(CalraVio_2 w) throws Exception {
    // The count is taken before the press, so the wait below only passes for a file added by this
    // load.
    int before = onEdt(() -> w.total_file);
    pressAndWait(w.item_iris);
    waitFor(() -> w.total_file > before);
  }

  /** Disposes every window, so the next test starts from a fresh main window. */
  static void closeAll() throws Exception {
    // getWindows also lists dialogs and hidden windows, so none of them carries over into the next
    // test.
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  /** The item with the given text under the named menu of the menu bar (or one of its submenus). */
  static JMenuItem item(CalraVio_2 w, String menu, String text) {
    for (int i = 0; i < w.jMBar_main.getMenuCount(); i++)
      if (menu.equals(w.jMBar_main.getMenu(i).getText())) {
        JMenuItem it = item(w.jMBar_main.getMenu(i), text);
        // If this menu lacks the item, a later menu with the same text is still searched.
        if (it != null) return it;
      }
    throw new AssertionError("no menu item " + menu + " > " + text);
  }

  static JMenuItem item(JMenu m, String text) {
    for (Component c : m.getMenuComponents()) {
      if (c instanceof JMenu) {
        JMenuItem it = item((JMenu) c, text);
        if (it != null) return it;
      } else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
    }
    return null;
  }

  /** Runs Analysis > GAP with the dialog's defaults and returns the new, selected GAP frame. */
  static GAPFrame runGap(CalraVio_2 w) throws Exception {
    // The count from before the run keeps an existing GAP frame from satisfying the wait.
    int runs = w.fcount_gap;
    press(item(w, "Analysis", "GAP..."));
    pressAndWait(button(dialog("Generalized Association"), "OK"));
    return (GAPFrame) waitFor(() -> w.fcount_gap > runs && w.desk.getSelectedFrame() instanceof GAPFrame
        ? w.desk.getSelectedFrame() : null);
  }
}
