package CalraVio;

import static CalraVio.GuiTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The data jobs of the main window: opening a file, the example data sets, the data table and
 * removal through the data tree, and the Transform and Imputation dialogs.
 */
public class DataJobsTest {

  CalraVio_2 w;

  @Before
  public void start() throws Exception {
    w = startWindow();
  }

  @After
  public void close() throws Exception {
    closeAll();
  }

  static File resource(String name) throws Exception {
    return new File(DataJobsTest.class.getResource(name).toURI());
  }

  /** Sends a click on the tree row of the data node for file i, as the mouse would. */
  void clickDataNode(int i, int id, int count, boolean popup, int button) throws Exception {
    onEdt(() -> {
      int row = i + 1; // the rows below "Data"
      Rectangle r = w.jtree.getRowBounds(row);
      w.jtree.dispatchEvent(new MouseEvent(w.jtree, id, System.currentTimeMillis(),
          button == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : 0,
          r.x + r.width / 2, r.y + r.height / 2, count, popup, button));
    });
  }

  /** File > Open: the chooser and the setup dialog read the file into a new data node. */
  @Test
  public void openDataFile() throws Exception {
    File f = resource("na.txt");
    press(w.item_open);
    JDialog chooserD = dialog("Open");
    JFileChooser ch = find(chooserD, JFileChooser.class, c -> true);
    onEdt(() -> { ch.setSelectedFile(f); ch.approveSelection(); });
    JDialog setup = dialog("Open Data");
    onEdt(() -> find(setup, JSpinner.class, s -> true).setValue(1)); // Yd cols
    pressAndWait(button(setup, "OK"));
    waitFor(() -> w.total_file == 1);
    assertEquals("na.txt [4x3]", w.infile[0].toString());
    assertEquals(w.jtData, w.infile[0].getParent());
    MyFile mf = w.myfile[0];
    assertEquals(7.0, mf.data[2][0], 0);
    assertEquals(CalraVio_2.missing_value, mf.data[1][1], 0);
    assertEquals(2, mf.missing_m);
    assertEquals(1.0, mf.Yd_data[3][0], 0);
    assertEquals("r4", mf.row_name[3]);
    assertEquals("c3", mf.col_name[2]);
  }

  /** Iris: the 150 x 4 table with its species column, shown in a data table. */
  @Test
  public void irisData() throws Exception {
    loadIris(w);
    assertEquals("Iris Data -0 [150x4]", w.infile[0].toString());
    MyFile mf = w.myfile[0];
    assertEquals(5.1, mf.data[0][0], 0);
    assertEquals(1.8, mf.data[149][3], 0);
    assertEquals(2.0, mf.Yd_data[120][0], 0);
    assertEquals("Petal.Width", mf.col_name[3]);
    frame(w, "Iris Data -0 [150x4]");
  }

  /** Swiss roll: the dialog's sizes, points on the roll (radius = angle), noise, the written table. */
  @Test
  public void swissRollData() throws Exception {
    press(w.item_swiss);
    SwissRollDialog d = (SwissRollDialog) dialog("Swsiss Roll");
    onEdt(() -> { d.jTF_no_obs.setText("40"); d.jTF_randomDim.setText("2"); });
    pressAndWait(d.jB_OK);
    waitFor(() -> w.total_file == 1);
    File out = new File("Swiss Roll -0.txt");
    try {
      assertEquals("Swiss Roll -0 [40x5]", w.infile[0].toString());
      MyFile mf = w.myfile[0];
      double sq = 0;
      for (int i = 0; i < 40; i++) {
        double a = mf.Yc_data[i][0];
        assertTrue(a >= 1.5 * Math.PI && a < 4.5 * Math.PI);
        assertEquals(a * Math.cos(a), mf.data[i][0], 1e-9);
        assertEquals(a * Math.sin(a), mf.data[i][2], 1e-9);
        sq += mf.data[i][3] * mf.data[i][3] + mf.data[i][4] * mf.data[i][4];
      }
      assertEquals(1, sq / 80, 0.7); // v1, v2 standard normal
      List<String> lines = Files.readAllLines(out.toPath());
      for (String l : lines) assertEquals(7, l.split("\t").length); // UNIQID angle x y z v1 v2
      assertEquals(mf.data[0][4], Double.parseDouble(lines.get(1).split("\t")[6]), 1e-4);
      frame(w, "Swiss Roll -0 [40x5]");
    } finally {
      out.delete();
    }
  }

  /** S curve: the upper half of the rows lies on x = -cos(angle). */
  @Test
  public void sCurveData() throws Exception {
    press(w.item_scurve);
    ScurveDialog d = (ScurveDialog) dialog("S-Curve");
    onEdt(() -> d.jTF_no_obs.setText("40"));
    pressAndWait(d.jB_OK);
    waitFor(() -> w.total_file == 1);
    File out = new File("S Curve -0.txt");
    try {
      assertEquals("S Curve -0 [40x3]", w.infile[0].toString());
      MyFile mf = w.myfile[0];
      for (int i = 0; i < 20; i++)
        assertEquals(-Math.cos(mf.Yc_data[i][0]), mf.data[i][0], 1e-9);
      assertTrue(out.exists());
    } finally {
      out.delete();
    }
  }

  /** Spiral: 500 points whose height rises with the angle, shown in a table. */
  @Test
  public void spiralData() throws Exception {
    pressAndWait(w.item_spiral);
    File out = new File("Spiral -0.txt");
    try {
      assertEquals("Spiral -0 [500x3]", w.infile[0].toString());
      double a = w.myfile[0].Yc_data[499][0];
      assertEquals(5 * a * Math.cos(a), w.myfile[0].data[499][0], 1e-9);
      assertEquals(21 * (a - 1.5 * Math.PI) / (6 * Math.PI), w.myfile[0].data[499][2], 1e-9);
      frame(w, "Spiral -0 [500x3]");
    } finally {
      out.delete();
    }
  }

  /** A double click on a data node opens its table: the Y column, then the data. */
  @Test
  public void dataTableOnDoubleClick() throws Exception {
    loadIris(w);
    JInternalFrame shown = frame(w, "Iris Data -0 [150x4]"); // the table the Iris item opened
    clickDataNode(0, MouseEvent.MOUSE_CLICKED, 2, false, MouseEvent.BUTTON1);
    JInternalFrame f = waitFor(() -> {
      for (JInternalFrame x : w.desk.getAllFrames())
        if (x != shown && "Iris Data -0 [150x4]".equals(x.getTitle())) return x;
      return null;
    });
    JTable t = find(f, JTable.class, x -> true);
    assertEquals(150, t.getRowCount());
    assertEquals("Group", t.getColumnName(0));
    assertEquals("Sepal.Length", t.getColumnName(1));
    assertEquals("2", t.getValueAt(149, 0));
    assertEquals("5.9", t.getValueAt(149, 1));
  }

  /** The data-tree popup's Remove drops the node and the file; the others keep their names. */
  @Test
  public void removeData() throws Exception {
    loadIris(w);
    loadIris(w);
    loadIris(w);
    // a right click as X11 reports it: the press is the popup trigger
    clickDataNode(0, MouseEvent.MOUSE_PRESSED, 1, true, MouseEvent.BUTTON3);
    clickDataNode(0, MouseEvent.MOUSE_RELEASED, 1, false, MouseEvent.BUTTON3);
    assertTrue(onEdt(() -> w.jPop_DataTree.isShowing()));
    pressAndWait(w.item_remove);
    assertEquals(2, w.total_file);
    assertEquals(2, w.jtData.getChildCount());
    assertEquals("Iris Data -1 [150x4]", w.jtData.getChildAt(0).toString());
    assertEquals("Iris Data -1", w.myfile[0].ShortFileName);
    for (int i = 0; i < 2; i++) { // a click selects the file; its table opens under its name
      clickDataNode(i, MouseEvent.MOUSE_CLICKED, 1, false, MouseEvent.BUTTON1);
      onEdt(() -> new showDataTable(w).run());
      assertEquals("Iris Data -" + (i + 1) + " [150x4]", onEdt(() -> w.desk.getSelectedFrame().getTitle()));
    }
  }

  /**
   * Data > Transform: column standardisation gives a new node with mean 0 and sd 1 columns, and
   * Power squares.
   */
  @Test
  public void transformData() throws Exception {
    loadIris(w);
    press(item(w, "Data", "Transform..."));
    Transform d = (Transform) dialog("Data Transform");
    onEdt(() -> { d.jCB_transform.setSelectedItem("Standardize"); d.jRadioB_col.setSelected(true); });
    pressAndWait(d.jB_OK);
    waitFor(() -> w.total_file == 2);
    assertEquals("t-Iris Data -0 [150x4]", w.infile[1].toString());
    double[][] t = w.myfile[1].data;
    double sum = 0, sq = 0;
    for (int i = 0; i < 150; i++) { sum += t[i][2]; sq += t[i][2] * t[i][2]; }
    assertEquals(0, sum / 150, 1e-9);
    assertEquals(149, sq, 1e-6); // sample sd 1
    assertEquals(5.1, w.myfile[0].data[0][0], 0);
    assertEquals("setosa", w.myfile[1].row_name[0]);

    // Power squares each value of the selected file
    clickDataNode(0, MouseEvent.MOUSE_CLICKED, 1, false, MouseEvent.BUTTON1);
    press(item(w, "Data", "Transform..."));
    Transform p = (Transform) dialog("Data Transform");
    onEdt(() -> p.jCB_transform.setSelectedItem("Power"));
    pressAndWait(p.jB_OK);
    waitFor(() -> w.total_file == 3);
    assertEquals(5.1 * 5.1, w.myfile[2].data[0][0], 1e-12);
  }

  /** Data > Transform: Center and Scale over rows and over columns; missing cells stay missing. */
  @Test
  public void transformCenterScale() throws Exception {
    onEdt(() -> { w.openDataFile(resource("na.txt"), true, true, 1, 0, 0, 0, "NA"); return null; });
    for (String[] r : new String[][] {{"Center", "rows"}, {"Center", "columns"}, {"Scale", "rows"}, {"Scale", "columns"}}) {
      clickDataNode(0, MouseEvent.MOUSE_CLICKED, 1, false, MouseEvent.BUTTON1);
      press(item(w, "Data", "Transform..."));
      Transform d = (Transform) dialog("Data Transform");
      onEdt(() -> { d.jCB_transform.setSelectedItem(r[0]); button(d, r[1]).setSelected(true); });
      pressAndWait(d.jB_OK);
    }
    waitFor(() -> w.total_file == 5);
    double m = CalraVio_2.missing_value; // data 1 2 3 / 4 m 6 / 7 8 9 / 3 5 m
    assertArrayEquals(new double[] {-1, 1, m}, w.myfile[1].data[3], 1e-12); // row mean 4
    assertArrayEquals(new double[] {-0.75, 0, m}, w.myfile[2].data[3], 1e-12); // column means 3.75, 5
    assertArrayEquals(new double[] {2 * Math.sqrt(2), m, 3 * Math.sqrt(2)}, w.myfile[3].data[1], 1e-12);
    assertArrayEquals(new double[] {1.2, 5 / 3., m}, w.myfile[4].data[3], 1e-12); // column sds 2.5, 3
  }

  /** Opens a file with missing cells, runs GAP on it and opens Data > Imputation. */
  ImputeDialog imputeDialog(String file, int Yc) throws Exception {
    onEdt(() -> { w.openDataFile(resource(file), true, true, 1, Yc, 0, 0, "NA"); return null; });
    runGap(w);
    press(item(w, "Data", "Imputation..."));
    return (ImputeDialog) dialog("Imputation");
  }

  /**
   * Data > Imputation on a GAP frame of a file with missing cells: Row Average fills them, and
   * iterative GAP with KNN-1D stores a number in each of a file's own missing cells.
   */
  @Test
  public void imputation() throws Exception {
    ImputeDialog d = imputeDialog("na.txt", 0);
    onEdt(() -> d.row_average.setSelected(true));
    pressAndWait(d.jB_OK);
    assertEquals(5.0, w.myfile[0].data[1][1], 1e-12);
    assertEquals(4.0, w.myfile[0].data[3][2], 1e-12);
    assertFalse(d.isShowing());
    ImputeDialog k = imputeDialog("na8.txt", 1);
    onEdt(() -> k.iGAP_KNN.setSelected(true));
    pressAndWait(k.jB_OK);
    double[][] x = w.myfile[1].data;
    for (double v : new double[] {x[1][1], x[3][2], x[6][3]})
      assertTrue(v != CalraVio_2.missing_value && !Double.isNaN(v));
  }

  /** Iterative GAP with KNN-2D and with 2D Loess leave out the other missing cells: estimates lie within the data's range. */
  @Test
  public void imputationSkipsMissingNeighbours() throws Exception {
    for (int f = 0; f < 2; f++) {
      ImputeDialog d = imputeDialog("na8.txt", 1);
      JRadioButton b = f == 0 ? d.iGAP_KNN2 : d.iGAP_TwoDLoess;
      onEdt(() -> b.setSelected(true));
      pressAndWait(d.jB_OK);
      double[][] x = w.myfile[f].data; // data from 0.1 to 5.0
      for (double v : new double[] {x[1][1], x[3][2], x[6][3]})
        assertTrue(v + "", v >= 0.1 && v <= 5.0);
    }
  }
}
