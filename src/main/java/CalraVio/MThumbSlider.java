package CalraVio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A horizontal slider with two thumbs (left = thumb 0, right = thumb 1) for the range sliders of
 * the control panel. getValueAt(i) gives thumb i in minimum..maximum; moving a thumb fires the
 * slider's change listeners. A double click toggles zoom_mode: the thumbs then span the window
 * old_min..old_max of the unzoomed scale (S_changeAdapter maps them back).
 */
public class MThumbSlider extends JSlider {
  private static final long serialVersionUID = 1L;

  int[] thumbValue = new int[2];
  // 0: thumbs read directly; 1: thumbs are percentages of old_min..old_max
  int zoom_mode = 0;
  double old_min = 0.0, old_max = 100.0;

  MThumbSlider(int min, int max, int left, int right) {
    super(min, max, min);
    thumbValue[0] = left;
    thumbValue[1] = right;
  }

  public int getValueAt(int index) {
    return thumbValue[index];
  }

  /**
   * The left thumb never passes the right one.
   */
  public void setValueAt(int value, int index) {
    value = Math.max(getMinimum(), Math.min(getMaximum(), value));
    if (index == 0) value = Math.min(value, thumbValue[1]);
    else value = Math.max(value, thumbValue[0]);
    if (thumbValue[index] != value) {
      thumbValue[index] = value;
      fireStateChanged();
      repaint();
    }
  }

  /**
   * Zooms into the current thumb window, or back out of it, keeping the values the thumbs stand
   * for.
   */
  void toggleZoom() {
    double range = getMaximum() - getMinimum();
    if (zoom_mode == 0) {
      old_min = thumbValue[0];
      old_max = thumbValue[1];
      if (old_max <= old_min) return;
      zoom_mode = 1;
      thumbValue[0] = getMinimum();
      thumbValue[1] = getMaximum();
    } else {
      int l = (int) Math.round((old_max - old_min) * (thumbValue[0] - getMinimum()) / range + old_min);
      int r = (int) Math.round((old_max - old_min) * (thumbValue[1] - getMinimum()) / range + old_min);
      zoom_mode = 0;
      old_min = getMinimum();
      old_max = getMaximum();
      thumbValue[0] = l;
      thumbValue[1] = r;
    }
    fireStateChanged();
    repaint();
  }

  public void updateUI() {
    setUI(new MThumbSliderUI(this));
  }
}

/**
 * Paints the two thumbs and the span between them, and drags the thumb nearest to the mouse.
 */
class MThumbSliderUI extends BasicSliderUI implements MThumbSliderAdditional {
  MThumbSlider mslider;
  int active = 0;

  MThumbSliderUI(MThumbSlider mslider) {
    super(mslider);
    this.mslider = mslider;
  }

  public Rectangle getTrackRect() {
    return trackRect;
  }

  public Dimension getThumbSize() {
    return super.getThumbSize();
  }

  public int xPositionForValue(int value) {
    return super.xPositionForValue(value);
  }

  public int yPositionForValue(int value) {
    return super.yPositionForValue(value);
  }

  public void paint(Graphics g, JComponent c) {
    paintTrack(g);
    int x0 = xPositionForValue(mslider.getValueAt(0));
    int x1 = xPositionForValue(mslider.getValueAt(1));
    g.setColor(mslider.zoom_mode == 0 ? Color.blue : Color.red);
    g.fillRect(x0, trackRect.y + trackRect.height / 2 - 1, x1 - x0, 3);
    if (slider.getPaintTicks()) paintTicks(g);
    Rectangle saved = new Rectangle(thumbRect);
    for (int i = 0; i < 2; i++) {
      thumbRect.x = xPositionForValue(mslider.getValueAt(i)) - thumbRect.width / 2;
      paintThumb(g);
    }
    thumbRect.setBounds(saved);
  }

  protected TrackListener createTrackListener(JSlider slider) {
    return new MTrackListener();
  }

  class MTrackListener extends TrackListener {
    public void mousePressed(MouseEvent e) {
      if (!slider.isEnabled()) return;
      if (e.getClickCount() == 2) {
        mslider.toggleZoom();
        return;
      }
      int d0 = Math.abs(e.getX() - xPositionForValue(mslider.getValueAt(0)));
      int d1 = Math.abs(e.getX() - xPositionForValue(mslider.getValueAt(1)));
      // equal distances (thumbs on top of each other): take the side the mouse is on
      if (d0 == d1) active = e.getX() < xPositionForValue(mslider.getValueAt(0)) ? 0 : 1;
      else active = d0 < d1 ? 0 : 1;
      mslider.setValueAt(valueForXPosition(e.getX()), active);
    }

    public void mouseDragged(MouseEvent e) {
      if (!slider.isEnabled()) return;
      mslider.setValueAt(valueForXPosition(e.getX()), active);
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
    }
  }
}
