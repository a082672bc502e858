/*
 * Declares track bounds, thumb size and value-to-pixel mapping on both axes for a slider.
 */
package CalraVio;

import java.awt.Dimension;
import java.awt.Rectangle;

public interface MThumbSliderAdditional {

    public Rectangle getTrackRect();

    public Dimension getThumbSize();

    public int xPositionForValue(int value);

    public int yPositionForValue(int value);

}
