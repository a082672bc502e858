package CalraVio;

import java.awt.Color;

/**
 * Blends a color between a middle color and one of two end colors, picked by the sign of a value.
 */
public class ColorCalculator {
    public static Color calculate(Color from, Color via, Color to,double value) {
        Color fromto;
        
        // value > 0 blends toward from, and value ≤ 0 blends toward to using |value|; 0 gives via
        // itself.
        if (value >0) {
            fromto = from;
        }
        else {
            fromto = to;
            value = -value;
        }
        float[] rgb0 = via.getColorComponents(new float[3]);
        float[] rgb1 = fromto.getColorComponents(new float[3]);
        // Linear blend per channel: from red (1,0,0) via white (1,1,1) at value 0.5 gives
        // (1,0.5,0.5). Color rejects components outside 0..1, so |value| must not exceed 1.
        return new Color(
                (float)(rgb1[0]*value+rgb0[0]*(1-value)),
                (float)(rgb1[1]*value+rgb0[1]*(1-value)),
                (float)(rgb1[2]*value+rgb0[2]*(1-value))
                );
    }
}
