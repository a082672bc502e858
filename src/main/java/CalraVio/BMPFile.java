package CalraVio;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes an image as a 24-bit BMP file (SaveImageDialog). ImageIO encodes it; its bmp writer
 * takes no alpha channel, so the image is first copied into a TYPE_INT_RGB one.
 */
class BMPFile {

	/** Saves the top-left w by h pixels of image to path. */
	void saveBitmap(String path, BufferedImage image, int w, int h) throws IOException {
		// Only the top-left w by h pixels are kept. If the source is smaller than that, the rest
		// stays black.
		BufferedImage rgb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = rgb.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		ImageIO.write(rgb, "bmp", new File(path));
	}
}
